// Stand-in for the app's servers, which cannot be reached here: one process on 127.0.0.1 that serves the REST backend
// (RestApi, "/<path>"), the older RPC backend (RpcApi, "/v2"), the other parties' actions (Admin, "/_admin/…"), the
// Aliyun OSS bucket ("/duolala-file/<key>"), the Baidu ApiStore routes, the contract/agreement/node pages, the APK
// download, and the CXPush WebSocket server (PushServer, own port). State in memory (State), no canned answers.
// Run on its own: java -Dbdty.server.port=8080 com.zalnolor.server.ReplacementServer
package com.zalnolor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ReplacementServer {
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	final State state = new State();
	private HttpServer http;
	private PushServer push;
	private RestApi rest;
	private RpcApi rpc;
	private Admin admin;

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(int status, JsonElement j) {
			return new Reply(status, "application/json; charset=utf-8", GSON.toJson(j).getBytes(StandardCharsets.UTF_8));
		}

		static Reply html(String h) {
			return new Reply(200, "text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** port 0 = a free port */
	public static ReplacementServer start(int port) {
		ReplacementServer s = new ReplacementServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		s.rest = new RestApi(s.state, s.base());
		s.rpc = new RpcApi(s.state, s.base());
		s.admin = new Admin(s.state);
		s.push = PushServer.open();
		s.http.createContext("/", s::handle);
		s.http.setExecutor(Executors.newCachedThreadPool());
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String base() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** the system properties that point the app at this server */
	public Map<String, String> appProperties() {
		String b = base(), host = b.substring(0, b.length() - 1);
		Map<String, String> m = new LinkedHashMap<>();
		m.put("bdty.rest.base", b);
		m.put("bdty.rpc.base", b + "v2?");
		m.put("bdty.contract.url", b + "api/contract/agreement/carrier?cargoUuid=");
		m.put("bdty.oss.endpoint", host);
		m.put("bdty.oss.public", b + Admin.BUCKET + "/");
		m.put("bdty.apistore.host", host);
		m.put("bdty.cxpush.uri", "http://127.0.0.1:" + push.getPort());
		return m;
	}

	public void pointAppHere() {
		for (Map.Entry<String, String> e : appProperties().entrySet()) System.setProperty(e.getKey(), e.getValue());
	}

	public static void main(String[] args) throws InterruptedException {
		ReplacementServer s = start(Integer.parseInt(System.getProperty("bdty.server.port", "8080")));
		System.out.println("Replacement server at " + s.base() + " (push ws on port " + s.push.getPort() + ")");
		System.out.println("Point the app at it with:");
		for (Map.Entry<String, String> e : s.appProperties().entrySet()) System.out.println("  -D" + e.getKey() + "=" + e.getValue());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply r;
		String method = ex.getRequestMethod();
		try {
			byte[] body = readAll(ex.getRequestBody());
			Map<String, String> p = new LinkedHashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			if ("POST".equals(method)) form(new String(body, StandardCharsets.UTF_8), p);
			synchronized (state) {
				r = route(method, ex.getRequestURI().getPath(), p, body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JsonObject o = new JsonObject();
			o.addProperty("error", String.valueOf(e));
			r = Reply.json(500, o);
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		if (r.body.length > 0) ex.getResponseBody().write(r.body);
		ex.close();
	}

	private Reply route(String method, String path, Map<String, String> p, byte[] body) {
		if (path.startsWith("/" + Admin.BUCKET + "/")) return admin.oss(method, path.substring(Admin.BUCKET.length() + 2), body);
		if (path.equals("/v2") || path.equals("/v2/")) return Reply.json(200, rpc.call(p));
		if (path.equals("/_admin/push")) return Reply.json(200, GSON.toJsonTree(new java.util.ArrayList<>(push.received())));
		if (path.startsWith("/_admin/")) return admin.route(path.substring(8), p);
		Reply r = admin.page(path, p);
		if (r != null) return r;
		JsonObject j = rest.call(path.substring(1), p);
		if (j != null) return Reply.json(200, j);
		JsonObject o = new JsonObject();
		o.addProperty("error", "no route " + path);
		return Reply.json(404, o);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** a query string or form body, into p (later wins) */
	private static void form(String s, Map<String, String> p) throws IOException {
		if (s == null) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (kv.isEmpty()) continue;
			p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}
}
