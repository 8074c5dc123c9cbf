/*
 * Routes a tap on a search result row by the fragment's group type. Types 1, 5 and 6 open
 * MocaActivity directly, and type 2 opens the user's card or asks to register it. Type 3 opens the
 * user's membership or shows the join authentication popup, and type 4 opens coupon detail, first
 * loading coupon info when it is missing. Before a dialog, popup or request, the row goes into
 * fragment.selectedItem and its position into fragment.flag, where later handlers such as
 * AuthCompleteListener read it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

/**
 * 각 검색 메뉴 (content) 선택시 핸들러. 타입마다 각각. 
 */
public class ItemClickListener implements AdapterView.OnItemClickListener{
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public ItemClickListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(final android.widget.AdapterView<?> parent, final View view, final int position, final long itemId) {
		try {
			final SearchExpandableChildData item = (SearchExpandableChildData) MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).getItem(position);

			// Group types other than 1 to 6 fall to default and the tap does nothing.
			switch (MocaNewSearchExpandGroupDetailFragment.groupTypeOf(fragment)) {
			case 1: { // 매장
				Intent i = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), MocaActivity.class);
				i.putExtra("ID", item.shop_id);
				i.putExtra("BRANCH_CD", item.branch_cd);
				String name = item.poi_nm;
				// The branch name is appended after a space unless it is null or the literal text
				// "null", so poi_nm "X" with branch_nm "Y" gives "X Y".
				if (item.branch_nm != null && !"null".equals(item.branch_nm))
					name += " " + item.branch_nm;
				i.putExtra("TITLE", name);
				i.putExtra("CATEGORY", item.category);
				i.putExtra("JIJUM", item.branch_nm);

				int dist = 0;
				if (item.dist_d != null) {
					dist = item.dist_d.intValue();
				}
				// intValue drops any fraction, and distances over 1000 m are shown in km with one
				// decimal. For example, 1534 becomes 1.534 and then "1.5Km"; exactly 1000 stays
				// "1000m", and a null dist_d gives "0m".
				String distStr = (dist > 1000) ? String.format("%,3.1f", dist / 1000.0) + "Km" : dist + "m";
				i.putExtra("DISTANCE", distStr);

				// Only lowercase "y" sets these flags; "Y" or null gives false, unlike the isMy
				// checks below, which accept both cases.
				boolean isTop = (item.bc_top_yn == null) ? false : item.bc_top_yn.equals("y") ? true : false;
				boolean isKoc = (item.bc_cok_yn == null) ? false : item.bc_cok_yn.equals("y") ? true : false;
				i.putExtra("IS_TOP", isTop);
				i.putExtra("IS_KOC", isKoc);

				i.putExtra("FLAG", 100);
				fragment.startActivity(i);
			}
				break;

			case 2: { // 카드
				// my 체크
				if ("y".equals(item.isMy) || "Y".equals(item.isMy)) { // 나의 카드
					Intent i = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), MocaActivity.class);

					i.putExtra("FLAG", 1006);
					i.putExtra("ID", "");
					i.putExtra("TITLE", item.card_nm);
					i.putExtra("PARMA_CARD_ID", item.card_id);
					i.putExtra("PARMA_CARD_NM", item.card_nm);
					i.putExtra("PARMA_CARD_IMG_URL", item.m_host + item.m_url);
					i.putExtra("PARMA_CARD_WEB_URL", item.web_view_url);
					fragment.startActivity(i);
					return; // 이동시 다른 작업 없음.
				} else {
					// The selection is stored before the dialog opens, because
					// GroupDetailRegisterCardHandler reads fragment.selectedItem when Yes is chosen.
					fragment.flag = position;
					fragment.selectedItem = item;

					// 아니오 선택시 아무 작업 하지 않음.
					DialogUtil.confirm(fragment.getActivity(), "내 카드 등록", item.comp_nm + " " + item.card_nm + "를 등록 하시겠습니까?", new GroupDetailRegisterCardHandler(this),
							new NoopHandler(this));
				}
			}
				break;

			case 3: { // 멤버십
				// my 체크
				if ("y".equals(item.isMy) || "Y".equals(item.isMy)) {
					Intent i = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), MocaActivity.class);

					i.putExtra("FLAG", 30);
					i.putExtra("ID", item.memb_id);
					i.putExtra("TITLE", item.name);
					fragment.startActivity(i);

				} else {
					// The selection is stored before the popup because AuthCompleteListener reads
					// fragment.selectedItem when authentication completes.
					fragment.selectedItem = item;
					fragment.flag = position;
					// 회원가입전 인증 팝업은 JoinFragmentManager에서 처리
					JoinFragmentManager.getInstance(fragment.getActivity())
							.onShowDialog(new AuthCompleteListener(this), new GroupDetailAuthCancelListener(this));
				}
			}
				break;

			case 4: { // 쿠폰
				fragment.selectedItem = item;
				fragment.flag = position;
				// Once CpnInfoBeforeMoveListener has attached cpn_info to this item object, later
				// taps on the same row skip the request.
				if (item.cpn_info == null) {
					fragment.LoadCpnInfoBeforeMoveDetail(fragment.selectedItem.cpn_id); // 쿠폰상세는  쿠폰정보를 가져와야함
				} else { // 이미 가져옴.
					MocaNewSearchExpandGroupDetailFragment.openCouponDetailOf(fragment);
				}
			}
				break;

			case 5: { // 이벤트
				Intent i = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), MocaActivity.class);
				i.putExtra("FLAG", 18);
				i.putExtra("URL", MocaNetworkConstants.Url.getUrlSearchEventDetail(item.idx));
				i.putExtra("ID", item.idx);
				i.putExtra("TITLE", item.title);
				fragment.startActivity(i);
			}
				break;

			case 6: {
				// 링크 url 없는 이벤트 오픈 안되게 체크
				// 널체크 안하면 앱 죽음
				String url = item.event_link_url;
				// Trimming before the emptiness check makes a whitespace-only link count as
				// missing, so the no-detail alert shows instead of an empty URL opening.
				if (url != null) {
					url = url.trim();
				}

				if (TextUtils.isEmpty(url)) {
					Activity activity = fragment.getActivity();
					// A detached fragment has no activity, so the alert is skipped and the tap
					// does nothing.
					if (activity != null) {
						String msg = activity.getString(R.string.no_event_detail);
						DialogUtil.alert(activity, msg);
					}
				} else {
					Intent eventIntent = new Intent(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), MocaActivity.class);
					eventIntent.putExtra("FLAG", 1010);
					eventIntent.putExtra("ID", "");
					eventIntent.putExtra("TITLE", "이벤트");
					eventIntent.putExtra("URL", url);
					fragment.startActivity(eventIntent);
				}
			}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Any failure, such as an item that is not a SearchExpandableChildData, is only
			// logged.
			Log.e("MocaSearchGroupDetailFragment", "[OnListenerMoveDetail][onItemClick] Exception " + e);
		}
	}
}
