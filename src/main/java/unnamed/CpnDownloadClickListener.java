/*
 * Runs when a coupon's download button is tapped. It records the tapped row, taken from the view's
 * group and child position tags, in the fragment's selection fields, then asks the fragment to
 * download that child's cpn_id. Failures are only logged.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

public class CpnDownloadClickListener implements View.OnClickListener {

	final MocaNewSearchExpandFragment fragment;

	
	public CpnDownloadClickListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    if (v == null) return;
	    try {
	        // CpnInfoResponseListener and CpnInfoBeforeMoveResponseListener read these same fields
	        // to decide which row to update.
	        fragment.groupIndex = (Integer)v.getTag(R.id.id_card_group_pos);
	        fragment.childIndex = (Integer)v.getTag(R.id.id_card_child_pos);
	        fragment.selectedChild = (SearchExpandableChildData)fragment.expandAdapter.getChild(fragment.groupIndex, fragment.childIndex);
	        MocaNewSearchExpandFragment.downloadCoupon(fragment, fragment.selectedChild.cpn_id);
	    } catch (Exception e) {
	        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[mCpnDownloadListener][onClick] Exception "+e);
	    }
	}

}
