/*
 * Lists the user's mobile cards from the local database in a drag-and-sort list and runs two kinds
 * of server deletion: a membership delete through mlist_del.php and multi-barcode deletes through
 * multi_bar_del.php. The callbacks receive only the response, so the id in flight is kept in
 * currentMembId or currentMultiId before each request. A successful member delete removes the
 * local rows and sends the first id in packIds. Each multi-barcode callback then sends the next
 * one, so queued ids go out one at a time. Each callback path that reaches its end reloads the
 * list from the database, which rebuilds the adapter and beanList.
 */
package com.kt.android.showtouch.fragment.mobilecard;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiMultiBarDelBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.api.handler.MultiBarDelHandler;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.mobilecard.view.MobileCardManageListView;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CardMobileManageDropListener;
import unnamed.MembershipItemHandler;
import unnamed.MobileCardManageAlertCallback;

public class CardMobileManageFragment extends Fragment {
	
	private final String tag = "CardMobileManageFragment";

	private View rootView;
	
	private MobileCardManageListView listView;
	private LinearLayout emptyLayout;

	private DragSortController dragController;

	private MobileCardEditListAdapter editAdapter;

	/**
	 * Passed to the drag controller as its drag start mode when the controller is built.
	 */
	public int dragStartMode = DragSortController.ON_DOWN;

	public boolean removeEnabled = false;
	public boolean sortEnabled = true;

	public boolean dragEnabled = true;

	/**
	 * After each reload this is the same list the current adapter was built with, so getBeanList
	 * reflects what the list shows.
	 */
	private ArrayList<Object> beanList = new ArrayList<Object>();
	private DragSortListView.DropListener dropListener = new CardMobileManageDropListener(this);

	/**
	 * Shared instance. newInstance returns the same object until resetInstance clears it.
	 */
	public static CardMobileManageFragment fragment;

	/**
	 * packIds and cardIds stay null until set through the static setters. Both delete callbacks
	 * call size() on packIds, and callBackApiDeleteMy also iterates cardIds, so both must be set
	 * before a delete response arrives.
	 */
	private ArrayList<String> packIds = null;
	private ArrayList<String> cardIds = null;

	/**
	 * These hold the id of the request in flight, so the response callbacks know which local rows
	 * and bookmarks to update.
	 */
	private String currentMembId;
	private String currentMultiId;

	/** 회원 삭제 핸들러 */
	private Handler deleteHandler = new MembershipItemHandler(this);

	public static MobileCardEditListAdapter getEditAdapter(CardMobileManageFragment fragment){
		return fragment.editAdapter;
	}

	public static ArrayList getBeanList(CardMobileManageFragment fragment){
		return fragment.beanList;
	}


	public static void setPackIds(CardMobileManageFragment fragment, ArrayList s){
		fragment.packIds = s;
	}

	public static ArrayList getPackIds(CardMobileManageFragment fragment){
		return fragment.packIds;
	}

	public static void setCardIds(CardMobileManageFragment fragment, ArrayList s){
		fragment.cardIds = s;
	}

	public static ArrayList getCardIds(CardMobileManageFragment fragment){
		return fragment.cardIds;
	}


	public static CardMobileManageFragment newInstance(Bundle b) {


		if (fragment == null) {
			fragment = new CardMobileManageFragment();
		}

		fragment.setArguments(b);
		return fragment;
	}

