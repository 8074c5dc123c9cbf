/*
 * Callback that, on any message, opens MocaActivity for the detail fragment's membership ID, with
 * FLAG set to an empty string. It uses request code 200, so the result is delivered back to this
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;

public class CouponDetailActivityCallback implements Handler.Callback {
    final MocaCouponDetailFragment fragment;

    public CouponDetailActivityCallback(MocaCouponDetailFragment mocaCouponDetailFragment) {
        this.fragment = mocaCouponDetailFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        Intent intent = new Intent(this.fragment.getActivity(), MocaActivity.class);
        intent.putExtra("ID", MocaCouponDetailFragment.getMembId(this.fragment));
        intent.putExtra("FLAG", "");
        this.fragment.startActivityForResult(intent, 200);
        // Returning false tells the owning Handler that the message is not fully handled, so its
        // own handleMessage also runs.
        return false;
    }
}
