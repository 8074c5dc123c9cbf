/*
 * Loads the detail screen's stored page URL into its web view. UiPostTask posts this task to the
 * UI thread, where WebView calls must run.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptDetail;

class LoadUrlTask implements Runnable {
    final UiPostTask parent;

    LoadUrlTask(UiPostTask post) {
        super();
        this.parent = post;
    }

    @Override
    public void run() {
        atcReceiptDetail.getWebViewOf(this.parent.detail).loadUrl(atcReceiptDetail.getPageUrlOf(this.parent.detail));
    }
}
