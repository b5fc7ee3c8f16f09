// Stand-in for what other parties do in the real system (shippers, the platform, the SMS gateway, the release
// manager), for the Aliyun OSS bucket, the Baidu ApiStore weather/oil routes and the plain pages the app opens.
//
// Admin routes (GET or POST, params in query/form/JSON; JSON answers, HTTP 400 {"error"} on a refused action):
//   /_admin/cargo            a shipper publishes cargo. shipAddressProvince*, shipAddressCity, shipAddressArea, shipAddress,
//                            vendeeAddressProvince*, vendeeAddressCity, vendeeAddressArea, vendeeAddress, loadingDate,
//                            landingDate (yyyy-MM-dd[ HH:mm]), realFreight*, truckType, truckLength, cargoDesc,
//                            cargoType* cargoQuantity cargoVolume cargoPrice (or cargoList = JSON array), shipContact,
//                            shipContactPhone, vendeeContact, vendeeContactPhone; shipper: memberType 0 person (realName,
//                            mobile, idNumber, personalPhoto, idImage1, idImage2) | 1 company (companyName, companyLogoPic,
//                            legalPersonal, legalId, address, contracter, busLicLmage) → {"cargoUuid","order"}
//   /_admin/shipper-sign?cargoUuid=            carrierStatus 10 → 20, shipperStatus 20
//   /_admin/confirm-loading?cargoUuid=         40 → 50          /_admin/reject-loading?cargoUuid=&reason=  40 → 30
//   /_admin/sign-unload?cargoUuid=             60 → 70          /_admin/reject-unload?cargoUuid=&reason=   60 → 50
//   /_admin/settle?cargoUuid=                  80 → 90, driver balance += realFreight, trade 运费
//   /_admin/order?cargoUuid=                   {"order","payments"}
//   /_admin/user?userId= | mobile=             {"user","identity","car","cards","trades"}
//   /_admin/approve?userId=&kind=person|car    certification passed (isValidate / isCarValidate "1"); no kind = both
//   /_admin/credit?userId=&amount=             balance += amount, trade 充值
//   /_admin/sms?phone=                         {"phone","code"}: the live code user/sendSMS or GenerateVerifyCode made (or null)
//   /_admin/dispatch                           legacy 调度单 for a driver: userId*, GoodsName*, PlanedQuantity*, Price*,
//                                              SendPlaceMain*, ReceivePlaceMain*, other §5.6 keys (PayMethod 0|1, …) → {"Id"}
//   /_admin/version?version=                   what GetAppVersion reports (default 5 = current)
//   /_admin/push                               the frames the CXPush server received, each as its list of values
//   /_admin/weather?city=&json=                retData for a city;  /_admin/oil?prov=&json=  price data for a province
// Pages: /api/contract/agreement/carrier?cargoUuid=, /agreement?type=, /app.apk, /node?id=&nodeflag=startnode|endnode
// &Quantity=&PlaceDesc= (the shipper's scan page: confirms the node), /apistore/weatherservice/cityname?cityname=,
// /showapi_open_bus/oil_price/find?prov=; OSS objects at /duolala-file/<key> (PUT stores, GET serves).
package com.zalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static com.zalnolor.server.ReplacementServer.Reply;
import static com.zalnolor.server.State.*;

class Admin {
	static final String BUCKET = "duolala-file";
	private static final String[] ORDER_KEYS = {"shipAddressProvince", "shipAddressCity", "shipAddressArea", "shipAddress",
			"vendeeAddressProvince", "vendeeAddressCity", "vendeeAddressArea", "vendeeAddress", "loadingDate", "landingDate", "truckType",
			"truckLength", "cargoDesc", "shipContact", "shipContactPhone", "vendeeContact", "vendeeContactPhone", "memberType", "shipperId",
			"realName", "mobile", "idNumber", "personalPhoto", "idImage1", "idImage2", "companyName", "companyLogoPic", "legalPersonal",
			"legalId", "address", "contracter", "busLicLmage", "isNeedInvoice", "isNeedReceipt", "score", "creditLevel", "cargoList"};
	private static final Map<String, String> NEED = new HashMap<>();

	static {
		String[] n = {"shipper-sign", "10", "confirm-loading", "40", "reject-loading", "40", "sign-unload", "60", "reject-unload", "60", "settle", "80"};
		for (int i = 0; i < n.length; i += 2) NEED.put(n[i], n[i + 1]);
	}

	private final State st;

