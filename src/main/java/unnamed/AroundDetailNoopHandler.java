/*
 * Attached to the creating thread's looper, it accepts messages and discards them all, as
 * handleMessage is empty and nothing else is overridden.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class AroundDetailNoopHandler extends Handler {
    final AroundDetailActivity activity;

    public AroundDetailNoopHandler( AroundDetailActivity aroundDetailActivity ) {
        super();
        activity = aroundDetailActivity;
    }

    @Override
    public void handleMessage( Message message ) {
    }
}
