// Stand-in for the Baidu Map SDK's DrivingStep (not served by any registry here): one leg of a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingStep {
	private final List<LatLng> mWayPoints;

	DrivingStep(List<LatLng> wayPoints) {
		mWayPoints = wayPoints;
	}

	public List<LatLng> getWayPoints() {
		return mWayPoints;
	}
}
