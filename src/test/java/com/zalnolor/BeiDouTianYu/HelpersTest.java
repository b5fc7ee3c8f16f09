/*
 * Covers the app's standalone helpers, each on its own: weather and oil price lookups, map
 * navigation and bounds, the MiX free-number query, FileUtil, keyboard hiding, the view-holder
 * adapter, the accurate date wheel, RiskGridView and the city popup. Server data is seeded through
 * AppHost.post to _admin endpoints before each lookup, and results are read from the success
 * broadcast or from the log tag Devloper. The private helpers build touch events for the wheel and
 * keyboard tests and pick the weather broadcasts out of everything the application sent.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zalnolor.BeiDouTianYu.activities.Activity_Register;
import com.zalnolor.BeiDouTianYu.bean.Weather.Bean_Weather;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetMiXQueryFreeNumber;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.utils.BaiduApiUtil;
import com.zalnolor.BeiDouTianYu.utils.BaiduMapUtil;
import com.zalnolor.BeiDouTianYu.view.ChooseCityPopupWindow;
import com.zalnolor.BeiDouTianYu.view.DateSelectView;
import com.zalnolor.BeiDouTianYu.view.RiskGridView;
import com.zalnolor.baseproject.base.HbuBaseViewHolderAdapter;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.util.FileUtil;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.widget.wheel.CustomAccurateWheel;
import com.zalnolor.baseproject.widget.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59 weather, J60 oil price, J61 navigation hand-off, J62 the MiX free number, J71 the baseproject calls. */
@RunWith(AppRunner.class)
public class HelpersTest {

	@Test
	public void weatherOfACityIsBroadcastFromTheApiStore() throws Exception {
		// The stored city is 石家庄, while the lookup below passes 石家庄市, so the test expects it to be
		// matched without the 市.
		AppHost.post("_admin/weather", "city=石家庄&json=" + URLEncoder.encode("{\"city\":\"石家庄\",\"weather\":\"晴\",\"temp\":\"18\"}", "UTF-8"));
		BaiduApiUtil.getWeather("石家庄市");
		Bean_Weather w = (Bean_Weather) weatherBroadcast(1).getSerializableExtra("Bean_Weather");
		assertEquals("石家庄 晴 18", w.getCity() + " " + w.getWeather() + " " + w.getTemp());
		ShadowLog.clear();
		// A city with no data is answered and logged, but sends no success broadcast.
		BaiduApiUtil.getWeather("无此城市"); // no data: answered, but no success broadcast
		AppHost.until(() -> !ShadowLog.getLogsForTag("Devloper").isEmpty());
		// The count stays at the one broadcast from the first lookup.
		assertEquals(1, broadcasts().size());
	}

	@Test
	public void todaysOilPriceIsFetchedForTheProvince() throws Exception {
		AppHost.post("_admin/oil", "prov=河北&json=" + URLEncoder.encode("{\"list\":[{\"prov\":\"河北\",\"p92\":\"7.65\"}]}", "UTF-8"));
		ShadowLog.clear();
		BaiduApiUtil.getTodayOilPrice("河北");
		AppHost.until(() -> !ShadowLog.getLogsForTag("Devloper").isEmpty());
		// The first Devloper log entry is the raw answer, with the list under showapi_res_body.
		JSONObject answer = new JSONObject(ShadowLog.getLogsForTag("Devloper").get(0).msg);
		assertEquals("7.65", answer.getJSONObject("showapi_res_body").getJSONArray("list").getJSONObject(0).getString("p92"));
	}

