/*
 * Timer tick that closes the notice dialog when no touch has set urlChanged since the last tick,
 * and otherwise clears the flag, so closing needs a full idle period.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

import java.util.TimerTask;

public class NoticeTimeoutTask extends TimerTask {
    final PopupNoticeDialog dialog;

    public NoticeTimeoutTask(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!PopupNoticeDialog.getUrlChanged()) {
            dialog.runOnUiThread(new NoticeFinishTask(this));
        } else {
            PopupNoticeDialog.setUrlChanged(false);
        }
    }
}
