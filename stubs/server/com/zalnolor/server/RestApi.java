// Stand-in for the app's REST backend (api.md §3, "style b": the HttpUtils.doPostJava paths B1-B30). Every answer is
// HTTP 200 + {"code":200|400,"msg":"…","response":{"cont":…,"list":[…]}} (400 = business error, msg says why),
// built from State; the order flow follows api.md §6.3, the wallet §7.8.
package com.zalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.*;

import static com.zalnolor.server.State.*;

class RestApi {
	/** 字典 (B24): typeDesc → "enum_code:enum_value,…" */
	static final Map<String, String> DICTS = new HashMap<>();

	static {
		DICTS.put("licenseColor", "1:黄色,2:蓝色,3:黑色,4:白色,5:绿色");
		DICTS.put("truckBrand", "1:解放,2:东风,3:重汽,4:陕汽,5:福田,6:江淮");
		DICTS.put("truckType", "1:厢式,2:平板,3:高栏,4:冷藏,5:自卸,6:集装箱");
		DICTS.put("truckLength", "1:4.2米,2:6.8米,3:7.6米,4:9.6米,5:13米,6:17.5米");
		DICTS.put("transportType", "1:普通货运,2:冷链运输,3:危险品运输,4:大件运输");
		DICTS.put("bankList", "SPDB:浦发银行,ICBC:工商银行,ABC:农业银行,BOC:中国银行,CCB:建设银行,CMB:招商银行");
		DICTS.put("privateBankList", "ICBC:工商银行,ABC:农业银行,BOC:中国银行,CCB:建设银行,CMB:招商银行,COMM:交通银行,SPDB:浦发银行");
	}

	static final String PUFA_NOTIFY = "http://srv.payment.example/order/pay/pufaNotify";
	private static final String[] CAR_KEYS = {"carMask", "vehicleLicense", "licensePic", "vehicleFrontPic", "vehicleBackPic", "vehicle45Pic",
			"carMaskColor", "carBrand", "carType", "truckLengthTypeName", "transportType", "carTonnage", "carLength", "carWidth", "carHeight"};
	private final State st;
	private final String base;

	RestApi(State st, String base) {
		this.st = st;
		this.base = base;
	}

	static JsonObject env(int code, String msg, JsonElement cont, JsonArray list) {
		JsonObject r = new JsonObject(), e = new JsonObject();
		r.add("cont", cont == null ? JsonNull.INSTANCE : cont);
		r.add("list", list == null ? new JsonArray() : list);
		e.addProperty("code", code);
		e.addProperty("msg", msg);
		e.add("response", r);
		return e;
	}

	private static JsonObject ok(String msg, JsonElement cont) {
		return env(200, msg, cont, null);
	}

	private static JsonObject list(JsonArray l) {
		return env(200, "成功", null, l);
	}

	private static JsonObject err(String msg) {
		return env(400, msg, null, null);
	}

	private static JsonObject done(String error, String okMsg) {
		return error == null ? ok(okMsg, null) : err(error);
	}

	static JsonArray dict(String typeDesc, String codeKey, String valueKey) {
		String d = typeDesc == null ? null : DICTS.get(typeDesc);
		if (d == null) return null;
		JsonArray a = new JsonArray();
		for (String kv : d.split(",")) {
			JsonObject o = new JsonObject();
			o.addProperty(codeKey, kv.substring(0, kv.indexOf(':')));
			o.addProperty(valueKey, kv.substring(kv.indexOf(':') + 1));
			a.add(o);
		}
		return a;
	}

