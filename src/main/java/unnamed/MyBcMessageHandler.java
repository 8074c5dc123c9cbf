/*
 * Central message handler for the My BC fragment, dispatching on msg.what. Code 0 rebuilds the
 * card list from the fragment's loaded bean, or shows a recommendation panel when the bean holds
 * no cards. Code 1 opens the card registration screen for the card at selected_idx, using details
 * from the local card database. Code 3 moves the check mark to a new row, code 4 navigates back,
 * and codes 2 and 5 only log. The handler reads and writes the fragment's adapter, views, loaded
 * bean and selected_idx directly.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.new_bean.BCLoadBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MyBcMessageHandler extends Handler {
	
	final CardCreditMyBCFragment fragment;
	
	
	public MyBcMessageHandler(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void handleMessage(Message msg) {

		// A blank item is the default because msg.obj may hold another type, such as code 3's
		// Integer position; only code 5 reads this value.
		MyBCListData myBcListData1 = new MyBCListData();

		if (msg.obj instanceof MyBCListData) {
			myBcListData1 = (MyBCListData) msg.obj;
		}

		switch (msg.what) {
		case 0:
			DialogUtil.closeProgress();
			fragment.mAdapter.reMoveItem();
			// With no registered cards, the content layout replaces the top layout and recommended
			// cards fill the image and name views.
			if (fragment.mLoadBean.bc_card_info_list.size() == 0) {
				fragment.mContentLayout.setVisibility(View.VISIBLE);
				fragment.mTopLayout.setVisibility(View.GONE);

				// 추천카드 정보
				if (fragment.mLoadBean.bc_recomm_cardlist != null
						&& !fragment.mLoadBean.bc_recomm_cardlist.isEmpty()
						&& fragment.mLoadBean.bc_recomm_cardlist.size() > 0
						&& fragment.mLoadBean.bc_recomm_cardlist.get(0).m_host != null
						&& fragment.mLoadBean.bc_recomm_cardlist.get(0).m_url != null) {
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" ^^^^^^^^^^^ my_bean.bc_recomm_cardlist.get(0).m_host : "
									+ fragment.mLoadBean.bc_recomm_cardlist.get(0).m_host);
					// The first recommendation supplies the card image (m_host joined to m_url)
					// and the name; a second one, if present, fills the brand image and the type
					// text.
					fragment.mCardImage.setImageUrl(
							fragment.mLoadBean.bc_recomm_cardlist.get(0).m_host
									+ fragment.mLoadBean.bc_recomm_cardlist.get(0).m_url,
							fragment.mImageLoader);
					fragment.mCardNameText.setText(fragment.mLoadBean.bc_recomm_cardlist.get(0).card_nm);
					if (fragment.mLoadBean.bc_recomm_cardlist.size() > 1) {
						fragment.mBrandImage.setImageUrl(
								fragment.mLoadBean.bc_recomm_cardlist.get(1).m_host
										+ fragment.mLoadBean.bc_recomm_cardlist.get(1).m_url,
								fragment.mImageLoader);
						fragment.mCardTypeText.setText(fragment.mLoadBean.bc_recomm_cardlist.get(1).card_nm);
					}
				}

				// The detail texts are cleared because no card is shown.
				fragment.mCardNumberText.setText("");
				fragment.mCardPeriodText.setText("");
				fragment.mPointText.setText("");
				fragment.mLimitText.setText("");

			} else {
				fragment.mContentLayout.setVisibility(View.GONE);
				fragment.mTopLayout.setVisibility(View.VISIBLE);
				// Each card info entry becomes one adapter row.
				for (int i = 0; i < fragment.mLoadBean.bc_card_info_list.size(); i++) {
					BCLoadBean.Bc_card_info_list item = fragment.mLoadBean.bc_card_info_list
							.get(i);

					StringBuilder sb = new StringBuilder();
					// Card등록일
					String report_day = "";
					// A non-empty reg_day needs at least eight characters and is read as yyyyMMdd,
					// e.g. 12345678 becomes 1234.56.78.
					if (item.reg_day != null && !item.reg_day.isEmpty()) {
						sb.append(item.reg_day.substring(0, 4) + ".");
						sb.append(item.reg_day.substring(4, 6) + ".");
						sb.append(item.reg_day.substring(6, 8));
						report_day = sb.toString();
					}

					boolean my_bc_pay_yn = Func.getBcPayTokenYn(
							fragment.getActivity(), item.card_id);
					boolean my_yn = Func.getMyIxdeDorYn(fragment.getActivity(),
							item.card_id);

					String stat = item.stat;

					Log.d(CardCreditMyBCFragment.getClassTag(),
							" item.card_id : " + item.card_id);
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" item.card_nm : " + item.card_nm);
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" item.my_cnt : " + item.my_cnt.intValue());
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" my_bc_pay_yn : " + my_bc_pay_yn);
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" my_yn : " + my_yn);
					Log.d(CardCreditMyBCFragment.getClassTag(),
							" item.stat : " + item.stat);

					// Each row starts unchecked, and its my-card flag is set when my_cnt exceeds
					// zero, so my_cnt must be non-null here and in the log above.
					fragment.mAdapter.addItem(new MyBCListData(item.card_id,
							item.bc_yn, item.m_host + item.m_url, item.card_nm,
							item.card_info, false, (item.my_cnt.intValue() > 0), my_bc_pay_yn,
							item.card_nm, stat, true));
				}
				// A single notify after the loop refreshes the list once for all added rows.
				fragment.mAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			Log.d(CardCreditMyBCFragment.getClassTag(),
					" BC Pay 등록 lib 화면으로 호출!!!");

			// The database stays open from this point until after the intent has started.
			MobileCardDbAdapter dbhelper = new MobileCardDbAdapter(
					fragment.getActivity());
			dbhelper.open();

			// selected_idx must index a current adapter row, as set by the click listener or by
			// code 3.
			String card_id = fragment.mAdapter.mItems
					.get(fragment.selected_idx).mIdx;

			Log.d(CardCreditMyBCFragment.getClassTag(),
					" selected_idx : " + fragment.selected_idx + " card_id:" + card_id);

			// A stored bean must exist for card_id; the image URL is its host followed by its url.
			MobileCardListBean membBean = dbhelper.getMobileCardBean(card_id);

			Log.d(CardCreditMyBCFragment.getClassTag(), " membBean : " + membBean);

			String cnm = membBean.getCard_nm();
			String chost = membBean.getM_host();
			String imgurl = membBean.getM_url();
			imgurl = chost + imgurl;

			Log.d(CardCreditMyBCFragment.getClassTag(), " cnm : " + cnm);
			Log.d(CardCreditMyBCFragment.getClassTag(), " card_id : " + card_id);
			Log.d(CardCreditMyBCFragment.getClassTag(), " chost : " + chost);
			Log.d(CardCreditMyBCFragment.getClassTag(), " imgurl : " + imgurl);

			Log.d(CardCreditMyBCFragment.getClassTag(),
					" @@@@@@@@@@@ My BC card list card_id:" + card_id);
			Intent intent = new Intent(fragment.getActivity(),
					MocaActivity.class);
			intent.putExtra("FLAG", 167);
			intent.putExtra("URL", "");
			intent.putExtra("ID", card_id);
			intent.putExtra("TITLE", cnm);
			intent.putExtra("IMGURL", imgurl);
			fragment.getActivity().startActivity(intent);
			dbhelper.close();

			break;

		case 2:
			Log.d(CardCreditMyBCFragment.getClassTag(),
					" BC Pay 등록 lib 화면으로 호출 취소 !!!");
			break;

		case 3:
			Log.d(CardCreditMyBCFragment.getClassTag(),
					" 이미 BC CARD 등록이 완료 되었을 경우");

			// Code 3 requires msg.obj to be an Integer row position. The previously selected row,
			// if there is one, is unchecked before the new row is checked and stored.
			int position = (Integer) msg.obj;

			if (fragment.selected_idx >= 0) {
				fragment.mAdapter.mItems.get(fragment.selected_idx).mIsCheck = false;
			}

			fragment.mRegistButton.setBackgroundColor(0xff8ac5c3);
			fragment.selected_idx = position;
			fragment.mAdapter.mItems.get(position).mIsCheck = true;
			fragment.mAdapter.notifyDataSetChanged();
			break;

		case 4:
			// Code 4 leaves the screen through the activity's back handling.
			fragment.getActivity().onBackPressed();
			break;

		case 5:
			Log.d(CardCreditMyBCFragment.getClassTag(),
					" BC Pay listview 내에 button 에서 클릭 시 이벤트 !!!!");

			Log.d(CardCreditMyBCFragment.getClassTag(),
					" data :" + myBcListData1.mImageURL);

			break;
		}
	}
}
