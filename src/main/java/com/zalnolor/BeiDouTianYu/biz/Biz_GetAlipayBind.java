/*
 * Binds a payment account by posting a user id, an account name and a real name, and returns the
 * response.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_GetAlipayBind {
	/**
	 * 说明：绑定支付宝
	 */
	public static ResponseBean GetAlipayBind(String UserId,String aliUserAccount,String realName){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ALIUSERACCOUNTBOUND);
		// The user id comes from the caller, not from the "FileLogin" preferences as in most
		// requests here, so the caller chooses which user the account is bound to.
		params.put(MethodConfigs.ATTRIBUTE_ALIUSERACCOUNTBOUND_USERID, UserId);
		params.put(MethodConfigs.ATTRIBUTE_ALIUSERACCOUNTBOUND_ALIUSERACCOUNT, aliUserAccount);
		params.put(MethodConfigs.ATTRIBUTE_ALIUSERACCOUNTBOUND_REALNAME, realName);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
