// Stand-in for the Baidu Map SDK's RoutePlanSearch (not served by any registry here): no route service is reachable,
// so a driving search answers, on the main thread, with one straight route line between the two given points.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
	private static DrivingRoutePlanOption.DrivingPolicy sLastPolicy;
	private OnGetRoutePlanResultListener mListener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		mListener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		// The policy is only recorded for lastPolicyForTest. The SDK's routes depend on the
		// policy, but this straight line never does.
		sLastPolicy = option.policy;
		final LatLng from = option.from.location, to = option.to.location;
		final DrivingStep step = new DrivingStep(Arrays.asList(from, to));
		final DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(
				new DrivingRouteLine(new RouteNode(from), new RouteNode(to), Collections.singletonList(step))));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		mListener = null;
	}

	// 供测试读取: the policy of the last driving search
	public static DrivingRoutePlanOption.DrivingPolicy lastPolicyForTest() {
		return sLastPolicy;
	}
}
