/*
 * On message 0 it reloads the 3x1 widget with NewWidgetProvider_3x1.reloadFrom. The context comes
 * from the static getAppContext rather than from the provider instance; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.widget.NewWidgetProvider_3x1;

public class Widget3x1UpdateHandler extends Handler {
    final NewWidgetProvider_3x1 provider;

    public Widget3x1UpdateHandler(NewWidgetProvider_3x1 provider) {
        super();
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NewWidgetProvider_3x1.reloadFrom(this.provider, NewWidgetProvider_3x1.getAppContext());
                break;
        }
    }
}
