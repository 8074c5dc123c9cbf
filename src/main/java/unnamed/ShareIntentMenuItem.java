/*
 * Share helper that configures a menu item through ShareMenuItemHelper. For items without a
 * submenu, it also sets the item's intent to the builder's chooser intent.
 */
package unnamed;

import android.support.v4.app.ShareCompat.IntentBuilder;
import android.view.MenuItem;

public class ShareIntentMenuItem extends ShareHelperBase {

	@Override
	public void attachShareIntent(MenuItem item, IntentBuilder intentbuilder) {
        ShareMenuItemHelper.configureMenuItem(item, intentbuilder.a(), intentbuilder.getIntent());
        if (isLeafItem(item))
            item.setIntent(intentbuilder.createChooserIntent());		
	}

    boolean isLeafItem(MenuItem menuitem)
    {
        return !menuitem.hasSubMenu();
    }
}
