/*
 * Contract for building an Intent from an Activity, checking whether it can be handled, launching
 * it, and producing a label for an ActivityInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public interface ActivityLauncher {
    Intent createIntent(Activity activity);

    boolean canHandle(Activity activity, Intent intent);

    void launch(Activity activity, Intent intent);

    String getLabel(Context context, ActivityInfo info);
}
