// Stand-in for the JPush SDK's JPushInterface (not served by any registry here): no push service to register with.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty here, whereas the SDK's init starts its push service for the app.
	 */
	public static void init(Context context) {
	}
}
