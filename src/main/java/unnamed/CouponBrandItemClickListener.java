/*
 * Handles clicks on rows of the brand fragment's coupon list. It reads the row index from the
 * view's tag, fetches that item from the adapter's mItems, and picks an action from the fragment's
 * info type and the item's mType.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;

public class CouponBrandItemClickListener implements View.OnClickListener {
    final MocaCouponBrandFragment fragment;

    public CouponBrandItemClickListener(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The adapter must set an Integer tag under R.string.constant_index; a missing tag fails
        // when it is unboxed.
        int intValue = ((Integer) view.getTag(R.string.constant_index)).intValue();
        CouponAllListData couponAllListData = this.fragment.couponAdapter.mItems.get(intValue);
        // A null info type, or any value other than exactly MEMBERSHIP, takes the coupon branch
        // below. MEMBERSHIP passes the item and its index to performCpnDownClick.
        if (MocaCouponBrandFragment.getInfoTypeOf(this.fragment) == null || !MocaCouponBrandFragment.getInfoTypeOf(this.fragment).equals("MEMBERSHIP")) {
            // mType 2 opens the barcode popup with the item's idx, url, title and dates; every
            // other type starts the download call for idx.
            if (couponAllListData.mType != 2) {
                MocaCouponBrandFragment.performCpnDownApiStart(this.fragment, couponAllListData.mIdx);
                return;
            }
            this.fragment.goBarcodePop(couponAllListData.mIdx, couponAllListData.mUrl, couponAllListData.mTitle, couponAllListData.mDates);
            return;
        }
        MocaCouponBrandFragment.performCpnDownClick(this.fragment, couponAllListData, intValue);
    }
}
