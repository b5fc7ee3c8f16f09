/*
 * Reads this app's own versionName from the package manager and returns an empty string if the
 * lookup throws NameNotFoundException.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

	/**
	 * 当前版本名（versionName）
	 */
	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
