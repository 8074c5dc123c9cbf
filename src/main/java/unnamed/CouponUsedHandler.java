/*
 * Handler that sets type 1 on the coupon whose mIdx equals targetIdx in the detail fragment's
 * coupon adapter, then refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class CouponUsedHandler extends Handler {
   final MocaMembershipDetailFragment fragment;
   private final String targetIdx;
   
   public CouponUsedHandler(MocaMembershipDetailFragment fragment, String targetIdx)
   {
      super();
      this.fragment = fragment;
      this.targetIdx = targetIdx;
   }
   
   @Override
   public void handleMessage(Message msg) {
      // The linear scan stops at the first match. If no item matches, nothing changes but the
      // adapter is still notified.
      for (int i = 0; i < MocaMembershipDetailFragment.getCouponAdapter(fragment).mItems.size(); i++)
      {
         if (MocaMembershipDetailFragment.getCouponAdapter(fragment).mItems.get(i).mIdx
               .equals(targetIdx))
         {
            MocaMembershipDetailFragment.getCouponAdapter(fragment).mItems.get(i).mType = 1;
            break;
         }
      }
      // This runs on the Handler's looper thread, and the list then redraws with the new type.
      MocaMembershipDetailFragment.getCouponAdapter(fragment).notifyDataSetChanged();
   }
}
