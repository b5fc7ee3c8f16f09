/*
 * Loads one page of the logged-in user's bill and invoice list. The stored user id and the
 * caller's page index go into the head map for the bill-list method. On success, the response is
 * set as a list of Bean_AppBusUserBillModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppBusUserBillModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetBillListByUserId
 * Description：
 * 功能描述：16、查询用户账单发票列表
 */
public class Biz_GetBillListByUserId {

    public static ResponseBean GetBillListByUserId(String PageIndex){
        HashMap<String, String> bilkByUserId = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBILLLISTBYUSERID);
        bilkByUserId.put(MethodConfigs.ATTRIBUTE_GETBILLLISTBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        // PageIndex is passed through as a string with no parsing or range check here. Its
        // numbering base and any limits are whatever the server accepts.
        bilkByUserId.put(MethodConfigs.ATTRIBUTE_GETBILLLISTBYUSERID_PAGEINDEX, PageIndex);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,20000, bilkByUserId);

        // The list conversion happens only on success. The caller gets the same ResponseBean
        // object back in both cases and must check it before reading a list from it.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObjectList(TApplication.context,responseBean,Bean_AppBusUserBillModel.class);
        }

        return responseBean;
    }

}
