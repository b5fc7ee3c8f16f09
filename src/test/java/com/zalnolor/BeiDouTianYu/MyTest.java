/*
 * Robolectric tests of the 我的 tab and of the personal and vehicle certification screens, run
 * against the test server that AppHost reaches. Each test signs in its own driver, seeds or
 * changes server state through AppHost.post and the _admin endpoints, and reaches the screens
 * through myTab and backToMyTab. photo answers the gallery and crop requests the app sends through
 * AppHost.external, writing a 512-pixel-wide JPEG, so a shown image can be recognised because
 * width returns 512. pick drives the selector dialog and confirm the upload confirmation; both,
 * like photo, wait a second before tapping. What reaches the server is then read back through
 * _admin/user.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.activities.Activity_Personal_Certification;
import com.zalnolor.BeiDouTianYu.activities.Activity_Vehicle_Certification;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.view.ShareDialog;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab 我的: J40 the profile, J41 personal and J42 vehicle certification (each through the photo pipeline J70 to the server's OSS, and their checks), J43 share. */
@RunWith(AppRunner.class)
public class MyTest {

	/**
	 * The ID number passes the personal screen's format check and is also used as the driving
	 * licence number; the test relies on the same number with a different last character being
	 * refused.
	 */
	private static final String ID_NO = "11010519491231002X";

	@Test
	public void profileShowsWhatTheServerHoldsAndGatesTheWallet() throws Exception {
		// driver returns the server's userId, which the admin calls and the OSS paths need.
		String userId = AppHost.driver("13900050001");
		myTab();
		assertEquals("13900050001", text(R.id.fragment_My_Txt_UserName));
		assertEquals("积分：0", text(R.id.fragment_My_Txt_Score));
		assertEquals("¥0.00", text(R.id.fragment_My_Txt_Balance));
		assertEquals("去认证", text(R.id.fragment_My_Txt_Dentification));
		assertEquals("去认证", text(R.id.fragment_My_Txt_Copilot));
		// Every wallet entry gives the same refusal while the driver is not certified; the toast
		// is reset first so an earlier toast can't pass the check.
		for (int id : new int[]{R.id.fragment_My_Txt_AccountDetail, R.id.fragment_My_Layout_Balance_recharge, R.id.fragment_My_Layout_Balance_optMoney}) {
			ShadowToast.reset();
			AppHost.current().findViewById(id).performClick();
			AppHost.settle(100);
			assertEquals("您的信息还未通过认证,请认证您的信息", ShadowToast.getTextOfLatestToast());
		}
		// the balance changes on the server; coming back to the tab reloads it
		AppHost.server("_admin/credit?userId=" + userId + "&amount=12.5");
		backToMyTab();
		AppHost.until(() -> "¥12.50".equals(text(R.id.fragment_My_Txt_Balance)));
	}

