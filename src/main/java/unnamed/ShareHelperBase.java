/*
 * Implements ShareIntentCallback with two jobs. It attaches a chooser intent, built from the given
 * builder, to a menu item. It also escapes share text for HTML: formatShareText runs the whole
 * text through appendEscaped, which writes into a single StringBuilder.
 */
package unnamed;

import android.support.v4.app.ShareCompat.IntentBuilder;
import android.view.MenuItem;

public class ShareHelperBase implements ShareIntentCallback
{
	@Override
    public void attachShareIntent(MenuItem item, IntentBuilder intentBuilder) { 
        item.setIntent( intentBuilder.createChooserIntent() );
    }

    @Override
    public String formatShareText( CharSequence text ) {
        final StringBuilder result = new StringBuilder();
        appendEscaped( result, text, 0, text.length() );
        return result.toString();
    }

    /**
     * Escapes <, > and & as entities, and any char below space or above 0x7E as a decimal
     * reference (a tab becomes &#9;). A run of three spaces becomes &nbsp;&nbsp; followed by one
     * plain space.
     */
    private static void appendEscaped( StringBuilder out, CharSequence text, int start, int end ) {
    	
        for( int i = start; i < end; i++ ) {
            char c = text.charAt(i);

            if (c == '<') {
                out.append("&lt;");
            }
            else if (c == '>') {
                out.append("&gt;");
            }
            else if (c == '&') {
                out.append("&amp;");
            }
            else if (c > 0x7E || c < ' ') {
                // Works on single UTF-16 units, so a character outside the BMP becomes two
                // references, one for each surrogate.
                out.append("&#").append((int) c).append(";");
            }
            else if (c == ' ') {
                // runs of spaces keep their width: all but the last become &nbsp;
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append("&nbsp;");
                    // Advancing i here consumes the extra spaces, so the outer loop resumes after
                    // the run.
                    i++;
                }

                out.append(' ');
            }
            else {
                out.append(c);
            }
        }
    }
}
