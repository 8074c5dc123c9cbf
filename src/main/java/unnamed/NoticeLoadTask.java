/*
 * Posts the URL-loading step to the notice dialog's UI thread, starting the load chain.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class NoticeLoadTask implements Runnable {
    final PopupNoticeDialog dialog;

    public NoticeLoadTask(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.runOnUiThread(new NoticeLoadUrlTask(this));
    }
}
