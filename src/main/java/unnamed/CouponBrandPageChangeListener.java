package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;

/**
 * Keeps the fragment's current page and navigation indicator in step with the pager.
 */
public class CouponBrandPageChangeListener implements OnPageChangeListener {
    final CouponBrandFragment fragment;

    public CouponBrandPageChangeListener(CouponBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 배너를 끄는 동안에는 자동 넘김 타이머가 쉬도록 상태를 알린다.
        CouponBrandFragment.setPageMoving(fragment, state != ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so the 999 auto-scroll step in BrandListHandler advances from the page
        // actually shown.
        CouponBrandFragment.setCurrentPage(fragment, position);

        fragment.setCurrentNavi(position);
    }
}
