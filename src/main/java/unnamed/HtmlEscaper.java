/*
 * Escapes a character sequence for HTML through Android's Html.escapeHtml and returns the result
 * as a String.
 */
package unnamed;

import android.text.Html;

class HtmlEscaper
{
	public static String escapeHtml(CharSequence tag)
	{
		return Html.escapeHtml(tag);
	}
}
