/*
 * Callback contract that delivers a response as a String, or the exception that ended the request.
 */
package com.zalnolor.baseproject.http;

public interface HttpCallbackStringListener {
	public void onFinish(String response);

	public void onError(Exception e);
}
