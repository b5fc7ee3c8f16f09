/*
 * Uploads image files to the OSS bucket "duolala-file" and yields their public URLs. Each method
 * reads the user id from the "FileLogin" shared preferences and builds an object key under
 * "driver/<userId>/", either "user/<picName>" or "order/<date>/<orderId>/<picName>". It passes
 * that key and the local folder FileConfigs.PATH_IMAGE_TEMP to a new PutObjectSamples. The
 * synchronous methods return what putObjectFromLocalFile gives for the URL, and the async ones
 * pass the URL to their OnResult once the upload succeeds. The URL is the prefix from the system
 * property "bdty.oss.public", or its default, followed by the key.
 */
package com.zalnolor.BeiDouTianYu.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnolor.BeiDouTianYu.aliyunoss.PutObjectSamples;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.SpUtil;

public class OssUtil {

	private OnResult putResult;
	
	/**
	 * Receives the public URL of an uploaded object; the async methods call it only from the
	 * success callback, so a failed upload produces no call.
	 */
	public interface OnResult{
		void putSuccess(String url);
	}
	
	public void seOnResult(OnResult putResult){
		this.putResult = putResult;
	}
	
	/**
	 * 用户头像
	 */
	public static String userUpdateImage(String picName) {
		// With userId "42" and picName "a.jpg" the key is "driver/42/user/a.jpg"; a missing userId
		// falls back to the default "", which gives "driver//user/a.jpg".
		SpUtil spUtil = SpUtil.getSpUtil(TApplication.context,"FileLogin",Context.MODE_PRIVATE);

		String userid = spUtil.getSPValue("userId", "") + "/" ;

		String picObject = "driver/" + userid + "user/" + picName;

		PutObjectSamples putObjectSamples = new PutObjectSamples(TApplication.getOss(), "duolala-file", picObject, FileConfigs.PATH_IMAGE_TEMP);

		return putObjectSamples.putObjectFromLocalFile(System.getProperty("bdty.oss.public", "http://oss-bucket.example/") + picObject);
	}

	/**
	 * 用户头像
	 */
	public static void AsynUserUpdateImage(String picName,OnResult onResult) {
		SpUtil spUtil = SpUtil.getSpUtil(TApplication.context,"FileLogin",Context.MODE_PRIVATE);

		String userid = spUtil.getSPValue("userId", "") + "/" ;

		String picObject = "driver/" + userid + "user/" + picName;

		PutObjectSamples putObjectSamples = new PutObjectSamples(TApplication.getOss(), "duolala-file", picObject, FileConfigs.PATH_IMAGE_TEMP);

		putObjectSamples.asyncPutObjectFromLocalFile();

		putObjectSamples.seOnPutObjectResult(new PutObjectSamples.onPutObjectResult() {
			@Override
			public void putObjectSuccess(PutObjectResult result) {
				// The URL here is built from the same prefix and key as the one the synchronous
				// method passes to putObjectFromLocalFile.
				onResult.putSuccess(System.getProperty("bdty.oss.public", "http://oss-bucket.example/") + picObject);
			}
		});
	}

	/**
	 * 订单图片
	 */
	public static String orderUpdateImage(String orderId, String picName) {
		SpUtil spUtil = SpUtil.getSpUtil(TApplication.context,"FileLogin",Context.MODE_PRIVATE);

		String userid = spUtil.getSPValue("userId", "") + "/" ;

		String createTime = DateUtil.getNowDate();

		// The key holds the value of DateUtil.getNowDate() at call time, so the same order and
		// picture uploaded later can land under a different key.
		String picObject = "driver/" + userid + "order/" + createTime + "/" + orderId + "/" + picName;

		PutObjectSamples putObjectSamples = new PutObjectSamples(TApplication.getOss(), "duolala-file", picObject, FileConfigs.PATH_IMAGE_TEMP);

		return putObjectSamples.putObjectFromLocalFile(System.getProperty("bdty.oss.public", "http://oss-bucket.example/") + picObject);
	}

	/**
	 * 订单图片
	 */
	public static void AsynOrderUpdateImage(String picName, String orderId, OnResult onResult) {
		// This method takes picName before orderId, the reverse of orderUpdateImage, but builds
		// the key the same way.
		SpUtil spUtil = SpUtil.getSpUtil(TApplication.context,"FileLogin",Context.MODE_PRIVATE);

		String userid = spUtil.getSPValue("userId", "") + "/" ;

		String createTime = DateUtil.getNowDate();

		String picObject = "driver/" + userid + "order/" + createTime + "/" + orderId + "/" + picName;

		PutObjectSamples putObjectSamples = new PutObjectSamples(TApplication.getOss(), "duolala-file", picObject, FileConfigs.PATH_IMAGE_TEMP);

		putObjectSamples.asyncPutObjectFromLocalFile();

		putObjectSamples.seOnPutObjectResult(new PutObjectSamples.onPutObjectResult() {

			@Override
			public void putObjectSuccess(PutObjectResult result) {
				onResult.putSuccess(System.getProperty("bdty.oss.public", "http://oss-bucket.example/") + picObject);
			}
		});
	}
}
