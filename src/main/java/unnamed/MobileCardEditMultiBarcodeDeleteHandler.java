/*
 * Runs after the delete confirmation for a card whose type is not MEMBERSHIP. It reads the card's
 * multi-barcode row from the local database, then either deletes it and reloads the list or calls
 * the API delete.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;

class MobileCardEditMultiBarcodeDeleteHandler extends Handler {
	private final MembershipListBean bean;

	@Override
	public void handleMessage(final Message msg) {
		MultiBarcodeDbAdapter mDbHelper = new MultiBarcodeDbAdapter(handler.fragment.getActivity());
		mDbHelper.open();
		MultiBarcodeBean item = mDbHelper.getMultiBarcode(bean.getId());
		// Only rows with user_yn "Y" are deleted from the database directly; any other value, null
		// included, goes to loadApiMultiBarDel.
		if (item.getUser_yn() != null && item.getUser_yn().equals("Y")) {
			//Local Db때문에 삭제
			mDbHelper.deleteMultiBarcode(bean.getId());
			// A running load task is cancelled and replaced by a new one so the list reloads; with
			// no task, no reload happens.
			if (MocaMobileCardEditFragment.getLoadTask(handler.fragment) != null) {
				MocaMobileCardEditFragment.getLoadTask(handler.fragment).cancel(true);
				MocaMobileCardEditFragment.setLoadTask(handler.fragment, new MocaMobileCardEditLoadTask(handler.fragment, null));
				MocaMobileCardEditFragment.getLoadTask(handler.fragment).execute();
			}
		} else {
			handler.fragment.loadApiMultiBarDel(bean.getId());
		}
		mDbHelper.close();
	}

	MobileCardEditMultiBarcodeDeleteHandler(final MobileCardRemoveHandler handler, final MembershipListBean bean) {
		super();
		this.handler = handler;
		this.bean = bean;
	}

	final MobileCardRemoveHandler handler;
}
