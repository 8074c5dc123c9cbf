/*
 * Loads the list screen's stored page URL into its WebView; ReceiptListReloadTask posts it to the
 * UI thread.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptList;

class ReceiptListLoadUrlTask implements Runnable {
    final ReceiptListReloadTask task;

    ReceiptListLoadUrlTask(ReceiptListReloadTask task) {
      this.task = task;
    }

    public void run() {
      atcReceiptList.getWebView(task.list).loadUrl(atcReceiptList.getUiPageInfo(task.list));
    }
}
