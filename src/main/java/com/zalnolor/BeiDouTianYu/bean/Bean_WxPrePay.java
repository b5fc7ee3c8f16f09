/*
 * Carries the WeChat prepay fields needed to start a payment. With no setters, the values arrive
 * only through deserialization.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信预支付信息（order/pay 的 response.cont），字段名与 JSON 键一致
 */
public class Bean_WxPrePay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A missing timestamp leaves the primitive at 0.
     */
    private long timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps it back to
     * the JSON key "package".
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
