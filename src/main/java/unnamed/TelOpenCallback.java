/*
 * Handler callback that opens the telephone action for the stored url, using the stored WebView's
 * context, whenever a message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.util.Func;

public class TelOpenCallback implements Handler.Callback {
	final MocaWebViewClient this_;
	private final WebView webView;
	private final String url;
		public TelOpenCallback(MocaWebViewClient aThis, WebView aWebView, String aUrl) {
			this_ = aThis;
			webView = aWebView;
			url = aUrl;
		}

		@Override
		public boolean handleMessage(Message msg) {
			Func.openTel(webView.getContext(), url);
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	}
