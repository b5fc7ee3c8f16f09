/*
 * Builds the client login message: toString fills the header fields, then appends user name,
 * password, client type and GUID. Each call to toString changes the object, setting the count to
 * 8, a fresh message serial, the source id and the GUID.
 */
package com.zalnolor.baseproject.bean.CXPushBean;

import java.util.Date;

/**
 * 客户端登陆消息类
 * 
 * 
 */
public class LoginMessageBean extends BaseMessageBean {

	public static String MESSAGE_ID_KEY = "UP_LOGIN_REQ";

	public static int PARAMETER_COUNT = 4;

	/**
	 * UserName and Password start null and must be set before toString, which reads their lengths.
	 */
	private String UserName;// 用户名
	private String Password;// 密码
	private String ClientType = "APP";// 登陆类型
	private String GUID;// 设备号

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	protected String getClientType() {
		return ClientType;
	}

	protected void setClientType(String clientType) {
		ClientType = clientType;
	}

	protected String getGUID() {
		return GUID;
	}

	protected void setGUID(String gUID) {
		GUID = gUID;
	}

	@Override
	public String toString() {
		// 4 = 基础字段个数
		setParameterCount(PARAMETER_COUNT + 4);
		setMsgID(MESSAGE_ID_KEY);
		// The serial is the current time in milliseconds, so two calls in the same millisecond
		// share it.
		setMsgSN(String
				.valueOf(new Date().getTime()));
		setSourceID(UserName);
		setGUID("47444016");// 固定GUID号

		// Built after the setters above, since the base header reads the fields they just set.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(UserName.length()).append("#").append(UserName)
				.append("#");
		builder.append(Password.length()).append("#").append(Password)
				.append("#");
		builder.append(ClientType.length()).append("#").append(ClientType)
				.append("#");
		builder.append(GUID.length()).append("#").append(GUID).append("#");
		return builder.toString();
	}
}
