/*
 * Holds one fund movement entry filled from JSON by init and exposed through getters and setters:
 * a type, the paying bank code and account, an amount, the receiving account and name, a creation
 * time and a remark. Only Amount is numeric; every other field is text.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金流通
 */
public class Bean_AppBusCashCurrentModel extends BaseBean {
    private String Type;
    private String PayBankCode;
    private String PayAccountNo;
    /**
     * Amount comes from optDouble, so a missing key gives NaN and a string such as "100.50"
     * becomes 100.5.
     */
    private double Amount;
    private String RecvAcctNo;
    private String RecvAcctName;
    private String CreatedTime;
    private String Remark;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public String getPayAccountNo() {
        return PayAccountNo;
    }

    public void setPayAccountNo(String payAccountNo) {
        PayAccountNo = payAccountNo;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getRecvAcctNo() {
        return RecvAcctNo;
    }

    public void setRecvAcctNo(String recvAcctNo) {
        RecvAcctNo = recvAcctNo;
    }

    public String getRecvAcctName() {
        return RecvAcctName;
    }

    public void setRecvAcctName(String recvAcctName) {
        RecvAcctName = recvAcctName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Assigns all eight fields from keys named exactly like the fields. The account numbers stay
     * strings, so leading zeros in quoted values are kept, and a missing key leaves an empty
     * string.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        Type=jsonObject.optString("Type");
        PayBankCode=jsonObject.optString("PayBankCode");
        PayAccountNo=jsonObject.optString("PayAccountNo");
        Amount=jsonObject.optDouble("Amount");
        RecvAcctNo=jsonObject.optString("RecvAcctNo");
        RecvAcctName=jsonObject.optString("RecvAcctName");
        CreatedTime=jsonObject.optString("CreatedTime");
        Remark=jsonObject.optString("Remark");
    }
}
