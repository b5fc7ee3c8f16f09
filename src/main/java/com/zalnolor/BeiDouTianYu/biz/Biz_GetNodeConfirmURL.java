/*
 * Requests the node-confirmation URL by posting the bare head map for that method. The
 * ResponseBean is returned as it comes back.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * ClassName：Biz_GetNodeConfirmURL
 * Description：
 * 功能描述：获取节点确认URL
 */
public class Biz_GetNodeConfirmURL {

    public static ResponseBean GetNodeConfirmURL(){

        HashMap<String, String> nodeConfirmURL = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETNODECONFIRMURL);
        // No user id or other field is added, and no success check or typed conversion is made.
        return SystemBiz.sendPost(TApplication.context, 20000, nodeConfirmURL);
    }

}
