package com.kt.android.showtouch;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import standin.ApiServer;
import unnamed.DeviceCheckThread;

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

	@After
	public void stopChecks() throws InterruptedException {
		stopDeviceChecks();
	}

	/**
	 * The main screen's device check thread (Loading2.startChecker starts it 300 ms later) runs
	 * until its process ends, posting to the main looper every 10 s: a post left after a test ran
	 * while the next test was being set up, on the earlier test's screen, with no application yet.
	 * Each test's checks end with it.
	 */
	public static void stopDeviceChecks() throws InterruptedException {
		if (Loading2._instance != null && Loading2.getGuardThread(Loading2._instance) != null
				&& Loading2.getGuardThread(Loading2._instance).getState() == Thread.State.NEW) {
			Thread.sleep(400);
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof DeviceCheckThread) t.interrupt();
		}
	}

	/** The same with a new stand-in (no users, no log) for each test of the class. */
	public abstract static class EachTest {
		protected ApiServer api;

		@Before
		public void startApiServer() throws Exception {
			api = ApiServer.start(DeviceGlobalApps.apiPort());
		}

		@After
		public void stopApiServer() throws InterruptedException {
			api.stop();
			stopDeviceChecks();
		}
	}
}
