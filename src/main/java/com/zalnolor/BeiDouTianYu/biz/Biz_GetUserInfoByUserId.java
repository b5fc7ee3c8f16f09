/*
 * Fetches the logged-in user's profile, identified only by the user id stored in the "FileLogin"
 * preferences. A successful response is parsed into Bean_AppUserInfoModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppUserInfoModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetUserInfoByUserId {
    /**
     * 获取用户信息
     * @return
     */
    public static ResponseBean GetUserInfoByUserId() {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETUSERINFOBYUSERID);
        params.put(MethodConfigs.ATTRIBUTE_GETUSERINFOBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        // Only a response accepted by checkSuccess is handed to setResponseObject. Either way the
        // same ResponseBean instance goes back to the caller, which should check success again
        // before reading the parsed user.
        if (NetUtil.checkSuccess(responseBean)) {
            BaseBean.setResponseObject(TApplication.context,
                    responseBean,
                    Bean_AppUserInfoModel.class);
        }

        return responseBean;
    }
}
