// Stand-in for the Baidu Map SDK's NaviParaOption (not served by any registry here): navigation start and end,
// which nothing here navigates to, so they are not kept.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
	public NaviParaOption startPoint(LatLng start) {
		return this;
	}

	public NaviParaOption endPoint(LatLng end) {
		return this;
	}
}
