/*
 * Builds the delete confirmation for one row of the card management list. The card at the
 * message's "POSITION" extra is wrapped as a membership bean. The multi-barcode database is then
 * scanned to fill the fragment's package-id and card-id lists with entries that reference that
 * card's id. Those lists choose the dialog text, and the confirm action is a handler that holds
 * this object to reach the fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MembershipItemHandler extends Handler {
	final CardMobileManageFragment fragment;
	
	public MembershipItemHandler(final CardMobileManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		// A message without a "POSITION" extra falls back to row 0.
		final int position = msg.getData().getInt("POSITION", 0);

		// The rows are mobile cards; each is deleted as a membership with the card's id and name.
		final MobileCardListBean card = (MobileCardListBean) CardMobileManageFragment.getBeanList(fragment).get(position);
		final MembershipListBean bean = new MembershipListBean();
		bean.setId(card.getCard_id());
		bean.setTitle(card.getCard_nm());
		// The MEMBERSHIP type selects the membership branch of the dialog choice below.
		bean.setType(MembershipListBean.Type.MEMBERSHIP);

		final MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(fragment.getActivity());

		// open() must come before both scans below, and close() after the last query; both loops
		// read through this one adapter.
		dbAdapter.open();
		final ArrayList<MultiBarcodeItemBean> multiItem = dbAdapter.getMultiItem();
		Log.d("CardMobileManageFragment", "item size : " + multiItem.size());

		// Fresh lists replace the fragment's previous ones on every message, so ids collected for
		// an earlier row never carry over.
		CardMobileManageFragment.setPackIds(fragment, new ArrayList<String>());
		CardMobileManageFragment.setCardIds(fragment, new ArrayList<String>());

		// An item is kept when its ref_id equals the card id, its multi_id is not yet listed, a
		// barcode record exists for that multi_id and its my_yn is "Y". For example, two such
		// items with multi_id P1 add P1 once.
		for ( int i = 0 ; i < multiItem.size() ; i++ ) {

			// 패키지 지갑에 사용자가 등록한 멤버십 식별자
			// 패키지 id만 찾을 경우 내가 삭제할 패키지에 등록된 멤버십인지 구분할수 없기 때문에 bean id도 매치가 된다면
			if ( multiItem.get(i).getRef_id().equals(bean.getId()) && !CardMobileManageFragment.getPackIds(fragment).contains(multiItem.get(i).getMulti_id()) ) {
				// 구해진 패키지 id가 mbarcode_v에 데이터가 있는지 여부 판별
				if ( dbAdapter.getMultiBarcode(multiItem.get(i).getMulti_id()) != null ) {
					//사용자와 MULTI 멤버십정보 내 사용자 소유여부 확인 
					if ( "Y".equals(dbAdapter.getMultiBarcode(multiItem.get(i).getMulti_id()).getMy_yn()) ) {
						// 해당 멤버십(멤버십 id) 가 등록된 사용자 카드 
						CardMobileManageFragment.getPackIds(fragment).add(multiItem.get(i).getMulti_id());
						Log.d("CardMobileManageFragment", "add packid .getMulti_id() : " + multiItem.get(i).getMulti_id());
					}
				}
			}
		}

		// The second pass scans the user's own multi-barcode records instead of the item table.
		final ArrayList<MultiBarcodeBean> multiBean = dbAdapter.getMyMultiBarcodeList();

		Log.d("CardMobileManageFragment", "multiBean size : " + multiBean.size());
		//사용자 카드목록내 멤버십 id 목록
		for ( MultiBarcodeBean each: multiBean ) {

			if ( each != null ) {

				Log.d("CardMobileManageFragment", "userPackId  .multiBean.get(i).getMembership_id_top() : " + each.getMembership_id_top());
				Log.d("CardMobileManageFragment", "userPackId  . multiBean.get(i).getMembership_id_bottom() : " + each.getMembership_id_bottom());
				Log.d("CardMobileManageFragment", "userPackId  . bean.getId() : " + bean.getId());

				// A record matches when either its top or its bottom membership id equals the card
				// id; a multi_id already in the list is not added again.
				if ( each.getMembership_id_top().equals(bean.getId()) || each.getMembership_id_bottom().equals(bean.getId()) ) {

					if ( !CardMobileManageFragment.getCardIds(fragment).contains(each.getMulti_id()) ) {
						CardMobileManageFragment.getCardIds(fragment).add(each.getMulti_id()); // 해당 멤버십(멤버십 id) 가 등록된 사용자 카드 id
						Log.d("CardMobileManageFragment", "userPackId  .getMulti_id() : " + each.getMulti_id());
					}
				}
			}
		}
		// Closed before the dialog is built, since everything after this point uses only the
		// collected lists and bean fields.
		dbAdapter.close();
		Log.d("CardMobileManageFragment", "packId size : " + CardMobileManageFragment.getPackIds(fragment).size());
		final String popupTitle = fragment.getResources().getString(R.string.alert_title);
		String popupMsg;
		final MembershipListBean type = bean;
		if ( type.getType() != null && type.getType().equals(MembershipListBean.Type.MEMBERSHIP) ) {

			// An id in either list selects the second contents string; when both lists are empty,
			// the first one is used.
			if ( CardMobileManageFragment.getPackIds(fragment).size() > 0 || CardMobileManageFragment.getCardIds(fragment).size() > 0 ) {
				popupMsg = bean.getTitle() + fragment.getResources().getString(R.string.title_membership_delete) + "\n" + fragment.getResources().getString(R.string.title_membership_delete_contents2);
			} else {
				popupMsg = bean.getTitle() + fragment.getResources().getString(R.string.title_membership_delete) + "\n" + fragment.getResources().getString(R.string.title_membership_delete_contents);
			}

			// The confirm action runs CardMobileManageRemoveHandler. No cancel handler is passed.
			final CardMobileManageRemoveHandler okHandler = new CardMobileManageRemoveHandler(this, bean);

			DialogUtil.confirm(fragment.getActivity(), popupTitle, popupMsg, okHandler, null);
		} else {
			// This branch pairs the pack-delete strings with a handler that deletes the
			// multi-barcode record.
			popupMsg = bean.getTitle() + fragment.getResources().getString(R.string.title_pack_delete) + "\n" + fragment.getResources().getString(R.string.title_pack_delete_contents);

			final CardMobileManageMultiBarcodeDeleteHandler okHandler = new CardMobileManageMultiBarcodeDeleteHandler(this, bean);

			DialogUtil.confirm(fragment.getActivity(), popupTitle, popupMsg, okHandler, null);
		}

	}

}
