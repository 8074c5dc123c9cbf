/*
 * Applies the activity client's navigation and error handling to a fragment's WebView. Links load
 * in place, an offline state hides the view, errors show the bundled error page and reveal the
 * view after 200 ms, and resubmitted forms are reposted.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewFragment;
import com.ixdedor.mobilecard.hce.util.Log;

public class BcWebViewFragmentClient extends WebViewClient {

	final BCWebViewFragment fragment;
	public BcWebViewFragmentClient(BCWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The view is hidden while offline. BcWebViewFragmentShowRunnable, posted from
		// onReceivedError, is the path shown here that makes it visible again.
		if( !fragment.isOnline() ) {
			fragment.mWebView.setVisibility(View.GONE);
		}
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i(fragment.TAG, "errorCode = " + errorCode);
		Log.i(fragment.TAG, "description = " + description);
		fragment.mWebView.loadUrl("file:///android_asset/error.html");
		// The task is posted on the view itself, so the show runs on the view's thread once the
		// error page has had 200 ms to start loading.
		fragment.mWebView.postDelayed(new BcWebViewFragmentShowRunnable(BcWebViewFragmentClient.this), 200);
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
	    // Reposts the form data without prompting.
	    resend.sendToTarget();
	    super.onFormResubmission(view, dontResend, resend);
	}
}
