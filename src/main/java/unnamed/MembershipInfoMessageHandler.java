/*
 * Takes a coupon download request from a message and hands it to the info fragment.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipInfoFragment;
import com.rcm.android.util.Log;

public class MembershipInfoMessageHandler implements Handler.Callback {
    final MocaMembershipInfoFragment owner;
    public MembershipInfoMessageHandler(MocaMembershipInfoFragment mocaMembershipInfoFragment) {
        owner = mocaMembershipInfoFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // ID and DUMMY both come from the message bundle and may be null if the sender left them
        // out. Both are passed unchanged to checkAndDownloadCpn.
        Bundle data = msg.getData();
        String membId = data.getString("ID");
        String dummy = data.getString("DUMMY");

        Log.d("MocaCouponMembershipFragment", "DUMMY : " + data.getString("DUMMY"));

        MocaMembershipInfoFragment.checkAndDownloadCpn(owner, membId, dummy);

        return false;
    }
}
