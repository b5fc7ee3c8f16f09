/*
 * Defines status codes as two-digit strings in three groups: a published item's state, a
 * shipper-side waybill's progress and a trucker-side waybill's progress. The same string appears
 * in several groups. For example, "10" means published, arranged or received, so a code only has
 * meaning within the group it is compared against.
 */
package com.zalnolor.BeiDouTianYu.configs;

public class StatusConfig {
	
	public static final String Published = "10";// 已发布
	public static final String Proceed = "20";// 进行中
	public static final String Finish = "40";// 完成
	public static final String Revoked = "50";// 撤销
	public static final String Expired = "70";// 已过期
	/**
	 * Close is "60" but is listed after Expired "70". Compare against the constants, not their
	 * position in this list.
	 */
	public static final String Close = "60";// 关闭

	public static final String Shipper_Arranged = "10";// 已调度
	public static final String Shipper_Signed = "20";// 已签到
	public static final String Shipper_Signed_Loading = "30";// 已装货签单
	public static final String Shipper_Loading_Confirmed = "40";// 已装货确认
	public static final String Shipper_In_Transport = "50";// 在途中
	public static final String Shipper_Arrived_Confirmed = "60";// 已到货确认
	public static final String Shipper_Have_Signed = "70";// 已卸货签单
	public static final String Shipper_For_Recepit = "80";// 待回单
	public static final String Shipper_Finish = "90";// 已完成

	
	public static final String Trucker_Received = "10";// 已接收
	public static final String Trucker_For_Sign = "20";// 运单签订
	/**
	 * Sign_For and Trucker_Signed_Loading both hold "30", so a status of "30" equals both
	 * constants.
	 */
	public static final String Sign_For = "30";// 已签单
	public static final String Trucker_Signed_Loading = "30";// 提货签单
	public static final String Trucker_Loading_Confirmed = "40";// 已提货确认
	public static final String Trucker_In_Transport = "50";// 在途中
	public static final String Trucker_Arrived_Confirmed = "60";// 已到货确认
	public static final String Trucker_Have_Signed = "70";// 已送货签单
	public static final String Trucker_For_Recepit = "80";// 待回单
	public static final String Trucker_Finish = "90";// 已完成

}
