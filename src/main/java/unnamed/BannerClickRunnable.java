/*
 * Runs the delayed half of a banner tap posted by DebouncedClickListener. Unless a second quick
 * tap has cleared the host's accepting flag, it re-enables the banner pager and opens the event
 * link of the banner at the stored position.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarRecommendBannerData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

class BannerClickRunnable implements Runnable {
	final DebouncedClickListener host;
	private final int position;

	BannerClickRunnable(DebouncedClickListener host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void run() {
		if (!this.host.accepting) {
			return;
		}
		MocaBenefitCalendarFragment.getBannerPager(this.host.fragment).setEnabled(true);
		BenefitCalendarRecommendBannerData selectedBannerData = MocaBenefitCalendarFragment
				.getRecomBannerAdapter(this.host.fragment).getItem(this.position);
		// A null item at this position opens nothing, but the pager stays re-enabled.
		if (selectedBannerData != null) {
			MocaBenefitCalendarFragment.openEventUrl(this.host.fragment,
					selectedBannerData.EVENT_LINK_URL);
		}
	}
}
