/*
 * Fetches an agreement document of the given type and returns the response unchecked.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_GetAgreement {
	public static ResponseBean GetAgreement(String type){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_GETAGREEMENT);
		// The type string goes straight into the request. Its accepted values are not checked
		// here.
		params.put(MethodConfigs.ATTRIBUTE_GETAGREEMENT_TYPE, type);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
