/*
 * Hands the reload to the UI thread through CalenderReloadTask, because WebView calls belong on
 * that thread, whichever thread runs this.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptCalender;

public class CalenderReloadRunnable implements Runnable  {
    final atcReceiptCalender calender;
    public CalenderReloadRunnable(atcReceiptCalender act){this.calender = act;}

    @Override
    public void run() {
        this.calender.runOnUiThread(new CalenderReloadTask(this));
    }
}
