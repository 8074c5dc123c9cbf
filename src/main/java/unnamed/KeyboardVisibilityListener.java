/*
 * Shows or hides the footer spacer view as the custom layout reports the soft keyboard appearing
 * or disappearing. The spacer changes only while the footer layout is not VISIBLE, that is,
 * INVISIBLE or GONE. When the footer is visible, both callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.view.MocaBenefitCalendarRelativeLayout;

public class KeyboardVisibilityListener implements MocaBenefitCalendarRelativeLayout.IKeyboardChanged{
	final MocaBenefitCalendarFragment owner;

	public KeyboardVisibilityListener(MocaBenefitCalendarFragment param) {
		this.owner = param;
	}

	@Override
	public void onKeyboardShown() {
		if (MocaBenefitCalendarFragment.getFooterLayout(this.owner).getVisibility() != View.VISIBLE) {
			MocaBenefitCalendarFragment.getFooterEmpty(this.owner).setVisibility(View.GONE);
		}
	}

	@Override
	public void onKeyboardHidden() {
		if (MocaBenefitCalendarFragment.getFooterLayout(this.owner).getVisibility() != View.VISIBLE) {
			MocaBenefitCalendarFragment.getFooterEmpty(this.owner).setVisibility(View.VISIBLE);
		}
	}
}
