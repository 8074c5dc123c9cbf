/*
 * Shuts the app down from the barcode activity. It finishes the activity, kills the current
 * process by its pid, and asks ActivityManager to kill this package's background processes. It
 * then calls System.exit(0).
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;

public class ProcessKillRunnable implements Runnable {
    final MocaWidgetBarcodeViewActivity activity;

    public ProcessKillRunnable(MocaWidgetBarcodeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
        Process.killProcess(Process.myPid());
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(activity.getPackageName());
        System.exit(0);
        System.gc();
    }
}
