/*
 * Drives Activity_Good_UnderWay_Details, the screen of a booked order, through signing with a
 * deposit, loading and unloading receipts and completion, against the test server. bookedOrder
 * publishes a cargo, books it for a new driver and has the shipper sign, leaving carrierStatus 20.
 * signed, direct REST posts and the admin routes then move the order on without the UI. open
 * closes the screen held in last before it starts another, and the @After method closes the last
 * one, because an open screen keeps polling the server. The screen is read through its static
 * flowTag, its three-page ViewPager (sign, loading, arrival) and the server's order record.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.Activity_Good_UnderWay_Details;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.activities.Activity_Pay_Deposit;
import com.zalnolor.baseproject.config.FileConfigs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21–J28 and J70: an order carried from 货主已签约 to completed, the shipper's steps played by the admin routes. */
@RunWith(AppRunner.class)
public class UnderwayTest {

	/**
	 * The driver made by the latest bookedOrder; signed pays the deposit in this driver's name.
	 */
	private String uid;
	/**
	 * The screen opened last, which open and closeScreen finish.
	 */
	private Activity_Good_UnderWay_Details last;

	/** J21, J25, J26, J27, J28, J70: the whole life of a booked order, tried from the start as a new driver would. */
	@Test
	public void bookedOrderGoesThroughBankDepositLoadingAndUnloadingToCompleted() throws Exception {
		String id = bookedOrder("13900030001");
		AppHost.launch();
		// The main screen shows the entry to the booked order once that layout is visible.
		AppHost.until(() -> AppHost.current() instanceof Activity_Main
				&& AppHost.current().findViewById(R.id.mActivity_OwnerSeekMe_ll2).getVisibility() == View.VISIBLE);
		AppHost.current().findViewById(R.id.mActivity_OwnerSeekMe_Order).performClick();
		AppHost.settle(300);
		Activity_Good_UnderWay_Details a = (Activity_Good_UnderWay_Details) AppHost.current();
		AppHost.until(() -> text(a, R.id.view_good_details_send_place).length() > 0);
		// The five texts show the cargo as bookedOrder made it: freight 3000 appears as 3000.00,
		// and quantity 20 appears with volume 10, truck length and truck type.
		assertEquals("河北省石家庄市 山东省济南市 钢材20吨(10立方)/13米/平板 3000.00 王货主", text(a, R.id.view_good_details_send_place) + " "
				+ text(a, R.id.view_good_details_receive_place) + " " + text(a, R.id.view_good_details_good_info) + " "
				+ text(a, R.id.view_good_details_trans_price) + " " + text(a, R.id.view_good_details_shipper_name));
		// At status 20 none of the three times is set.
		assertEquals("未签约 未装车 未到达", times(a));
		assertEquals("货主已签约", Activity_Good_UnderWay_Details.flowTag);
		assertEquals(View.VISIBLE, a.findViewById(R.id.activity_underway_details_pay).getVisibility());

		// J25: the deposit by bank card
		a.findViewById(R.id.fragment_sign_agree_ll).performClick();
		a.findViewById(R.id.fragment_sign_pay).performClick();
		AppHost.settle(300);
		AppHost.current().findViewById(R.id.mView_Activity_Pay_Deposit_Type3).performClick();
		AppHost.settle(300);
		Activity banks = AppHost.current();
		ListView lv = ((PullToRefreshListView) banks.findViewById(R.id.activity_bank_list_lv)).getRefreshableView();
		// The wait ends when more than six banks have loaded, so the list is filled before a row
		// is tapped.
		AppHost.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 6);
		// The first row after the header is chosen.
		shadowOf(lv).performItemClick(lv.getHeaderViewsCount()); // 浦发银行
		banks.findViewById(R.id.activity_bank_list_next).performClick();
		AppHost.settle(300);
		WebView web = AppHost.current().findViewById(R.id.location_webView);
		AppHost.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("浦发银行 网上支付"));
		// the driver pays on the bank's page, which then requests the notify address, as the WebView would
		shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://srv.payment.example/order/pay/pufaNotify");
		AppHost.until(() -> AppHost.current() == a);
		assertEquals("司机已签约", Activity_Good_UnderWay_Details.flowTag);
		// Signing moves the pager to page 1 (loading) and sets the sign time; the server shows 30.
		assertEquals(1, pager(a).getCurrentItem());
		assertNotEquals("未签约", text(a, R.id.activity_underway_details_signTime));
		assertEquals("30", order(id).getString("carrierStatus"));

		// J26 + J70: the loading receipt from the camera, confirmed; the shipper confirms and the poll moves on
		View load = page(a, 1);
		// The camera path is used with a 64-pixel-wide JPEG, and the bytes written are kept for
		// comparison.
		byte[] sent = photo(a, load, true, 64);
		load.findViewById(R.id.fragment_load_confirm).performClick();
		AppHost.until(() -> "装车确认成功，请等待货主确认".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("等待货主确认...", text(load, R.id.fragment_load_confirm));
		assertNotEquals("未装车", text(a, R.id.activity_underway_details_loadTime));
		assertEquals("40", order(id).getString("carrierStatus"));
		// The server stored exactly the JPEG that was written.
		assertArrayEquals(sent, bytes(order(id).getString("loadingReceiptPic")));
		ImageView shown = load.findViewById(R.id.fragment_load_pic);
		AppHost.until(() -> picasso(shown));
		shown.performClick(); // PicDialog enlarges it
		// The enlarged picture is the first child of the dialog's content view.
		ImageView big = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		AppHost.until(() -> picasso(big));
		ShadowDialog.getLatestDialog().dismiss();
		// After the shipper confirms, the screen's poll alone moves the tag and the pager to page
		// 2.
		AppHost.server("_admin/confirm-loading?cargoUuid=" + id);
		AppHost.until(() -> "货主已确认装车".equals(Activity_Good_UnderWay_Details.flowTag) && pager(a).getCurrentItem() == 2);

		// J27 + J70: the unloading receipt from the gallery
		View arrived = page(a, 2);
		// The gallery path is used with width 80, so these bytes differ from the loading
		// receipt's.
		byte[] receipt = photo(a, arrived, false, 80);
		arrived.findViewById(R.id.fragment_load_confirm).performClick();
		AppHost.until(() -> "卸车确认成功，请等待货主确认".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("等待货主确认...", text(arrived, R.id.fragment_load_confirm));
		assertEquals("60", order(id).getString("carrierStatus"));
		assertArrayEquals(receipt, bytes(order(id).getString("unloadReceiptPic")));

		// J28: the shipper signs; the order is completed and closes to the main screen
		AppHost.server("_admin/sign-unload?cargoUuid=" + id);
		AppHost.until(() -> text(arrived, R.id.fragment_load_confirm).equals("订单已完成，点击关闭"));
		assertTrue(text(arrived, R.id.fragment_load_tip).startsWith("回执单上传成功!已支付您90%的运费"));
		// Tapping it finishes this screen and returns to main; the server shows 70.
		arrived.findViewById(R.id.fragment_load_confirm).performClick();
		AppHost.settle(300);
		assertTrue(AppHost.current() instanceof Activity_Main);
		assertTrue(a.isFinishing());
		assertEquals("70", order(id).getString("carrierStatus"));
	}

	/** J22 */
	@Test
	public void signPageShowsTheCarrierContractOfTheOrder() throws Exception {
		String id = bookedOrder("13900030002");
		// Page 0 holds the sign fragment, whose WebView loads the contract URL: the contract base
		// property followed by the cargo id.
		WebView contract = page(open(id), 0).findViewById(R.id.fragment_sign_webview);
		String url = shadowOf(contract).getLastLoadedUrl();
		assertEquals(System.getProperty("bdty.contract.url") + id, url);
		// The path after the REST base is fetched from the server, to show that the contract names
		// this order and this driver's phone.
		String page = AppHost.server(url.substring(System.getProperty("bdty.rest.base").length()));
		assertTrue(page.contains("货物运输合同") && page.contains(id) && page.contains("王货主") && page.contains("13900030002"));
	}

	/** J23: Alipay answers unpaid; only a paid answer set by the test signs the order */
	@Test
	public void alipayDepositFailsUnpaidAndSignsTheOrderWhenPaid() throws Exception {
		String id = bookedOrder("13900030003");
		Activity_Good_UnderWay_Details a = open(id);
		a.findViewById(R.id.fragment_sign_pay).performClick();
		// Paying before agreeing only shows a toast.
		assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.fragment_sign_agree_ll).performClick();
		a.findViewById(R.id.fragment_sign_pay).performClick();
		AppHost.settle(300);
		Activity pay = AppHost.current();
		pay.findViewById(R.id.Activity_Pay_Deposit_Confirm).performClick();
		// Confirming with no payment type chosen is refused with a toast.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.mView_Activity_Pay_Deposit_Type1).performClick();
		AppHost.settle(500);
		// Picking the Alipay type alone records no payment on the server.
		assertEquals(0, new JSONObject(AppHost.server("_admin/order?cargoUuid=" + id)).getJSONArray("payments").length()); // choosing orders nothing
		pay.findViewById(R.id.Activity_Pay_Deposit_Confirm).performClick();
		// The confirm records one payment; Alipay's answer is unpaid, so the toast reports failure
		// and the status stays 20.
		AppHost.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, new JSONObject(AppHost.server("_admin/order?cargoUuid=" + id)).getJSONArray("payments").length());
		assertEquals("20", order(id).getString("carrierStatus"));
		// Alipay would name the trade of its order string; the stand-in can't read it, so the answer names the unpaid one
		String trade = new JSONObject(AppHost.server("_admin/order?cargoUuid=" + id)).getJSONArray("payments").getJSONObject(0).getString("tradeNo");
		// The next PayTask result is set to a paid answer whose out_trade_no is that trade, so the
		// server can verify it.
		PayTask.setNextResultForTest("9000", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"trade_no\":\"2026121622001\",\"out_trade_no\":\"" + trade + "\"}}");
		pay.findViewById(R.id.Activity_Pay_Deposit_Confirm).performClick();
		// A paid answer returns to the details screen signed, on page 1, with status 30.
		AppHost.until(() -> AppHost.current() == a && "司机已签约".equals(Activity_Good_UnderWay_Details.flowTag));
		assertEquals(1, pager(a).getCurrentItem());
		assertEquals("30", order(id).getString("carrierStatus"));
	}

	/** J24: the real WeChat SDK finds no WeChat here; WeChat's pay result, sent to WXPayEntryActivity as WeChat sends it, signs only when paid */
	@Test
	public void wechatDepositWithoutWeChatSaysSoAndSignsOnAPaidResult() throws Exception {
		String id = bookedOrder("13900030004");
		// The pay screen is started directly, with the cargo id given as both orderId and
		// cargoUuid.
		Activity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Pay_Deposit.class).putExtra("orderId", id).putExtra("cargoUuid", id));
		pay.findViewById(R.id.mView_Activity_Pay_Deposit_Type2).performClick();
		pay.findViewById(R.id.Activity_Pay_Deposit_Confirm).performClick();
		// With WeChat absent the toast says so, yet a wxPay payment is still recorded on the
		// server.
		AppHost.until(() -> "没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject o = new JSONObject(AppHost.server("_admin/order?cargoUuid=" + id));
		assertEquals("wxPay", o.getJSONArray("payments").getJSONObject(0).getString("payType"));
		// A cancel is sent first and a success after it; each round checks first that the order is
		// unsigned and the pay screen still showing, so a cancel changes neither.
		for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
			assertEquals("20", order(id).getString("carrierStatus"));
			assertSame(pay, AppHost.current());
			PayResp resp = new PayResp();
			resp.errCode = errCode;
			// The message is built as WeChat sends it: aimed at this package's WXPayEntryActivity,
			// with the pay response in its bundle and the message token.
			MMessageActV2.Args wechat = new MMessageActV2.Args();
			wechat.targetPkgName = pay.getPackageName();
			wechat.targetClassName = pay.getPackageName() + ".wxapi.WXPayEntryActivity";
			wechat.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
			wechat.bundle = new Bundle();
			resp.toBundle(wechat.bundle);
			wechat.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG); // as WeChat sends it
			MMessageActV2.send(pay, wechat);
			AppHost.settle(500);
		}
		// Only the paid result closes the pay screen and brings the order to 30.
		AppHost.until(pay::isFinishing);
		assertEquals("30", order(id).getString("carrierStatus"));
	}

	/** J21 status branches 20–60 (page, pay bar, times, flow tabs, the sticky tabs) and J26/J27 steps out of turn */
	@Test
	public void screenFollowsCarrierStatusAndRefusesStepsOutOfTurn() throws Exception {
		String id = bookedOrder("13900030005");
		Activity_Good_UnderWay_Details a = open(id);
		assertEquals(0, pager(a).getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.activity_underway_details_pay).getVisibility());
		// At 20 both confirm buttons refuse with the same toast.
		assertEquals(Arrays.asList("请先签约", "请先签约"), confirmBoth(a));
		View tab = a.findViewById(R.id.activity_underway_details_tab);
		// Scrolling far down moves the flow tabs into ll2; scrolling back to the top returns them
		// to ll1.
		a.findViewById(R.id.activity_underway_details_scrollView).scrollTo(0, 3000); // the flow tabs stick to the top
		assertSame(a.findViewById(R.id.activity_underway_details_ll2), tab.getParent());
		a.findViewById(R.id.activity_underway_details_scrollView).scrollTo(0, 0);
		assertSame(a.findViewById(R.id.activity_underway_details_ll1), tab.getParent());

		// After the deposit (30) the screen opens on page 1 with the pay bar gone and only the
		// sign time set.
		signed(id);
		a = open(id);
		assertEquals(1, pager(a).getCurrentItem());
		assertEquals(View.GONE, a.findViewById(R.id.activity_underway_details_pay).getVisibility());
		assertTrue(times(a).matches("\\d{4}-.* 未装车 未到达"));
		assertEquals(Arrays.asList("请先上传装车回执单", "请先装货"), confirmBoth(a));
		// Tapping the first flow tab shows page 0 without bringing back the pay bar.
		a.findViewById(R.id.activity_underway_details_action1).performClick();
		assertEquals(0, pager(a).getCurrentItem());
		assertEquals(View.GONE, a.findViewById(R.id.activity_underway_details_pay).getVisibility());

		// Loading is posted directly with a receipt under the public OSS base, giving 40.
		AppHost.post("api/trucker/order/loading", "cargoUuid=" + id + "&loadingReceiptPic=" + System.getProperty("bdty.oss.public") + "l.jpeg");
		a = open(id);
		assertEquals(1, pager(a).getCurrentItem());
		assertTrue(times(a).matches("\\d{4}-.* \\d{4}-.* 未到达"));
		// At 40 the loading confirm shows no toast, and arrival waits for the shipper.
		assertEquals(Arrays.asList(null, "请等待货主确认装货"), confirmBoth(a));

		AppHost.server("_admin/confirm-loading?cargoUuid=" + id);
		a = open(id);
		// The shipper's confirmation opens the screen on page 2, where arrival needs a receipt
		// photo.
		assertEquals(2, pager(a).getCurrentItem());
		assertEquals(Arrays.asList(null, "请先上传回执单照片"), confirmBoth(a));

		// After the unload is posted (60) all three times are set, and arrival waits for the
		// shipper's signing.
		AppHost.post("api/trucker/order/unload", "cargoUuid=" + id + "&unloadReceiptPic=" + System.getProperty("bdty.oss.public") + "u.jpeg");
		a = open(id);
		assertEquals(2, pager(a).getCurrentItem());
		assertTrue(times(a).matches("\\d{4}-.* \\d{4}-.* \\d{4}-.*"));
		assertEquals(Arrays.asList(null, "请等待货主签收"), confirmBoth(a));
	}

	/** J21 the 10 s poll after loading and unloading; J26/J27 the shipper's rejections show their reasons */
	@Test
	public void pollFollowsTheShipperAndRejectionsShowTheirReasons() throws Exception {
		String id = bookedOrder("13900030006");
		signed(id);
		AppHost.post("api/trucker/order/loading", "cargoUuid=" + id + "&loadingReceiptPic=" + System.getProperty("bdty.oss.public") + "l.jpeg");
		Activity_Good_UnderWay_Details a = open(id);
		AppHost.settle(5000); // the first poll, half a second in, finds 40; the next comes 10 s later
		// The rejection reaches the screen only through the poll; its reason shows in a dialog,
		// and the screen goes back to the signed stage on page 1.
		AppHost.post("_admin/reject-loading", "cargoUuid=" + id + "&reason=回执单不清晰");
		AppHost.until(() -> "回执单不清晰".equals(reason()));
		assertEquals("司机已签约", Activity_Good_UnderWay_Details.flowTag);
		assertEquals(1, pager(a).getCurrentItem());

		// The driver loads again, the shipper confirms and the unload is posted, so the screen
		// opens on the arrival page.
		AppHost.post("api/trucker/order/loading", "cargoUuid=" + id + "&loadingReceiptPic=" + System.getProperty("bdty.oss.public") + "l.jpeg");
		AppHost.server("_admin/confirm-loading?cargoUuid=" + id);
		AppHost.post("api/trucker/order/unload", "cargoUuid=" + id + "&unloadReceiptPic=" + System.getProperty("bdty.oss.public") + "u.jpeg");
		a = open(id);
		AppHost.post("_admin/reject-unload", "cargoUuid=" + id + "&reason=少货两件");
		AppHost.until(() -> "少货两件".equals(reason()));
		assertEquals("货主已确认装车", Activity_Good_UnderWay_Details.flowTag);
		assertEquals(2, pager(a).getCurrentItem());
		// After the unloading rejection the confirm button reads 确认 again, so the receipt can be
		// sent again.
		assertEquals("确认", text(page(a, 2), R.id.fragment_load_confirm));
	}

	/** #22: the order button tapped twice opens the screen twice; the second's load broadcast also reaches the first, yet once both are closed nothing polls on */
	@Test
	public void screenOpenedTwiceStopsPollingOnceClosed() throws Exception {
		String id = bookedOrder("13900030007");
		signed(id);
		AppHost.post("api/trucker/order/loading", "cargoUuid=" + id + "&loadingReceiptPic=" + System.getProperty("bdty.oss.public") + "l.jpeg");
		Activity_Good_UnderWay_Details first = open(id);
		// 13 seconds covers each screen's first poll and one 10-second poll after it, with time to
		// spare.
		long end = System.currentTimeMillis() + 13000; // each screen polls 0.5 s after its load broadcast, then every 10 s
		// A second screen for the same order, as a second tap would open it, started without open
		// so that the first stays alive.
		Activity_Good_UnderWay_Details second = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Good_UnderWay_Details.class).putExtra("id", id));
		AppHost.until(() -> text(second, R.id.view_good_details_send_place).length() > 0);
		second.finish();
		first.finish();
		AppHost.settle(300);
		// The shipper confirms only after both screens are closed; any poll still running would
		// then change flowTag.
		AppHost.server("_admin/confirm-loading?cargoUuid=" + id);
		while (System.currentTimeMillis() < end) AppHost.settle(50);
		// The tag is still the status-40 one, so no poll ran after the screens closed.
		assertEquals("司机已装货", Activity_Good_UnderWay_Details.flowTag);
	}

	/** #30 #39: details that failed to load leave the phone and pay taps with 暂无信息; #26: an unloading confirm that fails closes the progress dialog, says so and can be sent again */
	@Test
	public void failedRequestsNeitherCrashNorLeaveTheProgressUp() throws Exception {
		String id = bookedOrder("13900030008");
		signed(id);
		AppHost.post("api/trucker/order/loading", "cargoUuid=" + id + "&loadingReceiptPic=" + System.getProperty("bdty.oss.public") + "l.jpeg");
		AppHost.server("_admin/confirm-loading?cargoUuid=" + id);
		// Status 60 is reached before the server is cut off.
		AppHost.post("api/trucker/order/unload", "cargoUuid=" + id + "&unloadReceiptPic=" + System.getProperty("bdty.oss.public") + "u.jpeg");
		String rest = System.getProperty("bdty.rest.base");
		System.setProperty("bdty.rest.base", "http://127.0.0.1:1/"); // the server can't be reached
		try {
			// open can't be used here, because it waits for details that never load; last is set
			// so that @After closes this screen.
			Activity_Good_UnderWay_Details a = last = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Good_UnderWay_Details.class).putExtra("id", id));
			AppHost.until(() -> "求货详情数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
			a.findViewById(R.id.view_good_details_shipper_phone).performClick();
			assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
			// Resetting makes sure the next toast comes from the pay tap and not from the phone
			// tap.
			ShadowToast.reset();
			a.findViewById(R.id.fragment_sign_agree_ll).performClick();
			a.findViewById(R.id.fragment_sign_pay).performClick();
			assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());

			System.setProperty("bdty.rest.base", rest);
			// With the server back, open finishes a and shows the arrival page of a fresh screen,
			// which also becomes last.
			View arrived = page(open(id), 2);
			AppHost.post("_admin/reject-unload", "cargoUuid=" + id + "&reason=少货两件"); // the poll brings the refusal and its stored receipt
			AppHost.until(() -> "少货两件".equals(reason()));
			// The server is cut off again, only for the confirm.
			System.setProperty("bdty.rest.base", "http://127.0.0.1:1/");
			arrived.findViewById(R.id.fragment_load_confirm).performClick();
			// The progress dialog shown by the confirm is kept so that the check below can see
			// that it closed.
			Dialog progress = ShadowDialog.getLatestDialog();
			AppHost.until(() -> "卸车确认失败".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(progress.isShowing());
		} finally {
			System.setProperty("bdty.rest.base", rest);
		}
		// last is the screen from open, whose arrival page can now send the same receipt again
		// successfully, giving 60.
		View arrived = page(last, 2);
		arrived.findViewById(R.id.fragment_load_confirm).performClick();
		AppHost.until(() -> "卸车确认成功，请等待货主确认".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("60", order(id).getString("carrierStatus"));
	}

	/** a screen left polling would go on posting its polls into the next test */
	@After
	public void closeScreen() {
		// A screen left open would keep posting its polls into the next test.
		if (last != null) {
			last.finish();
			AppHost.settle(100);
		}
	}

	/** A cargo a shipper published, booked by a new driver with the params Activity_Goods_Details sends, signed by the shipper. */
	private String bookedOrder(String phone) throws Exception {
		// The uid is kept in the field, because signed pays in this driver's name.
		uid = AppHost.driver(phone);
		// The cargo carries the freight, volume, truck and contact values that the details screen
		// and the contract show.
		String id = new JSONObject(AppHost.post("_admin/cargo", "shipAddressProvince=河北省&shipAddressCity=石家庄市&vendeeAddressProvince=山东省"
				+ "&vendeeAddressCity=济南市&realFreight=3000&cargoType=钢材&cargoQuantity=20&cargoVolume=10&truckType=平板&truckLength=13米"
				+ "&realName=王货主&shipContactPhone=13700000000")).getString("cargoUuid");
		AppHost.post("api/trucker/order/booking", "cargoUuid=" + id + "&trackerId=" + uid);
		// The shipper's signing leaves the order at 20.
		AppHost.server("_admin/shipper-sign?cargoUuid=" + id);
		return id;
	}

	/** the deposit paid by bank card through the REST calls Activity_Bank_Web makes */
	private void signed(String id) throws Exception {
		// A pufaPay deposit order answers with a termSsn; verifying it moves the order to 30.
		String ssn = new JSONObject(AppHost.post("order/pay", "userId=" + uid + "&orderId=" + id + "&cargoUuid=" + id + "&payAmount=200&payType=pufaPay"))
				.getJSONObject("response").getJSONObject("cont").getString("termSsn");
		AppHost.post("order/verfityPufaPayResult", "cargoUuid=" + id + "&termSsn=" + ssn);
	}

	private static JSONObject order(String id) throws Exception {
		// The order record as the server holds it; the tests read carrierStatus and the receipt
		// URLs from it.
		return new JSONObject(AppHost.server("_admin/order?cargoUuid=" + id)).getJSONObject("order");
	}

	/** the screen as Fragment_Find_Goods opens it, after closing the one before */
	private Activity_Good_UnderWay_Details open(String id) {
		// Finishing the previous screen first keeps at most one screen polling.
		if (last != null) {
			last.finish();
			AppHost.settle(100);
		}
		Activity_Good_UnderWay_Details a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Good_UnderWay_Details.class).putExtra("id", id));
		// The send place is filled in only when the details have loaded.
		AppHost.until(() -> text(a, R.id.view_good_details_send_place).length() > 0);
		// The extra half second matches the delay before the first poll described in the poll
		// test.
		AppHost.settle(500);
		return last = a;
	}

	/** taps 确认 on the loading page, then on the arrival page; the toast each gave (null: none) */
	private static java.util.List<String> confirmBoth(Activity_Good_UnderWay_Details a) {
		String[] t = new String[2];
		for (int i = 0; i < 2; i++) {
			// Resetting before each tap makes null mean that this tap showed no toast.
			ShadowToast.reset();
			// Pages 1 and 2 are the loading and arrival pages.
			page(a, i + 1).findViewById(R.id.fragment_load_confirm).performClick();
			AppHost.settle(100);
			t[i] = ShadowToast.getTextOfLatestToast();
		}
		return Arrays.asList(t);
	}

	/**
	 * J70: taps the receipt placeholder, picks camera or gallery in the popup and answers the pick and the crop as those
	 * apps would, a real JPEG of the given width at the path they write; waits until Picasso shows the uploaded photo.
	 */
	private static byte[] photo(Activity a, View page, boolean camera, int width) throws Exception {
		page.findViewById(R.id.fragment_load_pic_wait).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Item2 is the camera and Item1 the gallery.
		menu.findViewById(camera ? R.id.view_Photo_Popmenu_Item2 : R.id.view_Photo_Popmenu_Item1).performClick();
		AppHost.settle(100);
		// The last intent recorded by AppHost.external is the one the chosen item sent.
		Intent pick = AppHost.external.get(AppHost.external.size() - 1);
		assertEquals(camera ? "android.media.action.IMAGE_CAPTURE" : Intent.ACTION_PICK, pick.getAction());
		File f = new File(FileConfigs.PATH_IMAGE_TEMP);
		f.getParentFile().mkdirs();
		// The JPEG is written width by 48 at PATH_IMAGE_TEMP, the file that is read back and
		// returned below.
		ImageIO.write(new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
		// A camera result carries no data, while a gallery result carries a content URI.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		AppHost.settle(100);
		// After the pick the screen asks for a crop, which is answered OK with no data.
		Intent crop = AppHost.external.get(AppHost.external.size() - 1);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		ImageView wait = page.findViewById(R.id.fragment_load_pic_wait);
		// The wait ends only when the placeholder shows the image loaded through Picasso.
		AppHost.until(() -> picasso(wait));
		return Files.readAllBytes(f.toPath());
	}

	/** the shipper's reason in the dialog Fragment_Load / Fragment_Arrived shows */
	private static String reason() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The result is null when no dialog is showing, or when the dialog has no reason view.
		TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.view_reason_txt);
		return t == null ? null : t.getText().toString();
	}

	private static boolean picasso(ImageView v) {
		// The drawable's class is matched by its simple name, so the check is true only when
		// Picasso set the image.
		return v.getDrawable() != null && v.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
	}

	private static byte[] bytes(String url) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			// Bytes are read one at a time until read returns -1 at the end of the stream.
			for (int c; (c = in.read()) >= 0; ) b.write(c);
		}
		return b.toByteArray();
	}

	private static ViewPager pager(Activity a) {
		return a.findViewById(R.id.activity_underway_details_vp);
	}

	private static View page(Activity a, int i) {
		// getView gives the fragment's view, which tests use to reach the buttons and images of
		// page i.
		return ((FragmentPagerAdapter) pager(a).getAdapter()).getItem(i).getView();
	}

	private static String times(Activity a) {
		// The sign, load and arrival times joined by single spaces; each shows either its not-done
		// text or a date.
		return text(a, R.id.activity_underway_details_signTime) + " " + text(a, R.id.activity_underway_details_loadTime) + " "
				+ text(a, R.id.activity_underway_details_arrivedTime);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
