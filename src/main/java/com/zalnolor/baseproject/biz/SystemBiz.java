/*
 * Old-style API call. A parameter map carrying the method name is form-posted to
 * MethodConfigs.BaseUrl, and the JSON reply is unpacked into a ResponseBean. Network, HTTP and
 * JSON failures all become code -1, so callers always get a result object.
 */
package com.zalnolor.baseproject.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 旧接口：表单 POST 到 MethodConfigs.BaseUrl，返回 {"code":"100","message":"...","data":...}
 */
public class SystemBiz {

	/**
	 * 请求参数表，已放入方法名
	 */
	public static HashMap<String, String> getPostHeadMap(String methodName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("method", methodName);
		return map;
	}

	/**
	 * 同步请求（在 BaseTask 的工作线程中调用），失败时返回 code "-1"，不会返回 null
	 */
	public static ResponseBean sendPost(Context context, int timeout, HashMap<String, String> params) {
		ResponseBean rb = new ResponseBean();
		String url = MethodConfigs.BaseUrl;
		// Removes a single trailing ? because the parameters travel in the POST body.
		if (url.endsWith("?")) {
			url = url.substring(0, url.length() - 1);
		}
		try {
			// Copies the map because HttpUtils.post takes object values.
			JSONObject json = new JSONObject(HttpUtils.post(url, new HashMap<String, Object>(params), timeout));
			rb.setCode(json.optString("code"));
			rb.setMessage(json.optString("message"));
			Object data = json.opt("data");
			// Keeps objects and arrays as JSON for BaseBean to parse and turns other values into
			// strings. A missing or JSON-null data field leaves data null.
			if (data instanceof JSONObject || data instanceof JSONArray) {
				rb.setData(data);
			} else if (data != null && data != JSONObject.NULL) {
				rb.setData(String.valueOf(data));
			}
		} catch (Exception e) {
			e.printStackTrace();
			rb.setCode("-1");
			rb.setMessage("网络连接失败");
		}
		return rb;
	}
}
