/*
 * Passes bank card number checks to RegexUtils without adding rules.
 */
package com.zalnolor.BeiDouTianYu.utils;

import com.zalnolor.baseproject.util.RegexUtils;

/**
 * 银行卡号校验
 */
public class BankUtil {

	/** 与 RegexUtils 同一规则：16-19 位数字并通过 Luhn 校验 */
	public static boolean checkBankCard(String cardNo) {
		return RegexUtils.checkBankCard(cardNo);
	}
}
