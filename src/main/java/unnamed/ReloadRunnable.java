/*
 * Moves the page reload onto the UI thread through ReloadUiTask, because WebView calls belong
 * there.
 */
package unnamed;

import com.fendaro.ktclip.atcExWebVw;

public class ReloadRunnable implements Runnable {
    final atcExWebVw activity;

    public ReloadRunnable(atcExWebVw act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new ReloadUiTask(this));
    }
}
