/*
 * Handler callback that shows the request-failed, retry-later alert over the fragment's activity
 * for any message it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class CouponDetailTab1AlertCallback implements Handler.Callback {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1AlertCallback(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        DialogUtil.alert(fragment.getActivity(), R.string.request_failed_retry_later);
        // Returning false lets the Handler's own handleMessage also process the message.
        return false;
    }
}
