/*
 * Receives Baidu location fixes and shares them through TApplication. A fix with a city and an
 * address is broadcast while the seek-goods flag is set, and any fix with an address is kept in
 * TApplication.bdLocation.
 */
package com.zalnolor.BeiDouTianYu.listener;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.util.IntentUtil;

public class MyBaiduMapLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation.getCity() != null && bdLocation.getAddrStr() != null
                && String.valueOf(bdLocation.getLongitude()) != null
                && String.valueOf(bdLocation.getLatitude()) != null) {
            if (TApplication.isFragment_Seek_Goods_Created) {
                // The flag is cleared before sending, so one setting of the flag yields at most
                // one broadcast; later fixes only update the stored location.
                TApplication.isFragment_Seek_Goods_Created = false;
                Bundle bundle = new Bundle();
                bundle.putParcelable("BDLocation", bdLocation);
                IntentUtil.sendBroadcast(TApplication.context,
                        "com.zalnolor.bdty.action.locationget_success", bundle);
            }
        }
        // 本地保存定位结果
        if (bdLocation.getAddrStr() != null && String.valueOf(bdLocation.getLongitude()) != null
                && String.valueOf(bdLocation.getLatitude()) != null) {
            TApplication.bdLocation = bdLocation;
        }
    }

}
