/*
 * Tests CXPushService, which logs into a push server over a WebSocket, keeps up a heartbeat and
 * turns charging broadcasts into terminal commands, and also tests the version check made at
 * start. The push tests start the service with Robolectric, then read the frames the test push
 * server recorded through the _admin/push route. Each frame is a JSON array whose element 0 is the
 * message id, and find() searches only from an index taken before the action, so frames from
 * earlier tests don't match. listen() records the response broadcasts in order, and client() reads
 * the service's static socket field by reflection. The version tests change the server's version
 * and always set it back to 5 in finally.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ProgressBar;

import com.zalnolor.BeiDouTianYu.activities.Activity_Loading;
import com.zalnolor.BeiDouTianYu.activities.Activity_Login;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.baseproject.service.CXPushService;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J67 CXPushService, J68 version update (J66's badge: MainTabsTest; J69's broadcasts: on the paths of the jobs that send them). */
@RunWith(AppRunner.class)
public class PushUpdateTest {

	/**
	 * This prefix is shared by the charging actions sent and the responses listened for.
	 */
	private static final String CHARGING = "com.zalnolor.locationbasedservice.";

	@Test
	public void j67_pushServiceLogsInBeatsAndTurnsChargingBroadcastsIntoCommands() throws Exception {
		// Frames recorded before this point belong to earlier tests and are skipped by find.
		int before = frames().length();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CXPushService.class);
		// startCommand runs the service's start command after create, as a started service would.
		Robolectric.buildService(CXPushService.class, intent).create().startCommand(0, 1);
		AppHost.until(() -> find("UP_LOGIN_REQ", before) != null);
		JSONArray login = find("UP_LOGIN_REQ", before);
		// Fields 4 and 6 of the login frame are checked as plain values.
		assertEquals("username", login.getString(4));
		assertEquals("APP", login.getString(6));
		// acknowledged with 2: the heartbeat starts
		AppHost.until(() -> find("UP_PLUSE_REQ", before) != null);

