/*
 * Static format checks for phone, ID card and plate strings, all by whole-string regex match, so a
 * null argument throws NullPointerException.
 */
package com.zalnolor.baseproject.util;

/**
 * 字符串格式校验
 */
public class StringUtil {

	/**
	 * 11 位手机号：1 开头，第二位 3-9
	 */
	public static boolean isMobile(String str) {
		return str.matches("1[3-9]\\d{9}");
	}

	/**
	 * 身份证号：15 位数字，或 18 位（前 17 位数字 + 校验码，按 GB 11643 校验）
	 */
	public static boolean isIdCard(String str) {
		// The fifteen-digit form is 8 digits, month, day and 3 digits, and it is accepted with no
		// checksum.
		if (str.matches("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}")) {
			return true;
		}
		if (!str.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (str.charAt(i) - '0') * weights[i];
		}
		// The weighted digit sum mod 11 indexes the table, so remainder 2 picks 'X'; the last
		// character is compared case-insensitively.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
	}

	/**
	 * 车牌号：省份简称 + 字母 + 5 位（新能源 6 位）字母数字，末位可为 挂/学/警/港/澳
	 */
	public static boolean isCarNumber(String str) {
		return str.matches(
				"[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})");
	}
}
