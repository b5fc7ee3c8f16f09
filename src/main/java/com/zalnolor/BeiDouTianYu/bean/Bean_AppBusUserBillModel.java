/*
 * Holds one entry read from a JSON object: init copies six keys into same-named fields, and the
 * getters and setters pass them through without conversion.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppBusUserBillModel extends BaseBean {

    private int UserId;
    private String TypeName;
    private String Time;
    private String Amount;
    private String RelatedId;
    private String Remark;

    /**
     * None of these opt calls throws for a missing key: an absent or non-numeric UserId becomes 0
     * and absent strings get a default value, so a JSON object with no matching keys still yields
     * a bean. Amount stays text, and callers must parse it before doing arithmetic.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        UserId = jsonObject.optInt("UserId");
        TypeName = jsonObject.optString("TypeName");
        Time = jsonObject.optString("Time");
        Amount = jsonObject.optString("Amount");
        RelatedId = jsonObject.optString("RelatedId");
        Remark = jsonObject.optString("Remark");
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(String relatedId) {
        RelatedId = relatedId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
