/*
 * On any message, sets the first adapter item whose mIdx equals the id given at construction to
 * type 1 and refreshes the list. A later tap on that item then takes the non-type-2 path of
 * CouponDetailTab1ClickListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1ItemUpdateHandler extends Handler {
    final CouponDetailTab1Fragment fragment;
    private final String itemIdx;

    public CouponDetailTab1ItemUpdateHandler(CouponDetailTab1Fragment fragment, String itemIdx) {
        this.fragment = fragment;
        this.itemIdx = itemIdx;
    }

    @Override
    public void handleMessage(Message msg) {
        for (int i = 0; i < fragment.adapter.mItems.size(); i++) {
            if (fragment.adapter.mItems.get(i).mIdx.equals(itemIdx)) {
                fragment.adapter.mItems.get(i).mType = 1;
                break;
            }
        }

        // Runs even when no item matched, refreshing an unchanged list.
        fragment.adapter.notifyDataSetChanged();
    }
}
