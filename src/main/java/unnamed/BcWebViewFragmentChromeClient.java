/*
 * Chrome client for a fragment's WebView. Alerts use the default handling, and console output is
 * written to the app log as message, source line and source id before the default handler runs.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewFragment;
import com.ixdedor.mobilecard.hce.util.Log;

public class BcWebViewFragmentChromeClient extends WebChromeClient {

	final BCWebViewFragment fragment;
	public BcWebViewFragmentChromeClient(BCWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	/**
	 * This is the older three-argument callback. The framework's default ConsoleMessage overload
	 * forwards to it, and this class does not override that overload.
	 */
	@Override
	public void onConsoleMessage(String message, int lineNumber,
			String sourceID) {
		Log.i("WebChromeClient", message + " : " + lineNumber + " : " + sourceID);
		
		super.onConsoleMessage(message, lineNumber, sourceID);
	}
}
