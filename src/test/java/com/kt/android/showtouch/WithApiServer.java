package com.kt.android.showtouch;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

	/** The same with a new stand-in (no users, no log) for each test of the class. */
	public abstract static class EachTest {
		protected ApiServer api;

		@Before
		public void startApiServer() throws Exception {
			api = ApiServer.start(DeviceGlobalApps.apiPort());
		}

		@After
		public void stopApiServer() {
			api.stop();
		}
	}
}
