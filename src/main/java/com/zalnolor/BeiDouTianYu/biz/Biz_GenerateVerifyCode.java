/*
 * Asks the server to issue a verification code for a mobile number and returns the response. No
 * user id is attached.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_GenerateVerifyCode {
	/**
	 * 说明：获取验证码
	 */
	public static ResponseBean GenerateVerifyCode(String mobile){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_GENERATEVERIFYCODE);
		// The mobile number is sent as given, with no format check here.
		params.put(MethodConfigs.ATTRIBUTE_GENERATEVERIFYCODE_MOBILE, mobile);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
