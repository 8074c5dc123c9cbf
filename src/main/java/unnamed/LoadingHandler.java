/*
 * Handles the answer to Loading's permission guide dialog. It first clears the dialog reference.
 * For what 0 it tears the app down: finish, process kill, background-process kill, then VM exit.
 * For what 1, AppPermissionUtil.SHOW_SYSTEM_POPUP picks between the system permission request and
 * the app's settings screen.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.util.AppPermissionUtil;

public class LoadingHandler extends Handler {
    final Loading activity;

    public LoadingHandler(Loading loading) {
        this.activity = loading;
    }

    @Override
    public void handleMessage(Message msg) {
        // drop the permission guide dialog reference
        if (Loading.getPermissionGuideDialog(activity) != null)
            Loading.setPermissionGuideDialog(activity, null);

        // 0: quit the app, 1: request permissions or open the app settings
        switch (msg.what) {
            case 0:
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(activity.getPackageName());
                System.exit(0);
                System.gc();
                break;
            case 1:
                if (AppPermissionUtil.SHOW_SYSTEM_POPUP) {
                    String[] arg_list = AppPermissionUtil.getRequestPermissionLists(activity);
                    // 700 is the request code that the activity's permission result callback
                    // receives back for this request.
                    activity.requestPermissions(arg_list, 700);
                } else {
                    Loading.openAppSettings(activity, Loading.getContext(activity),
                            activity.getPackageName());
                }
                break;
            // Any other code does nothing beyond clearing the dialog reference.
            default:
                break;
        }
    }
}