	@Test
	public void shareGoesToEachPlatformAndToastsItsAnswer() throws Exception {
		AppHost.driver("13900050002");
		myTab();
		AppHost.current().findViewById(R.id.fragment_My_ll_share).performClick();
		AppHost.settle(100);
		// The latest dialog is the ShareDialog that the share row opened.
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// no platform app is installed here: the stand-in answers onError
		for (int id : new int[]{R.id.share_to_wechat, R.id.share_to_timeline, R.id.share_to_qq, R.id.share_to_weibo}) {
			// Clearing lastCallback proves this click set a new one; the dialog stays open after
			// an error.
			ShareAction.lastCallback = null;
			ShadowToast.reset();
			dialog.findViewById(id).performClick();
			AppHost.settle(100);
			assertEquals("分享失败没有安装应用", ShadowToast.getTextOfLatestToast());
			assertTrue(ShareAction.lastCallback != null && dialog.isShowing());
		}
		// the platform's app answers cancel, then success
		ShareAction.lastCallback.onCancel(SHARE_MEDIA.SINA);
		AppHost.settle(100);
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
		ShareAction.lastCallback.onResult(SHARE_MEDIA.SINA);
		AppHost.settle(100);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// the cancel row closes a new dialog
		AppHost.current().findViewById(R.id.fragment_My_ll_share).performClick();
		AppHost.settle(100);
		dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		// The cancel row closes the dialog without sharing.
		dialog.findViewById(R.id.share_cancel).performClick();
		AppHost.settle(100);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void newDriverCertifiesHerselfAndSeesItApproved() throws Exception {
		String userId = AppHost.driver("13900050101");
		myTab();
		AppHost.current().findViewById(R.id.fragment_My_Txt_Dentification).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Personal_Certification);
		// The pause lets the new screen lay out before its fields are typed into.
		AppHost.settle(300);
		type(R.id.activity_Personal_Certificate_Name, "王芳");
		type(R.id.activity_Personal_Certificate_IDNumber, ID_NO);
		type(R.id.activity_Personal_Certificate_Address, "北京市朝阳区");
		for (int id : new int[]{R.id.activity_Personal_Certificate_Icon, R.id.activity_Personal_Certificate_IDCard, R.id.activity_Personal_Certificate_DriverLicense}) {
			// The view is looked up when the reference is made, and the wait passes only once the
			// 512-wide picture replaces whatever was shown before.
			photo(AppHost.current().findViewById(id)::performClick);
			ImageView shown = AppHost.current().findViewById(id);
			AppHost.until(() -> width(shown.getDrawable()) == 512);
		}
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		assertEquals("个人信息上传成功", ShadowToast.getTextOfLatestToast());

		JSONObject identity = new JSONObject(AppHost.server("_admin/user?userId=" + userId)).getJSONObject("identity");
		assertEquals("王芳", identity.getString("driverName"));
		assertEquals(ID_NO, identity.getString("idNumber"));
		String front = identity.getString("idImage1");
		// The front image path is the public OSS base, then driver/, the userId, and
		// /user/IDCardfrontPic.jpeg; for userId 42 that gives driver/42/user/IDCardfrontPic.jpeg
		// after the base.
		assertEquals(System.getProperty("bdty.oss.public") + "driver/" + userId + "/user/IDCardfrontPic.jpeg", front);
		assertTrue(identity.getString("idImage2").endsWith("/user/IDCardbackPic.jpeg"));
		// The substring assumes the OSS public base begins with the REST base; more than 1000
		// bytes shows that the uploaded JPEG itself is stored.
		assertTrue(AppHost.server(front.substring(System.getProperty("bdty.rest.base").length())).length() > 1000);
		AppHost.until(() -> "王芳".equals(text(R.id.fragment_My_Txt_UserName)));
		// Until the platform approves, the label still reads 去认证.
		assertEquals("去认证", text(R.id.fragment_My_Txt_Dentification));

		// the platform approves; the tab shows it, with the avatar from OSS
		AppHost.server("_admin/approve?kind=person&userId=" + userId);
		backToMyTab();
		AppHost.until(() -> "已认证".equals(text(R.id.fragment_My_Txt_Dentification)));
		ImageView avatar = AppHost.current().findViewById(R.id.fragment_My_Txt_PersonnalPhoto);
		// The avatar counts as loaded only when it shows the 512-wide photo uploaded above.
		AppHost.until(() -> width(avatar.getDrawable()) == 512);
	}

