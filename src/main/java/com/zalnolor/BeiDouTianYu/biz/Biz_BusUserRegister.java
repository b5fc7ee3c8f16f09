/*
 * Registers a user by posting the mobile number, password, verification code and channel id from
 * the caller, along with the user id already stored in preferences. The response is returned
 * unchecked.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_BusUserRegister {
	/**
	 * 说明：用户注册
	 */
	public static ResponseBean BusUserRegister(String mobile,String password,String verifyCode,String channelId){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_BUSUSERREGISTER);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERREGISTER_MOBILE, mobile);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERREGISTER_PASSWORD, password);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERREGISTER_VERIFYCODE, verifyCode);
		// This channel id comes from the caller, unlike login, which reads TApplication's push
		// channel id.
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERREGISTER_CHANNELID, channelId);
		// The user id comes from the "FileLogin" preferences rather than from an argument, so any
		// previously stored id is sent with the registration, and an empty default is sent
		// otherwise.
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERREGISTER_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
