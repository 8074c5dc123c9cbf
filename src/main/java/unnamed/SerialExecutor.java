/*
 * Runs submitted commands one at a time, in the order they were submitted, on the shared
 * PriorityAsyncTask thread pool. Each command is wrapped so that it starts the next queued one
 * when it ends.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.task.PriorityAsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
	Runnable active;

	private SerialExecutor()
	{
	}

	public SerialExecutor(final SerialExecutor executor)
	{
		this();
	}

	@Override
	public synchronized void execute(final Runnable command)
	{
		tasks.offer(new SerialExecutorRunnable(this, command));
		// Only a command that arrives when nothing is active starts the chain; later ones wait for
		// the running wrapper to call scheduleNext. Submitting A then B runs A at once and B when
		// A returns.
		if (active == null) {
			this.scheduleNext();
		}
	}

	protected synchronized void scheduleNext()
	{
		// An empty queue leaves active null, which lets the next execute call restart the chain.
		this.active = tasks.poll();
		if (active != null)
			PriorityAsyncTask.THREAD_POOL_EXECUTOR.execute(active);
	}
}
