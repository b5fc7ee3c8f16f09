// Stand-in for the Alipay SDK's PayTask (not served by any registry here; billing): no payment is ever made, so
// pay() answers "user cancelled" (resultStatus 6001). Only a test's own call to setNextResultForTest may set the
// answer of the next pay() call.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String sNextResult;

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once and shows no screen, whereas the SDK's pay blocks while the Alipay payment
	 * page runs.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		synchronized (PayTask.class) {
			String result = sNextResult != null ? sNextResult : "resultStatus={6001};result={};memo={用户中途取消}";
			sNextResult = null;
			return result;
		}
	}

	/** 仅供测试：下一次 pay() 的应答, result 为支付宝同步返回的 JSON */
	public static synchronized void setNextResultForTest(String resultStatus, String result) {
		sNextResult = "resultStatus={" + resultStatus + "};result={" + result + "};memo={}";
	}
}
