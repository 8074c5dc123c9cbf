/*
 * Forwards a list-row tap to the fragment's goCoupon with the row position the AdapterView
 * reports; the clicked view and the row id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1ItemClickListener implements AdapterView.OnItemClickListener {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1ItemClickListener(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
        fragment.goCoupon(pos);
    }
}
