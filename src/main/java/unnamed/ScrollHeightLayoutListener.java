/*
 * Records the scroll view's measured height once, at the first global layout pass, when a measured
 * height is available, and logs it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class ScrollHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MocaBenefitCalendarFragment fragment;

	public ScrollHeightLayoutListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this a one-shot listener; otherwise every later layout pass
		// would overwrite the stored height.
		MocaBenefitCalendarFragment.getScrollView(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		MocaBenefitCalendarFragment.setScrollViewHeight(this.fragment,
				MocaBenefitCalendarFragment.getScrollView(this.fragment).getMeasuredHeight());
		Log.d("MocaBenefitCalendarFragment",
				"[benefitcalander][onActivityCreated]mScrollViewHeight = "
						+ MocaBenefitCalendarFragment.getScrollViewHeight(this.fragment));
	}
}
