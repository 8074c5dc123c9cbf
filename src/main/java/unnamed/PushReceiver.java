/*
 * On a push broadcast it reads PUSH_DATA from the TestShared.xml preferences. It asks Loading2 to
 * load the push message only when that value is non-empty.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class PushReceiver extends BroadcastReceiver {
    final Loading2 activity;

    public PushReceiver(Loading2 loading2) {
        this.activity = loading2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = activity.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
        // A missing key gives the empty default, so without stored push data getPushMsg is never
        // called.
        String temp = prefs.getString("PUSH_DATA", "");
        Log.d(Loading2.getTag(), "[mPushReceiver][onReceive] pushReceived");
        if (!temp.isEmpty()) {
            activity.getPushMsg();
            Log.d(Loading2.getTag(), "[mPushReceiver][onReceive] called 'getPushMsg()'");
        }
    }
}
