/*
 * Runs one Baidu LocationClient that is created and started with the service and stopped when the
 * service is destroyed.
 */
package com.zalnolor.BeiDouTianYu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalnolor.BeiDouTianYu.listener.MyBaiduMapLocationListener;

/**
 * 百度定位服务：定位结果交给 MyBaiduMapLocationListener（保存到 TApplication.bdLocation）；不设定位间隔，只定位一次
 */
public class BaiduMapLocationService extends Service {

	private LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new MyBaiduMapLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");// 百度经纬度坐标
		option.setIsNeedAddress(true);// 需要地址信息
		// The options are applied before start(), so the first fix already uses bd09ll coordinates
		// and carries an address.
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	public void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
