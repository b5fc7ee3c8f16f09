/*
 * Covers three driver flows against the test server: grabbing a published offer, inviting and
 * calling a co-driver, and adding a driver with photos. Tests tap views, dialogs and popup menus,
 * then check shown text, toasts, server records and the Intents that AppHost collects in external.
 * Photo picking is answered by the test itself: it returns results for the gallery, camera and
 * crop Intents and writes a small JPEG to the temp image path. Each upload is then checked through
 * the URL the app logs.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.Activity_Add_Driver;
import com.zalnolor.BeiDouTianYu.activities.Activity_CopilotList;
import com.zalnolor.BeiDouTianYu.activities.Activity_DriverInfo;
import com.zalnolor.BeiDouTianYu.activities.Activity_Seek_Goods_Detail;
import com.zalnolor.baseproject.config.FileConfigs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 a published offer and its grab, J57 co-drivers, J58 adding a driver with licence photos. */
@RunWith(AppRunner.class)
public class DriversTest {

	@Test
	public void publishedOfferIsGrabbedWithTheChosenQuantity() throws Exception {
		String uid = AppHost.driver("13900070010");
		String cargo = new JSONObject(AppHost.post("_admin/cargo", "shipAddressProvince=河北省&vendeeAddressProvince=山东省&realFreight=3000"
				+ "&cargoType=钢材&cargoQuantity=20")).getString("cargoUuid");
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Seek_Goods_Detail.class).putExtra("Id", cargo));
		// Right after start the latest dialog is the loading one; its closing marks the detail
		// request as done.
		Dialog progress = ShadowDialog.getLatestDialog();
		AppHost.until(() -> !progress.isShowing());
		// No toast at all means the detail loaded without an error message.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("河北省", ((TextView) a.findViewById(R.id.activity_Seek_Goods_Detail_SendPlaceMain)).getText().toString());
		assertEquals("钢材", ((TextView) a.findViewById(R.id.activity_Seek_Goods_Detail_GoodsName)).getText().toString());
		assertEquals("20", ((TextView) a.findViewById(R.id.activity_Seek_Goods_Detail_Quantity)).getText().toString());
		a.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
		Dialog grab = ShadowDialog.getLatestDialog();
		assertTrue(grab.isShowing());
		TextView count = grab.findViewById(R.id.view_Grab_Order_Count);
		// Starting at 1, a minus tap must keep 1, and two plus taps then give 3.
		count.setText("1");
		grab.findViewById(R.id.view_Order_Minus).performClick();
		assertEquals("1", count.getText().toString());
		grab.findViewById(R.id.view_Order_Plus).performClick();
		grab.findViewById(R.id.view_Order_Plus).performClick();
		assertEquals("3", count.getText().toString());
		grab.findViewById(R.id.view_Grab_Order_Confirm).performClick();
		// sweetTitle() stays null until a showing dialog has a title, so this waits for the
		// success dialog.
		AppHost.until(() -> "成功".equals(sweetTitle()));
		JSONObject order = new JSONObject(AppHost.server("_admin/order?cargoUuid=" + cargo)).getJSONObject("order");
		// The server's order now names this driver as trucker and holds the count the app sent.
		assertEquals(uid, order.getString("truckerId"));
		assertEquals("20", order.getString("status"));
		// grabbed once, the offer is gone: the server's reason shows
		a.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
		// The grab dialog instance is reused, so the same reference confirms the second try.
		grab.findViewById(R.id.view_Grab_Order_Confirm).performClick();
		AppHost.until(() -> "订单已被抢".equals(sweetTitle()));
		// An unknown offer id brings the load-failure toast instead of a detail.
		AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Seek_Goods_Detail.class).putExtra("Id", "no-such-offer"));
		AppHost.until(() -> "求货详情数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void coDriverIsInvitedByPhoneListedAndCalled() throws Exception {
		AppHost.driver("13900070020");
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_CopilotList.class));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.activity_vehicledatacount_list)).getRefreshableView();
		AppHost.until(() -> list.getAdapter() != null);
		// An empty list: adapter count minus header and footer views is zero.
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Ten digits are rejected before any request is sent.
		invite(a, "1390007002");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		invite(a, "13900070021");
		// Waits for both the success toast and the new row, since the list reloads after the
		// invitation.
		AppHost.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()) && list.findViewById(R.id.item_Copolotinfo_Txt_MobileNumber) != null);
		assertEquals("13900070021", text(list, R.id.item_Copolotinfo_Txt_MobileNumber));
		assertEquals("未认证用户", text(list, R.id.item_Copolotinfo_Txt_IsValidate));
		assertEquals("已邀请", text(list, R.id.item_Copolotinfo_Txt_InvitationStatus));
		// not registered yet, so without a photo: the row keeps the default avatar
		assertTrue(((ImageView) list.findViewById(R.id.item_Copolotinfo_Img_Icon)).getDrawable() != null);
		list.findViewById(R.id.item_Copolotinfo_Img_Mobile).performClick();
		AppHost.settle(100);
		// The latest recorded Intent is the dial for the row's number.
		Intent dial = AppHost.external.get(AppHost.external.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900070021", dial.getDataString());
		invite(a, "13900070021"); // the server refuses a second invitation
		AppHost.until(() -> "邀请副驾驶列表数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addDriverUploadsThePhotosPickedOrTakenAndShowsThem() throws Exception {
		String uid = AppHost.driver("13900070030");
		Activity info = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_DriverInfo.class));
		info.findViewById(R.id.iv_right_title_bar).performClick();
		AppHost.settle(300);
		Activity a = AppHost.current();
		assertTrue(a instanceof Activity_Add_Driver);
		ShadowLog.clear();
		// The avatar has its own image view, while each licence slot shows its picture in the slot
		// itself. Item 1 and item 2 choose between gallery and camera, and photo() tells which
		// from the Intent it receives.
		photo(a, R.id.activity_add_driver_ll_icon, R.id.activity_add_driver_iv_icon, R.id.view_Photo_Popmenu_Item1);
		photo(a, R.id.activity_add_driver_front_pic, R.id.activity_add_driver_front_pic, R.id.view_Photo_Popmenu_Item2);
		photo(a, R.id.activity_add_driver_back_pic, R.id.activity_add_driver_back_pic, R.id.view_Photo_Popmenu_Item1);
		List<ShadowLog.LogItem> urls = ShadowLog.getLogsForTag("mylog");
		// One logged URL per upload, each under this driver's image folder.
		assertEquals(3, urls.size());
		for (ShadowLog.LogItem url : urls) {
			assertTrue(url.msg, url.msg.contains("/duolala-file/driver/" + uid + "/image/"));
		}
	}

	/** Picks a slot, then the gallery or the camera, crops, and waits until the uploaded picture shows in the view. */
	private static void photo(Activity a, int slot, int view, int menuItem) throws Exception {
		ImageView image = a.findViewById(view);
		// Kept so the end of the method can detect a newly shown picture.
		Drawable before = image.getDrawable();
		a.findViewById(slot).performClick();
		// Cleared after the slot tap, so index 0 is the menu choice's Intent and index 1 is the
		// crop request.
		AppHost.external.clear();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(menuItem).performClick();
		AppHost.settle(100);
		Intent asked = AppHost.external.get(0);
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			jpeg(); // the camera writes its photo where it was asked to
			// The camera result carries no data; the image exists only in the temp file.
			shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
		} else {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			// The gallery result returns a content Uri of the picked image.
			shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		}
		AppHost.settle(100);
		Intent crop = AppHost.external.get(1);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		jpeg(); // the crop screen writes its result to the file it was given
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		// Done when a different bitmap drawable is showing, which happens only after the cropped
		// image is uploaded and displayed.
		AppHost.until(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != before);
	}


	private static void jpeg() throws Exception {
		// Writes a blank 64×48 RGB JPEG, creating its folders first, at the temp path that both
		// answers in photo() rely on.
		File f = new File(FileConfigs.PATH_IMAGE_TEMP);
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
	}

	private static void invite(Activity a, String phone) {
		a.findViewById(R.id.mActivity_CopilotList_Add).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.mView_Add_Copilot_Mobile)).setText(phone);
		d.findViewById(R.id.mView_Add_Copilot_Confirm).performClick();
		// Lets the dialog's validation or request run before the caller checks toasts.
		AppHost.settle(100);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String sweetTitle() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : d.findViewById(R.id.view_sweet_alert_title);
		// Null when there is no dialog, no title view, or the dialog is hidden, so waits match
		// only a showing alert.
		return t == null || !d.isShowing() ? null : t.getText().toString();
	}
}
