/*
 * Adds a terminal id and a reserved field, appended after the base header in the same
 * length#value# form, so the defaults add '1#0#1#0#'.
 */
package com.zalnolor.baseproject.bean.CXPushBean;

/**
 * 带终端号与保留字段的消息基类
 * 
 * 
 */
public class BaseOrderMessageBean extends BaseMessageBean {

	public static int PARAMETER_COUNT = 2;

	private String TerminalID = "0";
	private String Reserved = "0";

	public String getTerminalID() {
		return TerminalID;
	}

	public void setTerminalID(String terminalID) {
		TerminalID = terminalID;
	}

	public String getReserved() {
		return Reserved;
	}

	public void setReserved(String reserved) {
		Reserved = reserved;
	}

	@Override
	public String toString() {
		// Subclasses call this and append after it, so terminal and reserved sit between the base
		// header and their own fields.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(TerminalID.length()).append("#").append(TerminalID)
				.append("#");
		builder.append(Reserved.length()).append("#").append(Reserved)
				.append("#");
		return builder.toString();
	}
}
