/*
 * Asks the server for the logged-in user's balance by posting the shared header plus the stored
 * user id.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetUserBalance {
    /**
     * 获取用户余额
     * @return
     */
    public static ResponseBean GetUserBalance() {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETUSERBALANCE);
        params.put(MethodConfigs.ATTRIBUTE_GETUSERBALANCE_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // Unlike the detail requests, the response is returned without a success check or parsing.
        // The caller must read the balance from the raw ResponseBean.
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
