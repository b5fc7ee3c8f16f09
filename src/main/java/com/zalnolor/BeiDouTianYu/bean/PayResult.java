/*
 * Splits the raw Alipay result string into its status and result parts by searching for fixed text
 * markers.
 */
package com.zalnolor.BeiDouTianYu.bean;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的 resultStatus={..};result={..};memo={..}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus={", "};result=");
        // result 是 JSON，本身含有 "}"，所以取到 "};memo=" 为止
        result = getValue(rawResult, "result={", "};memo=");
    }

    private static String getValue(String raw, String from, String to) {
        // Example: for "resultStatus={X};result=…", start lands just past "resultStatus={" and the
        // value runs to the next "};result=", which gives "X".
        int start = raw.indexOf(from) + from.length();
        return raw.substring(start, raw.indexOf(to, start));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
