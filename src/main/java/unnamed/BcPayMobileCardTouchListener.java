/*
 * Passes every touch event on the attached view to the card list view's gesture detector, and
 * returns the detector's result as whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.mobilecard.view.BcPayMobileCardListView;

public class BcPayMobileCardTouchListener implements View.OnTouchListener {
	final BcPayMobileCardListView view;

	public BcPayMobileCardTouchListener(final BcPayMobileCardListView bcPayMobileCardListView)
	{
		this.view = bcPayMobileCardListView;
	}

	@Override
	public boolean onTouch(final View paramView, final MotionEvent paramMotionEvent)
	{
		return BcPayMobileCardListView.getGestureDetector(this.view).onTouchEvent(paramMotionEvent);
	}
}
