/*
 * Delayed task that makes the activity's WebView visible again after BcWebViewClient has loaded
 * the error page.
 */
package unnamed;

import android.view.View;

class BcWebViewShowRunnable implements Runnable {

	final BcWebViewClient client;

	BcWebViewShowRunnable(BcWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.activity.mWebView.setVisibility(View.VISIBLE);
	}
}
