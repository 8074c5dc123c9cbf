/*
 * Tears the app down when its delayed message arrives. It finishes the owner's Loading activity,
 * kills the current process, asks the activity manager to kill the package's background processes
 * and exits the VM.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading;
import com.rcm.android.util.Log;

class RootCheckKillHandler extends Handler {
    final RootCheckHandlerCallback owner;

    RootCheckKillHandler(RootCheckHandlerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler behaviour runs first, before any teardown step.
        super.handleMessage(msg);
        Log.d(Loading.getTag(), "[" + "checkRooting" + "][" + Loading.getTag() + "]killTimeoutHandler");
        // Any exception from these steps is caught and dropped, so it never leaves handleMessage.
        try {
            owner.activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager am = (ActivityManager) Loading.getContext(owner.activity).getSystemService(Activity.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(Loading.getContext(owner.activity).getPackageName());
            System.exit(0);
            System.gc();
        } catch (Exception e) {
        }
    }
}
