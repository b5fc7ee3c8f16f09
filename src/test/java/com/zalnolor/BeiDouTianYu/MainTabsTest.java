/*
 * Robolectric tests of Activity_Main: the back key, switching tabs, the centre label and the badge
 * on tab 0. main signs in a driver and launches to Activity_Main, and back dispatches a back key
 * press and lets it settle. Broadcasts go both ways: the test sends the order-state and JPush
 * intents the app listens for, and sentSince picks out the actions the app itself broadcast after
 * a count taken just before a tap. That way each check sees only what the last tap caused.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.baseproject.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 double back quits Activity_Main, J10 its three tabs, the centre label and the badge (J66: pushes as JPush delivers them). */
@RunWith(AppRunner.class)
public class MainTabsTest {

	/**
	 * Prefix of the app's own broadcast actions; the tests append a suffix such as ".hide_label".
	 */
	private static final String ACTION = "com.zalnolor.bdty.action";

	private static Activity main(String phone) throws Exception {
		AppHost.driver(phone);
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		return AppHost.current();
	}

	private static void back(Activity a) {
		// Only the ACTION_DOWN event is sent, and the app's back handling reacts to it alone.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.settle(50);
	}

	/**
	 * from is the number of broadcasts recorded before the step, so subList returns only newer
	 * ones; 0 would return all of them.
	 */
	private static List<String> sentSince(int from) {
		List<String> actions = new ArrayList<>();
		List<Intent> all = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : all.subList(from, all.size())) {
			actions.add(i.getAction());
		}
		return actions;
	}

	@Test
	public void doubleBackWithinASecondFinishes() throws Exception {
		Activity main = main("13900010101");
		String hint = main.getString(R.string.hint_exit_program);
		back(main);
		assertEquals(hint, ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After 1.2 s the first press has expired, so the next press shows the hint again instead
		// of finishing; the third press comes within a second of it and finishes.
		Thread.sleep(1200); // the hint's timer runs in real time
		ShadowToast.reset();
		back(main);
		assertEquals(hint, ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void tabsSwitchSendTheirRefreshesAndTheLabelAndBadgeFollowBroadcasts() throws Exception {
		Activity main = main("13900010102");
		Application app = RuntimeEnvironment.getApplication();
		TabHost host = main.findViewById(android.R.id.tabhost);
		TabWidget tabs = host.getTabWidget();
		// The centre tab, index 1, is selected on opening.
		assertEquals(1, host.getCurrentTab());
		TextView tab0 = tabs.getChildTabViewAt(0).findViewById(R.id.tab_tv_tab);
		TextView centre = main.findViewById(R.id.main_tv_final);
		assertEquals("找货", centre.getText().toString());

		// Both actions are written out in full here; the app switches the centre label on
		// have_order and restores it on no_order.
		app.sendBroadcast(new Intent("com.zalnolor.bdty.actionhave_order"));
		AppHost.settle(100);
		assertEquals("进行中订单", centre.getText().toString());
		app.sendBroadcast(new Intent("com.zalnolor.bdty.actionno_order"));
		AppHost.settle(100);
		assertEquals("找货", centre.getText().toString());

		// JPush delivers a notification and a custom message to the app, as its SDK does
		for (String push : new String[]{"NOTIFICATION_RECEIVED", "MESSAGE_RECEIVED"}) {
			// Each push carries the package as its category and is sent with the JPush permission;
			// after the two pushes the badge reads 2.
			app.sendBroadcast(new Intent("cn.jpush.android.intent." + push).addCategory(app.getPackageName()), Manifest.permission.JPUSH_MESSAGE);
		}
		AppHost.settle(100);
		// The badge is the second child of the parent that holds tab 0's icon.
		TextView badge = (TextView) ((ViewGroup) tabs.getChildTabViewAt(0).findViewById(R.id.tab_img_tab).getParent()).getChildAt(1);
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		// The broadcast count taken before the tap marks where this step's broadcasts start.
		int sent = shadowOf(app).getBroadcastIntents().size();
		tabs.getChildTabViewAt(0).performClick();
		AppHost.settle(300);
		assertEquals("接单", host.getCurrentTabTag());
		// The selected tab's text takes bdty_main_color; once tab 2 is chosen, tab 0 goes back to
		// secondary_text.
		assertEquals(ResourceUtil.getColor(main, R.color.bdty_main_color), tab0.getCurrentTextColor());
		assertTrue(sentSince(sent).contains(ACTION + ".hide_label"));
		assertTrue(sentSince(sent).contains(ACTION + ".refresh_order_wait_page"));
		// Opening tab 0 hides its badge.
		assertEquals(View.GONE, badge.getVisibility());

		sent = shadowOf(app).getBroadcastIntents().size();
		tabs.getChildTabViewAt(2).performClick();
		AppHost.settle(300);
		assertEquals("我的", host.getCurrentTabTag());
		assertEquals(ResourceUtil.getColor(main, R.color.secondary_text), tab0.getCurrentTextColor());
		assertTrue(sentSince(sent).contains(ACTION + ".refresh_my_page"));

		// The centre image brings back the centre tab, index 1.
		main.findViewById(R.id.main_image_center).performClick();
		AppHost.settle(100);
		assertEquals(1, host.getCurrentTab());
	}
}
