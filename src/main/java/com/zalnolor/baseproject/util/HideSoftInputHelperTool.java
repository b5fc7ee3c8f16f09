/*
 * Hides the soft keyboard when a touch lands outside the focused EditText. hide takes the activity
 * and a touch event and checks, through isShouldHideInput, whether the touch-down falls outside
 * that field's on-window rectangle. If it does, hideSoftInput asks InputMethodManager to close the
 * keyboard for the field's window. hideAllInput separately sets the window so the keyboard stays
 * hidden when the activity opens.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideSoftInputHelperTool{
	/**
	 * 点击其他地方，隐藏键盘
	 * @param activity
	 * @param ev
	 */
	public static void hide(Activity activity,MotionEvent ev) {
		// Only the initial touch-down is checked, so moves and releases never hide the keyboard.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = activity.getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(activity,v.getWindowToken());
			}
		}
	}

	/**
	 * 判断是否需要隐藏键盘
	 * @param v
	 * @param event
	 * @return
	 */
	private static boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText leads to hiding; with any other focused view, or none, the
		// keyboard is left as is.
		if (v != null && v instanceof EditText) {  
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			// The touch point is compared with the field's rectangle in window coordinates, so the
			// event's coordinates must be window-relative too. The strict comparisons count a
			// touch exactly on an edge as outside.
			int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			// 点击EditText的事件，忽略它。  
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}  
		return false;
	}

	/**
	 * 隐藏键盘
	 * @param context
	 * @param token
	 */
	private static void hideSoftInput(Context context,IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * 进入当前Activity后软键盘不自动弹出
	 * @param activity
	 */
	public static void hideAllInput(Activity activity){
		// Sets the window's soft input state so the keyboard is not shown when the activity's
		// window gains focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
}
