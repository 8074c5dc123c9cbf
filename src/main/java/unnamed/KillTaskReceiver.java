/*
 * On the broadcast, this sends Loading2's task to the background. It then posts an AppEndKillTask,
 * built with this receiver, to a Handler on the current thread, so that task runs after onReceive
 * returns.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class  KillTaskReceiver extends BroadcastReceiver {
    final Loading2 loading;
    public KillTaskReceiver(Loading2 input) {
        loading = input;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(Loading2.getTag(), "[killReceiver][onReceive]");
        loading.moveTaskToBack(true);
        new Handler().post(new AppEndKillTask(this));
    }
}
