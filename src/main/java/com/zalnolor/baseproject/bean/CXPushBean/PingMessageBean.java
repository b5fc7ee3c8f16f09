/*
 * Heartbeat message. toString fills the base header (field count, message id, a millisecond
 * timestamp as serial, the user as source) and then appends the user name as length#value#.
 */
package com.zalnolor.baseproject.bean.CXPushBean;

import java.util.Date;

/**
 * 客户端心跳消息类
 */
public class PingMessageBean extends BaseMessageBean {

	public static String MESSAGE_ID_KEY = "UP_PLUSE_REQ";

	public static int PARAMETER_COUNT = 4;

	private String UserName;// 用户名

	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * 4 个基础字段 + UserName
	 */
	@Override
	public String toString() {
		// One field beyond the base four, for UserName.
		setParameterCount(PARAMETER_COUNT + 1);
		setMsgID(MESSAGE_ID_KEY);
		setMsgSN(String.valueOf(new Date().getTime()));
		setSourceID(UserName);

		StringBuilder builder = new StringBuilder(super.toString());
		// For example, the user name abc appends 3#abc#; the length counts chars.
		builder.append(UserName.length()).append("#").append(UserName).append("#");
		return builder.toString();
	}
}
