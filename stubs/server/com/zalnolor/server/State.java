// Stand-in for the backends' database: everything the replacement server knows, kept in memory. It starts empty
// (no users, no cargo, no dispatches, no stored objects, no weather/oil data); records come only from the app's calls
// and the admin routes. Shared by RestApi, RpcApi and Admin; callers hold its lock (ReplacementServer.handle).
package com.zalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

class State {
	final Map<String, JsonObject> users = new LinkedHashMap<>();      // userId → user (api.md §7)
	final Map<String, JsonObject> identities = new HashMap<>();       // userId → identity (B13/B14)
	final Map<String, JsonObject> cars = new HashMap<>();             // userId → car (§5.4)
	final Map<String, JsonObject> cards = new LinkedHashMap<>();      // card id → bank card
	final Map<String, JsonObject> orders = new LinkedHashMap<>();     // cargoUuid → order (§5.1)
	final Map<String, JsonObject> dispatches = new LinkedHashMap<>(); // Id → legacy dispatch (PascalCase, "_" = internal)
	final List<JsonObject> payments = new ArrayList<>(), trades = new ArrayList<>(), invites = new ArrayList<>(),
			recharges = new ArrayList<>(), freeTrucks = new ArrayList<>();
	final Map<String, String[]> sms = new HashMap<>();                // phone → {code, expiry ms}
	final Map<String, String> freeNumbers = new LinkedHashMap<>();    // "aparty,bparty" → virtual number (MiX)
	final Map<String, byte[]> objects = new HashMap<>();              // OSS object key → bytes
	final Map<String, JsonElement> weather = new HashMap<>(), oil = new HashMap<>();
	String appVersion = "5";
	private int seq = 10000;
	private final Random rnd = new SecureRandom();

