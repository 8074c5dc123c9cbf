package unnamed;

import android.widget.SeekBar;

import com.kt.nfc.mgr.tag.SituationInfoActivity;

/**
 * 밝기 막대를 움직이면 그 값을 선택 값으로 둔다. 확인 시 SituationValueDialogListener가 적용.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SituationInfoActivity activity;

	public SeekBarListener(SituationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		SituationInfoActivity.setSelectedKind(activity, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
