package com.zalnolor.BeiDouTianYu.configs;

/**
 * 协议类型，作为 GetAgreement 的 type 发送
 */
public class AgreementConfig {
    /** 注册协议 */
    public static String REGISTER = "1";
}
