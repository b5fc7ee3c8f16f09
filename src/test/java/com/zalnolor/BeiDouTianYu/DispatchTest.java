/*
 * Runs the driver's dispatch screens end to end against a test server. Each test registers a
 * driver through AppHost and has the server create a dispatch through the _admin endpoints. It
 * opens the wait, accepted or completed detail screen by its Intent, taps views and dialogs, then
 * checks the shown texts and the server's record through the same v2 RPC methods. Every check
 * waits through AppHost.until or settle first, so background requests and the main looper finish
 * before any assertion. The text() helper reads the current screen before the latest dialog, so
 * one call can check views from both.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.SpeechSynthesizer;
import com.zalnolor.BeiDouTianYu.activities.Activity_BDLocation;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.activities.Activity_Order_Already_Detail;
import com.zalnolor.BeiDouTianYu.activities.Activity_Order_Complete_Detail;
import com.zalnolor.BeiDouTianYu.activities.Activity_Order_Wait_Detail;
import com.zalnolor.BeiDouTianYu.bean.BaiduMap.Bean_MapPath;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J31–J35 a dispatch waiting for the driver, J36–J37 an accepted one, J38 a completed one, J39 the map. */
@RunWith(AppRunner.class)
public class DispatchTest {

	@Test
	public void waitingDispatchIsShown() throws Exception {
		String uid = AppHost.driver("13900040101");
		startApp();
		String id = dispatch(uid, 0);
		Activity a = waitDetail(id, "待确认");
		// The fields arrive asynchronously. Waiting for the id shows the detail request has
		// finished before the other fields are read. The shown id is the server's Id with a DD
		// prefix.
		AppHost.until(() -> text(R.id.activity_Order_Wait_Id).equals("DD" + id));
		// 500.0元 is the planned amount, quantity 10 × price 50. GoodsDesc from dispatch() shows as
		// the requirement, and the action button reads 确认 while the dispatch awaits confirmation.
		assertEquals("2030-05-01 08:00|石家庄钢厂|天津港|钢材|/螺纹钢|10.0|吨|50.00元|500.0元|篷布遮盖|确认", text(R.id.activity_Order_Wait_PlanedTime,
				R.id.activity_Order_Wait_SendPlaceMain, R.id.activity_Order_Wait_ReceivePlaceMain, R.id.activity_Order_Wait_GoodsName,
				R.id.activity_Order_Wait_SubGoodsType, R.id.activity_Order_Wait_PlanedQuantity, R.id.activity_Order_Wait_MeasureUnitName1,
				R.id.activity_Order_Wait_Price, R.id.activity_Order_Wait_PlanedAmount, R.id.activity_Order_Wait_Requirement, R.id.activity_Order_Wait_OrderReceive));
		// The agreements stay hidden while the dispatch awaits confirmation;
		// signingNeedsBothAgreementsADriverAndAReason shows them visible once it awaits signing.
		assertEquals(View.GONE, a.findViewById(R.id.mActivity_Order_Wait_InsuranceAgreement).getVisibility());
	}

	@Test
	public void acceptingConfirmsTheDispatch() throws Exception {
		String uid = AppHost.driver("13900040103");
		startApp();
		String id = dispatch(uid, 0);
		Activity a = waitDetail(id, "待确认");
		// A tap before the detail loads is ignored, as screensWhoseDetailDidNotLoadIgnoreTaps
		// shows, so the test waits for the id first.
		AppHost.until(() -> text(R.id.activity_Order_Wait_Id).length() > 0);
		a.findViewById(R.id.activity_Order_Wait_OrderReceive).performClick();
		// The accept tap first raises a sweet-alert dialog; its title is checked before its
		// confirm button is pressed.
		sweetConfirm("是否确认?");
		AppHost.until(a::isFinishing);
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
		// Accepting moves the server state from 待确认 to 待签约, the state the signing tests start
		// from.
		assertEquals("待签约", rpc("GetToRecvDetail", uid, id).getJSONObject("data").getString("StateName"));
	}

