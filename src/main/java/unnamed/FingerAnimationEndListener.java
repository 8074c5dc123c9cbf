/*
 * When the animation ends, removes the MagicFinger's container view from that finger's
 * WindowManager, so the container stays shown until the animation completes; start and repeat are
 * ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.nortadex.echosdk.MagicFinger;

public final class FingerAnimationEndListener implements android.view.animation.Animation.AnimationListener {

    
    private MagicFinger finger;

    
    public FingerAnimationEndListener(MagicFinger magicfinger) {
        finger = magicfinger;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MagicFinger.getWindowManager(finger).removeView(MagicFinger.getContainer(finger));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
