/*
 * Names each thread it creates "AsyncTask #n", taking n from a counter kept by the factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount;

	public AsyncTaskThreadFactory()
	{
		// The counter starts at 1, so the first thread is "AsyncTask #1"; getAndIncrement gives
		// unique numbers even when threads are created at the same time.
		this.threadCount = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(final Runnable command)
	{
		return new Thread(command, "AsyncTask #" + this.threadCount.getAndIncrement());
	}
}
