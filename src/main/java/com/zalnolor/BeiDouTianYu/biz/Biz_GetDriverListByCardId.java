/*
 * Gets the drivers that can be chosen for a vehicle, as key/value pairs for a drop-down. The head
 * map for this method gets the stored user id and the caller's id. On success, the response is set
 * as a list of Bean_KeyValue.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetDriverListByCardId
 * Description：
 * 功能描述：8、查询车辆能选择司机接口（下拉列表）
 */
public class Biz_GetDriverListByCardId {

    public static ResponseBean GetDriverListByCardId(String CardId){

        HashMap<String, String> driverList = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETDRIVERLISTBYCARDID);

        driverList.put(MethodConfigs.ATTRIBUTE_GETDRIVERLISTBYCARDID_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        // The CardId parameter is put under the CARID attribute key, so the server receives it as
        // the vehicle id.
        driverList.put(MethodConfigs.ATTRIBUTE_GETDRIVERLISTBYCARDID_CARID,CardId);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, driverList);

        // Bean_KeyValue is also the list type returned by the parameter-list lookup, so both feed
        // the same key/value shape.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObjectList(TApplication.context, responseBean, Bean_KeyValue.class);
        }

        return  responseBean;
    }

}
