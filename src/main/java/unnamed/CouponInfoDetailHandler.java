/*
 * Opens the membership detail screen in MocaActivity, with FLAG 18 and TYPE DIRECT, for any
 * message. It uses only GlobalApps.memb_item for the ID and title, with no fallback to the
 * fragment's values. The URL combines that ID, the screen width and the cipher output of the
 * customer ID.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponInfoDetailHandler extends Handler {
    final MocaCouponInfoFragment fragment;

    public CouponInfoDetailHandler(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Intent intent = new Intent(MocaCouponInfoFragment.accessContext(this.fragment), MocaActivity.class);
        intent.putExtra("FLAG", 18);
        // GlobalApps.memb_item must already be set before a message arrives, because its memb_id
        // and name are read with no null checks.
        String urlMembAddBeforeDetail = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(GlobalApps.memb_item.memb_id, MocaCouponInfoFragment.accessConstants(this.fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaCouponInfoFragment.accessConstants(this.fragment).CUST_ID));
        Log.d("MocaCouponInfoFragment", urlMembAddBeforeDetail);
        intent.putExtra("URL", urlMembAddBeforeDetail);
        intent.putExtra("ID", GlobalApps.memb_item.memb_id);
        intent.putExtra("TYPE", "DIRECT");
        intent.putExtra("TITLE", GlobalApps.memb_item.name);
        // Request code 1 sends the result back to this info fragment.
        this.fragment.startActivityForResult(intent, 1);
    }
}
