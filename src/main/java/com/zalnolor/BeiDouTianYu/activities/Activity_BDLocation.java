/*
 * Shows a Baidu map either with one marked point or with a planned driving route, depending on the
 * action of the launching Intent. For a route, init creates a RoutePlanSearch and passes it,
 * together with the listener, to BaiduApiUtil.showPath. When the driving result arrives, the
 * listener draws the first route with start and end icons from MyDrivingRouteOverlay. The map view
 * receives the activity's pause, resume and destroy calls, and onDestroy also releases the route
 * search and records that the map view is gone.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.BaiduMap.Bean_MapPath;
import com.zalnolor.BeiDouTianYu.bean.BaiduMap.Bean_MapPoint;
import com.zalnolor.BeiDouTianYu.utils.BaiduApiUtil;
import com.zalnolor.BeiDouTianYu.utils.overlayutil.DrivingRouteOverlay;
import com.zalnolor.baseproject.activity.BaseActivity;

/**
 * 
 * @description  使用百度地图
 *
 */
public class Activity_BDLocation extends BaseActivity{
	private MapView mActivity_location_mapview;
	/**
	 * Taken from the map view in findViews, so findViews must have run before init or any route
	 * result touches it.
	 */
	private BaiduMap mBaiduMap;
	// 路线规划类
	private RoutePlanSearch mSearch;
	// 路线规划监听
	private OnGetRoutePlanResultListener mListener = new OnGetRoutePlanResultListener() {
		
		/**
		 * 步行路线查询结果
		 */
		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
			
		}
		
		/**
		 * 公共交通路线查询结果
		 */
		@Override
		public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
			
		}
		
		/**
		 * 驾车路线规划结果
		 */
		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			// A null result or any error code shows a toast and draws nothing, so the branch below
			// only runs for NO_ERROR.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(Activity_BDLocation.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// The overlay also acts as the map's marker click listener, so taps on its markers
				// go to it.
				DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(overlay);
				// Only the first route line of the result is drawn, and any alternative routes are
				// ignored.
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				// The flag set in onDestroy is passed along, so a result that arrives after the
				// activity is destroyed reaches zoomToSpan with true.
				overlay.zoomToSpan(isMapViewDestroy);
			}
		}
		
		/**
		 * 骑行路线规划结果
		 */
		@Override
		public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
			
		}
	};
	
	/**
	 * Nothing shown changes this, so both overrides below always supply the custom start and end
	 * icons.
	 */
	private boolean useDefaultIcon = true;
	private  boolean isMapViewDestroy = false;
	@Override
	protected void showDialog(){}
	@Override
	protected int getContentViewId() {
		return R.layout.activity_location;
	}
	@Override
	protected void findViews() {
		mActivity_location_mapview = (MapView) findViewById(R.id.activity_location_mapview);
		mBaiduMap = mActivity_location_mapview.getMap();
	}
	@Override
	protected void initGetData() {}
	@Override
	protected void init() {
		Intent intent = getIntent();
		// The action chooses the mode: "Point" expects a Bean_MapPoint extra and "Path" a
		// Bean_MapPath extra under the same key, and any other action draws nothing.
		if (intent.getAction().equals("Point")) {
			Bean_MapPoint bean_MapPoint = (Bean_MapPoint) intent.getSerializableExtra("Point");
			//创建经纬度
			LatLng point = new LatLng(bean_MapPoint.getLatitude(), bean_MapPoint.getLongitude());
			BaiduApiUtil.showOnePoint(mBaiduMap, point, bean_MapPoint.getImgRes());
		} else if (intent.getAction().equals("Path")) {
			Bean_MapPath bean_MapPath = (Bean_MapPath) intent.getSerializableExtra("Path");
			LatLng startPoint = new LatLng(bean_MapPath.getStartLatitude(), bean_MapPath.getStartLongitude());
			LatLng endPoint = new LatLng(bean_MapPath.getEndLatitude(), bean_MapPath.getEndLongitude());
			// 路线规划对象随页面销毁
			mSearch = RoutePlanSearch.newInstance();
			// A line-first policy maps to the distance-first driving policy and a fee-first policy
			// to fee-first; any other policy value sends no search.
			if (bean_MapPath.getPolicy() == Bean_MapPath.POLICY_LINEFIRST) {
				BaiduApiUtil.showPath(mBaiduMap, mSearch, mListener, DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST, startPoint, endPoint);
			} else if (bean_MapPath.getPolicy() == Bean_MapPath.POLICY_FEEFIRST) {
				BaiduApiUtil.showPath(mBaiduMap, mSearch, mListener, DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST, startPoint, endPoint);
			}
		}
	}
	@Override
	protected void widgetListener() {}
	@Override
	protected void onPause() {
		super.onPause();
		mActivity_location_mapview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActivity_location_mapview.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mActivity_location_mapview != null) {
			mActivity_location_mapview.onDestroy();
			// Read by the route listener, so a late result can tell the map view has already been
			// destroyed.
			isMapViewDestroy = true;
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
	}
	
	/**
	 * 内部类路线绘制覆盖类
	 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// Returns null instead of an icon when useDefaultIcon is false.
			return useDefaultIcon ? BitmapDescriptorFactory.fromResource(R.mipmap.icon_st) : null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return useDefaultIcon ? BitmapDescriptorFactory.fromResource(R.mipmap.icon_en) : null;
		}
	}
}