	/** null = unknown path */
	JsonObject call(String path, Map<String, String> p) {
		String uid = v(p, "userId");
		JsonObject u = st.user(uid), o = st.orders.get(String.valueOf(v(p, "cargoUuid")));
		switch (path) {
			case "user/sendSMS": {
				String ph = v(p, "phone");
				if (ph == null || !ph.matches("1\\d{10}")) return err("手机号不正确");
				st.newCode(ph, 6);
				return ok("发送成功", null);
			}
			case "user/busUserLogin": {
				String m = v(p, "mobile");
				if (!st.useCode(m, v(p, "verifyCode"))) return err("验证码错误或已失效");
				JsonObject x = st.userByMobile(m);
				return ok("登录成功", new JsonPrimitive(s(x == null ? st.newUser(m) : x, "userId")));
			}
			case "api/trucker/order":
				return list(newest(st.pool(v(p, "loadingAddr"), v(p, "unloadAddr"), v(p, "startDate"), v(p, "endDate"))));
			case "api/trucker/order/detail":
				return o == null ? err("订单不存在") : ok("成功", o);
			case "api/trucker/order/booking":
				return done(st.book(v(p, "cargoUuid"), v(p, "trackerId")), "抢单成功");
			case "api/trucker/order/cancel-booking":
				if (o == null) return err("订单不存在");
				if (!"10".equals(s(o, "carrierStatus"))) return err("货主已签约,不能取消");
				o.remove("truckerId");
				o.remove("carrierStatus");
				o.remove("shipperStatus");
				o.addProperty("status", "10");
				o.addProperty("modifyDt", now());
				return ok("取消成功", null);
			case "api/trucker/order/carrier/status": {
				if (u == null) return err("用户不存在");
				List<JsonObject> l = new ArrayList<>();
				for (JsonObject x : st.orders.values())
					if (uid != null && uid.equals(s(x, "truckerId")) && String.valueOf(v(p, "status")).equals(s(x, "carrierStatus"))) l.add(x);
				return list(newest(l));
			}
			case "api/trucker/order/loading":
				return step(o, v(p, "loadingReceiptPic"), "30", "40", "loadingReceiptPic", "carrierLoadingDt", "loadingRejectStatus", "装车确认成功");
			case "api/trucker/order/unload":
				return step(o, v(p, "unloadReceiptPic"), "50", "60", "unloadReceiptPic", "carrierUnloadDt", "unloadRejectStatus", "卸车确认成功");
			case "api/trucker/order/status":
				return ok("成功", st.activeOrder(uid));
			case "api/trucker/order/receipt":
				if (o == null) return err("订单不存在");
				if (!"70".equals(s(o, "carrierStatus")) || !String.valueOf(v(p, "trucker_id")).equals(s(o, "truckerId"))) return err("订单状态不正确");
				if (v(p, "express_name") == null || v(p, "express_number") == null) return err("请填写快递信息");
				o.addProperty("expressName", v(p, "express_name"));
				o.addProperty("expressNumber", v(p, "express_number"));
				o.addProperty("carrierStatus", "80");
				o.addProperty("modifyDt", now());
				return ok("提交成功", null);
			case "order/pay":
				return pay(p, u);
			case "order/verfityWxPayResult":
				return done(st.depositPaid(v(p, "cargoUuid"), "tradeNo", v(p, "tradeNo")), "签约成功");
			case "order/pay/verfityPayResult":
				return done(st.depositPaid(v(p, "orderId"), "tradeNo", v(p, "outTradeNo")), "签约成功");
			case "order/verfityPufaPayResult":
				return done(v(p, "termSsn") == null ? "支付流水号不能为空" : st.depositPaid(v(p, "cargoUuid"), "termSsn", v(p, "termSsn")), "签约成功");
			default:
				break;
		}
		if (!isUserPath(path)) return cards(path, p);
		if (u == null) return err("用户不存在");
		switch (path) {
			case "busUser/userInfo": {
				JsonObject c = new JsonObject();
				for (String k : new String[]{"personalPhoto", "name", "score", "balance", "isValidate", "isCarValidate", "alipayUsername", "alipayRealname"})
					if (u.has(k)) c.add(k, u.get(k));
				return ok("成功", c);
			}
			case "busUser/driverInfo":
				return ok("成功", st.identities.get(uid));
			case "busUser/save":
				if (v(p, "driverName") == null || v(p, "idNumber") == null || v(p, "idImage1") == null || v(p, "idImage2") == null)
					return err("请完善个人信息");
				st.saveIdentity(u, v(p, "driverName"), v(p, "idNumber"), v(p, "idImage1"), v(p, "idImage2"), v(p, "address"), v(p, "personalPhoto"), null);
				return ok("提交成功,等待审核", null);
			case "shipperApi/getUserBalance":
				return ok("成功", u.get("balance"));
			case "order/aliWithdrawals":
				if (v(p, "payeeAccount") == null || v(p, "payerRealName") == null) return err("请先绑定支付宝");
				return done(st.withdraw(u, v(p, "payAmount"), "提现"), "提现申请已提交");
			case "lakala/agentPay":
				if (v(p, "bankCardNo") == null || v(p, "name") == null) return err("请先绑定银行卡");
				return done(st.withdraw(u, v(p, "payAmount"), "银行卡提现"), "提现申请已提交");
			case "carrier/usual/boundAlipay":
				if (v(p, "alipayUsername") == null || v(p, "alipayRealname") == null) return err("请填写支付宝账号和真实姓名");
				u.addProperty("alipayUsername", v(p, "alipayUsername"));
				u.addProperty("alipayRealname", v(p, "alipayRealname"));
				return ok("绑定成功", null);
			case "shipperApi/getCarInfo": {
				JsonObject c = st.cars.get(uid);
				return ok("成功", c == null ? new JsonObject() : c);
			}
			case "shipperApi/saveCarInfo": {
				Map<String, String> f = new LinkedHashMap<>();
				for (String k : CAR_KEYS) {
					if (v(p, k) == null) return err("请完善车辆信息");
					f.put(k, v(p, k));
				}
				f.put("vehicleInsidePic", v(p, "vehicleInsidePic"));
				st.saveCar(u, f);
				return ok("提交成功,等待审核", null);
			}
			case "trade/query": {
				JsonArray a = new JsonArray();
				for (int i = st.trades.size() - 1; i >= 0; i--) if (uid.equals(s(st.trades.get(i), "userId"))) a.add(st.trades.get(i));
				return list(a);
			}
			case "lakala/queryBankCardList": {
				JsonArray a = new JsonArray();
				for (JsonObject c : st.cardsOf(uid)) a.add(c);
				return list(a);
			}
			case "lakala/bindBankCard": {
				String no = v(p, "bankCardNo");
				if (no == null || !no.matches("\\d{12,19}") || v(p, "name") == null || v(p, "mobile") == null || v(p, "bankName") == null)
					return err("请填写正确的银行卡信息");
				for (JsonObject c : st.cardsOf(uid)) if (no.equals(s(c, "bankcardno"))) return err("该银行卡已绑定");
				st.addCard(uid, no, v(p, "name"), v(p, "mobile"), v(p, "bankName"), v(p, "bankCode"));
				return ok("绑定成功", null);
			}
			default:
				return null;
		}
	}

