package com.zalnolor.baseproject.bean.CXPushBean;

import java.util.Date;

/**
 * 下发调度信息
 * 
 */
public class DownCommandMessageBean extends BaseOrderMessageBean {

	/**
	 * Written into MsgID each time toString runs.
	 */
	public static String MESSAGE_ID_KEY = "DOWN_CMD_TO_TERMINAL_REQ";

	/**
	 * Counts the 13 fields appended in this class: CommandID, CommandFiled1 to CommandFiled10,
	 * FLAG and Agented.
	 */
	public static int PARAMETER_COUNT = 13;
	private String CommandID = "0";// 命令ID
	private String CommandFiled1 = "0";// 命令字段
	private String CommandFiled2 = "0";// 命令字段
	private String CommandFiled3 = "0";// 命令字段
	private String CommandFiled4 = "0";// 命令字段
	private String CommandFiled5 = "0";// 命令字段
	private String CommandFiled6 = "0";// 命令字段
	private String CommandFiled7 = "0";// 命令字段
	private String CommandFiled8 = "0";// 命令字段
	private String CommandFiled9 = "0";// 命令字段
	private String CommandFiled10 = "0";// 命令字段
	/**
	 * Every field defaults to "0", so an unset field encodes as "1#0#".
	 */
	private String FLAG = "0";
	private String Agented = "0";

	/**
	 * @return the commandID
	 */
	public String getCommandID() {
		return CommandID;
	}

	/**
	 * @param commandID the commandID to set
	 */
	public void setCommandID(String commandID) {
		CommandID = commandID;
	}

	/**
	 * @return the commandFiled1
	 */
	public String getCommandFiled1() {
		return CommandFiled1;
	}

	/**
	 * @param commandFiled1 the commandFiled1 to set
	 */
	public void setCommandFiled1(String commandFiled1) {
		CommandFiled1 = commandFiled1;
	}

	/**
	 * @return the commandFiled2
	 */
	public String getCommandFiled2() {
		return CommandFiled2;
	}

	/**
	 * @param commandFiled2 the commandFiled2 to set
	 */
	public void setCommandFiled2(String commandFiled2) {
		CommandFiled2 = commandFiled2;
	}

	/**
	 * @return the commandFiled3
	 */
	public String getCommandFiled3() {
		return CommandFiled3;
	}

	/**
	 * @param commandFiled3 the commandFiled3 to set
	 */
	public void setCommandFiled3(String commandFiled3) {
		CommandFiled3 = commandFiled3;
	}

	/**
	 * @return the commandFiled4
	 */
	public String getCommandFiled4() {
		return CommandFiled4;
	}

	/**
	 * @param commandFiled4 the commandFiled4 to set
	 */
	public void setCommandFiled4(String commandFiled4) {
		CommandFiled4 = commandFiled4;
	}

	/**
	 * @return the commandFiled5
	 */
	public String getCommandFiled5() {
		return CommandFiled5;
	}

	/**
	 * @param commandFiled5 the commandFiled5 to set
	 */
	public void setCommandFiled5(String commandFiled5) {
		CommandFiled5 = commandFiled5;
	}

	/**
	 * @return the commandFiled6
	 */
	public String getCommandFiled6() {
		return CommandFiled6;
	}

	/**
	 * @param commandFiled6 the commandFiled6 to set
	 */
	public void setCommandFiled6(String commandFiled6) {
		CommandFiled6 = commandFiled6;
	}

	/**
	 * @return the commandFiled7
	 */
	public String getCommandFiled7() {
		return CommandFiled7;
	}

	/**
	 * @param commandFiled7 the commandFiled7 to set
	 */
	public void setCommandFiled7(String commandFiled7) {
		CommandFiled7 = commandFiled7;
	}

	/**
	 * @return the commandFiled8
	 */
	public String getCommandFiled8() {
		return CommandFiled8;
	}

	/**
	 * @param commandFiled8 the commandFiled8 to set
	 */
	public void setCommandFiled8(String commandFiled8) {
		CommandFiled8 = commandFiled8;
	}

	/**
	 * @return the commandFiled9
	 */
	public String getCommandFiled9() {
		return CommandFiled9;
	}

	/**
	 * @param commandFiled9 the commandFiled9 to set
	 */
	public void setCommandFiled9(String commandFiled9) {
		CommandFiled9 = commandFiled9;
	}

	/**
	 * @return the commandFiled10
	 */
	public String getCommandFiled10() {
		return CommandFiled10;
	}

	/**
	 * @param commandFiled10 the commandFiled10 to set
	 */
	public void setCommandFiled10(String commandFiled10) {
		CommandFiled10 = commandFiled10;
	}

	/**
	 * @return the fLAG
	 */
	public String getFLAG() {
		return FLAG;
	}

	/**
	 * @param fLAG the fLAG to set
	 */
	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}

	/**
	 * @return the agented
	 */
	public String getAgented() {
		return Agented;
	}

	/**
	 * @param agented the agented to set
	 */
	public void setAgented(String agented) {
		Agented = agented;
	}

	/**
	 * toString changes state: it sets the count, MsgID and MsgSN on every call. These setters must
	 * run before super.toString(), because the base class reads them. The total count is 13 + 6 =
	 * 19, matching the 19 "length#value#" pairs written.
	 */
	@Override
	public String toString() {

		// 6 = 基础字段4个 + 终端号与保留字段2个
		setParameterCount(PARAMETER_COUNT + 6);
		setMsgID(MESSAGE_ID_KEY);
		// MsgSN is the current epoch time in milliseconds as a decimal string. Each call gets a
		// new value, but two calls in the same millisecond share one.
		setMsgSN(String
				.valueOf(new Date().getTime()));

		// The append order below sets the field order on the wire. Adding or removing a field
		// means changing PARAMETER_COUNT to match.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(CommandID.length()).append("#")
				.append(CommandID).append("#");
		builder.append(CommandFiled1.length()).append("#")
				.append(CommandFiled1).append("#");
		builder.append(CommandFiled2.length()).append("#")
				.append(CommandFiled2).append("#");
		builder.append(CommandFiled3.length()).append("#")
				.append(CommandFiled3).append("#");
		builder.append(CommandFiled4.length()).append("#")
				.append(CommandFiled4).append("#");
		builder.append(CommandFiled5.length()).append("#")
				.append(CommandFiled5).append("#");
		builder.append(CommandFiled6.length()).append("#")
				.append(CommandFiled6).append("#");
		builder.append(CommandFiled7.length()).append("#")
				.append(CommandFiled7).append("#");
		builder.append(CommandFiled8.length()).append("#")
				.append(CommandFiled8).append("#");
		builder.append(CommandFiled9.length()).append("#")
				.append(CommandFiled9).append("#");
		builder.append(CommandFiled10.length()).append("#")
				.append(CommandFiled10).append("#");
		builder.append(FLAG.length()).append("#").append(FLAG).append("#");
		builder.append(Agented.length()).append("#").append(Agented)
				.append("#");
		return builder.toString();
	}

}
