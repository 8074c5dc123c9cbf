/*
 * Handler callback that shows an alert with the network-error string over the edit fragment's
 * activity whenever any message arrives, whatever the message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class AlertHandler implements Handler.Callback {
   final MocaMembershipEditFragment fragment;
   
   public AlertHandler(MocaMembershipEditFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      DialogUtil.alert(fragment.getActivity(),R.string.err_network);
      // Returning false lets the owning Handler also run its own handleMessage for this message.
      return false;
   }
}
