/*
 * Resets a password by posting the mobile number, the new password and a verification code to the
 * forget-password method. No stored user id is attached.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_BusUserChangePwd {
	/**
	 * 说明：忘记密码
	 */
	public static ResponseBean BusUserChangePwd(String mobile,String password,String verifyCode){
		// Although the method is named BusUserChangePwd, it uses the forget-password method
		// constant and keys.
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_BUSUSERFORGETPWD);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_MOBILE, mobile);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_PASSWORD, password);
		params.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_VERIFYCODE, verifyCode);
		// The response is returned unchecked.
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
