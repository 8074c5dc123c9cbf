/*
 * On any message, makes the fragment's WebView run the JavaScript function ollehIdErr, whatever
 * the message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;

public class MocaJoinWebErrorHandler extends Handler {
    final MocaJoinFragment fragment;

    public MocaJoinWebErrorHandler(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.fragment.moca_webView.loadUrl("javascript:ollehIdErr()");
    }
}
