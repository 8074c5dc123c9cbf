/*
 * Handler callback that holds a WebView JsResult. On any message it confirms that result and
 * returns false, so the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class JsConfirmCallback implements Handler.Callback {
    final CardMobileCardDetailFragment.MocaMobilepayWebChromeClient client;
    private final JsResult result;

    public JsConfirmCallback(CardMobileCardDetailFragment.MocaMobilepayWebChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        this.result.confirm();
        return false;
    }
}
