/*
 * Countdown that passes the remaining milliseconds from each tick to the popup's timer text and
 * expires the popup's timer when it finishes. Ticks come about every countDownInterval ms until
 * millisInFuture has passed.
 */
package unnamed;

import android.os.CountDownTimer;

import com.kt.android.showtouch.fragment.mtic.MocaMticPopupDialog;

public class MticPopupCountDownTimer extends CountDownTimer {
	
	final MocaMticPopupDialog dialog;

	public MticPopupCountDownTimer(MocaMticPopupDialog dialog, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		MocaMticPopupDialog.accessUpdateTimerText(dialog, millisUntilFinished);
	}

	@Override
	public void onFinish() {
		MocaMticPopupDialog.accessExpireTimer(dialog);
	}
}
