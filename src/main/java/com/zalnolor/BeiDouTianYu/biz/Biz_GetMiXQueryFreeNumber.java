/*
 * Supplies the request parameters and method name for a free-number query run by the MiXUtil base
 * class. The two party values are public fields that are read when the base class asks for
 * parameters.
 */
package com.zalnolor.BeiDouTianYu.biz;

import com.zalnolor.BeiDouTianYu.utils.MiXUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetMiXQueryFreeNumber
 * Description：
 * 功能描述：查询空闲号码
 */
public class Biz_GetMiXQueryFreeNumber extends MiXUtil {

    /**
     * These must be assigned before getStringParams is called. If they are unset, the map holds
     * null for them.
     */
    public String aparty, bparty;

    /**
     * A new map is built on each call, so it reflects the field values at that moment.
     */
    @Override
    protected HashMap<String, String> getStringParams() {
        HashMap<String, String> stringParams = new HashMap<>();
        stringParams.put("aparty", aparty);
        stringParams.put("bparty", bparty);
        return stringParams;
    }

    @Override
    protected String getMethod() {
        return "queryfreenumber";
    }
}
