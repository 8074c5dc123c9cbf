/*
 * Main-thread handler for the membership fragment. Message 0 makes the fragment rebuild its list.
 * Message 1 carries an ArrayList in obj, wraps it in a new membership list adapter, attaches that
 * adapter and the fragment's first item-click listener to the grid, and closes the progress
 * dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.kt.android.showtouch.util.DialogUtil;

import java.util.ArrayList;

public class CouponMembHandler extends Handler {
	final CouponMembFragment fragment;

	public CouponMembHandler(CouponMembFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.initList();
			break;
		case 1:
			// The adapter must be stored first, because the next lines read it back through
			// getGridAdapter.
			CouponMembFragment.setGridAdapter(fragment, new MocaMainCouponMembershipListAdapter(CouponMembFragment.fetchActivity(fragment),
					(ArrayList) msg.obj));
			CouponMembFragment.getGridView(fragment).setAdapter(CouponMembFragment.getGridAdapter(fragment));
			CouponMembFragment.getGridView(fragment).setOnItemClickListener(CouponMembFragment.getFirstItemClickListener(fragment));
			CouponMembFragment.getGridAdapter(fragment).notifyDataSetChanged();
			// The dialog is closed only on message 1; message 0 leaves any open dialog as it is.
			DialogUtil.closeProgress();
			break;
		default:
			break;
		}
	}
}
