/*
 * Handler callback that closes the shared progress dialog through DialogUtil whenever a message
 * arrives, whatever the message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CloseProgressCallback implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   
   public CloseProgressCallback(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      DialogUtil.closeProgress();
      // Returning false lets the owning Handler's own handleMessage run as well.
      return false;
   }
}
