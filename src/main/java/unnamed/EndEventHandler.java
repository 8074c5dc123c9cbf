/*
 * Handler that logs every message. Only when msg.what is 9999 does it send a local CLOSE broadcast
 * followed by a KILL broadcast through the activity's LocalBroadcastManager; any other code does
 * nothing further.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class EndEventHandler extends Handler
{
    final Loading2 loadingActivity;

    public EndEventHandler(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Log.d(Loading2.getTag(), "[endEventer] sam end handler : "+msg);
        Intent intent;
        LocalBroadcastManager broadcastManager;
        switch (msg.what)
        {
            case 9999:
            {
                Log.d(Loading2.getTag(), "[endEventer] handler");

                // CLOSE is queued before KILL, so local receivers get them in that order.
                intent = new Intent("CLOSE");
                broadcastManager = LocalBroadcastManager.getInstance(Loading2.getContext(loadingActivity));
                broadcastManager.sendBroadcast(intent);

                intent = new Intent("KILL");
                broadcastManager = LocalBroadcastManager.getInstance(Loading2.getContext(loadingActivity));
                broadcastManager.sendBroadcast(intent);
                break;
            }
        }
    }
}
