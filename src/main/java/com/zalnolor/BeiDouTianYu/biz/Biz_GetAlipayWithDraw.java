/*
 * Requests a withdrawal for the stored user to a named account. It sends the amount, real name and
 * account, together with a fixed app type and an empty verification code, and returns the
 * response.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GetAlipayWithDraw {
	/**
	 * 说明：提现申请
	 */
	public static ResponseBean GetAlipayWithDraw(String amount,String realName,String aliUserAccount){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ALIWITHDRAWBYUSERID);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_AMOUNT, amount);
		// The app type is always "2" here, while Biz_AliWIthdraw takes its type from the caller.
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_APPTYPE, "2");
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_USERREALNAME, realName);
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_ALIUSERACCOUNT, aliUserAccount);
		// The verification code is always empty, so only the amount, real name and account vary
		// with the caller.
		params.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAWBYUSERID_VERCODE, "");
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
