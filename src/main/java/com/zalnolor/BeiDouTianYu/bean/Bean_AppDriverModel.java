/*
 * Holds one driver identity record parsed from a JSON object. init reads each of the ten fields by
 * its exact, case-sensitive key and stores it through the matching setter, and the getters return
 * those values unchanged. The setters do no checking, so a caller may overwrite any field after
 * parsing.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人身份证明
 */

public class Bean_AppDriverModel extends BaseBean {

    private int Id;
    private int userID;
    private String driverName;
    private String IDnumber;
    /**
     * Filled from the "CIDImage1" key, while CIDImage2 is read separately from "CIDImage2". The
     * two are never compared or combined here.
     */
    private String CIDImage1;
    private String CIDImage2;
    private String address;
    private String licenseID;
    private String licenseCopies;
    private String PersonnalPhoto;

    /**
     * Uses opt* lookups, so a missing key never throws here. A missing or non-numeric Id or userID
     * becomes 0, and a JSON value such as 3.7 is truncated to 3. Keys must match the sender's
     * casing exactly, as with "IDnumber" and "PersonnalPhoto"; a key spelled "idNumber" would
     * leave the field at its default.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        setId(jsonObject.optInt("Id"));
        setUserID(jsonObject.optInt("userID"));
        setDriverName(jsonObject.optString("driverName"));
        setIDnumber(jsonObject.optString("IDnumber"));
        setCIDImage1(jsonObject.optString("CIDImage1"));
        setCIDImage2(jsonObject.optString("CIDImage2"));
        setAddress(jsonObject.optString("address"));
        setLicenseID(jsonObject.optString("licenseID"));
        setLicenseCopies(jsonObject.optString("licenseCopies"));
        setPersonnalPhoto(jsonObject.optString("PersonnalPhoto"));
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIDnumber() {
        return IDnumber;
    }

    public void setIDnumber(String IDnumber) {
        this.IDnumber = IDnumber;
    }

    public String getCIDImage1() {
        return CIDImage1;
    }

    public void setCIDImage1(String CIDImage1) {
        this.CIDImage1 = CIDImage1;
    }

    public String getCIDImage2() {
        return CIDImage2;
    }

    public void setCIDImage2(String CIDImage2) {
        this.CIDImage2 = CIDImage2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicenseID() {
        return licenseID;
    }

    public void setLicenseID(String licenseID) {
        this.licenseID = licenseID;
    }

    public String getLicenseCopies() {
        return licenseCopies;
    }

    public void setLicenseCopies(String licenseCopies) {
        this.licenseCopies = licenseCopies;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }
}