	@Test
	public void signingWithAChosenDriver() throws Exception {
		String uid = AppHost.driver("13900040104");
		// The dispatch is accepted over RPC instead of through the screen, so the test starts
		// already in the signing state.
		String id = dispatch(uid, 0);
		rpc("AcceptDispatch", uid, id);
		AppHost.post("_admin/credit", "userId=" + uid + "&amount=100");
		// openOrdersTab is used rather than startApp so that TApplication.mFragment_order_vp
		// exists. After signing, the test expects that pager on its second page, index 1.
		openOrdersTab();
		Activity a = waitDetail(id, "待签约");
		AppHost.until(() -> text(R.id.activity_Order_Wait_OrderReceive).equals("确认协议"));
		agree(a);
		Dialog d = ShadowDialog.getLatestDialog();
		RadioGroup drivers = d.findViewById(R.id.mView_Confirm_Agreement_RadioGroup);
		// The driver list has exactly one entry, labelled with the logged-in driver's phone.
		assertEquals(1, drivers.getChildCount());
		assertEquals("13900040104", ((TextView) drivers.getChildAt(0)).getText().toString());
		drivers.getChildAt(0).performClick();
		d.findViewById(R.id.mView_Confirm_Agreement_Confirm).performClick();
		// The wait screen finishes itself once signing succeeds, which is the signal to check the
		// toast and the server.
		AppHost.until(a::isFinishing);
		assertEquals("确认协议成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TApplication.mFragment_order_vp.getCurrentItem());
		JSONObject o = rpc("GetRecvedDetail", uid, id).getJSONObject("data");
		assertEquals("已接单", o.getString("StateName"));
		// On the server the signed dispatch reads 已接单 with IsCan "1".
		assertEquals("1", o.getString("IsCan"));
	}

	@Test
	public void payingTheServiceFeeFromTheBalance() throws Exception {
		String uid = AppHost.driver("13900040105");
		// Pay method 1 makes the accepted dispatch offer 平台支付 instead of 确认协议, and agree() then
		// opens the balance payment dialog.
		String id = dispatch(uid, 1);
		rpc("AcceptDispatch", uid, id);
		// A balance of 3 is below the fee of 5, the case in which the recharge link is shown.
		AppHost.post("_admin/credit", "userId=" + uid + "&amount=3");
		// The orders pager is cleared, so the successful payment below must cope with having no
		// pager.
		startInANewProcess();
		Activity a = waitDetail(id, "待签约");
		AppHost.until(() -> text(R.id.activity_Order_Wait_OrderReceive).equals("平台支付"));
		agree(a);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("当前余额:3.0元|本次操作需要缴纳费用:5.0元", text(R.id.mView_Confirm_PlatformToPay_CurrentBalance, R.id.mView_Confirm_PlatformToPay_Pay));
		assertEquals(View.VISIBLE, d.findViewById(R.id.mView_Confirm_PlatformToPay_Recharge).getVisibility());
		d.findViewById(R.id.mView_Confirm_PlatformToPay_Cancel).performClick();
		// 3 + 7 = 10, enough for the fee of 5. The dialog reopened by the next tap must read the
		// balance again.
		AppHost.post("_admin/credit", "userId=" + uid + "&amount=7");
		a.findViewById(R.id.activity_Order_Wait_OrderReceive).performClick();
		// The same dialog instance is shown again. The wait checks both that it is showing and
		// that its balance text was refreshed to 10.0.
		AppHost.until(() -> d.isShowing() && text(R.id.mView_Confirm_PlatformToPay_CurrentBalance).equals("当前余额:10.0元"));
		// The link becomes INVISIBLE rather than GONE once the balance covers the fee.
		assertEquals(View.INVISIBLE, d.findViewById(R.id.mView_Confirm_PlatformToPay_Recharge).getVisibility());
		((RadioGroup) d.findViewById(R.id.mView_Confirm_PlatformToPay_RadioGroup)).getChildAt(0).performClick();
		d.findViewById(R.id.mView_Confirm_PlatformToPay_Confirm).performClick();
		AppHost.until(a::isFinishing);
		assertEquals("确认协议成功", ShadowToast.getTextOfLatestToast());
		// 10 − 5 = 5.00 remains after the fee is paid from the balance.
		assertEquals("5.00", rpc("GetUserBalance", uid, null).getString("data"));
	}

	@Test
	public void rejectingWithAReason() throws Exception {
		String uid = AppHost.driver("13900040106");
		startApp();
		String id = dispatch(uid, 0);
		Activity a = waitDetail(id, "待确认");
		AppHost.until(() -> text(R.id.activity_Order_Wait_Id).length() > 0);
		a.findViewById(R.id.activity_Order_Wait_ReceiverRefuse).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioGroup) d.findViewById(R.id.view_Rejectdispatch_Radiogroup)).getChildAt(2).performClick();
		d.findViewById(R.id.view_Rejectdispatch_Confirm).performClick();
		// The toast is awaited before the finishing check, since the screen closes only after the
		// server has answered.
		AppHost.until(() -> "拒单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		JSONObject o = rpc("GetToRecvDetail", uid, id).getJSONObject("data");
		assertEquals("已拒单", o.getString("StateName"));
		assertEquals("运价太低", o.getString("CancelReason"));
	}

