/*
 * Closes the progress dialog and then reports the fixed code "11" to the main-transport callback,
 * whatever the message contains. The message handler forwards its what value instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.WebAppInterface;

public class WebAppInterfaceMainTransportSuccessHandler extends Handler {

    final WebAppInterface webInterface;

    public WebAppInterfaceMainTransportSuccessHandler(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.webInterface.closeProgress();

        this.webInterface.callbackSetMainTransportation("11");
    }

}
