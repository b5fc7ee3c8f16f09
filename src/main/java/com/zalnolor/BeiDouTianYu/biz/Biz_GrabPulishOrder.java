/*
 * Sends a grab request for a published order on behalf of the logged-in user, with the publish id
 * and the quantity to take. The raw response is returned without a success check or parsing.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_GrabPulishOrder {
    /**
     * 抢单
     * @param busOrderPublishId
     * @param grabQuantity
     * @return
     */
    public static ResponseBean GrabPulishOrder(String busOrderPublishId, String grabQuantity) {
        HashMap<String, String> params = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GRABPULISHORDER);
        params.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_USERID, SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        params.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_BUSORDERPUBLISHID, busOrderPublishId);
        // grabQuantity is a string and is forwarded unchanged. Any numeric check, such as
        // rejecting "0", must happen before this call.
        params.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_GRABQUANTITY, grabQuantity);
        return SystemBiz.sendPost(TApplication.context,
                20000,
                params);
    }
}
