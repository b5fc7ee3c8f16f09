/*
 * Reports success only for a non-null response whose code is the string "100".
 */
package com.zalnolor.baseproject.util;

import com.zalnolor.baseproject.bean.ResponseBean;

public class NetUtil {

	/**
	 * 旧接口是否成功（code "100"）
	 */
	public static boolean checkSuccess(ResponseBean rb) {
		return rb != null && "100".equals(rb.getCode());
	}
}
