/*
 * Robolectric tests that drive the register, agreement and password-reset screens through AppHost,
 * against the replacement server that sends SMS codes and keeps users. Each test types into the
 * screen's fields, clicks with a settle that outlasts the buttons' one-second guard, and reads the
 * outcome from the latest toast, the activity stack and the server's _admin routes. Checks made on
 * the device are asserted as soon as click returns, while refusals that need a server reply are
 * awaited with AppHost.until.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.activities.Activity_Agreement;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.activities.Activity_MissingPassword;
import com.zalnolor.BeiDouTianYu.activities.Activity_Register;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 register, J8 the agreement page, J9 reset a forgotten password, and the checks of J7 and J9. */
@RunWith(AppRunner.class)
public class AccountTest {

	/**
	 * Asks for a code on one screen, then fills a fresh register screen with it, so the server
	 * must accept the code without the screen remembering it. The test passes when Activity_Main
	 * is reached and the server's stored password and the app's FileLogin userId match.
	 */
	@Test
	public void registerWithTheSmsCodeLogsTheNewUserIn() throws Exception {
		Activity first = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		type(first, R.id.activity_Register_Txt_PhoneNumber, "13900070001");
		click(first, R.id.activity_Register_Txt_Get_VerificationCode);
		String code = smsCode("13900070001");
		first.onBackPressed(); // the driver leaves, and comes back with the SMS: the server checks the code
		AppHost.settle(100);
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		type(a, R.id.activity_Register_Txt_PhoneNumber, "13900070001");
		fill(a, "Register", code, "abc123", "abc123");
		((CheckBox) a.findViewById(R.id.activity_Register_Txt_Agreement_Check_Box)).setChecked(true);
		click(a, R.id.activity_Register_Txt_Register);
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = new JSONObject(AppHost.server("_admin/user?mobile=13900070001")).getJSONObject("user");
		assertEquals("abc123", user.getString("password"));
		assertEquals(user.getString("userId"), RuntimeEnvironment.getApplication().getSharedPreferences("FileLogin", 0).getString("userId", ""));
	}

