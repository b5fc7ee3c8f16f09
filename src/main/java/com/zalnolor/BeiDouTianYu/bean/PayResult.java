package com.zalnolor.BeiDouTianYu.bean;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的 resultStatus={..};result={..};memo={..}
 */
public class PayResult {

    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /** 取 key={...} 的内容；result 是 JSON，本身含有 "}"，所以到下一个 "};key={" 或最后一个 "}" 为止 */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start;
        if (raw.startsWith(prefix)) {
            start = prefix.length();
        } else {
            start = raw.indexOf(";" + prefix);
            if (start < 0) {
                return null;
            }
            start += 1 + prefix.length();
        }
        int end = raw.lastIndexOf("}");
        for (String k : KEYS) {
            int i = raw.indexOf("};" + k + "={", start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
