/*
 * Builds Intents for IntentFactory: a MAIN intent in the launcher category for a component, an
 * action intent with one category, and that launcher intent with NEW_TASK and CLEAR_TASK added.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class DefaultIntentFactory implements IntentFactory {
	public DefaultIntentFactory() {}
	
	public Intent createMainIntent(ComponentName cn) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setComponent(cn);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		return i;
	}
	
	public Intent createActionIntent(String action, String category) {
		Intent i = new Intent(action);
		i.addCategory(category);
		return i;
	}
	
	public Intent createLauncherIntentWithFlags(ComponentName cn) {
		Intent i = createMainIntent(cn);
		// CLEAR_TASK takes effect only together with NEW_TASK; it clears the existing task before
		// the activity starts.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return i;
	}
}
