/*
 * Fetches one page of dispatches waiting to be accepted for the logged-in user. On success it
 * parses the response as a list of Bean_AppBaseDispatchListModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchListModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetToRecvList {
    /**
     * 获取待接调度列表
     * @return
     */
    public static ResponseBean GetToRecvList(String pageIndex) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETTORECVLIST);
        params.put(MethodConfigs.ATTRIBUTE_GETTORECVLIST_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // pageIndex is passed through as a string without any check, so the caller picks the page
        // and formats the number itself; for example, "1" is sent as "1". Each call fetches one
        // page, and nothing here merges pages.
        params.put(MethodConfigs.ATTRIBUTE_GETTORECVLIST_PAGEINDEX, pageIndex);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObjectList(TApplication.context,
                    responseBean,
                    Bean_AppBaseDispatchListModel.class);
        }

        return responseBean;
    }
}
