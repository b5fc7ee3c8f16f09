/*
 * Starts a phone call to a given number, but only when SimStateUtil.isSimExist() returns true;
 * otherwise it shows a toast. SystemCallPhone opens the dialer with the number filled in, while
 * SystemDirectCallPhone uses the CALL action, which places the call at once and needs the
 * CALL_PHONE permission.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.content.Intent;
import android.net.Uri;

import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.util.ToastUtil;

public class CallPhoneUtil {

    /**
     * 呼叫手机
     */
    public static void SystemCallPhone(String phone_number) {
        if (SimStateUtil.isSimExist()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone_number);
            intent.setData(data);
            // Android requires this flag when startActivity is called on a context that is not an
            // activity; TApplication.context is used here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TApplication.context.startActivity(intent);
        } else {
            ToastUtil.showToast(TApplication.context, "请检查SIM卡状态");
        }
    }

    /**
     * 呼叫直拨手机
     */
    public static void SystemDirectCallPhone(String phone_number) {
        if (SimStateUtil.isSimExist()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            Uri data = Uri.parse("tel:" + phone_number);
            intent.setData(data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TApplication.context.startActivity(intent);
        } else {
            ToastUtil.showToast(TApplication.context, "请检查SIM卡状态");
        }
    }

}
