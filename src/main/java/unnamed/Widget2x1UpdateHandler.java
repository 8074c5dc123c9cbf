/*
 * Reloads the 2x1 widget through NewWidgetProvider_2x1.reloadFor when message 0 arrives, using the
 * context obtained from this provider via getContextOf; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.widget.NewWidgetProvider_2x1;

public class Widget2x1UpdateHandler extends Handler {
    final NewWidgetProvider_2x1 provider;

    public Widget2x1UpdateHandler(NewWidgetProvider_2x1 provider) {
        super();
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NewWidgetProvider_2x1.reloadFor(this.provider, NewWidgetProvider_2x1.getContextOf(provider));
                break;
        }
    }
}
