// Stand-in for the UMeng share SDK's UMShareAPI (not served by any registry here): no platform app returns results.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
	private static final UMShareAPI sInstance = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return sInstance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
