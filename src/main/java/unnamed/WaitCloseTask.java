/*
 * Timer task that clears MocaActivity's isWaitClose flag, writing it from the timer's thread.
 */
package unnamed;

import com.kt.android.showtouch.activity.MocaActivity;

import java.util.TimerTask;

public class WaitCloseTask extends TimerTask {
	final  MocaActivity activity;
	public WaitCloseTask(MocaActivity activity) {
		super();		
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isWaitClose = false;
	}
}
