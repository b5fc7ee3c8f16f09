/*
 * Uploads one local file to an OSS bucket under one object key, either blocking or in the
 * background. The client, bucket, key and path are fixed in the constructor and reused for every
 * request. On the background path, the completion callback and seOnPutObjectResult share mResult
 * and mListener under the instance lock. A listener is told of success whether it is set before or
 * after the upload finishes.
 */
package com.zalnolor.BeiDouTianYu.aliyunoss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传本地文件到 OSS（PutObject）
 */
public class PutObjectSamples {

	private OSS oss;
	private String bucketName;
	private String objectKey;
	private String uploadFilePath;

	private onPutObjectResult mListener;
	/** 异步上传的结果；设置监听器时若已上传完成则立即回调 */
	private PutObjectResult mResult;

	public interface onPutObjectResult {
		void putObjectSuccess(PutObjectResult result);
	}

	public PutObjectSamples(OSS client, String bucketName, String objectKey, String uploadFilePath) {
		this.oss = client;
		this.bucketName = bucketName;
		this.objectKey = objectKey;
		this.uploadFilePath = uploadFilePath;
	}

	/** 同步上传，成功返回传入的 url，失败返回 null */
	public String putObjectFromLocalFile(String url) {
		PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
		try {
			oss.putObject(put);
			// The url argument is only echoed back on success; it plays no part in the upload.
			return url;
		} catch (ClientException | ServiceException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 异步上传，成功后在 OSS 的工作线程里回调监听器 */
	public void asyncPutObjectFromLocalFile() {
		PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// Locks the same monitor as seOnPutObjectResult, so a listener set while the
				// result is being stored is not missed.
				synchronized (PutObjectSamples.this) {
					mResult = result;
					if (mListener != null) {
						mListener.putObjectSuccess(result);
					}
				}
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				if (clientException != null) {
					clientException.printStackTrace();
				}
				if (serviceException != null) {
					Log.e("PutObject", serviceException.getErrorCode() + " " + serviceException.getRawMessage());
				}
			}
		});
	}

	public synchronized void seOnPutObjectResult(onPutObjectResult listener) {
		mListener = listener;
		if (mResult != null) {
			listener.putObjectSuccess(mResult);
		}
	}
}
