/*
 * Fetches the list of received dispatches for the logged-in user. It sends only the shared header
 * and the stored user id, with no paging field, and parses a successful response as a list of
 * Bean_AppBaseDispatchListModel.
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

public class Biz_GetRecvedList {
    /**
     * 获取已接调度列表
     * @return
     */
    public static ResponseBean GetRecvedList() {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETRECVEDLIST);
        params.put(MethodConfigs.ATTRIBUTE_GETRECVEDLIST_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        // Parsing runs only after checkSuccess accepts the response. On failure the ResponseBean
        // is returned without the list step.
        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObjectList(TApplication.context,
                    responseBean,
                    Bean_AppBaseDispatchListModel.class);
        }

        return responseBean;
    }
}
