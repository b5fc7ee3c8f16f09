/*
 * Requests the details of one published freight order by id. The head map for the publish-detail
 * method is filled with the stored user id and the given id, then posted. The ResponseBean from
 * sendPost is returned to the caller.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetBusOrderPublishDetail
 * Description：
 * 功能描述：4、查询货运单公布单详细信息（货源信息）
 */
public class Biz_GetBusOrderPublishDetail {

    public static ResponseBean GetBusOrderPublishDetail(String Id){

        HashMap<String, String> publishDetail = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERPUBLISHDETAIL);

        // Both values are strings. Id is put in exactly as given, so an empty or null id still
        // goes out in the request map.
        publishDetail.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        publishDetail.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_ID, Id);

        // All requests in this package pass the same 20000 argument and the application context to
        // sendPost.
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, publishDetail);

        if (NetUtil.checkSuccess(responseBean)){

        }

        return responseBean;

    }

}
