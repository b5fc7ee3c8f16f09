/*
 * Holds one map point (an action tag, longitude, latitude and an int image value) and adds a
 * static helper that packs such a point into an Intent and opens Activity_BDLocation with it. The
 * getters and setters only store and return fields.
 */
package com.zalnolor.BeiDouTianYu.bean.BaiduMap;

import android.app.Activity;
import android.content.Intent;

import com.zalnolor.BeiDouTianYu.activities.Activity_BDLocation;
import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_MapPoint extends BaseBean
{
    private String action;
    private double longitude;
    private double latitude;
    private int imgRes;

    public Bean_MapPoint()
    {
    }

    /**
     * Stores all four values as given, with no range check, so a latitude outside ±90 or a
     * longitude outside ±180 is kept unchanged.
     */
    public Bean_MapPoint(String action, double longitude, double latitude, int imgRes)
    {
        this.action = action;
        this.longitude = longitude;
        this.latitude = latitude;
        this.imgRes = imgRes;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public int getImgRes()
    {
        return imgRes;
    }

    public void setImgRes(int imgRes)
    {
        this.imgRes = imgRes;
    }

    /**
     * The literal "Point" is used three times: as the bean's action, as the Intent action and as
     * the extra key, so a receiver reading any of them must use that same string. A null activity
     * throws a NullPointerException.
     */
    public static void IntentPointInfo(Activity activity, double longitude, double latitude, int imgRes)
    {
        Bean_MapPoint bean_MapPoint = new Bean_MapPoint("Point", longitude, latitude, imgRes);
        Intent intent = new Intent(activity, Activity_BDLocation.class);
        intent.setAction("Point");
        intent.putExtra("Point", bean_MapPoint);
        activity.startActivity(intent);
    }

    @Override
    protected void init(JSONObject json) throws JSONException
    {

    }
}
