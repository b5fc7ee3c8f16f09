/*
 * Base for push messages that serialize themselves as '*', the parameter count and '#', then each
 * field as its length, '#', the value and '#'. With the defaults, toString yields
 * '*4#1#0#1#0#1#0#1#0#'. Subclasses set the count and message fields, call super.toString for this
 * header, and append their own fields in the same form.
 */
package com.zalnolor.baseproject.bean.CXPushBean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理格式基类
 * 
 */
public class BaseMessageBean extends BaseBean {

	private int ParameterCount=4;// 参数个数
	private String MsgID = "0";// 消息标识键值
	private String MsgSN = "0";// 消息码
	private String SourceID = "0";// 源地址
	private String DestID = "0";//目的地址

	/**
	 * Reads nothing from the JSON, so the fields keep their '0' defaults until a setter changes
	 * them.
	 */
	@Override
	protected void init(JSONObject json) throws JSONException {}
	
	protected int getParameterCount() {
		return ParameterCount;
	}

	protected void setParameterCount(int parameterCount) {
		ParameterCount = parameterCount;
	}

	protected String getMsgID() {
		return MsgID;
	}

	protected void setMsgID(String msgID) {
		MsgID = msgID;
	}

	public String getMsgSN() {
		return MsgSN;
	}

	protected void setMsgSN(String msgSN) {
		MsgSN = msgSN;
	}

	protected String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String sourceID) {
		SourceID = sourceID;
	}

	public String getDestID() {
		return DestID;
	}

	public void setDestID(String destID) {
		DestID = destID;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("*").append(ParameterCount).append("#");
		// Lengths are String.length(), a count of UTF-16 chars, and a null field throws
		// NullPointerException here.
		builder.append(MsgID.length()).append("#").append(MsgID)
				.append("#");
		builder.append(MsgSN.length()).append("#").append(MsgSN).append("#");
		builder.append(SourceID.length()).append("#").append(SourceID)
				.append("#");
		builder.append(DestID.length()).append("#").append(DestID)
				.append("#");
		
		return builder.toString();
	}
}
