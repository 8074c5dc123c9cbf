/*
 * Handler callback that closes the shared progress dialog for any message and returns false, so
 * the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponDetailTab1ProgressCallback implements Handler.Callback {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1ProgressCallback(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
