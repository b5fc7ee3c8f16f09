/*
 * Holds two requests for the driver's deposit. dirverPayDeposit asks the server to start a payment
 * for a dispatch, and aliDriverPayStateByUserId asks whether the payment with a given trade number
 * succeeded. Both add the stored user id to the shared header and post with the same 20000 value
 * as the other requests. Both return the raw response with no success check or parsing.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_Pay_deposit {
    /**
     * 申请授权码（司机交押金）
     *
     *
     * @param dispatherId
     * @param Amount
     * @param payMethod
     * @return
     */
    public static ResponseBean dirverPayDeposit(String dispatherId,String Amount,String payMethod) {

        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DRIVER_PAY_DEPOSIT);
        params.put(MethodConfigs.ATTRIBUTE_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_DISPATCHID, dispatherId);
        params.put(MethodConfigs.ATTRIBUTE_AMOUNT, Amount);
        // payMethod and Amount are forwarded as given. This code does not check which values the
        // server accepts.
        params.put(MethodConfigs.ATTRIBUTE_PAYMETHOD, payMethod);
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        return responseBean;

    }

    /**
     * 询问司机是否支付成功（支付宝）
     * @param out_trade_no
     * @param Amount
     * @return
     */

    public static ResponseBean aliDriverPayStateByUserId(String out_trade_no, String Amount){
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DRIVER_PAY_DEPOSIT_STATUS);
        params.put(MethodConfigs.ATTRIBUTE_DEPOSIT_STATUS_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_DEPOSIT_STATUS_ALI_TRAD_NO, out_trade_no);
        // The caller supplies the trade number and amount of the payment being checked. Both are
        // passed straight through unchanged.
        params.put(MethodConfigs.ATTRIBUTE_DEPOSIT_STATUS_AMOUNT, Amount);

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context,
                20000,
                params);

        return responseBean;
    }
}
