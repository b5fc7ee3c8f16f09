/*
 * Fetches all active nodes of one dispatch record. The head map for the all-nodes method gets the
 * stored user id and the dispatch id. On success, the response is set as a list of Bean_NodeName.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_NodeName;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetDispatchAllNodes
 * Description：
 * 功能描述：获取生效的所有节点信息
 */
public class Biz_GetDispatchAllNodes {

    public static ResponseBean GetDispatchAllNodes(String DispatchId){

        HashMap<String, String> dispatchAllNodes = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETDISPATCHALLNODES);

        // Like most calls here, the user id is read from the FileLogin preferences instead of
        // being passed in.
        dispatchAllNodes.put(MethodConfigs.ATTRIBUTE_GETDISPATCHALLNODES_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        dispatchAllNodes.put(MethodConfigs.ATTRIBUTE_GETDISPATCHALLNODES_DISPATCHID, DispatchId);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, dispatchAllNodes);

        // The list setter is used, so on success the response carries zero or more Bean_NodeName
        // items. On failure the response is returned as it came from sendPost.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObjectList(TApplication.context, responseBean, Bean_NodeName.class);
        }

        return  responseBean;
    }

}
