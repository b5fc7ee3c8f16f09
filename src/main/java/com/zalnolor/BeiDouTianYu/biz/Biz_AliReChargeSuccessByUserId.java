/*
 * Tells the server that a recharge succeeded for the stored user by posting the amount, and
 * returns the response. It follows the request built in Biz_AliReChargeByUserId.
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

public class Biz_AliReChargeSuccessByUserId {
	/**
	 * 说明：用户确认充值成功
	 */
	public static ResponseBean AliReChargeSuccessByUserId(String Amount){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ALIRECHARGESUCCESSBYUSERID);
		params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
        // The amount arrives as the caller's string and is passed through without being parsed.
        params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_AMOUNT, Amount);
		// The trade number always goes out as an empty string and is never taken from a caller, so
		// only the amount and the stored user id vary between calls.
		params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_TRADENO, "");
		ResponseBean re = SystemBiz.sendPost(TApplication.context, 20000, params);
		if (NetUtil.checkSuccess(re)) {
		}
		return re;
	}
}
