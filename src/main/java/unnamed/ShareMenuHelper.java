/*
 * Attaches a ShareActionProvider carrying the given share intent to a menu item, reusing the
 * item's provider when it already is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.widget.ShareActionProvider;

class ShareMenuHelper {

    public static void setupShareAction(MenuItem actionMenuItem, Activity context, Intent shareIntent) {
        ActionProvider actionProvider = actionMenuItem.getActionProvider();
        ShareActionProvider shareActionProvider;
        if (!(actionProvider instanceof ShareActionProvider)) {
            shareActionProvider = new ShareActionProvider(context);
        } else {
            shareActionProvider = (ShareActionProvider) actionProvider;
        }
        // The history file is named per activity class, e.g. a.b.MainActivity gives
        // ".sharecompat_a.b.MainActivity".
        shareActionProvider.setShareHistoryFileName(".sharecompat_" + context.getClass().getName());
        shareActionProvider.setShareIntent(shareIntent);
        // Set back on the item so that a newly created provider takes effect.
        actionMenuItem.setActionProvider(shareActionProvider);
    }

}
