/*
 * Sends an accept-order request for one dispatch and driver on behalf of the logged-in user and
 * returns the server's ResponseBean unchanged. SystemBiz builds the base map for the accept
 * method, the stored user id and both arguments are added, and the map is posted.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_AcceptDispatch {
	/**
	 * 说明：接受订单
	 * @param dispatchId			订单编号
	 * @param driverId 			司机编号
	 */
	public static ResponseBean AcceptDispatch(String dispatchId,String driverId){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ACCEPTDISPATCH);
		// The user id is read from the private "FileLogin" preferences on every call, so the
		// request carries whatever id is stored at that moment, with an empty default.
		params.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		params.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_DISPATCHID, dispatchId);
		params.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_DRIVERID, driverId);
		// The response is handed back without any success check, so the caller has to inspect it.
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
