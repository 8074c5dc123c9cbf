/*
 * On message 0 it reloads the 4x1 widget with NewWidgetProvider_4x1.reloadWidget and the static
 * getAppContext context. Messages with any other what value are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.widget.NewWidgetProvider_4x1;

public class Widget4x1UpdateHandler extends Handler {
    final NewWidgetProvider_4x1 provider;

    public Widget4x1UpdateHandler(NewWidgetProvider_4x1 provider) {
        super();
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NewWidgetProvider_4x1.reloadWidget(this.provider, NewWidgetProvider_4x1.getAppContext());
                break;
        }
    }
}
