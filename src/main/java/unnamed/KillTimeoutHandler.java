/*
 * Handler that, on any message and without checking msg.what, sends local CLOSE and then KILL
 * broadcasts through the activity's LocalBroadcastManager.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class KillTimeoutHandler extends Handler
{
    final Loading2 loadingActivity;
    public KillTimeoutHandler(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);

        Log.d(Loading2.getTag(), "[endEventer] killTimeoutHandler");

        LocalBroadcastManager broadcastManager;
        // CLOSE is queued before KILL so local receivers get them in that order. Both getInstance
        // calls return the same manager singleton.
        Intent intent = new Intent("CLOSE");
        broadcastManager = LocalBroadcastManager.getInstance(Loading2.getContext(loadingActivity));
        broadcastManager.sendBroadcast(intent);
        intent = new Intent("KILL");
        broadcastManager = LocalBroadcastManager.getInstance(Loading2.getContext(loadingActivity));
        broadcastManager.sendBroadcast(intent);
    }

}
