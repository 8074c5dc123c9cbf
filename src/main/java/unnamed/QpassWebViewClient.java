/*
 * WebView client that drives a Qpass request's page load. Navigation stays in the same view, and
 * each page start arms a timeout on the request's handler. A finished page clears the flag and
 * then either dumps the html to the console or cancels the request's runnable, and a load error
 * fails the request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSQpassRequest;
import com.ixdedor.mobilecard.hce.util.Log;

public class QpassWebViewClient extends WebViewClient {

	final JSQpassRequest request;
	/**
	 * Shared with QpassTimeoutRunnable. It is true from construction until the first
	 * onPageFinished and is never set back, so any later timeout check does nothing.
	 */
	boolean timeout = true;
	public QpassWebViewClient(JSQpassRequest request) {
		this.request = request;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		Log.i(request.TAG, "JSWebView URL : " + url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.i(request.TAG, "onPageStarted URL : " + url);
		QpassTimeoutRunnable runnable = new QpassTimeoutRunnable(QpassWebViewClient.this);
		// A new runnable is posted on every page start and none is removed here. Each one only
		// reads the flag when it fires, TIME_OUT ms later.
		request.mTimeoutHandler.postDelayed(runnable, request.TIME_OUT);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.i(request.TAG, "onPageFinished URL : " + url);
		timeout = false;

		if( request.mJsName == "qpassTest") {
			// The html goes out through console.log so that QpassChromeClient can read it in
			// onConsoleMessage.
			String jsString = "javascript:console.log('qpassTest'+document.getElementsByTagName('html')[0].innerHTML);";
			view.loadUrl(jsString);
		}else {
			// This cancels the request's own pending runnable, not the QpassTimeoutRunnable posted
			// at page start.
			request.mTimeoutHandler.removeCallbacks(request.mRunnable);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i(request.TAG, "errorCode = " + errorCode);
		Log.i(request.TAG, "description = " + description);
		// Any load error fails the request at once with a fixed reason. The error code and
		// description are only logged.
		request.onFail(request.mJsName, "Network connection failure");		
	}	
}
