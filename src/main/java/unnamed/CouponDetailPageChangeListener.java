/*
 * Keeps the detail activity's page indicator in step with its pager. Only a selected page is acted
 * on, with its index going to setCurrentNavi, while scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;

public class CouponDetailPageChangeListener implements OnPageChangeListener {
    final CouponDetailActivity activity;

    public CouponDetailPageChangeListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.setCurrentNavi(position);
    }
}
