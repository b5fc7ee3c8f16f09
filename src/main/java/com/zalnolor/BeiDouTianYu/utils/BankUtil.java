package com.zalnolor.BeiDouTianYu.utils;

/**
 * 银行卡号校验
 */
public class BankUtil {

	/** Luhn 校验：从右往左，偶数位乘 2（大于 9 减 9），总和能被 10 整除 */
	public static boolean checkBankCard(String cardNo) {
		if (!cardNo.matches("\\d+")) {
			return false;
		}
		int sum = 0;
		for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = cardNo.charAt(i) - '0';
			if (n % 2 == 1) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
		}
		return sum % 10 == 0;
	}
}
