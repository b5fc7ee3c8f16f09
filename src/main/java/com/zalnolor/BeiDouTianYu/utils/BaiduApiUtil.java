/*
 * Wraps Baidu web APIs and map calls. getWeather trims a place name to its bare form, requests the
 * weather for it, stores the parsed result in TApplication.beanWeather and broadcasts it once
 * parsing has succeeded. getTodayOilPrice sends an oil price request for a province and logs the
 * reply. showOnePoint and showPath draw on a BaiduMap passed in: the first marks and centres one
 * point, the second shows the start position and starts a driving route search whose result goes
 * to the caller's listener.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.os.Bundle;
import android.util.Log;

import com.baidu.apistore.sdk.ApiCallBack;
import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalnolor.BeiDouTianYu.bean.Weather.Bean_Weather;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.util.IntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduApiUtil {

    /**
     * 获取天气
     *
     * @param city :
     */
    public static void getWeather(String city) {
        //获取城市名称
        String resultCity = getResultCity(city);
        //获取后即可执行下面请求
        Parameters para = new Parameters();
        // The value sent is the name with its 市, 省, 自治区 or 行政区 suffix removed by getResultCity.
        para.put("cityname", resultCity);
        // Results arrive through the callback methods below rather than through a return value.
        ApiStoreSDK.execute("http://apis.baidu.com/apistore/weatherservice/cityname", "GET", para, new ApiCallBack() {
            // 本次是否取到天气
            private boolean got = false;

            @Override
            public void onSuccess(int status, String responseString) {
                Log.i("Devloper", responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // The weather data sits under retData; a missing key or a malformed body
                    // throws JSONException, which leaves got false and the stored weather
                    // unchanged.
                    JSONObject weatherJSONObject = jsonObject.getJSONObject("retData");
                    TApplication.beanWeather = new Bean_Weather(weatherJSONObject);
                    got = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is done here; got stays false, so onComplete sends no broadcast.
            @Override
            public void onError(int status, String responseString, Exception e) {
            }

            // This runs after success or error; only a request that got the weather broadcasts it.
            @Override
            public void onComplete() {
                if (!got) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean_Weather", TApplication.beanWeather);
                IntentUtil.sendBroadcast(TApplication.context, "com.zalnolor.bdty.action.weatherget_success", bundle);
            }

        });
    }

    /**
     * Cuts a trailing 市, 省, 自治区 or 行政区 at its first occurrence. Example: 北京市 ends with 市, indexOf
     * gives 2, and substring(0, 2) returns 北京; 广西壮族自治区 gives endIndex 4 and returns 广西壮族.
     */
    private static String getResultCity(String city) {
        int endIndex = -1;
        if (city.endsWith("市")) {
            endIndex = city.indexOf("市");
        } else if (city.endsWith("省")) {
            endIndex = city.indexOf("省");
        } else if (city.endsWith("自治区")) {
            endIndex = city.indexOf("自治区");
        } else if (city.endsWith("行政区")) {
            endIndex = city.indexOf("行政区");
        }
        // 没有可去掉的后缀时原样返回
        if (endIndex < 0) {
            return city;
        }
        return city.substring(0, endIndex);
    }

    /**
     * 查询当前油价
     *
     * @param prov 省份也可以填市
     */
    public static void getTodayOilPrice(String prov) {
        Parameters para = new Parameters();
        para.put("prov", prov);
        // Sends the province under the key prov; the callback below logs the raw reply.
        ApiStoreSDK.execute("http://apis.baidu.com/showapi_open_bus/oil_price/find", "GET", para, new ApiCallBack() {
            @Override
            public void onSuccess(int status, String responseString) {
                Log.i("Devloper", responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String responseString, Exception e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /***
     * 在地图上定一个点，并居中显示
     * @param latLng: LatLng
     * @param int imgRes: R.mipmap.youmipmap
     */
    public static void showOnePoint(BaiduMap baiduMap, LatLng latLng, int imgRes) {
        // Every overlay is cleared first, so only the new marker stays on the map.
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(imgRes);
        OverlayOptions option = new MarkerOptions()
                .position(latLng).icon(bitmap).anchor(0.5f, 0.5f);
        baiduMap.addOverlay(option);
        // Centring and zooming are two separate status updates: first move to the point, then set
        // zoom level 16.
        MapStatusUpdate mapCenterPoint = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.setMapStatus(mapCenterPoint);
        MapStatusUpdate mapStatusUpdateSetZoomLevel = MapStatusUpdateFactory.zoomTo(16.0f);
        baiduMap.setMapStatus(mapStatusUpdateSetZoomLevel);
    }


    // 百度地图驾车规划路线
    public static void showPath(final BaiduMap baiduMap, RoutePlanSearch mSearch, OnGetRoutePlanResultListener listener
            , DrivingRoutePlanOption.DrivingPolicy policy, LatLng myLatLng, LatLng endLatLng) {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy(100).
                direction(100).latitude(myLatLng.latitude).longitude(myLatLng.longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The camera animates to the start point at zoom 16, while the my-location layer shows the
        // start with fixed accuracy and direction values of 100.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(myLatLng).zoom(16.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        // 设置规划回调监听
        mSearch.setOnGetRoutePlanResultListener(listener);
        // 设置起点和终点
        PlanNode startNode = PlanNode.withLocation(myLatLng);
        // The listener is set on mSearch before drivingSearch is called, so the route result for
        // this search reaches it; the driving policy passed in picks the route strategy.
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        // 以开车做为规划例子
        mSearch.drivingSearch(new DrivingRoutePlanOption().policy(policy).
                from(startNode).to(endNode));
    }

}
