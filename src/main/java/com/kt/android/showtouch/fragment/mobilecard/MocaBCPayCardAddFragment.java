/*
 * Lets the user browse membership entries from the local membership database and open, add or
 * authenticate them. onCreate reads the launch flags and the first membership list. onCreateView
 * wires the tabs and list and may start the app-lock password screen. onResume reloads the list
 * for the current mode through refreshData: modes 1 and 3 read membList, mode 4 reads the
 * user-added list, and each reload rebuilds displayItems and a fresh adapter. Row taps and the add
 * button launch MocaActivity with a FLAG extra, and authentication needs storeMembInfoFrom before
 * callbackAuthMembership reads name and membId.
 */
package com.kt.android.showtouch.fragment.mobilecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.api.bean.MembershipBarcodeBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.NewMembershipAuthHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.db.bean.UseAddMembBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddWholeFragment;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMobileCardAddListAdapter;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MocaBCPayCardAddCallback;

public class MocaBCPayCardAddFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Shared instance returned by both newInstance overloads; it stays until resetInstance clears
	 * it, so later calls reuse the same fragment and its fields. loadAuthMembership also hands it
	 * to the response handler.
	 */
	public static MocaBCPayCardAddFragment fragment;
	private LayoutInflater inflater;
	private View view;
	private DragSortListView dragListView;
	private LinearLayout myMembLayout;
	private RelativeLayout userMembLayout;
	private Button modeOneButton, modeThreeButton, modeFourButton;
	private RelativeLayout panelOne, panelThree, panelFour;
	private LinearLayout addButtonLayout;
	private Context context;
	private MocaMobileCardAddListAdapter listAdapter;
	private MembDbAdapter dbAdapter;
	private ArrayList<MembListBean> membList;
	private ArrayList<UseAddMembBean> userMembList;
	private ArrayList<Object> displayItems;
	private MocaConstants constants;
	/**
	 * Current tab: 1, 3 or 4, or 99 after displayChangeButtonColor(99). It is 0 before the first
	 * onResume, which turns it into 1.
	 */
	private int mode;
	
	private boolean widget;
	private boolean speedCode;
	
	GlobalApps globalApps;
	public static Activity mActivity;
	
	private MocaMticUtil mticUtil;
	
	final String tag = "MocaMembershipAddWholeFragment";
	/**
	 * Both flags are false, so buildController turns off click-to-remove and sorting.
	 */
	private boolean removeEnabled = false;
	private boolean sortEnabled = false;
	private boolean pendingFlag = false;
	/**
	 * True while the list shows user-added entries; onItemClick then reads the tapped row from
	 * displayItems instead of membList.
	 */
	private boolean userListMode = false;
	
	/**
	 * Replaces the arguments of the shared instance on every call; checkAppLock later reads TYPE
	 * from them.
	 */
	public static MocaBCPayCardAddFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaBCPayCardAddFragment();
		}		
		
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	public static MocaBCPayCardAddFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaBCPayCardAddFragment();
		}
		
		return fragment;
	}

	/**
	 * After this, the next newInstance call builds a new fragment with empty state.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}
	

	public MocaBCPayCardAddFragment(){
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context and the static mActivity both point to the hosting activity; onItemClick later
		// casts context back to Activity.
		context = getActivity();
		mActivity = getActivity();
		
		globalApps = (GlobalApps)(context.getApplicationContext());
		constants = MocaConstants.getInstance(context);
		mticUtil = MocaMticUtil.getInstance(context);

		// SPEED_CODE and WIDGET default to false; when either is true, tapping an entry the user
		// already holds does nothing in onItemClick.
		Intent intent=mActivity.getIntent();
		speedCode = intent.getBooleanExtra("SPEED_CODE", false);
		widget = intent.getBooleanExtra("WIDGET", false);

		Log.d(tag, "isSpeedCode : "+ speedCode);
		
		dbAdapter = new MembDbAdapter(context);
		// The adapter is opened only for this read. getData(1) is called before the no-arg
		// getData() that returns the list, the same pair refreshData uses with the chosen mode.
		dbAdapter.open();
		dbAdapter.getData(1);
		membList = dbAdapter.getData();
		dbAdapter.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		this.inflater = inflater;
		view = this.inflater.inflate(R.layout.fragment_bc_pay_card_add, container, false);
		attachEvent(view);
		
		// Runs after attachEvent, so the list is already built when the password screen may be
		// started.
		checkAppLock();

		return view;
	}
	
	/**
	 * Panel one starts visible and the others invisible, which matches mode 1. displayItems is
	 * created before displayMembList fills it from the membList loaded in onCreate.
	 */
	public void attachEvent(View view) {
		myMembLayout = (LinearLayout)view.findViewById(R.id.fragment_membership_add_whole_my_lv);
		userMembLayout = (RelativeLayout)view.findViewById(R.id.fragment_membership_add_whole_user_rr);
		
		panelOne = (RelativeLayout)view.findViewById(R.id.fragment_membership_add_whole_panel_one_rl);
		panelThree = (RelativeLayout)view.findViewById(R.id.fragment_membership_add_whole_panel_three_rl);
		panelFour = (RelativeLayout)view.findViewById(R.id.fragment_membership_add_whole_panel_four_rl);
		
		panelOne.setVisibility(View.VISIBLE);
		panelThree.setVisibility(View.INVISIBLE);
		panelFour.setVisibility(View.INVISIBLE);
		
		modeOneButton = (Button)view.findViewById(R.id.fragment_membership_add_whole_mode_one_btn);
		modeThreeButton = (Button)view.findViewById(R.id.fragment_membership_add_whole_mode_three_btn);
		modeFourButton = (Button)view.findViewById(R.id.fragment_membership_add_whole_mode_four_btn);
		
		modeOneButton.setOnClickListener(this);
		modeThreeButton.setOnClickListener(this);
		modeFourButton.setOnClickListener(this);
		
		addButtonLayout = (LinearLayout)view.findViewById(R.id.fragment_membership_add_whole_add_btn_ll);
		addButtonLayout.setOnClickListener(this);
		
		dragListView = (DragSortListView)view.findViewById(R.id.fragment_membership_add_whole_lv);
		dragListView.setOnItemClickListener(this);
		
		buildController(dragListView);
        dragListView.setDragEnabled(false);
        
        displayItems = new ArrayList<Object>();
        
        displayMembList();	
	}
	
	/**
	 * The controller's delete view is drag_item_iv_delete, and remove and sort follow the two
	 * flags; dragging itself is turned off after this call.
	 */
	public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(R.id.drag_item_iv_delete);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        return controller;
    }
	/**
	 * Rebuilds displayItems from membList and attaches a new adapter. A null or empty membList
	 * gives an empty list.
	 */
	public void displayMembList() {
		Log.d(tag, "displayMembList");
		
		if (displayItems != null) {
			displayItems.clear();
		} else {
			displayItems = new ArrayList<Object>();
		}
		
		if (membList != null && membList.size() > 0) {
			for (int i = 0; i < membList.size(); i++) {
				MembListBean bean = membList.get(i);
				BasicListAdapterBean item = new BasicListAdapterBean();
				
				// my_yn, user_yn, recomm_yn and maindis_yn must be non-null, since equals is
				// called on them. my_yn "Y" gives CHECK, otherwise user_yn "Y" gives NONE, and any
				// other entry gives DOWNLOAD.
				if (bean.getMy_yn().equals("Y")) {
					item.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
				} else if (bean.getUser_yn().equals("Y")) {
					item.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
				} else {
					item.setAccessoryType(BasicListAdapterBean.AccessoryType.DOWNLOAD);
				}
				
				if (!bean.getUser_yn().equals("Y")) {
					// popu_seq 0 to 2 becomes rank 1 to 3, so popu_seq 2 gives rank 3. A value of
					// 3 or more, a negative value or a user-added entry gives no rank.
					if (bean.getPopu_seq() >= 0 && bean.getPopu_seq() < 3) {
						item.setRank(bean.getPopu_seq() + 1);
					}
				}
				
				item.setImgHost(bean.getM_host());
				item.setImgUrl(bean.getM_url());
				item.setTitle(bean.getName());
				item.setDesc2(bean.getInfo());
				item.setType(BasicListAdapterBean.Type.MEMBERSHIP);
				item.setMode(BasicListAdapterBean.Mode.NORMAL);
				item.setId(bean.getMemb_id());
				
				if (bean.getRecomm_yn().equals("Y")) {
					item.setIconRecommend(BasicListAdapterBean.IconRecommend.YES);
				}
				
				// Only entries with maindis_yn "Y" are shown, so a list position can differ from
				// the position in membList; onItemClick maps it back.
				if (bean.getMaindis_yn().equals("Y")) {
					displayItems.add(item);
				}
			}
		}
		
		// A new adapter is built on each call. Its accessory taps arrive through a Handler that
		// wraps a callback holding this fragment.
		MocaBCPayCardAddCallback callBack = new MocaBCPayCardAddCallback(this);		
		listAdapter = new MocaMobileCardAddListAdapter(getActivity(), displayItems);		
		dragListView.setAdapter(listAdapter);
		listAdapter.setAccessoryHandler(new Handler(callBack));
		listAdapter.updateList(displayItems);
		listAdapter.notifyDataSetChanged();
		
		Log.d(tag, "list size : " + dragListView.getCount());
	}
	
	public void displayUserMembList() {
		Log.d(tag, "displayUserMembList");
		
		if (displayItems != null) {
			displayItems.clear();
		} else {
			displayItems = new ArrayList<Object>();
		}
		
		// An empty or null user list still rebuilds the adapter, so no rows are shown. Unlike
		// displayMembList, no accessory handler is attached here.
		if (userMembList != null && userMembList.size() != 0) {
			for (int i = 0; i < userMembList.size(); i++) {
				UseAddMembBean bean = userMembList.get(i);
				BasicListAdapterBean item = new BasicListAdapterBean();
				
				item.setImgHost(bean.getM_host());
				item.setImgUrl(bean.getM_url());
				item.setTitle(bean.getName());
				item.setDesc2(bean.getMemo());
				item.setId(bean.getMemb_id());
				item.setUserYn("Y");
				item.setType(BasicListAdapterBean.Type.MEMBERSHIP);
				item.setMode(BasicListAdapterBean.Mode.NORMAL);
				
				displayItems.add(item);
			}
		}
			
			listAdapter = new MocaMobileCardAddListAdapter(getActivity(), displayItems);			
			dragListView.setAdapter(listAdapter);
			listAdapter.updateList(displayItems);
			listAdapter.notifyDataSetChanged();
			
			Log.d(tag, "list size : " + dragListView.getCount());
	}
	
	/**
	 * Switches tab state. States 1, 3 and 4 set mode, userListMode, the visible panel and which
	 * button gets the selected style. State 88 sets mode 4 with user-list mode and loads the user
	 * list without touching the panels. State 99 sets mode 99 and clears user-list mode, and
	 * refreshData makes no change for 99.
	 */
	public void displayChangeButtonColor(int state) {
		switch (state) {
			case 1:
				userListMode = false;
				mode = 1;
				panelOne.setVisibility(View.VISIBLE);
				panelThree.setVisibility(View.INVISIBLE);
				panelFour.setVisibility(View.INVISIBLE);
				modeOneButton.setTextAppearance(context, R.style.moca_subtab_select);
				modeThreeButton.setTextAppearance(context, R.style.moca_subtab_none);
				modeFourButton.setTextAppearance(context, R.style.moca_subtab_none);
				break;
			case 3:
				Func.openSam("S03", getActivity());
				Func.closeSam("S03", getActivity());
				mode = 3;
				userListMode = false;
				panelOne.setVisibility(View.INVISIBLE);
				panelThree.setVisibility(View.VISIBLE);
				panelFour.setVisibility(View.INVISIBLE);
				modeOneButton.setTextAppearance(context, R.style.moca_subtab_none);
				modeThreeButton.setTextAppearance(context, R.style.moca_subtab_select);
				modeFourButton.setTextAppearance(context, R.style.moca_subtab_none);
				break;
			case 4:
				mode = 4;
				userListMode = true;
				panelOne.setVisibility(View.INVISIBLE);
				panelThree.setVisibility(View.INVISIBLE);
				panelFour.setVisibility(View.VISIBLE);
				modeOneButton.setTextAppearance(context, R.style.moca_subtab_none);
				modeThreeButton.setTextAppearance(context, R.style.moca_subtab_none);
				modeFourButton.setTextAppearance(context, R.style.moca_subtab_select);
				break;
			case 88:
				mode = 4;
				userListMode = true;
				refreshData(mode);
				break;
			case 99:
				mode = 99;
				userListMode = false;
				refreshData(mode);
				break;
			default :
				break;
		}
	}
	
	/**
	 * Modes 1 and 3 replace membList from dbAdapter and redraw with displayMembList. Mode 4
	 * replaces userMembList with getUserMemb and redraws with displayUserMembList. Any other value
	 * leaves data and list unchanged. The old list is cleared before its reference is dropped.
	 */
	public void refreshData(int mode) {
		Log.d(tag, "refreshData index : " + mode);
		switch (mode) {
			case 1:
				if (membList != null) {
					membList.clear();
					membList = null;
				}
				dbAdapter.getData(mode);
				membList = dbAdapter.getData();
				displayMembList();
				break;
			case 3:
				if (membList != null) {
					membList.clear();
					membList = null;
				}
				dbAdapter.getData(mode);
				membList = dbAdapter.getData();
				displayMembList();
				break;
			case 4:
				if (userMembList != null) {
					userMembList.clear();
					userMembList = null;
				}
				userMembList = dbAdapter.getUserMemb();
				displayUserMembList();
				break;
			default :
				break;
			}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		
		// The my-membership button first passes state 99 and then tab 1, and shows the my layout.
		// The user-membership button passes state 88, which already loads the user list, and shows
		// the user layout. The mode buttons switch tabs, and only tab 4 shows the user layout.
		switch(id) {
			case R.id.bc_pay_card_add_my_memb_btn:
				displayChangeButtonColor(99);
				displayChangeButtonColor(1);
				myMembLayout.setVisibility(View.VISIBLE);
				userMembLayout.setVisibility(View.GONE);
				mode = 1;
				refreshData(1);
				break;
			case R.id.bc_pay_card_add_user_memb_btn:
				displayChangeButtonColor(88);
				myMembLayout.setVisibility(View.GONE);
				userMembLayout.setVisibility(View.VISIBLE);
				mode = 4;
				refreshData(4);
				break;
			case R.id.fragment_membership_add_whole_mode_one_btn:
				displayChangeButtonColor(1);
				mode = 1;
				refreshData(1);
				userMembLayout.setVisibility(View.GONE);
				break;
			case R.id.fragment_membership_add_whole_mode_three_btn:
				displayChangeButtonColor(3);
				mode = 3;
				refreshData(3);
				userMembLayout.setVisibility(View.GONE);
				break;
			case R.id.fragment_membership_add_whole_mode_four_btn:
				displayChangeButtonColor(4);
				mode = 4;
				refreshData(4);
				userMembLayout.setVisibility(View.VISIBLE);
				break;
				
			// The add row opens MocaActivity with FLAG 32 and no other extras.
			case R.id.fragment_membership_add_whole_add_btn_ll:
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 32);
				startActivity(intent);
				break;
			default:
				break;
		}
	
	}
	
	/**
	 * Starts the password screen with request code 400 only when the arguments carry TYPE
	 * "WIDGET", the stored app-lock setting is "Y" and no MocaMticPasswordFragment instance
	 * exists. Any exception is logged and the view still opens.
	 */
	private void checkAppLock() {
		try {
			Bundle parameters = getArguments();
			if(parameters != null) {
				String checker = parameters.getString("TYPE");
				if(checker != null && checker.equals("WIDGET")) {
					SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(context);
					if(settingsBean != null && 
							settingsBean.getAppLockYn() != null && settingsBean.getAppLockYn().equals("Y")) {
						Log.d(tag, "Success getting set infomation!!");
						
						Log.d(tag, "start lock activity!!");
						if(MocaMticPasswordFragment.fragment == null) {
							mticUtil.startPasswordActivity(getActivity(), context, 400, tag);
						}
					}
				}
			}else {
				Log.d(tag, "[loadArguments] Bundle is NULL");
			}
			
		} catch(Exception e) {
			Log.e(tag, "[loadArguments] Exception " + e);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d(tag, "onResume");
		
		// The first resume after creation finds mode 0 and uses tab 1. Later resumes restore the
		// last tab, so returning from a screen opened under tab 4 reloads the user list. Mode 99
		// matches no case, and the list is left as it was.
		mode = mode == 0 ? 1 : mode;
		
		switch(mode) {
			case 1:
				displayChangeButtonColor(1);
				refreshData(1);
				userMembLayout.setVisibility(View.GONE);
				break;
			case 3:
				displayChangeButtonColor(3);
				refreshData(3);
				userMembLayout.setVisibility(View.GONE);
				break;
			case 4:
				displayChangeButtonColor(4);
				refreshData(4);
				userMembLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
			
		// listAdapter exists here because onCreateView already ran displayMembList. Image loading
		// resumes here and pauses in onPause.
		listAdapter.onResumeImageLoader();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d(tag, "onPause");
		
		listAdapter.onPauseImageLoader();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent;
		// In user-list mode the tapped row is read straight from displayItems and opened with FLAG
		// 33, its id and its title.
		if (userListMode) {
			BasicListAdapterBean bean = (BasicListAdapterBean) displayItems.get(index);
			intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 33);
			
			intent.putExtra("ID", bean.getId());
			intent.putExtra("TITLE", bean.getTitle());
			
			startActivity(intent);
		} else {
			if (membList != null && membList.size() != 0) {
				// toMembIndex gets the whole membList and the list position, and its result is
				// used as the index into membList, since displayMembList skips rows whose
				// maindis_yn is not "Y".
				index = MocaMembershipAddWholeFragment.toMembIndex(membList, index);
				// Entries with a non-empty my_yn that are not user-added branch on my_yn: "N"
				// opens the pre-add detail page, and any other value opens FLAG 30. That FLAG 30
				// branch first stores getBCKOCK's result in GlobalApps.bccock and is skipped for
				// speed-code or widget launches. All other entries open the pre-add page.
				if (membList.get(index).getMy_yn() != null && !membList.get(index).getMy_yn().equals("") && !membList.get(index).getUser_yn().equals("Y")) {
					if (membList.get(index).getMy_yn().equals("N")) {
						mActivity = (Activity)context;
						intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 18);
						
						// The URL is built from the membership id, the screen width and the
						// AES-encrypted customer id, and the same URL is logged and passed with
						// FLAG 18.
						Log.d(tag, "url:"+MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membList.get(index).getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
						intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membList.get(index).getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
						intent.putExtra("ID", membList.get(index).getMemb_id());
						intent.putExtra("TITLE", membList.get(index).getName());
						
						startActivity(intent);
					} else {
						if(!speedCode && !widget) {
							intent = new Intent(context, MocaActivity.class);
							GlobalApps.bccock = getBCKOCK();//BCKOCK 정보 가져온다
							
							intent.putExtra("FLAG", 30);
							intent.putExtra("ID", membList.get(index).getMemb_id());
							intent.putExtra("TITLE", membList.get(index).getName());
							startActivity(intent);
						}
					}
				} else {
					mActivity = (Activity)context;
					intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", 18);
					
					intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membList.get(index).getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
					intent.putExtra("ID", membList.get(index).getMemb_id());
					intent.putExtra("TITLE", membList.get(index).getName());
					startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Returns the first non-null synced membership whose memb_id is "bckock". It returns null when
	 * there is no sync data, checkMyMember is false or no entry matches.
	 */
	public SyncMyMembBean getBCKOCK() {
		if (GlobalApps.sync_bean == null || GlobalApps.sync_bean.checkMyMember() == false) {
			return null;
		}
		
		for(SyncMyMembBean m : GlobalApps.sync_bean.getMy_member()) {
			if (m == null)
				continue;
			
			if (m.getMemb_id().equals("bckock")) {
				return m;
			}				
		}
		
		return null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(tag, "resultCode code : " + resultCode);
		
	}

	
	private String name;
	private String membId;

	/**
	 * Static entry points let outside code call the private methods on a given fragment.
	 */
	public static void loadAuthMembershipFrom(MocaBCPayCardAddFragment activity, String name, String membId) {
		activity.loadAuthMembership(name, membId);
	}
	
	/**
	 * Sends a NewLoading.php request with the encrypted customer id, membership id and name.
	 * NewMembershipAuthHandler, bound to the shared instance, parses the response as
	 * MembershipBarcodeBean and delivers it through the Handler. A failure while sending is only
	 * logged.
	 */
	private void loadAuthMembership(String name, String membId) {
		
		NewMembershipAuthHandler handler2 = new NewMembershipAuthHandler(fragment, MembershipBarcodeBean.class);
		MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler2));	
		try {
			manager.setApiUri("/wallets/NewLoading.php")
				.clearParams()
				.appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID))
				.appendParam("memb_id", membId)
				.appendParam("name", name)
				.read();
		} catch (Exception e) {
			Log.e(tag, "loadAuthMembership fail");
		}
		
	}

	public static void storeMembInfoFrom(MocaBCPayCardAddFragment activity, String name, String membId) {
		activity.storeMembInfo(name, membId);
	}
	
	/**
	 * Keeps name and id for callbackAuthMembership, which reads them from these fields. If this
	 * has not run before the response arrives, the launched screen gets null ID and TITLE extras.
	 */
	private void storeMembInfo(String name, String membId) {
		this.name = name;
		this.membId = membId;
	}
	
	private String getName2() {
		return name;
	}
	
	private String getMembId() {
		return membId;
	}
	
	/**
	 * On retcode "OK" it opens FLAG 18 with the response URL, the stored id and name, and TYPE
	 * "MEMB". Otherwise it shows retmsg as a toast when present, and a null response does nothing.
	 * retcode must be non-null whenever barcode is non-null.
	 */
	public void callbackAuthMembership(MembershipBarcodeBean barcode) {
		Log.d(tag, "callbackAuthMembership getMembId" +getMembId());
		Log.d(tag, "callbackAuthMembership getName" +getName2());
		Intent intent;
		if (barcode != null && barcode.getRetcode().equals("OK")) {
			intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 18);
			intent.putExtra("ID", getMembId());
			intent.putExtra("URL", barcode.getUrl());
			intent.putExtra("TITLE", getName2());
			intent.putExtra("TYPE", "MEMB");
			
			startActivity(intent);
		} else {
			if (barcode != null && barcode.getRetmsg() != null) {
				Toast.makeText(getActivity(), barcode.getRetmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
