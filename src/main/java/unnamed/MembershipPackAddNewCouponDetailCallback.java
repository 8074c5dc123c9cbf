/*
 * Opens a detail page for the fragment's membership in a new MocaActivity when any message
 * arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.rcm.android.util.AES256Cipher;

public class MembershipPackAddNewCouponDetailCallback implements Handler.Callback {
    final MocaMembershipPackAddNewCouponFragment owner;

    public MembershipPackAddNewCouponDetailCallback(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent = new Intent(owner.getActivity(), MocaActivity.class);
        intent.putExtra("ID", MocaMembershipPackAddNewCouponFragment.getMembId(owner));
        intent.putExtra("FLAG", 18);
        // The URL is built from the membership ID, the screen width and the customer ID after it
        // passes through AES256Cipher.getAesMsg. The same membership ID also goes in the ID extra,
        // and FLAG is fixed at 18.
        intent.putExtra("URL",Url.getUrlMembAddBeforeDetail(MocaMembershipPackAddNewCouponFragment.getMembId(owner), MocaMembershipPackAddNewCouponFragment.getConstants(owner).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipPackAddNewCouponFragment.getConstants(owner).CUST_ID)));
        owner.startActivity(intent);
        return false;
    }
}
