/*
 * When the join authentication popup reports completion, this opens MocaActivity for the
 * membership item the fragment stored in selectedItem before the popup was shown. It reaches the
 * fragment through the ItemClickListener it was built with. The intent carries the item's memb_id
 * and name, plus a detail URL built from memb_id, the screen width and the AES-encrypted customer
 * id.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

/**
 * 본인인증 완료 후 처리
 */
class AuthCompleteListener implements OnAuthPopupCompleteListener {

	final ItemClickListener parent;
	AuthCompleteListener(final ItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAuthPopupComplete() {
		Log.d("search", "search = onAlreadyFullMember");
		// If selectedItem was cleared or never set, the completion is ignored and no screen opens.
		if (parent.fragment.selectedItem != null) {
			Intent i = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(parent.fragment), MocaActivity.class);
			i.putExtra("FLAG", 18);

			Log.d("MocaSearchGroupDetailFragment",
					"url:"
							+ MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
									parent.fragment.selectedItem.memb_id,
									MocaNewSearchExpandGroupDetailFragment.constantsOf(parent.fragment).SCREEN_WIDTH,
									AES256Cipher
											.getAesMsg(
													MocaNewSearchExpandGroupDetailFragment.constantsOf(parent.fragment).CUST_ID)));
			// This repeats the call used for the log line above, so changing the arguments in only
			// one place makes the logged URL differ from the one actually sent.
			i.putExtra(
					"URL",
					MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(parent.fragment.selectedItem.memb_id,
							MocaNewSearchExpandGroupDetailFragment.constantsOf(parent.fragment).SCREEN_WIDTH, AES256Cipher
									.getAesMsg(MocaNewSearchExpandGroupDetailFragment.constantsOf(parent.fragment).CUST_ID)));

			i.putExtra("TYPE", "FROM_SEARCH");
			i.putExtra("ID", parent.fragment.selectedItem.memb_id);
			i.putExtra("TITLE", parent.fragment.selectedItem.name);

			parent.fragment.startActivity(i);
		}
	}
}
