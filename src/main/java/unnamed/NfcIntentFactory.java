/*
 * Overrides both inherited intent builders, passing each ComponentName unchanged to the matching
 * static IntentHelper builder and returning its result.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class NfcIntentFactory extends DefaultIntentFactory{
    @Override
    public Intent createMainIntent(ComponentName cn) {
    	return IntentHelper.buildMainIntent(cn);
    }
    
    @Override
    public Intent createLauncherIntentWithFlags(ComponentName cn) {
    	return IntentHelper.buildLauncherIntent(cn);
    }
}