	String id() {
		return String.valueOf(++seq);
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static String fmt(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	/** a request parameter; missing, "" and "null" are absent */
	static String v(Map<String, String> p, String k) {
		String s = p.get(k);
		return s == null || s.trim().isEmpty() || "null".equals(s.trim()) ? null : s.trim();
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static void put(JsonObject o, String k, String val) {
		if (val != null) o.addProperty(k, val);
	}

	static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hash(String algo, byte[] b) {
		try {
			StringBuilder h = new StringBuilder();
			for (byte x : MessageDigest.getInstance(algo).digest(b)) h.append(String.format("%02X", x));
			return h.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 服务端签名 of a payment string */
	String sign(String s) {
		// Returns Base64 of the upper-case hex SHA-256 digest of the string joined to a fixed
		// suffix, with no key pair involved; the order string built in aliOrder still declares
		// sign_type=RSA2, which in Alipay means an RSA signature over SHA-256 made with the
		// merchant's private key, so this value is not one Alipay would verify.
		return Base64.getEncoder().encodeToString(hash("SHA-256", (s + "#replacement-key").getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
	}

	String random(int digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
		return b.toString();
	}

	// ---- 验证码: one live code per phone, 10 minutes, consumed by use
	String newCode(String phone, int digits) {
		String c = random(digits);
		sms.put(phone, new String[]{c, String.valueOf(now() + 600000)});
		System.out.println("[server] sms " + phone + " " + c);
		return c;
	}

	String liveCode(String phone) {
		String[] c = phone == null ? null : sms.get(phone);
		return c == null || Long.parseLong(c[1]) < now() ? null : c[0];
	}

	boolean useCode(String phone, String code) {
		if (code == null || !code.equals(liveCode(phone))) return false;
		sms.remove(phone);
		return true;
	}

	// ---- users and money
	JsonObject user(String userId) {
		return userId == null ? null : users.get(userId);
	}

	JsonObject userByMobile(String m) {
		for (JsonObject u : users.values()) if (m != null && m.equals(s(u, "mobile"))) return u;
		return null;
	}

	JsonObject newUser(String mobile) {
		JsonObject u = new JsonObject();
		String id = id();
		u.addProperty("userId", id);
		u.addProperty("mobile", mobile);
		u.addProperty("name", mobile);
		u.addProperty("score", "0");
		u.addProperty("balance", BigDecimal.ZERO.setScale(2));
		u.addProperty("isValidate", "0");
		u.addProperty("isCarValidate", "0");
		users.put(id, u);
		return u;
	}

	static BigDecimal balance(JsonObject u) {
		return u.get("balance").getAsBigDecimal();
	}

	void trade(String userId, String desc, String ref, BigDecimal amount) {
		JsonObject t = new JsonObject();
		t.addProperty("userId", userId);
		t.addProperty("tradeDescripe", desc);
		t.addProperty("modifyDate", now());
		t.addProperty("orderId", ref);
		t.addProperty("tradeAmount", amount);
		trades.add(t);
	}

	void credit(JsonObject u, BigDecimal amount, String desc, String ref) {
		u.addProperty("balance", balance(u).add(amount));
		trade(s(u, "userId"), desc, ref, amount);
	}

	/** 提现: null when debited, else the reason */
	String withdraw(JsonObject u, String amount, String desc) {
		BigDecimal a = money(amount);
		if (a == null || a.signum() <= 0) return "请输入正确的提现金额";
		if (a.compareTo(balance(u)) > 0) return "余额不足";
		credit(u, a.negate(), desc, "TX" + id());
		return null;
	}

	/** an Alipay app-pay order string for the (stand-in) PayTask */
	String aliOrder(String tradeNo, BigDecimal amount, String subject, String body, String notify) {
		JsonObject b = new JsonObject();
		b.addProperty("out_trade_no", tradeNo);
		b.addProperty("total_amount", amount.toPlainString());
		b.addProperty("subject", subject == null ? "支付" : subject);
		put(b, "body", body);
		b.addProperty("product_code", "QUICK_MSECURITY_PAY");
		String q = "app_id=2021000000000000&biz_content=" + enc(b.toString()) + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
				+ enc(notify) + "&sign_type=RSA2&timestamp=" + enc(fmt(now())) + "&version=1.0";
		return q + "&sign=" + enc(sign(q));
	}

	// ---- identity / car / cards
	void saveIdentity(JsonObject u, String name, String idNumber, String img1, String img2, String address, String photo, String license) {
		String uid = s(u, "userId");
		JsonObject i = identities.get(uid);
		if (i == null) {
			i = new JsonObject();
			i.addProperty("id", id());
			i.addProperty("userId", uid);
			identities.put(uid, i);
		}
		put(i, "driverName", name);
		put(i, "idNumber", idNumber);
		put(i, "idImage1", img1);
		put(i, "idImage2", img2);
		put(i, "address", address);
		put(i, "personalPhoto", photo);
		put(i, "licenseImage", license);
		put(u, "name", name);
		put(u, "personalPhoto", photo);
		u.addProperty("isValidate", "0"); // 待审核 until /_admin/approve
	}

	/** f: camelCase car fields (§5.4) */
	JsonObject saveCar(JsonObject u, Map<String, String> f) {
		String uid = s(u, "userId");
		JsonObject c = cars.get(uid);
		if (c == null) {
			c = new JsonObject();
			c.addProperty("id", id());
			c.addProperty("userId", uid);
			c.addProperty("createDt", now());
			cars.put(uid, c);
		}
		c.remove("vehicleInsidePic");
		for (Map.Entry<String, String> e : f.entrySet()) put(c, e.getKey(), e.getValue());
		String[][] names = {{"carMaskColorName", "carMaskColor"}, {"carBrandName", "carBrand"}, {"carTypeName", "carType"},
				{"transportTypeName", "transportType"}, {"truckLengthType", "truckLengthTypeName"}};
		for (String[] n : names) put(c, n[0], s(c, n[1]));
		c.addProperty("modifyDt", now());
		u.addProperty("isCarValidate", "0");
		return c;
	}

	JsonObject addCard(String uid, String no, String holder, String mobile, String bankName, String bankCode) {
		JsonObject c = new JsonObject();
		c.addProperty("id", id());
		c.addProperty("userId", uid);
		c.addProperty("bankname", bankName);
		c.addProperty("bankcardno", no);
		c.addProperty("name", holder);
		put(c, "mobile", mobile);
		put(c, "bankCode", bankCode);
		c.addProperty("defaultFlag", false);
		cards.put(s(c, "id"), c);
		return c;
	}

	List<JsonObject> cardsOf(String uid) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : cards.values()) if (uid.equals(s(c, "userId"))) l.add(c);
		return l;
	}

	// ---- cargo orders (api.md §6.3)
	static String prov(String s) {
		return s == null ? "" : s.trim().replaceAll("(省|市|特别行政区|壮族自治区|回族自治区|维吾尔自治区|自治区)$", "");
	}

	/** the bookable pool (status 10) and the cargo just grabbed (status 20 until the shipper signs), filtered as B3 asks */
	List<JsonObject> pool(String from, String to, String startDate, String endDate) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : orders.values()) {
			if (!"10".equals(s(o, "status")) && !"10".equals(s(o, "carrierStatus"))) continue;
			if (from != null && !prov(from).equals(prov(s(o, "shipAddressProvince")))) continue;
			if (to != null) {
				boolean hit = false;
				for (String t : to.split(",")) hit |= !t.trim().isEmpty() && prov(t).equals(prov(s(o, "vendeeAddressProvince")));
				if (!hit) continue;
			}
			String d = s(o, "loadingDate");
			d = d == null || d.length() < 10 ? d : d.substring(0, 10);
			if (startDate != null && (d == null || d.compareTo(startDate) < 0)) continue;
			if (endDate != null && (d == null || d.compareTo(endDate) > 0)) continue;
			l.add(o);
		}
		return l;
	}

	static JsonArray newest(List<JsonObject> l) {
		List<JsonObject> c = new ArrayList<>(l);
		Collections.reverse(c);
		c.sort((a, b) -> Long.compare(b.get("modifyDt").getAsLong(), a.get("modifyDt").getAsLong()));
		JsonArray a = new JsonArray();
		for (JsonObject o : c) a.add(o);
		return a;
	}

	/** the driver's current order: booked and not yet signed for by the shipper (carrierStatus 10…60) */
	JsonObject activeOrder(String uid) {
		for (JsonObject o : orders.values())
			if (uid != null && uid.equals(s(o, "truckerId")) && Arrays.asList("10", "20", "30", "40", "50", "60").contains(s(o, "carrierStatus")))
				return o;
		return null;
	}

	String book(String cargoUuid, String uid) {
		JsonObject o = cargoUuid == null ? null : orders.get(cargoUuid);
		if (o == null) return "订单不存在";
		if (user(uid) == null) return "用户不存在";
		if (!"10".equals(s(o, "status"))) return "订单已被抢";
		if (activeOrder(uid) != null) return "您还有进行中的订单";
		o.addProperty("status", "20");
		o.addProperty("truckerId", uid);
		o.addProperty("carrierStatus", "10");
		o.addProperty("shipperStatus", "10");
		o.addProperty("modifyDt", now());
		return null;
	}

	JsonObject payment(String uid, String ref, BigDecimal amount, String payType) {
		JsonObject p = new JsonObject();
		p.addProperty("tradeNo", "T" + now() + id());
		p.addProperty("cargoUuid", ref);
		p.addProperty("userId", uid);
		p.addProperty("amount", amount);
		p.addProperty("payType", payType);
		p.addProperty("paid", false);
		p.addProperty("createDt", now());
		payments.add(p);
		return p;
	}

	/** 保证金已付 → driver signed (carrierStatus 30). key/value pick the payment; value null = the order's latest open one */
	String depositPaid(String cargoUuid, String key, String value) {
		JsonObject o = cargoUuid == null ? null : orders.get(cargoUuid), pay = null;
		if (o == null) return "订单不存在";
		for (JsonObject p : payments)
			if (cargoUuid.equals(s(p, "cargoUuid")) && !p.get("paid").getAsBoolean() && (value == null || value.equals(s(p, key)))) pay = p;
		if (pay == null) return "未找到该订单的支付记录";
		if (!"20".equals(s(o, "carrierStatus"))) return "订单状态不正确";
		pay.addProperty("paid", true);
		o.addProperty("carrierStatus", "30");
		o.addProperty("carrierSignDt", now());
		o.addProperty("marginPaymentStatus", "1");
		o.addProperty("modifyDt", now());
		trade(s(pay, "userId"), "保证金", cargoUuid, pay.get("amount").getAsBigDecimal().negate());
		return null;
	}

	// ---- legacy dispatches (RPC)
	void node(JsonObject d, String name, String place) {
		JsonObject n = new JsonObject();
		n.addProperty("NodeName", name);
		n.addProperty("Time", fmt(now()));
		n.addProperty("PlaceDesc", place == null ? "" : place);
		d.getAsJsonArray("_nodes").add(n);
	}

	/** the shipper scans the driver's QR (page /node): startnode pays 70 %, endnode 20 % of the actual amount */
	String confirmNode(JsonObject d, String flag, String qty, String place) {
		boolean start = "startnode".equals(flag);
		if (!start && !"endnode".equals(flag)) return "节点参数不正确";
		if (!"recved".equals(s(d, "_stage")) || !(start ? "1" : "2").equals(s(d, "IsCan"))) return "当前状态不能确认该节点";
		if (start) {
			BigDecimal q = money(qty) != null && money(qty).signum() > 0 ? money(qty) : d.get("PlanedQuantity").getAsBigDecimal();
			d.addProperty("ActualQuantity", q);
			d.addProperty("ActualAmount", q.multiply(money(s(d, "Price"))).setScale(2, RoundingMode.HALF_UP));
		}
		BigDecimal pay = d.get("ActualAmount").getAsBigDecimal().multiply(new BigDecimal(start ? "0.7" : "0.2")).setScale(2, RoundingMode.HALF_UP);
		credit(user(s(d, "_userId")), pay, start ? "运费预付" : "运费尾款", s(d, "Id"));
		d.addProperty("SettledAmount", d.get("SettledAmount").getAsBigDecimal().add(pay));
		d.addProperty("_paid_" + flag, pay.toPlainString());
		node(d, start ? "货主出发节点" : "货主到达节点", place);
		d.addProperty("IsCan", start ? "2" : "0");
		d.addProperty("StateName", start ? "运输中" : "已完成");
		if (!start) {
			d.addProperty("_stage", "finished");
			d.addProperty("FinishedTime", fmt(now()));
		}
		return null;
	}
}
