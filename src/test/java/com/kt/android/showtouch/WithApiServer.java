package com.kt.android.showtouch;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.ApiServer;

/**
 * Base of the tests that talk to the API stand-in: it serves on the run's API port
 * (DeviceGlobalApps.apiPort) while the test class runs.
 */
public abstract class WithApiServer {
	protected static ApiServer api;

	@BeforeClass
	public static void startApiServer() throws Exception {
		api = ApiServer.start(DeviceGlobalApps.apiPort());
	}

	@AfterClass
	public static void stopApiServer() {
		api.stop();
	}
}
