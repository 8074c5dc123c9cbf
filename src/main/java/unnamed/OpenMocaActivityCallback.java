/*
 * Handler callback that opens MocaActivity with FLAG 21 and the fragment's selected membership id
 * under "ID" whenever a message arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;

public class OpenMocaActivityCallback implements Handler.Callback {
   final MocaMembershipDetailFragment fragment;
   
   public OpenMocaActivityCallback(MocaMembershipDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public boolean handleMessage(Message msg) {
      Intent i = new Intent(fragment.getActivity(),MocaActivity.class);
      // FLAG is stored as an int here, so the receiver reads it with getIntExtra.
      // StartMocaActivityCallback stores a String under the same key.
      i.putExtra("FLAG", 21);
      i.putExtra("ID", MocaMembershipDetailFragment.getSelectedMembId(fragment));
      fragment.startActivity(i);
      return false;
   }
}
