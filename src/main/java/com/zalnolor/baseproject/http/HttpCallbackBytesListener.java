/*
 * Callback contract for a request that yields either the raw response bytes or the exception that
 * ended it.
 */
package com.zalnolor.baseproject.http;

public interface HttpCallbackBytesListener {
	public void onFinish(byte[] response);
	public void onError(Exception e);
}
