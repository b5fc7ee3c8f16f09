/*
 * Fetches general parameter entries of one type, such as options for pickers. The head map for the
 * parameter-list method gets the stored user id and the type description. On success, the response
 * is set as a list of Bean_KeyValue.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetParameterList
 * Description：
 * 功能描述：15、查询通用参数列表
 */
public class Biz_GetParameterList {

    public  static ResponseBean GetParameterList(String typeDesc){
        HashMap<String, String> parameterList = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETPARAMETERLIST);
        // typeDesc picks which parameter group the server returns. It is sent verbatim, so its
        // spelling must match the server's type names.
        parameterList.put(MethodConfigs.ATTRIBUTE_GETPARAMETERLIST_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        parameterList.put(MethodConfigs.ATTRIBUTE_GETPARAMETERLIST_TYPEDESC, typeDesc);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, parameterList);

        // Only successful responses get the Bean_KeyValue list set. The same ResponseBean is
        // handed back whether the check passes or fails.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObjectList(TApplication.context, responseBean, Bean_KeyValue.class);
        }

        return responseBean;
    }

}
