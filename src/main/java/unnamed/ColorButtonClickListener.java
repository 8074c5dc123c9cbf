package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * Colour buttons 1..8 pick the widget colour with the same codes the activity keys its
 * settings by, redraw the sample and enable the complete button.
 */
public class ColorButtonClickListener implements View.OnClickListener {
	private static final int[] BUTTON_IDS = { R.id.button_color1, R.id.button_color2, R.id.button_color3, R.id.button_color4,
			R.id.button_color5, R.id.button_color6, R.id.button_color7, R.id.button_color8 };
	private static final String[] COLORS = { "#2a2a2a", "#224958", "#0c5d85", "#414f74", "#226921", "#c14c53", "#9f519a", "#c27321" };

	final MocaWidgetConfigActivity activity;

	public ColorButtonClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			if (v.getId() == BUTTON_IDS[i]) {
				activity.setColor(COLORS[i]);
				activity.mIsEditList = true;
				activity.setPositiviButtonStatus(true);
				return;
			}
		}
	}
}
