/*
 * A static wrapper that loads a drawable resource using the given theme.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
	public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
		return res.getDrawable(id, theme);
	}
}
