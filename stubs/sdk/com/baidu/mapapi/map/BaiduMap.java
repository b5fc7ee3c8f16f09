// Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry here): renders nothing, but keeps the
// overlays and map status the code sets, so tests can read them back (getOverlays(), getMapStatus()).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public void clear() {
		mOverlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		mOverlays.add(overlay);
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mStatus = new MapStatus(update.target != null ? update.target : mStatus.target,
				Float.isNaN(update.zoom) ? mStatus.zoom : update.zoom);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	/**
	 * Ignored here, so no marker tap ever reaches the listener, while the SDK calls it when a
	 * marker is tapped.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	// 以下供测试读取
	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}
}
