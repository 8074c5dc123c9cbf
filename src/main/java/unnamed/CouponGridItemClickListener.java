/*
 * Grid click listener that passes the tapped adapter position unchanged to the detail fragment's
 * goCoupon. The view and row id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class CouponGridItemClickListener implements AdapterView.OnItemClickListener {
   final MocaMembershipDetailFragment fragment;
   
   public CouponGridItemClickListener(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
      // For example, tapping the third cell calls goCoupon(2).
      fragment.goCoupon(pos);
   }
}
