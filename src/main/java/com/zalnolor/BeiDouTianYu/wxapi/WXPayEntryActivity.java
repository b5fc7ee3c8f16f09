/*
 * Invisible activity that receives the WeChat payment result. onCreate hands its launch intent to
 * the SDK, which reports through onResp, and the activity then finishes at once. Only a successful
 * payment sends the pay-success broadcast; failures and cancellations send nothing.
 */
package com.zalnolor.BeiDouTianYu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalnolor.BeiDouTianYu.filter.BroadcastFilters;
import com.zalnolor.baseproject.util.IntentUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: 支付成功时告诉支付保证金页面(司机已付账)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            IntentUtil.sendBroadcast(this, BroadcastFilters.ACTION_PAY_SUCCESS);
        }
    }
}
