/*
 * Drives the driver app's cargo-finding flow end to end under Robolectric against a backend
 * reached through AppHost. The flow covers the filters on the main tab, the search list, the
 * detail and shipper profile screens, booking, cancelling and the sign step. Each test first seeds
 * state over HTTP: a driver through AppHost.driver, cargo through the _admin/cargo form built in
 * cargo(), and bookings, signatures and approvals through post and server. It then clicks real
 * views and waits with until or settle for the asynchronous answers before checking texts,
 * visibilities, toasts and the server's order record. The private helpers build on one another:
 * filters() uses pick() for the origin wheels, then the province grid, then click() on the
 * calendar dialog, while list(), at() and tap() find rows by cargoUuid because the pull-to-refresh
 * header and footer shift positions. Tests share only static app state such as
 * TApplication.orderStatus and the userId kept in the FileLogin preferences.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.ActivityShipperDetails;
import com.zalnolor.BeiDouTianYu.activities.Activity_Add_EndProvience;
import com.zalnolor.BeiDouTianYu.activities.Activity_Find_Goods_list;
import com.zalnolor.BeiDouTianYu.activities.Activity_Good_UnderWay_Details;
import com.zalnolor.BeiDouTianYu.activities.Activity_Goods_Details;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.util.SpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J19: find cargo on the 找货 tab, book it, cancel it, wait for the shipper. */
@RunWith(AppRunner.class)
public class FindGoodsTest {

