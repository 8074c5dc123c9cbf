/*
 * Opens the membership detail screen in MocaActivity, with FLAG 18, when any message reaches this
 * handler. The ID and title come from GlobalApps.memb_item when those fields are non-empty, and
 * otherwise from the brand fragment. The URL is built from that ID, the fragment's screen width
 * and the AES256Cipher output for the customer ID. The page URL, the ID and the title all go to
 * the new screen as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponBrandDetailHandler extends Handler {
    final MocaCouponBrandFragment fragment;

    public CouponBrandDetailHandler(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // The message's what and data are never read, so every message opens the same screen.
        Intent intent = new Intent(MocaCouponBrandFragment.getContextOf(this.fragment), MocaActivity.class);
        intent.putExtra("FLAG", 18);
        // Prefer the global membership item, fall back to the fragment's own values
        String membId = (GlobalApps.memb_item == null || GlobalApps.memb_item.memb_id == null || GlobalApps.memb_item.memb_id.length() <= 0) ? MocaCouponBrandFragment.getCouponIdOf(this.fragment) : GlobalApps.memb_item.memb_id;
        // This check is separate from the ID check. If memb_item has an ID but an empty name, the
        // ID comes from memb_item while the title falls back to the fragment.
        String title = (GlobalApps.memb_item == null || GlobalApps.memb_item.name == null || GlobalApps.memb_item.name.length() <= 0) ? MocaCouponBrandFragment.getTitleOf(this.fragment) : GlobalApps.memb_item.name;
        // The URL is built twice, for the log and for the extra, from membId, SCREEN_WIDTH and the
        // AES256Cipher result for CUST_ID; keep both calls in step.
        Log.d("MocaCouponBrandFragment", "url:" + MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membId, MocaCouponBrandFragment.getConstantsOf(this.fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaCouponBrandFragment.getConstantsOf(this.fragment).CUST_ID)));
        intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membId, MocaCouponBrandFragment.getConstantsOf(this.fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaCouponBrandFragment.getConstantsOf(this.fragment).CUST_ID)));
        intent.putExtra("ID", membId);
        intent.putExtra("TITLE", title);
        // startActivity is used here rather than startActivityForResult, so no result comes back
        // to this fragment.
        this.fragment.startActivity(intent);
    }
}
