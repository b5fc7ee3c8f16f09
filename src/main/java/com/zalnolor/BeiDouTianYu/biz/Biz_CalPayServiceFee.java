/*
 * Asks the server for the platform service fee on one dispatch, sending the stored user id and the
 * dispatch id. The raw response is returned for the caller to read the fee from.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_CalPayServiceFee {
	/**
	 * 说明：计算平台收取的手续费
	 */
	public static ResponseBean CalPayServiceFee(String DispatchId){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_CALPAYSERVICEFEE);
		params.put(MethodConfigs.ATTRIBUTE_CALPAYSERVICEFEE_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		// The dispatch id is passed through unchanged, and nothing is computed locally, so the fee
		// value exists only in the returned response.
		params.put(MethodConfigs.ATTRIBUTE_CALPAYSERVICEFEE_DISPATCHID, DispatchId);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
