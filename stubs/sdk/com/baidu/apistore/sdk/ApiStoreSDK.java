// Stand-in for the Baidu API Store SDK's ApiStoreSDK (not served by any registry here): execute() makes the real
// HTTP request, with the url's host replaced by the setting bdty.apistore.host (default "http://apis.baidu.com"),
// the parameters in the query and the api key in the "apikey" header; the callbacks run on the main thread.
package com.baidu.apistore.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.apistore.sdk.network.Parameters;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ApiStoreSDK {
	private static String sApiKey;

	public static void init(Context context, String apiKey) {
		sApiKey = apiKey;
	}

	public static void execute(final String url, final String method, final Parameters params, final ApiCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String body = null;
				Exception error = null;
				try {
					StringBuilder target = new StringBuilder(System.getProperty("bdty.apistore.host", "http://apis.baidu.com"));
					target.append(new URL(url).getFile());
					char sep = target.indexOf("?") < 0 ? '?' : '&';
					for (Map.Entry<String, String> e : params.entrySet()) {
						target.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue(), "UTF-8"));
						sep = '&';
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target.toString()).openConnection();
					conn.setRequestMethod(method);
					conn.setRequestProperty("apikey", sApiKey);
					status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; in != null && (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
					}
					body = out.toString("UTF-8");
					conn.disconnect();
				} catch (Exception e) {
					error = e;
				}
				final int fStatus = status;
				final String fBody = body;
				final Exception fError = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (fError == null && fStatus >= 200 && fStatus < 300) {
							callBack.onSuccess(fStatus, fBody);
						} else {
							callBack.onError(fStatus, fBody, fError);
						}
						callBack.onComplete();
					}
				});
			}
		}).start();
	}
}
