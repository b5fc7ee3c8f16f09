/*
 * Files a withdrawal request for the stored user. It posts an app type, an amount, an account
 * holder's name, an account and a verification code, and returns the response. Nothing is parsed
 * here, so the caller reads the result.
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

public class Biz_AliWIthdraw {
	/**
	 * 说明：提现申请
	 */
	public static ResponseBean AliWIthdraw(String Type,String Amount,String Name,String Account,String Code){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ALIWITHDRAW);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		// Each argument goes in unchanged. No argument is validated here, so amount format and
		// code presence must be checked before calling.
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_APPTYPE, Type);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_AMOUNT, Amount);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_NAME, Name);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_ACCOUNT, Account);
		// The Code argument goes under the VERCODE key.
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_VERCODE, Code);
		ResponseBean re = SystemBiz.sendPost(TApplication.context, 20000, params);
		if (NetUtil.checkSuccess(re)) {
		}
		return re;
	}
}
