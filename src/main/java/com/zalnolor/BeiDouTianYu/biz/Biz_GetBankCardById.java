/*
 * Looks up one bank card of the logged-in user by its card id. It builds the head map for the
 * card-by-id method, adds the stored user id and the given card id, and posts the map. On success
 * it asks BaseBean to set a single Bean_BusUserBankCard on the response.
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
 * ClassName：Biz_GetBankCardById
 * Description：
 * 功能描述：22、根据id查询银行卡信息
 */
public class Biz_GetBankCardById {

    public static  ResponseBean GetBankCardById(String BankCardId) {
        HashMap<String, String> bankCardById = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBANKCARDBYID);
        // The user id is not a parameter: it is read through SpUtil from the FileLogin preferences
        // under the userId key, so it follows whatever login is currently stored there.
        bankCardById.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYID_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        bankCardById.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYID_BANKCARDID, BankCardId);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, bankCardById);

        // The single-object setter is used here, while the by-user-id lookup uses the list setter
        // for the same bean class.
        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObject(TApplication.context, responseBean, Bean_BusUserBankCard.class);
        }

        return  responseBean;
    }
}
