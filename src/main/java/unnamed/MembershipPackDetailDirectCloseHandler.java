/*
 * Finishes the host activity on any message. super.handleMessage is the Handler default, which
 * does nothing, so finishing is the only effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackDetailDirectFragment;

public class MembershipPackDetailDirectCloseHandler extends Handler {
    final MocaMembershipPackDetailDirectFragment owner;

    public MembershipPackDetailDirectCloseHandler(MocaMembershipPackDetailDirectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.getActivity().finish();
    }
}
