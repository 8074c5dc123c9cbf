/*
 * Posted 15 seconds ahead by ReceiptListWebViewClient to dismiss the list screen's progress
 * dialog; the field is nulled even when dismiss throws.
 */
package unnamed;

class ListProgressTimeoutTask implements Runnable {
    final ReceiptListWebViewClient owner;

    ListProgressTimeoutTask(ReceiptListWebViewClient owner) {
      this.owner = owner;
    }

    public void run() {
      try {
        owner.list.customProgressDialog.dismiss();
      } catch (Exception e) {
      } finally {
        owner.list.customProgressDialog = null;
      }
    }
}
