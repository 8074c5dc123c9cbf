/*
 * Acts on a rooting check result and logs every message it gets. Only code 9999 triggers the
 * teardown: it finishes the Loading activity, kills the process and the background processes, and
 * exits the VM. Every other code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading;
import com.rcm.android.util.Log;

class RootCheckResultHandler extends Handler {
    final RootCheckHandlerCallback owner;

    RootCheckResultHandler(RootCheckHandlerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(Loading.getTag(), "[" + "checkRooting" + "][" + Loading.getTag() + "]sam end handler = " + msg);
        switch (msg.what) {
            // Unlike RootCheckKillHandler, this teardown has no try/catch, so an exception here
            // propagates out of handleMessage.
            case 9999:
                Log.d(Loading.getTag(), "[" + "checkRooting" + "]" + "handler");
                owner.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                ActivityManager am = (ActivityManager) Loading.getContext(owner.activity).getSystemService(Activity.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(Loading.getContext(owner.activity).getPackageName());
                System.exit(0);
                System.gc();
                break;
            default:
                break;
        }
    }
}
