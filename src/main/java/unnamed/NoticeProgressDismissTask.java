/*
 * Dismisses the notice dialog's progress dialog, then clears the field even if dismiss throws, so
 * the next progress step creates a new one.
 */
package unnamed;

class NoticeProgressDismissTask implements Runnable {
    final NoticeProgressTask outer;
    NoticeProgressDismissTask(NoticeProgressTask task) {
        this.outer = task;
    }
    @Override
    public void run() {
        try {
            outer.outer.outer.dialog.customProgressDialog.dismiss();
        } catch (Exception ignored) {
        } finally {
            outer.outer.outer.dialog.customProgressDialog = null;
        }
    }
}
