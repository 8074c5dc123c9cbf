/*
 * Handler subclass that closes the shared progress dialog on every message. Any exception from the
 * close is swallowed, so it does not propagate out of handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CloseProgressHandler extends Handler {
   final MocaMembershipDetailFragment fragment;
   
   public CloseProgressHandler(MocaMembershipDetailFragment fragment)
   {
      // The no-argument constructor binds this Handler to the creating thread's Looper, so it must
      // be built on a thread that has one.
      super();
      this.fragment = fragment;
   }
   
   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      
      try {
         DialogUtil.closeProgress();
      }
      catch (Exception e) {
         // Do nothing;
      }
   }
}
