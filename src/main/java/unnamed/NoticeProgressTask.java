/*
 * Shows the notice dialog's progress dialog with a transparent window background, creating it only
 * when the field is null, then schedules its dismissal 15 seconds later through a new Handler
 * stored on the dialog.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;
import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

class NoticeProgressTask implements Runnable {
    final NoticeLoadUrlTask outer;
    NoticeProgressTask(NoticeLoadUrlTask task) {
        this.outer = task;
    }
    @Override
    public void run() {
        try {
            if (outer.outer.dialog.customProgressDialog == null) {
                outer.outer.dialog.customProgressDialog = new CustomProgressDialog(outer.outer.dialog);
            }
            outer.outer.dialog.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            outer.outer.dialog.customProgressDialog.show();
        } catch (Exception ignored) {
        }
        // new Handler() binds to the calling thread's looper, the UI thread here; replacing the
        // stored handler does not cancel callbacks already posted to an earlier one.
        PopupNoticeDialog.setHandler(outer.outer.dialog, new Handler());
        PopupNoticeDialog.getHandler(outer.outer.dialog).postDelayed(
                new NoticeProgressDismissTask(this),
                15000L
        );
    }
}
