/*
 * Callback contract that delivers a request's result as a model of type T, or the exception that
 * ended it.
 */
package com.zalnolor.baseproject.http;

public interface HttpCallbackModelListener<T> {

	public void onFinish(T model);

	public void onError(Exception e);

}
