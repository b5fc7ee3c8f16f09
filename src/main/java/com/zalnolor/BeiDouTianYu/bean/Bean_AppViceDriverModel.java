/*
 * Holds one vice-driver record parsed from JSON: init copies eight keys into fields through the
 * setters, and the getters hand them back unchanged. Some key names differ from the user-info
 * model, for instance "mobile" instead of "Mobile", so a payload shaped for one class does not
 * fill the other.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 副司机实体
 */

public class Bean_AppViceDriverModel extends BaseBean {
    private String PersonnalPhoto;
    private String driverName;// 真实姓名
    private int userID;// 用户ID
    private String Email;// 邮箱
    private String mobile;// 手机号
    /**
     * isValidated is a numeric flag and isValidatedDesc is a separate text read from its own key.
     * Neither is derived from the other, so the two can disagree if the sender's values do.
     */
    private int isValidated;
    private int status;// 状态
    private String isValidatedDesc;

    /**
     * A missing "userID", "isValidated" or "status" becomes 0 through optInt, which cannot be told
     * apart from a 0 that was actually sent.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        setPersonnalPhoto(jsonObject.optString("PersonnalPhoto"));
        setDriverName(jsonObject.optString("driverName"));
        setUserID(jsonObject.optInt("userID"));
        setEmail(jsonObject.optString("Email"));
        setMobile(jsonObject.optString("mobile"));
        setIsValidated(jsonObject.optInt("isValidated"));
        setStatus(jsonObject.optInt("status"));
        setIsValidatedDesc(jsonObject.optString("isValidatedDesc"));
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsValidated() {
        return isValidated;
    }

    public void setIsValidated(int isValidated) {
        this.isValidated = isValidated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsValidatedDesc() {
        return isValidatedDesc;
    }

    public void setIsValidatedDesc(String isValidatedDesc) {
        this.isValidatedDesc = isValidatedDesc;
    }
}
