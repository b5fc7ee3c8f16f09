/*
 * Saves the logged-in driver's identity details in one request. Name, ID number, two ID images,
 * address, licence image and personal photo are put into the shared header map with the stored
 * user id, then posted. The raw response is returned without parsing.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_SaveDriverInfoByUserId {
    /**
     * 保存司机信息
     * @param driverName
     * @param iDNumber
     * @param iDImage1
     * @param iDImage2
     * @param address
     * @param licenseImage
     * @param personnalPhoto
     * @return
     */
    public static ResponseBean SaveDriverInfoByUserId(String driverName, String iDNumber, String iDImage1, String iDImage2, String address, String licenseImage, String personnalPhoto) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_SAVEDRIVERINFOBYUSERID);
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_DRIVERNAME, driverName);
        // All seven values are strings passed through unchanged. Nothing here checks the ID
        // number's format or that any field is non-empty.
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDNUMBER, iDNumber);
        // The two ID image values go under separate keys. Because both are plain strings, they
        // must be passed in the order the parameter list expects, or they land under each other's
        // key.
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE1, iDImage1);
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE2, iDImage2);
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_ADDRESS, address);
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_LICENSEIMAGE, licenseImage);
        params.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_PERSONNALPHOTO, personnalPhoto);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
