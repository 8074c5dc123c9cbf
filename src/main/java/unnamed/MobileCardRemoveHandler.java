/*
 * Builds and shows the delete confirmation for one card in the mobile card edit list. It reads the
 * card position from the message, then uses the local multi-barcode database to collect the pack
 * ids and multi-barcode ids that refer to that card. These go into fresh lists on the fragment.
 * The dialog text depends on the card type and on whether any such ids exist, and the confirm
 * action goes to a handler bound to this card.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MobileCardRemoveHandler extends Handler {
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		// POSITION defaults to 0 when the message carries none, so such a message targets the
		// first card.
		int position = msg.getData().getInt("POSITION", 0);
		final MembershipListBean bean = (MembershipListBean) MocaMobileCardEditFragment.getMembershipItems(fragment).get(position);

		MultiBarcodeDbAdapter mDbHelper = new MultiBarcodeDbAdapter(fragment.getActivity());
		mDbHelper.open();
		ArrayList<MultiBarcodeItemBean> item = mDbHelper.getMultiItem();
		Log.d("MocaMobileCardEditFragment", "item size : " + item.size());
		// Both id lists are replaced on each call, so ids from a previous card never carry over
		// into this dialog.
		MocaMobileCardEditFragment.setPackIds(fragment, new ArrayList<String>());
		MocaMobileCardEditFragment.setMultiBarcodeIds(fragment, new ArrayList<String>());
		// A pack id is kept when four things hold: an item refers to this card, the id is not yet
		// listed, its multi-barcode row exists, and that row's my_yn is "Y". The contains() check
		// keeps duplicates out.
		for (int i = 0; i < item.size(); i++) {
			if (item.get(i).getRef_id().equals(bean.getId())) {
				if (!MocaMobileCardEditFragment.getPackIds(fragment).contains(item.get(i).getMulti_id())) {
					if (mDbHelper.getMultiBarcode(item.get(i).getMulti_id()) != null) {
						if (mDbHelper.getMultiBarcode(item.get(i).getMulti_id()).getMy_yn().equals("Y")) {
							MocaMobileCardEditFragment.getPackIds(fragment).add(item.get(i).getMulti_id());
							Log.d("MocaMobileCardEditFragment", "add packid .getMulti_id() : " + item.get(i).getMulti_id());
						}
					}
				}
			}
		}
		ArrayList<MultiBarcodeBean> multiBean = mDbHelper.getMyMultiBarcodeList();
		Log.d("MocaMobileCardEditFragment", "multiBean size : " + multiBean.size());
		// A multi-barcode id is kept when this card is either its top or its bottom membership,
		// again once per id.
		for (int i = 0; i < multiBean.size(); i++) {
			Log.d("MocaMobileCardEditFragment", "userPackId  .multiBean.get(i).getMembership_id_top() : " + multiBean.get(i).getMembership_id_top());
			Log.d("MocaMobileCardEditFragment", "userPackId  . multiBean.get(i).getMembership_id_bottom() : " + multiBean.get(i).getMembership_id_bottom());
			Log.d("MocaMobileCardEditFragment", "userPackId  . bean.getId() : " + bean.getId());
			if (multiBean.get(i).getMembership_id_top().equals(bean.getId()) || multiBean.get(i).getMembership_id_bottom().equals(bean.getId())) {
				if (!MocaMobileCardEditFragment.getMultiBarcodeIds(fragment).contains(multiBean.get(i).getMulti_id())) {
					MocaMobileCardEditFragment.getMultiBarcodeIds(fragment).add(multiBean.get(i).getMulti_id());
					Log.d("MocaMobileCardEditFragment", "userPackId  .getMulti_id() : " + multiBean.get(i).getMulti_id());
				}
			}
		}
		// The database is closed before the dialog opens; the handler for non-membership cards
		// opens its own connection.
		mDbHelper.close();

		Log.d("MocaMobileCardEditFragment", "packId size : " + MocaMobileCardEditFragment.getPackIds(fragment).size());
		String title = fragment.getResources().getString(R.string.confirm_title);
		String content;
		// A null type falls through to the multi-barcode wording. For a membership, alert03 is
		// used when any pack or multi-barcode id was found, and alert02 otherwise.
		if (bean.getType() != null && bean.getType().equals(MembershipListBean.Type.MEMBERSHIP)) {
			if (MocaMobileCardEditFragment.getPackIds(fragment).size() > 0 || MocaMobileCardEditFragment.getMultiBarcodeIds(fragment).size() > 0) {
				content = bean.getTitle() + fragment.getResources().getString(R.string.membership_delete_alert01) + "\n" + fragment.getResources()
						                                                                                           .getString(R.string.membership_delete_alert03);
			} else {
				content = bean.getTitle() + fragment.getResources().getString(R.string.membership_delete_alert01) + "\n" + fragment.getResources()
						                                                                                           .getString(R.string.membership_delete_alert02);
			}
			// Confirming a membership runs OtherMembershipDeleteHandler. Other types run
			// MobileCardEditMultiBarcodeDeleteHandler.
			DialogUtil.confirm(fragment.getActivity(), title, content, new OtherMembershipDeleteHandler(this, bean), null);
		} else {
			content = bean.getTitle() + fragment.getResources().getString(R.string.though_mobile_card) + "\n" + fragment.getResources()
					                                                                                      .getString(R.string.cont_delete_multi_barcode);
			DialogUtil.confirm(fragment.getActivity(), title, content, new MobileCardEditMultiBarcodeDeleteHandler(this, bean), null);
		}
	}

	public MobileCardRemoveHandler(final MocaMobileCardEditFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final MocaMobileCardEditFragment fragment;
}
