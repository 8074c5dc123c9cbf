package unnamed;

import android.os.Process;
import android.support.v4.content.ModernAsyncTask;

/**
 * See AsyncTask for documentation on setting up asynchronous tasks in an Android Environment.
 *
 */
public class AsyncTaskCallable2 extends AsyncParamTask{
	
	/*
	 * Instance Variables
	 */
	final ModernAsyncTask task; // parent object
	
	/**
	 * params is inherited from AsyncParamTask and is passed to the task's work.
	 */
	public AsyncTaskCallable2(ModernAsyncTask task){
		this.task = task;
	}
	
	/**
	 * Method to be called for processing to be done for the AsyncTask. The method won't be called explicitly.
	 *  
	 * @return a result.
	 */
	@Override
	public Object call(){
        ModernAsyncTask.a(task).set(true);
        Object result = null;
        // Background priority is set on the worker thread before the task's work runs.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        result = ModernAsyncTask.a(task,task.a(params));
        return result;
	}

}
