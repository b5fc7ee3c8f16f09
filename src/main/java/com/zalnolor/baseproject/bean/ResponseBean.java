/*
 * Mutable result carrier. SystemBiz fills code, message and raw data, and BaseBean may replace
 * data with parsed beans in place.
 */
package com.zalnolor.baseproject.bean;

/**
 * 旧接口（SystemBiz）的返回结果：code 为 "100" 表示成功；data 为 String、JSONObject/JSONArray，
 * 或经 BaseBean 解析后的 bean / ListBean
 */
public class ResponseBean {

	private String code;
	private String message;
	private Object data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
