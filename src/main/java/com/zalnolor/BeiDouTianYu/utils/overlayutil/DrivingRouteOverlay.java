/*
 * Draws one Baidu driving route on a map. setData stores the route, addToMap adds start and end
 * markers and a polyline, and zoomToSpan fits the view around the same points. setData must come
 * first, because the other methods read mRouteLine without a null check. Subclasses can override
 * the marker getters to supply icons.
 */
package com.zalnolor.BeiDouTianYu.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：起点、终点标记和一条途经各步骤的折线
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private BaiduMap mBaiduMap;
	private DrivingRouteLine mRouteLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public void setData(DrivingRouteLine line) {
		mRouteLine = line;
	}

	/** 路线上的所有点：起点、各步骤途经点、终点 */
	private List<LatLng> getPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(mRouteLine.getStarting().getLocation());
		// Each step's way points go between the start and terminal locations in step order, so the
		// polyline follows the route.
		for (DrivingStep step : mRouteLine.getAllStep()) {
			points.addAll(step.getWayPoints());
		}
		points.add(mRouteLine.getTerminal().getLocation());
		return points;
	}

	public void addToMap() {
		// 返回null时使用默认图标
		mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()));
		mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()));
		// getPoints builds a new list on each call, and calling addToMap twice adds a second set
		// of overlays.
		mBaiduMap.addOverlay(new PolylineOptions().points(getPoints()));
	}

	/**
	 * 缩放地图使整条路线可见；地图已销毁时不做处理
	 */
	public void zoomToSpan(boolean isMapViewDestroyed) {
		if (isMapViewDestroyed) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : getPoints()) {
			builder.include(point);
		}
		// The bounds include every point on the line, not just the two ends, so detours stay in
		// view.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the click unconsumed, so the map's default handling still runs.
		return false;
	}
}
