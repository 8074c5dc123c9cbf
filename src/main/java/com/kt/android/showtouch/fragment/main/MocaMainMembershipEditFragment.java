/*
 * Builds an editable, drag-sortable list of the user's home-screen memberships and multi-barcode
 * packs from three local database adapters, saves the new order back to those tables, and sends
 * delete requests to the server. onCreateView inflates the layout, initLayout attaches a
 * DragSortController and a drop listener to the list view, and getMembershipList rebuilds
 * membershipItems and a new adapter from the database. Network handlers built with this instance
 * call back into callBackApiDeleteMy, callbackApiMultiBarDel or their error methods. The success
 * callbacks update local tables and bookmarks, take the next id from packIds, request its
 * deletion, and reload the list. packIds, and for membership deletes multiBarcodeIds, must be set
 * through the static setters before a callback reads them.
 */
package com.kt.android.showtouch.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMainMembershipEditListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.api.bean.ApiMultiBarDelBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.api.handler.MultiBarDelHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMembershipListView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MembershipDeleteHandler;
import unnamed.MembershipDropListener;
import unnamed.MembershipErrorHandler;

/**
 * 홈 멤버쉽 편집 프래그먼트
 */
public class MocaMainMembershipEditFragment extends Fragment {
	/**
	 * Log tag for every message in this class, taken from the class's simple name.
	 */
	private final String				logTag			= MocaMainMembershipEditFragment.class.getSimpleName();
	private View						rootView;
	/**
	 * One shared instance. Both newInstance overloads return it. The network handlers are
	 * built with the requesting instance, so callbacks land on that object and read its multiId,
	 * membershipId, packIds and multiBarcodeIds.
	 */
	public static MocaMainMembershipEditFragment	fragment		= null;

	private DragSortController			dragController;
	private MocaMainMembershipListView	listView;
	private MocaMainMembershipEditListAdapter listAdapter;
	/**
	 * Passed to setDragInitMode in buildController when the controller is built, so changing it
	 * later affects only controllers built afterwards.
	 */
	public int							dragStartMode	= DragSortController.ON_DOWN;
	public boolean						removeEnabled	= false;
	public boolean						sortEnabled		= true;
	public boolean						dragEnabled		= true;

	/**
	 * Rows for the edit adapter; sortList casts every element to MembershipListBean and uses each
	 * index as the saved position, so the order here is the order that gets stored.
	 */
	private ArrayList<Object>			membershipItems	= new ArrayList<Object>();

	/**
	 * Queue of pack ids still to delete: each success callback sends a request for element 0 and
	 * then removes it. Stays null until setPackIds is called.
	 */
	private ArrayList<String>			packIds			= null;
	/**
	 * Ids of multi-barcode rows that callBackApiDeleteMy deletes locally after a membership delete
	 * succeeds.
	 */
	private ArrayList<String>			multiBarcodeIds	= null;

	/**
	 * Pack id of the most recent loadApiMultiBarDel request; callbackApiMultiBarDel uses it for
	 * the table update and bookmark removal before starting the next request, which overwrites it.
	 */
	private String						multiId;	
	/**
	 * Set by requestMembershipDelete and read by callBackApiDeleteMy to delete the same membership
	 * locally.
	 */
	private String						membershipId;

	/**
	 * Returns the adapter built by the latest getMembershipList on the given instance; it is null
	 * until that method has run.
	 */
	public static MocaMainMembershipEditListAdapter getListAdapter(MocaMainMembershipEditFragment mocaMainMembershipEditFragment) {
		return mocaMainMembershipEditFragment.listAdapter;
	}

	/**
	 * Returns the list object currently bound to the adapter; getMembershipList swaps in a new
	 * list, so a reference taken earlier goes stale after each reload.
	 */
	public static ArrayList<Object> getMembershipItems(MocaMainMembershipEditFragment mocaMainMembershipEditFragment) {
		return mocaMainMembershipEditFragment.membershipItems;
	}