	@Test
	public void filtersAreSetThroughThePickersTheProvinceScreenAndTheCalendar() throws Exception {
		// Only the sign-in matters here; this test books nothing, so the returned id is dropped.
		AppHost.driver("13900020011");
		Activity main = main();
		// This row opens the three-wheel address dialog that pick() turns and confirms, and the
		// result is written back into the StartAddr text.
		View from = main.findViewById(R.id.mActivity_OwnerSeekMe_StartAddrClick);
		from.performClick();
		// With all three levels chosen, the text shows them joined by hyphens.
		pick("河北省", "石家庄市", "长安区");
		assertEquals("河北省-石家庄市-长安区", text(main, R.id.mActivity_OwnerSeekMe_StartAddr));
		from.performClick();
		pick("河北省", "石家庄市", "不限"); // "不限" collapses the levels below it
		assertEquals("河北省-石家庄市", text(main, R.id.mActivity_OwnerSeekMe_StartAddr));
		from.performClick();
		pick("河北省", "不限", "不限");
		assertEquals("河北省", text(main, R.id.mActivity_OwnerSeekMe_StartAddr));
		from.performClick();
		// With every level at 不限, the text keeps the single word instead of an empty or hyphenated
		// string.
		pick("不限", "不限", "不限");
		assertEquals("不限", text(main, R.id.mActivity_OwnerSeekMe_StartAddr));

		// The destination is a separate activity rather than a dialog, so settle gives it time to
		// start before current() is read.
		main.findViewById(R.id.mActivity_OwnerSeekMe_EndAddrClick).performClick();
		AppHost.settle(300);
		Activity provinces = AppHost.current();
		assertTrue(provinces instanceof Activity_Add_EndProvience);
		// Confirming with no province chosen must toast and leave the screen open, which is why
		// the test finishes it by hand on the next lines.
		provinces.findViewById(R.id.tv_right_title_bar).performClick();
		assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() == provinces);
		AppHost.current().finish();
		AppHost.settle(300);
		// One ">" press moves the calendar a single month ahead and one day is picked, so the text
		// is that month's prefix plus "05" with no range.
		filters(main, null, "山东省", 1, "5");
		assertEquals("山东省", text(main, R.id.mActivity_OwnerSeekMe_EndAddr));
		assertEquals(month(1) + "05", text(main, R.id.mActivity_OwnerSeekMe_Appointment));
		// The days are tapped out of order (12, then 3), but the display puts the earlier day
		// first, joined by 至.
		filters(main, null, null, 1, "12", "3");
		assertEquals(month(1) + "03至" + month(1) + "12", text(main, R.id.mActivity_OwnerSeekMe_Appointment));
	}

	@Test
	public void searchListsTheMatchingCargoAndOpensOnlyTheBookableRows() throws Exception {
		// Forty months ahead keeps this cargo clear of cargo seeded by the other tests, and
		// filters() reaches that month with forty ">" presses.
		String day = month(40);
		String a = cargo(day + "15", "山东省", "personalPhoto", photo("a"));
		String b = cargo(day + "16", "山东省", "memberType", "1", "companyName", "冀运物流");
		// Same day but another destination, so the 山东省 filter must exclude it.
		cargo(day + "15", "河南省");
		// The 25th lies outside the 10–20 range picked below, so this row must not be listed.
		cargo(day + "25", "山东省");
		// Another driver books b first, so the viewer below sees it as taken.
		String other = AppHost.driver("13900020021");
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + b + "&trackerId=" + other);
		// The last driver created becomes the viewer; it never booked anything itself.
		AppHost.driver("13900020022");
		Activity main = main();
		filters(main, new String[]{"河北省", "石家庄市", "长安区"}, "山东省", 40, "10", "20");
		main.findViewById(R.id.mActivity_OwnerSeekMe_Confirm).performClick();
		AppHost.settle(300);
		Activity list = AppHost.current();
		ListView lv = list(2);
		assertEquals(4, lv.getCount()); // 2 rows between the pull header and footer
		// Positions are looked up by uuid because the server's order is not fixed and the pull
		// header takes position 0.
		View rowA = lv.getAdapter().getView(at(lv, a), null, lv), rowB = lv.getAdapter().getView(at(lv, b), null, lv);
		assertEquals("河北省石家庄市", text(rowA, R.id.view_good_details_send_place));
		assertEquals("钢材30吨(12立方)/9.6米/高栏", text(rowA, R.id.view_good_details_good_info));
		assertEquals("3200.00元", text(rowA, R.id.view_good_details_trans_price));
		assertEquals("发布中订单", text(rowA, R.id.view_good_details_good_status));
		assertEquals("张三", text(rowA, R.id.view_good_details_shipper_name));
		assertEquals("订单已被抢", text(rowB, R.id.view_good_details_good_status));
		assertEquals("冀运物流", text(rowB, R.id.view_good_details_shipper_name));
		ImageView avatar = rowA.findViewById(R.id.view_good_details_shipper_icon);
		AppHost.until(() -> width(avatar) == 4); // the 6×4 photo cut to a 4×4 circle
		View reused = lv.getAdapter().getView(at(lv, b), rowA, lv); // row A scrolled off and reused for the company without a logo
		assertEquals("冀运物流", text(reused, R.id.view_good_details_shipper_name));
		// A reused row must not keep a's circular photo, so its icon must match what a fresh row
		// for the logo-less company shows (width() gives 0 for a non-bitmap drawable).
		assertEquals(width(rowB.findViewById(R.id.view_good_details_shipper_icon)), width(avatar));

		// c is created after the list has loaded, so it appears only after the pull refresh, and
		// list(3) waits for the third cargo row.
		String c = cargo(day + "12", "山东省");
		pull(list.findViewById(R.id.findGoodsListView));
		list(3);
		// Tapping the taken row toasts and stays on the list instead of opening details.
		tap(lv, b);
		assertEquals("该订单已被抢!", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() == list);
		tap(lv, c);
		assertTrue(AppHost.current() instanceof Activity_Goods_Details);
		assertEquals(c, AppHost.current().getIntent().getStringExtra("id"));

		Bundle none = new Bundle();
		// Both places are 不限 and both times are day 28 of the same month, on which this test
		// seeded no cargo, so the result is empty.
		for (String k : new String[]{"sendPlace", "receivePlace", "startTime", "endTime"}) none.putString(k, k.endsWith("Time") ? day + "28" : "不限");
		Activity empty = AppHost.start(new Intent(list, Activity_Find_Goods_list.class).putExtras(none));
		// The empty placeholder is shown once the request answers with no rows.
		AppHost.until(() -> empty.findViewById(R.id.findGoodsListView_null).getVisibility() == View.VISIBLE);
	}

	/** J13: the 5 s poll shows the current order; its status picks the screen 查看我的订单 and 查询货源 open. */
	@Test
	public void tabFollowsTheCurrentOrderAndItsStatusPicksTheScreen() throws Exception {
		// The booking is made before the app starts, so the first status poll on the main tab
		// already finds an open order.
		String uuid = bookedAndLaunched("13900020031");
		Activity main = AppHost.current();
		// ll2, the current-order block, replaces ll1 once the poll has answered.
		AppHost.until(() -> main.findViewById(R.id.mActivity_OwnerSeekMe_ll2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, main.findViewById(R.id.mActivity_OwnerSeekMe_ll1).getVisibility());
		assertEquals("进行中订单", text(main, R.id.main_tv_final));
		// Before the shipper signs, the search button leads to the goods detail instead of a new
		// search.
		open(main, R.id.mActivity_OwnerSeekMe_Confirm, Activity_Goods_Details.class);
		// The shipper signs on the server side, and the next poll must carry that into
		// TApplication.orderStatus.
		AppHost.server("_admin/shipper-sign?cargoUuid=" + uuid);
		AppHost.until(() -> "20".equals(TApplication.orderStatus));
		open(main, R.id.mActivity_OwnerSeekMe_Order, Activity_Good_UnderWay_Details.class);
		open(main, R.id.mActivity_OwnerSeekMe_Confirm, Activity_Good_UnderWay_Details.class);
		// The status is set directly with no poll involved; with 70 the button falls back to the
		// search list.
		TApplication.orderStatus = "70";
		open(main, R.id.mActivity_OwnerSeekMe_Confirm, Activity_Find_Goods_list.class);
	}

	@Test
	public void detailShowsTheOrderWithItsCargoList() throws Exception {
		AppHost.driver("13900020061");
		// The cargoList JSON replaces the single default item, and landingDate gives a different
		// unloading day.
		Activity details = details(cargo("2030-02-03", "山东省", "landingDate", "2030-02-05", "personalPhoto", photo("d"), "cargoList",
				"[{\"cargoType\":\"钢材\",\"cargoQuantity\":\"30\",\"cargoVolume\":\"12\"},{\"cargoType\":\"煤\",\"cargoQuantity\":\"5\",\"cargoVolume\":\"6\"}]"));
		assertEquals("河北省石家庄市长安区中山路1号", text(details, R.id.goodsDetailsStartPositionTxt));
		assertEquals("山东省济南市经十路8号", text(details, R.id.goodsDetailsEndPositionTxt));
		// Each item is printed as type, weight and volume, the items are joined by "/", and truck
		// length and type follow.
		assertEquals("钢材30吨(12立方)/煤5吨(6立方)/9.6米/高栏", text(details, R.id.view_good_details_good_info));
		assertEquals("货物名称：钢材/煤", text(details, R.id.goodsNameTxt));
		assertEquals("3200.00元", text(details, R.id.view_good_details_trans_price));
		assertEquals("张三", text(details, R.id.view_good_details_shipper_name));
		assertEquals("计划运输时间: 装货:2030-02-03 卸货:2030-02-05", text(details, R.id.planTransportTimeTxt));
		assertEquals("货物描述：盘螺", text(details, R.id.goodsDescriptionTxt));
		assertTrue(text(details, R.id.view_good_details_time).startsWith("发布时间:20"));
		assertEquals("立即抢单", text(details, R.id.signUpBtn));
		// The status label shown on list rows stays hidden on the detail screen of an unbooked
		// order.
		assertEquals(View.GONE, details.findViewById(R.id.view_good_details_good_status).getVisibility());
		ImageView avatar = details.findViewById(R.id.view_good_details_shipper_icon);
		// The 6×4 photo is shown cut to a 4-wide circle, as on the list.
		AppHost.until(() -> width(avatar) == 4);
	}

	@Test
	public void shipperProfileOfAPersonAndOfACompany() throws Exception {
		AppHost.driver("13900020071");
		// A person shipper with both ID images, so the profile shows the ID number and two photos.
		Activity details = details(cargo("2030-02-03", "山东省", "idImage1", photo("f"), "idImage2", photo("b")));
		details.findViewById(R.id.view_good_details_shipper_icon).performClick();
		AppHost.settle(300);
		Activity person = AppHost.current();
		assertTrue(person instanceof ActivityShipperDetails);
		assertEquals("张三", text(person, R.id.shipperNameTxt));
		assertEquals("身份证号", text(person, R.id.shipperCompanyNameTip));
		assertEquals("130102198001011234", text(person, R.id.shipperCompanyName));
		assertEquals(View.GONE, person.findViewById(R.id.shipperCompanyAddress).getVisibility());
		ImageView back = person.findViewById(R.id.shipperCompanyPic2);
		// The back ID photo is shown at its full width of 6, not cropped.
		AppHost.until(() -> width(back) == 6); // the photo uploaded, not cut

		// memberType 1 makes a company profile, with the legal person and address in the fields
		// the person profile used for its ID number.
		details = details(cargo("2030-02-03", "山东省", "memberType", "1", "companyName", "冀运物流", "legalPersonal", "赵六", "legalId", "130102197001011234",
				"address", "石家庄市桥西区", "contracter", "钱七", "busLicLmage", photo("l")));
		details.findViewById(R.id.view_good_details_shipper_icon).performClick();
		AppHost.settle(300);
		Activity company = AppHost.current();
		assertEquals("冀运物流", text(company, R.id.shipperNameTxt));
		assertEquals("赵六", text(company, R.id.shipperCompanyName));
		assertEquals("石家庄市桥西区", text(company, R.id.shipperCompanyAddress));
		// A company has only the licence picture, so the second picture slot is hidden.
		assertEquals(View.GONE, company.findViewById(R.id.shipperCompanyPic2).getVisibility());
		ImageView licence = company.findViewById(R.id.shipperCompanyPic1);
		AppHost.until(() -> width(licence) == 6);

		// For an unknown uuid the screen still opens and dismisses its loading dialog, and the
		// profile tap toasts instead of opening a screen.
		details = details("no-such-cargo");
		details.findViewById(R.id.view_good_details_shipper_icon).performClick();
		assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callTheShipperFromBothDetailScreens() throws Exception {
		String id = AppHost.driver("13900020081");
		String uuid = cargo("2030-02-03", "山东省", "shipContactPhone", "13700000009");
		Activity details = details(uuid);
		// External intents are cleared so that index 0 is this dial and index 1 is the one from
		// the underway screen.
		AppHost.external.clear();
		details.findViewById(R.id.view_good_details_shipper_phone).performClick();
		AppHost.settle(100);
		assertEquals(Intent.ACTION_DIAL, AppHost.external.get(0).getAction());
		// The detail screen dials the publisher mobile from cargo()'s defaults, while the underway
		// screen below dials shipContactPhone.
		assertEquals("tel:13700000001", AppHost.external.get(0).getDataString());
		// Booking and then signing gives the underway screen an order to load.
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + uuid + "&trackerId=" + id);
		AppHost.server("_admin/shipper-sign?cargoUuid=" + uuid);
		Bundle b = new Bundle();
		b.putString("id", uuid);
		Activity underway = AppHost.start(new Intent(details, Activity_Good_UnderWay_Details.class).putExtras(b));
		// The phone is tapped only after the shipper's name has loaded, because the number comes
		// with the same answer.
		AppHost.until(() -> ((TextView) underway.findViewById(R.id.view_good_details_shipper_name)).length() > 0);
		underway.findViewById(R.id.view_good_details_shipper_phone).performClick();
		AppHost.settle(100);
		assertEquals("tel:13700000009", AppHost.external.get(1).getDataString());
	}

	/** 立即抢单 books only when busUser/userInfo says both certifications passed; each refusal has its toast. */
	@Test
	public void bookingNeedsBothCertificationsAndABookableOrder() throws Exception {
		// The cargo is created before either driver, and the later driver() call leaves id as the
		// one signed in.
		String uuid = cargo("2030-02-03", "山东省");
		String other = AppHost.driver("13900020092");
		String id = AppHost.driver("13900020091");
		Activity details = details(uuid);
		View book = details.findViewById(R.id.signUpBtn);
		book.performClick();
		// With no approved certification, the first refusal is about the personal information.
		AppHost.until(() -> "您的信息还未通过认证,请认证您的信息".equals(ShadowToast.getTextOfLatestToast()));
		certify(id, "person");
		book.performClick();
		// With the person approved but not the car, the refusal names the vehicle.
		AppHost.until(() -> "您的车辆信息还未通过认证,请认证您的车辆信息".equals(ShadowToast.getTextOfLatestToast()));
		certify(id, "car");
		// Another driver books first, so the certified driver now reaches the bookable-order check
		// and fails it.
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + uuid + "&trackerId=" + other);
		book.performClick();
		AppHost.until(() -> "抢单失败".equals(ShadowToast.getTextOfLatestToast()));
		// The failed attempt must not overwrite the booking: the server still names the other
		// driver.
		assertEquals(other, new JSONObject(AppHost.server("_admin/order?cargoUuid=" + uuid)).getJSONObject("order").getString("truckerId"));
		// Overwriting the stored userId makes the next booking use an id the server does not know.
		SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "FileLogin", 0).putSPValue("userId", "no-such-user");
		book.performClick();
		AppHost.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		// None of the refusals may switch the button to its cancel text.
		assertEquals("立即抢单", ((TextView) book).getText().toString());
	}

	/** The driver leaves the booked order while a status poll is on its way; its answer comes after the screen is gone. */
	@Test
	public void leavingWhileAStatusPollIsUnderwayEndsThePolling() throws Exception {
		String id = AppHost.driver("13900020101");
		String uuid = cargo("2030-02-03", "山东省");
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + uuid + "&trackerId=" + id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Goods_Details.class).putExtra("id", uuid);
		// The controller is built directly so the test can step the lifecycle itself instead of
		// relying on a back press.
		ActivityController<Activity_Goods_Details> details = Robolectric.buildActivity(Activity_Goods_Details.class, intent).setup();
		AppHost.until(() -> "取消订单".equals(text(details.get(), R.id.signUpBtn))); // polls from 0.5 s on
		AppHost.server("_admin/shipper-sign?cargoUuid=" + uuid);
		// A real sleep passes the 0.5 s start of the poll, and idling the main looper then runs it
		// so a request is in flight.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle(); // the first poll is sent
		// The screen is torn down while that request's answer is still outstanding.
		details.pause().stop().destroy();
		AppHost.settle(300); // its answer arrives
		// The late answer must be handled without crashing, and the activity must stay destroyed.
		assertTrue(details.get().isDestroyed());
	}

	/** J15–J17 as a new driver tries them: found with filters, booked, cancelled, booked again, carried to 去签约. */
	@Test
	public void newDriverFindsBooksCancelsBooksAgainAndGoesToSign() throws Exception {
		String uuid = cargo(month(41) + "09", "山东省");
		String id = AppHost.driver("13900020051");
		// null approves both the person and the car, so booking can succeed.
		certify(id, null);
		Activity main = main();
		// Origin at province level only, and the loading day 9 of the month 41 months ahead.
		filters(main, new String[]{"河北省", "不限", "不限"}, "山东省", 41, "9");
		main.findViewById(R.id.mActivity_OwnerSeekMe_Confirm).performClick();
		AppHost.settle(300);
		tap(list(1), uuid);
		Activity details = AppHost.current();
		Button button = details.findViewById(R.id.signUpBtn);
		// The button is clicked only after the order has loaded, so it acts on loaded data.
		AppHost.until(() -> ((TextView) details.findViewById(R.id.view_good_details_shipper_name)).length() > 0);
		button.performClick();
		AppHost.until(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("取消订单", button.getText().toString());
		assertEquals("等待货主接单", text(details, R.id.view_good_details_good_status));
		// The server record must show the booking too, with status 20 and this driver as
		// truckerId.
		JSONObject order = new JSONObject(AppHost.server("_admin/order?cargoUuid=" + uuid)).getJSONObject("order");
		assertEquals("20", order.getString("status"));
		assertEquals(id, order.getString("truckerId"));

		details.onBackPressed(); // leaving with an order closes the list too
		AppHost.settle(300);
		assertTrue(AppHost.current() == main);
		AppHost.until(() -> main.findViewById(R.id.mActivity_OwnerSeekMe_ll2).getVisibility() == View.VISIBLE);
		// From the main tab, 查看我的订单 opens the order's screen, which offers cancelling once its own
		// load finishes.
		main.findViewById(R.id.mActivity_OwnerSeekMe_Order).performClick();
		AppHost.settle(300);
		Button cancel = AppHost.current().findViewById(R.id.signUpBtn);
		AppHost.until(() -> "取消订单".equals(cancel.getText().toString()));
		cancel.performClick();
		// A successful cancel closes the order screen and goes back to main.
		AppHost.until(() -> AppHost.current() == main);
		assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
		// The server status drops back to 10, and the next poll restores the search block ll1.
		assertEquals("10", new JSONObject(AppHost.server("_admin/order?cargoUuid=" + uuid)).getJSONObject("order").getString("status"));
		AppHost.until(() -> main.findViewById(R.id.mActivity_OwnerSeekMe_ll1).getVisibility() == View.VISIBLE);
		assertEquals("找货", text(main, R.id.main_tv_final));

		// The filters set earlier are still in effect, so the same cargo is listed again.
		main.findViewById(R.id.mActivity_OwnerSeekMe_Confirm).performClick();
		AppHost.settle(300);
		tap(list(1), uuid);
		Activity second = AppHost.current();
		Button book = second.findViewById(R.id.signUpBtn);
		AppHost.until(() -> ((TextView) second.findViewById(R.id.view_good_details_shipper_name)).length() > 0);
		book.performClick();
		AppHost.until(() -> "取消订单".equals(book.getText().toString()));
		// Once the shipper signs, the poll turns the button into 去签约 and the status label into
		// 货主已签约.
		AppHost.server("_admin/shipper-sign?cargoUuid=" + uuid);
		AppHost.until(() -> "去签约".equals(book.getText().toString()));
		assertEquals("货主已签约", text(second, R.id.view_good_details_good_status));
		book.performClick();
		AppHost.settle(300);
		assertTrue(AppHost.current() instanceof Activity_Good_UnderWay_Details);
		assertEquals(uuid, AppHost.current().getIntent().getStringExtra("id"));
		// Going to sign finishes the detail screen, so back does not return to it.
		assertTrue(second.isFinishing());
	}

	/** Taps the button; the screen it opens is checked, then closed. */
	private static void open(Activity main, int button, Class<?> screen) {
		main.findViewById(button).performClick();
		AppHost.settle(300);
		assertTrue(screen.isInstance(AppHost.current()));
		// The opened screen is finished so the next open() starts from main again.
		AppHost.current().finish();
		AppHost.settle(300);
	}

	/** Opens Activity_Goods_Details as the list does (extra id) and waits for the order to load. */
	private static Activity details(String uuid) {
		Bundle b = new Bundle();
		b.putString("id", uuid);
		Activity details = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Goods_Details.class).putExtras(b));
		// The latest dialog right after start is the loading one, and its hiding means the order
		// request has answered, whether it succeeded or not.
		Dialog loading = ShadowDialog.getLatestDialog();
		AppHost.until(() -> !loading.isShowing());
		return details;
	}

	/** The driver sent both certifications (the screens of another job) and the platform passed kind (null: both). */
	private static void certify(String userId, String kind) {
		// Personal data is sent unless only the car is wanted.
		if (!"car".equals(kind)) AppHost.post("busUser/save", "userId=" + userId + "&driverName=李四&idNumber=130102199001011234&idImage1=a&idImage2=b");
		StringBuilder car = new StringBuilder("userId=" + userId);
		// Every vehicle field gets the value 1, and the car data is sent unless only the person is
		// wanted.
		for (String k : ("carMask vehicleLicense licensePic vehicleFrontPic vehicleBackPic vehicle45Pic carMaskColor carBrand carType "
				+ "truckLengthTypeName transportType carTonnage carLength carWidth carHeight").split(" ")) car.append('&').append(k).append("=1");
		if (!"person".equals(kind)) AppHost.post("shipperApi/saveCarInfo", car.toString());
		// Without kind the approval covers both certifications; with kind it covers just that one.
		AppHost.server("_admin/approve?userId=" + userId + (kind == null ? "" : "&kind=" + kind));
	}

	/** A driver who booked cargo before and opens the app: the 找货 tab is on screen. Returns the cargoUuid. */
	private static String bookedAndLaunched(String phone) throws Exception {
		String id = AppHost.driver(phone);
		String uuid = cargo("2030-01-01", "山东省");
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + uuid + "&trackerId=" + id);
		main();
		return uuid;
	}

	/** The app started by the launcher; returns Activity_Main (the 找货 tab on screen). */
	private static Activity main() {
		// Starts from the launcher, so any splash screen runs before Activity_Main is reached.
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		return AppHost.current();
	}

	/** "yyyy-MM-" of the month n months from now. */
	private static String month(int n) {
		Calendar m = Calendar.getInstance();
		m.add(Calendar.MONTH, n);
		// Calendar months are zero-based, hence the +1, and add() carries into the year, so
		// November plus three months gives "-02-" of the next year.
		return String.format("%d-%02d-", m.get(Calendar.YEAR), m.get(Calendar.MONTH) + 1);
	}

	/** The list on screen once it holds at least n rows of cargo. */
	private static ListView list(int n) {
		ListView lv = ((PullToRefreshListView) AppHost.current().findViewById(R.id.findGoodsListView)).getRefreshableView();
		// The pull header and footer are list items too, so they are subtracted before the count
		// is compared with n.
		AppHost.until(() -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() >= n);
		return lv;
	}

	private static int at(ListView lv, String cargoUuid) {
		for (int i = 0; i < lv.getCount(); i++)
			if (lv.getItemAtPosition(i) instanceof Bean_OrderInfo && ((Bean_OrderInfo) lv.getItemAtPosition(i)).getCargoUuid().equals(cargoUuid)) return i;
		throw new AssertionError("no row " + cargoUuid);
	}

	private static void tap(ListView lv, String cargoUuid) {
		// A null view and id 0 are passed because only the position is taken from the row.
		lv.performItemClick(null, at(lv, cargoUuid), 0);
		AppHost.settle(300);
	}

	/** Drags the list down and lets go, as a driver refreshes it. */
	private static void pull(View v) {
		long t = SystemClock.uptimeMillis();
		// A press at y 100, then fourteen moves from 120 to 900 in steps of 60 with rising times,
		// then a release at 900: an 800 px pull past the refresh threshold.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 120; y <= 900; y += 60) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
		AppHost.settle(300);
	}

	private static String text(Object screen, int id) {
		// Accepts either an activity or an inflated row view, so row texts can be read without the
		// row being attached.
		View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static int width(ImageView v) {
		// Returns 0 until a bitmap is set, so until() keeps polling while the image is still
		// loading.
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : 0;
	}

	/** A 6×4 picture the shipper uploaded to the replacement's OSS bucket; returns its URL. */
	private static String photo(String name) throws Exception {
		// The base URL comes from the bdty.rest.base system property, and the same URL is later
		// stored in the cargo so the app loads the image from it.
		String url = System.getProperty("bdty.rest.base") + "duolala-file/shipper/" + name + ".png";
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		// The fixed PNG bytes are written as the PUT body, and only a 200 answer counts as
		// uploaded.
		c.getOutputStream().write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAYAAAAECAIAAAAiZtkUAAAAEklEQVR4nGP4z8CAhtD5RAsBAKTRF+lZezHiAAAAAElFTkSuQmCC"));
		assertEquals(200, c.getResponseCode());
		return url;
	}

	/** Sets the origin (if given) on the wheels, the destination (if given) on the province screen, and days of the month months ahead. */
	private static void filters(Activity main, String[] origin, String dest, int months, String... days) {
		if (origin != null) {
			main.findViewById(R.id.mActivity_OwnerSeekMe_StartAddrClick).performClick();
			pick(origin);
		}
		if (dest != null) {
			main.findViewById(R.id.mActivity_OwnerSeekMe_EndAddrClick).performClick();
			AppHost.settle(300);
			GridView grid = AppHost.current().findViewById(R.id.provienceGv);
			// The grid position equals the index in TApplication.sProvinceDatas, so the province
			// is found there instead of by reading cells.
			int at = Arrays.asList(TApplication.sProvinceDatas).indexOf(dest);
			grid.performItemClick(grid.getChildAt(at), at, at);
			AppHost.current().findViewById(R.id.tv_right_title_bar).performClick();
			AppHost.settle(300);
		}
		main.findViewById(R.id.mActivity_OwnerSeekMe_AppointmentClick).performClick();
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Each ">" moves the calendar one month ahead of the current month before the days are
		// tapped.
		for (int i = 0; i < months; i++) click(picker, ">");
		for (String d : days) click(picker, d);
		click(picker, "确定");
	}

	/** Cargo from 河北省石家庄市 to dest loading on date, published by a person shipper unless the extra keys say otherwise. */
	private static String cargo(String date, String dest, String... extra) throws Exception {
		// The defaults form a person shipper sending steel from 石家庄 to dest, with the same loading
		// and unloading date.
		List<String> kv = new ArrayList<>(Arrays.asList("shipAddressProvince", "河北省", "shipAddressCity", "石家庄市", "shipAddressArea", "长安区",
				"shipAddress", "中山路1号", "vendeeAddressProvince", dest, "vendeeAddressCity", "济南市", "vendeeAddressArea", "不限", "vendeeAddress",
				"经十路8号", "loadingDate", date, "landingDate", date, "realFreight", "3200", "truckType", "高栏", "truckLength", "9.6米",
				"cargoDesc", "盘螺", "cargoType", "钢材", "cargoQuantity", "30", "cargoVolume", "12", "realName", "张三", "mobile", "13700000001",
				"idNumber", "130102198001011234"));
		// extra alternates keys and values like the defaults, so an odd count makes kv.get(i + 1)
		// throw.
		kv.addAll(Arrays.asList(extra));
		// The leading "x=" lets every real pair be added with a preceding "&".
		StringBuilder form = new StringBuilder("x=");
		// Only values are URL-encoded, so keys must be plain names.
		for (int i = 0; i < kv.size(); i += 2) form.append('&').append(kv.get(i)).append('=').append(URLEncoder.encode(kv.get(i + 1), "UTF-8"));
		return new JSONObject(AppHost.post("_admin/cargo", form.toString())).getString("cargoUuid");
	}

	/** Turns the three wheels of the open address picker to the names given, as a driver scrolls them, and presses 完成. */
	private static void pick(String... names) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The wheels come in view order, which is taken to be province, city and area.
		List<View> wheels = all(d.getWindow().getDecorView(), NumberPicker.class);
		for (int i = 0; i < names.length; i++) {
			NumberPicker w = (NumberPicker) wheels.get(i);
			// The value is looked up in the wheel's displayed names, and a name the wheel does not
			// show gives -1.
			int at = Arrays.asList(w.getDisplayedValues()).indexOf(names[i]);
			// setValueInternal is private; calling it with notify true fires the change listeners
			// as a scroll would, so the lower wheels are refilled before they are turned.
			ReflectionHelpers.callInstanceMethod(w, "setValueInternal", ClassParameter.from(int.class, at), ClassParameter.from(boolean.class, true));
		}
		click(d.getWindow().getDecorView(), "完成");
		AppHost.settle(100);
	}

	/**
	 * A depth-first walk in which the root counts too, so the order of the result follows the view
	 * tree.
	 */
	private static List<View> all(View v, Class<?> type) {
		List<View> l = new ArrayList<>();
		if (type.isInstance(v)) l.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i), type));
		return l;
	}

	private static void click(View root, String text) {
		// The first TextView with exactly this text is clicked, and Buttons qualify because they
		// extend TextView.
		for (View v : all(root, TextView.class)) {
			if (((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				AppHost.settle(100);
				return;
			}
		}
		throw new AssertionError("no " + text);
	}
}