		// The receiver is registered before the broadcast is sent, so the response can't be
		// missed.
		List<String> got = listen();
		send(CHARGING + "action.start_charging");
		AppHost.until(() -> !got.isEmpty());
		assertEquals(CHARGING + "response.start_charging_success", got.get(0));
		// Field 8 of the command frame is 1 for start and, further below, 0 for stop.
		JSONArray cmd = find("DOWN_CMD_TO_TERMINAL_REQ", before);
		assertEquals("147648", cmd.getString(4));
		assertEquals("10", cmd.getString(6));
		assertEquals("1", cmd.getString(8));
		// A fresh index keeps the start command's frame from matching the search for the stop
		// command.
		int after = frames().length();
		send(CHARGING + "action.stop_charging");
		AppHost.until(() -> find("DOWN_CMD_TO_TERMINAL_REQ", after) != null);
		assertEquals("0", find("DOWN_CMD_TO_TERMINAL_REQ", after).getString(8));
	}

	@Test
	public void destroyedPushServiceClosesItsSocketForGood() throws Exception {
		int before = frames().length();
		ServiceController<CXPushService> service = Robolectric.buildService(CXPushService.class).create();
		AppHost.until(() -> find("UP_LOGIN_REQ", before) != null);
		WebSocketClient client = client();
		service.destroy();
		int after = frames().length();
		AppHost.until(client::isClosed);
		// The pause leaves time in which a reconnect would have happened.
		AppHost.settle(500);
		// no reconnect: the same closed client, no new login
		assertTrue(client() == client && find("UP_LOGIN_REQ", after) == null);
	}

	@Test
	public void chargingBeforeThePushServerAnswersIsReportedFailed() throws Exception {
		// The URI is saved so that the finally block can restore it.
		String uri = System.getProperty("bdty.cxpush.uri");
		System.setProperty("bdty.cxpush.uri", "http://127.0.0.1:1"); // the push server can't be reached (yet)
		ServiceController<CXPushService> service = Robolectric.buildService(CXPushService.class).create();
		try {
			List<String> got = listen();
			send(CHARGING + "action.start_charging");
			send(CHARGING + "action.stop_charging");
			AppHost.settle(100);
			// listen records only start_charging responses, so the single entry is the answer to
			// start: failed, because no login has been acknowledged.
			assertEquals(Arrays.asList(CHARGING + "response.start_charging_failed"), got);
		} finally {
			service.destroy();
			// Destroying the service first, then waiting, keeps the unreachable URI in place while
			// a reconnect that is already running still reads it.
			AppHost.settle(500); // a reconnect under way still reads the unreachable address
			System.setProperty("bdty.cxpush.uri", uri);
		}
	}

	@Test
	public void pushMessagesAreParsedAndShortOnesIgnored() throws Exception {
		CXPushService service = Robolectric.buildService(CXPushService.class).create().get();
		// a CJK char counts 2 in the length
		assertEquals(Arrays.asList("中a", "b#c"), service.Resolve("*2#3#中a#3#b#c#"));
		WebSocketClient client = client();
		List<String> got = listen();
		// slip D.6: acks with too few fields are ignored instead of throwing
		client.onMessage("*5#13#DOWN_COMM_ACK#1#1#1#0#8#username#12#UP_LOGIN_REQ#");
		// With 8 fields this ack is too short and gives no broadcast; with 9 fields, a final 1
		// gives failed and a final 2 gives not_supported, as the expected list shows.
		client.onMessage("*8#22#UP_CMD_TO_TERMINAL_ACK#1#1#3#201#8#username#6#147648#1#0#2#10#1#1#");
		client.onMessage("*9#22#UP_CMD_TO_TERMINAL_ACK#1#1#3#201#8#username#6#147648#1#0#2#10#1#1#1#1#");
		client.onMessage("*9#22#UP_CMD_TO_TERMINAL_ACK#1#1#3#201#8#username#6#147648#1#0#2#10#1#1#1#2#");
		AppHost.settle(100);
		assertEquals(Arrays.asList(CHARGING + "response.start_charging_failed", CHARGING + "response.start_charging_not_supported"), got);
	}

	@Test
	public void j68_newerVersionDownloadsTheApkAndOpensTheInstaller() throws Exception {
		AppHost.driver("13900080002");
		// Version 6 on the server is newer than the app, so the update dialog appears at launch.
		AppHost.server("_admin/version?version=6");
		try {
			AppHost.launch();
			AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog dialog = ShadowDialog.getLatestDialog();
			ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.view_Versionupdate_Progress);
			// Confirming starts the download: the progress bar shows and the hint is hidden.
			dialog.findViewById(R.id.view_Versionupdate_Confirm).performClick();
			assertEquals(View.VISIBLE, progress.getVisibility());
			assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_Versionupdate_Hint).getVisibility());
			// AppHost.external records the intents aimed at other apps; the first is the
			// installer's view intent with the APK MIME type.
			AppHost.until(() -> !AppHost.external.isEmpty());
			Intent install = AppHost.external.get(0);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(100, progress.getProgress());
			// Once the download reaches 100 the dialog closes, and the app stays on the loading
			// screen.
			assertTrue(!dialog.isShowing() && AppHost.current() instanceof Activity_Loading);
		} finally {
			AppHost.server("_admin/version?version=5");
		}
	}

	@Test
	public void versionCheckRoutesOnUnlessNewerAndToastsOnFailure() throws Exception {
		// With isGuide false the guide is skipped, so with no stored driver the start goes to
		// login.
		RuntimeEnvironment.getApplication().getSharedPreferences("FileGuide", 0).edit().putBoolean("isGuide", false).commit();
		String rpc = MethodConfigs.BaseUrl;
		try {
			// An older server version shows no dialog and routes on.
			AppHost.server("_admin/version?version=4");
			AppHost.launch();
			AppHost.until(() -> AppHost.current() instanceof Activity_Login);
			assertNull(ShadowDialog.getLatestDialog());

			AppHost.driver("13900080003");
			AppHost.server("_admin/version?version=6");
			AppHost.launch();
			AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			assertTrue(AppHost.current() instanceof Activity_Loading);
			// Cancelling the update lets the stored driver go on to the main screen.
			ShadowDialog.getLatestDialog().findViewById(R.id.view_Versionupdate_Cancel).performClick();
			AppHost.until(() -> AppHost.current() instanceof Activity_Main);

			// An unreachable RPC base makes the check fail with a toast, and the app is still on
			// the loading screen a second later.
			MethodConfigs.BaseUrl = "http://127.0.0.1:1/v2?";
			AppHost.launch();
			AppHost.until(() -> "版本控制请求失败".equals(ShadowToast.getTextOfLatestToast()));
			AppHost.settle(1000);
			assertTrue(AppHost.current() instanceof Activity_Loading);
		} finally {
			MethodConfigs.BaseUrl = rpc;
			AppHost.server("_admin/version?version=5");
		}
	}

	private static void send(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
	}

	/** the response broadcasts of CXPushService, in order */
	private static List<String> listen() {
		List<String> got = new ArrayList<>();
		IntentFilter filter = new IntentFilter();
		// The filter holds only the three start_charging responses, so no other broadcast is
		// recorded.
		for (String r : new String[]{"success", "failed", "not_supported"}) filter.addAction(CHARGING + "response.start_charging_" + r);
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent.getAction());
			}
		}, filter);
		return got;
	}

	private static WebSocketClient client() throws Exception {
		// The field is static, so get(null) reads it without an instance, and it shows whether the
		// service replaced its client.
		Field f = CXPushService.class.getDeclaredField("client");
		f.setAccessible(true);
		return (WebSocketClient) f.get(null);
	}

	private static JSONArray frames() throws Exception {
		return new JSONArray(AppHost.server("_admin/push"));
	}

	/** the first frame with this MsgID that the push server received from index from on */
	private static JSONArray find(String msgId, int from) throws Exception {
		JSONArray all = frames();
		// This returns the first match at or after from, or null when none has arrived yet, which
		// is how the until calls poll.
		for (int i = from; i < all.length(); i++) if (all.getJSONArray(i).getString(0).equals(msgId)) return all.getJSONArray(i);
		return null;
	}
}