	/**
	 * The test pushes the history entries the engine would add, so the back key has a history to
	 * walk.
	 */
	@Test
	public void agreementLinkShowsThePageAndBackWalksItsHistory() {
		Activity register = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		click(register, R.id.activity_Register_Txt_Agreement);
		Activity a = AppHost.current();
		assertTrue(a instanceof Activity_Agreement);
		WebView web = a.findViewById(R.id.mActivity_Order_Wait_WebView);
		AppHost.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		String page = shadowOf(web).getLastLoadedUrl();
		// The same path is fetched from the server to confirm that it serves the agreement text.
		assertTrue(page, page.endsWith("agreement?type=1"));
		assertTrue(AppHost.server(page.substring(page.indexOf("agreement"))).contains("用户注册协议"));
		shadowOf(web).pushEntryToHistory(page); // the engine shows the page
		// A true return means the screen handled the link itself by loading it in the same
		// WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "#privacy")); // a link stays in the screen
		assertEquals(page + "#privacy", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(page + "#privacy");
		// The first back key steps the WebView history and keeps the screen open; the second
		// finishes it, and AppHost resumes the register screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(page, web.getUrl());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.settle(100);
		assertTrue(AppHost.current() instanceof Activity_Register);
	}

	/**
	 * driver registers the phone first, because a reset succeeds only for a known user.
	 */
	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		AppHost.driver("13900070002");
		Activity first = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_MissingPassword.class));
		type(first, R.id.activity_MissPassword_Txt_PhoneNumber, "13900070002");
		click(first, R.id.activity_MissPassword_Txt_Get_VerificationCode);
		String code = smsCode("13900070002");
		first.onBackPressed(); // left and opened again: the code the SMS brought still counts
		AppHost.settle(100);
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_MissingPassword.class));
		type(a, R.id.activity_MissPassword_Txt_PhoneNumber, "13900070002");
		fill(a, "MissPassword", code, "new456", "new456");
		click(a, R.id.activity_MissPassword_Txt_Register);
		AppHost.until(a::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("new456", new JSONObject(AppHost.server("_admin/user?mobile=13900070002")).getJSONObject("user").getString("password"));
	}

	/**
	 * The checks run in the order the screens apply them: the agreement box comes before the
	 * phone, so the first click with empty fields shows the agreement toast.
	 */
	@Test
	public void registerAndResetRefuseWhatTheChecksCatch() throws Exception {
		AppHost.driver("13900070003"); // a phone that is already registered
		Activity r = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		click(r, R.id.activity_Register_Txt_Register);
		assertEquals("请同意后台负责协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) r.findViewById(R.id.activity_Register_Txt_Agreement_Check_Box)).setChecked(true);
		type(r, R.id.activity_Register_Txt_PhoneNumber, "1390007");
		click(r, R.id.activity_Register_Txt_Register);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(r, R.id.activity_Register_Txt_PhoneNumber, "13900070005");
		fill(r, "Register", "1234", "p1", "p1");
		click(r, R.id.activity_Register_Txt_Register); // no code asked for yet: the server refuses it
		AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		click(r, R.id.activity_Register_Txt_Get_VerificationCode);
		String code = smsCode("13900070005");
		// The empty code and a five-digit code are refused on the device. ShadowToast.reset clears
		// the earlier toast so each assertion sees only this click's toast, and the message names
		// the failing case.
		for (String wrong : new String[]{"", code + "0"}) {
			ShadowToast.reset();
			fill(r, "Register", wrong, "p1", "p1");
			click(r, R.id.activity_Register_Txt_Register);
			assertEquals(wrong, "请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		// This builds a well-formed four-digit code that differs from the sent one, so only the
		// server can refuse it: 0999 becomes 1000, and 9999 wraps to 0000.
		fill(r, "Register", String.format("%04d", (Integer.parseInt(code) + 1) % 10000), "p1", "p1");
		click(r, R.id.activity_Register_Txt_Register);
		AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(r.isFinishing());
		fill(r, "Register", code, "p1", "p2");
		click(r, R.id.activity_Register_Txt_Register);
		assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Empty passwords get the same confirmation toast as mismatched ones.
		fill(r, "Register", code, "", "");
		click(r, R.id.activity_Register_Txt_Register);
		assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
		// driver registered 13900070003, so the server refuses it and the screen stays open.
		type(r, R.id.activity_Register_Txt_PhoneNumber, "13900070003");
		fill(r, "Register", code, "p1", "p1");
		click(r, R.id.activity_Register_Txt_Register);
		AppHost.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(r.isFinishing());

		Activity m = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_MissingPassword.class));
		type(m, R.id.activity_MissPassword_Txt_PhoneNumber, "139");
		click(m, R.id.activity_MissPassword_Txt_Register);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(m, R.id.activity_MissPassword_Txt_PhoneNumber, "13900070004"); // never registered
		click(m, R.id.activity_MissPassword_Txt_Get_VerificationCode);
		code = smsCode("13900070004");
		// Dropping the first digit leaves a three-digit code, which the device refuses.
		fill(m, "MissPassword", code.substring(1), "p1", "p1");
		click(m, R.id.activity_MissPassword_Txt_Register);
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		fill(m, "MissPassword", code, "p1", "p3");
		click(m, R.id.activity_MissPassword_Txt_Register);
		assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
		// The code is right, but the phone was never registered, so the server's update fails.
		fill(m, "MissPassword", code, "p1", "p1");
		click(m, R.id.activity_MissPassword_Txt_Register);
		AppHost.until(() -> "更新密码请求失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(m.isFinishing());
	}

	/** The code the SMS gateway sent to the phone, once the screen's request has been answered. */
	private static String smsCode(String phone) throws Exception {
		// Polls the gateway route until a code is recorded, then settles 200 ms so the app handles
		// the reply on the main looper before the code is read again.
		AppHost.until(() -> !new JSONObject(AppHost.server("_admin/sms?phone=" + phone)).isNull("code"));
		AppHost.settle(200);
		return new JSONObject(AppHost.server("_admin/sms?phone=" + phone)).getString("code");
	}

	/**
	 * Field ids are built by name from the screen prefix, as in
	 * activity_Register_Txt_Input_PassWord; getIdentifier returns 0 for an unknown name, so a
	 * wrong prefix finds no view.
	 */
	private static void fill(Activity a, String screen, String code, String password, String confirm) {
		type(a, id("activity_" + screen + "_Txt_Input_VerificationCode"), code);
		type(a, id("activity_" + screen + "_Txt_Input_PassWord"), password);
		type(a, id("activity_" + screen + "_Txt_Confirm_PassWord"), confirm);
	}

	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
	}

	/**
	 * setText replaces the field's text without any key events.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks, then lets a second apart pass (the buttons ignore a click within a second of the last). */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle(1100);
	}
}
