/*
 * Click listener for coupon list rows. It reads the row position from the view tag, takes that
 * item from the fragment's coupon adapter, and either opens the barcode popup or downloads the
 * coupon.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class MembershipDetailCouponClickListener implements View.OnClickListener {
   final MocaMembershipDetailFragment fragment;
   
   public MembershipDetailCouponClickListener(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onClick(View v)
   {
      // The tag under R.id.couponlist_item must be an Integer set when the row is bound, because
      // unboxing a missing tag throws.
      int pos = (Integer)v.getTag(R.id.couponlist_item);
      CouponAllListData data = MocaMembershipDetailFragment.getCouponAdapter(fragment)
            .mItems.get(pos);
      // Type 2 opens the barcode popup with the item's id, URL, title and dates. Every other type,
      // including 1 as set by CouponUsedHandler, starts a download.
      if (data.mType == 2) {
         fragment.goBarcodePop(data.mIdx, data.mUrl, data.mTitle,
               data.mDates);
      }
      else {
         MocaMembershipDetailFragment.downloadCoupon(fragment, data.mIdx);
      }
   }
}
