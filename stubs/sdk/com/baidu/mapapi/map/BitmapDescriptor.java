// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry here): names the icon resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int mResId;

	BitmapDescriptor(int resId) {
		mResId = resId;
	}

	public int getResourceId() {
		return mResId;
	}
}
