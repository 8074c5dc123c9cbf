/*
 * Cancels the held JavaScript dialog result on any message, whatever its contents. Returning false
 * lets the Handler still run its own handleMessage after this callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.web.MocaWebChromeClient;

/**
 * 웹뷰 JsResult를 cancel 처리하는 콜백
 *
 */
public class MocaWebChromeClientCancelCallback implements Handler.Callback {

    private final JsResult result;
    
    final MocaWebChromeClient client;

    public MocaWebChromeClientCancelCallback(final MocaWebChromeClient client, final JsResult result) {
    	this.client = client;
        this.result = result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.result.cancel();
        return false;
    }

}
