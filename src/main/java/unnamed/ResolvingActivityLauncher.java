/*
 * Customises a base activity launcher by routing its intent and activity-name work through
 * ActivityLaunchHelper. Intent checking and handling go to the helper alone. resolveIntent and
 * getActivityName use the helper's answer when it is non-null and otherwise fall back to the base
 * class behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public class ResolvingActivityLauncher extends BaseActivityLauncher {
    @Override
    public Intent resolveIntent(Activity activity) {
        Intent startIntent = ActivityLaunchHelper.resolveIntent(activity);
        if (startIntent == null) {
            return getDefaultIntent(activity);
        }
        return startIntent;
    }

    /**
     * Exposes the base class resolution directly, without the helper lookup.
     */
    Intent getDefaultIntent(Activity activity) {
        return super.resolveIntent(activity);
    }

    @Override
    public boolean checkIntent(Activity caller, Intent intent) {
        return ActivityLaunchHelper.checkIntent(caller, intent);
    }

    @Override
    public void handleIntent(Activity caller, Intent intent) {
        ActivityLaunchHelper.handleIntent(caller, intent);
    }

    @Override
    public String getActivityName(Context context, ActivityInfo activityInfo) {
        String activityName = ActivityLaunchHelper.getActivityName(activityInfo);
        if (activityName == null) {
            return super.getActivityName(context, activityInfo);
        }
        return activityName;
    }
}
