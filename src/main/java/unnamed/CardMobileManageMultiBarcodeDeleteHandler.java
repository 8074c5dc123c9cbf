/*
 * Runs when a delete confirmation is accepted. It loads the multi-barcode record for the bound
 * membership id. A user flag of "Y" deletes the record locally and reloads the fragment's list;
 * otherwise the fragment is asked to delete it through its API call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;

class CardMobileManageMultiBarcodeDeleteHandler extends Handler {
	private final MembershipListBean membership;
	final MembershipItemHandler owner;

	CardMobileManageMultiBarcodeDeleteHandler(final MembershipItemHandler owner, final MembershipListBean membership) {
		this.owner = owner;
		this.membership = membership;
	}

	@Override
	public void handleMessage(Message msg) {
		final MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(owner.fragment.getActivity());
		dbAdapter.open();
		final MultiBarcodeBean multibean = dbAdapter.getMultiBarcode(membership.getId());
		// Only a user_yn of exactly "Y" takes the local path; null or any other value goes to the
		// API call.
		if ( multibean.getUser_yn() != null && multibean.getUser_yn().equals("Y") ) {
			dbAdapter.deleteMultiBarcode(membership.getId());
			owner.fragment.getMobileCardManageList();
		} else {
			owner.fragment.loadApiMultiBarDel(membership.getId());
		}
		// The adapter is closed after either branch, so each message opens and closes its own
		// connection.
		dbAdapter.close();

	}
}
