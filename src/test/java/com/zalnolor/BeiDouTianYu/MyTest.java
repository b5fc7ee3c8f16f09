package com.zalnolor.BeiDouTianYu;

import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.view.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J40 the profile on tab 我的, J43 share. */
@RunWith(AppRunner.class)
public class MyTest {

	/** The driver opens the app and taps the tab 我的, until the profile shows. */
	static void myTab() {
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(2).performClick();
		AppHost.until(() -> String.valueOf(text(R.id.fragment_My_Txt_Score)).startsWith("积分："));
	}

	/** To tab 找货 and back to 我的, which reloads the profile. */
	static void backToMyTab() {
		AppHost.current().findViewById(R.id.main_image_center).performClick();
		AppHost.settle(200);
		TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(2).performClick();
	}

	static String text(int id) {
		TextView v = AppHost.current().findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	@Test
	public void profileShowsWhatTheServerHoldsAndGatesTheWallet() throws Exception {
		String userId = AppHost.driver("13900050001");
		myTab();
		assertEquals("13900050001", text(R.id.fragment_My_Txt_UserName));
		assertEquals("积分：0", text(R.id.fragment_My_Txt_Score));
		assertEquals("¥0.00", text(R.id.fragment_My_Txt_Balance));
		assertEquals("去认证", text(R.id.fragment_My_Txt_Dentification));
		assertEquals("去认证", text(R.id.fragment_My_Txt_Copilot));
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
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// no platform app is installed here: the stand-in answers onError
		for (int id : new int[]{R.id.share_to_wechat, R.id.share_to_timeline, R.id.share_to_qq, R.id.share_to_weibo}) {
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
		dialog.findViewById(R.id.share_cancel).performClick();
		AppHost.settle(100);
		assertFalse(dialog.isShowing());
	}
}
