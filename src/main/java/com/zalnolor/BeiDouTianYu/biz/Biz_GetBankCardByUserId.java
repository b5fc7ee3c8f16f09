/*
 * Fetches every bank card bound to the logged-in user. The request carries only the head map and
 * the stored user id. On success, BaseBean's list setter is given Bean_BusUserBankCard so the
 * response holds a list of cards.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetBankCardByUserId
 * Description：
 * 功能描述：21、根据用户id查询银行卡信息（客户获取银行卡的集合）
 */
public class Biz_GetBankCardByUserId {

    public static  ResponseBean GetBankCardByUserId(){
        HashMap<String, String> bankCardByUserId = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBANKCARDBYUSERID);
        // No argument is taken. The only query value is the userId read from the FileLogin
        // preferences, so calling this before a login id is stored sends whatever SpUtil returns
        // for a missing key.
        bankCardByUserId.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYUSERID_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, bankCardByUserId);

        // The list variant is chosen because each element is a Bean_BusUserBankCard. The response
        // is returned unchanged when checkSuccess fails.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObjectList(TApplication.context, responseBean, Bean_BusUserBankCard.class);
        }

        return responseBean;

    }

}
