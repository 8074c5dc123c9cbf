/*
 * Re-enables the alarm, around and soundbar-none toggles of a Loading2; it changes views, so it
 * has to run on the UI thread.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

public class EnableButtonsRunnable implements Runnable{

	final Loading2 loading;
	public EnableButtonsRunnable( Loading2 loadingParam ){
		this.loading = loadingParam;
	}
	@Override
	public void run() {
        Loading2.getAlarmToggle( loading ).setEnabled(true);
        Loading2.getAroundToggle( loading ).setEnabled(true);
        Loading2.getSoundbarNoneToggle( loading ).setEnabled(true);
	}
	
}
