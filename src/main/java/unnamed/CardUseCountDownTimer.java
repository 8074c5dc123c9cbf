/*
 * Countdown timer for the card-use dialog: each tick passes the milliseconds left to
 * updateRemainTime, and the end calls finishCardUseTime. Construction does not start it;
 * CountDownTimer counts only after start() and stops on cancel().
 */
package unnamed;

import android.os.CountDownTimer;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;

public class CardUseCountDownTimer extends CountDownTimer
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseCountDownTimer (MocaPopupCardUseDialog dialog, long millisInFuture_, long countDownInterval_)
    {
        super (millisInFuture_, countDownInterval_);
        this.cardUseDialog = dialog;
    }

    @Override
    public void onTick (long millisUntilFinished)
    {
        MocaPopupCardUseDialog.updateRemainTime (this.cardUseDialog, millisUntilFinished);
    }

    @Override
    public void onFinish ()
    {
        MocaPopupCardUseDialog.finishCardUseTime (this.cardUseDialog);
    }
}
