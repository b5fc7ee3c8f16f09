/*
 * Robolectric tests that drive the login screen as a user would, through AppHost helpers that
 * launch the app, wait with until and settle, and read the test server's _admin endpoints.
 * loginScreen sets the guide flag so that launching reaches Activity_Login, and each test then
 * types into views, taps and waits for a toast or a change of activity. Outcomes are checked on
 * screen, in the FileLogin preferences and in TApplication.userId, which must all agree on the
 * same userId after a login and be empty after a failure or logout.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.activities.Activity_Login;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.configs.TApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 log in with an SMS code, J4 the hotline, J5 log out. */
@RunWith(AppRunner.class)
public class LoginTest {

	/** The start as a driver who has seen the guide: the launcher routes to Activity_Login. */
	private static Activity_Login loginScreen() {
		// commit() writes before it returns, so the flag is already stored when launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("FileGuide", 0).edit().putBoolean("isGuide", false).commit();
		AppHost.launch();
		// until keeps polling until the condition holds, so the cast on the next line only runs
		// once Activity_Login is in front.
		AppHost.until(() -> AppHost.current() instanceof Activity_Login);
		return (Activity_Login) AppHost.current();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Used where the toast follows a server round trip and so isn't there yet when the tap
	 * returns.
	 */
	private static void toast(String text) {
		AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The default "" is what a logged-out or failed state looks like, and the tests compare
	 * against it.
	 */
	private static String storedUserId() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FileLogin", 0).getString("userId", "");
	}

	@Test
	public void newDriverGetsCodeLogsInAndSeesTheMainTabs() throws Exception {
		// Each test uses its own phone number, so the accounts and codes on the server don't mix
		// between tests.
		String phone = "13900010001";
		Activity_Login login = loginScreen();
		type(login, R.id.activity_Login_Txt_PhoneNumber, phone);
		TextView getCode = login.findViewById(R.id.activity_Login_Txt_Get_VerificationCode);
		getCode.performClick();
		toast("发送成功");
		// While the countdown runs, the label reads digits followed by 秒 and the view takes no
		// clicks.
		assertTrue(getCode.getText().toString().matches("\\d+秒"));
		assertFalse(getCode.isClickable());
		// The code comes from the server's admin endpoint, which plays the part of the SMS the
		// driver would read.
		String code = new JSONObject(AppHost.server("_admin/sms?phone=" + phone)).getString("code");
		type(login, R.id.activity_Login_Txt_Input_VerificationCode, code);
		login.findViewById(R.id.activity_Login_Txt_Login).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		// The server's userId for this phone must match both the FileLogin value and
		// TApplication.userId.
		String userId = new JSONObject(AppHost.server("_admin/user?mobile=" + phone)).getJSONObject("user").getString("userId");
		assertEquals(userId, storedUserId());
		assertEquals(userId, TApplication.userId);
		// The login screen finishes itself once Activity_Main opens.
		assertTrue(login.isFinishing());
		// the next login screen offers the phone used last
		Activity next = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Login.class));
		assertEquals(phone, ((EditText) next.findViewById(R.id.activity_Login_Txt_PhoneNumber)).getText().toString());
	}

	@Test
	public void badPhoneEmptyCodeWrongCodeAndServerDownEachToastAndTheCountdownEnds() {
		String phone = "13900010002";
		Activity_Login login = loginScreen();
		TextView getCode = login.findViewById(R.id.activity_Login_Txt_Get_VerificationCode);
		// A seven-digit number is refused on the device, with no request: the toast is there at
		// once and the button stays clickable because no countdown starts.
		type(login, R.id.activity_Login_Txt_PhoneNumber, "1390001");
		getCode.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(getCode.isClickable());
		// Login checks the phone number before the code, so it gives the same toast.
		login.findViewById(R.id.activity_Login_Txt_Login).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		type(login, R.id.activity_Login_Txt_PhoneNumber, phone);
		// With a valid phone and an empty code field, the code check gives the toast.
		login.findViewById(R.id.activity_Login_Txt_Login).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

		getCode.performClick();
		toast("发送成功");
		// A code the server never sent is refused: the screen stays and nothing is stored.
		type(login, R.id.activity_Login_Txt_Input_VerificationCode, "12345");
		login.findViewById(R.id.activity_Login_Txt_Login).performClick();
		toast("验证码错误或已失效");
		assertTrue(AppHost.current() instanceof Activity_Login);
		assertEquals("", storedUserId());

		// Robolectric's main looper moves 61 s of virtual time at once, enough for the countdown
		// to run out and restore the label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", getCode.getText().toString());
		assertTrue(getCode.isClickable());

		// The old value is kept and put back in finally, so a failed assertion can't leave later
		// tests pointed at the unreachable address.
		String rest = System.getProperty("bdty.rest.base");
		System.setProperty("bdty.rest.base", "http://127.0.0.1:1/"); // the server can't be reached
		try {
			// The countdown has ended, so the button accepts this tap and the request fails to
			// connect.
			getCode.performClick();
			toast("发送失败,请稍后重试");
			login.findViewById(R.id.activity_Login_Txt_Login).performClick();
			toast("登录失败");
		} finally {
			System.setProperty("bdty.rest.base", rest);
		}
	}

	@Test
	public void hotlineOpensTheDialerOnlyWithASim() {
		Activity_Login login = loginScreen();
		login.findViewById(R.id.activity_Login_Txt_LinkWaiter).performClick();
		AppHost.settle(100);
		// AppHost.external holds the intents the app sent outside itself, in order; the first is
		// the dial intent.
		Intent dial = AppHost.external.get(0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());

		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM the app only toasts, so the list still holds the single dial intent from
		// before.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		login.findViewById(R.id.activity_Login_Txt_LinkWaiter).performClick();
		AppHost.settle(100);
		assertEquals("请检查SIM卡状态", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppHost.external.size());
	}

	@Test
	public void logoutClearsTheUserAndTheNextStartGoesToLogin() throws Exception {
		// AppHost.driver signs in a driver ahead of time, so launch goes straight to
		// Activity_Main.
		AppHost.driver("13900010003");
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		TabWidget tabs = AppHost.current().findViewById(android.R.id.tabs);
		// Tab index 2 is the 我的 tab, which holds loginOutBtn.
		tabs.getChildTabViewAt(2).performClick();
		AppHost.settle(300);
		AppHost.current().findViewById(R.id.loginOutBtn).performClick();
		AppHost.until(() -> AppHost.current() instanceof Activity_Login);
		assertEquals("", storedUserId());

		// A second launch after logout must stay on the login screen for a whole second, not move
		// on to Activity_Main.
		AppHost.launch();
		AppHost.settle(1000);
		assertTrue(AppHost.current() instanceof Activity_Login);
	}
}
