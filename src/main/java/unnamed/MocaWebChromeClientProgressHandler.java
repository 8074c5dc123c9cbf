/*
 * Closes the shared progress dialog whenever any message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Log;

/**
 * 로딩창 close
 * 
 *
 */
public class MocaWebChromeClientProgressHandler extends Handler {

    final MocaWebChromeClient client;

    public MocaWebChromeClientProgressHandler(final MocaWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // An exception thrown while closing is logged under the client's tag and swallowed rather
        // than thrown into the message loop.
        try {
            DialogUtil.closeProgress();
        } catch (Exception e) {
        	Log.e(this.client.TAG, "[javascriptInterface][onProgressChanged][handleMessage] Exception " + e);
        }
    }

}
