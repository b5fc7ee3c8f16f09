/*
 * Fetches the detail of one received dispatch for the logged-in user. The request map is built
 * from the shared header, the stored user id and the dispatch id, then posted. The response is
 * parsed into Bean_AppBaseDispatchDetailModel only when NetUtil.checkSuccess accepts it.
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

public class Biz_GetRecvedDetail {
    /**
     * 获取已接调度详情
     * @param Id
     * @return
     */
    public static ResponseBean GetRecvedDetail(String Id) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETRECVEDDETAIL);
        // The user id comes from the "FileLogin" preferences under "userId". When nothing is
        // stored, the default given to getSPValue is sent instead.
        params.put(MethodConfigs.ATTRIBUTE_GETRECVEDDETAIL_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_GETRECVEDDETAIL_DISPATCHID, Id);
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
