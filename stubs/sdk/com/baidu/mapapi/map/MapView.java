// Stand-in for the Baidu Map SDK's MapView (not served by any registry here): a plain layout view that draws no
// tiles; it holds a BaiduMap that records what the code puts on the map, and records whether it is paused.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap();
	private boolean mPaused;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	public void onResume() {
		mPaused = false;
	}

	public void onPause() {
		mPaused = true;
	}

	// 供测试读取: paused from onPause until onResume (the map renders nothing then)
	public boolean isPausedForTest() {
		return mPaused;
	}

	/**
	 * Empty here; the SDK's MapView frees its map resources in onDestroy.
	 */
	public void onDestroy() {
	}
}
