/*
 * When the animation it listens to ends, calls StampEffectDialog.showStampAnimations for the
 * dialog given at construction; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.nortadex.echosdk.StampEffectDialog;

public final class DialogAnimationListener implements android.view.animation.Animation.AnimationListener {

    
    private StampEffectDialog dialog;

    
    public DialogAnimationListener(StampEffectDialog stampeffectdialog) {
        dialog = stampeffectdialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        StampEffectDialog.showStampAnimations(dialog);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
