/*
 * Stops the notice dialog's timer and closes the dialog. On API 21 and later it also removes the
 * dialog's task, falling back to a plain finish if that throws; older versions use finish
 * directly.
 */
package unnamed;

import android.os.Build;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

class NoticeFinishTask implements Runnable {
    final NoticeTimeoutTask outer;
    NoticeFinishTask(NoticeTimeoutTask task) {
        this.outer = task;
    }
    @Override
    public void run() {
        try {
            PopupNoticeDialog.getTimer(outer.dialog).cancel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    outer.dialog.finishAndRemoveTask();
                } catch (Exception e) {
                    outer.dialog.finish();
                }
            } else {
                outer.dialog.finish();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
