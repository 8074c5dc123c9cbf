package com.kt.beacon;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The beacon SDK sends each server call as an AsyncTask (NetworkTask) on the shared pool, and a reply
 * can start more calls (a granted token asks for the settings, the UUID list and the consents); each
 * reply comes back through the main looper. A test that ends while one is out gets its reply during
 * the next test's set-up.
 */
public final class SdkRequests {

	private SdkRequests() {
	}

	/**
	 * Runs the main looper until no AsyncTask runs or waits and nothing is due on the looper, seen twice
	 * 50 ms apart (a task just taken from the pool's queue shows in neither for an instant); gives up
	 * after about 15 s.
	 */
	public static void idleUntilAnswered() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0, quiet = 0; i < 300 && quiet < 2; i++) {
			Thread.sleep(50);
			quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
