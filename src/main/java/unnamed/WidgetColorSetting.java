package unnamed;

import android.widget.ImageView;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * One widget colour choice: its colour code ("#rrggbb") and the check image shown while it is
 * the chosen colour.
 */
public class WidgetColorSetting {
	final MocaWidgetConfigActivity activity;
	public final String colorCode;
	public final ImageView checkView;

	public WidgetColorSetting(MocaWidgetConfigActivity activity, String colorCode, ImageView checkView) {
		this.activity = activity;
		this.colorCode = colorCode;
		this.checkView = checkView;
	}
}
