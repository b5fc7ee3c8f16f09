// Stand-in for the Baidu panorama SDK's BMapManager (not served by any registry here): only constructed.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}
}
