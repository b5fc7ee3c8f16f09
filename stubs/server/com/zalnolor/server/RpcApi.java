// Stand-in for the app's older RPC backend (api.md §4, "style a": SystemBiz.sendPost, method name in param "method",
// plus the MiX "queryfreenumber" GET on the same base). Answers {"code":"100"|"101","message":"…","data":…}: data is a
// JSON string for scalars, an object/array with the PascalCase keys of api.md §5.6 for beans. The dispatch model
// (调度单) comes from /_admin/dispatch; the shipper confirms nodes on the /node page (Admin).
package com.zalnolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static com.zalnolor.server.State.*;

class RpcApi {
	private static final Set<String> NO_USER = new HashSet<>(Arrays.asList("GenerateVerifyCode", "BusUserVerCodeLogin",
			"BusUserRegister", "BusUserForgetPwd", "GetAgreement", "GetAppVersion", "GetNodeConfirmURL", "GetNodeConfirm", "queryfreenumber"));
	private static final String[][] CAR_BEAN = {{"Id", "id"}, {"CAR_MARK", "carMask"}, {"Car_MarkColorName", "carMaskColorName"},
			{"CAR_LENGTH", "carLength"}, {"CAR_WIDTH", "carWidth"}, {"CAR_HEIGHT", "carHeight"}, {"CAR_TONNAGE", "carTonnage"},
			{"CarTypeName", "carTypeName"}, {"CAR_BRANDName", "carBrandName"}, {"TransportTypeName", "transportTypeName"},
			{"VehicleLicense", "vehicleLicense"}, {"VehicleLicenseFrontCopy", "licensePic"}, {"Vehicle45Pic", "vehicle45Pic"},
			{"VehicleBackPic", "vehicleBackPic"}, {"VehicleFrontPic", "vehicleFrontPic"}, {"TruckLengthTypeName", "truckLengthTypeName"},
			{"ShelfCode", "shelfCode"}, {"TransportType", "transportType"}};
	private static final String[][] CAR_REQ = {{"carMask", "carMask"}, {"carMaskColor", "carMaskColor"}, {"shelfCode", "shelfCode"},
			{"carBrand", "carBrand"}, {"carType", "carType"}, {"carTonnage", "carTonnage"}, {"carLengthType", "truckLengthTypeName"},
			{"carLength", "carLength"}, {"carHeight", "carHeight"}, {"carWidth", "carWidth"}, {"carLicense", "vehicleLicense"},
			{"carLicensePic", "licensePic"}, {"transportType", "transportType"}, {"vehicleFrontPic", "vehicleFrontPic"},
			{"vehicleBackPic", "vehicleBackPic"}, {"vehicle45Pic", "vehicle45Pic"}};
	private final State st;
	private final String base;

	RpcApi(State st, String base) {
		this.st = st;
		this.base = base;
	}

