/*
 * Holds a pack popup fragment reference and overrides no callbacks, so every gesture callback
 * keeps the SimpleOnGestureListener default.
 */
package unnamed;

import android.view.GestureDetector;

import com.kt.android.showtouch.fragment.membership.MocaLayerPopupMembershipPackFragment;

public class PackGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MocaLayerPopupMembershipPackFragment fragment;
    
    public PackGestureListener(MocaLayerPopupMembershipPackFragment f) {
        this.fragment = f;
    }
}
