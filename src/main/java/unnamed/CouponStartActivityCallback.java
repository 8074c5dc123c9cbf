/*
 * Handler callback that opens MocaActivity for one item from the coupon brand fragment, passing
 * the item id as the ID extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;

public class CouponStartActivityCallback implements Handler.Callback {
	
    public CouponStartActivityCallback(MocaCouponBrandFragment parent,
			final String itemId) {
		this.couponFragment = parent;
		this.itemId = itemId;
	}

	@Override
    public boolean handleMessage(Message msg) {

        Intent intent = new Intent(couponFragment.getActivity(), MocaActivity.class);
        intent.putExtra("ID", itemId);
        intent.putExtra("FLAG", "");
        
        // Request code 200 lets the fragment's onActivityResult recognize this launch. FLAG is
        // sent as an empty string, and false is returned so the Handler's own handling also runs.
        couponFragment.startActivityForResult(intent, 200);
        
        return false;
    }
    
    final MocaCouponBrandFragment couponFragment;
    private final String itemId;
}
