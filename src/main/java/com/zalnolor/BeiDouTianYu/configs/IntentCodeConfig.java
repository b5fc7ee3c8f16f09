/*
 * Request and result code pair for the save-bank-card activity round trip.
 */
package com.zalnolor.BeiDouTianYu.configs;

/**
 * startActivityForResult 的请求码与结果码
 */
public class IntentCodeConfig {
    /** 保存银行卡 */
    public static int REQUEST_SAVE_BANKCARD = 0x00000101;
    public static int RESULT_SAVE_BANKCARD = 0x00000102;
}
