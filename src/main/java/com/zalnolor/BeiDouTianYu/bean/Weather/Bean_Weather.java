/*
 * City, weather and temperature text read from the weather reply's data object.
 */
package com.zalnolor.BeiDouTianYu.bean.Weather;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气（ApiStore 天气接口的 retData）
 */
public class Bean_Weather extends BaseBean {

    private String city;
    private String weather;
    private String temp;

    /**
     * Calls init directly, so construction throws exactly when init does; missing keys become
     * empty strings.
     */
    public Bean_Weather(JSONObject retData) throws JSONException {
        init(retData);
    }

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        city = jsonObject.optString("city");
        weather = jsonObject.optString("weather");
        temp = jsonObject.optString("temp");
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }
}
