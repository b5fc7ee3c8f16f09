/*
 * Uploads one progress node of a dispatch for the stored user. It sends a node flag, a position, a
 * remark and a place description, and returns the response unchecked.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_DispatchNode {
	/**
	 * 说明：订单节点上传
	 */
	public static ResponseBean DispatchNode(String dispatchId,String nodeFlag,String lng,String lat,String remark,String PlaceDesc){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_DISPATCHNODE);
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_DISPATCHID, dispatchId);
		// The node flag is passed as the caller's string, and its allowed values are not checked
		// here.
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_NODEFLAG, nodeFlag);
		// Longitude and latitude arrive as strings and are sent exactly as given, without
		// formatting or range checks, so coordinate formatting belongs to the caller.
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_LNG, lng);
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_LAT, lat);
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_REMARK, remark);
		params.put(MethodConfigs.ATTRIBUTE_DISPATCHNODE_PLACEDESC, PlaceDesc);
		return SystemBiz.sendPost(TApplication.context, 20000, params);
	}
}
