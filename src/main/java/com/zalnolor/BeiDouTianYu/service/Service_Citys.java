/*
 * Parses the bundled province JSON each time the service is created and fills three static
 * lookups: the province array, a map from province to cities, and a map from city to areas. A
 * failure is only printed and leaves the maps with whatever was filled before it.
 */
package com.zalnolor.BeiDouTianYu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.configs.TApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 res/raw/province_data.json，填充 TApplication 的省、市（以省名为键）、区县（以市名为键）数据。
 * 每一级最前面加一项"不限"（找货页按"不限"把地址收成省或省-市）。在 onCreate 中同步读完，
 * 所以服务一创建，找货页就能读到数据。
 */
public class Service_Citys extends Service {

	private static final String UNLIMITED = "不限";

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			initProvinceDatas();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
	}

	private void initProvinceDatas() throws IOException, JSONException {
		InputStream in = getResources().openRawResource(R.raw.province_data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		// The whole resource is buffered first because JSONArray needs the complete text.
		JSONArray provinces = new JSONArray(out.toString("UTF-8"));

		String[] provinceDatas = new String[provinces.length() + 1];
		provinceDatas[0] = UNLIMITED;
		// Choosing 不限 as the province gives a one-item city list, and 不限 as the city gives a
		// one-item area list, so the cascade always finds a key.
		TApplication.sCitisDatasMap.put(UNLIMITED, new String[] { UNLIMITED });
		TApplication.sAreaDatasMap.put(UNLIMITED, new String[] { UNLIMITED });
		for (int i = 0; i < provinces.length(); i++) {
			JSONObject province = provinces.getJSONObject(i);
			provinceDatas[i + 1] = province.getString("name");
			JSONArray cities = province.getJSONArray("city");
			// Example: a province with cities A and B gives [不限, A, B]; JSON index j lands at j +
			// 1 here.
			String[] cityDatas = new String[cities.length() + 1];
			cityDatas[0] = UNLIMITED;
			for (int j = 0; j < cities.length(); j++) {
				JSONObject city = cities.getJSONObject(j);
				cityDatas[j + 1] = city.getString("name");
				JSONArray areas = city.getJSONArray("area");
				String[] areaDatas = new String[areas.length() + 1];
				areaDatas[0] = UNLIMITED;
				for (int k = 0; k < areas.length(); k++) {
					areaDatas[k + 1] = areas.getString(k);
				}
				// Keyed by city name alone, so cities with the same name in different provinces
				// share one key, and the later put wins.
				TApplication.sAreaDatasMap.put(cityDatas[j + 1], areaDatas);
			}
			TApplication.sCitisDatasMap.put(provinceDatas[i + 1], cityDatas);
		}
		// Assigned only after all maps are filled, so a non-null sProvinceDatas means parsing
		// finished; on an exception it is not assigned.
		TApplication.sProvinceDatas = provinceDatas;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