	Admin(State st) {
		this.st = st;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Reply bad(String why) {
		JsonObject o = new JsonObject();
		o.addProperty("error", why);
		return Reply.json(400, o);
	}

	private static Reply json(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : ReplacementServer.GSON.toJsonTree(kv[i + 1]));
		return Reply.json(200, o);
	}

	private static JsonArray arr(Collection<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) a.add(o);
		return a;
	}

	Reply route(String name, Map<String, String> p) {
		JsonObject u = st.user(v(p, "userId"));
		if (u == null && v(p, "mobile") != null && "user".equals(name)) u = st.userByMobile(v(p, "mobile"));
		switch (name) {
			case "cargo":
				return publish(p);
			case "order": {
				JsonObject o = st.orders.get(String.valueOf(v(p, "cargoUuid")));
				if (o == null) return bad("no such order");
				List<JsonObject> pays = new ArrayList<>();
				for (JsonObject x : st.payments) if (s(o, "cargoUuid").equals(s(x, "cargoUuid"))) pays.add(x);
				return json("order", o, "payments", arr(pays));
			}
			case "sms":
				return json("phone", v(p, "phone"), "code", st.liveCode(v(p, "phone")));
			case "version":
				if (v(p, "version") == null || !v(p, "version").matches("\\d+")) return bad("version must be an integer");
				st.appVersion = v(p, "version");
				return json("version", st.appVersion);
			case "weather":
			case "oil": {
				String key = String.valueOf("weather".equals(name) ? v(p, "city") : v(p, "prov"));
				("weather".equals(name) ? st.weather : st.oil).put(place(key), JsonParser.parseString(String.valueOf(v(p, "json"))));
				return json("stored", key);
			}
			default:
				break;
		}
		if (NEED.containsKey(name)) return move(name, p);
		if (u == null) return bad("no such user");
		String uid = s(u, "userId");
		switch (name) {
			case "user": {
				List<JsonObject> t = new ArrayList<>();
				for (JsonObject x : st.trades) if (uid.equals(s(x, "userId"))) t.add(x);
				return json("user", u, "identity", st.identities.get(uid), "car", st.cars.get(uid), "cards", arr(st.cardsOf(uid)), "trades", arr(t));
			}
			case "approve": {
				String kind = v(p, "kind");
				if ((kind == null || "person".equals(kind)) && !st.identities.containsKey(uid)) return bad("no personal certification saved");
				if ((kind == null || "car".equals(kind)) && !st.cars.containsKey(uid)) return bad("no car certification saved");
				if (kind == null || "person".equals(kind)) u.addProperty("isValidate", "1");
				if (kind == null || "car".equals(kind)) u.addProperty("isCarValidate", "1");
				return json("user", u);
			}
			case "credit": {
				BigDecimal a = money(v(p, "amount"));
				if (a == null || a.signum() <= 0) return bad("amount must be > 0");
				st.credit(u, a, "充值", "CZ" + st.id());
				return json("user", u);
			}
			case "dispatch":
				return dispatch(uid, p);
			default:
				return bad("no admin route " + name);
		}
	}

	/** the weather/oil key: as BaiduApiUtil strips it (市/省/自治区/行政区) */
	private static String place(String s) {
		return s.trim().replaceAll("(市|省|自治区|行政区)$", "");
	}

	private Reply publish(Map<String, String> p) {
		BigDecimal freight = money(v(p, "realFreight"));
		if (v(p, "shipAddressProvince") == null || v(p, "vendeeAddressProvince") == null) return bad("shipAddressProvince and vendeeAddressProvince are needed");
		if (freight == null || freight.signum() <= 0) return bad("realFreight must be > 0");
		if (v(p, "cargoList") == null && v(p, "cargoType") == null) return bad("cargoType (or cargoList) is needed");
		JsonObject o = new JsonObject();
		String id = st.id();
		o.addProperty("id", id);
		o.addProperty("cargoUuid", UUID.randomUUID().toString().replace("-", ""));
		for (String k : ORDER_KEYS) put(o, k, v(p, k));
		for (String k : new String[]{"shipAddressCity", "shipAddressArea", "shipAddress", "vendeeAddressCity", "vendeeAddressArea", "vendeeAddress"}) if (!o.has(k)) o.addProperty(k, "");
		if (!o.has("cargoList")) {
			JsonObject c = new JsonObject();
			for (String k : new String[]{"cargoType", "cargoQuantity", "cargoVolume", "cargoPrice"}) put(c, k, v(p, k));
			JsonArray a = new JsonArray();
			a.add(c);
			o.addProperty("cargoList", a.toString());
		} else if (!o.get("cargoList").getAsString().trim().startsWith("[")) return bad("cargoList must be a JSON array");
		if (!o.has("memberType")) o.addProperty("memberType", o.has("companyName") ? "1" : "0");
		put(o, "perName", s(o, "realName"));
		put(o, "perPhoto", s(o, "personalPhoto"));
		put(o, "comPhoto", s(o, "companyLogoPic"));
		o.addProperty("realFreight", freight);
		o.addProperty("status", "10");
		o.addProperty("loadingRejectStatus", "0");
		o.addProperty("unloadRejectStatus", "0");
		o.addProperty("createDt", now());
		o.addProperty("modifyDt", now());
		st.orders.put(s(o, "cargoUuid"), o);
		return json("cargoUuid", s(o, "cargoUuid"), "order", o);
	}

	/** the shipper's / platform's step on an order (api.md §6.3, the starred transitions) */
	private Reply move(String name, Map<String, String> p) {
		JsonObject o = st.orders.get(String.valueOf(v(p, "cargoUuid")));
		if (o == null) return bad("no such order");
		if (!NEED.get(name).equals(s(o, "carrierStatus"))) return bad(name + " needs carrierStatus " + NEED.get(name) + ", it is " + s(o, "carrierStatus"));
		String reason = v(p, "reason"), next;
		if (name.startsWith("reject") && reason == null) return bad("reason is needed");
		switch (name) {
			case "shipper-sign":
				o.addProperty("shipperStatus", "20");
				o.addProperty("shipperSignDt", now());
				next = "20";
				break;
			case "confirm-loading":
				o.addProperty("shipperLoadingDt", now());
				next = "50";
				break;
			case "reject-loading":
				o.addProperty("loadingRejectStatus", "1");
				o.addProperty("loadingRejectReason", reason);
				next = "30";
				break;
			case "sign-unload":
				o.addProperty("shipperUnloadDt", now());
				next = "70";
				break;
			case "reject-unload":
				o.addProperty("unloadRejectStatus", "1");
				o.addProperty("unloadRejectReason", reason);
				next = "50";
				break;
			default: // settle
				JsonObject d = st.user(s(o, "truckerId"));
				if (d == null) return bad("the order's driver is unknown");
				st.credit(d, o.get("realFreight").getAsBigDecimal(), "运费", s(o, "cargoUuid"));
				o.addProperty("freightPaymentStatus", "1");
				next = "90";
		}
		o.addProperty("carrierStatus", next);
		o.addProperty("modifyDt", now());
		return json("order", o);
	}

	private Reply dispatch(String uid, Map<String, String> p) {
		BigDecimal q = money(v(p, "PlanedQuantity")), price = money(v(p, "Price"));
		if (q == null || price == null || q.signum() <= 0 || price.signum() <= 0) return bad("PlanedQuantity and Price must be > 0");
		if (v(p, "GoodsName") == null || v(p, "SendPlaceMain") == null || v(p, "ReceivePlaceMain") == null)
			return bad("GoodsName, SendPlaceMain and ReceivePlaceMain are needed");
		JsonObject d = new JsonObject();
		String id = st.id();
		for (Map.Entry<String, String> e : p.entrySet())
			if (Character.isUpperCase(e.getKey().charAt(0)) && v(p, e.getKey()) != null) d.addProperty(e.getKey(), v(p, e.getKey()));
		d.addProperty("Id", id);
		d.addProperty("DisplayId", "DD" + id);
		d.addProperty("PlanedQuantity", q);
		d.addProperty("Quantity", q);
		d.addProperty("Price", price.toPlainString());
		d.addProperty("PlanedAmount", q.multiply(price).setScale(2, java.math.RoundingMode.HALF_UP));
		d.addProperty("ActualQuantity", BigDecimal.ZERO);
		d.addProperty("ActualAmount", BigDecimal.ZERO);
		d.addProperty("SettledAmount", BigDecimal.ZERO);
		d.addProperty("PayMethod", "0".equals(v(p, "PayMethod")) ? 0 : 1);
		d.addProperty("CarId", st.cars.containsKey(uid) ? Integer.parseInt(s(st.cars.get(uid), "id")) : 0);
		if (!d.has("MeasureUnitName")) d.addProperty("MeasureUnitName", "吨");
		if (!d.has("PlanedTime")) d.addProperty("PlanedTime", fmt(now()));
		d.addProperty("PulishTime", fmt(now()));
		d.addProperty("StateName", "待确认");
		d.addProperty("IsCan", "0");
		d.addProperty("_userId", uid);
		d.addProperty("_stage", "toRecv");
		d.add("_nodes", new JsonArray());
		st.dispatches.put(id, d);
		return json("Id", id);
	}

	// ---- pages and outside services
	private static Reply page(int status, String title, String body) {
		Reply r = Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>");
		return new Reply(status, r.type, r.body);
	}

	/** null = not a page path */
	Reply page(String path, Map<String, String> p) {
		switch (path) {
			case "/api/contract/agreement/carrier": {
				JsonObject o = st.orders.get(String.valueOf(v(p, "cargoUuid")));
				if (o == null) return page(404, "货物运输合同", "<p>订单不存在</p>");
				JsonObject d = st.user(s(o, "truckerId"));
				StringBuilder cargo = new StringBuilder();
				for (JsonElement e : JsonParser.parseString(s(o, "cargoList")).getAsJsonArray())
					cargo.append(esc(s(e.getAsJsonObject(), "cargoType"))).append(" ").append(esc(s(e.getAsJsonObject(), "cargoQuantity"))).append("吨 ");
				return page(200, "货物运输合同", "<p>订单号: " + esc(s(o, "cargoUuid")) + "</p><p>托运方: "
						+ esc("1".equals(s(o, "memberType")) ? s(o, "companyName") : s(o, "realName")) + "</p><p>承运方: " + esc(d == null ? "(未接单)" : s(d, "name"))
						+ "</p><p>起运地: " + esc(s(o, "shipAddressProvince") + s(o, "shipAddressCity") + s(o, "shipAddressArea")) + esc(s(o, "shipAddress"))
						+ "</p><p>目的地: " + esc(s(o, "vendeeAddressProvince") + s(o, "vendeeAddressCity") + s(o, "vendeeAddressArea")) + esc(s(o, "vendeeAddress"))
						+ "</p><p>货物: " + cargo + "</p><p>装货日期: " + esc(s(o, "loadingDate")) + "</p><p>运费: ¥" + s(o, "realFreight")
						+ "</p><p>承运方签约时支付保证金,完成运输并寄回回单后由平台结算运费。</p>");
			}
			case "/agreement":
				return page(200, "用户注册协议", "<p>协议类型: " + esc(v(p, "type")) + "</p><p>用户注册即表示同意本平台的服务条款与隐私政策。</p>");
			case "/node": {
				JsonObject d = st.dispatches.get(String.valueOf(v(p, "id")));
				String e = d == null ? "调度单不存在" : st.confirmNode(d, v(p, "nodeflag"), v(p, "Quantity"), v(p, "PlaceDesc"));
				return e != null ? page(400, "节点确认", "<p>" + esc(e) + "</p>")
						: page(200, "节点确认", "<p>调度单 " + esc(s(d, "DisplayId")) + " 已确认, 支付 ¥" + s(d, "_paid_" + v(p, "nodeflag")) + "</p>");
			}
			case "/app.apk":
				return new Reply(200, "application/vnd.android.package-archive", ("APK versionCode=" + st.appVersion).getBytes(StandardCharsets.UTF_8));
			case "/apistore/weatherservice/cityname": {
				JsonElement w = st.weather.get(place(String.valueOf(v(p, "cityname"))));
				JsonObject j = new JsonObject();
				j.addProperty("errNum", w == null ? -1 : 0);
				j.addProperty("errMsg", w == null ? "城市不存在" : "success");
				if (w != null) j.add("retData", w);
				return Reply.json(200, j);
			}
			case "/showapi_open_bus/oil_price/find": {
				JsonElement w = st.oil.get(place(String.valueOf(v(p, "prov"))));
				JsonObject j = new JsonObject();
				j.addProperty("showapi_res_code", w == null ? -1 : 0);
				j.addProperty("showapi_res_error", w == null ? "省份不存在" : "");
				if (w != null) j.add("showapi_res_body", w);
				return Reply.json(200, j);
			}
			default:
				return null;
		}
	}

	/** OSS, path style (the SDK addresses an IP endpoint as http://host:port/bucket/key): PUT stores, GET serves */
	Reply oss(String method, String key, byte[] body) {
		if ("PUT".equals(method)) st.objects.put(key, body);
		else body = st.objects.get(key);
		// A missing key gets 404 with an empty body here, while OSS sends an XML error with the
		// code NoSuchKey.
		if (body == null) return new Reply(404, "application/xml", new byte[0]);
		// A GET is always served as image/jpeg whatever was uploaded, while OSS returns the
		// Content-Type given at upload.
		Reply r = new Reply(200, "PUT".equals(method) ? "application/xml" : "image/jpeg", "PUT".equals(method) ? new byte[0] : body);
		r.headers.put("ETag", "\"" + hash("MD5", body) + "\"");
		return r;
	}
}
