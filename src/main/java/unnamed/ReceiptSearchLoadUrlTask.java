/*
 * Loads the search screen's stored page URL into its WebView; ReceiptSearchReloadTask posts it to
 * the UI thread.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptSearch;

class ReceiptSearchLoadUrlTask implements Runnable {
    final ReceiptSearchReloadTask task;

    ReceiptSearchLoadUrlTask(ReceiptSearchReloadTask task) {
      this.task = task;
    }

    public void run() {
      atcReceiptSearch.getWebView(task.search).loadUrl(atcReceiptSearch.getPageInfo(task.search));
    }
}
