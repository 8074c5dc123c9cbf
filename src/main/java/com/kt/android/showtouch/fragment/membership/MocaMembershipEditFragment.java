/*
 * Builds a screen where the user reorders and removes the memberships and barcode packs shown on
 * the main membership list. getMembershipList reads rows from three local database adapters and
 * turns them into MembershipListBean entries in beanList, which a drag-sort list view displays
 * through an adapter and load task set from outside. Pressing confirm writes each row's position
 * back to the database and closes the activity. Deletions go to the server first, and their
 * callbacks then update local tables and bookmarks, send the next queued pack id from packIdList,
 * and restart the load task. Helper classes reach the private state through the static accessors,
 * and editedFlag decides whether the confirm button is enabled and whether leaving asks for
 * confirmation.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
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
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMembershipListView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AlertHandler;
import unnamed.MembershipEditDeleteHandler;
import unnamed.MembershipEditDropListener;
import unnamed.MembershipEditFinishCallback;
import unnamed.MembershipEditLoadTask;
import unnamed.MembershipEditSortCallback;
import unnamed.OtherMembDeleteErrorListener;
import unnamed.OtherMembDeleteListener;

public class MocaMembershipEditFragment extends Fragment implements View.OnClickListener{
	
	private final String logTag = "MocaMainMembershipEditFragment";
	private Context context;
	
	/**
	 * Shared instance handed out by both newInstance overloads. It stays set until resetInstance
	 * clears it, so every caller gets the same fragment until then.
	 */
	public static MocaMembershipEditFragment fragment;
	
	private View rootView;
	private MocaConstants constants;
	private MocaMainMembershipListView listView;
	private DragSortController dragController;
	/**
	 * buildController reads dragStartMode and sortEnabled. Changing them only takes effect if done
	 * before setupLayout runs, because the controller is built once there.
	 */
	public int dragStartMode = DragSortController.ON_DOWN;
	public boolean removeEnabled = false;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;
	private MocaMainMembershipEditListAdapter listAdapter;
	/**
	 * Rows are stored as Object and cast to MembershipListBean in sortList. getMembershipList
	 * assigns a new list here rather than clearing this one, so a reference taken earlier through
	 * getBeanList keeps the old rows.
	 */
	private ArrayList<Object> beanList = new ArrayList<>();
	private Button confirmButton;
	/**
	 * Becomes true after a successful pack or membership delete. It drives updateButtonState and
	 * decides whether showDialog asks before the screen closes.
	 */
	private boolean editedFlag = false;
	private MembershipEditLoadTask listTask;
	private TextView emptyTextView;
	
	/**
	 * Created in setupLayout, so DeleteOtherMemb can only queue requests after onCreateView has
	 * run.
	 */
	public RequestQueue mRequestQueue;
	
	private DragSortListView.DropListener dropListener = new MembershipEditDropListener(this);
	
	/**
	 * Id of the pack whose delete request is in flight. There is one slot, so each call to
	 * loadApiMultiBarDel overwrites it, and callbackApiMultiBarDel reads whatever is stored at the
	 * time the response arrives.
	 */
	private String pendingMultiId;
	
	/**
	 * Both lists stay null until set through the static setters below. The delete callbacks call
	 * size() on them directly, so they must be set before a delete response arrives. packIdList is
	 * used as a queue of pack ids still to send, and deleteIdList holds multi barcode ids removed
	 * locally in one pass.
	 */
	private ArrayList<String> packIdList = null;
	private ArrayList<String> deleteIdList = null;
	
	/**
	 * The static accessors below give helper classes outside the fragment access to its private
	 * fields, with the fragment passed in explicitly.
	 */
	public static MocaMainMembershipListView getListView(MocaMembershipEditFragment fragment) {
		return fragment.listView;
	}
	public static void setListAdapter(MocaMembershipEditFragment fragment, MocaMainMembershipEditListAdapter listAdapter) {
		fragment.listAdapter = listAdapter;
	}
	
	public static MocaMainMembershipEditListAdapter getListAdapter(MocaMembershipEditFragment fragment) {
		return fragment.listAdapter;
	}
	
	public static ArrayList getBeanList(MocaMembershipEditFragment fragment) {
		return fragment.beanList;
	}

	public static TextView getEmptyTextView(MocaMembershipEditFragment fragment) {
		return fragment.emptyTextView;
	}
	
	public static void setListTask(MocaMembershipEditFragment fragment, MembershipEditLoadTask task) {
		fragment.listTask = task;
	}
	
	public static MembershipEditLoadTask getListTask(MocaMembershipEditFragment fragment) {
		return fragment.listTask;
	}
	
	public static void setEditedFlag(MocaMembershipEditFragment fragment, boolean editedFlag) {
		fragment.editedFlag = editedFlag;
	}

	public static boolean isEdited(MocaMembershipEditFragment fragment) {
		return fragment.editedFlag;
	}
	
	/**
	 * Reuses the shared instance when one exists and replaces its arguments with param. Two
	 * callers therefore share one fragment and see the last arguments set.
	 */
	public static MocaMembershipEditFragment newInstance(Bundle param) {
		if(fragment == null) {
			fragment = new MocaMembershipEditFragment();
		}
		
		fragment.setArguments(param);
				
		return fragment;
	}
	
	/**
	 * Returns the shared instance, creating it if needed, and leaves its arguments as they are.
	 */
	public static MocaMembershipEditFragment newInstance() {
		if(fragment == null) {
			fragment = new MocaMembershipEditFragment();
		}
		
		return fragment;
	}
	
	/**
	 * Only drops the static reference, so the next newInstance builds a new fragment. A fragment
	 * already on screen is not affected.
	 */
	public static void resetInstance() {
		if(fragment != null)
			fragment = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Detaches a view kept from an earlier creation from its old parent before a fresh layout
		// is inflated and assigned in its place.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
        }
		
		// If inflation throws, the exception is only logged and rootView keeps its previous value.
		// That is null on the first creation, in which case setupLayout never runs and no
		// listeners are attached.
		try{
			rootView = inflater.inflate(R.layout.moca_main_membership_edit, container, false);
			setupLayout();
		}catch(InflateException e){
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		
		return rootView;
	}
	
	/** UI 세팅 */
	private void setupLayout() {
		Log.d(logTag, "setLayout");
		context = getActivity();

		constants = MocaConstants.getInstance(context);
		
		mRequestQueue = Volley.newRequestQueue(getActivity());
		
		listView = (MocaMainMembershipListView)rootView.findViewById(R.id.lv_membership);
		emptyTextView = (TextView)rootView.findViewById(R.id.tv_empty);
		
		setupListeners();
		listTask = new MembershipEditLoadTask(this, null);
		listTask.execute();

		updateButtonState(editedFlag);
	}
	
	/** 리스트 구성 */
	public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);

        return controller;
    }

	/** 리스너 */
    private void setupListeners() {
        dragController = buildController(listView);
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDropListener(dropListener);
        
        confirmButton = (Button)rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setText(getString(R.string.widget_delete));
    }
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		
		
		super.onActivityCreated(savedInstanceState);
	}
	
	/** 멤버쉽 리스트를 가져온다 */
	public void getMembershipList()
	{
		beanList = new ArrayList<>();
		
		MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
		MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
		CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());
		
		// The finally block closes all three adapters even when a lookup throws part way through
		// the loop.
		try
		{
			membDbAdapter.open();
			multiBarcodeDbAdapter.open();
			cpnDbAdapter.open();
			
			ArrayList<MembListBean> list = membDbAdapter.getByMainMembershipAll();
			
			// An empty result hides the list and shows the empty message instead. The loop below
			// then runs zero times.
			if(list!=null && list.size()!=0)
			{
				Log.d(logTag, "list size : " + list.size());
			}
			else
			{
				listView.setVisibility(View.GONE);
				emptyTextView.setVisibility(View.VISIBLE);
				emptyTextView.setText(getString(R.string.empty_membership));
				
				Log.d(logTag, "list size 0 : " + list.size());
			}
				
				// Rows may be removed from list inside the loop, which is why size() is read again
				// on every pass.
				for(int i=0; i<list.size(); i++) {
					MembListBean membListBean = list.get(i);
					
					MembershipListBean tempMembershipListBean = new MembershipListBean();
					tempMembershipListBean.setId(membListBean.getMemb_id());
					
					// A null result means the id is not a plain membership, so it is looked up as
					// a pack id next. An id that matches neither is skipped without being added.
					MembListBean membershipInfo = membDbAdapter.getMembershipInfo(membListBean.getMemb_id());
					
					//멤버쉽 아이디가 존재하지 않을경우 팩아이디를 찾는다.
					if(membershipInfo == null) {
						
						MultiBarcodeBean multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(membListBean.getMemb_id());
						
						if(multiBarcodeBean != null){
							
							if(multiBarcodeBean != null) {
								MembListBean tempMembShipId_1_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top());
								MembListBean tempMembShipId_2_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom());
								
								// A pack is dropped when either of its linked memberships is
								// missing and it also has no items. After list.remove(i), i--
								// makes the loop look at the element that moved into slot i. For
								// example, with [A, B, C] and B removed at i=1, C moves to index
								// 1, i drops to 0, and the ++ brings it back to 1.
								if(tempMembShipId_1_1 == null || tempMembShipId_2_1 == null) {
									ArrayList<MultiBarcodeItemBean> multiBarcodeItemList = multiBarcodeDbAdapter.getMultiItem(membListBean.getMemb_id());
									if(multiBarcodeItemList.size() == 0) {
										list.remove(i);
										i--;
										continue;
									}
								}
							}
							
							// Two kinds of pack are added. An own pack has my_yn "Y" and a user_yn
							// that is present but not "Y". A user pack has user_yn "Y". A pack
							// that matches neither, for example my_yn "Y" with user_yn null, gets
							// a type here but is never added to beanList.
							tempMembershipListBean.setType(MembershipListBean.Type.MULTI_BARCODE);
							
							// pack my의 경우
							if(multiBarcodeBean.getMy_yn() != null && multiBarcodeBean.getMy_yn().equals("Y") && multiBarcodeBean.getUser_yn()!=null && !multiBarcodeBean.getUser_yn().equals("Y"))
							{
								
								Log.d(logTag,"memb_pack");
								Log.d(logTag,"memb_id : " + membListBean.getMemb_id());
								tempMembershipListBean.setTitle(multiBarcodeBean.getMulti_name());
								tempMembershipListBean.setMyYn("Y");
								tempMembershipListBean.setDirectYn("N");
								
								ArrayList<MultiBarcodeItemBean> multiBarcodeItemList = multiBarcodeDbAdapter.getMultiItem(membListBean.getMemb_id());
								int size = multiBarcodeItemList.size();
								Log.d(logTag,"size : " + size);
								
								// Only the first two items fill slot 1 and slot 2, and any further
								// items are ignored. When there are two items, the second item's
								// change day overwrites the first's.
								for(int j=0; j<size; j++)
								{
									if (j == 0)
									{
										tempMembershipListBean.setLogo_host1(multiBarcodeItemList.get(j).getLogo_host());
										tempMembershipListBean.setLogo_url1(multiBarcodeItemList.get(j).getLogo_url());
										tempMembershipListBean.setCard_color1(multiBarcodeItemList.get(j).getCard_color());
										tempMembershipListBean.setImgChgDay(multiBarcodeItemList.get(j).getChg_day());
										tempMembershipListBean.setDesc1(multiBarcodeItemList.get(j).getName());
									}
									if(j == 1)
									{
										tempMembershipListBean.setLogo_host2(multiBarcodeItemList.get(j).getLogo_host());
										tempMembershipListBean.setLogo_url2(multiBarcodeItemList.get(j).getLogo_url());
										tempMembershipListBean.setCard_color2(multiBarcodeItemList.get(j).getCard_color());
										tempMembershipListBean.setImgChgDay(multiBarcodeItemList.get(j).getChg_day());
										tempMembershipListBean.setDesc2(multiBarcodeItemList.get(j).getName());
									}
								}
								
								beanList.add(tempMembershipListBean);
								
							}
							else if(multiBarcodeBean.getUser_yn()!=null && multiBarcodeBean.getUser_yn().equals("Y"))
							{
								// A user pack takes its card halves from the membership records
								// named by its top and bottom ids. Each field is read with its own
								// getMembershipInfo query.
								Log.d(logTag, "user memb_pack");
								Log.d(logTag, "memb_id : " + membListBean.getMemb_id());
								
								tempMembershipListBean.setType(MembershipListBean.Type.MULTI_BARCODE);
								tempMembershipListBean.setDirectYn("Y");
								tempMembershipListBean.setMyYn("Y");
								tempMembershipListBean.setTitle(multiBarcodeBean.getMulti_name());
								
								if(multiBarcodeBean.getMembership_id_top() != null && multiBarcodeBean.getMembership_id_top().length() > 0)
								{
									// 멤버쉽 타이틀
									String membShipTitle_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getName();
									String user_yn_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getUser_yn();
									String direct_yn_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getDirect_yn();
									String logo_host_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getLogo_host();
									String logo_url_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getLogo_url();
									String chg_day_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getChg_day();
									
									// The logo is set only when the top membership is neither
									// direct nor user-registered. Otherwise slot 1 has no logo and
									// relies on its card color and description.
									if(!(direct_yn_1.equals("Y") || user_yn_1.equals("Y")))
									{
										tempMembershipListBean.setLogo_host1(logo_host_1);
										tempMembershipListBean.setLogo_url1(logo_url_1);
										tempMembershipListBean.setImgChgDay(chg_day_1);										
									}									
										
									// 멤버쉽 명 또는 유저 멤버쉽 아이디
									if (membShipTitle_1 != null && membShipTitle_1.length() > 0 && !membShipTitle_1.equals("null"))
									{
										// The fallback below uses user_memb_id when the name is
										// null, empty, or the literal text "null".
										tempMembershipListBean.setDesc1(membShipTitle_1);
									}
									else
									{
										tempMembershipListBean.setDesc1(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getUser_memb_id());
									}
									
									// 멤버쉽 카드색상
									String cardColor_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getCard_color();
									String fontColor_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_top()).getFont_color();
									
									Log.d(logTag, "cardColor_1 : " + cardColor_1);
									Log.d(logTag, "fontColor_1 : " + fontColor_1);
									
									// Colors are set only when non-empty, so a blank value leaves
									// the bean's existing color in place.
									if(cardColor_1 != null && cardColor_1.length() > 0)
										tempMembershipListBean.setCard_color1(cardColor_1);
									
									if(fontColor_1 != null && fontColor_1.length() > 0)
										tempMembershipListBean.setFont_color1(fontColor_1);
									
									
									if(multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() > 0)
									{
										// 멤버쉽 타이틀
										String membShipTitle_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getName();
										// 멤버쉽 카드색상
										String cardColor_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getCard_color();
										String fontColor_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getFont_color();
										String direct_yn_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getDirect_yn();
										String logo_host_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getLogo_host();
										String user_yn_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_yn();
										String logo_url_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getLogo_url();
										String chg_day_2 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getChg_day();
										
										if(!(direct_yn_2.equals("Y") || user_yn_2.equals("Y")))
										{
											tempMembershipListBean.setLogo_host2(logo_host_2);
											tempMembershipListBean.setLogo_url2(logo_url_2);
											// When both halves set a logo, the bottom membership's
											// change day replaces the top's, because the bean has
											// a single ImgChgDay.
											tempMembershipListBean.setImgChgDay(chg_day_2);
										}
										
										if(cardColor_2 != null && cardColor_2.length() > 0)
											tempMembershipListBean.setCard_color2(cardColor_2);
										
										if(fontColor_2 != null && fontColor_2.length() > 0)
											tempMembershipListBean.setFont_color2(fontColor_2);
										
										if (membShipTitle_2 != null && membShipTitle_2.length() > 0 && !membShipTitle_2.equals("null"))
										{
											tempMembershipListBean.setDesc2(membShipTitle_2);
										}
										else
										{
											tempMembershipListBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_memb_id());
										}
										
										Log.d(logTag, "cardColor_2 : " + cardColor_2);
										Log.d(logTag, "fontColor_2 : " + fontColor_2);
										
									}
									else
									{
										cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();
										// A pack without a bottom membership shows an empty second
										// description.
										tempMembershipListBean.setDesc2("");									
									}
								}
								else if(multiBarcodeBean.getMembership_id_top() != null && multiBarcodeBean.getMembership_id_top().length() == 0)
								{
									// 빈칸, 멤버쉽	
									if(multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() > 0)
									{
										// 멤버쉽 타이틀
										String membShipTitle_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getName();
										
										// 멤버쉽 카드색상
										String cardColor_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getCard_color();
										String fontColor_1 = membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getFont_color();
										
										// With an empty top id, the bottom membership's colors and
										// name go into slot 2 and the first description is
										// blanked, so the card shows only its lower half filled.
										if(cardColor_1 != null && cardColor_1.length() > 0)
											tempMembershipListBean.setCard_color2(cardColor_1);
										
										if(fontColor_1 != null && fontColor_1.length() > 0)
											tempMembershipListBean.setFont_color2(fontColor_1);
										
										if (membShipTitle_1 != null && membShipTitle_1.length() > 0 && !membShipTitle_1.equals("null"))
										{
											tempMembershipListBean.setDesc2(membShipTitle_1);
										}
										else
										{
											tempMembershipListBean.setDesc2(membDbAdapter.getMembershipInfo(multiBarcodeBean.getMembership_id_bottom()).getUser_memb_id());
										}
										
										cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();
										tempMembershipListBean.setDesc1("");
									}
									else if(multiBarcodeBean.getMembership_id_bottom() != null && multiBarcodeBean.getMembership_id_bottom().length() == 0)
									{
										cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_01()).getName();
										
										cpnDbAdapter.getById(multiBarcodeBean.getCoupon_id_02()).getName();
										
										// When both ids are empty, both descriptions are blank and
										// the card shows only the pack title.
										tempMembershipListBean.setDesc1("");
										tempMembershipListBean.setDesc2("");
									}
								}
								// The bean is added whichever top and bottom branch ran. When the
								// top id is null, it is added with only its title and flags set.
								beanList.add(tempMembershipListBean);
								
							}						
						}
					}else {
						// A plain membership starts with the title from the list row. The user and
						// direct branches below may replace it with the name from the info record.
						tempMembershipListBean.setTitle(membListBean.getName());
						
						// my_yn에 값이 Y일경우
						if(membershipInfo.getMy_yn() != null && membershipInfo.getMy_yn().equals("Y")) {
							tempMembershipListBean.setMyYn("Y");
							if(membershipInfo.getDirect_yn() != null && !membershipInfo.getDirect_yn().equals("Y") &&
									membershipInfo.getUser_yn() != null && !membershipInfo.getUser_yn().equals("Y") &&
									!membershipInfo.getPnt_type().equals("5")) {
								// A points line is built only for owned memberships that are not
								// direct, not user-registered, and not pnt_type "5". pnt_type "1"
								// picks the point label and any other value picks the mileage
								// label. For example, pnt_type "1" gives the formatted usepoint, a
								// space, and the point label.
								tempMembershipListBean.setDesc1(Func.toMoneyType(membershipInfo.getUsepoint()) +" "+
										(membershipInfo.getPnt_type().equals("1")? getResources().getString(R.string.membership_point) : getResources().getString(R.string.membership_mileage)));
								tempMembershipListBean.setDesc2(membershipInfo.getRefreshTime());
							}
						}else {
							tempMembershipListBean.setMyYn("N");
						}
						// recomm_yn에 값이 Y일경우
						if(membershipInfo.getRecomm_yn() != null && membershipInfo.getRecomm_yn().equals("Y") &&
							membershipInfo.getMy_yn() != null && !membershipInfo.getMy_yn().equals("Y")) {
							// A recommended membership that the user does not own uses its logo
							// url as the change day value and shows the info text as its second
							// description.
							tempMembershipListBean.setImgChgDay(membershipInfo.getLogo_url());
							tempMembershipListBean.setImgHost(membershipInfo.getLogo_host());
							tempMembershipListBean.setImgUrl(membershipInfo.getLogo_url());
							tempMembershipListBean.setBadgeType(MembershipListBean.BadgeType.RECOMMEND);
							tempMembershipListBean.setDesc2(membershipInfo.getInfo());
						}else {
							tempMembershipListBean.setImgChgDay(membershipInfo.getChg_day());
							tempMembershipListBean.setImgHost(membershipInfo.getLogo_host());
							tempMembershipListBean.setImgUrl(membershipInfo.getLogo_url());
						}
						// user_yn에 값이 Y일경우
						if(membershipInfo.getUser_yn() != null && membershipInfo.getUser_yn().equals("Y")){
							// A user-registered membership takes its image from d_host and d_url
							// instead of the logo fields. A direct membership does the same below,
							// so a row flagged as both gets the same values written twice.
							tempMembershipListBean.setOtherYn("Y");
							tempMembershipListBean.setId(membershipInfo.getMemb_id());
							tempMembershipListBean.setImgChgDay(membershipInfo.getChg_day());
							tempMembershipListBean.setImgHost(membershipInfo.getD_host());
							tempMembershipListBean.setImgUrl(membershipInfo.getD_url());
							tempMembershipListBean.setTitle(membershipInfo.getName());
						}
						// direct_yn에 값이 Y일경우
						if(membershipInfo.getDirect_yn() != null && membershipInfo.getDirect_yn().equals("Y")){
							tempMembershipListBean.setDirectYn("Y");
							Log.d(logTag,membershipInfo.getMemb_id()+"/"+membershipInfo.getD_host()+"  "+membershipInfo.getD_url());
							tempMembershipListBean.setId(membershipInfo.getMemb_id());
							tempMembershipListBean.setImgChgDay(membershipInfo.getChg_day());
							tempMembershipListBean.setImgHost(membershipInfo.getD_host());
							tempMembershipListBean.setImgUrl(membershipInfo.getD_url());
							tempMembershipListBean.setTitle(membershipInfo.getName());
						}						
						// Card and font colors are copied as stored, including null, unlike the
						// pack branches, which skip empty values.
						tempMembershipListBean.setCard_color1(membershipInfo.getCard_color());
						tempMembershipListBean.setFont_color1(membershipInfo.getFont_color());
						tempMembershipListBean.setType(MembershipListBean.Type.MEMBERSHIP);
						// Only owned rows (my_yn "Y") reach the edit list. Others are built and
						// then discarded.
						if(membershipInfo.getMy_yn() != null && membershipInfo.getMy_yn().equals("Y"))
							beanList.add(tempMembershipListBean);
					}
				}
		}
		catch(Exception ex)
		{
			// Any exception ends the whole loop. Rows already added stay in beanList and later
			// rows are missing.
			Log.e(logTag, "refreshMembershipList fail");
		}
		finally
		{
			membDbAdapter.close();
			multiBarcodeDbAdapter.close();
			cpnDbAdapter.close();
		}
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		// cancel(true) stops the load task when the view is destroyed, and clearing the field
		// keeps the delete callbacks from restarting it.
		if(listTask != null) {
			listTask.cancel(true);
			listTask = null;
		}
		
	}
	
	/** 확인 버튼 클릭 시 새롭게 정렬된 멤버쉽,팩 리스트를 db에 업데이트*/
	public void sortList()
	{
		MembDbAdapter membAdapter = new MembDbAdapter(getActivity());
		membAdapter.open();
		
		MultiBarcodeDbAdapter dbMulti = new MultiBarcodeDbAdapter(getActivity());
		dbMulti.open();
		
		int size  = beanList.size();
		Log.d(logTag,"listBeanList size : " + size);
		
		for(int pos=0; pos<size; pos++)
		{
			MembershipListBean bean = (MembershipListBean) beanList.get(pos);
			String membId = bean.getId();
			int seq = pos +1;
			
			if(bean.getType() != null && bean.getType().equals(MembershipListBean.Type.MEMBERSHIP))
			{
				Log.d(logTag,"MEMBERSHIP membId : " + membId);
				try
				{
					membAdapter.sortMainMemb(membId, seq);
				}
				catch(Exception ex)
				{
					Log.e(logTag,"" + ex.getMessage(),ex);
				}
			}
			else
			{
				Log.d(logTag,"PACK membId : " + membId);
				try
				{
					dbMulti.sortMainMultiBarcode(membId, seq);
				}
				catch(Exception ex)
				{
					Log.e(logTag,"" + ex.getMessage(),ex);
				}
			}
		}
		membAdapter.close();
		dbMulti.close();
	}
	
	/** 팩 삭제 */
	public void loadApiMultiBarDel(String multiId)
	{
		Log.d(logTag, "loadApiMultiBarDel id : " + multiId);
		
		pendingMultiId = multiId;
		
		MultiBarDelHandler resultHandler = new MultiBarDelHandler(this, ApiMultiBarDelBean.class);
		
		MocaVolleyManager apiMgr = new MocaVolleyManager(getActivity(), new Handler(resultHandler));
		
		DialogUtil.openProgress(getActivity());
		
		try
		{
			apiMgr
			.setApiUri("/wallets/multi_bar_del.php")
			.appendParam("multi_id", multiId)
			.read();
		}
		catch(Exception ex)
		{
			Log.e(logTag, "loadApiMultiBarDel fail");
			
			DialogUtil.closeProgress();
		}
	}
	
	/** 팩 삭제 콜백 */
	public void callbackApiMultiBarDel(final ApiMultiBarDelBean apiMultiBarDelBean)
	{
		DialogUtil.closeProgress();
		
		Log.d(logTag, "callbackApiMultiBarDel");
		
		if(apiMultiBarDelBean != null && apiMultiBarDelBean.getRetcode() != null && apiMultiBarDelBean.getRetcode().length() > 0)
			Log.d(logTag, "getRetcode : " + apiMultiBarDelBean.getRetcode());
		
		// apiMultiBarDelBean is dereferenced here without the null check used in the log line
		// above.
		if(apiMultiBarDelBean.getRetcode() != null && apiMultiBarDelBean.getRetcode().equals("OK"))
		{
			MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
			multiBarcodeDbAdapter.open();
			
			// 작은따옴표를 이스케이프하여 SQL 문자열 리터럴을 보호
			String query = "UPDATE TbMultiBarcode "
							+ "SET    my_yn = 'N'"
							+ " WHERE multi_id = '" + String.valueOf(pendingMultiId).replace("'", "''") + "'";
			
			multiBarcodeDbAdapter.execSQL(query);
			multiBarcodeDbAdapter.close();
			
			BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
			bookmarkManager.removeMembBookmark(pendingMultiId);
			
			editedFlag = true;
			updateButtonState(editedFlag);
		}
		else
		{
			if(apiMultiBarDelBean.getRetmsg() != null)
			{	
				MocaDialog dialog = new MocaDialog(getActivity());
				dialog.setTitle(getActivity().getString(R.string.common_information));
				dialog.setMessage(apiMultiBarDelBean.getRetmsg());
				dialog.setActionButton(getActivity().getString(R.string.dialog_button_ok));
				dialog.show();
			}
		}
	
		// Sends the head of the queue and then removes it, one pack per response. For example,
		// [P1, P2] sends P1 and leaves [P2], and the next response sends P2 and leaves an empty
		// list. This comes after the local update because loadApiMultiBarDel overwrites
		// pendingMultiId.
		if(packIdList.size() > 0)
		{
			Log.d(logTag, "packId.get(0) : " + packIdList.get(0));
			loadApiMultiBarDel(packIdList.get(0));
			packIdList.remove(0);
		}
		// The list reloads only if a load task already exists, and it starts a new task because an
		// AsyncTask cannot be executed twice.
		if (listTask != null) 
		{
			listTask.cancel(true);
			listTask = new MembershipEditLoadTask(this, null);
			listTask.execute();
		}
	}
	
	/** 팩 삭제 에러 핸들링 */
	public void errorApiMultiBarDel()
	{
		Log.d(logTag, "errorApiMultiBarReg()");
		
		DialogUtil.closeProgress();
		
		DialogUtil.alert(getActivity(), R.string.err_api_default);
	}
	
	
	/**********************************/
	/****** 멤버쉽 삭제 부분 ************/
	/**********************************/
	private String pendingMembId;

	/**
	 * Static entry point that lets outside helper classes start the private membership delete.
	 */
	public static void requestDeleteMembStatic(MocaMembershipEditFragment classObj, String memberId){
		classObj.requestDeleteMemb(memberId);
	}
	
	/**
	 * Stores the id for the callback and sends it to the membership delete endpoint. The result
	 * reaches callBackApiDeleteMy or errorApiDeleteMy through DeleteHandler. If sending throws,
	 * the exception is only logged.
	 */
	private void requestDeleteMemb(String memberId) {
		DialogUtil.openProgress(getActivity());
		
		DeleteHandler deleteResultHandler = new DeleteHandler(this, ApiResultBean.class);
		MocaVolleyManager apiMgr = new MocaVolleyManager(getActivity(), new Handler(deleteResultHandler));
		
		pendingMembId = memberId;
		
		try {
			apiMgr
				.setApiUri("/wallets/mlist_del.php")
				.clearParams()
				.appendParam("memb_id", memberId)
				.readEnCustId();
		} catch (Exception ex) {
			Log.e(logTag, "" + ex.getMessage(), ex);
		}
	}
	
	/**
	 * Removes the membership locally and sets its seq to -1. Bookmark removal and the widget
	 * broadcast run after the finally block, so they happen even when the database step throws.
	 */
	protected void deleteMyMemb(String membId) {
		
		MembDbAdapter dbAdapter = new MembDbAdapter(getActivity());
		
		try {
			dbAdapter.open();
			dbAdapter.delMyMemb(membId);
			dbAdapter.updateMyMemb("seq","-1" , membId);
			editedFlag = true;
			updateButtonState(editedFlag);
			
		} catch(Exception ex){
			Log.e(logTag, "" + ex.getMessage(),ex);
		} finally {
			dbAdapter.close();
		}
		
		BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());		
		if(bookmarkManager.isMembBookmark(membId)) {
			bookmarkManager.removeMembBookmark(membId);
		}
		
		Intent intent = new Intent(constants.WIDGET_UPDATE_ACTION);
		// Only receivers holding the named permission receive this widget update broadcast.
		getActivity().sendBroadcast(intent, "com.kt.android.showtouch.MOCA_BROADCAST");
	}
	
	/** 콜백함수 : 멤버쉽 삭제 */
	public void callBackApiDeleteMy(ApiResultBean apiResultBean){
		DialogUtil.closeProgress();
		
		if(apiResultBean != null && apiResultBean.getRetcode() != null && "OK".equals(apiResultBean.getRetcode())) {
			Log.d(logTag, "retCode : " + apiResultBean.getRetcode());
			deleteMyMemb(pendingMembId);
			Log.d(logTag, "callBackApiDeleteMy packId size : " + packIdList.size());
			if(packIdList.size() > 0)
			{
				Log.d(logTag, "packId.get(0) : " + packIdList.get(0));
				loadApiMultiBarDel(packIdList.get(0));
				packIdList.remove(0);
			}
			int deleteSize = deleteIdList.size();
			
			MultiBarcodeDbAdapter dbMulti = new MultiBarcodeDbAdapter(getActivity());
			dbMulti.open();

			for(int pos = 0; pos < deleteSize; pos++){
				dbMulti.deleteMultiBarcode(deleteIdList.get(pos));
			}
			
			dbMulti.close();
			
			if (listTask != null) {
				listTask.cancel(true);
				listTask = new MembershipEditLoadTask(this, null);
				listTask.execute();
			}
			
			editedFlag = true;
			updateButtonState(editedFlag);
			
		} else {
			
			Handler deleteMembHandler = new Handler(new AlertHandler(this));
			new MocaDialog(getActivity())
			.setMessage(apiResultBean.getRetmsg())
			.setActionButton(R.string.dialog_button_ok, deleteMembHandler).show();
		}
	}
	
	/**
	 * On a network failure the dialog is closed and a fixed error message is shown. No local data
	 * is changed.
	 */
	public void errorApiDeleteMy(){
		DialogUtil.closeProgress();
		new MocaDialog(getActivity())
		.setMessage(R.string.err_api_my_msb)
		.setActionButton(R.string.dialog_button_ok).show();
	}
	
	public static void setPackIdList(MocaMembershipEditFragment classObj,ArrayList packIdList){
		classObj.packIdList = packIdList;
	}
	
	public static ArrayList getPackIdList(MocaMembershipEditFragment classObj){
		return classObj.packIdList;
	}
	
	public static void setDeleteIdList(MocaMembershipEditFragment classObj,ArrayList deleteIdList){
		classObj.deleteIdList = deleteIdList;
	}
	
	public static ArrayList getDeleteIdList(MocaMembershipEditFragment classObj){
		return classObj.deleteIdList;
	}
	
	/**
	 * Handler created with the fragment when it is constructed, and handed to helper classes
	 * through getHandler.
	 */
	private Handler handler = new MembershipEditDeleteHandler(this);
	
	public static Handler getHandler(MocaMembershipEditFragment classObj){
		return classObj.handler;
	}
	
	/**
	 * Deletes a user-registered membership by its local seq rather than its id. For example, seq 7
	 * gives a DELETE to WAPP_HOST_HTTP_NEW plus /nw_moca/etcmemb/userid/<encoded customer
	 * id>/seq/7 with no body. It needs context and mRequestQueue, which are only set in
	 * setupLayout, and it expects a local record to exist for membId.
	 */
	public void DeleteOtherMemb(String membId){
		Response.Listener<JSONObject> listener01;
		Response.ErrorListener errorListener01;
		
		MembDbAdapter dbAdapter = new MembDbAdapter(context);
		dbAdapter.open();		
		MembListBean bean = dbAdapter.getMembershipInfo(membId);
		dbAdapter.close();
		int seq = bean.getSeq();
		Log.d(logTag, "del seq:" + seq);
		listener01 = new OtherMembDeleteListener(this);
		errorListener01 = new OtherMembDeleteErrorListener(this);
		String param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/etcmemb/userid/"+ Func.getEnCustId(context) +"/seq/"+seq;
		Log.d(logTag, "DeleteOtherMemb param2:" + param2);
		JsonObjectRequest childRequest = new JsonObjectRequest(Request.Method.DELETE, param2, (JSONObject) null, listener01, errorListener01);

		mRequestQueue.add(childRequest);
	}
	
	@Override
	public void onClick(View view) {
		sortList();
		getActivity().finish();
		
		if(MocaMainMembershipFragment.newInstance() != null)
			MocaMainMembershipFragment.newInstance().refresh();
	}
	
	/**
	 * Static entry point that lets outside helper classes enable or disable the confirm button.
	 */
	public static void setButtonEnabled(MocaMembershipEditFragment fragment,boolean enabled){
		fragment.updateButtonState(enabled);
	}
	
	/**
	 * Switches the background between blue and gray along with the enabled state. confirmButton
	 * must already be set by setupListeners.
	 */
	private void updateButtonState(boolean enabled) {
		if(enabled){
			confirmButton.setBackgroundResource(R.drawable.btn_main_blue);
		}else{
			confirmButton.setBackgroundResource(R.drawable.btn_main_gray);
		}
		confirmButton.setEnabled(enabled);
	}
	
	/**
	 * If nothing was edited, the activity finishes at once. Otherwise a yes/no dialog is shown,
	 * with yes going to a Handler wrapping MembershipEditSortCallback and no going to one wrapping
	 * MembershipEditFinishCallback.
	 */
	public void showDialog() {
		Log.d(logTag, "[myshop]mIsEditList  = " + editedFlag);
		if(editedFlag){
			Handler confirmHandler = new Handler(new MembershipEditSortCallback(this));
			Handler finhandle = new Handler(new MembershipEditFinishCallback(this));
			DialogUtil.confirmWithButton(getActivity(), R.string.myshop_edit_alert,
					R.string.common_yes, R.string.common_no, confirmHandler, finhandle);
		} else {
			getActivity().finish();
		
		}
	}
}
