/*
 * Drives the driver app's order tab and its three pages under Robolectric, against the test server
 * reached through AppHost. Each test first makes orders for its own driver through REST and admin
 * routes, bringing each to carrierStatus 70, 80 or 90 with order(). It then launches the app with
 * openOrdersTab and reads the pages by the state label of each row, using rows(). pullDown plays a
 * pull-to-refresh as touch events, and failedPull checks that a failing reload ends both its
 * indicator and its loading dialog. The tests need the driver stored by AppHost.driver before
 * launch, and they use the pager and tab host that TApplication holds statically.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.util.SpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 the orders tab's three pages, J30 mailing back the paper receipt. */
@RunWith(AppRunner.class)
public class OrdersTabTest {

	@Test
	public void threePagesListOrdersByStageAndRefresh() throws Exception {
		// A phone number used by no other test here gives this test its own driver uid, whose
		// orders are the only ones expected in the lists.
		String uid = AppHost.driver("13900040001");
		order(uid, 70);
		order(uid, 80);
		order(uid, 90);
		openOrdersTab();
		// Only the status-70 order is on the wait page, so of the three orders one row shows
		// there.
		assertEquals("[寄回执单]", rows(R.id.fragment_Order_Wait_Listview).toString());
		// This order is made after the page has loaded, so it can only appear through a refresh.
		String d = order(uid, 70);
		pullDown(R.id.fragment_Order_Wait_Listview);
		// The pull reloads the wait page, which then holds both status-70 orders.
		AppHost.until(() -> rows(R.id.fragment_Order_Wait_Listview).size() == 2);
		// Pager item 1 holds the status-80 orders and item 2 the status-90 ones; each page loads
		// when it is selected.
		TApplication.mFragment_order_vp.setCurrentItem(1);
		AppHost.until(() -> rows(R.id.fragment_Order_Already_Listview).size() == 1);
		assertEquals("[已寄回执]", rows(R.id.fragment_Order_Already_Listview).toString());
		TApplication.mFragment_order_vp.setCurrentItem(2);
		AppHost.until(() -> rows(R.id.fragment_Order_Completed_Listview).size() == 1);
		assertEquals("[已结款]", rows(R.id.fragment_Order_Completed_Listview).toString());

		// the shipper gets the receipt of d while the driver is on another tab; back on the order tab, the page last seen is refreshed
		TApplication.mFragment_order_vp.setCurrentItem(1);
		// The pause lets page 1 become the page last seen before the driver leaves the order tab.
		AppHost.settle(300);
		TApplication.fragmentTabHost.setCurrentTab(2);
		AppHost.settle(300);
		// The receipt is sent straight to the server, moving d from 70 to 80 without any action in
		// the app.
		AppHost.post("api/trucker/order/receipt", "cargoUuid=" + d + "&express_name=顺丰&express_number=SF2&trucker_id=" + uid);
		// Clearing the recorded broadcasts means the check below sees only those sent after the
		// return to the order tab.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		TApplication.fragmentTabHost.setCurrentTab(0);
		// Two rows means the earlier status-80 order plus d, so page 1 was reloaded on return.
		AppHost.until(() -> rows(R.id.fragment_Order_Already_Listview).size() == 2);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.zalnolor.bdty.action.refresh_order_already_page".equals(i.getAction())));
	}

