/*
 * Handler callback that starts MocaActivity for a result with request code 200. It passes the
 * coupon id given at construction under "ID" and an empty string under "FLAG".
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class StartMocaActivityCallback implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   private final String cpnId;
   
   public StartMocaActivityCallback(MocaMembershipDetailFragment fragment, String cpnId)
   {
      this.fragment = fragment;
      this.cpnId = cpnId;
   }
   
   @Override
   public boolean handleMessage(Message msg)
   {
      Intent i = new Intent(fragment.getActivity(),MocaActivity.class);
      i.putExtra("ID",cpnId);
      i.putExtra("FLAG", "");
      // Starting the activity from the fragment sends the result back to the fragment's
      // onActivityResult with request code 200.
      fragment.startActivityForResult(i, 200);
      return false;
   }
}
