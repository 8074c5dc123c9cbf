/*
 * Runnable that can run on any thread and forwards a LoadUrlTask to the activity's UI thread,
 * which then loads the page.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptDetail;

public class UiPostTask 
implements Runnable {
    final atcReceiptDetail detail;

    public UiPostTask(atcReceiptDetail asd) {
        super();
        this.detail = asd;
    }

    @Override
    public void run() {
        this.detail.runOnUiThread(new LoadUrlTask(this));
    }
}
