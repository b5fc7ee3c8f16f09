/*
 * Requests the app version record from the server and returns the response it gets back. Only the
 * head map for the version method is posted, with no other fields. On success, the response is
 * also given to BaseBean with Bean_Version as the target class.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.bean.Bean_Version;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetAppVersion
 * Decription：获取APP版本信息
 * Function：
 *
 *      1、检查版本是否过期
 */
public class Biz_GetAppVersion {

    /**
     * 描述：检查版本是否过期
     */
    public static ResponseBean GetAppVersion() {

        HashMap<String, String> App = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETAPPVERSION);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, App);

        // The typed result is set only after checkSuccess passes. The same ResponseBean is
        // returned in every case, so callers must test success themselves.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObject(TApplication.context, responseBean, Bean_Version.class);
        }

        return  responseBean;
    }

}
