/*
 * Fetches one truck's details by car id for the logged-in user. The head map for the car-info
 * method gets the stored user id and the car id. On success, BaseBean sets a single
 * Bean_AppCarInfoModel on the response.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppCarInfoModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetCarInfo
 * Description：
 * 功能描述：1根据车辆信息获取货车信息
 */
public class Biz_GetCarInfo {

    public static ResponseBean GetCarInfo(String CarId){

        HashMap<String, String> carInfo  =SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCARINFO);

        // The user id is read from SpUtil at call time, not cached, so a later login change is
        // picked up on the next call.
        carInfo.put(MethodConfigs.ATTRIBUTE_GETCARINFO_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        carInfo.put(MethodConfigs.ATTRIBUTE_GETCARINFO_CARID,CarId);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, carInfo);

        // The conversion target is Bean_AppCarInfoModel, the same class the shelf-code lookup
        // uses. The ResponseBean is returned whether or not the check passes.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObject(TApplication.context, responseBean, Bean_AppCarInfoModel.class);
        }

        return responseBean;
    }


}
