/*
 * Runs a PriorityAsyncTask's background work on a pool thread and passes its result back through
 * the task.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.task.PriorityAsyncTask;

public class PriorityAsyncTaskCallable extends AsyncTaskCallable {
	final PriorityAsyncTask task;

	public PriorityAsyncTaskCallable(final PriorityAsyncTask task)
	{
		this.task = task;
	}

	@Override
	public Object call()
	{
		// The invoked flag is set before the work starts, so it is true even when doInBackground
		// throws.
		PriorityAsyncTask.getTaskInvoked(this.task).set(true);
		// Priority 0 is the platform's default thread priority.
		android.os.Process.setThreadPriority(0);
		// params must be assigned before call runs; the returned value is whatever postResult
		// returns.
		return PriorityAsyncTask.postResult(this.task, this.task.doInBackground(this.params));
	}
}
