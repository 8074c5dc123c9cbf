package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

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
		settle();
		stopDeviceChecks();
	}

	/**
	 * The main screen's device check thread (Loading2.startChecker starts it 300 ms later) runs
	 * until its process ends, posting to the main looper every 10 s: a post left after a test ran
	 * while the next test was being set up, on the earlier test's screen, with no application yet.
	 * Each test's checks end with it.
	 */
	public static void stopDeviceChecks() throws InterruptedException {
		if (Loading2._instance != null && Loading2.getUsimChecker(Loading2._instance) != null
				&& Loading2.getUsimChecker(Loading2._instance).getState() == Thread.State.NEW) {
			Thread.sleep(400);
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof DeviceCheckThread) t.interrupt();
		}
	}

	/**
	 * Runs the main looper until the work that a test's screens set going has posted and run: the
	 * main screen's requests (lists, images, the sync, the app end) are answered through the main
	 * looper, where an image's answer may start an AsyncTask that saves it. An answer left for after
	 * the test came during the next one, to this test's screens. Done when, twice running, every
	 * Volley dispatcher waits for its next request, no AsyncTask runs and the main looper is idle.
	 * Every test of these classes ends with it; tests of other classes call it where they start such work.
	 */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int[] quiet = { 0 };
		DeviceGlobalApps.idleUntil(() -> (quiet[0] = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && requestsAnswered()
				&& shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) > 1);
	}

	/** Whether every Volley dispatcher of the app's queues waits in its queue (take) for a request */
	private static boolean requestsAnswered() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if ((t.getKey() instanceof com.android.volley.NetworkDispatcher || t.getKey() instanceof com.android.volley.CacheDispatcher)
					&& Arrays.stream(t.getValue()).noneMatch(f -> f.getMethodName().equals("take"))) {
				return false;
			}
		}
		return true;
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
			settle();
			api.stop();
			stopDeviceChecks();
		}
	}
}
