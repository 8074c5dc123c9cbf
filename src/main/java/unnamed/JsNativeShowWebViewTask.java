/*
 * Runnable that sets the WebView held by the given JSNativeInterface to VISIBLE, so the change can
 * be posted to the view's thread instead of made directly.
 */
package unnamed;

import android.view.View;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;

public class JsNativeShowWebViewTask implements Runnable {

	final JSNativeInterface nativeInterface;

	public JsNativeShowWebViewTask(JSNativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}

	@Override
	public void run() {
		nativeInterface.mWebView.setVisibility(View.VISIBLE);
	}
}
