/*
 * A single method builds one PendingIntent from an Intent array, a request code, flags and an
 * options bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface PendingIntentFactory {
    PendingIntent createPendingIntent(Context context, Intent[] intents, int requestCode, int flags, Bundle options);
}
