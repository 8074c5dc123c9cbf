/*
 * Handles messages sent to ScanActivity around its permission dialog. A what of 0 shuts the app
 * down, 1 opens the system settings for this app, and any other value does nothing beyond clearing
 * the dialog reference.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.kt.nfc.mgr.scan.ScanActivity;

public class ScanActivityMessageHandler extends Handler {
    final ScanActivity activity;

    public ScanActivityMessageHandler(ScanActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The stored permission dialog reference is cleared first for every message, whatever its
        // what value.
        if (ScanActivity.getPermissionDialog(activity) != null)
            ScanActivity.setPermissionDialog(activity, null);
        switch(msg.what) {
            case 0:
                activity.finish();
                // killProcess ends the current process, so the lines after it only matter if it
                // returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(activity.getPackageName());
                System.exit(0);
                System.gc();
                return;
            case 1:
                try {
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    detailsIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(detailsIntent);
                    this.activity.finish();
                    return;
                } catch (ActivityNotFoundException e) {
                    Intent appListIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    appListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(appListIntent);
                    this.activity.finish();
                }
        }
    }
}
