/*
 * Forwards each touch on the view to the pack-view fragment's gesture detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackViewFragment;

public class MembershipPackViewTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Inverts the detector's result, so the event is consumed only when the detector did not
		// handle it.
		return !MocaMembershipPackViewFragment.getGestureDetector(fragment).onTouchEvent(event);
	}

	public MembershipPackViewTouchListener(final MocaMembershipPackViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final MocaMembershipPackViewFragment fragment;

}
