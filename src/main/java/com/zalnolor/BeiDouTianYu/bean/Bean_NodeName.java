/*
 * Holds one named node with a time and a place description, all read from JSON as strings.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_NodeName extends BaseBean {
    private String NodeName;
    /**
     * Stored from the "Time" key but exposed as getDateTime/setDateTime. The text is kept as sent
     * and never parsed into a date.
     */
    private String Time;
    private String PlaceDesc;
    
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // The order of these three reads does not matter, because each key fills only its own
        // field.
        setDateTime(jsonObject.optString("Time"));
        setPlaceDesc(jsonObject.optString("PlaceDesc"));
        setNodeName(jsonObject.optString("NodeName"));
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getDateTime() {
        return Time;
    }

    public void setDateTime(String dateTime) {
        Time = dateTime;
    }

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String placeDesc) {
        PlaceDesc = placeDesc;
    }
}
