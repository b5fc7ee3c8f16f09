/*
 * Looks up a truck from its frame number together with its plate and plate colour. These three
 * values and the stored user id are posted under the shelf-code method. On success, the result is
 * set as one Bean_AppCarInfoModel.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_AppCarInfoModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetCarInfoByShelfCode
 * Description：
 * 功能描述：2、车辆车架号扫描第一步见车辆信息
 */
public class Biz_GetCarInfoByShelfCode {

    /**
     * Although this method shares the class name, the return type makes it a static method, not a
     * constructor. Callers invoke it as Biz_GetCarInfoByShelfCode.Biz_GetCarInfoByShelfCode(...).
     */
    public static ResponseBean Biz_GetCarInfoByShelfCode(String ShelfCode,String CarMask,String CarMaskColor){

        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCARINFOBYSHELFCODE);

        // The argument order is ShelfCode, CarMask, CarMaskColor, but the map keys are set
        // independently. Swapping two string arguments at a call site compiles cleanly and sends
        // them under the wrong keys.
        params.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        params.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASK, CarMask);
        params.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASKCOLOR, CarMaskColor);
        // The frame number given as the first argument.
        params.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_SHELFCODE, ShelfCode);   //车架号

        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, params);

        if (NetUtil.checkSuccess(responseBean)){
            BaseBean.setResponseObject(TApplication.context,responseBean,Bean_AppCarInfoModel.class);
        }

        return responseBean;

    }

}
