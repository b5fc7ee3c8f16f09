// Stand-in for the Baidu Map SDK's SDKInitializer (no registry serves the SDK here): nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
