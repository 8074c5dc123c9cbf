/*
 * Chrome client for a JSWebRequest's WebView that logs every console message with its source line
 * and id, then leaves the result to the default handling. Alerts also use the default.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.util.Log;

public class WebRequestChromeClient extends WebChromeClient {

	final JSWebRequest request;
	public WebRequestChromeClient(JSWebRequest request) {
		this.request = request;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Log.i("WebChromeClient", consoleMessage.message() + " : " + consoleMessage.lineNumber() + " : " + consoleMessage.sourceId());

		// The default returns false, so the message is not marked as handled and WebView may log
		// it as well.
		return super.onConsoleMessage(consoleMessage);
	}
}
