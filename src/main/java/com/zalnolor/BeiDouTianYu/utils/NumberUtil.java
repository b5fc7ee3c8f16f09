/*
 * Formats a double with exactly two decimals, so 2 becomes 2.00.
 */
package com.zalnolor.BeiDouTianYu.utils;

import java.text.DecimalFormat;

public class NumberUtil {
    public static String formatTwo(double num) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化到小数点后两位
        return df.format(num);
    }
}
