/*
 * Handler callback that reads a coupon id, a "DUMMY" value and a "TYPE" from the message bundle.
 * While the fragment is not showing a card detail, TYPE "CHECK" opens that coupon's detail and any
 * other type downloads the coupon for the membership.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.rcm.android.util.Log;

public class CouponMessageHandler implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   
   public CouponMessageHandler(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      Bundle b = msg.getData();
      String strCouponId = b.getString("ID");
      String dummy = b.getString("DUMMY");
      String type = b.getString("TYPE");
      Log.d("MocaMembershipDetailFragment", "DUMMY : " + b.getString("DUMMY"));
      
      // The null check runs first, so a message without TYPE goes to the download branch, as does
      // any TYPE other than "CHECK".
      if (type != null && type.equals("CHECK")) {
         // In both branches nothing happens while the card detail is shown.
         if (!MocaMembershipDetailFragment.isCardDetailShown(fragment)) {
            MocaMembershipDetailFragment.showCouponDetailFor(fragment, strCouponId);
         }
      }
      else {
         if (!MocaMembershipDetailFragment.isCardDetailShown(fragment)) {
            MocaMembershipDetailFragment.downloadCouponForMembership(fragment, strCouponId, dummy);
         }
      }
      
      // Returning false lets the owning Handler's own handleMessage also run.
      return false;
   }
}
