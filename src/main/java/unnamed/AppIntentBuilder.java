/*
 * Supplies action intents for a category and action by handing both straight to IntentFactory2.
 */
package unnamed;

import android.content.Intent;

public class AppIntentBuilder extends IntentBuilder
{
	@Override
	public Intent createActionIntent(String category, String action)
	{
		return IntentFactory2.createActionIntent(category, action);
	}
}