	@Test
	public void signingNeedsBothAgreementsADriverAndAReason() throws Exception {
		String uid = AppHost.driver("13900040107");
		startApp();
		String id = dispatch(uid, 0);
		rpc("AcceptDispatch", uid, id);
		Activity a = waitDetail(id, "待签约");
		AppHost.until(() -> text(R.id.activity_Order_Wait_OrderReceive).equals("确认协议"));
		// Once the dispatch awaits signing, both agreement rows are shown.
		assertTrue(a.findViewById(R.id.mActivity_Order_Wait_InsuranceAgreement).isShown() && a.findViewById(R.id.mActivity_Order_Wait_TransportAgreement).isShown());
		// A click toggles a box. With only this one ticked the sign button is disabled; agree()
		// later ticks whichever box is still unticked.
		a.findViewById(R.id.mActivity_Order_Wait_InsuranceAgreement_CheckBox).performClick();
		assertFalse(a.findViewById(R.id.activity_Order_Wait_OrderReceive).isEnabled());
		agree(a);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.mView_Confirm_Agreement_Confirm).performClick();
		// Confirming with no driver selected is refused with a toast, and the dialog stays usable.
		assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
		// a driver ticked, the dialog cancelled and opened again: its buttons are built anew, none ticked
		((RadioGroup) d.findViewById(R.id.mView_Confirm_Agreement_RadioGroup)).getChildAt(0).performClick();
		d.findViewById(R.id.mView_Confirm_Agreement_Cancel).performClick();
		// Reset so the next assertion cannot pass on the earlier, identical toast.
		ShadowToast.reset();
		// Reopening rebuilds the radio buttons, so the driver ticked before the cancel no longer
		// counts.
		a.findViewById(R.id.activity_Order_Wait_OrderReceive).performClick();
		AppHost.until(d::isShowing);
		d.findViewById(R.id.mView_Confirm_Agreement_Confirm).performClick();
		assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.mView_Confirm_Agreement_Cancel).performClick();
		a.findViewById(R.id.activity_Order_Wait_ReceiverRefuse).performClick();
		// Rejecting with no reason chosen is refused as well.
		ShadowDialog.getLatestDialog().findViewById(R.id.view_Rejectdispatch_Confirm).performClick();
		assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
		AppHost.settle(300);
		// After all three refusals the screen is still open and the server state is unchanged.
		assertFalse(a.isFinishing());
		assertEquals("待签约", rpc("GetToRecvDetail", uid, id).getJSONObject("data").getString("StateName"));
	}

	@Test
	public void screensWhoseDetailDidNotLoadIgnoreTaps() throws Exception {
		String uid = AppHost.driver("13900040112");
		startApp();
		String id = dispatch(uid, 0);
		// The working base URL is saved so the finally block restores it for the tests that
		// follow.
		String rpc = MethodConfigs.BaseUrl;
		MethodConfigs.BaseUrl = "http://127.0.0.1:1/v2?"; // the server can't be reached
		try {
			Activity w = waitDetail(id, "待确认");
			AppHost.until(() -> "待接单详情数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
			// Map and reject taps on a screen whose detail failed must do nothing at all.
			for (int v : new int[]{R.id.activity_Order_Wait_StartPoint, R.id.activity_Order_Wait_EndPoint, R.id.activity_Order_Wait_ReceiverRefuse}) {
				w.findViewById(v).performClick();
			}
			Activity a = AppHost.start(intent(Activity_Order_Already_Detail.class, id));
			AppHost.until(() -> "已接单详情数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
			for (int v : new int[]{R.id.activity_Order_Already_StartPoint, R.id.activity_Order_Already_SenderPhone, R.id.activity_Order_Already_Set_Out}) {
				a.findViewById(v).performClick();
			}
			AppHost.settle(300);
			// No screen opened over the accepted-detail screen, and AppHost recorded no external
			// Intent such as a phone call.
			assertEquals(a, AppHost.current());
			assertTrue(AppHost.external.isEmpty());
		} finally {
			MethodConfigs.BaseUrl = rpc;
		}
	}

	@Test
	public void acceptedDispatchShowsItsContactsAndWeight() throws Exception {
		String uid = AppHost.driver("13900040108");
		startApp();
		String id = signed(uid);
		Activity a = AppHost.start(intent(Activity_Order_Already_Detail.class, id));
		// The send place is the last field awaited; once it shows, the detail has been applied.
		AppHost.until(() -> text(R.id.activity_Order_Already_SendPlaceMain).equals("石家庄钢厂"));
		assertEquals("天津港|钢材|50.00元|张发货|李收货|出发|10", text(R.id.activity_Order_Already_ReceivePlaceMain, R.id.activity_Order_Already_GoodsName,
				R.id.activity_Order_Already_Price, R.id.activity_Order_Already_SenderContacter, R.id.activity_Order_Already_ReceiverContacter,
				R.id.activity_Order_Already_Set_Out, R.id.activity_Order_Already_Weight));
		// The weight starts at 10; two minus taps and one plus tap give 10 − 2 + 1 = 9.
		a.findViewById(R.id.activity_Order_Already_Minus).performClick();
		a.findViewById(R.id.activity_Order_Already_Minus).performClick();
		a.findViewById(R.id.activity_Order_Already_Plus).performClick();
		assertEquals("9", text(R.id.activity_Order_Already_Weight));
		// Each phone tap is recorded in AppHost.external. The settle after each one keeps the two
		// Intents in tap order.
		a.findViewById(R.id.activity_Order_Already_SenderPhone).performClick();
		AppHost.settle(100);
		a.findViewById(R.id.activity_Order_Already_ReceiverPhone).performClick();
		AppHost.settle(100);
		// These are PulishUserTel and ReceiverTelephone as sent by dispatch().
		assertEquals("tel:13811110001 tel:13811110002", AppHost.external.get(0).getDataString() + " " + AppHost.external.get(1).getDataString());
	}

	@Test
	public void departureAndArrivalAreConfirmedByTheShippersScan() throws Exception {
		String uid = AppHost.driver("13900040109");
		String id = signed(uid);
		startInANewProcess();
		Activity a = AppHost.start(intent(Activity_Order_Already_Detail.class, id));
		AppHost.until(() -> text(R.id.activity_Order_Already_Set_Out).equals("出发"));
		// The weight is raised to 11, so the start node's link and scan carry Quantity 11.
		a.findViewById(R.id.activity_Order_Already_Plus).performClick();
		a.findViewById(R.id.activity_Order_Already_Set_Out).performClick();
		sweetConfirm("确认出发?");
		TextView amount = scan(id, "startnode", "11");
		// The start node pays 70% of the new amount: 11 × 50 = 550, and 550 × 0.7 = 385.00.
		assertEquals("您已经收到70%的预付款 : 385.00元", amount.getText().toString());
		// The same sentence is handed to the speech synthesizer.
		assertEquals(amount.getText().toString(), SpeechSynthesizer.lastSpokenForTest());
		ShadowDialog.getLatestDialog().findViewById(R.id.view_Code_Confirm_Click).performClick();
		AppHost.until(() -> text(R.id.activity_Order_Already_PlanedQuantity).equals("11.0"));
		assertEquals("550.0元|到达", text(R.id.activity_Order_Already_PlanedAmount, R.id.activity_Order_Already_Set_Out));
		// After departure the weight controls are gone and the button reads 到达.
		assertEquals(View.GONE, a.findViewById(R.id.activity_Order_Already_WeightLay).getVisibility());

		a.findViewById(R.id.activity_Order_Already_Set_Out).performClick();
		sweetConfirm("确认抵达?");
		// The end node carries an empty quantity.
		amount = scan(id, "endnode", "");
		// The tail payment is 20% of 550 = 110.00.
		assertEquals("您已经收到20%的尾款 : 110.00元", amount.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.view_Code_Confirm_Click).performClick();
		AppHost.until(a::isFinishing);
		assertEquals("抵达成功", ShadowToast.getTextOfLatestToast());
		Activity again = AppHost.start(intent(Activity_Order_Already_Detail.class, id));
		AppHost.until(() -> text(R.id.activity_Order_Already_PlanedAmount).equals("500.0元"));
		// The screen of an already arrived dispatch refuses a further tap with a toast.
		again.findViewById(R.id.activity_Order_Already_Set_Out).performClick();
		assertEquals("只能操作一次", ShadowToast.getTextOfLatestToast());
		// 100 credited, minus the fee of 5, plus 385 and 110 paid out: 100 − 5 + 385 + 110 = 590.
		assertEquals(590, new JSONObject(AppHost.server("_admin/user?userId=" + uid)).getJSONObject("user").getDouble("balance"), 1e-9);
	}

	@Test
	public void aRecreatedScreenStopsPollingItsQrCode() throws Exception {
		String uid = AppHost.driver("13900040113");
		startApp();
		String id = signed(uid);
		Activity a = AppHost.start(intent(Activity_Order_Already_Detail.class, id));
		AppHost.until(() -> text(R.id.activity_Order_Already_Set_Out).equals("出发"));
		a.findViewById(R.id.activity_Order_Already_Set_Out).performClick();
		sweetConfirm("确认出发?");
		// With the QR dialog up, the screen is polling for the scan.
		AppHost.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mView_Code_Img) != null && ShadowDialog.getLatestDialog().isShowing());
		// Kept so the test can prove that no new payment announcement follows.
		String spoken = SpeechSynthesizer.lastSpokenForTest();
		a.recreate(); // the driver turns the phone while the QR code is shown
		// Waits until the new instance is on top and has loaded its detail before the node is
		// recorded.
		AppHost.until(() -> AppHost.current() != a && text(R.id.activity_Order_Already_Set_Out).equals("出发"));
		// Records the start node on the server, as a shipper's scan would. A screen that was still
		// polling would now announce the payment.
		AppHost.server("node?id=" + id + "&nodeflag=startnode&Quantity=10&PlaceDesc=" + URLEncoder.encode("石家庄", "UTF-8"));
		AppHost.settle(35000); // some 7 s: past the next 5 s poll
		// Nothing new was spoken and no amount dialog appeared, so neither instance kept polling.
		assertEquals(spoken, SpeechSynthesizer.lastSpokenForTest());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.view_Code_Confirm_Amount) == null);
	}

	@Test
	public void completedDispatchListsItsNodes() throws Exception {
		String uid = AppHost.driver("13900040110");
		startApp();
		String id = signed(uid);
		// Both nodes are recorded straight on the server, in order, as if both scans had happened.
		AppHost.server("node?id=" + id + "&nodeflag=startnode&Quantity=10&PlaceDesc=" + URLEncoder.encode("石家庄", "UTF-8"));
		AppHost.server("node?id=" + id + "&nodeflag=endnode&Quantity=&PlaceDesc=" + URLEncoder.encode("天津", "UTF-8"));
		Activity a = AppHost.start(intent(Activity_Order_Complete_Detail.class, id));
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.mActivity_ComppleteDetail_Listview)).getRefreshableView();
		// Waits until rows are laid out and the adapter holds at least the two node items.
		AppHost.until(() -> lv.getChildCount() > 0 && lv.getAdapter().getCount() >= 2);
		StringBuilder nodes = new StringBuilder();
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView t = lv.getChildAt(i).findViewById(R.id.mItem_CompleteDetail_Dispatch_Type);
			// Rows without a type view add an empty string, so the result holds only the node
			// rows' labels.
			nodes.append(t == null ? "" : t.getText());
		}
		// Both nodes are listed, start node first, then end node.
		assertEquals("司机出发节点:司机达到节点:", nodes.toString());
	}

	@Test
	public void mapShowsAPointOrADrivingRoute() throws Exception {
		String uid = AppHost.driver("13900040111");
		startApp();
		String id = dispatch(uid, 0);
		Activity a = waitDetail(id, "待确认");
		AppHost.until(() -> text(R.id.activity_Order_Wait_Id).length() > 0);
		a.findViewById(R.id.activity_Order_Wait_StartPoint).performClick();
		AppHost.settle(300);
		// The start-point tap opens the location screen, whose map holds a single marker.
		BaiduMap map = ((MapView) AppHost.current().findViewById(R.id.activity_location_mapview)).getMap();
		assertTrue(AppHost.current() instanceof Activity_BDLocation);
		assertEquals(1, map.getOverlays().size());
		LatLng at = ((Marker) map.getOverlays().get(0)).getPosition();
		// dispatch() sends SendPlaceGeo as longitude,latitude (114.51,38.04); the marker holds
		// latitude 38.04 and longitude 114.51, shown at zoom 16.
		assertEquals("38.04,114.51,16.0", at.latitude + "," + at.longitude + "," + map.getMapStatus().zoom);

		// Each route policy must reach the route search: FEEFIRST as ECAR_FEE_FIRST and LINEFIRST
		// as ECAR_DIS_FIRST.
		for (int policy : new int[]{Bean_MapPath.POLICY_LINEFIRST, Bean_MapPath.POLICY_FEEFIRST}) {
			Activity m = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_BDLocation.class).setAction("Path")
					.putExtra("Path", new Bean_MapPath(38.04, 114.51, 39.0, 117.7, policy)));
			BaiduMap route = ((MapView) m.findViewById(R.id.activity_location_mapview)).getMap();
			// Three or more overlays means the route has been drawn.
			AppHost.until(() -> route.getOverlays().size() >= 3);
			assertEquals(policy == Bean_MapPath.POLICY_FEEFIRST ? DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST
					: DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST, RoutePlanSearch.lastPolicyForTest());
		}
	}

	@Test
	public void routeMapResumesAfterALeaveAndDropsItsSearchWhenClosed() {
		Intent path = new Intent(RuntimeEnvironment.getApplication(), Activity_BDLocation.class).setAction("Path")
				.putExtra("Path", new Bean_MapPath(38.04, 114.51, 39.0, 117.7, Bean_MapPath.POLICY_LINEFIRST));
		org.robolectric.android.controller.ActivityController<Activity_BDLocation> c = org.robolectric.Robolectric.buildActivity(Activity_BDLocation.class, path).setup();
		MapView shown = c.get().findViewById(R.id.activity_location_mapview);
		c.pause().stop().restart().start().resume(); // the driver leaves the map and comes back
		// After leaving and returning, the map view must be resumed and not left paused.
		assertFalse(shown.isPausedForTest());
		// A second instance is started but not settled, so its route search is still outstanding.
		c = org.robolectric.Robolectric.buildActivity(Activity_BDLocation.class, path).create().start().resume();
		BaiduMap closed = ((MapView) c.get().findViewById(R.id.activity_location_mapview)).getMap();
		c.pause().stop().destroy(); // closed before the route came
		AppHost.settle(300);
		// Destroyed before the route arrived, its map never gets an overlay.
		assertEquals(0, closed.getOverlays().size());
	}

	// ---- the legacy backend's side: dispatches made by the platform, the driver's earlier steps

	private static String dispatch(String uid, int payMethod) throws Exception {
		// Creates a dispatch through the admin endpoint and returns its Id. Goods, places,
		// coordinates, time and contacts are fixed so assertions can name them. payMethod 0 leads
		// the signing screen to 确认协议, and 1 leads it to 平台支付.
		return new JSONObject(AppHost.post("_admin/dispatch", "userId=" + uid + "&PayMethod=" + payMethod + "&GoodsName=钢材&SubGoodsType=螺纹钢"
				+ "&PlanedQuantity=10&Price=50&SendPlaceMain=石家庄钢厂&ReceivePlaceMain=天津港&SendPlaceGeo=114.51,38.04&ReceivePlaceGeo=117.7,39.0"
				+ "&PlanedTime=2030-05-01 08:00&GoodsDesc=篷布遮盖&SenderContacter=张发货&PulishUserTel=13811110001&ReceiverContacter=李收货"
				+ "&ReceiverTelephone=13811110002")).getString("Id");
	}

	/** a dispatch the driver accepted and signed (service fee 5 paid from a balance of 100) */
	private static String signed(String uid) throws Exception {
		String id = dispatch(uid, 0);
		AppHost.post("_admin/credit", "userId=" + uid + "&amount=100");
		rpc("AcceptDispatch", uid, id);
		// Signing and paying the fee go straight to the v2 RPC, naming the driver as his own
		// driver, so no screen is needed.
		AppHost.post("v2", "method=SignAndPayServiceFee&UserId=" + uid + "&DispatchId=" + id + "&DriverId=" + uid);
		return id;
	}

	private static JSONObject rpc(String method, String uid, String id) throws Exception {
		// dispatchId is added only for a non-null id; GetUserBalance is called with none.
		return new JSONObject(AppHost.post("v2", "method=" + method + "&userId=" + uid + (id == null ? "" : "&dispatchId=" + id)));
	}

	/** the driver, logged in before, starts the app; the dispatch screens open over it by their Intent */
	private static void startApp() {
		AppHost.launch();
		// Blocks until the main screen is on top, so detail screens start over it.
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
	}

	/** ... where the 接单 tab was never opened, so there is no orders pager yet */
	private static void startInANewProcess() {
		startApp();
		// Clearing the pager after start makes the app look as if the orders tab never built one.
		TApplication.mFragment_order_vp = null;
	}

	/** ... and opens the 接单 tab */
	private static void openOrdersTab() {
		startApp();
		// Tab 0 is opened so its pager is created. The settle lets the fragment attach before the
		// test goes on.
		TApplication.fragmentTabHost.setCurrentTab(0);
		AppHost.settle(500);
	}

	private static Activity waitDetail(String id, String stateName) {
		// The StateName extra tells the wait screen which state, 待确认 or 待签约, it is showing.
		return AppHost.start(intent(Activity_Order_Wait_Detail.class, id).putExtra("StateName", stateName));
	}

	private static Intent intent(Class<?> screen, String id) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Id", id);
	}

	/** both agreements ticked, the sign button pressed: the driver choice dialog opens */
	private static void agree(Activity a) {
		for (int box : new int[]{R.id.mActivity_Order_Wait_InsuranceAgreement_CheckBox, R.id.mActivity_Order_Wait_TransportAgreement_CheckBox}) {
			// A click toggles, so only unticked boxes are clicked. A box a test already ticked
			// stays ticked.
			if (!((CheckBox) a.findViewById(box)).isChecked()) a.findViewById(box).performClick();
		}
		// The dialog on top before the tap is kept, so the wait below can tell a new dialog from
		// an old one.
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.activity_Order_Wait_OrderReceive).performClick();
		// Done when a new agreement dialog with its driver list is on top, or when the latest
		// dialog is the platform payment dialog.
		AppHost.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.mView_Confirm_Agreement_RadioGroup) != null
				|| ShadowDialog.getLatestDialog().findViewById(R.id.mView_Confirm_PlatformToPay_RadioGroup) != null);
	}

	private static void sweetConfirm(String title) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Checking the title first makes the test fail when an unexpected dialog is on top.
		assertEquals(title, ((TextView) d.findViewById(R.id.view_sweet_alert_title)).getText().toString());
		d.findViewById(R.id.view_sweet_alert_confirm).performClick();
	}

	/** the QR dialog shows the node link; the shipper scans it (GET /node); the 5 s poll brings the amount paid */
	private static TextView scan(String id, String nodeflag, String quantity) throws Exception {
		AppHost.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mView_Code_Img) != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog qr = ShadowDialog.getLatestDialog();
		// The QR image is read back from the bitmap drawable the dialog shows.
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.mView_Code_Img)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// The pixels go through ZXing's QR reader; the PURE_BARCODE hint suits an image that holds
		// only the drawn code.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(); // a drawn code, read as one
		BDLocation at = TApplication.bdLocation;
		// The link is bdty.rest.base plus the node query: dispatch id, node flag, current position
		// as longitude,latitude, address and quantity.
		assertEquals(System.getProperty("bdty.rest.base") + "node?id=" + id + "&nodeflag=" + nodeflag + "&gpsInfo=" + at.getLongitude() + ","
				+ at.getLatitude() + "&PlaceDesc=" + at.getAddrStr() + "&Quantity=" + quantity, link);
		// Fetching the node URL on the server stands in for the shipper's scan. The address is
		// URL-encoded for the query.
		AppHost.server("node?id=" + id + "&nodeflag=" + nodeflag + "&Quantity=" + quantity + "&PlaceDesc=" + URLEncoder.encode(TApplication.bdLocation.getAddrStr(), "UTF-8"));
		// After the next poll the QR dialog closes and a dialog with the paid amount takes its
		// place.
		AppHost.until(() -> !qr.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.view_Code_Confirm_Amount) != null);
		return ShadowDialog.getLatestDialog().findViewById(R.id.view_Code_Confirm_Amount);
	}

	/** the texts of these views (of the screen, or else of the latest dialog), joined by | */
	private static String text(int... ids) {
		List<String> l = new ArrayList<>();
		for (int id : ids) {
			// Looks in the current screen first, then in the latest dialog. A view found in
			// neither adds an empty string, so positions in the joined result keep their order.
			TextView v = AppHost.current().findViewById(id) != null ? AppHost.current().findViewById(id) : ShadowDialog.getLatestDialog().findViewById(id);
			l.add(v == null ? "" : v.getText().toString());
		}
		return String.join("|", l);
	}
}