	/**
	 * Creates the shared instance only on the first call; each call replaces that instance's
	 * arguments with a new bundle holding content under the key "args".
	 */
	public static MocaMainMembershipEditFragment newInstance(String content) {
		if (fragment == null)
		{
			fragment = new MocaMainMembershipEditFragment();
		}
		
		Bundle args = new Bundle();
		args.putString("args", content);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns the shared instance, creating it if needed, and leaves its arguments unchanged.
	 */
	public static MocaMainMembershipEditFragment newInstance() {
		if (fragment == null)
		{
			fragment = new MocaMainMembershipEditFragment();
		}
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view built by an earlier onCreateView call is detached from its old parent before the
		// new layout replaces the rootView reference.
		if (this.rootView != null)
		{
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null)
			{
				parent.removeView(this.rootView);
			}
		}
		// On InflateException the error is only logged: initLayout does not run and the earlier
		// rootView, possibly null, is returned.
		try
		{
			rootView = inflater.inflate(R.layout.moca_main_tab_membership_edit, container, false);
			initLayout();
		}
		catch (InflateException e)
		{
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * 레이아트 초기화
	 */
	private void initLayout() {
		Log.d(logTag, "setLayout");
		// The list view must be found before initDragController and getMembershipList, because
		// both use it.
		listView = (MocaMainMembershipListView) rootView.findViewById(R.id.list_edit_membership_dslv);
		initDragController();
		getMembershipList();
	}

	/**
	 * Drags start only from the view with the drag-handle id in each row, using the current
	 * sortEnabled and dragStartMode values.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.img_drag_handle_dslv);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		return controller;
	}

	/**
	 * 드레그 컨트롤러 초기화
	 */
	private void initDragController() {
		// The same controller acts as float-view manager and touch listener. Drops go to a
		// MembershipDropListener built with this fragment.
		dragController = buildController(listView);
		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setDropListener(dropListener);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	/**
	 * 멤버쉽 리스트 조회
	 */
	public void getMembershipList()
	{
		// A new list on each call, so the adapter built at the end of this method is bound to it
		// while earlier adapters keep the old list.
		membershipItems = new ArrayList<Object>();

		MembershipListBean listBean;
		MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
		MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
		MultiBarcodeBean multiBarcodeBean;
		MembListBean membListItem;
		MembListBean membListBean;
		CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());

		ArrayList<MembListBean> membListBeanList;
		String membId;

		// If opening an adapter or the first query throws, all three adapters are closed and the
		// method returns, leaving membershipItems empty and the old adapter in place.
		try
		{
			membDbAdapter.open();
			multiBarcodeDbAdapter.open();
			cpnDbAdapter.open();

			membListBeanList = membDbAdapter.getByMainMembershipAll();
			if (membListBeanList == null || membListBeanList.size() == 0)
			{
				membListBeanList = membDbAdapter.getByMainMembershipAll();
				Log.d(logTag, "list size : " + membListBeanList.size());
			}
		}
		catch (Exception e)
		{
			Log.e(logTag, "refreshMembershipList fail");
			membDbAdapter.close();
			multiBarcodeDbAdapter.close();
			cpnDbAdapter.close();
			return;
		}

		int membListBeanSize = membListBeanList.size();

		// For each id: getMembershipInfo returning null marks a pack row, read from the
		// multi-barcode table; otherwise the row is a single membership.
		for (int memb = 0; memb < membListBeanSize; memb++)
		{ // Main - 멤버쉽 + 팩 리스트

			membListItem = (MembListBean) membListBeanList.get(memb);
			listBean = new MembershipListBean();

			membId = membListItem.getMemb_id();
			listBean.setId(membId);

			membListBean = membDbAdapter.getMembershipInfo(membId); // MembId 로 멤버정보 가져오기

			if (membListBean == null)
			{ // memb_pack
				multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(membId); // multiId로 팩 정보 가져오기
				// The type is set before choosing the pack variant; a pack matching neither branch
				// below is never added to the list.
				listBean.setType(MembershipListBean.Type.MULTI_BARCODE);

				// Preset pack: my_yn is "Y" and user_yn is present and not "Y". Only the first two
				// items fill slots 1 and 2. For items [A, B, C], slot 1 gets A, slot 2 gets B, the
				// image change day ends as B's, and C is ignored.
				if (multiBarcodeBean.getMy_yn() != null && multiBarcodeBean.getMy_yn().equals("Y") && multiBarcodeBean.getUser_yn() != null
					&& !multiBarcodeBean.getUser_yn().equals("Y"))
				{ // User가 만들지 않고 Direct가 아닌 MULTI인 경우
					Log.d(logTag, "memb_pack");
					Log.d(logTag, "memb_id : " + membId);

					listBean.setTitle(multiBarcodeBean.getMulti_name());
					listBean.setMyYn("Y");
					listBean.setDirectYn("N");

					ArrayList<MultiBarcodeItemBean> multiBarcodeItemList = multiBarcodeDbAdapter.getMultiItem(membId);
					int itemSize = multiBarcodeItemList.size();
					Log.d(logTag, "size : " + itemSize);

					for (int i = 0; i < itemSize; i++)
					{
						if (i == 0)
						{
							listBean.setLogo_host1((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getLogo_host());
							listBean.setLogo_url1((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getLogo_url());

							listBean.setCard_color1((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getCard_color());

							listBean.setImgChgDay((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getChg_day());
							listBean.setDesc1((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getName());
						}
						if (i == 1)
						{
							listBean.setLogo_host2((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getLogo_host());
							listBean.setLogo_url2((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getLogo_url());

							listBean.setCard_color2((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getCard_color());

							listBean.setImgChgDay((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getChg_day());
							listBean.setDesc2((String) ((MultiBarcodeItemBean) multiBarcodeItemList.get(i)).getName());
						}
					}
					membershipItems.add(listBean);

				}
				else if (multiBarcodeBean.getUser_yn() != null && multiBarcodeBean.getUser_yn().equals("Y"))
				{ // User가 만든 PACK 인경우
					Log.d(logTag, "user memb_pack");
					Log.d(logTag, "memb_id : " + membId);

					String source, cardColor, fontColor;
					listBean.setType(MembershipListBean.Type.MULTI_BARCODE);

					listBean.setDirectYn("Y");
					listBean.setMyYn("Y");

					listBean.setTitle(multiBarcodeBean.getMulti_name());

					// A non-empty top membership id fills slot 1. Its logo is copied only when it
					// is neither direct nor user-made, so those slots show no logo.
					if (multiBarcodeBean.getMembership_id_top() != null && multiBarcodeBean.getMembership_id_top().length() > 0)
					{ // 상단 브랜드 멤버쉽 - user_id
						source = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getName();
						String directYn = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getDirect_yn();
						String sTopLogoHost = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getLogo_host();
						String sTopLogoUrl = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getLogo_url();
						String sTopLogoUser_yn = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getUser_yn();
						String sImgChgDay = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getChg_day();
						if (!directYn.equals("Y") && !sTopLogoUser_yn.equals("Y"))
						{
							listBean.setLogo_host1(sTopLogoHost);
							listBean.setLogo_url1(sTopLogoUrl);
							listBean.setImgChgDay(sImgChgDay);
						}
						// Name fallback: a null or empty name, or the literal text "null", is
						// replaced by the membership's user_memb_id.
						if (source != null && source.length() > 0 && !source.equals("null"))
						{
							listBean.setDesc1(source);
						}
						else
						{
							listBean.setDesc1(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getUser_memb_id());
						}

						cardColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getCard_color();
						fontColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getFont_color();

						Log.d(logTag, "cardColor_1 : " + cardColor);
						Log.d(logTag, "fontColor_1 : " + fontColor);

						// Colors are copied only when non-empty; otherwise the bean keeps whatever
						// value it already had.
						if (cardColor != null && cardColor.length() > 0)
						{
							listBean.setCard_color1(cardColor);
						}
						if (fontColor != null && fontColor.length() > 0)
						{
							listBean.setFont_color1(fontColor);
						}

						// The bottom membership fills slot 2 under the same rules. When its logo
						// is used, its change day overwrites the one set from the top slot.
						if (multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() > 0)
						{ // 하단 브랜드 멤버쉽 - usermemb_id + membership_id_bottom
							source = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getName();
							cardColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getCard_color();
							fontColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getFont_color();
							String bottomDirectYn = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getDirect_yn();
							String bottomUser_yn = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_yn();
							String sBottomLogoHost = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getLogo_host();
							String sBottomLogoUrl = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getLogo_url();
							String sBottomImgChgDay = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getChg_day();
							if (!bottomDirectYn.equals("Y") && !bottomUser_yn.equals("Y"))
							{
								listBean.setLogo_host2(sBottomLogoHost);
								listBean.setLogo_url2(sBottomLogoUrl);
								listBean.setImgChgDay(sBottomImgChgDay);
							}
							if (cardColor != null && cardColor.length() > 0)
							{
								listBean.setCard_color2(cardColor);
							}
							if (fontColor != null && fontColor.length() > 0)
							{
								listBean.setFont_color2(fontColor);
							}
							if (source != null && source.length() > 0 && !source.equals("null"))
							{
								listBean.setDesc2(source);
							}
							else
							{
								listBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_memb_id());
							}
							Log.d(logTag, "cardColor_2 : " + cardColor);
							Log.d(logTag, "fontColor_2 : " + fontColor);
						}
						else
						{ // 하단 쿠폰 - coupon_id
							cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();
							// With no bottom membership, the slot 2 text is blank.
							listBean.setDesc2("");
						}
						// 멤버쉽의 카드 색상 및 폰트색 설정 끝
					}

					else if (multiBarcodeBean.getMembership_id_top() != null && multiBarcodeBean.getMembership_id_top().length() == 0)
					{ // Membership_id_top과 coupon_id구성
						// Slot 1 text is blank here, and slot 2 comes from the bottom membership
						// when one is set.
						if (multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() > 0)
						{ // 하단 브랜드 멤버쉽 - user_id

							source = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getName();
							cardColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getCard_color();
							fontColor = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getFont_color();

							if (cardColor != null && cardColor.length() > 0)
							{
								listBean.setCard_color2(cardColor);
							}
							if (fontColor != null && fontColor.length() > 0)
							{
								listBean.setFont_color2(fontColor);
							}
							if (source != null && source.length() > 0 && !source.equals("null"))
							{
								listBean.setDesc2(source);
							}
							else
							{
								listBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_memb_id());
							}
							cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();

							listBean.setDesc1("");

						}
						else if (multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() == 0)
						{ // 하단 쿠폰 - coupon_id
							// An empty bottom id leaves both slot texts blank.
							cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();
							cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_02()).getName();

							listBean.setDesc1("");
							listBean.setDesc2("");
						}
					}

					// Every pack built by the user is added, whichever slot branch ran.
					membershipItems.add(listBean);
				}
			}
			else
			{
				Log.d(logTag, "memb");
				Log.d(logTag, "memb_id : " + membId);

				listBean.setTitle(membListItem.getName());
				Log.d(logTag, "getName : " + membListItem.getName());

				// Point text appears only for owned memberships that are neither direct nor
				// user-made and whose pnt_type is not "5". Example: usepoint formatted by
				// Func.toMoneyType, plus a space, plus the gift-card label when pnt_type is "1"
				// and the mobile-point label otherwise; desc2 gets the refresh time.
				if (membListBean.getMy_yn() != null && membListBean.getMy_yn().equals("Y"))
				{
					listBean.setMyYn("Y");
					if (membListBean.getDirect_yn() != null && !membListBean.getDirect_yn().equals("Y"))
					{ // Direct를 제외한 Point 노출
						if (membListBean.getUser_yn() != null && !membListBean.getUser_yn().equals("Y"))
						{
							if (!membListBean.getPnt_type().equals("5")) // 리워드는 포인트 포멧 표시 X
							{
								String strPointFormat = Func.toMoneyType(membListBean.getUsepoint());
								strPointFormat += " ";
								strPointFormat += (membListBean.getPnt_type().equals("1")) ? this.getResources().getString(R.string.GIFT_CARD_POINT)
										: this.getResources().getString(R.string.MOBILE_POINT);

								listBean.setDesc1(strPointFormat);
								listBean.setDesc2(membListBean.getRefreshTime());
							}
						}
					}
				}
				else
				{
					listBean.setMyYn("N");
				}

				// A recommended membership the user does not own gets the recommend badge and its
				// info as desc2, and its logo URL is stored as the image change day.
				if (membListBean.getRecomm_yn() != null && membListBean.getRecomm_yn().equals("Y") && membListBean.getMy_yn() != null
					&& !membListBean.getMy_yn().equals("Y"))
				{ // 추천서비스
					listBean.setImgChgDay(membListBean.getLogo_url());
					listBean.setImgHost(membListBean.getLogo_host());
					listBean.setImgUrl(membListBean.getLogo_url());
					listBean.setBadgeType(MembershipListBean.BadgeType.RECOMMEND);
					listBean.setDesc2(membListBean.getInfo());
				}
				else
				{
					listBean.setImgChgDay(membListBean.getChg_day());
					listBean.setImgHost(membListBean.getLogo_host());
					listBean.setImgUrl(membListBean.getLogo_url());
				}

				// User-made and direct memberships take their image from d_host and d_url, and
				// their id and title from the membership info rather than the list item. If both
				// flags are "Y", the direct block runs last and its values stand.
				if (membListBean.getUser_yn() != null && membListBean.getUser_yn().equals("Y"))
				{ // User가 만든 멤버쉽인경우

					listBean.setOtherYn("Y");
					listBean.setId(membListBean.getMemb_id());
					listBean.setImgChgDay(membListBean.getChg_day());
					listBean.setImgHost(membListBean.getD_host());
					listBean.setImgUrl(membListBean.getD_url());
					listBean.setTitle(membListBean.getName());
				}

				if (membListBean.getDirect_yn() != null && membListBean.getDirect_yn().equals("Y"))
				{ // 다이렉트 멤버쉽인 경우

					// get memb_id
					listBean.setDirectYn("Y");
					listBean.setId(membListBean.getMemb_id());
					listBean.setImgChgDay(membListBean.getChg_day());
					listBean.setImgHost(membListBean.getD_host());
					listBean.setImgUrl(membListBean.getD_url());
					listBean.setTitle(membListBean.getName());
				}

				// Card and font colors are copied even when null, unlike the pack branches, which
				// copy only non-empty values.
				listBean.setCard_color1(membListBean.getCard_color());
				listBean.setFont_color1(membListBean.getFont_color());
				listBean.setType(MembershipListBean.Type.MEMBERSHIP);

				Log.d(logTag, membListBean.getMemb_id() + " getRecomm_yn() : " + membListBean.getRecomm_yn());

				// Only memberships with my_yn "Y" are listed; other rows are built and then
				// dropped.
				if (membListBean.getMy_yn() != null && membListBean.getMy_yn().equals("Y"))
				{
					membershipItems.add(listBean);
				}
			}
		}

		membDbAdapter.close();
		multiBarcodeDbAdapter.close();
		cpnDbAdapter.close();

		// A new adapter is built on every reload and given deleteHandler, so row delete actions
		// reach MembershipDeleteHandler with this fragment.
		listAdapter = new MocaMainMembershipEditListAdapter(getActivity(), membershipItems);
		listView.setAdapter(listAdapter);

		listView.setDivider(null);
		listAdapter.setDeleteHandler(deleteHandler);
		listView.setDragEnabled(true);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 드롭리스너
	 */
	private DragSortListView.DropListener	dropListener	= new MembershipDropListener(this);

	/**
	 * 정렬
	 */
	public void sortList() {
		// 편집 화면이 떠 있지 않으면(옆 메뉴의 멤버십) 저장할 순서가 없다
		if (getActivity() == null) {
			return;
		}
		// Both tables share one numbering taken from list position plus one. For rows [packX,
		// membA], packX gets seq 1 in the multi-barcode table and membA gets seq 2 in the
		// membership table.
		MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
		membDbAdapter.open();

		MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
		multiBarcodeDbAdapter.open();

		MembershipListBean listBean;
		int listBeanSize = membershipItems.size();
		int seq;
		String membId;

		Log.d(logTag, "listBeanList size : " + listBeanSize);

		for (int i = 0; i < listBeanSize; i++)
		{
			listBean = (MembershipListBean) membershipItems.get(i);

			membId = listBean.getId();

			// A row with a null type is saved through the pack branch.
			if (listBean.getType() != null && listBean.getType().equals(MembershipListBean.Type.MEMBERSHIP))

			{
				Log.d(logTag, "MEMBERSHIP membId : " + membId);
				seq = i + 1;

				// Each row's failure is logged and the loop moves on, so one bad row does not stop
				// the others from being saved.
				try
				{
					membDbAdapter.sortMainMemb(membId, seq);
				}
				catch (Exception e)
				{
					Log.e(logTag, "" + e.getMessage(), e);
				}
			}
			else
			{
				Log.d(logTag, "PACK membId : " + membId);
				seq = i + 1;

				try
				{
					multiBarcodeDbAdapter.sortMainMultiBarcode(membId, seq);
				}
				catch (Exception e)
				{
					Log.e(logTag, "" + e.getMessage(), e);
				}
			}
		}
		membDbAdapter.close();
		multiBarcodeDbAdapter.close();
	}

	/**
	 * ApiMultiBarDel 전문 처리
	 * 
	 * @param id
	 */
	public void loadApiMultiBarDel(String id)
	{
		Log.d(logTag, "loadApiMultiBarDel id : " + id);

		// The id is stored before the request so the callback knows which pack row and bookmark to
		// update.
		this.multiId = id;

		// The handler holds this instance, so its result comes back to callbackApiMultiBarDel or
		// errorApiMultiBarDel, which close the progress dialog. Here it is closed only if sending
		// throws.
		MultiBarDelHandler handler = new MultiBarDelHandler(this, ApiMultiBarDelBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));

		DialogUtil.openProgress(getActivity());

		try
		{
			volleyManager.setApiUri("/wallets/multi_bar_del.php").appendParam("multi_id", id).read();
		}
		catch (Exception e)
		{
			Log.e(logTag, "loadApiMultiBarDel fail");
			DialogUtil.closeProgress();
		}
	}

	/**
	 * ApiMultiBarDel 전문 콜백
	 * 
	 * @param apiMultiBarDelBean
	 */
	public void callbackApiMultiBarDel(ApiMultiBarDelBean apiMultiBarDelBean)
	{
		// The progress dialog opened by loadApiMultiBarDel is closed first, on every result.
		DialogUtil.closeProgress();
		Log.d(logTag, "callbackApiMultiBarDel");

		if (apiMultiBarDelBean != null && apiMultiBarDelBean.getRetcode() != null && apiMultiBarDelBean.getRetcode().length() > 0)
		{
			Log.d(logTag, "getRetcode : " + apiMultiBarDelBean.getRetcode());
		}

		// On "OK" the pack row is not deleted: its my_yn is set to 'N', which keeps it out of the
		// preset-pack branch of getMembershipList, and its bookmark is removed.
		if (apiMultiBarDelBean.getRetcode() != null && apiMultiBarDelBean.getRetcode().equals("OK")) // Result OK 일 경우
		{
			MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
			// In the statement below, an id such as a'b is written as 'a''b', and String.valueOf
			// turns a null multiId into the text null.
			multiBarcodeDbAdapter.open();

			// 따옴표를 이스케이프하여 SQL 문자열 리터럴 안에 안전하게 넣는다
			multiBarcodeDbAdapter.execSQL("UPDATE TbMultiBarcode SET    my_yn = 'N' WHERE multi_id = '" + String.valueOf(multiId).replace("'", "''") + "'");

			multiBarcodeDbAdapter.close();

			BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
			bookmarkManager.removeMembBookmark(multiId);
		}
		else
		// Result Fail 일 경우
		{
			// A failed result shows a dialog only when the server sent a message; otherwise
			// nothing is shown.
			if (apiMultiBarDelBean.getRetmsg() != null)
			{
				MocaDialog dialog = new MocaDialog(getActivity());
				dialog.setTitle(getActivity().getString(R.string.MYKT_MEMBERSHIP));
				dialog.setMessage(apiMultiBarDelBean.getRetmsg());
				dialog.setActionButton(getActivity().getString(R.string.BUTTON_OK));
				dialog.show();
			}
		}

		// The next queued pack is requested before the reload, so packs are deleted one request at
		// a time and each response starts the next. The list reloads after every response.
		if (packIds.size() > 0)
		{
			Log.d(logTag, "packId.get(0) : " + packIds.get(0));
			loadApiMultiBarDel(packIds.get(0));
			packIds.remove(0);
		}

		getMembershipList();
	}

	/**
	 * ApiMultiBarDel 전문 에러 콜백
	 */
	public void errorApiMultiBarDel()
	{
		// No reload happens and the queue is not advanced, so the remaining packIds stay queued.
		Log.d(logTag, "errorApiMultiBarReg()");
		DialogUtil.closeProgress();
		DialogUtil.alert(getActivity(), R.string.EXCEPTION_SERVER);
	}

	/**
	 * 멤버쉽 삭제 전문 요청
	 * 
	 * @param fragment
	 * @param membId
	 */
	static public void callRequestMembershipDelete(MocaMainMembershipEditFragment fragment, String membId) {
		// Static entry point for code holding an instance; it forwards to the private request
		// method of that fragment.
		fragment.requestMembershipDelete(membId);
	}

	/**
	 * 멤버쉽 삭제( My ) 전문 요청
	 * 
	 * @param membId
	 */
	private void requestMembershipDelete(String membId) {
		// The progress dialog stays open until callBackApiDeleteMy or errorApiDeleteMy closes it;
		// here it is closed only if sending throws.
		DialogUtil.openProgress(getActivity());

		DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));

		// Stored for callBackApiDeleteMy; params are cleared so only memb_id is sent.
		this.membershipId = membId;
		try
		{
			volleyManager.setApiUri("/wallets/mlist_del.php").clearParams().appendParam("memb_id", membId).readEnCustId();
		}
		catch (Exception e)
		{
			Log.e(logTag, "" + e.getMessage(), e);
			DialogUtil.closeProgress();
		}

	}

	/**
	 * My 멤버쉽 삭제 처리
	 * 
	 * @param membId
	 */
	protected void deleteMyMemb(String membId) {
		// The local row is deleted and its seq set to "-1"; failures are logged, and the adapter
		// is closed in finally either way. The bookmark is removed only if it exists, then the
		// list reloads.
		MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());

		try
		{
			membDbAdapter.open();

			membDbAdapter.delMyMemb(membId);
			membDbAdapter.updateMyMemb("seq", "-1", membId);
		}
		catch (Exception e)
		{
			Log.e(logTag, "" + e.getMessage(), e);
		}
		finally
		{
			membDbAdapter.close();
		}

		BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
		if (bookmarkManager.isMembBookmark(membId))
		{
			bookmarkManager.removeMembBookmark(membId);
		}

		getMembershipList();
	}

	/**
	 * ApiDeleteMy 전문 콜백
	 * 
	 * @param apiResultBean
	 */
	public void callBackApiDeleteMy(ApiResultBean apiResultBean)
	{
		DialogUtil.closeProgress();

		// On "OK" the order is: local delete and reload, start the first queued pack delete,
		// delete the listed multi-barcode rows, then reload again.
		if (apiResultBean != null && apiResultBean.getRetcode() != null && "OK".equals(apiResultBean.getRetcode()))
		{
			Log.d(logTag, "retCode : " + apiResultBean.getRetcode());
			deleteMyMemb(membershipId);

			Log.d(logTag, "callBackApiDeleteMy packId size : " + packIds.size());
			if (packIds.size() > 0)
			{
				Log.d(logTag, "packId.get(0) : " + packIds.get(0));
				loadApiMultiBarDel(packIds.get(0));
				packIds.remove(0);
			}

			// multiBarcodeIds must be set before this point; each listed row is deleted through
			// one open adapter.
			int multiBarcodeSize = multiBarcodeIds.size();
			MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
			multiBarcodeDbAdapter.open();
			String multiBarcodeId;
			for (int mb = 0; mb < multiBarcodeSize; mb++)
			{
				multiBarcodeId = (String) multiBarcodeIds.get(mb);

				multiBarcodeDbAdapter.deleteMultiBarcode(multiBarcodeId);
			}
			multiBarcodeDbAdapter.close();

			getMembershipList();
		}
		else
		{
			// On failure, the OK button of the dialog sends its message to a
			// MembershipErrorHandler built with this fragment.
			Handler handler = new Handler(new MembershipErrorHandler(this));
			new MocaDialog(getActivity()).setMessage(apiResultBean.getRetmsg()).setActionButton(R.string.BUTTON_OK, handler).show();
		}
	}

	/**
	 * ApiDeleteMy 전문 에러 콜백
	 */
	public void errorApiDeleteMy()
	{
		// Only the progress dialog is closed and a generic failure message is shown; no local data
		// or queue changes.
		DialogUtil.closeProgress();

		new MocaDialog(getActivity()).setMessage(R.string.delete_failed).setActionButton(R.string.BUTTON_OK).show();
	}

	/**
	 * 멤버쉽 삭제 핸들러
	 */
	private Handler	deleteHandler	= new MembershipDeleteHandler(this);

	/**
	 * Stores the caller's list itself, not a copy, so the callbacks' removals consume it.
	 */
	public static void setPackIds(MocaMainMembershipEditFragment mocaMainMembershipEditFragment, ArrayList<String> listPackIds) {
		mocaMainMembershipEditFragment.packIds = listPackIds;
	}

	public static ArrayList<String> getPackIds(MocaMainMembershipEditFragment mocaMainMembershipEditFragment) {
		return mocaMainMembershipEditFragment.packIds;
	}

	/**
	 * Stores the caller's list itself; callBackApiDeleteMy only reads it.
	 */
	public static void setMultiBarcodeIds(MocaMainMembershipEditFragment mocaMainMembershipEditFragment, ArrayList<String> multiBarcodeIds) {
		mocaMainMembershipEditFragment.multiBarcodeIds = multiBarcodeIds;
	}

	public static ArrayList<String> getMultiBarcodeIds(MocaMainMembershipEditFragment mocaMainMembershipEditFragment) {
		return mocaMainMembershipEditFragment.multiBarcodeIds;
	}

}
