/*
 * Handler that updates the stamp view when the global stamp object exists and reports a stamp view
 * URL. It loads that URL in the detail fragment's web view, sets the point title to a stamp-count
 * label built from getUsepoint, and greys the point title, unit, value and date views. Exceptions
 * are logged, not rethrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.rcm.android.util.Log;

public class StampViewUpdateHandler extends Handler {
   final MocaMembershipDetailFragment fragment;
   
   public StampViewUpdateHandler(MocaMembershipDetailFragment fragment) {
      super();
      this.fragment = fragment;
   }
   
   @Override
   public void handleMessage(Message msg)
   {
      try {
         // The null check runs before checkStampViewUrl, so a missing global object simply skips
         // the update.
         if (GlobalApps.bccock != null && GlobalApps.bccock.checkStampViewUrl()) {
            MocaMembershipDetailFragment.getWebView(fragment).loadUrl(GlobalApps.bccock.getStamp_view_url());
            MocaMembershipDetailFragment.getPointTitleView(fragment).setText("적립 스탬프 : " + GlobalApps.bccock.getUsepoint() + "개");
            // 0xff999999 is a fully opaque grey in ARGB, and the same color is applied to all four
            // point views.
            MocaMembershipDetailFragment.getPointUnitView(fragment).setTextColor(0xff999999);
            MocaMembershipDetailFragment.getPointTitleView(fragment).setTextColor(0xff999999);
            MocaMembershipDetailFragment.getPointValueView(fragment).setTextColor(0xff999999);
            MocaMembershipDetailFragment.getPointDateView(fragment).setTextColor(0xff999999);            
         }         
      } catch (NullPointerException e) {
         Log.e("MocaMembershipDetailFragment", "[handleMessage] NulPointerException "+e);         
      } catch (Exception e) {
         Log.e("MocaMembershipDetailFragment", "[handleMessage] Exception "+e);
      }
   }
}
