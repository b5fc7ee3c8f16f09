// Stand-in for the Baidu Map SDK's PolylineOptions (not served by any registry here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> mPoints;

	public PolylineOptions points(List<LatLng> points) {
		mPoints = points;
		return this;
	}

	@Override
	Overlay getOverlay() {
		return new Polyline(mPoints);
	}
}
