/*
 * Posts an empty-truck listing for the stored user, made up of a car id, a type, a date range and
 * start and end addresses, and returns the response unchecked. The base map comes from SystemBiz
 * for the add-free-truck method.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_AddFreeTruck {
	/**
	 * 说明：添加空车信息
	 */
	public static ResponseBean AddFreeTruck(String CarId,String Type,String StartDate,String EndDate,String StartAddr,String EndAddr){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ADDFREETRUCK);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		// All six arguments go in unchanged under their own keys. HashMap accepts null values, so
		// a null argument is stored as null rather than failing here.
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_CARID, CarId);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_TYPE, Type);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_STARTDATE, StartDate);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_ENDDATE, EndDate);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_STARTADDR, StartAddr);
		params.put(MethodConfigs.ATTRIBUTE_ADDFREETRUCK_ENDADDR, EndAddr);
		// No check of the response is made, so the caller must test it for success.
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
