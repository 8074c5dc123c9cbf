/*
 * Static wrapper passing the intent array and options bundle straight to Context.startActivities.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartActivitiesHelper
{
    public static void startActivities(Context context, Intent[] intents, Bundle opts) {
        context.startActivities(intents, opts);
    }
}
