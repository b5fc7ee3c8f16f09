/*
 * Holds a route request: start and end coordinates plus a route policy, all fixed by the
 * constructor and exposed only through getters.
 */
package com.zalnolor.BeiDouTianYu.bean.BaiduMap;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图路线：起点、终点与路线策略
 */
public class Bean_MapPath extends BaseBean
{
    /**
     * Named policy values; the constructor stores any int without checking it against them.
     */
    public static final int POLICY_LINEFIRST = 0;
    public static final int POLICY_FEEFIRST = 1;

    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private int policy;

    public Bean_MapPath(double startLatitude, double startLongitude, double endLatitude, double endLongitude, int policy)
    {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.policy = policy;
    }

    public double getStartLatitude()
    {
        return startLatitude;
    }

    public double getStartLongitude()
    {
        return startLongitude;
    }

    public double getEndLatitude()
    {
        return endLatitude;
    }

    public double getEndLongitude()
    {
        return endLongitude;
    }

    public int getPolicy()
    {
        return policy;
    }

    /**
     * Left empty, so JSON never fills this bean; its values come only from the constructor.
     */
    @Override
    protected void init(JSONObject json) throws JSONException
    {

    }
}
