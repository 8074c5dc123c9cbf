/*
 * Opens the partner screen for a tapped stamp row. The row's bean is taken by position from the
 * list stored on the fragment, and its affiliation type picks one of three intent builders. An
 * unknown type is only logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.MocaManageDodoFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class DodoStampItemClickListener implements AdapterView.OnItemClickListener {

	final MocaManageDodoFragment fragment;

	public DodoStampItemClickListener(final MocaManageDodoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Indexes the fragment's stored list rather than the parent's adapter, so this relies on
		// the adapter having been built from that same list in the same order.
		StampItemBean stampItemBean = MocaManageDodoFragment.getStampItemsOf(fragment).get(position);
		// The constant is on the left of equals, so a null type matches no branch and reaches the
		// log.
		if ("CS".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getClipStampIntent(MocaManageDodoFragment.getActivityOf(fragment),
					stampItemBean.getShop_id(), stampItemBean.getShop_nm());
			fragment.startActivity(intent);
		} else if ("DP".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getDGPlusIntent(MocaManageDodoFragment.getActivityOf(fragment),
					stampItemBean.getStore_key(), stampItemBean.getShop_nm());
			// The DP and SP builders can return null, and then the tap does nothing.
			if (intent != null) {
				fragment.startActivity(intent);
			}
		} else if ("SP".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getStampPangIntent(MocaManageDodoFragment.getActivityOf(fragment),
					stampItemBean.getStore_key(), stampItemBean.getShop_nm());
			if (intent != null) {
				fragment.startActivity(intent);
			}
		} else {
			Log.d(MocaManageDodoFragment.getLogTag(), "[onItemClick] affi_type is wrong : " + stampItemBean.getAffi_type());
		}
	}

}
