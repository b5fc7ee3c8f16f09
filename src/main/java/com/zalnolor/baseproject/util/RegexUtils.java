/*
 * Checks bank card numbers: 16 to 19 digits whose Luhn sum ends in zero.
 */
package com.zalnolor.baseproject.util;

public class RegexUtils {

	/**
	 * 银行卡号：16-19 位数字，且通过 Luhn 校验
	 */
	public static boolean checkBankCard(String cardId) {
		if (!cardId.matches("\\d{16,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = cardId.length() - 1, k = 0; i >= 0; i--, k++) {
			int d = cardId.charAt(i) - '0';
			// Every second digit from the right doubles, so 7 gives 14, then 5.
			if (k % 2 == 1) {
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
