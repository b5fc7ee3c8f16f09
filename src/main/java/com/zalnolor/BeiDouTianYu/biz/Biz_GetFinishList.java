/*
 * Loads one page of completed dispatch orders for the logged-in user, with a settlement flag as a
 * filter. The stored user id, page index and IsSettle go into the head map for the finish-list
 * method. On success, the response is set as a list of Bean_AppBaseDispatchListModel.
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

/**
 * ClassName：Biz_GetFinishList
 * Description：
 * 功能描述：已完成的派车单列表
 */
public class Biz_GetFinishList {

    public static ResponseBean GetFinishList(String PageIndex,String IsSettle) {
        HashMap<String, String> finishList = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETFINISHLIST);
        finishList.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        finishList.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_PAGEINDEX, PageIndex);
        // IsSettle is a string passed through unchanged. The accepted values are defined by the
        // server, not checked here.
        finishList.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_ISSETTLE, IsSettle);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, finishList);

        // The list conversion runs only when checkSuccess passes. The same ResponseBean is
        // returned in every case, so paging callers must check success before reading items.
        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObjectList(TApplication.context, responseBean, Bean_AppBaseDispatchListModel.class);
        }

        return responseBean;
    }
}
