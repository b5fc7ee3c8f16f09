/*
 * Downloads an APK on a new thread into one fixed file, update.apk under
 * FileConfigs.PATH_DOWNLOAD, and posts progress and completion to DownListener through a
 * main-looper Handler. setDownListener must come first, because the posted callbacks call the
 * listener directly. installApk hands that same file to the system installer, so it belongs after
 * downLoadOver.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalnolor.baseproject.config.FileConfigs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK（回调在主线程）并调用系统安装
 */
public class UpdateApkUtil {

	private Context context;
	private DownListener downListener;
	private File apkFile = new File(FileConfigs.PATH_DOWNLOAD, "update.apk");
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateApkUtil(Context context) {
		this.context = context;
	}

	public void setDownListener(DownListener downListener) {
		this.downListener = downListener;
	}

	public void startDownLoading(final String apkUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					// getContentLength is -1 when the server sends no length, and that value
					// reaches progress() unchanged as length.
					final int total = conn.getContentLength();
					apkFile.getParentFile().mkdirs();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);
					byte[] buf = new byte[8192];
					int n;
					int done = 0;
					while ((n = is.read(buf)) != -1) {
						fos.write(buf, 0, n);
						done += n;
						// The count is copied into a final local so that each posted Runnable
						// reports its own chunk, for example 8192 and then 16384.
						final int progress = done;
						handler.post(new Runnable() {
							@Override
							public void run() {
								downListener.progress(progress, total);
							}
						});
					}
					fos.close();
					is.close();
					conn.disconnect();
					handler.post(new Runnable() {
						@Override
						public void run() {
							downListener.downLoadOver();
						}
					});
				} catch (Exception e) {
					// Any failure ends the thread after the stack trace is printed, and
					// downLoadOver is then never posted.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 打开系统安装界面
	 */
	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the start succeed from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public interface DownListener {
		void progress(int progress, int length);

		void downLoadOver();
	}
}
