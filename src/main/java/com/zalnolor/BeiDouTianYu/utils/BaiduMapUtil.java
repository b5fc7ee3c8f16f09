/*
 * Computes the bounding corners and centre of a set of map points, and opens navigation in the
 * Baidu Map app. getMinLatLng and getMaxLatLng scan the list for the lowest and highest latitude
 * and longitude separately, and getCentreLatLng averages the two corners they return.
 * startBaiduNavi asks the Baidu Map app to navigate between two points and shows an alert dialog
 * when that call throws.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.zalnolor.BeiDouTianYu.configs.TApplication;

import java.util.List;

public class BaiduMapUtil {
    /**
     * 解析出最小的位置点
     *
     * @param latLngList: 坐标点数组
     */
    public static LatLng getMinLatLng(List<LatLng> latLngList) {
        // The result mixes coordinates from different points. Example: (30, 120) and (31, 119)
        // give (30, 119); an empty list skips the loop and returns (0, 0).
        double lat = 0, lon = 0;
        if (latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                if (i == 0) {
                    lat = latLngList.get(i).latitude;
                    lon = latLngList.get(i).longitude;
                } else {
                    if (lat > latLngList.get(i).latitude) {
                        lat = latLngList.get(i).latitude;
                    }
                    if (lon > latLngList.get(i).longitude) {
                        lon = latLngList.get(i).longitude;
                    }
                }
            }
        }
        return new LatLng(lat, lon);
    }

    /**
     * 解析出最大的位置点
     *
     * @param latLngList: 坐标点数组
     */
    public static LatLng getMaxLatLng(List<LatLng> latLngList) {
        // Mirror of getMinLatLng: the same two points give (31, 120), and an empty list again
        // returns (0, 0).
        double lat = 0, lon = 0;
        if (latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                if (i == 0) {
                    lat = latLngList.get(i).latitude;
                    lon = latLngList.get(i).longitude;
                } else {
                    if (lat < latLngList.get(i).latitude) {
                        lat = latLngList.get(i).latitude;
                    }
                    if (lon < latLngList.get(i).longitude) {
                        lon = latLngList.get(i).longitude;
                    }
                }
            }
        }
        return new LatLng(lat, lon);
    }

    /**
     * 解析出中间点
     *
     * @param minLatLng: 最小点
     * @param maxLatLng: 最大点
     */
    public static LatLng getCentreLatLng(LatLng minLatLng, LatLng maxLatLng) {
        // Plain arithmetic mean of each coordinate: corners (30, 119) and (31, 120) give (30.5,
        // 119.5).
        double lat = (maxLatLng.latitude + minLatLng.latitude) / 2;
        double lon = (maxLatLng.longitude + minLatLng.longitude) / 2;
        return new LatLng(lat, lon);
    }

    /**
     * 唤起百度导航
     * @param startLatLng
     * @param endLatLng
     */
    public static void startBaiduNavi(LatLng startLatLng, LatLng endLatLng) {
        NaviParaOption para = new NaviParaOption();
        para.startPoint(startLatLng);
        para.endPoint(endLatLng);
        try {
            // BaiduMapAppNotSupportNaviException is caught here; the dialog built below is the
            // only feedback the user gets.
            BaiduMapNavigation.openBaiduMapNavi(para, TApplication.context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(TApplication.context);
            builder.setMessage("您尚未安装百度地图app或app版本过低");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
