/*
 * Routes taps on the stamp screen's four tab buttons to StampMainFragment.setFragmentFor with the
 * index of the chosen tab. The listener keeps only the fragment, so a single instance can be
 * attached to all four buttons, and the tapped view's id alone decides the index. The switch is
 * the one place that maps each button id to its index, so a new tab needs a case here.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.StampMainFragment;

public class StampMainClickListener implements View.OnClickListener {
    final StampMainFragment fragment;

    public StampMainClickListener(StampMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The indices follow setFragment's order around, clip, dgplus, pang. Any other view id
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_around:
                StampMainFragment.setFragmentFor(fragment,0);
                break;
            case R.id.btn_clip:
                StampMainFragment.setFragmentFor(fragment,1);
                break;
            case R.id.btn_dgplus:
                StampMainFragment.setFragmentFor(fragment,2);
                break;
            case R.id.btn_pang:
                StampMainFragment.setFragmentFor(fragment,3);
                break;
            default:
                break;
        }
    }
}
