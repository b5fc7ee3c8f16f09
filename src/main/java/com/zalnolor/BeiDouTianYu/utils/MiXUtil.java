/*
 * Builds and sends GET requests for the MiX API. Subclasses supply the method name and business
 * parameters, generalParams merges them with the common ones, getParams turns the map into a query
 * string, and getJsonByInternet fetches the response body. Joining the URL and the query string is
 * left to the caller.
 */
package com.zalnolor.BeiDouTianYu.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 隐私号（MiX）接口：子类给出方法名和业务参数，这里加上公共参数、拼查询串并发起 GET
 */
public abstract class MiXUtil {

	/** 业务参数 */
	protected abstract HashMap<String, String> getStringParams();

	/** 接口方法名 */
	protected abstract String getMethod();

	/** 公共参数（method、timestamp）加上业务参数 */
	public HashMap<String, String> generalParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("method", getMethod());
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		// Added last, so a business key named method or timestamp replaces the common value.
		params.putAll(getStringParams());
		return params;
	}

	/** k1=v1&k2=v2，值做 UTF-8 编码，null 记为空 */
	public String getParams(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			// HashMap iteration order is unspecified, so the parameter order in the query string
			// can differ between calls.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				// Only values are encoded; keys go in as they are. Example: {name: "a b"} gives
				// name=a+b.
				sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/** 阻塞的 GET 请求，返回响应正文，失败返回 null */
	public String getJsonByInternet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			// Blocks for up to 20 s to connect plus 20 s per read, so it cannot run on Android's
			// main thread. An HTTP error status makes getInputStream throw, and the method then
			// returns null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
