/*
 * Small wrappers for starting activities and sending broadcasts by action. Extras are copied into
 * the intent itself, so receivers read single keys, not one nested Bundle.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转与广播；Bundle 用 putExtras 放入，接收方可直接 getStringExtra 等读取
 */
public class IntentUtil {

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startActivityAndFinish(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.finish();
	}

	public static void startActivityAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
		// Finishes the current screen right after starting the next, so it is not left on the back
		// stack.
		startActivity(activity, cls, bundle);
		activity.finish();
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void sendBroadcast(Context context, String action) {
		// The broadcast carries only the action and no target, so every registered receiver with a
		// matching filter, such as BaseActivity's, gets it.
		context.sendBroadcast(new Intent(action));
	}

	public static void sendBroadcast(Context context, String action, Bundle bundle) {
		Intent intent = new Intent(action);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}
}
