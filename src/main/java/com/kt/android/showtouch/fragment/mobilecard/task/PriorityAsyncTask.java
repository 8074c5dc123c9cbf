package com.kt.android.showtouch.fragment.mobilecard.task;

import android.os.Message;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncTaskThreadFactory;
import unnamed.PriorityAsyncTaskCallable;
import unnamed.PriorityAsyncTaskHandler;
import unnamed.PriorityAsyncTaskResult;
import unnamed.SerialExecutor;

/**
 * 앱 자체의 AsyncTask. 작업 스레드를 기본 우선순위로 돌리고, 결과와 진행 상황은 생성한 스레드의
 * 핸들러(PriorityAsyncTaskHandler)로 돌려준다. execute 는 한 번에 하나씩(SerialExecutor),
 * executeOnExecutor(THREAD_POOL_EXECUTOR) 는 동시에 실행한다.
 */
public abstract class PriorityAsyncTask<Params, Progress, Result> {

	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(10), new AsyncTaskThreadFactory());
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor(null);

	private static PriorityAsyncTaskHandler handler;

	private final AtomicBoolean taskInvoked = new AtomicBoolean();
	private final PriorityAsyncTaskCallable worker;
	private final FutureTask<Result> future;
	private volatile boolean started;

	@SuppressWarnings("unchecked")
	public PriorityAsyncTask() {
		synchronized (PriorityAsyncTask.class) {
			if (handler == null) {
				handler = new PriorityAsyncTaskHandler(null);
			}
		}
		worker = new PriorityAsyncTaskCallable(this);
		future = new FutureTask<Result>(worker) {
			@Override
			protected void done() {
				try {
					postResultIfNotInvoked(get());
				} catch (InterruptedException e) {
					postResultIfNotInvoked(null);
				} catch (ExecutionException e) {
					throw new RuntimeException(e.getCause());
				} catch (CancellationException e) {
					postResultIfNotInvoked(null);
				}
			}
		};
	}

	public abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	public void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	public final PriorityAsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(SERIAL_EXECUTOR, params);
	}

	@SuppressWarnings("unchecked")
	public final PriorityAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		if (started) {
			throw new IllegalStateException("Cannot execute task: the task has already been executed");
		}
		started = true;
		onPreExecute();
		worker.params = params;
		exec.execute(future);
		return this;
	}

	protected final void publishProgress(Progress... values) {
		if (!isCancelled()) {
			handler.obtainMessage(2, new PriorityAsyncTaskResult<Progress>(this, values)).sendToTarget();
		}
	}

	private void postResultIfNotInvoked(Result result) {
		if (!taskInvoked.get()) {
			postResult(this, result);
		}
	}

	public static AtomicBoolean getTaskInvoked(PriorityAsyncTask<?, ?, ?> task) {
		return task.taskInvoked;
	}

	@SuppressWarnings("unchecked")
	public static <R> R postResult(PriorityAsyncTask<?, ?, ?> task, R result) {
		Message message = handler.obtainMessage(1, new PriorityAsyncTaskResult<Object>(task, result));
		message.sendToTarget();
		return result;
	}

	@SuppressWarnings("unchecked")
	public static void finish(PriorityAsyncTask task, Object result) {
		if (task.isCancelled()) {
			task.onCancelled();
		} else {
			task.onPostExecute(result);
		}
	}
}
