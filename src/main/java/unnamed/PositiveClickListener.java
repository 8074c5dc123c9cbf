package unnamed;

import android.view.View;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * The complete button. On the shop tab the new shop order goes to the server (its reply saves it
 * locally and closes the screen). Otherwise the card order and the colour settings are saved and
 * the widgets are redrawn before the screen closes.
 */
public class PositiveClickListener implements View.OnClickListener {
	final MocaWidgetConfigActivity activity;

	public PositiveClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setPositiviButtonStatus(false);
		if (MocaWidgetConfigActivity.getCurrentTabIndex(activity) == 0) {
			activity.requestMyshopData();
		} else {
			activity.saveMyCard();
			activity.saveScreenWidgetPreferences();
			activity.widgetUpdate.start();
		}
	}
}
