/*
 * Form-POST helper. post makes a blocking UTF-8 form request and returns the body. The two
 * doPostJava variants run it on a shared cached pool and hand the listener either the raw text or
 * a Gson-parsed model on the main thread. Every exception, including a non-200 status and parse
 * errors, goes to onError instead.
 */
package com.zalnolor.baseproject.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新接口：表单 POST 到 REST 地址 + path，后台线程请求，主线程回调
 */
public class HttpUtils {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 回调原始返回文本
	 */
	public static void doPostJava(Context context, final String path, final HttpCallbackStringListener listener,
								  final Map<String, Object> params) {
		// Handler on the main looper, so listener callbacks run on the UI thread whatever thread
		// called this.
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Fixed at 20000 ms for both the connect and read timeouts.
					final String body = post(baseUrl() + path, params, 20000);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(body);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(e);
						}
					});
				}
			}
		});
	}

	/**
	 * 用 Gson 把返回文本解析成 cls 后回调（业务 code 非 200 也走 onFinish）
	 */
	public static <T> void doPostJava(Context context, final String path, final HttpCallbackModelListener<T> listener,
									  final Map<String, Object> params, final Class<T> cls) {
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A body that does not fit cls throws and reaches onError, while an empty body
					// gives a null model.
					final T model = new Gson().fromJson(post(baseUrl() + path, params, 20000), cls);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(model);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(e);
						}
					});
				}
			}
		});
	}

	private static String baseUrl() {
		// The base can be overridden with the bdty.rest.base system property. The path is appended
		// directly, with no separator added.
		return System.getProperty("bdty.rest.base", "http://srv.app-backend.example/");
	}

	/**
	 * 同步表单 POST（UTF-8），null 值按空串发送；HTTP 状态非 200 时抛出 IOException
	 */
	public static String post(String url, Map<String, Object> params, int timeout) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Joins pairs with &: {a=1, b=null} gives a=1&b=, in the map's iteration order.
			if (form.length() > 0) {
				form.append('&');
			}
			Object value = entry.getValue();
			// URL-encodes keys and values in UTF-8, so a space becomes + and Chinese text becomes
			// percent-encoded bytes.
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
		}
		byte[] out = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length streaming sends the encoded byte count as Content-Length instead of
			// buffering the body.
			conn.setFixedLengthStreamingMode(out.length);
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();
			int code = conn.getResponseCode();
			// Throws any status other than 200, other 2xx codes included, as an IOException
			// carrying the code and URL.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + url);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads in 4 KB chunks until the end of the stream, then decodes the whole body as
			// UTF-8, so multi-byte characters split across chunks stay intact.
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			// Disconnect runs both on success and on every exception.
			conn.disconnect();
		}
	}
}
