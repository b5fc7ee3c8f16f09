/*
 * Sends a node confirmation for a dispatch and returns the server's response. Only the dispatch id
 * and the node flag are added to the head map, with no user id and no typed conversion.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * ClassName：Biz_GetNodeConfirm
 * Description：
 * 功能描述：节点确认
 */
public class Biz_GetNodeConfirm {

    public static ResponseBean GetNodeConfirm(String DispatchId,String NodeFlag){

        HashMap<String, String> nodeConfirm = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETNODECONFIRM);
        // Both values are put under ATTRIBUTE_GETAGREEMENT_* keys from MethodConfigs, not keys
        // named for node confirmation.
        nodeConfirm.put(MethodConfigs.ATTRIBUTE_GETAGREEMENT_DISPATCHID,DispatchId);
        nodeConfirm.put(MethodConfigs.ATTRIBUTE_GETAGREEMENT_NODEFLAG, NodeFlag);
        // The ResponseBean from sendPost is returned directly, with no success check here.
        return SystemBiz.sendPost(TApplication.context, 20000, nodeConfirm);
    }

}
