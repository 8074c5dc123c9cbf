/*
 * Key listener that turns a released Back key into one step back in WebView history, but only
 * while the fragment is online. In every other case it leaves the key to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewFragment;
import com.ixdedor.mobilecard.hce.util.Log;

//OnKeyListener 구현하여 처리
public class BcWebViewKeyListener implements View.OnKeyListener{

	final BCWebViewFragment fragment;
	public BcWebViewKeyListener(BCWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean bBackKey = false;
		
		// Only ACTION_UP is acted on, so one press goes back one step instead of reacting to both
		// the down and the up event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			Log.i(fragment.TAG, "Backkey Pressed!");
			// Either history check is enough to go back. When offline, the key is never consumed.
			if( fragment.isOnline() && ( (fragment.mWebView.copyBackForwardList().getCurrentIndex() > 0) || fragment.mWebView.canGoBack() )) {
				fragment.mWebView.goBack();
				bBackKey = true;
			}
		}
		
		// Returning false lets the event continue to the next handler.
		return bBackKey;
	}	
}
