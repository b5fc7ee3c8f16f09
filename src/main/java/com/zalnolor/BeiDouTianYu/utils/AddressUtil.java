/*
 * Joins a province, city and district choice into one address string, stopping at the first level
 * that is unset. A province that is empty or "不限" is returned as is; a city or district counts as
 * unset when it is empty, "不限" or the text "null". Address_Confirm joins the kept levels with "-",
 * and AddressConfirm joins them with nothing between.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.text.TextUtils;

public class AddressUtil {

    /**
     * 货物发布三级联动地址设置
     *
     * @param - mCurrentProviceName-省
     * @param - mCurrentCityName-市
     * @param - mCurrentAreaName-区
     */
    public static String Address_Confirm(String mCurrentProviceName, String mCurrentCityName,
                                         String mCurrentAreaName) {
        // Example: 广东省, 深圳市, 不限 gives 广东省-深圳市; with 南山区 as the district it gives 广东省-深圳市-南山区.
        String pargramAddress;
        if (mCurrentProviceName.equals("不限") || TextUtils.isEmpty(mCurrentProviceName)) {
            pargramAddress = mCurrentProviceName;
        } else {
            if (mCurrentCityName.equals("不限") || mCurrentCityName.equals("null") || TextUtils.isEmpty(mCurrentCityName)) {
                pargramAddress = mCurrentProviceName;
            } else {
                if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null") || TextUtils.isEmpty(mCurrentAreaName)) {
                    pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
                } else {
                    pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
                }
            }
        }
        return pargramAddress;
    }

    /**
     * Example: 广东省, 不限, 南山区 gives 广东省, because an unset city ends the cascade before the district
     * is checked.
     */
    public static String AddressConfirm(String mCurrentProviceName, String mCurrentCityName,
                                        String mCurrentAreaName) {
        String pargramAddress;
        if (mCurrentProviceName.equals("不限") || TextUtils.isEmpty(mCurrentProviceName)) {
            pargramAddress = mCurrentProviceName;
        } else {
            if (mCurrentCityName.equals("不限") || mCurrentCityName.equals("null") || TextUtils.isEmpty(mCurrentCityName)) {
                pargramAddress = mCurrentProviceName;
            } else {
                if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null") || TextUtils.isEmpty(mCurrentAreaName)) {
                    pargramAddress = mCurrentProviceName + mCurrentCityName;
                } else {
                    pargramAddress = mCurrentProviceName + mCurrentCityName + mCurrentAreaName;
                }
            }
        }
        return pargramAddress;
    }
}
