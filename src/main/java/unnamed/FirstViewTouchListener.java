/*
 * Forwards each touch on its view to the fragment's date gesture detector, and reports the touch
 * as consumed when that detector returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class FirstViewTouchListener implements View.OnTouchListener {
	final MocaBenefitCalendarFragment fragment;

	public FirstViewTouchListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return MocaBenefitCalendarFragment.getDateGestureDetector(this.fragment).onTouchEvent(event);
	}
}
