/*
 * Runs BaseTask requests on a shared thread pool and posts each result back to the main thread,
 * where NetUtil.checkSuccess chooses onSuccess or onFail.
 */
package com.zalnolor.baseproject.executor;

import android.os.Handler;
import android.os.Looper;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求任务执行器
 */
public class RequestExecutor {

	/**
	 * Cached pool: idle threads are reused, and new ones are created as needed with no upper
	 * limit.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void addTask(final BaseTask task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final ResponseBean rb = task.sendRequest();
				// The callback runs on the main looper so tasks can touch views.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (NetUtil.checkSuccess(rb)) {
							task.onSuccess(rb);
						} else {
							task.onFail(rb);
						}
					}
				});
			}
		});
	}
}
