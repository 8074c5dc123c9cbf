/*
 * Delivers task results and progress to the thread that owns this handler. Code 1 finishes the
 * task with the first data element, code 2 passes the whole data array to onProgressUpdate, and
 * other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.task.PriorityAsyncTask;

public class PriorityAsyncTaskHandler extends Handler {
	private PriorityAsyncTaskHandler()
	{
		super();
	}

	public PriorityAsyncTaskHandler(final PriorityAsyncTaskHandler handler)
	{
		this();
	}

	@Override
	public void handleMessage(final Message message)
	{
		// The cast runs before the switch, so every message must carry a PriorityAsyncTaskResult
		// in obj, whatever its code.
		final PriorityAsyncTaskResult priorityAsyncTaskResult = (PriorityAsyncTaskResult) message.obj;
		switch (message.what) {
			case 1:
				PriorityAsyncTask.finish(priorityAsyncTaskResult.task, priorityAsyncTaskResult.data[0]);
				break;
			case 2:
				priorityAsyncTaskResult.task.onProgressUpdate(priorityAsyncTaskResult.data);
				break;
		}
	}

}
