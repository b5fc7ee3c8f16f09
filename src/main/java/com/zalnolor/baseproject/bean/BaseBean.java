/*
 * Base for response beans built from JSON. The static helpers take the raw data from a
 * ResponseBean, create the subclass through its no-argument constructor, let init read the fields,
 * and put the result back into the same ResponseBean. Any failure marks the response as failed
 * instead of throwing.
 */
package com.zalnolor.baseproject.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧接口 bean 的基类，子类在 init(JSONObject) 中读取各字段
 */
public abstract class BaseBean implements Serializable {

	protected abstract void init(JSONObject json) throws JSONException;

	/**
	 * 把 rb.getData()（JSON 对象）解析成 cls 的实例，放回 rb.data
	 */
	public static void setResponseObject(Context context, ResponseBean rb, Class<? extends BaseBean> cls) {
		try {
			Object data = rb.getData();
			// Data held as a string is parsed as JSON text. Null becomes the text "null", which
			// fails to parse and is reported as a parse failure.
			JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
			// Needs an accessible no-argument constructor; otherwise newInstance fails and the
			// catch marks the response failed.
			BaseBean bean = cls.newInstance();
			bean.init(json);
			rb.setData(bean);
		} catch (Exception e) {
			parseFailed(rb, e);
		}
	}

	/**
	 * 把 rb.getData()（JSON 数组）逐项解析成 cls 的实例，以 ListBean 放回 rb.data
	 */
	public static void setResponseObjectList(Context context, ResponseBean rb, Class<? extends BaseBean> cls) {
		try {
			Object data = rb.getData();
			JSONArray array = data instanceof JSONArray ? (JSONArray) data : new JSONArray(String.valueOf(data));
			ArrayList<BaseBean> list = new ArrayList<BaseBean>();
			for (int i = 0; i < array.length(); i++) {
				BaseBean bean = cls.newInstance();
				bean.init(array.getJSONObject(i));
				list.add(bean);
			}
			// Data is replaced only after every element parsed. On any failure the original data
			// stays and no partial list is stored.
			rb.setData(new ListBean(list));
		} catch (Exception e) {
			parseFailed(rb, e);
		}
	}

	// 解析失败按请求失败处理
	private static void parseFailed(ResponseBean rb, Exception e) {
		e.printStackTrace();
		// "-1" differs from the success code "100", so the response reads as failed with this
		// message.
		rb.setCode("-1");
		rb.setMessage("数据解析失败");
	}
}
