// Stand-in for the CXPush server that CXPushService talks to (api.md §9.5): a plain WebSocket server on 127.0.0.1
// that parses the client's frames "*N#len#value#…" and acknowledges them in the same protocol: UP_LOGIN_REQ with
// DOWN_COMM_ACK result 2 (echoing the login MsgSN), UP_PLUSE_REQ with DOWN_COMM_ACK, DOWN_CMD_TO_TERMINAL_REQ with
// UP_CMD_TO_TERMINAL_ACK result 0 (sent). It commands no real machine.
package com.zalnolor.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {
	private final CountDownLatch started = new CountDownLatch(1);
	private final List<List<String>> received = Collections.synchronizedList(new ArrayList<List<String>>());
	private long sn = System.currentTimeMillis();

	private PushServer() {
		super(new InetSocketAddress("127.0.0.1", 0));
	}

	static PushServer open() {
		PushServer s = new PushServer();
		s.start();
		try {
			s.started.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return s;
	}

	/** the frames received so far, each as its list of values */
	public List<List<String>> received() {
		return received;
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		if (conn == null) started.countDown();
	}

	@Override
	public void onMessage(WebSocket conn, String text) {
		List<String> f = parse(text);
		if (f.size() < 4) return;
		received.add(f);
		String id = f.get(0);
		if ("UP_LOGIN_REQ".equals(id))
			conn.send(frame("DOWN_COMM_ACK", next(), "0", f.get(2), id, f.get(1), f.size() > 4 && !f.get(4).isEmpty() ? "2" : "0"));
		else if ("UP_PLUSE_REQ".equals(id))
			conn.send(frame("DOWN_COMM_ACK", next(), "0", f.get(2), id, f.get(1), "1"));
		else if ("DOWN_CMD_TO_TERMINAL_REQ".equals(id) && f.size() >= 7)
			conn.send(frame("UP_CMD_TO_TERMINAL_ACK", next(), f.get(3), f.get(2), f.get(4), f.get(5), f.get(6), f.get(1), "0"));
	}

	private synchronized String next() {
		return String.valueOf(++sn);
	}

	/** the client's encoding: len = String.length() */
	static List<String> parse(String t) {
		List<String> out = new ArrayList<>();
		if (!t.startsWith("*")) return out;
		try {
			int i = t.indexOf('#'), n = Integer.parseInt(t.substring(1, i));
			for (int k = 0; k < n; k++) {
				int j = t.indexOf('#', i + 1), len = Integer.parseInt(t.substring(i + 1, j));
				out.add(t.substring(j + 1, j + 1 + len));
				i = j + 1 + len;
			}
		} catch (RuntimeException e) {
			out.clear();
		}
		return out;
	}

	/** the client's decoder counts each CJK char (U+4E00–U+9FA5) as 2 */
	static String frame(String... values) {
		StringBuilder b = new StringBuilder("*").append(values.length).append('#');
		for (String v : values) {
			int len = v.length();
			for (char c : v.toCharArray()) if (c >= '\u4e00' && c <= '\u9fa5') len++;
			b.append(len).append('#').append(v).append('#');
		}
		return b.toString();
	}
}
