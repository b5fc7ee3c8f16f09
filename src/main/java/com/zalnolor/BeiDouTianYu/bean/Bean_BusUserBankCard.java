/*
 * Bank card record read from a JSON object by init; the getters only expose the parsed values.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户银行卡
 */
public class Bean_BusUserBankCard extends BaseBean {

    private String Id;
    private String AccountNo;// 开户名
    private String BankName;
    private String BankCardNo;
    private boolean DefaultFlag;// 是否默认卡

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // optString yields an empty string, not null, for a missing key, and optBoolean yields
        // false, so an absent DefaultFlag reads as a non-default card.
        Id = jsonObject.optString("Id");
        AccountNo = jsonObject.optString("AccountNo");
        BankName = jsonObject.optString("BankName");
        BankCardNo = jsonObject.optString("BankCardNo");
        DefaultFlag = jsonObject.optBoolean("DefaultFlag");
    }

    public String getId() {
        return Id;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public boolean isDefaultFlag() {
        return DefaultFlag;
    }
}
