/*
 * Contract for attaching a share intent builder to a menu item and formatting text for sharing.
 */
package unnamed;

import android.support.v4.app.ShareCompat;
import android.view.MenuItem;

public interface ShareIntentCallback {
	public void attachShareIntent(MenuItem item, ShareCompat.IntentBuilder intentBuilder);
	public String formatShareText(CharSequence textPlain);
}
