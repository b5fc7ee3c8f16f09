/*
 * Starts a recharge for the stored user by posting an app type and an amount, and returns the
 * server response to the caller. The confirmation step is a separate request in
 * Biz_AliReChargeSuccessByUserId.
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

public class Biz_AliReChargeByUserId {
	/**
	 * 说明：用户充值
	 */
	public static ResponseBean AliReChargeByUserId(String Type,String Amount){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ALIRECHARGEBYUSERID);
		params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		// Type is stored under the APPType key, and Amount is sent as the caller's string with no
		// formatting or range check.
		params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_APPType, Type);
		params.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_AMOUNT, Amount);
		ResponseBean re = SystemBiz.sendPost(TApplication.context, 20000, params);
		if (NetUtil.checkSuccess(re)) {
		}
		return re;
	}
}