	private static boolean isUserPath(String path) {
		return Arrays.asList("busUser/userInfo", "busUser/driverInfo", "busUser/save", "shipperApi/getUserBalance", "order/aliWithdrawals",
				"lakala/agentPay", "carrier/usual/boundAlipay", "shipperApi/getCarInfo", "shipperApi/saveCarInfo", "trade/query",
				"lakala/queryBankCardList", "lakala/bindBankCard").contains(path);
	}

	/** paths keyed by something other than the user id */
	private JsonObject cards(String path, Map<String, String> p) {
		JsonObject c = st.cards.get(String.valueOf(v(p, "id")));
		switch (path) {
			case "shipperApi/getParameterList": {
				JsonArray a = dict(v(p, "typeDesc"), "enum_code", "enum_value");
				return a == null ? err("参数类型不存在") : list(a);
			}
			case "lakala/queryBankCard":
				return c == null ? err("银行卡不存在") : ok("成功", c);
			case "lakala/cacelBankCard":
				if (c == null) return err("银行卡不存在");
				st.cards.remove(s(c, "id"));
				return ok("解绑成功", null);
			default:
				return null;
		}
	}

	private JsonObject step(JsonObject o, String url, String need, String next, String pic, String dt, String rej, String msg) {
		if (o == null) return err("订单不存在");
		if (!need.equals(s(o, "carrierStatus"))) return err("订单状态不正确");
		if (url == null) return err("请上传回执单");
		o.addProperty(pic, url);
		o.addProperty(dt, now());
		o.addProperty(rej, "0");
		o.addProperty("carrierStatus", next);
		o.addProperty("modifyDt", now());
		return ok(msg, null);
	}

	/** B21: a deposit payment for the driver's order; the answer depends on payType */
	private JsonObject pay(Map<String, String> p, JsonObject u) {
		String cu = v(p, "cargoUuid") != null ? v(p, "cargoUuid") : v(p, "orderId"), type = v(p, "payType");
		JsonObject o = cu == null ? null : st.orders.get(cu);
		if (u == null || o == null) return err("订单不存在");
		if (!s(u, "userId").equals(s(o, "truckerId")) || !"20".equals(s(o, "carrierStatus"))) return err("当前订单不能支付保证金");
		BigDecimal amt = money(v(p, "payAmount"));
		if (amt == null || amt.signum() <= 0) return err("支付金额不正确");
		if (!Arrays.asList("aliPay", "wxPay", "pufaPay").contains(type)) return err("不支持的支付方式");
		JsonObject pay = st.payment(s(u, "userId"), cu, amt, type);
		String tn = s(pay, "tradeNo");
		if ("aliPay".equals(type)) return ok("成功", new JsonPrimitive(st.aliOrder(tn, amt, v(p, "subject"), v(p, "body"), base + "order/pay/aliNotify")));
		JsonObject c = new JsonObject();
		// The WeChat app-pay fields are built locally. The appid and partnerid are fixed values,
		// the prepayid is "wx" plus the local trade number, and the sign comes from State. WeChat
		// Pay issues a real prepay id from its own unified order call, so these parameters cannot
		// open a real WeChat payment.
		if ("wxPay".equals(type)) {
			c.addProperty("appid", "wx00000000replace");
			c.addProperty("partnerid", "1900000109");
			c.addProperty("prepayid", "wx" + tn);
			c.addProperty("noncestr", st.random(16));
			c.addProperty("timestamp", String.valueOf(now() / 1000));
			c.addProperty("package", "Sign=WXPay");
			c.addProperty("sign", st.sign(tn + s(c, "noncestr")));
			c.addProperty("out_trade_no", tn);
			return ok("成功", c);
		}
		String ssn = st.random(12), bank = v(p, "bankCode");
		JsonArray banks = dict("bankList", "c", "v");
		for (JsonElement b : banks) if (b.getAsJsonObject().get("c").getAsString().equals(bank)) bank = b.getAsJsonObject().get("v").getAsString();
		pay.addProperty("termSsn", ssn);
		c.addProperty("termSsn", ssn);
		c.addProperty("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>网上支付</title></head><body>"
				+ "<h3>" + Admin.esc(bank == null ? "银行" : bank) + " 网上支付</h3><p>订单号: " + Admin.esc(cu) + "</p><p>流水号: " + ssn
				+ "</p><p>金额: ¥" + amt.toPlainString() + "</p><a id=\"pay\" href=\"" + PUFA_NOTIFY + "\">确认支付</a></body></html>");
		return ok("成功", c);
	}
}
