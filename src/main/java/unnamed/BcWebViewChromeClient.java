/*
 * Chrome client for a WebView owned by the activity it is built with. JavaScript alerts get the
 * default handling, and every console message is swallowed.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;

public class BcWebViewChromeClient extends WebChromeClient {

	final BCWebViewActivity activity;
	public BcWebViewChromeClient(BCWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

		// Returning true marks the message as handled, so WebView does not pass it to its own
		// console logging.
		return true;
	}
}
