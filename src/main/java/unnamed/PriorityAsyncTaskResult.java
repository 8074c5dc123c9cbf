/*
 * Pairs a task with the data array a handler message carries: the finished result at index 0, or
 * the progress values.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.task.PriorityAsyncTask;

public class PriorityAsyncTaskResult<Data> {
	final PriorityAsyncTask task;
	final Data[] data;

	public PriorityAsyncTaskResult(final PriorityAsyncTask priorityAsyncTask, final Data... object)
	{
		this.task = priorityAsyncTask;
		this.data = object;
	}
}
