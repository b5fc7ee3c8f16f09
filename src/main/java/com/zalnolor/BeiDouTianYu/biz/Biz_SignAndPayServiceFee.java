/*
 * Signs for a dispatch and pays its service fee in one request, sending the stored user id, the
 * dispatch id and a driver id. The raw response is returned without a success check.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_SignAndPayServiceFee {
    /**
     * 签收并支付服务费
     * @param DispatchId
     * @param DriverId
     * @return
     */
    public static ResponseBean SignAndPayServiceFee(String DispatchId, String DriverId) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_SIGNANDPAYSERVICEFEE);
        params.put(MethodConfigs.ATTRIBUTE_SIGNANDPAYSERVICEFEE_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_SIGNANDPAYSERVICEFEE_DISPATCHID, DispatchId);
        // DriverId is supplied by the caller rather than read from preferences. It can therefore
        // differ from the stored user id sent above.
        params.put(MethodConfigs.ATTRIBUTE_SIGNANDPAYSERVICEFEE_DRIVERID, DriverId);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