	@Test
	public void receiptIsMailedBackFromAWaitingRow() throws Exception {
		String uid = AppHost.driver("13900040002");
		String cu = order(uid, 70);
		openOrdersTab();
		// getRefreshableView gives the inner ListView, whose header views come first, so
		// getHeaderViewsCount() is the index of the first order row.
		ListView lv = ((PullToRefreshListView) AppHost.current().findViewById(R.id.fragment_Order_Wait_Listview)).getRefreshableView();
		// Tapping the state label of the single waiting row opens the mail-back dialog.
		lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.item_Order_Wait_StateName).performClick();
		AppHost.settle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.view_post_receipt_company)).setText("顺丰");
		dialog.findViewById(R.id.view_post_receipt_post).performClick();
		// With only the company filled in, sending is refused with this toast and the dialog stays
		// open.
		assertEquals("快递信息填写不完整", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.view_post_receipt_number)).setText("SF1001");
		dialog.findViewById(R.id.view_post_receipt_post).performClick();
		// With both fields filled in, the send succeeds and the dialog closes.
		AppHost.until(() -> !dialog.isShowing());
		JSONObject o = new JSONObject(AppHost.server("_admin/order?cargoUuid=" + cu)).getJSONObject("order");
		// The server's record now holds status 80 and the express data that was typed.
		assertEquals("80", o.getString("carrierStatus"));
		assertEquals("顺丰", o.getString("expressName"));
		assertEquals("SF1001", o.getString("expressNumber"));
		// After a successful send the pager moves to the mailed-back page, which then lists the
		// order.
		AppHost.until(() -> TApplication.mFragment_order_vp.getCurrentItem() == 1);
		AppHost.until(() -> rows(R.id.fragment_Order_Already_Listview).size() == 1);
	}

	@Test
	public void aFailedReloadEndsTheSpinnersAndSaysWhy() throws Exception {
		String uid = AppHost.driver("13900040003");
		order(uid, 70);
		openOrdersTab();
		// The two arrays match by index: list i is paired with the failure toast of page i.
		int[] lists = {R.id.fragment_Order_Wait_Listview, R.id.fragment_Order_Already_Listview, R.id.fragment_Order_Completed_Listview};
		String[] failed = {"回执单待寄回列表请求失败!", "待结款列表请求失败!", "已结款列表请求失败!"};
		// The REST base is saved so that the finally block can restore it after each round.
		String rest = System.getProperty("bdty.rest.base");
		for (int i = 0; i < 3; i++) {
			TApplication.mFragment_order_vp.setCurrentItem(i);
			AppHost.settle(300);
			// the server no longer knows the stored account, then it can't be reached at all
			SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "FileLogin", 0).putSPValue("userId", "no-such-user");
			failedPull(lists[i], "用户不存在");
			// The real uid is put back so that the next failure comes from the connection alone.
			SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "FileLogin", 0).putSPValue("userId", uid);
			// No server listens on this port, so the request fails to connect and the page shows
			// its own failure toast.
			System.setProperty("bdty.rest.base", "http://127.0.0.1:1/");
			try {
				failedPull(lists[i], failed[i]);
			} finally {
				// The base is restored even when an assertion fails, because later tests need to
				// reach the server.
				System.setProperty("bdty.rest.base", rest);
			}
		}
	}

	/** the driver pulls the list down; the failure is told, the pull indicator and the loading dialog end */
	private static void failedPull(int listId, String toast) {
		PullToRefreshListView p = AppHost.current().findViewById(listId);
		pullDown(listId);
		// Right after the gesture the list must be refreshing, or the checks below would prove
		// nothing.
		assertTrue(p.isRefreshing());
		AppHost.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// The extra pause lets the UI end the indicator after the toast.
		AppHost.settle(300);
		assertFalse(p.isRefreshing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** the driver, logged in before, starts the app and opens the 接单 tab: its first page has loaded */
	private static void openOrdersTab() {
		// Launch routes a stored driver to Activity_Main; tab 0 is the order tab.
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		TApplication.fragmentTabHost.setCurrentTab(0);
		// Waiting for a row means the wait page's first load has finished, so every caller must
		// first make at least one status-70 order.
		AppHost.until(() -> rows(R.id.fragment_Order_Wait_Listview).size() > 0);
	}

	/** an order of this driver brought to carrierStatus 70, 80 or 90 by the REST calls and the shipper's / platform's steps */
	private static String order(String uid, int status) throws Exception {
		// The admin route publishes a cargo and answers with its cargoUuid, which identifies the
		// order in every later call.
		String cu = new JSONObject(AppHost.post("_admin/cargo", "shipAddressProvince=河北省&shipAddressCity=石家庄市&vendeeAddressProvince=山东省"
				+ "&vendeeAddressCity=济南市&realFreight=1000&cargoType=钢材&cargoQuantity=20")).getString("cargoUuid");
		String q = "cargoUuid=" + cu;
		// The driver books it; the server's parameter name trackerId is used as it stands.
		AppHost.post("api/trucker/order/booking", q + "&trackerId=" + uid);
		AppHost.post("_admin/shipper-sign", q);
		// The wxPay deposit is ordered, and its out_trade_no is passed back for verification, as
		// the driver's payment would be.
		String tn = new JSONObject(AppHost.post("order/pay", q + "&userId=" + uid + "&payType=wxPay&payAmount=100"))
				.getJSONObject("response").getJSONObject("cont").getString("out_trade_no");
		AppHost.post("order/verfityWxPayResult", q + "&tradeNo=" + tn);
		// Loading and unloading, each confirmed on the shipper's side, end at status 70.
		AppHost.post("api/trucker/order/loading", q + "&loadingReceiptPic=l.jpg");
		AppHost.post("_admin/confirm-loading", q);
		AppHost.post("api/trucker/order/unload", q + "&unloadReceiptPic=u.jpg");
		AppHost.post("_admin/sign-unload", q);
		// Above 70 the receipt is mailed back, giving 80; above 80 the order is settled, giving
		// 90. Any other value fails the check below: order(uid, 85), for example, stops at 80, and
		// 80 ≠ 85.
		if (status > 70) {
			AppHost.post("api/trucker/order/receipt", q + "&express_name=顺丰&express_number=SF1&trucker_id=" + uid);
		}
		if (status > 80) {
			AppHost.post("_admin/settle", q);
		}
		assertEquals(String.valueOf(status), new JSONObject(AppHost.server("_admin/order?" + q)).getJSONObject("order").getString("carrierStatus"));
		return cu;
	}

	/** the driver pulls the list down */
	private static void pullDown(int listId) {
		View v = AppHost.current().findViewById(listId);
		// This loop makes 61 events: DOWN at y=0, MOVE from 10 to 590, and UP at 600.
		for (int y = 0; y <= 600; y += 10) {
			int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 600 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The event time equals y and x stays at 100, so the finger moves from 20 to 620
			// pixels down the list.
			v.dispatchTouchEvent(MotionEvent.obtain(0, y, action, 100, 20 + y, 0));
		}
	}

	/** the state label of each row the list shows */
	private static List<String> rows(int listId) {
		// The view is null when its page has not been created yet, and the loop condition then
		// returns an empty list.
		PullToRefreshListView p = AppHost.current().findViewById(listId);
		List<String> l = new ArrayList<>();
		// Only the child views that are laid out are counted, not the adapter's items, so the size
		// is what the driver can see.
		for (int i = 0; p != null && i < p.getRefreshableView().getChildCount(); i++) {
			// The label is looked up by the same id on all three pages; children without it, such
			// as the pull header, are skipped.
			TextView t = p.getRefreshableView().getChildAt(i).findViewById(R.id.item_Order_Wait_StateName);
			if (t != null) {
				l.add(t.getText().toString());
			}
		}
		return l;
	}
}
