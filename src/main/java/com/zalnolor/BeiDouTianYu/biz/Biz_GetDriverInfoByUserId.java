/*
 * Fetches one driver's information for the logged-in user. The head map for the driver-info method
 * receives the stored user id and the given driver id. On success, the response is set as a single
 * Bean_AppDriverModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppDriverModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetDriverInfoByUserId
 * Description：
 * 功能描述：9、查询单个司机信息
 */
public class Biz_GetDriverInfoByUserId {

    public static ResponseBean GetDriverInfoByUserId(String DriverId){

        HashMap<String, String> driverInfo  =SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETDRIVERINFOBYUSERID);

        driverInfo.put(MethodConfigs.ATTRIBUTE_GETDRIVERINFOBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        // The caller's DriverId goes under the DRIVERID key, while the logged-in user's id goes
        // separately under the USERID key. Two ids are therefore sent.
        driverInfo.put(MethodConfigs.ATTRIBUTE_GETDRIVERINFOBYUSERID_DRIVERID,DriverId);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, driverInfo);

        // The single-object setter is used. Failed responses skip it and are returned untouched.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObject(TApplication.context, responseBean, Bean_AppDriverModel.class);
        }

        return responseBean;
    }

}
