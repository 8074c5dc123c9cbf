/*
 * Runnable that loads the string it was built with into the JSWebInterface's WebView, so the call
 * can be posted to the view's thread.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebInterface;

public class JsWebLoadUrlTask implements Runnable {

	final JSWebInterface jsWebInterface;
	private final String reqJS;
	public JsWebLoadUrlTask(JSWebInterface jsWebInterface, String reqJS) {
		this.jsWebInterface = jsWebInterface;
		this.reqJS = reqJS;
	}

	@Override
	public void run() {
		jsWebInterface.mWebView.loadUrl( reqJS );
	}
}
