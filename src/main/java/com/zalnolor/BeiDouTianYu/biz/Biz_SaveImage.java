/*
 * Posts image data for the logged-in user in a single Images field and returns the raw response
 * unchecked.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_SaveImage {
    /**
     * 保存图片
     * @param Images
     * @return
     */
    public static ResponseBean SaveImage(String Images) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_SAVEIMAGE);
        params.put(MethodConfigs.ATTRIBUTE_SAVEIMAGE_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        // Images is one string and is sent unchanged. Any joining of several images into it is the
        // caller's job.
        params.put(MethodConfigs.ATTRIBUTE_SAVEIMAGE_IMAGES, Images);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
