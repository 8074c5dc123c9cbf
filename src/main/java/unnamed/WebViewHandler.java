/*
 * Finishes the client's activity on a message whose what is 0; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.base.MocaWebViewClient;

public class WebViewHandler extends Handler {

    final MocaWebViewClient client;

    public WebViewHandler(MocaWebViewClient client) {
        // Binds to the creating thread's Looper, so construct it on a thread that has one.
        super();
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 0:
                MocaWebViewClient.finishActivity(client);
        }
    }
}
