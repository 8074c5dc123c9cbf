/*
 * Handler callback that, for any message, opens MocaActivity for the stored id with an empty FLAG
 * and request code 200. The result then returns to the fragment's onActivityResult under that
 * code.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1ActivityResultCallback implements Handler.Callback {
    final CouponDetailTab1Fragment fragment;
    private final String mocaId;

    public CouponDetailTab1ActivityResultCallback(CouponDetailTab1Fragment fragment, String mocaId) {
        this.fragment = fragment;
        this.mocaId = mocaId;
    }

    @Override
    public boolean handleMessage(Message message) {
        Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
        intent.putExtra("ID", mocaId);
        intent.putExtra("FLAG", "");
        fragment.startActivityForResult(intent, 200);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