	public static CardMobileManageFragment newInstance() {

		if (fragment == null) {
			fragment = new CardMobileManageFragment();
		}

		return fragment;
	}

	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// The same fragment instance can be shown again, so a view left from an earlier
		// onCreateView is first detached from its old parent; a new view is then inflated
		// regardless.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent) {
				parent.removeView(rootView);
			}
		}

		// On InflateException, rootView keeps its previous value, which may be null, and that
		// value is returned.
		try {
			rootView = inflater.inflate(R.layout.dialog_mobile_manage, container, false);
			initLayout();

		} catch (InflateException e) {
			Log.e(tag, "[onCreateView] InflateException " + e);
		}
		
		return rootView;
	}

	private void initLayout() {
		
		Log.d(tag, "setLayout");

		listView = (MobileCardManageListView) rootView.findViewById(R.id.draglist);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_mbl_cd_layout);
		setupDragController();

		// Runs after the controller is set up; getMobileCardManageList then sets the adapter on
		// the same listView.
		getMobileCardManageList();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 모바일카드 리스트 드래그 셋팅
	 */
	public DragSortController buildController(DragSortListView _listView) {
		DragSortController controller = new DragSortController(_listView);
		// The delete view in each row doubles as the drag handle.
		controller.setDragHandleId(R.id.mobile_card_delete);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);

		return controller;
	}

	/**
	 * 리스트 드래그 셋팅
	 */
	private void setupDragController() {
		// The same controller serves as float view manager and touch listener; the drop listener
		// is notified when a drag ends.
		dragController = buildController(listView);
		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setDropListener(dropListener);
	}

	/**
	 * 모바일카드 리스트에 데이터 셋팅.
	 */
	public void getMobileCardManageList()
	{

		ArrayList<Object> listBeanList = new ArrayList<Object>();
		MobileCardDbAdapter mDbHelper = new MobileCardDbAdapter(getActivity());

		ArrayList<MobileCardListBean> cardList;
		// On any exception while reading, the helper is closed and the method returns early, so
		// visibility, the adapter and beanList keep their previous state.
		try {

			mDbHelper.open();
			cardList = mDbHelper.getMobileCardList();
			if (null != cardList && cardList.size() > 0) {

				Log.d(tag, "list size : " + cardList.size());

				for (int i = 0; i < cardList.size(); i++) {

					listBeanList.add(cardList.get(i));
				}
			}

		} catch (Exception e) {
			Log.e(tag, "getMobileCardManageList fail");
			mDbHelper.close();
			return;
		}
		mDbHelper.close();

		// sortList returns the same beans, in the same order, in a new list.
		ArrayList<Object> listBeanList2 = sortList(cardList, listBeanList);

		// An empty result shows emptyLayout and hides the list; otherwise the reverse.
		if (listBeanList2.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		beanList = listBeanList2;
		// A new adapter is built on every reload, so the delete handler is attached to each one;
		// getEditAdapter returns the latest.
		editAdapter = new MobileCardEditListAdapter(getActivity(), listBeanList2);
		listView.setAdapter(editAdapter);
		listView.setDivider(null);
		editAdapter.setDeleteHandler(deleteHandler);

		listView.setDragEnabled(true);
		editAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 리스트의 카드 정보를 순서대로 새 리스트에 담아 돌려준다.
	 */
	public ArrayList<Object> sortList(ArrayList<MobileCardListBean> mMobileCardList, ArrayList<Object> listBeanList)
	{

		ArrayList<Object> returnBeanList = new ArrayList<Object>();
		MobileCardDbAdapter mDbHelper = new MobileCardDbAdapter(getActivity());

		mDbHelper.open();

		int len = listBeanList.size();
		Log.d(tag, "listBeanList size : " + len);

		// Each entry is cast to MobileCardListBean, so listBeanList must hold only that type.
		for (int i = 0; i < len; i++) {

			MobileCardListBean bean = (MobileCardListBean) listBeanList.get(i);
			String cardId = bean.getCard_id();

			returnBeanList.add(bean);

			Log.d(tag, " cardId : " + cardId);
		}

		mDbHelper.close();

		return returnBeanList;
	}

	/**
	 * 다중 바코드 삭제 API 호출
	 */
	public void loadApiMultiBarDel(String multiIdDel)
	{
		Log.d(tag, "loadApiMultiBarDel id : " + multiIdDel);

		// Saved before the request so callbackApiMultiBarDel can update the matching row; a
		// chained call overwrites it.
		currentMultiId = multiIdDel;

		MultiBarDelHandler apiHandler = new MultiBarDelHandler(this, ApiMultiBarDelBean.class);
		MocaVolleyManager mApiClientOfCustManager = new MocaVolleyManager(getActivity(), new Handler(apiHandler));
		// The progress dialog opened here is closed by the callback or error method, or right
		// below if the request cannot be sent.
		DialogUtil.openProgress(getActivity());
		try {
			mApiClientOfCustManager.setApiUri("/wallets/multi_bar_del.php").appendParam("multi_id", multiIdDel).read();
		} catch (Exception e) {
			Log.e(tag, "loadApiMultiBarDel fail");
			DialogUtil.closeProgress();
		}
	}

	/**
	 * 다중 바코드 삭제 API, 콜백 메소드
	 */
	public void callbackApiMultiBarDel(ApiMultiBarDelBean result)
	{
		DialogUtil.closeProgress();
		Log.d(tag, "callbackApiMultiBarDel");

		if (result != null && result.getRetcode() != null && result.getRetcode().length() > 0) {
			Log.d(tag, "getRetcode : " + result.getRetcode());
		}

		// Only a retcode of OK marks the barcode row as no longer owned (my_yn = 'N') rather than
		// deleting it, and then drops its bookmark. This step uses currentMultiId before the
		// chaining step below overwrites it.
		if (result.getRetcode() != null && result.getRetcode().equals("OK")) {
			// 다중 바코드 하나가 삭제 되었을 때, DB도 동기화
			MultiBarcodeDbAdapter mDbHelper = new MultiBarcodeDbAdapter(getActivity());
			mDbHelper.open();
			// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴이 깨지지 않도록 한다.
			String escapedMultiId = currentMultiId == null ? null : currentMultiId.replace("'", "''");
			StringBuilder query = new StringBuilder();
			query.append("UPDATE TbMultiBarcode ");
			query.append("SET    my_yn = 'N' ");
			query.append("WHERE multi_id = " + "'" + escapedMultiId + "'");
			mDbHelper.execSQL(query.toString());
			mDbHelper.close();

			BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
			bookmarkManager.removeMembBookmark(currentMultiId);
		} else if (result.getRetmsg() != null) {
			MocaDialog dialog = new MocaDialog(getActivity());
			dialog.setTitle(getActivity().getString(R.string.label_error));
			dialog.setMessage(result.getRetmsg());
			dialog.setActionButton(getActivity().getString(R.string.ok));
			dialog.show();
		}

		// Sends the head of packIds, then removes it, and each later callback repeats this. For
		// packIds [A, B], this call sends A and leaves [B], the next sends B and leaves an empty
		// list, and the one after that stops. The chain continues whether or not this response was
		// OK.
		if (packIds.size() > 0) {
			Log.d(tag, "packId.get(0) : " + packIds.get(0));
			loadApiMultiBarDel(packIds.get(0));
			packIds.remove(0);
		}

		// The list is reloaded after every response, success or failure.
		getMobileCardManageList();
	}

	/**
	 * 다중 바코드 삭제 API, 에러 메소드
	 */
	public void errorApiMultiBarDel()
	{
		Log.d(tag, "errorApiMultiBarReg()");
		DialogUtil.closeProgress();
		DialogUtil.alert(getActivity(), R.string.error_msg_network);
	}

	/**
	 * 회원 삭제 API 요청
	 */
	public static void requestDeleteMembOf(CardMobileManageFragment membershipFragment, String id) {
		// Static wrapper so code outside the class can start the private member delete on a given
		// instance.
		membershipFragment.requestDeleteMemb(id);
	}

	/**
	 * 회원 삭제 API 호출
	 */
	private void requestDeleteMemb(String membId) {
		
		DialogUtil.openProgress(getActivity());
		
		DeleteHandler apiHandler = new DeleteHandler(this, ApiResultBean.class);
		MocaVolleyManager mApiClientOfCustManager = new MocaVolleyManager(getActivity(), new Handler(apiHandler));

		currentMembId = membId;

		try {
			// clearParams drops any leftover parameters before memb_id is added.
			mApiClientOfCustManager.setApiUri("/wallets/mlist_del.php").clearParams().appendParam("memb_id", membId).readEnCustId();
		} catch (Exception e) {
			// A send failure reuses the error path, which closes the progress dialog opened above.
			Log.e(tag, "" + e.getMessage(), e);
			errorApiDeleteMy();
		}
	}

	/** 회원 삭제 후 SQLite 모바일카드 삭제 */
	protected void deleteMyMemb(String selectedMembId) {

		MobileCardDbAdapter mMembDbAdapter = new MobileCardDbAdapter(getActivity());

		try {
			mMembDbAdapter.open();
			// A database error is only logged; the bookmark check and the list reload still run,
			// and finally always closes the helper.
			mMembDbAdapter.delMyMemb(selectedMembId);
		} catch (Exception e) {
			Log.e(tag, "" + e.getMessage(), e);
		} finally {
			mMembDbAdapter.close();
		}

		BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
		if (bookmarkManager.isMembBookmark(selectedMembId)) {
			bookmarkManager.removeMembBookmark(selectedMembId);
		}
		getMobileCardManageList();
	}

	/**
	 * 회원 삭제 요청 응답 처리
	 * 
	 * @param result
	 *            응답 데이터
	 */
	public void callBackApiDeleteMy(ApiResultBean result) {
		DialogUtil.closeProgress();

		if (result != null && result.getRetcode() != null && "OK".equals(result.getRetcode())) {
			Log.d(tag, "retCode : " + result.getRetcode());

			//SQLite 업데이트
			deleteMyMemb(currentMembId);

			Log.d(tag, "callBackApiDeleteMy packId size : " + packIds.size());

			// The multi-barcode chain starts here while the local deletes below run; each response
			// in the chain reloads the list again.
			if (packIds.size() > 0) {
				Log.d(tag, "packId.get(0) : " + packIds.get(0));
				loadApiMultiBarDel(packIds.get(0));
				packIds.remove(0);
			}

			// 다중 바코드 하나가 삭제 되었을 때, DB도 동기화
			MultiBarcodeDbAdapter mDbHelper = new MultiBarcodeDbAdapter(getActivity());
			mDbHelper.open();

			// Removes the local multi-barcode rows for each id in cardIds.
			for (int i = 0, len = cardIds.size(); i < len; i++) {
				String arrCardId = cardIds.get(i);
				mDbHelper.deleteMultiBarcode(arrCardId);
			}

			mDbHelper.close();

			getMobileCardManageList();

		} else {

			// A non-OK response shows the server message with an OK button whose click goes to a
			// Handler built from this fragment.
			Handler handler = new Handler(new MobileCardManageAlertCallback(this));
			new MocaDialog(getActivity())
					.setMessage(result.getRetmsg())
					.setActionButton(R.string.ok, handler)
					.show();
		}
	}

	/**
	 * Closes the progress dialog and shows a generic error message; requestDeleteMemb also calls
	 * this when it cannot send its request.
	 */
	public void errorApiDeleteMy() {

		DialogUtil.closeProgress();
		MocaDialog mocaDialog = new MocaDialog(getActivity());
		mocaDialog.setMessage(R.string.error_msg_unkwon)
				.setActionButton(R.string.ok).show();
	}
}
