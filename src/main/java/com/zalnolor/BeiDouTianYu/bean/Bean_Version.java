/*
 * Carries a version string and a download address, read from the "Version" and "DownLoadUrl" keys.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_Version extends BaseBean {

    private String Version;

    private  String DownLoadUrl;

    /**
     * Both values stay strings, and nothing here compares versions, so callers must parse
     * "Version" themselves before ordering. A missing key leaves the optString default rather than
     * throwing.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.setVersion(jsonObject.optString("Version"));
        setDownLoadUrl(jsonObject.optString("DownLoadUrl"));
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        DownLoadUrl = downLoadUrl;
    }
}
