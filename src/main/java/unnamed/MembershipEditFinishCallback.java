/*
 * Finishes the owning fragment's host activity on any message; returning false lets the Handler's
 * own handleMessage run afterwards as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;

public class MembershipEditFinishCallback implements Handler.Callback {

    final MocaMembershipEditFragment owner;

    public MembershipEditFinishCallback(MocaMembershipEditFragment owner){
        this.owner = owner;
    }


    @Override
    public boolean handleMessage(Message msg) {
        owner.getActivity().finish();
        return false;
    }
}
