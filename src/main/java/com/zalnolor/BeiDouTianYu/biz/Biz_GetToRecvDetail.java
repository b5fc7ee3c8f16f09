/*
 * Fetches the detail of one dispatch still waiting to be accepted. It follows the same steps as
 * the received-detail request but with its own method name and attribute keys, and parses a
 * successful result into the same Bean_AppBaseDispatchDetailModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchDetailModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetToRecvDetail {
    /**
     * 获取待接调度详情
     * @param DispatchId
     * @return
     */
    public static ResponseBean GetToRecvDetail(String DispatchId) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETTORECVDETAIL);
        params.put(MethodConfigs.ATTRIBUTE_GETTORECVDETAIL_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // HashMap accepts a null value, so a null DispatchId is stored here without error. What
        // the request then carries depends on sendPost.
        params.put(MethodConfigs.ATTRIBUTE_GETTORECVDETAIL_DISPATCHID, DispatchId);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObject(TApplication.context,
                    responseBean,
                    Bean_AppBaseDispatchDetailModel.class);
        }

        return responseBean;
    }
}
