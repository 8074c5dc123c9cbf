/*
 * Chrome client for a Qpass request's WebView that logs each console message. A message starting
 * with "qpassTest" is turned into a result: the prefix is stripped, tags are removed, and the text
 * goes to the request's callback listener as a success.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSQpassRequest;
import com.ixdedor.mobilecard.hce.util.Log;

public class QpassChromeClient extends WebChromeClient {

	final JSQpassRequest request;
	public QpassChromeClient(JSQpassRequest request) {
		this.request = request;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		boolean ret;
		String msg = "";
		
		Log.i("WebChromeClient", consoleMessage.message() + " : " + consoleMessage.lineNumber() + " : " + consoleMessage.sourceId());
		
		// QpassWebViewClient logs the page's html behind this prefix after the load finishes, and
		// this check is where that text is picked up.
		if(consoleMessage.message().startsWith("qpassTest")) {
			msg = consoleMessage.message().substring("qpassTest".length());
			// The regex removes every run from "<" to the next ">", so "<p>12</p>" becomes "12".
			msg = msg.replaceAll("<[^>]+>", "");
			request.mCallbackListener.onResult(request.mJsName, true, msg);
			ret = true;
		}else {
			// Messages without the prefix keep the default handling.
			ret = super.onConsoleMessage(consoleMessage);
		}
		
		return ret;
	}
}
