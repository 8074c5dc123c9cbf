/*
 * Loads the address returned by getUiPageInfo into the calendar WebView, reaching the activity
 * through its owner's package-visible field.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptCalender;

class CalenderReloadTask implements Runnable {
    private final CalenderReloadRunnable owner;
    CalenderReloadTask(CalenderReloadRunnable owner){this.owner = owner;}

    @Override
    public void run() {
        atcReceiptCalender.getWebView(owner.calender).loadUrl(atcReceiptCalender.getUiPageInfo(owner.calender));
    }
}
