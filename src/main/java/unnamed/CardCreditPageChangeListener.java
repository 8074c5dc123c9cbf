/*
 * Keeps the card pager's fragment in step with the selected page. It shows or hides the previous
 * and next arrows, and records the position in both the static currentPager and the fragment's
 * currentPage. It then refreshes the page text and, in the new version, toggles tab mode. Any
 * scroll-state change resets a menu on the shared picture fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.rcm.android.util.Log;

public class CardCreditPageChangeListener implements OnPageChangeListener {

final CardCreditFragment fragment;


	public CardCreditPageChangeListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onPageSelected(int position) {
		Log.d(CardCreditFragment.getLogTag(), " >>>>>>>> onPageSelected int position : " + position + " current_page : " + fragment.currentPage);
		// Both arrows start hidden so that the branches below only need to turn one on; with a
		// single page (count 1, position 0), no arrow is shown.
		fragment.prevArrow.setVisibility(View.INVISIBLE);
		fragment.nextArrow.setVisibility(View.INVISIBLE);
		if (position == 0) {
			if(fragment.pagerAdapter.getCount() > 1)
				fragment.nextArrow.setVisibility(View.VISIBLE);
		} else if (fragment.pagerAdapter.getCount() - 1 == position) {
			if(fragment.pagerAdapter.getCount() > 1)
				fragment.prevArrow.setVisibility(View.VISIBLE);
		} else {
			fragment.nextArrow.setVisibility(View.VISIBLE);
			fragment.prevArrow.setVisibility(View.VISIBLE);
		}

		CardCreditFragment.currentPager = position;
		fragment.currentPage = position;

		if(CardCreditFragment.isNewVersion(fragment)){
			CardCreditFragment.setTabMode(fragment, false);
		}

		fragment.ShowText(fragment.currentPage);

		// Tab mode is switched off before ShowText and turned back on only for inner pages. For
		// example, with 4 pages, positions 1 and 2 select their tab, while 0 and 3 stay out of tab
		// mode.
		if (CardCreditFragment.isNewVersion(fragment) && position > 0 && position < fragment.pagerAdapter.getCount() - 1) {
			CardCreditFragment.setTabMode(fragment, true);
			CardCreditFragment.selectTab(fragment, fragment.currentPage, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Log.d(CardCreditFragment.getLogTag(), " onPageScrollStateChanged : " + state);

		CardCreditPictureFragment.fragment.resetIxdeDorMenu();
	}
}
