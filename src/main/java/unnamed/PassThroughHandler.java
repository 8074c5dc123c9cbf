/*
 * Handler whose handleMessage only calls Handler's default, which does nothing, so any message
 * dispatched to it has no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.web.WebAppInterface;

public class PassThroughHandler extends Handler {
    final WebAppInterface webAppInterface;

    public PassThroughHandler(WebAppInterface webAppInterface) {
        super();
        this.webAppInterface = webAppInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
