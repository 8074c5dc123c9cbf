package unnamed;

import android.widget.SeekBar;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * The transparency bar: progress 0..100 becomes widget alpha 0..255, shown in the indicator
 * above the thumb, and the sample is redrawn in the current colour.
 */
public class WidgetSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final MocaWidgetConfigActivity activity;

	public WidgetSeekBarChangeListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.widgetAlpha = progress * 255 / 100;
		activity.textView_indicator.setText(progress + "%");
		activity.relativeLayout_indicator.setX(activity.getSeekbarWidth() / 100 * progress - progress * 0.1233f);
		activity.setColor(activity.widgetColor);
		if (fromUser) {
			activity.mIsEditList = true;
			activity.setPositiviButtonStatus(true);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
