/*
 * On any message, re-sorts the fragment's list and refreshes the main membership fragment instance
 * when newInstance returns one. It then finishes the host activity, so sorting happens before the
 * screen closes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;

public class MembershipEditSortCallback implements Handler.Callback {

    final MocaMembershipEditFragment owner;

    public MembershipEditSortCallback(MocaMembershipEditFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        owner.sortList();
        if (MocaMainMembershipFragment.newInstance() != null)
            MocaMainMembershipFragment.newInstance().refresh();
        owner.getActivity().finish();
        return false;
    }
}
