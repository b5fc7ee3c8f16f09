/*
 * Key and display-text pair read from a JSON object by init.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 键值对（参数列表、司机列表）
 */
public class Bean_KeyValue extends BaseBean {

    private String Key;
    private String Value;// 显示文字

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // Missing keys become empty strings through optString, never null.
        Key = jsonObject.optString("Key");
        Value = jsonObject.optString("Value");
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
