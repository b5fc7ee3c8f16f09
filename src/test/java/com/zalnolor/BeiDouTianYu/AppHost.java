/*
 * Emulates the activity manager for Robolectric with a static stack of ActivityControllers whose
 * top is the front screen. start and launch push an Intent. settle then advances the main looper
 * in 50 ms slices with short real sleeps so network threads can finish, and follow starts the
 * activities and services the app asked for, records other apps' Intents, destroys finished
 * screens and resumes the one uncovered. driver, post and server reach the replacement server at
 * the base URL in the bdty.rest.base system property.
 */
package com.zalnolor.BeiDouTianYu;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;

import com.zalnolor.baseproject.util.SpUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Deque;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Plays Android's part for tests and the start: starts activities as they are asked for and runs the main looper. */
public final class AppHost {

	/**
	 * The stack outlives a test, and forgetEarlierTests drops it once its top belongs to an
	 * Application other than the current one.
	 */
	private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Other apps' screens the app asked for (dialer, camera, gallery, installer), in order. */
	public static final List<Intent> external = new ArrayList<>();

	private AppHost() {
	}

	/** Starts the manifest's launcher activity and follows the screens it opens. */
	public static Activity launch() {
		// Clearing both lists makes launch always begin a fresh run.
		stack.clear();
		external.clear();
		// the driver allowed every permission the app asks for
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.CALL_PHONE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/** Starts one activity by its Intent, as another app or the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		forgetEarlierTests();
		// An empty stack starts a new run, so the recorded external Intents start empty as well.
		if (stack.isEmpty()) {
			external.clear();
		}
		push(intent);
		// 300 ms lets the new screen's first posted work and requests run.
		settle(300);
		return (T) current();
	}

	private static void push(Intent intent) {
		if (stack.isEmpty()) {
			// The media provider is registered under the authority "media" once per run, before
			// the first screen.
			Robolectric.setupContentProvider(Media.class, "media");
		}
		// Services requested before this push are created before the new screen.
		startServices();
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				// The covered screen is paused and stopped before the new one is set up.
				stack.peek().pause().stop();
			}
			stack.push(Robolectric.buildActivity(cls, intent).setup().visible());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity on top, after following what was started and dropping what finished. */
	public static Activity current() {
		forgetEarlierTests();
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Forgets the screens of an earlier test, which ran in another Application. */
	private static void forgetEarlierTests() {
		if (!stack.isEmpty() && stack.peek().get().getApplication() != RuntimeEnvironment.getApplication()) {
			stack.clear();
			external.clear();
		}
	}

	/** Runs the main looper for about ms of app time, waiting for background work, and follows started activities. */
	public static void settle(long ms) {
		// settle(100) runs 2 slices and settle(1100) runs 22, while anything under 100 runs one.
		// Each slice sleeps 10 ms of real time and advances the looper by 50 ms.
		long steps = Math.max(1, ms / 50);
		for (long i = 0; i < steps; i++) {
			sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
		}
	}

	/** Runs the looper until the condition holds (at most about 20 s of real time). */
	public static void until(Callable<Boolean> condition) {
		// The 20 s deadline is real time and is checked between settle(50) polls.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not reached; screen: " + current());
				}
				settle(50);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Creates the services that were started, as Android would. */
	private static void startServices() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void follow() {
		startServices();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// An Intent with no component, even one this app could handle, is recorded rather than
			// started.
			if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				external.add(next); // another app's screen (dialer, camera, gallery): recorded, not started here
				continue;
			}
			push(next);
		}
		// The top is remembered so that a screen uncovered by a finish is restarted and resumed,
		// as when back returns to it.
		ActivityController<? extends Activity> top = stack.peek();
		// Every finishing controller in the stack, not only the top one, is taken down through
		// pause, stop and destroy.
		stack.removeIf(c -> {
			if (!c.get().isFinishing()) {
				return false;
			}
			c.pause().stop().destroy();
			return true;
		});
		if (!stack.isEmpty() && stack.peek() != top) {
			stack.peek().restart().resume();
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * A driver who logged in before: the server replacement knows the phone (SMS code asked, read back from the
	 * gateway's part, login sent), and the app has stored the userId as Activity_Login does. Returns the userId.
	 */
	public static String driver(String phone) throws org.json.JSONException {
		// The code is read straight from the gateway route, so sendSMS must have stored it by the
		// time post returns.
		post("user/sendSMS", "phone=" + phone);
		String code = new JSONObject(server("_admin/sms?phone=" + phone)).getString("code");
		String userId = new JSONObject(post("user/busUserLogin", "mobile=" + phone + "&verifyCode=" + code))
				.getJSONObject("response").getString("cont");
		// commit is synchronous, so these values are stored before any screen starts.
		SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "FileLogin", 0).putSPValue("userId", userId);
		SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "FileGuide", 0).putSPValue("isGuide", false);
		return userId;
	}

	/** Posts a form to a path of the server replacement and returns the body. */
	public static String post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bdty.rest.base") + path).openConnection();
			// setDoOutput makes HttpURLConnection send a POST, and no content type header is set.
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				// The \A delimiter makes the whole body one token, and an empty body returns "".
				return s.useDelimiter("\\A").hasNext() ? s.next() : "";
			}
		} catch (Exception e) {
			// Any failure, including an HTTP error status that makes getInputStream throw, fails
			// the test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	/** Calls a route of the server replacement (the shipper's, the SMS gateway's part) and returns its body. */
	public static String server(String pathAndQuery) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bdty.rest.base") + pathAndQuery).openConnection();
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				return s.useDelimiter("\\A").hasNext() ? s.next() : "";
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The device's media provider, as far as a camera Intent with a file Uri needs it (for an app targeting < 30 it is scanned into a content Uri). */
	public static class Media extends ContentProvider {
		/**
		 * Every call method returns the same fixed content Uri in EXTRA_STREAM, and the remaining
		 * operations answer null or 0.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return b;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
