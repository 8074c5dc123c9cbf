/*
 * Builds a PendingIntent that starts a stack of activity intents. It replaces the first intent
 * with a flagged copy, then hands the whole array to PendingIntentBuilder.getActivities with the
 * given request code and flags.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PendingIntentFactory3 implements PendingIntentFactory {

	@Override
	public PendingIntent createPendingIntent(Context context, Intent[] intents, int requestCode, int flags, Bundle options) {
		// the first intent starts a fresh task on top of home
		intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

		// The caller's array is changed in place, because slot 0 now holds the copy. An empty
		// array throws before this point.
		return PendingIntentBuilder.getActivities(context, requestCode, intents, flags);
	}



}
