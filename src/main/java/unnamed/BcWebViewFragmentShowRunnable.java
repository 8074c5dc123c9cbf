/*
 * Delayed task that makes the fragment's WebView visible again after the error page has been
 * loaded into it.
 */
package unnamed;

import android.view.View;

class BcWebViewFragmentShowRunnable implements Runnable {

	final BcWebViewFragmentClient client;

	BcWebViewFragmentShowRunnable(BcWebViewFragmentClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.fragment.mWebView.setVisibility(View.VISIBLE);
	}
}
