/*
 * Routes each touch on its view into the fragment's list gesture detector, and reports the touch
 * as consumed exactly when that detector returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class SecondViewTouchListener implements View.OnTouchListener {
	final MocaBenefitCalendarFragment fragment;

	public SecondViewTouchListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		return MocaBenefitCalendarFragment.getListGestureDetector(this.fragment).onTouchEvent(paramMotionEvent);
	}
}
