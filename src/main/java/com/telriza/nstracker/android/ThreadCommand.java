/*
 * Base for background commands. start() launches a new thread with a CommandRunnable for this
 * command and, in parallel, fires a CommandTimerTask once after two seconds. Subclasses implement
 * doWork, and notifyCompleted reports to a weakly held listener.
 */
package com.telriza.nstracker.android;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CommandRunnable;
import unnamed.CommandTimerTask;

public abstract class ThreadCommand {
	protected WeakReference<ThreadCommand$OnCommandCompletedListener> listenerRef;

	// command state
	public int state = 0;

	public Thread workerThread = null;

	private TimerTask timerTask;
	private Timer timer;

	public void setOnCommandCompletedListener(
			ThreadCommand$OnCommandCompletedListener listener) {
		// Held weakly, so notifyCompleted silently skips a listener that has been collected.
		this.listenerRef = new WeakReference<ThreadCommand$OnCommandCompletedListener>(
				listener);
	}

	public void start() {
		workerThread = new Thread(new CommandRunnable(this));

		timerTask = new CommandTimerTask(this);
		timer = new Timer();

		workerThread.start();
		// Final copies for the wrapper task. It runs the timer task once, then cancels the Timer
		// in finally, so the Timer's thread ends even if the task throws.
		final Timer oneShotTimer = timer;
		final TimerTask oneShotTask = timerTask;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					oneShotTask.run();
				} finally {
					oneShotTimer.cancel();
				}
			}
		}, 2000);
	}

	public abstract void doWork();

	public void notifyCompleted() {
		if (listenerRef != null) {
			ThreadCommand$OnCommandCompletedListener delegate = listenerRef
					.get();
			if (delegate != null) {
				delegate.onCommandCompleted(this);
			}
		}
	}
}
