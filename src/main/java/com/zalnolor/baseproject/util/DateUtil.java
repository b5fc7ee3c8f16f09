/*
 * Date helpers using the device's default time zone and locale. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.zalnolor.baseproject.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static final String PATTERN = "yyyy-MM-dd HH:mm";

	/**
	 * 毫秒时间戳 → "yyyy-MM-dd HH:mm"
	 */
	public static String getDateToString(long time) {
		return new SimpleDateFormat(PATTERN).format(new Date(time));
	}

	/**
	 * 当前时间，格式同 getDateToString
	 */
	public static String getNow() {
		return getDateToString(System.currentTimeMillis());
	}

	/**
	 * 当前日期 "yyyy-MM-dd"（OSS 路径用）
	 */
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 当前月份，1-12
	 */
	public static int getCurrentMonth() {
		// Calendar.MONTH counts from 0, so January's 0 becomes 1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}
}
