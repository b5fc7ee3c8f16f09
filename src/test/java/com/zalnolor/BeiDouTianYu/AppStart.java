/*
 * Launches the app through AppHost, optionally as the driver whose phone is given in
 * bdty.start.phone, and lets it settle. It then prints the class of the screen it ended on and
 * draws that screen's window into a PNG.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the server replacement runs, Robolectric creates TApplication and starts the manifest's
 * launcher activity; the main looper runs until the app settles; the screen reached is printed and drawn to
 * target/screenshots/start.png. With -Dbdty.start.phone=PHONE it starts as that driver, logged in before.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Without the property no driver is prepared, so the capture shows whatever a new user
		// gets.
		if (System.getProperty("bdty.start.phone") != null) {
			AppHost.driver(System.getProperty("bdty.start.phone"));
		}
		Activity activity = AppHost.launch();
		AppHost.settle(3000);
		// Read again after settling, because the launched activity may already have passed control
		// to another screen.
		activity = AppHost.current();
		System.out.println("Screen shown: " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view, so at the configured 360×640 dp and xhdpi the image
		// is 720×1280 pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/start.png");
		// Creates target/screenshots when it is missing, so the stream can open.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
