/*
 * Binds to the looper of the thread that constructs it and drops every message, because
 * handleMessage has an empty body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class AroundDetailIdleHandler extends Handler {
    final AroundDetailActivity activity;

    public AroundDetailIdleHandler( AroundDetailActivity aroundDetailActivity ) {
        super();
        activity = aroundDetailActivity;
    }

    @Override
    public void handleMessage( Message message ) {
    }
}
