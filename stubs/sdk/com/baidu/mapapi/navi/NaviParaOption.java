// Stand-in for the Baidu Map SDK's NaviParaOption (not served by any registry here): navigation start and end.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
	LatLng start, end;

	public NaviParaOption startPoint(LatLng start) {
		this.start = start;
		return this;
	}

	public NaviParaOption endPoint(LatLng end) {
		this.end = end;
		return this;
	}
}
