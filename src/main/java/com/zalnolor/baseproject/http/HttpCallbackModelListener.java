package com.zalnolor.baseproject.http;

public interface HttpCallbackModelListener<T> {

	public void onFinish(T Model);

	public void onError(Exception e);

}
