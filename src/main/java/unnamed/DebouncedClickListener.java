/*
 * Debounces taps on banner items. A tap posts a BannerClickRunnable 100 ms later. A second tap
 * inside that window cancels it through the shared accepting flag and disables the banner pager
 * instead.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class DebouncedClickListener implements View.OnClickListener {
	final MocaBenefitCalendarFragment fragment;
	/**
	 * BannerClickRunnable reads this flag when it runs; false means the pending tap is dropped.
	 */
	boolean accepting;
	private long lastClickTime;
	private final int debounceDelay;

	private DebouncedClickListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
		this.accepting = true;
		this.lastClickTime = 0;
		this.debounceDelay = 100;
	}

	public DebouncedClickListener(MocaBenefitCalendarFragment fragment, DebouncedClickListener unused) {
		this(fragment);
	}

	public void disableButton() {
		MocaBenefitCalendarFragment.getBannerPager(this.fragment).setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			synchronized (this) {
				// A second click within the delay cancels the pending one and disables the pager
				if (this.lastClickTime == 0) {
					this.lastClickTime = SystemClock.elapsedRealtime();
					this.accepting = true;
				} else {
					long delay = SystemClock.elapsedRealtime() - this.lastClickTime;
					// Every second tap resets lastClickTime, so the tap after it is handled as a
					// first tap again.
					this.lastClickTime = 0;
					if (delay < this.debounceDelay) {
						this.accepting = false;
						this.disableButton();
						return;
					}
				}
				// The view's tag must hold an Integer position, or the cast or the unboxing
				// throws.
				int pos = (Integer) v.getTag();
				v.postDelayed(new BannerClickRunnable(this, pos), this.debounceDelay);
			}
		}
	}
}
