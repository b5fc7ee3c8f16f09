// Stand-in for the Baidu Map SDK's BaiduMapNavigation (not served by any registry here): navigation is handed to
// the Baidu Map app, which is never installed here, so every call reports that.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
	public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
	}
}
