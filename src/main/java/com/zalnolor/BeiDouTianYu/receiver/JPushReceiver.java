/*
 * Maps each of two JPush broadcast actions to one app broadcast through IntentUtil. Only the fact
 * that something arrived is passed on, not the intent's payload.
 */
package com.zalnolor.BeiDouTianYu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnolor.BeiDouTianYu.filter.BroadcastFilters;
import com.zalnolor.baseproject.util.IntentUtil;

/**
 * 极光推送的接收者: 收到通知或自定义消息时告诉首页(接单的角标计数)
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The match is on the action string alone, so extras such as message content go no further
        // than this receiver.
        switch (intent.getAction()) {
            //推送通知
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                IntentUtil.sendBroadcast(context, BroadcastFilters.ACTION_GET_NOTIFICATION_SUCCESS);
                break;
            //自定义消息
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                IntentUtil.sendBroadcast(context, BroadcastFilters.ACTION_GET_MESSAGE_SUCCESS);
                break;
            default:
                break;
        }
    }
}
