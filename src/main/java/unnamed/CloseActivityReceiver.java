/*
 * Finishes the MocaActivity it was built with on any broadcast delivered to it, logging that
 * activity's flag first; which actions reach it depends on where it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.rcm.android.util.Log;

public class CloseActivityReceiver extends BroadcastReceiver {
    final MocaActivity activity;

    public CloseActivityReceiver(MocaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(activity.TAG,"[closeReceiver][onReceive] : "+activity.flag);
        activity.finish();
    }
};
