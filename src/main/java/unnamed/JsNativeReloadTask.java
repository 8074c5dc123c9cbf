/*
 * Runnable that reloads the WebView held by the given JSNativeInterface, so the reload can be
 * posted to the thread that owns that view.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;

public class JsNativeReloadTask implements Runnable {

	final JSNativeInterface nativeInterface;

	public JsNativeReloadTask(JSNativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}

	@Override
	public void run() {
		nativeInterface.mWebView.reload();
	}
}
