/*
 * Invites a vice driver by mobile number on behalf of the logged-in user. The raw response is
 * returned, leaving the success check to the caller.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_InviteViceDriver {
    /**
     * 邀请副驾
     * @param mobile
     * @return
     */
    public static ResponseBean InviteViceDriver(String mobile) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_INVITEVICEDRIVER);
        params.put(MethodConfigs.ATTRIBUTE_INVITEVICEDRIVER_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // The mobile number is sent exactly as given, with no format check or trimming here.
        params.put(MethodConfigs.ATTRIBUTE_INVITEVICEDRIVER_MOBILE, mobile);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
