/*
 * Opens the stamp screen for a tapped nearby-stamp row, choosing the intent builder from the
 * item's affi_type. "CS" uses the shop id, while "DP" and "SP" use the store key. Any other type
 * is only logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class StampAroundItemClickListener implements AdapterView.OnItemClickListener {
    final StampAroundFragment fragment;

    public StampAroundItemClickListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list is indexed by position directly, so it must be in the same order as the rows
        // the adapter shows.
        StampItemBean item = (StampItemBean) StampAroundFragment.getStampItems(this.fragment).get(position);
        // Putting the literal first means a null affi_type falls through to the log branch instead
        // of throwing.
        if ("CS".equals(item.getAffi_type())) {
            Intent intent = Func.Stamp.getClipStampIntent(StampAroundFragment.getFragmentContext(this.fragment), item.getShop_id(), item.getShop_nm());
            this.fragment.startActivity(intent);
        } else if ("DP".equals(item.getAffi_type())) {
            Intent intent = Func.Stamp.getDGPlusIntent(StampAroundFragment.getFragmentContext(this.fragment), item.getStore_key(), item.getShop_nm());
            // These two builders are checked for null and nothing starts when they return it; the
            // "CS" intent is started without that check.
            if (intent != null) {
                this.fragment.startActivity(intent);
            }
        } else if ("SP".equals(item.getAffi_type())) {
            Intent intent = Func.Stamp.getStampPangIntent(StampAroundFragment.getFragmentContext(this.fragment), item.getStore_key(), item.getShop_nm());
            if (intent != null) {
                this.fragment.startActivity(intent);
            }
        } else {
            Log.d(StampAroundFragment.getLogTag(this.fragment), "affi_type is wrong : " + item.getAffi_type());
        }
    }
}
