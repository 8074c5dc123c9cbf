/*
 * Runs on the brand fragment's handler and acts on three message codes. Code 0 rebuilds the list
 * through initList. Code 1 installs a new brand adapter built from the list carried in msg.obj and
 * closes the progress dialog. Code 999 advances the banner pager one page and re-posts itself
 * every 3000 ms. CouponBrandPageChangeListener keeps the current page and the moving flag that the
 * 999 step reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;
import com.kt.android.showtouch.util.DialogUtil;

import java.util.ArrayList;

public class BrandListHandler extends Handler {
    final CouponBrandFragment fragment;

    public BrandListHandler(CouponBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.initList();
                break;
            case 1:
                CouponBrandFragment.setBrandListAdapter(fragment, new MocaMainCouponMembershipListAdapter(CouponBrandFragment.getBrandContext(fragment), (ArrayList) msg.obj));
                CouponBrandFragment.getBrandListView(fragment).setAdapter(CouponBrandFragment.getBrandListAdapter(fragment));
                CouponBrandFragment.getBrandListView(fragment).setOnItemClickListener(CouponBrandFragment.getBrandItemClickListener(fragment));
                CouponBrandFragment.getBrandListAdapter(fragment).notifyDataSetChanged();
                DialogUtil.closeProgress();
                break;
            case 999:
                // Read before setCurrentItem, so only movement already under way when the message
                // arrives stops the timer, not the scroll this step itself starts.
                boolean wasMoving = CouponBrandFragment.isPageMoving(fragment);
                // Wraps around: with 3 pages, page 0 goes to 1 and page 1 goes to 2, while page 2
                // fails 2 < 2 and goes back to 0.
                if (CouponBrandFragment.getCurrentPage(fragment) < CouponBrandFragment.getPagerAdapter(fragment).getCount() - 1){
                    CouponBrandFragment.getViewPager(fragment).setCurrentItem(CouponBrandFragment.getCurrentPage(fragment) + 1);
                }
                else{
                    CouponBrandFragment.getViewPager(fragment).setCurrentItem(0);
                }
                if (!wasMoving) {    //페이지가 안움직일때만 타이머가 동작
                    sendEmptyMessageDelayed(999, 3000);
                }
                break;
            default:
                break;
        }
    }
}
