/*
 * Wraps one SharedPreferences file, opened by name and mode in getSpUtil; each call builds a new
 * wrapper over the platform's instance, and each put is its own edit.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写（写入立即 commit）
 */
public class SpUtil {

	private SharedPreferences sp;

	private SpUtil(SharedPreferences sp) {
		this.sp = sp;
	}

	public static SpUtil getSpUtil(Context context, String fileName, int mode) {
		return new SpUtil(context.getSharedPreferences(fileName, mode));
	}

	public String getSPValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getSPValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putSPValue(String key, String value) {
		// commit blocks until the write finishes, and its success result is discarded.
		sp.edit().putString(key, value).commit();
	}

	public void putSPValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
