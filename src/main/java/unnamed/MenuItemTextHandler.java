/*
 * A ShareIntentMenuItem variant that passes the item text through HtmlEscaper.escapeHtml for
 * sharing and returns false from isLeafItem for every item.
 */
package unnamed;

import android.view.MenuItem;

public class MenuItemTextHandler extends ShareIntentMenuItem
{
    @Override
    public String formatShareText(final CharSequence itemText) {
        return HtmlEscaper.escapeHtml(itemText);
    }
    
    @Override
    boolean isLeafItem(final MenuItem item) {
        return false;
    }
}
