/*
 * One request unit: sendRequest returns a ResponseBean on a worker thread, then RequestExecutor
 * calls onSuccess or onFail on the main thread.
 */
package com.zalnolor.baseproject.executor;

import com.zalnolor.baseproject.bean.ResponseBean;

/**
 * 由 RequestExecutor 执行：sendRequest 在后台线程，onSuccess / onFail 在主线程
 */
public abstract class BaseTask {

	public abstract ResponseBean sendRequest();

	public abstract void onSuccess(ResponseBean rb);

	public abstract void onFail(ResponseBean rb);
}
