/*
 * Handler callback that confirms the JavaScript dialog result it was built with whenever a message
 * is dispatched to it, so the page's pending dialog resolves as accepted.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;

/**
 * Confirms the pending JavaScript dialog result.
 * 
 */
public class JsConfirmHandler implements Handler.Callback {

	final com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment$MocaMobilepayWebChromeClient client;
	
	/** JS dialog result */
	private final JsResult result;

	public JsConfirmHandler(com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment$MocaMobilepayWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public boolean handleMessage(Message msg) {
		result.confirm();
		// Returning false tells the Handler that the message is not fully handled, so the
		// Handler's own handleMessage still runs after the confirm.
		return false;
	}
}
