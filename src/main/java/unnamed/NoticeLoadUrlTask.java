/*
 * Loads the dialog's target URL into the shared web view, then runs the progress step; called from
 * the UI thread, runOnUiThread executes it at once.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

class NoticeLoadUrlTask implements Runnable {
    final NoticeLoadTask outer;
    NoticeLoadUrlTask(NoticeLoadTask task) {
        this.outer = task;
    }
    @Override
    public void run() {
        PopupNoticeDialog.getWebView().loadUrl(PopupNoticeDialog.getGoUrl(outer.dialog));
        outer.dialog.runOnUiThread(new NoticeProgressTask(this));
    }
}
