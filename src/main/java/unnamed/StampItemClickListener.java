/*
 * Launches the partner stamp screen for a tapped row of the stamp tab. The bean comes by position
 * from the fragment's stored list, and affi_type selects the builder: CS uses the shop id, while
 * DP and SP use the store key. Any other value is logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.MocaManageStampFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class StampItemClickListener implements AdapterView.OnItemClickListener {

	final MocaManageStampFragment fragment;

	public StampItemClickListener(final MocaManageStampFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must line up with the fragment's list, which holds because the adapter is
		// built from that list.
		StampItemBean stampItemBean = MocaManageStampFragment.getStampItems(fragment).get(position);

		if ("CS".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getClipStampIntent(MocaManageStampFragment.getFragmentContext(fragment), stampItemBean.getShop_id(),
					stampItemBean.getShop_nm());
			// The CS intent is started without a null check, unlike the DP and SP branches.
			fragment.startActivity(intent);
		} else if ("DP".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getDGPlusIntent(MocaManageStampFragment.getFragmentContext(fragment), stampItemBean.getStore_key(),
					stampItemBean.getShop_nm());
			// A null intent from the builder means nothing is started.
			if (intent != null) { fragment.startActivity(intent);	}
		} else if ("SP".equals(stampItemBean.getAffi_type())) {
			Intent intent = Func.Stamp.getStampPangIntent(MocaManageStampFragment.getFragmentContext(fragment), stampItemBean.getStore_key(),
					stampItemBean.getShop_nm());
			if (intent != null) { fragment.startActivity(intent); }
		} else {
			Log.d(MocaManageStampFragment.getLogTag(), "[onItemClicked] affi_type is wrong : " + stampItemBean.getAffi_type());
		}
	}

}
