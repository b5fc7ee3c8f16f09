/*
 * Saves a vehicle's details for the logged-in user in one request. Seventeen caller-supplied
 * strings plus the stored user id are put into the shared header map and posted. The raw response
 * is returned unparsed for the caller to check.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_SaveCarInfo {
    /**
     * 保存车辆信息
     * @param CarId
     * @param CarMask
     * @param CarMaskColor
     * @param ShelfCode
     * @param CarBrand
     * @param CarType
     * @param CarTonnage
     * @param CarLengthType
     * @param CarLength
     * @param CarHeight
     * @param CarWidth
     * @param CarLicense
     * @param CarLicensePic
     * @param TransportType
     * @param VehicleFrontPic
     * @param VehicleBackPic
     * @param Vehicle45Pic
     * @return
     */
    public static ResponseBean SaveCarInfo(String CarId, String CarMask, String CarMaskColor, String ShelfCode, String CarBrand, String CarType, String CarTonnage, String CarLengthType, String CarLength, String CarHeight, String CarWidth, String CarLicense, String CarLicensePic, String TransportType, String VehicleFrontPic, String VehicleBackPic, String Vehicle45Pic) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_SAVECARINFO);
        // All seventeen values are strings and are put without any check, so numbers such as
        // tonnage or dimensions must already be formatted by the caller. A null value is accepted
        // by HashMap and stored as null.
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // Each value goes under its own SAVECARINFO key. Because every parameter is a plain
        // String, swapping two arguments at the call site still compiles and sends values under
        // the wrong keys.
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARID, CarId);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARMASK, CarMask);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARMASKCOLOR, CarMaskColor);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_SHELFCODE, ShelfCode);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARBRAND, CarBrand);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARTYPE, CarType);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARTONNAGE, CarTonnage);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLENGTHTYPE, CarLengthType);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLENGTH, CarLength);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARHEIGHT, CarHeight);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARWIDTH, CarWidth);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLICENSE, CarLicense);
        // This picture field and the ones below are forwarded as the same strings the caller
        // passes. No upload or conversion of image data happens in this method.
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLICENSEPIC, CarLicensePic);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_TRANSPORTTYPE, TransportType);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_VEHICLEFRONTPIC, VehicleFrontPic);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_VEHICLEBACKPIC, VehicleBackPic);
        params.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_VEHICLE45PIC, Vehicle45Pic);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
