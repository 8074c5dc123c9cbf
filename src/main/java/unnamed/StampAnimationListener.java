/*
 * When the animation ends, hides the dialog's four motion views, dismisses the dialog and then, if
 * the dialog has a listener, calls its dismissStampEffectDialog; start and repeat are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.nortadex.echosdk.StampEffectDialog;

public final class StampAnimationListener implements android.view.animation.Animation.AnimationListener {

    
    private StampEffectDialog dialog;

    
    public StampAnimationListener(StampEffectDialog stampeffectdialog) {
        dialog = stampeffectdialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        StampEffectDialog.getMotionView1(dialog).setVisibility(View.GONE);
        StampEffectDialog.getMotionView2(dialog).setVisibility(View.GONE);
        StampEffectDialog.getMotionView3(dialog).setVisibility(View.GONE);
        StampEffectDialog.getMotionView4(dialog).setVisibility(View.GONE);
        // The views are set GONE before the dismiss, so they are already hidden if the dialog is
        // shown again.
        dialog.dismiss();

        if (StampEffectDialog.getListener(dialog) != null) {
            StampEffectDialog.getListener(dialog).dismissStampEffectDialog();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