	@Test
	public void navigationWithoutTheMapAppSaysSoAndBoundsAreComputed() {
		// No map app is installed under Robolectric, so navigation falls back to an alert.
		BaiduMapUtil.startBaiduNavi(new LatLng(39.9, 116.4), new LatLng(38.04, 114.51));
		assertEquals("您尚未安装百度地图app或app版本过低", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		List<LatLng> points = Arrays.asList(new LatLng(30, 122), new LatLng(31, 120), new LatLng(32, 121));
		LatLng min = BaiduMapUtil.getMinLatLng(points), max = BaiduMapUtil.getMaxLatLng(points);
		// min and max take latitude and longitude separately (lat 30 from the first point, lng 120
		// from the second), and the centre is their midpoint, 31,121.
		assertEquals("30.0,120.0 32.0,122.0 31.0,121.0", min + " " + max + " " + BaiduMapUtil.getCentreLatLng(min, max));
	}

	@Test
	public void freeNumberIsQueriedFromMiX() throws Exception {
		Biz_GetMiXQueryFreeNumber biz = new Biz_GetMiXQueryFreeNumber();
		biz.aparty = "13900070040";
		biz.bparty = "13900070041";
		// The request URL is MethodConfigs.BaseUrl followed by the query built from the biz
		// parameters, with both parties set beforehand.
		JSONObject answer = new JSONObject(biz.getJsonByInternet(MethodConfigs.BaseUrl + biz.getParams(biz.generalParams())));
		assertEquals("100", answer.getString("code"));
		JSONObject data = answer.getJSONObject("data");
		assertEquals("13900070040 13900070041", data.getString("aparty") + " " + data.getString("bparty"));
		// The free number must be 170 followed by eight digits.
		assertTrue(data.getString("freenumber").matches("170\\d{8}"));
	}

	@Test
	public void fileUtilMakesMeasuresCopiesEncodesAndClears() throws Exception {
		FileUtil.createAllFile();
		for (String p : new String[]{FileConfigs.PATH_CAMERA, FileConfigs.PATH_DOWNLOAD, FileConfigs.PATH_IMAGES, FileConfigs.PATH_LOG, FileConfigs.PATH_HTML, FileConfigs.PATH_PHOTOS}) {
			assertTrue(p, new File(p).isDirectory());
		}
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j71");
		// mkdirs also leaves a .nomedia file in the deepest directory.
		FileUtil.mkdirs(dir + "/a/b");
		assertTrue(new File(dir, "a/b/.nomedia").isFile());
		File x = new File(dir, "a/x.txt");
		Files.write(x.toPath(), "0123456789".getBytes());
		Files.write(new File(dir, "a/b/y.txt").toPath(), "abcde".getBytes());
		// The size adds the file bytes of all nested levels: 10 + 5 = 15, with the .nomedia file
		// counting 0.
		assertEquals(15f, FileUtil.getDirectorySize(dir.getPath()), 0f);
		File copy = new File(dir, "copy.txt");
		assertTrue(FileUtil.commoncopyfile(x, copy));
		assertArrayEquals(Files.readAllBytes(x.toPath()), Files.readAllBytes(copy.toPath()));
		// A missing source returns false and creates no target.
		assertFalse(FileUtil.commoncopyfile(new File(dir, "missing"), new File(dir, "z.txt")));
		assertFalse(new File(dir, "z.txt").exists());
		assertArrayEquals("0123456789".getBytes(), Base64.decode(FileUtil.encodeBase64File(x.getPath()), Base64.DEFAULT));
		FileUtil.clearDirectory(dir);
		// clearDirectory removes the directory itself, not only its contents.
		assertFalse(dir.exists());
	}

	@Test
	public void keyboardHidesOnATapOutsideTheField() {
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		HideSoftInputHelperTool.hideAllInput(a);
		// hideAllInput must set the hidden state within the soft-input mask bits.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
				a.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
		EditText field = a.findViewById(R.id.activity_Register_Txt_PhoneNumber);
		field.requestFocus();
		shadowOf(a).setCurrentFocus(field); // Robolectric keeps the focus the activity reports apart
		InputMethodManager ime = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		new DateSelectView(a).showInput(true); // the date header shows the keyboard for the focused field
		assertTrue(shadowOf(ime).isSoftInputVisible());
		int[] at = new int[2];
		field.getLocationInWindow(at);
		// A tap at the field's centre leaves the keyboard shown.
		HideSoftInputHelperTool.hide(a, down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f));
		assertTrue(shadowOf(ime).isSoftInputVisible());
		// A tap 200 px below the field is outside it and hides the keyboard.
		HideSoftInputHelperTool.hide(a, down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() + 200));
		assertFalse(shadowOf(ime).isSoftInputVisible());
	}

	@Test
	public void viewHolderAdapterBuildsTheHolderOnceAndBindsEachRow() {
		Context c = RuntimeEnvironment.getApplication();
		HbuBaseViewHolderAdapter<String> adapter = new HbuBaseViewHolderAdapter<String>(c, Arrays.asList("a", "b")) {
			// Counts buildHolder calls, and the count is appended to each row's text to show how
			// many holders existed when it was bound.
			int holders;

			@Override
			public View buildConvertView(LayoutInflater layoutInflater, int position) {
				return new TextView(c);
			}

			@Override
			public Object buildHolder(View convertView, int position) {
				holders++;
				return convertView;
			}

			@Override
			public void bindViewDatas(Context context, Object holder, String data, int position) {
				((TextView) holder).setText(data + holders);
			}
		};
		LinearLayout parent = new LinearLayout(c);
		View row = adapter.getView(0, null, parent);
		assertEquals("a1", ((TextView) row).getText().toString());
		// A passed-in row is returned as is, and no new holder is built for it, so the second row
		// reads b1.
		assertEquals(row, adapter.getView(1, row, parent));
		assertEquals("b1", ((TextView) row).getText().toString());
	}

	@Test
	public void accurateWheelShowsTodayAndReadsBackWhatItIsSetTo() {
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		CustomAccurateWheel wheel = new CustomAccurateWheel(a);
		SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd");
		// The wheel's "today" is expected in GMT+8, so the check uses that zone rather than the
		// JVM default.
		today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		assertEquals(today.format(new Date()), wheel.getCurrentTime().substring(0, 10));
		wheel.setCurrentDate("2024-02-29 09:07:30");
		// Seconds are dropped, and the shorter getters print month, day, hour and minute without
		// zero padding.
		assertEquals("2024-02-29 09:07:00", wheel.getCurrentTime());
		assertEquals("2/29", wheel.getCurrentDate());
		assertEquals("9:7", wheel.getCurrentClock());
		AtomicReference<String> told = new AtomicReference<>();
		wheel.setTimeChangeListener(told::set);
		WheelView mins = wheel.view_mins;
		// One wheel step is taken as twice 18 sp, so dragging by -item moves the minutes forward
		// by one.
		float item = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, a.getResources().getDisplayMetrics());
		drag(mins, -item);
		// The listener receives the whole time string after the step, with minute 7 becoming 8.
		assertEquals("2024-02-29 09:08:00", told.get());

		// another year keeps the day wheel to the length of the chosen month, not of today's
		boolean long31 = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getActualMaximum(Calendar.DATE) == 31;
		// Chooses a month whose length differs from the current one: April when this month has 31
		// days, otherwise January.
		wheel.setCurrentDate(long31 ? "2024-04-10 09:07:30" : "2024-01-10 09:07:30");
		// Dragging this wheel by one step moves the year forward to 2025, as the final check
		// shows.
		drag(wheel.findViewById(com.zalnolor.baseproject.R.id.view_wheel_accurate1), -item);
		int day = Integer.parseInt(wheel.getCurrentTime().substring(8, 10));
		drag(wheel.findViewById(com.zalnolor.baseproject.R.id.view_wheel_accurate3), day * item); // back past the 1st
		assertEquals(long31 ? "2025-04-30" : "2025-01-31", wheel.getCurrentTime().substring(0, 10));
	}

	@Test
	public void riskGridInAScrollingParentShowsEveryItem() {
		Context c = RuntimeEnvironment.getApplication();
		RiskGridView grid = new RiskGridView(c);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<>(c, android.R.layout.simple_list_item_1, Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")));
		ScrollView scroll = new ScrollView(c);
		scroll.addView(grid);
		// 9 items in 3 columns make three rows, and all nine children must be laid out inside the
		// 400 px high scroll view.
		scroll.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 900, 400);
		assertEquals(9, grid.getChildCount());
	}

	@Test
	public void cityPopupConfirmsItsWheelsAfterACancelAndReopen() {
		Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Register.class));
		View anchor = a.getWindow().getDecorView();
		// LEVEL_THREE shows province, city and area wheels.
		ChooseCityPopupWindow popup = new ChooseCityPopupWindow(a, anchor, ChooseCityPopupWindow.LEVEL_THREE);
		List<String> got = new ArrayList<>();
		popup.setOnConfirmBtnClickListernner((province, city, area) -> got.add(province + " " + city + " " + area));
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// Cancel closes the popup without calling the listener, and the reopened popup must still
		// confirm its wheels.
		popup.getContentView().findViewById(R.id.view_Cityselector_Cancel).performClick();
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		popup.getContentView().findViewById(R.id.view_Cityselector_Confirm).performClick();
		// One callback only, with 不限 at each level.
		assertEquals(Arrays.asList("不限 不限 不限"), got);
	}

	private static void drag(WheelView wheel, float dy) {
		// Only a down and one move are sent, with no up, so the drag is not completed as a fling.
		wheel.onTouchEvent(down(0, 200));
		wheel.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 0, 200 + dy, 0));
	}

	private static MotionEvent down(float x, float y) {
		// downTime is 0 for every event; only eventTime uses the current uptime.
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
	}

	/** The n-th weather broadcast the app sent, once it has been sent. */
	private static Intent weatherBroadcast(int n) {
		// Waits until at least n weather broadcasts have been sent, then returns the n-th,
		// counting from 1.
		AppHost.until(() -> broadcasts().size() >= n);
		return broadcasts().get(n - 1);
	}

	private static List<Intent> broadcasts() {
		List<Intent> l = new ArrayList<>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Only the weather success action is kept, so other broadcasts do not affect the
			// counts.
			if ("com.zalnolor.bdty.action.weatherget_success".equals(i.getAction())) {
				l.add(i);
			}
		}
		return l;
	}
}
