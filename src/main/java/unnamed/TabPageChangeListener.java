/*
 * Reacts to page changes in the around view pager by recoloring the tab labels and opening or
 * closing tabs; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
   final AroundFragment fragment;

   public TabPageChangeListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public void onPageSelected(int position) {
      this.fragment.setTabTextColor(position);
      // Passes the static AroundFragment.currentPosition as the page being left and position as
      // the new page.
      this.fragment.openCloseTab(AroundFragment.currentPosition, position);
   }
}