	@Test
	public void certifiedPersonCertifiesHerTruck() throws Exception {
		String userId = AppHost.driver("13900050102");
		String rest = System.getProperty("bdty.rest.base");
		// The unreachable base applies only while the screen opens; it is restored in finally
		// before anything else runs.
		System.setProperty("bdty.rest.base", "http://127.0.0.1:1/"); // the car info can't be loaded: photos can still be added
		try {
			AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Vehicle_Certification.class));
			AppHost.until(() -> "车辆数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("bdty.rest.base", rest);
		}
		// With no data loaded, the grid has just one cell, and tapping it still opens the photo
		// popup.
		GridView empty = AppHost.current().findViewById(R.id.activity_Vehicle_Certificate_gridView);
		assertEquals(1, empty.getAdapter().getCount());
		empty.performItemClick(empty.getChildAt(0), 0, 0);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// The personal record is saved and approved straight on the server, so this test skips the
		// personal screen.
		AppHost.post("busUser/save", "userId=" + userId + "&driverName=李强&idNumber=" + ID_NO + "&idImage1=a&idImage2=b&address=c");
		AppHost.server("_admin/approve?kind=person&userId=" + userId);
		myTab();
		AppHost.current().findViewById(R.id.fragment_My_ll_carInfo).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Vehicle_Certification);
		AppHost.settle(300);
		type(R.id.activity_Vehicle_Certificate_PlateNumber, "京A12345");
		type(R.id.activity_Vehicle_Certificate_DrivingicenseNo, ID_NO);
		pick(R.id.activity_Vehicle_Certificate_Click_PlateColor, "蓝色");
		pick(R.id.activity_Vehicle_Certificate_Click_VehicleBrand, "解放");
		pick(R.id.activity_Vehicle_Certificate_Click_VehicleType, "厢式");
		pick(R.id.activity_Vehicle_Certificate_Click_VehicleLengthType, "9.6米");
		pick(R.id.activity_Vehicle_Certificate_Click_VehicleUse, "普通货运");
		// Picking 厢式 shows the box section, whose photo the save then needs.
		assertEquals(View.VISIBLE, AppHost.current().findViewById(R.id.activity_Vehicle_Certificate_ll).getVisibility());
		type(R.id.activity_Vehicle_Certificate_Deadweight, "18");
		type(R.id.activity_Vehicle_Certificate_CompartmentLength, "9.6");
		type(R.id.activity_Vehicle_Certificate_CompartmentWidth, "2.4");
		type(R.id.activity_Vehicle_Certificate_CompartmentHeight, "2.6");
		for (int id : new int[]{R.id.activity_Vehicle_Certificate_Photo, R.id.activity_Vehicle_Certificate_iv}) {
			photo(AppHost.current().findViewById(id)::performClick);
			ImageView shown = AppHost.current().findViewById(id);
			AppHost.until(() -> width(shown.getDrawable()) == 512);
		}
		GridView grid = AppHost.current().findViewById(R.id.activity_Vehicle_Certificate_gridView);
		// slot is a copy that the lambdas can capture, since i changes.
		for (int i = 0; i < 3; i++) {
			int slot = i;
			photo(() -> grid.performItemClick(grid.getChildAt(slot), slot, slot));
			// The childCount guard keeps the lookup from failing before the new cell is laid out.
			AppHost.until(() -> grid.getChildCount() > slot && width(((ImageView) grid.getChildAt(slot).findViewById(R.id.item_grida_image)).getDrawable()) == 512);
		}
		// An empty grid counts one cell and three photos give 3, so at three no adding cell is
		// counted.
		assertEquals(3, grid.getAdapter().getCount());
		// The vehicle screen's upload button uses the personal screen's id.
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		assertEquals("车辆信息上传成功", ShadowToast.getTextOfLatestToast());

		JSONObject car = new JSONObject(AppHost.server("_admin/user?userId=" + userId)).getJSONObject("car");
		assertEquals("京A12345", car.getString("carMask"));
		assertEquals("厢式", car.getString("carType"));
		assertEquals("9.6米", car.getString("truckLengthTypeName"));
		assertTrue(car.getString("vehicle45Pic").endsWith("/user/truck45Pic.jpeg"));
		assertTrue(car.getString("vehicleInsidePic").endsWith("/user/boxPic.jpeg"));
		AppHost.server("_admin/approve?kind=car&userId=" + userId);
		backToMyTab();
		// Approving the car must show both labels as 已认证.
		AppHost.until(() -> "已认证".equals(text(R.id.fragment_My_Txt_Copilot)) && "已认证".equals(text(R.id.fragment_My_Txt_Dentification)));
	}

	@Test
	public void savedRecordsLoadAndTheFormIsCheckedBeforeSaving() throws Exception {
		String userId = AppHost.driver("13900050103");
		// Shared prefix of the image URLs seeded below, in the same driver/<userId>/user/ folder
		// that uploads use.
		String pic = System.getProperty("bdty.oss.public") + "driver/" + userId + "/user/";
		// The records are seeded through the same save endpoints the app posts to, so the screens
		// load them as saved data.
		AppHost.post("busUser/save", "userId=" + userId + "&driverName=赵六&idNumber=" + ID_NO + "&idImage1=" + pic + "a.jpeg&idImage2=" + pic
				+ "b.jpeg&address=石家庄");
		AppHost.post("shipperApi/saveCarInfo", "userId=" + userId + "&carMask=冀A12345&vehicleLicense=" + ID_NO + "&licensePic=" + pic
				+ "l.jpeg&vehicleFrontPic=" + pic + "f.jpeg&vehicleBackPic=" + pic + "b.jpeg&vehicle45Pic=" + pic + "s.jpeg&carMaskColor=黄色"
				+ "&carBrand=解放&carType=厢式&truckLengthTypeName=13米&transportType=普通货运&carTonnage=30&carLength=13&carWidth=2.5&carHeight=2.7");
		myTab();
		AppHost.current().findViewById(R.id.fragment_My_Txt_Dentification).performClick();
		// The wait ends only once the saved record has filled the ID field, so the edits below
		// overwrite loaded values.
		AppHost.until(() -> AppHost.current() instanceof Activity_Personal_Certification
				&& ID_NO.equals(text(R.id.activity_Personal_Certificate_IDNumber)));
		// This number differs from ID_NO only in its last character and is refused on the device,
		// before any request.
		type(R.id.activity_Personal_Certificate_IDNumber, "110105194912310021");
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
		type(R.id.activity_Personal_Certificate_IDNumber, ID_NO);
		// An empty address fails the completeness check.
		type(R.id.activity_Personal_Certificate_Address, "");
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		assertEquals("信息填写不完全", ShadowToast.getTextOfLatestToast());
		type(R.id.activity_Personal_Certificate_Address, "石家庄");
		type(R.id.activity_Personal_Certificate_Name, " "); // a blank name: the server refuses the save
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		AppHost.until(() -> "个人信息上传失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the server refuses, the dialog is closed and the screen stays open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppHost.current().findViewById(R.id.activity_Personal_Certificate_Back).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);

		AppHost.current().findViewById(R.id.fragment_My_ll_carInfo).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Vehicle_Certification
				&& "冀A12345".equals(text(R.id.activity_Vehicle_Certificate_PlateNumber)));
		assertEquals("厢式", text(R.id.activity_Vehicle_Certificate_Txt_VehicleType));
		// The saved record brings three grid images with it.
		assertEquals(3, ((GridView) AppHost.current().findViewById(R.id.activity_Vehicle_Certificate_gridView)).getAdapter().getCount());
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo); // 厢式 needs the box photo
		assertEquals("信息填写不完全", ShadowToast.getTextOfLatestToast());
		// A five-digit licence number is refused, and so is a plate without a letter after the
		// province; the screen stays open.
		type(R.id.activity_Vehicle_Certificate_DrivingicenseNo, "12345");
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		assertEquals("请输入正确的驾驶证号", ShadowToast.getTextOfLatestToast());
		type(R.id.activity_Vehicle_Certificate_PlateNumber, "京12345");
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() instanceof Activity_Vehicle_Certification);
		type(R.id.activity_Vehicle_Certificate_PlateNumber, "冀A12345");
		type(R.id.activity_Vehicle_Certificate_DrivingicenseNo, ID_NO);
		AppHost.settle(1000);
		// 平板 hides the need for a box photo, so only the blank tonnage is left wrong.
		pick(R.id.activity_Vehicle_Certificate_Click_VehicleType, "平板"); // no box photo needed
		type(R.id.activity_Vehicle_Certificate_Deadweight, " "); // a blank tonnage: the server refuses the save
		confirm(R.id.activity_Personal_Certificate_UpLoadInfo);
		// The server refusal gives a toast of its own, and the dialog is closed.
		AppHost.until(() -> "请完善车辆信息".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The driver opens the app and taps the tab 我的, until the profile shows. */
	private static void myTab() {
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		// The tab host is taken from TApplication.fragmentTabHost rather than looked up in the
		// view tree.
		TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(2).performClick();
		// String.valueOf turns a missing view's null into "null", so the wait keeps polling until
		// the profile has loaded its score.
		AppHost.until(() -> String.valueOf(text(R.id.fragment_My_Txt_Score)).startsWith("积分："));
	}

	/** To tab 找货 and back to 我的, which reloads the profile. */
	private static void backToMyTab() {
		// Leaving 我的 for the centre tab and coming back makes the profile load again from the
		// server.
		AppHost.current().findViewById(R.id.main_image_center).performClick();
		AppHost.settle(200);
		TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(2).performClick();
	}

	private static String text(int id) {
		TextView v = AppHost.current().findViewById(id);
		// null when the current activity lacks the view, which lets waits keep polling while
		// screens change.
		return v == null ? null : v.getText().toString();
	}

	private static void type(int id, String text) {
		((EditText) AppHost.current().findViewById(id)).setText(text);
	}

	private static int width(Drawable d) {
		// Placeholders that aren't bitmaps give 0, so a wait for 512 passes only on the real
		// photo.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	/** Taps a picker row and picks the value from the list the server gave. */
	private static void pick(int row, String value) {
		AppHost.current().findViewById(row).performClick();
		// The wait covers the dialog appearing and its list being filled from the server.
		AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.view_Simple_Selector_Listview) != null);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.view_Simple_Selector_Listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every matching entry is clicked; if none matches, nothing is picked and the wait
			// still runs.
			if (value.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		AppHost.settle(1000);
	}

	/** Taps the upload button and confirms the SweetAlertDialogView. */
	private static void confirm(int button) {
		// The toast is reset so the assertions after confirm see only this upload's toast.
		ShadowToast.reset();
		AppHost.settle(1000);
		AppHost.current().findViewById(button).performClick();
		AppHost.settle(100);
		// The latest dialog is taken to be the confirmation that the upload button opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.view_sweet_alert_confirm).performClick();
		AppHost.settle(300);
	}

	/**
	 * A photo taken from the gallery, as Android answers it: the tap opens the popup, 相册 asks the gallery, which
	 * hands back a picture; the crop screen writes its 512×512 JPEG where the app asked; the app then uploads it.
	 */
	private static void photo(Runnable tap) throws Exception {
		AppHost.settle(1000); // taps less than 1 s apart count once (NoDoubleClickListener)
		tap.run();
		AppHost.settle(1000);
		// Item 1 of the popup is 相册.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_Photo_Popmenu_Item1).performClick();
		Intent gallery = asked(Intent.ACTION_PICK);
		// The gallery answers with a media URI, and the app then sends its crop request.
		shadowOf(AppHost.current()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = asked("com.android.camera.action.CROP");
		// The JPEG is written where the app's EXTRA_OUTPUT asked; mkdirs makes sure the folder
		// exists.
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		try (FileOutputStream o = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// The crop answer carries no data, so the app reads the file written above.
		shadowOf(AppHost.current()).receiveResult(crop, Activity.RESULT_OK, null);
	}

	private static Intent asked(String action) {
		// The matching intent is removed, so a later call can't pick up the same request again.
		AppHost.until(() -> !AppHost.external.isEmpty() && action.equals(AppHost.external.get(AppHost.external.size() - 1).getAction()));
		return AppHost.external.remove(AppHost.external.size() - 1);
	}
}
