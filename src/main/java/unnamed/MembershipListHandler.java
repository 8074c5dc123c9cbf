/*
 * Prepares and starts deletion of the selected membership. It matches the fragment's selected data
 * to a list entry, then scans the local multi-barcode database for packs tied to that membership
 * and stores their ids in the fragment's pack and card lists. MEMBERSHIP entries are deleted at
 * once; any other type first asks the user to confirm through a dialog whose handler is
 * CardMembershipMultiBarcodeDeleteHandler. All results live in fragment state, so the fragment
 * must already hold its item list and selected data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 *	멤버쉽 삭제에 사용되는 핸들러...
 */

public class MembershipListHandler extends android.os.Handler {
	final CardMemberShipFragment fragment;

	public MembershipListHandler(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int position = msg.getData().getInt("POSITION");

		Log.d(CardMemberShipFragment.getLogTag(this.fragment), "mListBeanList.size() : " + CardMemberShipFragment.getMembershipItems(this.fragment).size());
		// Takes the first list entry whose id equals the selected data's mMembership1 and stores
		// it as the selected bean. If no entry matches, the bean stored earlier is used for the
		// rest of the method.
		for (MembershipListBean listBean : CardMemberShipFragment.getMembershipItems(this.fragment)) {
			if (CardMemberShipFragment.getSelectedData(this.fragment).mMembership1.equals(listBean.getId())) {
				CardMemberShipFragment.setSelectedListBean(this.fragment, listBean);
				break;
			}
		}

		// One adapter stays open for both scans below and for the getMultiBarcode lookups inside
		// the first scan. It is closed once both scans are done.
		MultiBarcodeDbAdapter barcodeAdapter = new MultiBarcodeDbAdapter(fragment.getActivity());
		barcodeAdapter.open();
		ArrayList<MultiBarcodeItemBean> item = barcodeAdapter.getMultiItem();
		Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] item size : " + item.size());
		// 	멤버쉽앱카드 id에 해당되는 바코드 multi_id들이 있다면 그걸 리스트로 소유한다.
		CardMemberShipFragment.setMultiPackIds(fragment, new ArrayList<String>());
		// Both id lists are replaced with new empty lists on each message, so ids from an earlier
		// delete never carry over.
		CardMemberShipFragment.setMultiCardIds(fragment, new ArrayList<String>());
		for (int i = 0; i < item.size(); i++) {
			// A multi_id is kept when its item refers to the selected membership, the id is not
			// already listed, and its pack exists with my_yn "Y". For example, with selected id A
			// and items (A,7), (A,7) and (B,9), where pack 7 is "Y", the result is [7].
			if (((MultiBarcodeItemBean) item.get(i)).getRef_id().equals(CardMemberShipFragment.getSelectedListBean(this.fragment).getId())) {
				if (!CardMemberShipFragment.getMultiPackIds(fragment).contains(((MultiBarcodeItemBean) item.get(i)).getMulti_id())
						&& barcodeAdapter.getMultiBarcode(((MultiBarcodeItemBean) item.get(i)).getMulti_id()) != null
						&& barcodeAdapter.getMultiBarcode(((MultiBarcodeItemBean) item.get(i)).getMulti_id()).getMy_yn().equals("Y"))
				{
					CardMemberShipFragment.getMultiPackIds(fragment).add(((MultiBarcodeItemBean) item.get(i)).getMulti_id());
					Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] add packid .getMulti_id() : " + ((MultiBarcodeItemBean) item.get(i)).getMulti_id());
				}
			}
		}
		// 	바코드 팩이 있다면 그걸 소유한다.
		ArrayList<MultiBarcodeBean> multiBean = barcodeAdapter.getMyMultiBarcodeList();
		Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] multiBean size : " + multiBean.size());
		// Unlike the first scan, this one applies no my_yn check. It only reads packs returned by
		// getMyMultiBarcodeList.
		for (int i = 0; i < multiBean.size(); i++) // 멤버십 Card 카드 id  top,bottom 팩들을 리스트로 소유한다.
		{
			Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] userPackId  .multiBean.get(i).getMembership_id_top() : " + ((MultiBarcodeBean) multiBean.get(i)).getMembership_id_top());
			Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] userPackId  . multiBean.get(i).getMembership_id_bottom() : " + ((MultiBarcodeBean) multiBean.get(i)).getMembership_id_bottom());
			Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] userPackId  . bean.getId() : " + CardMemberShipFragment.getSelectedListBean(this.fragment).getId());
			// A pack matches when the selected id is its top or its bottom membership. The
			// contains check keeps each multi_id once. For example, pack 3 with top A and bottom
			// C, and selected id A, adds 3.
			if (((MultiBarcodeBean) multiBean.get(i)).getMembership_id_top().equals(CardMemberShipFragment.getSelectedListBean(this.fragment).getId()) || ((MultiBarcodeBean) multiBean.get(i)).getMembership_id_bottom().equals(CardMemberShipFragment.getSelectedListBean(this.fragment).getId())) {
				if (!CardMemberShipFragment.getMultiCardIds(fragment).contains(((MultiBarcodeBean) multiBean.get(i)).getMulti_id())) {
					CardMemberShipFragment.getMultiCardIds(fragment).add(((MultiBarcodeBean) multiBean.get(i)).getMulti_id());
					Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] userPackId  .getMulti_id() : " + ((MultiBarcodeBean) multiBean.get(i)).getMulti_id());
				}
			}
		}

		barcodeAdapter.close();
		Log.d(CardMemberShipFragment.getLogTag(fragment), "[deleteHandler][handleMessage] packId size : " + CardMemberShipFragment.getMultiPackIds(fragment).size());

		String title = this.fragment.getResources().getString(R.string.alert_title);

		// A null type or any type other than MEMBERSHIP falls to the confirm-dialog branch below.
		if (CardMemberShipFragment.getSelectedListBean(this.fragment).getType() != null && CardMemberShipFragment.getSelectedListBean(this.fragment).getType().equals(MembershipListBean.Type.MEMBERSHIP)) {
			// OtherYn is upper-cased before the compare, so both "y" and "Y" count. Such entries
			// get the other-membership delete first, and every MEMBERSHIP entry then gets the
			// regular delete.
			if (CardMemberShipFragment.getSelectedListBean(this.fragment).getOtherYn() != null && CardMemberShipFragment.getSelectedListBean(this.fragment).getOtherYn().toUpperCase().equals("Y")) {
				CardMemberShipFragment.runDeleteOtherMembership(this.fragment, CardMemberShipFragment.getSelectedListBean(this.fragment).getId());
			}
			CardMemberShipFragment.runDeleteMyMemb(fragment, CardMemberShipFragment.getSelectedListBean(this.fragment).getId());
		} else {
			// The dialog text is the entry's title followed by the first delete message, a
			// newline, and the second delete message.
			String P_msg = CardMemberShipFragment.getSelectedListBean(this.fragment).getTitle() + this.fragment.getResources().getString(R.string.membership_delete_message) + "\n" + this.fragment.getResources().getString(R.string.membership_delete_message2);
			// The multi-barcode delete handler gets this instance, so it can reach the fragment.
			// It is passed to the confirm dialog with null as the last argument.
			Handler handler = new CardMembershipMultiBarcodeDeleteHandler(this);
			DialogUtil.confirm(this.fragment.getActivity(), title, P_msg, handler, null);
		}
	}
}
