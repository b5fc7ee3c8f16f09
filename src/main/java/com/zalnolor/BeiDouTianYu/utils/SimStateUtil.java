/*
 * Reports whether the SIM is ready, using TelephonyManager's state through the application
 * context; absent, locked or unknown states give false.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalnolor.BeiDouTianYu.configs.TApplication;

public class SimStateUtil {

	
	public static boolean isSimExist(){
		TelephonyManager telephonyManager = (TelephonyManager) TApplication.context.getSystemService(
				Context.TELEPHONY_SERVICE);

		int sim_State = telephonyManager.getSimState(); //获取SIM卡状态
		
		return sim_State == TelephonyManager.SIM_STATE_READY;
	}
}
