package unnamed;

import android.view.View;

import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.rcm.android.util.Log;

//목록내 다운로드 버튼 클릭
public class GroupDetailCpnDownloadClickListener implements View.OnClickListener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailCpnDownloadClickListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v) {
		if (v == null)
			return;

		try {
			// The view tag must be the Integer row position. A missing or non-Integer tag throws,
			// and the exception is only logged.
			fragment.flag = (Integer) v.getTag();
			fragment.selectedItem = (SearchExpandableChildData) MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).getItem(fragment.flag);

			MocaNewSearchExpandGroupDetailFragment.checkMembershipThenDownloadOf(fragment, fragment.selectedItem.cpn_id);
		} catch (Exception e) {
			Log.e("MocaSearchGroupDetailFragment", "[mCpnDownloadListener][onClick] Exception search down coupon " + e);
		}
	}
}
