/*
 * Rejects a dispatch for the logged-in user, sending the dispatch id and a cancel reason. The raw
 * response is returned without being checked.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_RejectDispatch {
    /**
     * 拒绝接单
     * @param dispatchId
     * @param cancelReason
     * @return
     */
    public static ResponseBean RejectDispatch(String dispatchId, String cancelReason) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_REJECTDISPATCH);
        params.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_DISPATCHID, dispatchId);
        // cancelReason goes into the map as given. An empty or null reason is not caught here, so
        // the caller must validate it first.
        params.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_CANCELREASON, cancelReason);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
