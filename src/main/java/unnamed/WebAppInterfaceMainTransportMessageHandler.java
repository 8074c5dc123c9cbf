/*
 * Closes the progress dialog, logs the whole message, and reports the message's what value as a
 * string to the page's main-transport callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class WebAppInterfaceMainTransportMessageHandler extends Handler {

    final WebAppInterface webInterface;

    public WebAppInterfaceMainTransportMessageHandler(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.webInterface.closeProgress();

        Log.d(
                "WebAppInterface",
                "[usim/transport][callbackSetMainTransportation]msg.toString() : " + msg.toString());
        // Passes the message code, as the success handler passes 11: the setter signals a failure with 0.
        this.webInterface.callbackSetMainTransportation(String.valueOf(msg.what));
    }

}
