/*
 * WebView client for the activity's page. Link clicks load in the same WebView, a load error swaps
 * in a bundled error page and shows the view again after a short delay, and a form resubmission is
 * reposted without asking.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;
import com.ixdedor.mobilecard.hce.util.Log;

public class BcWebViewClient extends WebViewClient {

	final BCWebViewActivity activity;
	public BcWebViewClient(BCWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// While the activity reports no connectivity, the view is hidden before loading. The
		// delayed show posted from onReceivedError is what brings it back.
		if( !activity.isOnline() ) {
			activity.mWebView.setVisibility(View.GONE);
		}
		view.loadUrl(url);
		// Returning true tells WebView the navigation was handled here, since loadUrl has already
		// been called.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i(activity.TAG, "errorCode = " + errorCode);
		Log.i(activity.TAG, "description = " + description);
		// The asset page replaces the failed one. 200 ms later BcWebViewShowRunnable sets the view
		// back to VISIBLE, undoing any hide done in shouldOverrideUrlLoading.
		activity.mWebView.loadUrl("file:///android_asset/error.html");
		activity.mWebView.postDelayed(new BcWebViewShowRunnable(BcWebViewClient.this), 200);
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
	    // Sending the resend message makes WebView repost the form data with no prompt to the
	    // user.
	    resend.sendToTarget();
	    super.onFormResubmission(view, dontResend, resend);
	}
}
