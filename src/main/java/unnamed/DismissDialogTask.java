/*
 * Dismisses the detail object's progress dialog and, through the finally block, always sets the
 * field to null afterwards, so a failed dismiss cannot leave a stale dialog reference.
 */
package unnamed;

class DismissDialogTask implements Runnable {
    final DetailWebViewClient host;

    DismissDialogTask(DetailWebViewClient host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            this.host.detail.customProgressDialog.dismiss();
        } catch (Exception e) {
            // Dismiss failures are ignored; the reference is cleared regardless.
        } finally {
            this.host.detail.customProgressDialog = null;
        }
    }
}
