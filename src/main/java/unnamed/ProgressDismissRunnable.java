/*
 * Dismisses the progress dialog of atcExWebVw, ignoring any exception such as a dialog already
 * null, and always resets the field to null.
 */
package unnamed;

import com.fendaro.ktclip.atcExWebVw;

public class ProgressDismissRunnable implements Runnable {
    private final atcExWebVw activity;

    public ProgressDismissRunnable(atcExWebVw act) {
        this.activity = act;
    }

    @Override
    public void run() {
        try {
            this.activity.customProgressDialog.dismiss();
        } catch (Exception e) {
        } finally {
            this.activity.customProgressDialog = null;
        }
    }
}
