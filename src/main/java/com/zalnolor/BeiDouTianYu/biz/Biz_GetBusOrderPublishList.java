/*
 * Searches published freight orders by route, truck and date filters, one page at a time. All
 * seven arguments and the stored user id are put into the head map for the publish-list method.
 * The map is posted, and the ResponseBean is handed back.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

/**
 * ClassName：Biz_GetBusOrderPublishList
 * Description：
 * 功能描述：3、查询货运单公布单列表（货源列表）
 */
public class Biz_GetBusOrderPublishList {

    public static ResponseBean GetBusOrderPublishList(String SendPlaceMain,String ReceivePlaceMain,String TruckLength,String TruckType,String StartDate,String EndDate,String PageIndex){

        HashMap<String ,String > publishList= SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERPUBLISHLIST);

        // The user id always comes from the FileLogin preferences rather than the caller, so every
        // search is tied to the currently stored login.
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_USERID, SpUtil.getSpUtil(TApplication.context,"FileLogin", Context.MODE_PRIVATE).getSPValue("userId",""));
        // Each filter is put in verbatim, with no trimming or defaulting here. A caller that wants
        // no filter must pass whatever value the server treats as empty.
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_SENDPLACEMAIN,SendPlaceMain);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_RECEIVEPLACEMAIN,ReceivePlaceMain);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKLENGTH,TruckLength);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKTYPE,TruckType);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_STARTDATE,StartDate);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_ENDDATE, EndDate);
        publishList.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_PAGEINDEX,PageIndex);
        // Putting keys into a HashMap keeps no order, so the sequence of the put calls above has
        // no effect on the request.
        ResponseBean responseBean = SystemBiz.sendPost(TApplication.context, 20000, publishList);

        if (NetUtil.checkSuccess(responseBean)){

        }

        return responseBean;

    }

}
