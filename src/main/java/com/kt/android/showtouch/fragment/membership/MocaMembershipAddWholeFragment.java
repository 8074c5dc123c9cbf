/*
 * Shows a list of memberships in a drag-sort list view, with two top tabs and three sub-tabs, and
 * opens MocaActivity with a different FLAG extra depending on which row is tapped. onCreate loads
 * the first membership list from the local database. refreshData reloads the list for the current
 * tab, and displayMembList or displayUserMembList turn the rows into adapter beans. The fields
 * currentTab and userMode are shared by the tab, resume and click handlers; they decide which list
 * is loaded and which click path runs. For authentication, setMembInfoOf must store a name and id
 * before loadAuthMembershipOf sends the request, because callbackAuthMembership reads those stored
 * values when the handler delivers the response.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.IconRecommend;
import com.kt.android.showtouch.api.bean.MembershipBarcodeBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.NewMembershipAuthHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.db.bean.UseAddMembBean;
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

import unnamed.WholeAccessoryCallback;

public class MocaMembershipAddWholeFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	GlobalApps app;
	private View rootView;
	/**
	 * Single shared instance handed out by both newInstance methods; resetInstance clears it so
	 * the next call builds a fresh fragment.
	 */
	public static MocaMembershipAddWholeFragment fragment;
	private LayoutInflater inflater;
	private MocaMticUtil mticUtil;

	private Context context;
	private MocaConstants constants;
	/**
	 * Static handle to the hosting activity, set in onCreate and set again to the context before
	 * some detail screens are opened.
	 */
	public static Activity mActivity;

	/**
	 * Holds 1, 3 or 4 for the sub-tab in use, or 99 for a moment while the left top tab is
	 * selected; 0 until the first tab is chosen, which onResume treats as 1.
	 */
	private int currentTab;
	private RelativeLayout tabPanelFirst;
	private RelativeLayout tabPanelThird;
	private RelativeLayout tabPanelFourth;
	private Button tabButtonFirst;
	private Button tabButtonThird;
	private Button tabButtonFourth;	
	private LinearLayout contentLayout;
	private RelativeLayout bottomLayout;
	
	private Button leftTabButton;						// left tab button (add membership)
	private Button rightTabButton;						// right tab button (user membership)
	private RelativeLayout leftTabPanel;				// left tab panel (add membership)
	private RelativeLayout rightTabPanel;				// right tab panel (user membership)

	private DragSortListView listView;

	private LinearLayout footerLayout;

	final String tag = "MocaMembershipAddWholeFragment";
	private boolean removeEnabled = false; // allow removing items by removal
											// gesture (default false)
	private boolean sortEnabled = false; // allow sorting (default false)
	private boolean flagG = false;
	/**
	 * True only while the user-membership tab (4) is active; it sends onItemClick to the path that
	 * reads displayList directly instead of membList.
	 */
	private boolean userMode = false;

	/**
	 * Rows of the tab chosen by refreshData(1) or refreshData(3); it may hold rows that are not
	 * displayed, so click positions go through toMembIndex.
	 */
	private ArrayList<MembListBean> membList;
	private ArrayList<UseAddMembBean> userMembList;
	/**
	 * The list the adapter shows; in user mode a click position is used as a direct index into it.
	 */
	private ArrayList<Object> displayList;
	private MembDbAdapter dbAdapter;
	private MocaMembershipAddWholeListAdapter listAdapter;
	
	/**
	 * Name and id stored by setMembInfo and read back in callbackAuthMembership.
	 */
	private String membName;
	private String membId;
	/**
	 * Read from the activity intent in onCreate; when either is true, tapping an owned membership
	 * opens nothing.
	 */
	private boolean speedCode;
	private boolean fromWidget;

	/**
	 * Fragment get an instance
	 * 
	 * @return MocaMembershipAddWholeFragment
	 */
	public static MocaMembershipAddWholeFragment newInstance(Bundle bundle) {
		// Reuses the existing instance when there is one, so the given bundle replaces that
		// instance's arguments rather than going to a new fragment.
		if (fragment == null) {
			fragment = new MocaMembershipAddWholeFragment();
		}
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * Returns the shared instance without touching its arguments.
	 */
	public static MocaMembershipAddWholeFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMembershipAddWholeFragment();
		}

		return fragment;
	}
	
	public static void resetInstance(){
		if(fragment != null)
			fragment = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is cached because later dialogs, intents and the database adapter all use
		// it.
		context = getActivity();
		mActivity = getActivity();
		
		app = (GlobalApps) context.getApplicationContext();
		
		constants = MocaConstants.getInstance(context);
		mticUtil = MocaMticUtil.getInstance(context);
		
		// Both extras default to false when the starting intent does not carry them.
		Intent intent = mActivity.getIntent();
		speedCode = intent.getBooleanExtra("SPEED_CODE", false);
		fromWidget = intent.getBooleanExtra("WIDGET", false);
		Log.d(tag, "isSpeedCode : " + speedCode);
		
		// Loads the first tab's list before any view exists: getData is called with the tab index
		// and then getData() returns the list, between open and close.
		dbAdapter = new MembDbAdapter(context);
		dbAdapter.open();
		dbAdapter.getData(1);
		membList = dbAdapter.getData();
		dbAdapter.close();
		
		// Opened with code R02 here and closed with the same code in onDestroy, so the two calls
		// stay paired over the fragment's life.
		Func.openSam("R02", getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Func.closeSam("R02", getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		this.inflater = inflater;
		// attachEvent has to run before loadArguments, and it fills the list straight away from
		// the membList loaded in onCreate.
		rootView = this.inflater.inflate(R.layout.frag_membership_add_list,
				container, false);
		attachEvent(rootView);
		loadArguments();
		return rootView;
	}

	/**
	 * Looks up every view, makes the first sub-tab panel the only visible one, sends all tab,
	 * footer and row clicks to this fragment, and then draws the initial list.
	 */
	public void attachEvent(View view) {
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
		 	
		tabPanelFirst = (RelativeLayout)view.findViewById(R.id.tab_panel_first);
		tabPanelThird = (RelativeLayout)view.findViewById(R.id.tab_panel_third);
		tabPanelFourth = (RelativeLayout)view.findViewById(R.id.tab_panel_fourth);
		tabPanelFirst.setVisibility(View.VISIBLE);
		tabPanelThird.setVisibility(View.INVISIBLE);
		tabPanelFourth.setVisibility(View.INVISIBLE);		
		
		tabButtonFirst = (Button)view.findViewById(R.id.tab_button_first);
		tabButtonThird = (Button)view.findViewById(R.id.tab_button_third);
		tabButtonFourth = (Button)view.findViewById(R.id.tab_button_fourth);
		
		tabButtonFirst.setOnClickListener(this);
		tabButtonThird.setOnClickListener(this);
		tabButtonFourth.setOnClickListener(this);
		
		leftTabButton = (Button) view.findViewById(R.id.left_tab_button);
		rightTabButton = (Button) view.findViewById(R.id.right_tab_button);
		
		leftTabButton.setOnClickListener(this);
		rightTabButton.setOnClickListener(this);
		
		leftTabPanel = (RelativeLayout) view.findViewById(R.id.left_tab_panel);
		rightTabPanel = (RelativeLayout) view.findViewById(R.id.right_tab_panel);

		footerLayout = (LinearLayout) view.findViewById(R.id.footer_layout);
		footerLayout.setOnClickListener(this);
		
		listView = (DragSortListView) view.findViewById(R.id.draglistview);
		
		listView.setOnItemClickListener(this);
		
		buildController(listView);
		// Dragging is turned off after the controller is built, so the rows are not reordered.
		listView.setDragEnabled(false);
		
		displayList = new ArrayList<Object>();
		displayMembList();
	}

	/**
	 * Builds a controller that knows the click-remove view id and carries the remove and sort
	 * flags; the controller is returned to the caller.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);

		return controller;
	}

	/**
	 * Rebuilds displayList from membList and puts a new adapter on the list, with a Handler around
	 * WholeAccessoryCallback so the adapter can report accessory taps back to this fragment.
	 */
	public void displayMembList() {
		Log.d(tag, "[displayMembList] Called");
		if (displayList != null) {
			displayList.clear();
		} else {
			displayList = new ArrayList<Object>();
		}

		if (membList != null && membList.size() > 0) {
			for (int i = 0; i < membList.size(); i++) {
				MembListBean bean = membList.get(i);
				BasicListAdapterBean adapterBean = new BasicListAdapterBean();
				// Order of precedence: an owned membership (my_yn "Y") gets CHECK even when
				// user_yn is also "Y", a user one gets NONE, and any other gets DOWNLOAD. The
				// flags are compared with equals, so none of them may be null.
				if (bean.getMy_yn().equals("Y")) {
					adapterBean.setAccessoryType(AccessoryType.CHECK);
				} else if (bean.getUser_yn().equals("Y")) {
					adapterBean.setAccessoryType(AccessoryType.NONE);
				} else {
					adapterBean.setAccessoryType(AccessoryType.DOWNLOAD);
				}
				// Only non-user memberships get a rank: popu_seq 0, 1 or 2 becomes rank 1, 2 or 3;
				// a popu_seq of 3 or a negative one leaves the rank unset.
				if (!bean.getUser_yn().equals("Y")) {
					if (bean.getPopu_seq() >= 0 && bean.getPopu_seq() < 3)
						adapterBean.setRank(bean.getPopu_seq() + 1);
				}
				
				adapterBean.setImgHost(bean.getM_host());
				adapterBean.setImgUrl(bean.getM_url());
				adapterBean.setTitle(bean.getName());
				adapterBean.setDesc2(bean.getInfo());
				adapterBean.setType(BasicListAdapterBean.Type.MEMBERSHIP);
				adapterBean.setMode(BasicListAdapterBean.Mode.NORMAL);
				adapterBean.setId(bean.getMemb_id());
				
				if (bean.getRecomm_yn().equals("Y"))
					adapterBean.setIconRecommend(IconRecommend.YES);
				// This condition controls only the add on the next line, so a row whose maindis_yn
				// is not "Y" is built but never shown. Display positions can therefore differ from
				// membList indexes.
				if(bean.getMaindis_yn().equals("Y"))
				displayList.add(adapterBean);
			}
		}
		
		final WholeAccessoryCallback accessCallback = 
				new WholeAccessoryCallback(this);
		
		// A new adapter is created on every call, which is why onResume and onPause reach the
		// image loader through the current listAdapter field.
		listAdapter = 
				new MocaMembershipAddWholeListAdapter(
						getActivity(), 
						displayList);
		listView.setAdapter(listAdapter);
		listAdapter.setAccessoryHandler(new Handler(accessCallback));
		listAdapter.updateList(displayList);
		listAdapter.notifyDataSetChanged();
		
		Log.d(tag, "[displayMembList] list size : " + listView.getCount());
	}

	/**
	 * Same flow as displayMembList for user-added memberships: each row is marked with userYn "Y"
	 * and shows the memo in place of the info text.
	 */
	public void displayUserMembList() {
		Log.d(tag, "[displayUserMembList] Called");
		if (displayList != null) {
			displayList.clear();
		} else {
			displayList = new ArrayList<Object>();
		}

		// A null or empty list still rebuilds the adapter, so no rows are shown. Unlike
		// displayMembList, no accessory handler is attached here.
		if (userMembList != null && userMembList.size() != 0) {
			for (int i = 0; i < userMembList.size(); i++) {
				UseAddMembBean bean = userMembList.get(i);
				BasicListAdapterBean adapterBean = new BasicListAdapterBean();
				adapterBean.setImgHost(bean.getM_host());
				adapterBean.setImgUrl(bean.getM_url());
				adapterBean.setTitle(bean.getName());
				adapterBean.setDesc2(bean.getMemo());
				adapterBean.setId(bean.getMemb_id());
				adapterBean.setUserYn("Y");
				adapterBean.setType(BasicListAdapterBean.Type.MEMBERSHIP);
				adapterBean.setMode(BasicListAdapterBean.Mode.NORMAL);
				displayList.add(adapterBean);
			}
		}

			listAdapter = new MocaMembershipAddWholeListAdapter(getActivity(), 
					displayList);

			listView.setAdapter(listAdapter);

			listAdapter.updateList(displayList);
			listAdapter.notifyDataSetChanged();

			Log.d(tag, "[displayUserMembList] list size : " + listView.getCount());
	}

	/**
	 * Changes the tab appearance for the given code and sets currentTab and userMode. Only codes
	 * 99 and 88 reload data themselves; for 1, 3 and 4 the caller must call refreshData. Any other
	 * code changes nothing.
	 */
	public void displayChangeButtonColor(int which) {

		switch (which) {
		
		// Left top tab. currentTab is set to 99, and refreshData(99) matches no case, so no list
		// is reloaded here.
		case 99:
            currentTab = 99;
            userMode = false;
            leftTabButton.
            	setBackgroundResource(R.drawable.tab_left_ic_s);
            rightTabButton.
            	setBackgroundColor(Color.parseColor("#e7e7e7"));
            leftTabButton.setTextAppearance(context, R.style.BlueB12);
            rightTabButton.setTextAppearance(context, R.style.DarkGray12);
            leftTabPanel.setVisibility(View.GONE);
            rightTabPanel.setVisibility(View.VISIBLE);
            refreshData(currentTab);
            break;
			
		// Right top tab: this switches to user mode and the user list by setting currentTab to 4
		// and reloading it.
		case 88:
			
            currentTab = 4;
            userMode = true;
            leftTabButton.
               setBackgroundColor(Color.parseColor("#e7e7e7"));
            rightTabButton.
               setBackgroundResource(R.drawable.tab_left_ic_s);
            leftTabButton.setTextAppearance(context, R.style.DarkGray12);
            rightTabButton.setTextAppearance(context, R.style.BlueB12);
            leftTabPanel.setVisibility(View.VISIBLE);
            rightTabPanel.setVisibility(View.GONE);
            refreshData(currentTab);
            break;
            
		case 1:
			userMode = false;
			currentTab = 1;
            Func.openSam("S01", getActivity());
            Func.closeSam("S01", getActivity());
			// Each sub-tab except tab 4 opens and closes its own code and then calls BackOffice
			// with a button code and the encrypted customer id as a user_id query parameter; tab 4
			// only makes the BackOffice call.
			Func.BackOffice(getActivity(), "btn002", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
            tabPanelFirst.setVisibility(View.VISIBLE);
            tabPanelThird.setVisibility(View.INVISIBLE);
            tabPanelFourth.setVisibility(View.INVISIBLE);
            tabButtonFirst.setTextAppearance(context, R.style.BlueB12);
            tabButtonThird.setTextAppearance(context, R.style.DarkGray12);
            tabButtonFourth.setTextAppearance(context, R.style.DarkGray12);
			
			break;
			
		case 3:
            Func.openSam("S03", getActivity());
            Func.closeSam("S03", getActivity());
			Func.BackOffice(getActivity(), "btn004", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			currentTab = 3;
            userMode = false;
            tabPanelFirst.setVisibility(View.INVISIBLE);
            tabPanelThird.setVisibility(View.VISIBLE);
            tabPanelFourth.setVisibility(View.INVISIBLE);
            tabButtonFirst.setTextAppearance(context, R.style.DarkGray12);
            tabButtonThird.setTextAppearance(context, R.style.BlueB12);
            tabButtonFourth.setTextAppearance(context, R.style.DarkGray12);
            
			break;
			
		case 4:
			Func.BackOffice(getActivity(), "btn003", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			currentTab = 4;
            userMode = true;
            tabPanelFirst.setVisibility(View.INVISIBLE);
            tabPanelThird.setVisibility(View.INVISIBLE);
            tabPanelFourth.setVisibility(View.VISIBLE);
            tabButtonFirst.setTextAppearance(context, R.style.DarkGray12);
            tabButtonThird.setTextAppearance(context, R.style.DarkGray12);
            tabButtonFourth.setTextAppearance(context, R.style.BlueB12);
			break;
			
		}
	}

	/**
	 * Reloads data for the given tab: 1 or 3 refill membList through getData with that index and
	 * redraw it, and 4 refills userMembList and redraws it as user rows. Any other value, such as
	 * 99, reloads nothing.
	 */
	public void refreshData(int which) {
		Log.d(tag, "[refreshData] index : " + which);
		switch (which) {
		case 1:
			if (membList != null) {
				// The old list is cleared before the field gets a new list from the database
				// adapter.
				membList.clear();
				membList = null;
			}
			dbAdapter.getData(1);
			membList = dbAdapter.getData();
			displayMembList();
			break;
		case 3:
			if (membList != null) {
				membList.clear();
				membList = null;
			}
			dbAdapter.getData(3);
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
		}
	}

	@Override
	public void onClick(View v) {
		 
		 switch(v.getId()) {
		 case R.id.left_tab_button:
			 // After this call currentTab is 99, and the next call sets it back to 1.
			 displayChangeButtonColor(99);
			 
			 // This works for switching fragment to first tab on usual.
			 // It is not directly related to "displayChangeButtonColor" method.
			 displayChangeButtonColor(1);
			 
			 contentLayout.setVisibility(View.VISIBLE);
			 bottomLayout.setVisibility(View.GONE);
			 // The tab is set and reloaded again after the styling calls, so the visible list
			 // matches tab 1 no matter what those calls changed.
			 currentTab = 1;
			 refreshData(currentTab);
			 break;
			 
		 case R.id.right_tab_button:
			 displayChangeButtonColor(88);
			 contentLayout.setVisibility(View.GONE);
			 // The bottom layout shows only with the user-membership list: it is visible for tab 4
			 // and hidden for tabs 1 and 3.
			 bottomLayout.setVisibility(View.VISIBLE);
			 currentTab = 4;
			 refreshData(currentTab);
			 break;
			 
		 case R.id.tab_button_first:
			 displayChangeButtonColor(1);
			 currentTab = 1;
			 refreshData(1);
			 bottomLayout.setVisibility(View.GONE);
			 break;
			 
		 case R.id.tab_button_third:
			 displayChangeButtonColor(3);
			 currentTab = 3;
			 refreshData(3);
			 bottomLayout.setVisibility(View.GONE);
			 break;
			 
		 case R.id.tab_button_fourth:
			 displayChangeButtonColor(4);
			 currentTab = 4;
			 refreshData(4);
			 bottomLayout.setVisibility(View.VISIBLE);
			 break;
		 case R.id.footer_layout:
			// The footer opens MocaActivity with FLAG 32 and passes no other extras.
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 32);
			startActivity(intent);
			break;
			
		 default:
			break;
		 }
	}

	/**
	 * Only a bundle whose TYPE is "WIDGET", with the app lock set to "Y" in settings, starts the
	 * password screen, using request code 400. The screen is started only when no password
	 * fragment instance exists, so a second one is not stacked on top.
	 */
	private void loadArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			String type = bundle.getString("TYPE");
			if (type != null && type.equals("WIDGET")) {
				SettingsBean bean = SettingDbAdapterUtil.getSettings(context);
				if (bean != null && bean.getAppLockYn() != null
						&& bean.getAppLockYn().equals("Y")) {
					Log.d(tag, "[loadArgument] Success getting set infomation!!");
					Log.d(tag, "[loadArgument] start lock activity!!");

					if (MocaMticPasswordFragment.fragment == null) {
						mticUtil.startPasswordActivity(getActivity(), 
								context,
								400, 
								"MocaMembershipAddWholeFragment");
					}
				}
			}
		} else {
			Log.d(tag, "[loadArguments] Bundle is NULL");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(tag, "[onResume]");
		// A currentTab still at its default of 0 is treated as tab 1. Otherwise the tab shown
		// before the pause is styled and reloaded again on each resume.
		currentTab = (currentTab == 0) ? 1 : currentTab;
		 switch(currentTab) {
		 case 1:
			 displayChangeButtonColor(1);
			 refreshData(1);
			 bottomLayout.setVisibility(View.GONE);
			 break;
		
		 case 3:
			displayChangeButtonColor(3);
			refreshData(3);
			bottomLayout.setVisibility(View.GONE);
			break;
			
		 case 4:
			displayChangeButtonColor(4);
			refreshData(4);
			bottomLayout.setVisibility(View.VISIBLE);
			break;
		 }
		// The image loader on the newest adapter is resumed here and paused in onPause, so each
		// pause matches a resume.
		listAdapter.onResumeImageLoader();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Log.d(tag, "[onPause]");
		listAdapter.onPauseImageLoader();
	}

	/**
	 * register in list view for listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Picks the screen to open from the row state. If my_yn is non-empty and user_yn is not
		// "Y", "N" opens the detail page (FLAG 18, TYPE MEMB) and any other value opens the owned
		// card (FLAG 30). Every other row opens the detail page with no TYPE extra. User mode
		// opens FLAG 33.
		Intent intent = null;
		if (!userMode) {
			if (membList == null || membList.size() == 0) {
				return;
			}
			// Converts the display position to the membList index, since hidden rows are skipped
			// in displayMembList.
			position = toMembIndex(membList, position);
			if (membList.get(position).getMy_yn() != null
					&& !membList.get(position).getMy_yn().equals("")
					&& !membList.get(position).getUser_yn().equals("Y")) {
				if (membList.get(position).getMy_yn().equals("N")) {
					mActivity = (Activity) (context);
					intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", 18);
					Log.d(tag, "[onItemClick] url:" 
							+ MocaNetworkConstants.Url
								.getUrlMembAddBeforeDetail(
									membList.get(position).getMemb_id(),
									constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
					
					intent.putExtra("URL",
							MocaNetworkConstants.Url
								.getUrlMembAddBeforeDetail(
										membList.get(position).getMemb_id(),
										constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
					intent.putExtra("ID", 
							membList.get(position)
								.getMemb_id());
					intent.putExtra("TITLE", 
							membList.get(position)
								.getName());
					intent.putExtra("TYPE", "MEMB");
					startActivity(intent);
				} else {
					// Owned memberships open nothing when the screen was started from the speed
					// code or from the widget.
					if(speedCode || fromWidget) return;
					if (currentTab == 1){
					Func.BackOffice(getActivity(),
							"btn091",
							"?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) 
							+ "&memb_id=" + membList.get(position).getMemb_id() 
							+ "&comp_type=user_reg_memb");
					}
					intent = new Intent(context, MocaActivity.class);
					// Before FLAG 30 is started, the matching sync entry, or null, is stored on
					// the application object.
					app.bccock = getBCKOCK();
					intent.putExtra("FLAG", 30);
					intent.putExtra("ID", membList.get(position)
							.getMemb_id());
					intent.putExtra("TITLE", 
							membList.get(position)
								.getName());
				
					startActivity(intent);
				}
			} else {
				mActivity = (Activity) (context);
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 18);
				intent.putExtra("URL",
						MocaNetworkConstants.Url
							.getUrlMembAddBeforeDetail(
									membList.get(position).getMemb_id(),
									constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
				intent.putExtra("ID", membList.get(position)
						.getMemb_id());
				intent.putExtra("TITLE", 
						membList.get(position)
							.getName());

				startActivity(intent);
			}
		} else {
			// userMode
			BasicListAdapterBean bean = (BasicListAdapterBean) displayList.get(position);
			intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 33);
			intent.putExtra("ID", bean.getId());
			intent.putExtra("TITLE", bean.getTitle());
			startActivity(intent);
		}
	}

	/** The index in membList of the row shown at position: only memberships with maindis_yn "Y" are shown. */
	public static int toMembIndex(ArrayList<MembListBean> membList, int position) {
		// Counts only rows whose maindis_yn is "Y"; because of &&, shown goes up only for those
		// rows. For flags [N, Y, Y] and position 1: i=1 makes shown 0, and i=2 makes shown 1, so 2
		// is returned. A position with no match is returned as it is.
		int shown = -1;
		for (int i = 0; i < membList.size(); i++) {
			if (membList.get(i).getMaindis_yn().equals("Y") && ++shown == position) {
				return i;
			}
		}
		return position;
	}

	/**
	 * Returns the first non-null entry whose memb_id is "bckock" from the global sync data. It
	 * returns null when there is no sync data, when checkMyMember fails, or when no entry matches.
	 */
	public SyncMyMembBean getBCKOCK(){
		if(GlobalApps.sync_bean == null || !GlobalApps.sync_bean.checkMyMember()){
			return null;
		}
		for(SyncMyMembBean bean : GlobalApps.sync_bean.getMy_member()){
			if(bean != null && bean.getMemb_id().equals("bckock")){
				return bean;
			}
		}
		return null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(tag, "[onActivityResult] resultCode code : " + resultCode);
	}

	/**
	 * These static wrappers let code outside the class reach the private loadAuthMembership and
	 * setMembInfo on a given instance.
	 */
	public static void loadAuthMembershipOf(
			MocaMembershipAddWholeFragment fragment, 
			String name, 
			String id) {
		fragment.loadAuthMembership(name, id);
	}

	private void loadAuthMembership(String name, String id) {
		
		// The response goes to NewMembershipAuthHandler, which is built with this fragment and
		// MembershipBarcodeBean, and it reaches the handler through the Handler given to the
		// manager.
		NewMembershipAuthHandler handler = 
				new NewMembershipAuthHandler(
						this, 
						MembershipBarcodeBean.class);

		MocaVolleyManager networkManager =
                new MocaVolleyManager(context, new Handler(handler));

        // Sends the encrypted customer id, the membership id and the name as parameters. If
        // building or sending the request throws, the exception is only logged and no callback
        // follows.
        try {
            networkManager.
                    setApiUri("/wallets/NewLoading.php")
                    .clearParams()
                    .appendParam("cust_id", 
                    		AES256Cipher.getAesMsg(constants.CUST_ID))
                    .appendParam("memb_id", id)
                    .appendParam("name", name)
                    .read();
        } catch (Exception e) {
            Log.e(tag, "[loadAuthMembership] Exception "
            		+ e);
        }
	}
	
	public static void setMembInfoOf(
			MocaMembershipAddWholeFragment fragment,
			String name,
			String id) {
		fragment.setMembInfo(name, id);
	}

	private void setMembInfo(String name, String id) {
		membName = name;
		membId = id;
	}
	
	private String getMembName() {
		return membName;
	}

	private String getMembId() {
		return membId;
	}
	
	public void callbackAuthMembership(MembershipBarcodeBean bean) {
    	
    	Log.d(tag, "[callbackAuthMembership] getMembId" + getMembId());
		Log.d(tag, "[callbackAuthMembership] getName" + getMembName());
    	
    	// On retcode "OK", opens the page at the URL from the response, titled with the name and
    	// id stored by setMembInfo. On any other result with a non-null message, that message is
    	// shown as a toast. A null bean does nothing.
    	if (bean != null && bean.getRetcode().equals("OK")) {

    		Intent intent =
    				new Intent(context, MocaActivity.class);
            
            intent.putExtra("FLAG", 18);
            intent.putExtra("ID", getMembId());
            intent.putExtra("URL", bean.getUrl());
            intent.putExtra("TITLE", getMembName());
            
            startActivity(intent);
            
        } else if (bean != null && bean.getRetmsg() != null){
        	Toast.makeText(getActivity(), bean.getRetmsg(),
                    Toast.LENGTH_SHORT).show();    	
        }
    }

}
