/*
 * Logs a user in with a mobile number and a verification code, adding a fixed app type and the
 * push channel id, and returns the response.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_BusUserLogin {
	/**
	 * 说明：用户登录
	 */
	public static ResponseBean BusUserLogin(String mobile,String verifyCode){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_BUSUSERLOGIN);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERLOGIN_MOBILE, mobile);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERLOGIN_VERIFYCODE, verifyCode);
		// The app type is always "ANDROID-DRIVER".
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERLOGIN_APPTYPE, "ANDROID-DRIVER");
		// The push channel id is read from TApplication at call time, so if it has not been set
		// yet, whatever TApplication holds then is sent.
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERLOGIN_BAIDUCHANNELID, TApplication.BaiDuPush_ChannelId);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