	private static JsonObject reply(String code, String msg, JsonElement data) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("message", msg);
		r.add("data", data == null ? new JsonPrimitive("") : data);
		return r;
	}

	private static JsonObject snake(JsonObject o) {
		JsonObject r = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(e.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(), e.getValue());
		return r;
	}

	private static JsonObject ok(JsonElement data) {
		return reply("100", "成功", data);
	}

	private static JsonObject ok(String data) {
		return ok(new JsonPrimitive(data));
	}

	private static JsonObject fail(String msg) {
		return reply("101", msg, null);
	}

	/** a dispatch as the client sees it: without the internal "_" keys */
	private static JsonObject pub(JsonObject d) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> e : d.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
		return o;
	}

	private JsonArray dispatches(String uid, String stage, String page) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject d : st.dispatches.values()) if (uid.equals(s(d, "_userId")) && stage.equals(s(d, "_stage"))) l.add(pub(d));
		Collections.reverse(l);
		int from = page == null ? 0 : Integer.parseInt(page) * 20, to = page == null ? l.size() : Math.min(l.size(), from + 20);
		JsonArray a = new JsonArray();
		for (int i = from; i < to; i++) a.add(l.get(i));
		return a;
	}

	private static JsonObject card(JsonObject c) {
		JsonObject o = new JsonObject();
		o.addProperty("Id", s(c, "id"));
		o.addProperty("BankName", s(c, "bankname"));
		o.addProperty("BankCardNo", s(c, "bankcardno"));
		o.addProperty("AccountNo", s(c, "name"));
		o.add("DefaultFlag", c.get("defaultFlag"));
		return o;
	}

	private JsonObject cardList(String uid) {
		JsonArray a = new JsonArray();
		for (JsonObject c : st.cardsOf(uid)) a.add(card(c));
		return ok(a);
	}

	private static JsonObject carBean(JsonObject c) {
		JsonObject o = new JsonObject();
		for (String[] k : CAR_BEAN) put(o, k[0], s(c, k[1]));
		return o;
	}

	private static BigDecimal fee(JsonObject d) {
		return d.get("PlanedAmount").getAsBigDecimal().multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
	}

	JsonObject call(Map<String, String> p) {
		String m = null;
		for (String k : p.keySet()) if (k.matches("(?i)method(name)?")) m = v(p, k);
		if (m == null) return fail("缺少method参数");
		String uid = v(p, "userId") != null ? v(p, "userId") : v(p, "UserId"), mob = v(p, "mobile");
		JsonObject u = st.user(uid);
		if (u == null && !NO_USER.contains(m)) return fail("用户不存在");
		String did = v(p, "dispatchId") != null ? v(p, "dispatchId") : v(p, "DispatchId") != null ? v(p, "DispatchId") : v(p, "BusOrderId");
		JsonObject d = did == null ? null : st.dispatches.get(did);
		if (d != null && u != null && !uid.equals(s(d, "_userId"))) d = null;
		switch (m) {
			case "GenerateVerifyCode":
				return mob == null || !mob.matches("1\\d{10}") ? fail("手机号不正确") : ok(st.newCode(mob, 4));
			case "BusUserVerCodeLogin": {
				if (!st.useCode(mob, v(p, "verifyCode"))) return fail("验证码错误");
				JsonObject x = st.userByMobile(mob);
				return ok(s(x == null ? st.newUser(mob) : x, "userId"));
			}
			case "BusUserRegister": {
				if (v(p, "password") == null) return fail("请输入密码");
				if (mob != null && st.userByMobile(mob) != null) return fail("该手机号已注册");
				if (!st.useCode(mob, v(p, "verifyCode"))) return fail("验证码错误");
				JsonObject x = st.newUser(mob);
				x.addProperty("password", v(p, "password"));
				return ok(s(x, "userId"));
			}
			case "BusUserForgetPwd": {
				JsonObject x = st.userByMobile(mob);
				if (x == null) return fail("该手机号未注册");
				if (v(p, "password") == null) return fail("请输入密码");
				if (!st.useCode(mob, v(p, "verifyCode"))) return fail("验证码错误");
				x.addProperty("password", v(p, "password"));
				return ok("");
			}
			case "GetAgreement":
				return ok(base + "agreement?type=" + enc(String.valueOf(v(p, "type"))));
			case "GetAppVersion": {
				JsonObject o = new JsonObject();
				o.addProperty("Version", st.appVersion);
				o.addProperty("DownLoadUrl", base + "app.apk");
				return ok(o);
			}
			case "GetNodeConfirmURL":
				return ok(base + "node");
			case "GetNodeConfirm": {
				String paid = d == null ? null : s(d, "_paid_" + v(p, "nodeFlag"));
				return paid == null ? fail("货主尚未确认") : ok(paid);
			}
			case "queryfreenumber": {
				String a = v(p, "aparty"), b = v(p, "bparty");
				if (a == null || b == null) return fail("缺少号码");
				String n = st.freeNumbers.get(a + "," + b);
				if (n == null) st.freeNumbers.put(a + "," + b, n = String.format("170%08d", st.freeNumbers.size() + 1));
				JsonObject o = new JsonObject();
				o.addProperty("aparty", a);
				o.addProperty("bparty", b);
				o.addProperty("freenumber", n);
				return ok(o);
			}
			case "GetBusOrderPublishList": {
				JsonArray a = new JsonArray();
				int page = v(p, "pageIndex") == null ? 0 : Integer.parseInt(v(p, "pageIndex")), i = 0;
				for (JsonElement e : newest(st.pool(v(p, "sendPlaceMain"), v(p, "receivePlaceMain"), v(p, "startDate"), v(p, "endDate")))) {
					JsonObject o = e.getAsJsonObject();
					if (v(p, "truckLength") != null && !v(p, "truckLength").equals(s(o, "truckLength"))) continue;
					if (v(p, "truckType") != null && !v(p, "truckType").equals(s(o, "truckType"))) continue;
					if (i++ / 20 == page) a.add(o);
				}
				return ok(a);
			}
			case "GetBusOrderPublishDetail": {
				// the offer in the published-goods model's shape: {code, data:[order with snake_case keys]}
				JsonObject o = st.orders.get(String.valueOf(v(p, "id")));
				if (o == null) return fail("货源不存在");
				JsonObject offer = snake(o);
				offer.addProperty("_id", s(o, "cargoUuid"));
				offer.addProperty("publish_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.get("createDt").getAsLong())));
				JsonArray cargo = new JsonArray();
				for (JsonElement c : new com.google.gson.JsonParser().parse(s(o, "cargoList")).getAsJsonArray()) cargo.add(snake(c.getAsJsonObject()));
				offer.add("cargo_list", cargo);
				JsonObject model = new JsonObject();
				model.addProperty("code", 200);
				JsonArray a = new JsonArray();
				a.add(offer);
				model.add("data", a);
				return ok(model);
			}
			case "GrabPulishOrder": {
				String q = v(p, "grabQuantity");
				if (q == null || !q.matches("[1-9]\\d*")) return fail("请输入正确的数量");
				String e = st.book(v(p, "busOrderPublishId"), uid);
				return e == null ? ok("") : fail(e);
			}
			case "GetToRecvList":
				return ok(dispatches(uid, "toRecv", v(p, "pageIndex")));
			case "GetRecvedList":
				return ok(dispatches(uid, "recved", null));
			case "GetFinishList":
				return ok(dispatches(uid, "finished", v(p, "pageIndex")));
			case "GetToRecvDetail":
			case "GetRecvedDetail":
				return d == null ? fail("调度单不存在") : ok(pub(d));
			case "GetDispatchAllNodes":
				return d == null ? fail("调度单不存在") : ok(d.get("_nodes"));
			case "AcceptDispatch":
				if (d == null || !"待确认".equals(s(d, "StateName"))) return fail("调度单不能确认");
				d.addProperty("StateName", "待签约");
				d.addProperty("AcceptedTime", fmt(now()));
				return ok("");
			case "RejectDispatch":
				if (d == null || !"toRecv".equals(s(d, "_stage"))) return fail("调度单不能拒绝");
				d.addProperty("_stage", "rejected");
				d.addProperty("StateName", "已拒单");
				put(d, "CancelReason", v(p, "cancelReason"));
				return ok("");
			case "CalPayServiceFee":
				return d == null ? fail("调度单不存在") : ok(fee(d).toPlainString());
			case "SignAndPayServiceFee": {
				if (d == null || !"待签约".equals(s(d, "StateName"))) return fail("调度单不能签约");
				BigDecimal f = fee(d);
				if (balance(u).compareTo(f) < 0) return fail("余额不足,请先充值");
				st.credit(u, f.negate(), "服务费", s(d, "Id"));
				d.addProperty("_driverId", v(p, "DriverId") == null ? uid : v(p, "DriverId"));
				d.addProperty("_stage", "recved");
				d.addProperty("StateName", "已接单");
				d.addProperty("IsCan", "1");
				d.addProperty("SignedDate", fmt(now()));
				return ok("");
			}
			case "DispatchNode": {
				if (d == null) return fail("调度单不存在");
				String f = v(p, "nodeFlag");
				st.node(d, "startnode".equals(f) ? "司机出发节点" : "endnode".equals(f) ? "司机到达节点" : String.valueOf(v(p, "remark")), v(p, "placeDesc"));
				return ok("");
			}
			case "GetDriverListByCardId": {
				JsonArray a = new JsonArray();
				a.add(kv(uid, s(u, "name")));
				for (JsonObject i : st.invites) {
					JsonObject x = st.userByMobile(s(i, "mobile"));
					if (uid.equals(s(i, "userId")) && x != null) a.add(kv(s(x, "userId"), s(x, "name")));
				}
				return ok(a);
			}
			case "GetUserBalance":
				return ok(balance(u).toPlainString());
			case "GetUserInfoByUserId":
				return ok(userBean(u));
			case "GetDriverInfoByUserId": {
				String who = v(p, "driverId") == null ? uid : v(p, "driverId");
				JsonObject i = st.identities.get(who);
				if (i == null) return fail("司机信息不存在");
				JsonObject o = new JsonObject();
				o.addProperty("Id", Integer.parseInt(s(i, "id")));
				o.addProperty("userID", Integer.parseInt(who));
				String[][] keys = {{"driverName", "driverName"}, {"IDnumber", "idNumber"}, {"CIDImage1", "idImage1"}, {"CIDImage2", "idImage2"},
						{"address", "address"}, {"licenseCopies", "licenseImage"}, {"PersonnalPhoto", "personalPhoto"}};
				for (String[] k : keys) put(o, k[0], s(i, k[1]));
				return ok(o);
			}
			case "SaveDriverInfoByUserId":
				if (v(p, "DriverName") == null || v(p, "IDNumber") == null) return fail("请完善司机信息");
				st.saveIdentity(u, v(p, "DriverName"), v(p, "IDNumber"), v(p, "IDImage1"), v(p, "IDImage2"), v(p, "Address"), v(p, "PersonnalPhoto"), v(p, "LicenseImage"));
				return ok("");
			case "SaveImage": {
				byte[] b;
				try {
					b = Base64.getMimeDecoder().decode(String.valueOf(v(p, "images")));
				} catch (IllegalArgumentException e) {
					b = new byte[0];
				}
				if (b.length == 0) return fail("图片格式不正确");
				String key = "driver/" + uid + "/image/" + st.id() + ".jpeg";
				st.objects.put(key, b);
				return ok(base + Admin.BUCKET + "/" + key);
			}
			case "GetBankCardByUserId":
				return cardList(uid);
			case "GetBankCardById": {
				JsonObject c = st.cards.get(String.valueOf(v(p, "bankCardId")));
				return c == null || !uid.equals(s(c, "userId")) ? fail("银行卡不存在") : ok(card(c));
			}
			case "AddBankCard": {
				String no = v(p, "bankCardNo"), id = v(p, "bankCardId");
				if (no == null || !no.matches("\\d{12,19}") || v(p, "accountNo") == null || v(p, "bankName") == null) return fail("请填写正确的银行卡信息");
				if (!st.useCode(s(u, "mobile"), v(p, "verifyCode"))) return fail("验证码错误");
				JsonObject c = id == null ? st.addCard(uid, no, v(p, "accountNo"), s(u, "mobile"), v(p, "bankName"), null) : st.cards.get(id);
				if (c == null || !uid.equals(s(c, "userId"))) return fail("银行卡不存在");
				c.addProperty("bankcardno", no);
				c.addProperty("name", v(p, "accountNo"));
				c.addProperty("bankname", v(p, "bankName"));
				if ("1".equals(v(p, "defaultFlag"))) for (JsonObject x : st.cardsOf(uid)) x.addProperty("defaultFlag", x == c);
				return cardList(uid);
			}
			case "DeleteBankCardById": {
				JsonObject c = st.cards.get(String.valueOf(v(p, "bankCardId")));
				if (c == null || !uid.equals(s(c, "userId"))) return fail("银行卡不存在");
				st.cards.remove(s(c, "id"));
				return cardList(uid);
			}
			case "GetViceDriverListByUserId": {
				JsonArray a = new JsonArray();
				for (JsonObject i : st.invites) {
					if (!uid.equals(s(i, "userId"))) continue;
					JsonObject x = st.userByMobile(s(i, "mobile")), o = new JsonObject();
					boolean ok = x != null && "1".equals(s(x, "isValidate"));
					put(o, "PersonnalPhoto", s(x, "personalPhoto")); // absent while the co-driver has no photo
					o.addProperty("driverName", x == null ? s(i, "mobile") : s(x, "name"));
					o.addProperty("userID", x == null ? 0 : Integer.parseInt(s(x, "userId")));
					o.addProperty("mobile", s(i, "mobile"));
					o.addProperty("isValidated", ok ? 1 : 0);
					o.addProperty("isValidatedDesc", ok ? "已认证" : "未认证");
					o.addProperty("status", 0);
					a.add(o);
				}
				return ok(a);
			}
			case "InviteViceDriver": {
				if (mob == null || !mob.matches("1\\d{10}") || mob.equals(s(u, "mobile"))) return fail("请输入正确的手机号");
				for (JsonObject i : st.invites) if (uid.equals(s(i, "userId")) && mob.equals(s(i, "mobile"))) return fail("已邀请过该司机");
				JsonObject i = new JsonObject();
				i.addProperty("userId", uid);
				i.addProperty("mobile", mob);
				st.invites.add(i);
				return ok("");
			}
			case "GetBillListByUserId": {
				List<JsonObject> l = new ArrayList<>();
				for (JsonObject t : st.trades) if (uid.equals(s(t, "userId"))) l.add(t);
				Collections.reverse(l);
				JsonArray a = new JsonArray();
				int page = v(p, "PageIndex") == null ? 0 : Integer.parseInt(v(p, "PageIndex"));
				for (int i = page * 20; i < Math.min(l.size(), page * 20 + 20); i++) {
					JsonObject t = l.get(i), o = new JsonObject();
					o.addProperty("UserId", Integer.parseInt(uid));
					o.addProperty("TypeName", s(t, "tradeDescripe"));
					o.addProperty("Time", fmt(t.get("modifyDate").getAsLong()));
					o.add("Amount", t.get("tradeAmount"));
					o.addProperty("RelatedId", s(t, "orderId"));
					o.addProperty("Remark", s(t, "tradeDescripe"));
					a.add(o);
				}
				return ok(a);
			}
			case "GetCarInfo":
			case "GetCarInfoByShelfCode": {
				JsonObject c = st.cars.get(uid);
				if ("GetCarInfoByShelfCode".equals(m)) {
					c = null;
					for (JsonObject x : st.cars.values())
						for (String k : new String[]{"carMask", "carMaskColor", "shelfCode"}) if (v(p, k) != null && v(p, k).equals(s(x, k))) c = x;
				}
				return c == null ? fail("车辆信息不存在") : ok(carBean(c));
			}
			case "SaveCarInfo": {
				if (v(p, "carMask") == null) return fail("请填写车牌号");
				Map<String, String> f = new LinkedHashMap<>();
				for (String[] k : CAR_REQ) f.put(k[1], v(p, k[0]));
				return ok(carBean(st.saveCar(u, f)));
			}
			case "GetParameterList": {
				JsonArray a = RestApi.dict(v(p, "typeDesc"), "Key", "Value");
				return a == null ? fail("参数类型不存在") : ok(a);
			}
			case "AddFreeTruck": {
				JsonObject t = new JsonObject();
				for (String k : new String[]{"UserId", "CarId", "Type", "StartDate", "EndDate", "StartAddr", "EndAddr"}) put(t, k, v(p, k));
				st.freeTrucks.add(t);
				return ok("");
			}
			case "AliUserAccountBound":
				if (v(p, "AliUserAccount") == null || v(p, "RealName") == null) return fail("请填写支付宝账号和真实姓名");
				u.addProperty("alipayUsername", v(p, "AliUserAccount"));
				u.addProperty("alipayRealname", v(p, "RealName"));
				return ok("");
			case "AliWithdraw":
			case "AliWithdrawByUserId": {
				if ("AliWithdraw".equals(m) && !st.useCode(s(u, "mobile"), v(p, "verCode"))) return fail("验证码错误");
				if (v(p, "AliUserAccount") == null) return fail("请先绑定支付宝");
				String e = st.withdraw(u, v(p, "Amount"), "提现");
				return e == null ? reply("100", "提现申请已提交", new JsonPrimitive(balance(u).toPlainString())) : fail(e);
			}
			case "AliReChargeByUserId":
			case "DriverPayDeposit": {
				BigDecimal a = money(v(p, "Amount"));
				if (a == null || a.signum() <= 0) return fail("金额不正确");
				boolean dep = "DriverPayDeposit".equals(m);
				if (dep && d == null) return fail("调度单不存在");
				JsonObject pay = st.payment(uid, dep ? s(d, "Id") : null, a, "aliPay");
				if (!dep) st.recharges.add(pay);
				return ok(st.aliOrder(s(pay, "tradeNo"), a, dep ? "司机保证金" : "账户充值", null, base + "v2/aliNotify"));
			}
			case "AliReChargeSucccessByUserId":
			case "AliDriverPayStateByUserId": {
				boolean dep = "AliDriverPayStateByUserId".equals(m);
				JsonObject pay = null;
				for (JsonObject x : dep ? st.payments : st.recharges)
					if (uid.equals(s(x, "userId")) && !x.get("paid").getAsBoolean() && (v(p, "out_trade_no") == null ? x.get("amount").getAsBigDecimal().equals(money(v(p, "Amount"))) : v(p, "out_trade_no").equals(s(x, "tradeNo"))))
						pay = x;
				if (pay == null) return fail("未找到支付记录");
				pay.addProperty("paid", true);
				if (dep) st.trade(uid, "保证金", s(pay, "cargoUuid"), pay.get("amount").getAsBigDecimal().negate());
				else st.credit(u, pay.get("amount").getAsBigDecimal(), "充值", s(pay, "tradeNo"));
				return ok(balance(u).toPlainString());
			}
			default:
				return fail("未知方法: " + m);
		}
	}

	private static JsonObject kv(String k, String v) {
		JsonObject o = new JsonObject();
		o.addProperty("Key", k);
		o.addProperty("Value", v);
		return o;
	}

	private JsonObject userBean(JsonObject u) {
		String uid = s(u, "userId");
		JsonObject o = new JsonObject(), i = st.identities.get(uid), c = st.cars.get(uid);
		int all = 0, done = 0, vice = 0;
		BigDecimal total = BigDecimal.ZERO, settled = BigDecimal.ZERO;
		for (JsonObject d : st.dispatches.values())
			if (uid.equals(s(d, "_userId")) && Arrays.asList("recved", "finished").contains(s(d, "_stage"))) {
				all++;
				done += "finished".equals(s(d, "_stage")) ? 1 : 0;
				total = total.add(d.get("PlanedAmount").getAsBigDecimal());
				settled = settled.add(d.get("SettledAmount").getAsBigDecimal());
			}
		for (JsonObject x : st.invites) vice += uid.equals(s(x, "userId")) ? 1 : 0;
		o.addProperty("Id", Integer.parseInt(uid));
		o.addProperty("DriverId", Integer.parseInt(uid));
		o.addProperty("CarId", c == null ? 0 : Integer.parseInt(s(c, "id")));
		put(o, "PersonnalPhoto", s(u, "personalPhoto"));
		o.addProperty("Mobile", s(u, "mobile"));
		o.addProperty("UserName", s(u, "name"));
		put(o, "RealName", s(i, "driverName"));
		o.addProperty("Score", s(u, "score"));
		o.add("Balance", u.get("balance"));
		put(o, "AliAccount", s(u, "alipayUsername"));
		put(o, "AccountNo", s(u, "alipayUsername"));
		o.addProperty("BankCardCount", String.valueOf(st.cardsOf(uid).size()));
		o.addProperty("TransportCount", String.valueOf(all));
		o.addProperty("FinishTransportCount", done);
		o.addProperty("TotalTransportFee", total.toPlainString());
		o.addProperty("SettledTransportFee", settled);
		put(o, "CAR_MARK", s(c, "carMask"));
		put(o, "Car_MarkColorName", s(c, "carMaskColorName"));
		put(o, "TruckLengthTypeName", s(c, "truckLengthTypeName"));
		o.addProperty("IsValidated", s(u, "isValidate"));
		o.addProperty("IsCarValidated", Integer.parseInt(s(u, "isCarValidate")));
		o.addProperty("ViceDriverCount", vice);
		o.addProperty("IsMainDriver", "1");
		return o;
	}
}
