/*
 * Holds one vehicle record built from a JSON object: init reads each key into the field of the
 * same name, and the getters and setters then pass values through untouched. Numeric codes such as
 * CAR_TYPE or TransportType sit beside text names such as CarTypeName, and both come straight from
 * the JSON; nothing here maps a code to its name. Dimensions, volume and tonnage stay strings,
 * while Longitude and Latitude are doubles.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppCarInfoModel extends BaseBean {


    /**
     * The three vehicle picture fields are declared ahead of the rest, but init fills them from
     * the JSON along with everything else.
     */
    private String Vehicle45Pic;

    private String VehicleBackPic;

    private String VehicleFrontPic;

    public String getVehicle45Pic() {
        return Vehicle45Pic;
    }

    public void setVehicle45Pic(String vehicle45Pic) {
        Vehicle45Pic = vehicle45Pic;
    }

    public String getVehicleBackPic() {
        return VehicleBackPic;
    }

    public void setVehicleBackPic(String vehicleBackPic) {
        VehicleBackPic = vehicleBackPic;
    }

    public String getVehicleFrontPic() {
        return VehicleFrontPic;
    }

    public void setVehicleFrontPic(String vehicleFrontPic) {
        VehicleFrontPic = vehicleFrontPic;
    }

    /**
     * int fields read 0 when the key is missing or holds no number, so 0 also stands for absent in
     * Id, COMPANY_ID and the code fields.
     */
    private int Id;
    private int COMPANY_ID;
    private String CAR_MARK;
    private String CAR_LENGTH;
    private String CAR_WIDTH;
    private String CAR_HEIGHT;
    private String Car_Volume;
    private String CAR_TONNAGE;
    private double Longitude;
    private double Latitude;
    private String VehicleLicense;
    private String VehicleLicenseFrontCopy;
    private String VehicleLicenseBackCopy;
    private String Images;
    private int CAR_STATUS;
    private String ShelfCode;
    /**
     * Each of these codes has a matching name field below; init fills the two from separate keys,
     * so a code and its name can disagree if the source sends mismatched values.
     */
    private int Car_MarkColor;
    private int CAR_TYPE;
    private int CAR_BRAND;
    private int TransportType;
    private int TruckLengthType;

    private String Car_MarkColorName;
    private String CarTypeName;
    private String CAR_BRANDName;
    private String TransportTypeName;
    private String TruckLengthTypeName;

    /**
     * Keys are matched exactly and case-sensitively, mixed styles included (CAR_MARK,
     * Car_MarkColor, Car_Volume); a misspelled key raises nothing and silently leaves that field
     * at its default.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {

        // optInt coerces numeric JSON strings, so "12" becomes 12, and returns 0 when the key is
        // absent.
        Id = jsonObject.optInt("Id");
        COMPANY_ID = jsonObject.optInt("COMPANY_ID");
        CAR_MARK = jsonObject.optString("CAR_MARK");
        Car_MarkColor = jsonObject.optInt("Car_MarkColor");
        // Length, width, height, volume and tonnage are read as text, so a value like 4.2 arrives
        // as the string "4.2" and must be parsed before any numeric use.
        CAR_LENGTH = jsonObject.optString("CAR_LENGTH");
        CAR_WIDTH = jsonObject.optString("CAR_WIDTH");
        CAR_HEIGHT = jsonObject.optString("CAR_HEIGHT");
        Car_Volume = jsonObject.optString("Car_Volume");
        CAR_TONNAGE = jsonObject.optString("CAR_TONNAGE");
        CAR_TYPE = jsonObject.optInt("CAR_TYPE");
        CarTypeName = jsonObject.optString("CarTypeName");
        CAR_BRAND = jsonObject.optInt("CAR_BRAND");
        TransportTypeName = jsonObject.optString("TransportTypeName");
        // optDouble returns NaN for a missing or non-numeric key; since NaN compares unequal to
        // everything, a check like Longitude == 0 is false for an absent coordinate, and
        // Double.isNaN is needed to detect it.
        Longitude = jsonObject.optDouble("Longitude");
        Latitude = jsonObject.optDouble("Latitude");
        VehicleLicense = jsonObject.optString("VehicleLicense");
        VehicleLicenseFrontCopy = jsonObject.optString("VehicleLicenseFrontCopy");
        VehicleLicenseBackCopy = jsonObject.optString("VehicleLicenseBackCopy");
        // Picture fields are read in the same pass, overwriting anything a setter stored earlier.
        Vehicle45Pic = jsonObject.optString("Vehicle45Pic");
        VehicleBackPic = jsonObject.optString("VehicleBackPic");
        VehicleFrontPic = jsonObject.optString("VehicleFrontPic");
        // Images is one string; any list inside it is not split here.
        Images = jsonObject.optString("Images");
        CAR_STATUS = jsonObject.optInt("CAR_STATUS");
        ShelfCode = jsonObject.optString("ShelfCode");
        TransportType = jsonObject.optInt("TransportType");
        TruckLengthType = jsonObject.optInt("TruckLengthType");
        TruckLengthTypeName = jsonObject.optString("TruckLengthTypeName");
        Car_MarkColorName = jsonObject.optString("Car_MarkColorName");
        // CarTypeName and, below, TransportTypeName and TruckLengthTypeName are each read a second
        // time from the same keys; the last assignment of each field is the one that stays.
        CarTypeName = jsonObject.optString("CarTypeName");
        CAR_BRANDName = jsonObject.optString("CAR_BRANDName");
        TransportTypeName = jsonObject.optString("TransportTypeName");
        TruckLengthTypeName = jsonObject.optString("TruckLengthTypeName");
    }

    /**
     * Accessors do no checks and no conversion; a setter called after init replaces the parsed
     * value, and any later run of init overwrites setter values again.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCOMPANY_ID() {
        return COMPANY_ID;
    }

    public void setCOMPANY_ID(int COMPANY_ID) {
        this.COMPANY_ID = COMPANY_ID;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public String getCAR_LENGTH() {
        return CAR_LENGTH;
    }

    public void setCAR_LENGTH(String CAR_LENGTH) {
        this.CAR_LENGTH = CAR_LENGTH;
    }

    public String getCAR_WIDTH() {
        return CAR_WIDTH;
    }

    public void setCAR_WIDTH(String CAR_WIDTH) {
        this.CAR_WIDTH = CAR_WIDTH;
    }

    public String getCAR_HEIGHT() {
        return CAR_HEIGHT;
    }

    public void setCAR_HEIGHT(String CAR_HEIGHT) {
        this.CAR_HEIGHT = CAR_HEIGHT;
    }

    public String getCar_Volume() {
        return Car_Volume;
    }

    public void setCar_Volume(String car_Volume) {
        Car_Volume = car_Volume;
    }

    public String getCAR_TONNAGE() {
        return CAR_TONNAGE;
    }

    public void setCAR_TONNAGE(String CAR_TONNAGE) {
        this.CAR_TONNAGE = CAR_TONNAGE;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getVehicleLicense() {
        return VehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        VehicleLicense = vehicleLicense;
    }

    public String getVehicleLicenseFrontCopy() {
        return VehicleLicenseFrontCopy;
    }

    public void setVehicleLicenseFrontCopy(String vehicleLicenseFrontCopy) {
        VehicleLicenseFrontCopy = vehicleLicenseFrontCopy;
    }

    public String getVehicleLicenseBackCopy() {
        return VehicleLicenseBackCopy;
    }

    public void setVehicleLicenseBackCopy(String vehicleLicenseBackCopy) {
        VehicleLicenseBackCopy = vehicleLicenseBackCopy;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public int getCAR_STATUS() {
        return CAR_STATUS;
    }

    public void setCAR_STATUS(int CAR_STATUS) {
        this.CAR_STATUS = CAR_STATUS;
    }

    public String getShelfCode() {
        return ShelfCode;
    }

    public void setShelfCode(String shelfCode) {
        ShelfCode = shelfCode;
    }

    public int getCar_MarkColor() {
        return Car_MarkColor;
    }

    public void setCar_MarkColor(int car_MarkColor) {
        Car_MarkColor = car_MarkColor;
    }

    public int getCAR_TYPE() {
        return CAR_TYPE;
    }

    public void setCAR_TYPE(int CAR_TYPE) {
        this.CAR_TYPE = CAR_TYPE;
    }

    public int getCAR_BRAND() {
        return CAR_BRAND;
    }

    public void setCAR_BRAND(int CAR_BRAND) {
        this.CAR_BRAND = CAR_BRAND;
    }

    public int getTransportType() {
        return TransportType;
    }

    public void setTransportType(int transportType) {
        TransportType = transportType;
    }

    public int getTruckLengthType() {
        return TruckLengthType;
    }

    public void setTruckLengthType(int truckLengthType) {
        TruckLengthType = truckLengthType;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    public String getCAR_BRANDName() {
        return CAR_BRANDName;
    }

    public void setCAR_BRANDName(String CAR_BRANDName) {
        this.CAR_BRANDName = CAR_BRANDName;
    }

    public String getTransportTypeName() {
        return TransportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        TransportTypeName = transportTypeName;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }
}
