/*
 * Handler callback that writes the bundle's "ID" string to the debug log under the detail
 * fragment's tag and changes no state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.rcm.android.util.Log;

public class CpnIdLogCallback implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   
   public CpnIdLogCallback(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      Log.d("MocaMembershipDetailFragment",
            "cpn_id : " + msg.getData().getString("ID"));
      // Returning false lets the owning Handler's own handleMessage run too.
      return false;
   }
}
