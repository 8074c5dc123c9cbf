/*
 * Confirms the held JavaScript dialog result when any message arrives. Returning false from
 * handleMessage lets the Handler go on to run its own handleMessage afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.web.MocaWebChromeClient;

/**
 * 웹뷰 JsResult를 confirm 처리하는 콜백
 * 
 *
 */
public class MocaWebChromeClientAlertCallback implements Handler.Callback {

    /**
     * This is the dialog result for one page call, which ends when confirm is called on it.
     */
    private final JsResult result;
    
    final MocaWebChromeClient client;

    /**
     * @param result confirm 처리할 JsResult
     */
    public MocaWebChromeClientAlertCallback(final MocaWebChromeClient client, final JsResult result) {
    	this.client = client;
        this.result = result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.result.confirm();
        return false;
    }

}
