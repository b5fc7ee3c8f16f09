/*
 * Colours the status bar from a colour resource on API 21 and above and does nothing on older
 * versions.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

	/** 5.0 以上把状态栏设为 colorResId 的颜色，以下不处理 */
	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// setStatusBarColor takes effect only when the window draws the system bar
			// backgrounds.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
		}
	}
}
