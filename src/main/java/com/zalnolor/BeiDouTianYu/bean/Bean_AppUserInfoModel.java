/*
 * Carries one user's account summary parsed from JSON, mixing identity, balance, transport counts
 * and fees, and car fields. init pulls every field by its exact key through the setters, and the
 * getters return the stored values without conversion or rounding. No field is checked against
 * another. For example, FinishTransportCount is not compared with TransportCount, and
 * SettledTransportFee is not compared with TotalTransportFee.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppUserInfoModel extends BaseBean {
    private int Id;
    private int DriverId;
    private int CarId;
    private String Mobile;
    private String UserName;
    /**
     * Score and CreditLevel are kept as strings, so they are passed on exactly as sent, and any
     * numeric use needs parsing by the caller.
     */
    private String Score;
    private String CreditLevel;
    /**
     * Read with optDouble, so a missing or unparseable "Balance" leaves NaN rather than 0. Every
     * comparison with NaN is false, so a check like balance > 0 also fails for an absent key.
     */
    private double Balance;
    private String AccountNo;
    private int BankCardCount;
    private int TransportCount;
    private int FinishTransportCount;
    private double TotalTransportFee;
    private double SettledTransportFee;
    private String CAR_MARK;
    private String Car_MarkColorName;
    private String PersonnalPhoto;
    private String RealName;
    private String AliAccount;
    private String TruckLengthTypeName;//车身长度
    /**
     * Both validation flags are ints read with optInt and default to 0 when the key is missing.
     * IsMainDriver, by contrast, is read as a string, so its values cannot be handled like these
     * flags.
     */
    private int IsValidated;//状态
    private int IsCarValidated;//状态
    private int ViceDriverCount;//副驾驶数量
    private String IsMainDriver;//是否主司机


    /**
     * The setters run in the order written, not field order, but each key is read independently,
     * so reordering these lines changes nothing. Numeric strings are coerced: {"BankCardCount":
     * "2"} gives 2 and {"TotalTransportFee": "150.5"} gives 150.5. A non-numeric string gives 0
     * for int fields and NaN for double fields.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        setPersonnalPhoto(jsonObject.optString("PersonnalPhoto"));
        setId(jsonObject.optInt("Id"));
        setDriverId(jsonObject.optInt("DriverId"));
        setCarId(jsonObject.optInt("CarId"));
        setMobile(jsonObject.optString("Mobile"));
        setUserName(jsonObject.optString("UserName"));
        setScore(jsonObject.optString("Score"));
        setCreditLevel(jsonObject.optString("CreditLevel"));
        // Balance, TotalTransportFee and SettledTransportFee are the only fields read with
        // optDouble. Every other numeric key here goes through optInt and is truncated toward
        // zero.
        setBalance(jsonObject.optDouble("Balance"));
        setAccountNo(jsonObject.optString("AccountNo"));
        setBankCardCount(jsonObject.optInt("BankCardCount"));
        setTransportCount(jsonObject.optInt("TransportCount"));
        setFinishTransportCount(jsonObject.optInt("FinishTransportCount"));
        setTotalTransportFee(jsonObject.optDouble("TotalTransportFee"));
        setSettledTransportFee(jsonObject.optDouble("SettledTransportFee"));
        // The two car keys mix casing, "CAR_MARK" and "Car_MarkColorName". Each must match the
        // sender exactly, or the field keeps the optString default.
        setCAR_MARK(jsonObject.optString("CAR_MARK"));
        setCar_MarkColorName(jsonObject.optString("Car_MarkColorName"));
        setRealName(jsonObject.optString("RealName"));
        setAliAccount(jsonObject.optString("AliAccount"));
        setIsValidated(jsonObject.optInt("IsValidated"));
        setIsCarValidated(jsonObject.optInt("IsCarValidated"));
        setTruckLengthTypeName(jsonObject.optString("TruckLengthTypeName"));
        setViceDriverCount(jsonObject.optInt("ViceDriverCount"));
        setIsMainDriver(jsonObject.optString("IsMainDriver"));
    }

    public int getIsCarValidated() {
        return IsCarValidated;
    }

    public void setIsCarValidated(int isCarValidated) {
        IsCarValidated = isCarValidated;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getCreditLevel() {
        return CreditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        CreditLevel = creditLevel;
    }

    public double getBalance() {
        return Balance;
    }

    /**
     * Stores any double as it is, including NaN or a negative value.
     */
    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public int getBankCardCount() {
        return BankCardCount;
    }

    public void setBankCardCount(int bankCardCount) {
        BankCardCount = bankCardCount;
    }

    public int getTransportCount() {
        return TransportCount;
    }

    public void setTransportCount(int transportCount) {
        TransportCount = transportCount;
    }

    public int getFinishTransportCount() {
        return FinishTransportCount;
    }

    public void setFinishTransportCount(int finishTransportCount) {
        FinishTransportCount = finishTransportCount;
    }

    public double getTotalTransportFee() {
        return TotalTransportFee;
    }

    public void setTotalTransportFee(double totalTransportFee) {
        TotalTransportFee = totalTransportFee;
    }

    public double getSettledTransportFee() {
        return SettledTransportFee;
    }

    public void setSettledTransportFee(double settledTransportFee) {
        SettledTransportFee = settledTransportFee;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getAliAccount() {
        return AliAccount;
    }

    public void setAliAccount(String aliAccount) {
        AliAccount = aliAccount;
    }

    public int getIsValidated() {
        return IsValidated;
    }

    public void setIsValidated(int isValidated) {
        IsValidated = isValidated;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }

    public int getViceDriverCount() {
        return ViceDriverCount;
    }

    public void setViceDriverCount(int viceDriverCount) {
        ViceDriverCount = viceDriverCount;
    }

    public String getIsMainDriver() {
        return IsMainDriver;
    }

    public void setIsMainDriver(String isMainDriver) {
        IsMainDriver = isMainDriver;
    }
}
