/*
 * Extends Robolectric's runner so all test classes share one replacement server, started by the
 * first runner constructed. The class lock keeps two constructors from starting it twice.
 */
package com.zalnolor.BeiDouTianYu;

import com.zalnolor.server.ReplacementServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, with the server replacement started once per JVM before Robolectric creates TApplication,
 * and the app's server settings pointed at it.
 */
public class AppRunner extends RobolectricTestRunner {

	private static ReplacementServer server;

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		synchronized (AppRunner.class) {
			if (server == null) {
				server = ReplacementServer.start(0);
				server.pointAppHere();
			}
		}
	}
}
