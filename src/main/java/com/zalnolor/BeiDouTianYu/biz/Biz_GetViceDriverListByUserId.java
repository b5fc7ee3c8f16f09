/*
 * Fetches the vice drivers linked to the logged-in user. On success it parses the response as a
 * list of Bean_AppViceDriverModel through setResponseObjectList.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppViceDriverModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetViceDriverListByUserId {
    /**
     * 获取车辆副驾列表
     * @return
     */
    public static ResponseBean GetViceDriverListByUserId() {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETVICEDRIVERLISTBYUSERID);
        // The request is keyed only by the stored user id. No vehicle or page field is sent, so
        // this call cannot ask for a subset or a single page.
        params.put(MethodConfigs.ATTRIBUTE_GETVICEDRIVERLISTBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObjectList(TApplication.context,
                    responseBean,
                    Bean_AppViceDriverModel.class);
        }

        return responseBean;
    }
}
