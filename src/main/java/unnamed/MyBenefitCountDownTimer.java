package unnamed;

import android.os.CountDownTimer;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

/**
 * Countdown timer for the my-benefit dialog: each tick passes the milliseconds left to
 * updateRemainingTime, and at the end it calls onBarcodeExpiredFor.
 */
public class MyBenefitCountDownTimer extends CountDownTimer
{
    final MocaPopupMyBenefitDialog dialog;


    public MyBenefitCountDownTimer(MocaPopupMyBenefitDialog dialog, long millisInFuture, long countDownInterval)
    {
        // Both values are in milliseconds, as CountDownTimer expects.
        super(millisInFuture, countDownInterval);

        this.dialog = dialog;
    }

    @Override
    public void onTick(long l)
    {
        MocaPopupMyBenefitDialog.updateRemainingTime(dialog, l);
    }

    @Override
    public void onFinish()
    {
        MocaPopupMyBenefitDialog.onBarcodeExpiredFor(dialog);
    }
}
