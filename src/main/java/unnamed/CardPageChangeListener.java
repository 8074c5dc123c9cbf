/*
 * Keeps the card pager's left and right arrows in step with the selected page and records that
 * page on the fragment. Of the three callbacks, only onPageSelected has a body.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;

public class CardPageChangeListener implements ViewPager.OnPageChangeListener {
    final CardMobileCardFragment fragment;

    public CardPageChangeListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int currentPager) {
        // Both arrows are hidden first, so each branch below only reveals the ones it wants.
        CardMobileCardFragment.getArrowLeft(this.fragment).setVisibility(View.INVISIBLE);
        CardMobileCardFragment.getArrowRight(this.fragment).setVisibility(View.INVISIBLE);
        // The first page shows only the right arrow, and only when there are at least two pages.
        // With one page, index 0 is both first and last, so both arrows stay hidden.
        if (currentPager == 0) {
            if (CardMobileCardFragment.getPagerAdapter(this.fragment).getCount() > 1) {
                CardMobileCardFragment.getArrowRight(this.fragment).setVisibility(View.VISIBLE);
            }
        } else if (CardMobileCardFragment.getPagerAdapter(this.fragment).getCount() - 1 == currentPager) {
            if (CardMobileCardFragment.getPagerAdapter(this.fragment).getCount() > 1) {
                CardMobileCardFragment.getArrowLeft(this.fragment).setVisibility(View.VISIBLE);
            }
        } else {
            CardMobileCardFragment.getArrowRight(this.fragment).setVisibility(View.VISIBLE);
            CardMobileCardFragment.getArrowLeft(this.fragment).setVisibility(View.VISIBLE);
        }
        // The index is written both to the static currentPager field, which CardListMessageHandler
        // logs, and through setCurrentIndex.
        CardMobileCardFragment.currentPager = currentPager;
        CardMobileCardFragment.setCurrentIndex(this.fragment, currentPager);
    }
}
