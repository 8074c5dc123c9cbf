/*
 * Interface for building the three kinds of Intent used to launch components; DefaultIntentFactory
 * implements it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public interface IntentFactory {
	public abstract Intent createMainIntent(ComponentName cn);
	public abstract Intent createActionIntent(String action, String category);
	public abstract Intent createLauncherIntentWithFlags(ComponentName cn);
}
