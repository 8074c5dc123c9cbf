/*
 * Keeps the StampGuideDialog arrows in step with the pager. Each newly selected page index is
 * passed to setArrowVisibility, and scroll progress and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.dialog.StampGuideDialog;

public class StampGuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final StampGuideDialog dialog;

    public StampGuidePageChangeListener(StampGuideDialog paramStampGuideDialog) {
        dialog = paramStampGuideDialog;
    }

    public void onPageSelected(int position) {
        StampGuideDialog.setArrowVisibility(dialog, position);
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    public void onPageScrollStateChanged(int state) {}
}
