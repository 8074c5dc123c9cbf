/*
 * Shows the user's membership cards as a pageable list and as one selected card. getMembershipList
 * reads the local membership, multi-barcode and coupon tables plus GlobalApps.sync_bean, sorts
 * owned entries first and fills membershipDataList, which SectionsPagerAdapter pages six at a
 * time. settingUserCard and setMembershipCard render one entry in one of four views: blank, single
 * card, two-barcode card or logo pack. They store it as selectedData and send button codes through
 * Func.BackOffice. Refresh, pack delete and self-registered delete requests answer through
 * callbacks that update the database, the static text views and the list, and may broadcast
 * MEMBERSHIP_REFRESH.
 */
package com.kt.android.showtouch.fragment.newcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMainMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.BadgeType;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.adapter_new.MemberShipListData;
import com.kt.android.showtouch.api.bean.ApiMultiBarDelBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.bean.SyncUserMembListBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.api.handler.MultiBarDelHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership.DialogCloseListener;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.OllehMemShipManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.new_bean.OllehMemShipBean;
import com.kt.android.showtouch.new_bean.Sync_list;
import com.kt.android.showtouch.new_bean.UpdateMembBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import unnamed.MembershipMessageHandler;
import unnamed.CardMembershipAuthPopupListener;
import unnamed.AuthPopupCancelListener;
import unnamed.UpdateUserMemberListener;
import unnamed.UpdateUserMemberErrorListener;
import unnamed.MembershipGuideClickListener;
import unnamed.MessageRelayCallback;
import unnamed.MembershipListHandler;
import unnamed.MembershipPageChangeListener;
import unnamed.MembershipImageCache;
import unnamed.CardMembershipErrorHandler;
import unnamed.MembershipDeleteResponseListener;
import unnamed.MembershipDeleteErrorListener;
import unnamed.OllehMemShipResultListener;
import unnamed.MembershipListTask;

/**
 * Implements DialogCloseListener so goBarcodePopMembership can register this fragment as the close
 * listener of each barcode popup it opens.
 */
public class CardMemberShipFragment extends Fragment implements View.OnClickListener, DialogCloseListener {
	private final String logTag = CardMemberShipFragment.class.getSimpleName();
	
	/**
	 * Public because request code elsewhere may add to it; UpdateUserMember and
	 * deleteOtherMembership post here, and onDestroy stops whichever queue is current at that
	 * point.
	 */
	public RequestQueue mRequestQueue;

	GlobalApps appContext;
	
	private Context context;
	private MocaVolleyImageLoader volleyImageLoader;
	private MocaMainMembershipListAdapter membershipAdapter;
	private ImageLoader imageLoader;
	/**
	 * Supplies CUST_ID, which is AES-encrypted into every user_id parameter, and SCREEN_WIDTH for
	 * the pre-issue detail URL.
	 */
	private MocaConstants constants;
	/**
	 * Non-null only between onCreateView and onDestroyView; the delete callbacks start a new list
	 * task only while this is set, so no reload runs after the view is gone.
	 */
	private MembershipListTask refreshTask;
	
	// 카드 화면이 하나도 없음
	View blankCard = null;
	ImageView blankCardImage = null;
	TextView blankCardText = null;

	// SINGLE_MEMBERSHIP - 멤버십카드 보유
	View cardView = null;
	LinearLayout cardFrame = null;	
	private LinearLayout bigCardContainer;
	LinearLayout bckockLayout = null;
	NetworkImageView bigCardImage = null;
	RelativeLayout bitmapLayout = null;
	ImageView placeholderImage = null;
	ImageView localCardImage = null;
	LinearLayout bcButtonLayout = null;
	/**
	 * These four text views are static, so every instance and every static caller shares the ones
	 * bound by the most recent onCreateView; titleText shows the refresh time or a label and
	 * infoText shows the point text.
	 */
	static TextView titleText = null;
	static TextView infoText = null;
	static TextView stampLabel = null;
	static TextView couponLabel = null;
	Button actionButton = null;
	LinearLayout ollehLayout = null;
	NetworkImageView barcodeImage = null;
	TextView secondaryText = null;	
	TextView userNameText = null;

	// MULTI_BARCODE - 멀티바코드 보유
	View multiCardView = null;	
	LinearLayout card1Frame = null;
	NetworkImageView card1Image = null;
	LinearLayout card1BcLayout = null;
	Button card1Button = null;
	LinearLayout card1Layout = null;
	NetworkImageView card1Barcode = null;
	TextView card1Title = null;
	TextView card1Text = null;
	TextView card1Info = null;	
	LinearLayout card2Frame = null;
	NetworkImageView card2Image = null;
	LinearLayout card2BcLayout = null;
	Button card2Button = null;
	LinearLayout card2Layout = null;
	NetworkImageView card2Barcode = null;
	TextView card2Info = null;
	TextView card2Text = null;
	TextView card2Title = null;	
	
	View multiPackView = null;
	LinearLayout pack1Frame = null;
	NetworkImageView pack1Image = null;
	LinearLayout pack2Frame = null;
	NetworkImageView pack2Image = null;
	Button packButton = null;
	LinearLayout packDividerLayout = null;
	
	View pagerContainer;
	public ViewPager viewPager = null;
	public CardMemberShipFragment.SectionsPagerAdapter pagerAdapter;
	
	Button btnMenu, btnNotice, btnEvent, btnRefresh;
 
	/**
	 * Display list in sorted order without the ADD entry; getMembershipList clears and refills it,
	 * makeDummyList appends sample rows when it ends up empty, and the pager slices it into pages.
	 */
	public Vector<MemberShipListData> membershipDataList = new Vector<MemberShipListData>();
	/**
	 * Set to the entry shown by setMembershipCard (or null for a blank card) and used by the card,
	 * barcode and pack click handlers.
	 */
	private MemberShipListData selectedData = null;
	/**
	 * Read in onCreate from the sync_update preference, default true; when true, each
	 * other-membership card found while building the list queues an UpdateMembBean in
	 * pendingUpdates.
	 */
	public boolean isUpdateMemberShip = false;
	public ArrayList<Sync_list> syncList = null;
	/**
	 * Cleared at the start of every getMembershipList call, so it holds only the beans queued by
	 * the latest rebuild.
	 */
	public ArrayList<UpdateMembBean> pendingUpdates = new ArrayList<UpdateMembBean>();
	public static MemberShipListData cachedData = null;
	/**
	 * Static, so the page survives view recreation; onCreateView moves the pager there only when
	 * it is above zero.
	 */
	public static int currentPage = 0;
	
	// guide
	private RelativeLayout guideLayout = null;
	private ImageView guideImage = null;
	private RelativeLayout guideCloseLayout = null;
	ImageView arrowLeft;
	ImageView arrowRight;
	
	public Handler refreshHandler = new MembershipMessageHandler(this);

	/**
	 * Which barcode to reopen after settingUserCard finds the saved card: 0 for none, 1 for the
	 * first membership, any other positive value for the second.
	 */
	public static int isPopup = 0;
	/**
	 * Slot 0 holds the top and slot 1 the bottom membership id, written only when that card is
	 * bckock, bctop or hanacard; other cards leave the previous value in place.
	 */
	private String[] selectedPackIds = new String[2];
	/**
	 * Reset to false at the start of setMembershipCard and set only for a single olleh card;
	 * onClick uses it to choose the OllehMemShipManager refresh over loadApiMlistPoint.
	 */
	private boolean isOllehMembership = false;
	public final Handler messageHandler = new Handler(new MessageRelayCallback(this));

	/**
	 * Holds the same list passed to the adapter, ADD entry included; getMembershipItems hands it
	 * out with an unchecked cast to MembershipListBean.
	 */
	private List<Object> mMembershipItems = new ArrayList<Object>();

	/**
	 * Both id lists must be set through setMultiPackIds and setMultiCardIds before a delete
	 * callback arrives, since the callbacks call size() on them without a null check.
	 */
	private ArrayList<String> multiPackIds = null;
	private ArrayList<String> multiCardIds = null;
	private Handler reloadHandler = new MembershipListHandler(this);
	/**
	 * Starts at construction time, so onClick also ignores any click in the first 500 ms after the
	 * fragment object is created.
	 */
	private long lastClickTime = System.currentTimeMillis();

	/**
	 * Static map keyed by mMembership1; setMemberhsipData keeps the first entry per key and
	 * callbackApiMlistPoint edits the stored entry in place.
	 */
	public static HashMap<String, MemberShipListData> MEMBERSHIPGRIDEDATA = new HashMap<String, MemberShipListData>();
	
	/**
	 * Static so the flags set in newInstance(boolean, boolean) survive until the first
	 * settingUserCard or setMembershipCard call that reads them, which clears both.
	 */
	private static boolean pendingCode001 = false;
	private static boolean pendingCode089 = false;
	
	/**
	 * Static accessors and run* wrappers let code outside the class read and set private state and
	 * call private methods by passing the fragment explicitly.
	 */
	public static String getLogTag(CardMemberShipFragment fragment) {
		return fragment.logTag;
	}
	
	public static MemberShipListData getSelectedData(CardMemberShipFragment fragment) {
		return fragment.selectedData;
	}
	
	public static RelativeLayout getGuideLayout(CardMemberShipFragment fragment) {
		return fragment.guideLayout;
	}
	
	public static void setRefreshTask(CardMemberShipFragment fragment, MembershipListTask task) {
		fragment.refreshTask = task;
	}
	
	public static MembershipListTask getRefreshTask(CardMemberShipFragment fragment) {
		return fragment.refreshTask;
	}
	
	/**
	 * Attaches an empty argument bundle and leaves the pending button flags unchanged.
	 */
	public static CardMemberShipFragment newInstance() {
		CardMemberShipFragment fragment = new CardMemberShipFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * 시작 시 BackOffice로 보낼 버튼 코드(btn001, btn089) 설정
	 * @param inpCode001
	 * @param inpCode089
	 * @return
	 */	
	public static Fragment newInstance(boolean inpCode001, boolean inpCode089) {
		CardMemberShipFragment fragment = new CardMemberShipFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		
		// When both flags are true, btn001 is sent because the consumers test the 089 flag first
		// and then overwrite the code with btn001.
		pendingCode001 = inpCode001;  // btn001
		pendingCode089 = inpCode089;  // btn089
		return fragment;
	}
	
	/**
	 * Unlike newInstance, this returns a fragment with no arguments bundle.
	 */
	public static CardMemberShipFragment getInstance() {
		return new CardMemberShipFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Paired with Func.closeSam using the same key in onDestroyView.
		Func.openSam("Q34", getActivity());
		
		volleyImageLoader = new MocaVolleyImageLoader(getActivity());
		constants = MocaConstants.getInstance(getActivity());

		Preparence prefs = new Preparence(getActivity(), "sync_update", 0);
		// The key is missing on first run, so the true default applies.
		isUpdateMemberShip = prefs.getPrefrenceData("isUpdateMemberShip", true);

		// onCreateView stops this queue and builds a second one, and the image loader uses that
		// second queue.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(logTag, "[onCreateView] Called");
		
		View view = null;
		
		// Devices whose model string contains N920 get the card_menu_scan_stamp layout; every id
		// looked up below must exist in both layouts.
		if(android.os.Build.MODEL.contains("N920")){
			view = inflater.inflate(R.layout.card_menu_scan_stamp, container, false);
		}
		else{
			view = inflater.inflate(R.layout.card_menu_scan, container, false);
		}
		
		// The application object must be GlobalApps; onClick uses its isNetWork before opening
		// network screens.
		appContext = (GlobalApps) getActivity().getApplicationContext();
		
		blankCard = view.findViewById(R.id.id_card_blank);
		blankCardImage = (ImageView) blankCard.findViewById(R.id.memb_card_blank_image);
		blankCardText = (TextView) blankCard.findViewById(R.id.memb_card_blank_text);
		blankCardImage.setOnClickListener(this);
		
		btnRefresh = (Button) view.findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(this);
		
		cardView = view.findViewById(R.id.id_card_single);
		// The single-card frame and its payment button share one onClick case, so a tap anywhere
		// on the card behaves like the button.
		cardView.setOnClickListener(this);
		cardFrame = (LinearLayout) cardView.findViewById(R.id.id_card_viewframe);
		bigCardImage = (NetworkImageView) cardView.findViewById(R.id.memb_card_big_image);
		bitmapLayout = (RelativeLayout) cardView.findViewById(R.id.bitmap_layout);
		placeholderImage = (ImageView) cardView.findViewById(R.id.bitmap_placeholder);
		localCardImage = (ImageView) cardView.findViewById(R.id.img_local_card);
		titleText = (TextView) cardView.findViewById(R.id.memb_card_title_text);			// point#1
		infoText = (TextView) cardView.findViewById(R.id.tv_card_subtitle);			// point#2
		bckockLayout = (LinearLayout) cardView.findViewById(R.id.id_bckock_desc);
		stampLabel = (TextView) cardView.findViewById(R.id.tv_card_stamp);
		couponLabel = (TextView) cardView.findViewById(R.id.tv_card_coupon);
		secondaryText = (TextView) cardView.findViewById(R.id.tv_card_menu_name);
		bcButtonLayout = (LinearLayout) cardView.findViewById(R.id.id_card_bcbutton);
		actionButton = (Button) cardView.findViewById(R.id.btn_payment);
		ollehLayout = (LinearLayout) cardView.findViewById(R.id.id_card_oneid);
		barcodeImage = (NetworkImageView) cardView.findViewById(R.id.img_memb_barcode);
		userNameText = (TextView) cardView.findViewById(R.id.tv_username_oneid);
		bigCardContainer = (LinearLayout) cardView.findViewById(R.id.bigcard_layout);		
		
		actionButton.setOnClickListener(this);
		barcodeImage.setOnClickListener(this);
		
		multiCardView = view.findViewById(R.id.id_card_double);
		multiCardView.setOnClickListener(this);
		card1Frame = (LinearLayout) multiCardView.findViewById(R.id.id_card_doubleframe1);
		card1Image = (NetworkImageView) multiCardView.findViewById(R.id.img_card1);
		card1BcLayout = (LinearLayout) multiCardView.findViewById(R.id.id_card_doublebc1);
		card1Button = (Button) multiCardView.findViewById(R.id.btn_card_bc1);
		card1Layout = (LinearLayout) multiCardView.findViewById(R.id.id_card_doubleoneid1);
		card1Barcode = (NetworkImageView) multiCardView.findViewById(R.id.img_memb_barcode1);
		card1Title = (TextView) multiCardView.findViewById(R.id.tv_card1_barcode_info);
		card1Text = (TextView) multiCardView.findViewById(R.id.tv_card1_title);
		
		multiPackView = view.findViewById(R.id.id_card_pack);
		multiPackView.setOnClickListener(this);
		pack1Frame = (LinearLayout) multiPackView.findViewById(R.id.id_pack_frame1);
		pack1Image = (NetworkImageView) multiPackView.findViewById(R.id.img_pack1);
		pack2Frame = (LinearLayout) multiPackView.findViewById(R.id.id_pack_frame2);
		pack2Image = (NetworkImageView) multiPackView.findViewById(R.id.img_pack2);
		packDividerLayout = (LinearLayout) multiPackView.findViewById(R.id.id_pack_divider_layout);
		packButton = (Button) multiPackView.findViewById(R.id.id_pack_button);
		packButton.setOnClickListener(this);
		
		card2Frame = (LinearLayout) multiCardView.findViewById(R.id.id_card_doubleframe2);
		card2Image = (NetworkImageView) multiCardView.findViewById(R.id.img_card2);
		card2BcLayout = (LinearLayout) multiCardView.findViewById(R.id.id_card_doublebc2);
		card2Button = (Button) multiCardView.findViewById(R.id.btn_card_bc2);
		card2Layout = (LinearLayout) multiCardView.findViewById(R.id.id_card_doubleoneid2);
		card2Barcode = (NetworkImageView) multiCardView.findViewById(R.id.img_memb_barcode2);
		card2Title = (TextView) multiCardView.findViewById(R.id.tv_card2_barcode_info);
		card1Info = (TextView) multiCardView.findViewById(R.id.memb_card1_info_text);
		card2Info = (TextView) multiCardView.findViewById(R.id.memb_card2_info_text);
		card2Text = (TextView) multiCardView.findViewById(R.id.memb_card2_text);
			
		card1Layout.setOnClickListener(this);
		card2Layout.setOnClickListener(this);
		
		pagerContainer = view.findViewById(R.id.pager_container);
		
		viewPager = (ViewPager) view.findViewById(R.id.card_pager);
		
		btnMenu = (Button) view.findViewById(R.id.btn_menu_bar);
		btnMenu.setOnClickListener(this);
		
		btnEvent = (Button) view.findViewById(R.id.btn_event_bar);
		btnEvent.setOnClickListener(this);
		
		btnNotice = (Button) view.findViewById(R.id.btn_notice_bar);
		btnNotice.setOnClickListener(this);
			
		// Installed before the task starts and before setCurrentItem, so restoring currentPage
		// also goes through this listener.
		viewPager.setOnPageChangeListener(new MembershipPageChangeListener(this));
	
		// 최초 메시지 노출
		SetBlankCard(getString(R.string.membership_intro_message));
		
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		mRequestQueue = Volley.newRequestQueue(getActivity());
		// Every NetworkImageView in this fragment loads through this loader, so it must exist
		// before setMembershipCard or the barcode popup use it; it is bound to the queue created
		// just above.
		imageLoader = new ImageLoader(mRequestQueue, new MembershipImageCache(this));
		arrowLeft = (ImageView) view.findViewById(R.id.id_arrow_left);
		arrowRight = (ImageView) view.findViewById(R.id.id_arrow_right);
		
		// 가이드 UI
		final MocaSharedPreference pref = MocaSharedPreference.getInstance(getActivity().getApplicationContext());
		// The guide stays hidden once the Key_membership_guide preference is true; with no stored
		// value it is shown.
		boolean isHidden = pref.getPrefBool("Key_membership_guide", false);
		setupGuide(view, isHidden);
		
		// A new list task is started for every view creation; onDestroyView cancels it, and delete
		// callbacks replace it.
		refreshTask = new MembershipListTask(this, null);
		refreshTask.execute();
		
		if (currentPage > 0){
			viewPager.setCurrentItem(currentPage);
		}
		
		// Registers for option menu callbacks; onOptionsItemSelected only passes items on to the
		// base class.
		setHasOptionsMenu(true);
		
		return view;
	}

	/**
	 * Sets both arrows' top margin so their centres sit at arrowHeight: with arrowHeight 200 and
	 * an arrow 60 px tall the margin is 200 - 30 = 170. Before layout getHeight() is 0, so the
	 * whole value is used; both arrows need LinearLayout parameters or the cast throws.
	 */
	public void setArrowHight(int arrowHeight) {
		
		int arrHeight = (int) arrowLeft.getHeight() / 2;
		
		int adj = arrowHeight - arrHeight;
		
		LinearLayout.LayoutParams leftPm = (LinearLayout.LayoutParams)arrowLeft.getLayoutParams();
		leftPm.topMargin = adj;
		arrowLeft.setLayoutParams(leftPm);
		
		LinearLayout.LayoutParams rightPm = (LinearLayout.LayoutParams)arrowRight.getLayoutParams();
		rightPm.topMargin = adj;
		arrowRight.setLayoutParams(rightPm);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Public entry point that lets outside code run the private settingUserCard.
	 */
	public static void runSettingUserCard(CardMemberShipFragment card) {

		card.settingUserCard();
	}

	/**
	 * 저장된 카드가 있으면 목록에서 찾아 화면에 설정하고, 없으면 BackOffice 호출
	 */
	private void settingUserCard() {
		
		// LoadData restores the last entry saved by saveData; when it returns true the loop
		// searches the current list for an entry with the same membership ids.
		MemberShipListData data = new MemberShipListData();
		boolean bResult = data.LoadData(getActivity());
		if (bResult == true) {
			Log.d(logTag, "[settingUserCard][BackOffice] datalist.size() = " + membershipDataList.size());
			// Only entries with nCount 1 or 2 can match, and the loop stops at the first match; if
			// nothing matches, no card is rendered and no button code is sent.
			for (int i = 0; i < membershipDataList.size(); i++) {
				// 1장 
				if (data.nCount == 1) {
					
					Log.d(logTag, "[settingUserCard][membership refresh] datalist.get(i).mMembership[" + i + "] = "
						+ membershipDataList.get(i).mMembership1);
					
					// Single cards match on mMembership1 alone; packs below must match both ids,
					// so a pack whose bottom id changed is not restored.
					if (membershipDataList.get(i).mMembership1.equals(data.mMembership1)) {
						setMembershipCard(membershipDataList.get(i), false);
						
						// 바코드 페이지 이동 
						if (isPopup > 0) {
							// The popup is opened from the saved data, not the list entry, with
							// the stored isPopup value picking first or second membership.
							goBarcodePopMembership(data, isPopup);
						}
						break;
					}
				} else if (data.nCount == 2) {
					
					if (membershipDataList.get(i).mMembership1.equals(data.mMembership1)
							&& membershipDataList.get(i).mMembership2.equals(data.mMembership2)) {
						setMembershipCard(membershipDataList.get(i), false);
						
						// 바코드 페이지 이동 
						if (isPopup > 0) {
							goBarcodePopMembership(data, isPopup);
						}
						break;
					}
				}
			}
		} else {
			
			// Without saved data only a button code and the encrypted user id are sent; with
			// neither flag set the code sent is an empty string.
			String btncode = "";
			if (pendingCode089)
				btncode = "btn089";
			if (pendingCode001) 
				btncode = "btn001";
			
			pendingCode001 = false;
			pendingCode089 = false;
			
			// CUST_ID is always AES-encrypted before it is placed in any query string in this
			// class.
			String param2 = "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);
			Func.BackOffice(getActivity(), btncode, param2);
		}
	}

	public static void runSetMembershipCard(CardMemberShipFragment fragment, MemberShipListData data, boolean isSync) {

		fragment.setMembershipCard(data, isSync);
	}
	
	/**
	 * Renders one list entry by its nCount: 0 shows the blank view, 1 the single card, 2 either
	 * the two-barcode card or the logo pack; any other count changes nothing. isSync adds a detail
	 * button code when no pending start code exists.
	 */
	private void setMembershipCard(MemberShipListData data, boolean isSync) {

		isOllehMembership = false;
		Log.d(logTag, "[setMemberShipCard][membership refresh] data.mMembership1 = " + data.mMembership1);
		Log.d(logTag, "[setMemberShipCard][membership refresh] data.mInfo1 = " + data.mInfo1);
		Log.d(logTag, "[setMemberShipCard][membership refresh] data.mInfo2 = " + data.mInfo2);
		Log.d(logTag, "[setMemberShipCard][membership refresh] data.nCount = " + data.nCount);
		
		// Built before the switch for the single-card and blank cases; the pack case builds its
		// own parameter with memb_pack_id instead of memb_id.
		String param2 = "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_id=" + data.mMembership1 + "&comp_type=" + Func.getMembType(getActivity(), data.mMembership1);
		
		switch (data.nCount) {
		case 0:
			SetBlankCard(getString(R.string.membership_intro_message));
			
			selectedData = null;
			
			// Pending start codes take priority over the sync code; reading them clears both
			// flags, so they are sent at most once per newInstance call.
			if (pendingCode001 || pendingCode089) {
				String btncode = "";
				if (pendingCode089)
					btncode = "btn089";
				if (pendingCode001) 
					btncode = "btn001";
				
				pendingCode001 = false;
				pendingCode089 = false;
				Func.BackOffice(getActivity(), btncode, param2);
			}
			else if (isSync) {
				Func.BackOffice(getActivity(), "btn069", param2);
			}
			break;
		case 1:

			if (pendingCode001 || pendingCode089) {
				String btncode = "";
				if (pendingCode089)
					btncode = "btn089";
				if (pendingCode001) 
					btncode = "btn001";
				
				pendingCode001 = false;
				pendingCode089 = false;
				Func.BackOffice(getActivity(), btncode, param2);
			}
			else if (isSync) {
				Func.BackOffice(getActivity(), "btn069", param2);
			}
				
			// Saving here is what lets settingUserCard restore this card later through LoadData.
			selectedData = data;
			selectedData.saveData(getActivity());
			
			// The bckock description row is shown here but hidden again by every branch of the
			// on/off block below, including bckock's own.
			if (data.mMembership1.equals("bckock")) {
				bckockLayout.setVisibility(View.VISIBLE);
			}
			else {
				bckockLayout.setVisibility(View.GONE);
			}
			
			// Only the single-card view stays visible; the blank, two-barcode and pack views are
			// hidden so no earlier render shows through.
			blankCard.setVisibility(View.GONE);
			multiCardView.setVisibility(View.GONE);
			multiPackView.setVisibility(View.GONE);
			cardView.setVisibility(View.VISIBLE);
			
			// The card background is the master_card layer of layer_card_testmode, recoloured per
			// card.
			GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) this.getResources().getDrawable(R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
			
			// bckock은 별도의 색으로 고정
			if (data.mMembership1.equals("bckock")) {
				drawable.setColor(-14474461);
			}
			else {
				drawable.setColor(data.mColor1);
			}
			
			// Adds a 1 dp border in translucent black around the recoloured card.
			drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));
	
			// setBackground exists from API 16; older devices use the older setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16)
				cardFrame.setBackground(drawable);
			else
				cardFrame.setBackgroundDrawable(drawable);
			
			/// 텍스트 설정
			Log.d(logTag, "[setMemberShipCard][membership refresh]tv_desc setText : " + data.mInfo2); 
			// mInfo1 goes to the title view and mInfo2 to the info view; getMembershipList stores
			// the refresh time in mInfo1 and the point text in mInfo2.
			titleText.setText(data.mInfo1);
			infoText.setText(data.mInfo2);
			barcodeImage.setImageUrl(data.mBarcodeUrl1, imageLoader);
			
			// All three local-image views start hidden, and only the self-registered card branch
			// below shows them again.
			bitmapLayout.setVisibility(View.GONE);
			placeholderImage.setVisibility(View.GONE);
			localCardImage.setVisibility(View.GONE);
			
			// MEMBERSHIP_ON_OFF
			if (data.mOnOff == true) {
				
				// Cards with mOnOff true show both text lines; the off branch hides them and turns
				// the action button into an issue button.
				titleText.setVisibility(View.VISIBLE);
				infoText.setVisibility(View.VISIBLE);
				
				// bckock replaces both text lines with stamp and coupon counts copied into the
				// entry by getMembershipList.
				if (data.mMembership1.equals("bckock")) {
					bcButtonLayout.setVisibility(View.VISIBLE);
					ollehLayout.setVisibility(View.GONE);

					actionButton.setText("BC카드 쓰면 스탬프가 콕! 콕! ");
					actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					bckockLayout.setVisibility(View.GONE);
					
					titleText.setText("적립스탬프");
					infoText.setText(data.stamp + " 개");
					stampLabel.setText("My쿠폰");
					couponLabel.setText(data.coupon + " 장");
					
				} 
				else if (data.mMembership1.equals("bctop") || data.mMembership1.equals("hanacard")) {
					// bctop and hanacard show a fixed promotion line on the button and hide the
					// barcode area.
					String bcbuttonText = "";

					if (data.mMembership1.equals("bctop")) {
						bcbuttonText = "포인트의 중심 BC카드 TOP포인트";
					}
					else if (data.mMembership1.equals("hanacard")) {
						bcbuttonText = getResources().getString(R.string.membership_hanacard_info);
					}
					bcButtonLayout.setVisibility(View.VISIBLE);
					ollehLayout.setVisibility(View.GONE);					

					actionButton.setText(bcbuttonText);
					actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					
					bckockLayout.setVisibility(View.GONE);
				}
				else {
					// All other issued cards show the barcode area; only olleh flips
					// isOllehMembership, which reroutes the refresh button.
					bcButtonLayout.setVisibility(View.GONE);
					ollehLayout.setVisibility(View.VISIBLE);
					bckockLayout.setVisibility(View.GONE);
					
					// olleh 멤버십은 새로고침 시 별도 처리
					if (data.mMembership1.equals("olleh")) {
						isOllehMembership = true;
						String memb_id = data.mMembership1;
						String memb_name = data.mName1;
						Log.d(logTag, "[setMemberShipCard] memb_id : " + memb_id + ", name : " + memb_name);
					}
				}				
			}
			else {
				// Cards not yet issued get an issue label with an add icon, and tapping the card
				// then opens the pre-issue detail screen in goMembershipDetail.
				actionButton.setText(" 멤버십 발급");
				actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moca2_ic_add, //
						0, 0, 0);
				
				bcButtonLayout.setVisibility(View.VISIBLE);
				ollehLayout.setVisibility(View.GONE);
				
				titleText.setVisibility(View.INVISIBLE);
				infoText.setVisibility(View.INVISIBLE);
				bckockLayout.setVisibility(View.GONE);
			}
			
			Log.d(logTag, "[setMemberShipCard][membership refresh]isMyMembershipCard(data.mMembership1) : " + Func.isMyMembershipCard(getActivity(), data.mMembership1));
			Log.d(logTag, "[setMemberShipCard][membership refresh]data.isUserCard : " + data.isUserCard + ", data.isOtherCard : " + data.isOtherCard);
			Log.d(logTag, "[setMemberShipCard][membership refresh]tv_desc.getText().toString() : " + infoText.getText().toString());
			
			// The refresh button appears only for the user's own catalogue card that is neither
			// user nor other card, whose pnt_type is not 5, and whose info text is not blank; its
			// tag carries the membership id that onClick passes to loadApiMlistPoint.
			if ( Func.isMyMembershipCard(getActivity(), data.mMembership1) && !data.isUserCard && !data.isOtherCard) {
				boolean isLGCareCard = isLGCareMembershipCard(data.mMembership1);

				if (isLGCareCard || (infoText != null && infoText.getText().toString().trim().length() <= 0)) {
					btnRefresh.setVisibility(View.GONE);
				} else {
					btnRefresh.setVisibility(View.VISIBLE);
					btnRefresh.setTag(data.mMembership1);
					// Splits the current info text into number and unit so a later refresh can
					// show the new points with the same unit.
					parsePointInfo(infoText);
				}
			} else {
				btnRefresh.setVisibility(View.GONE);
			}
			
			// 이미지 설정
			if (data.isUserCard) {
				// Other cards load their big image from the network; self-registered cards read a
				// bitmap from app storage; all other cards use the remote big image and show the
				// title.
				if (data.isOtherCard) {
					bigCardImage.setImageUrl(data.mBigCode1, imageLoader);
					
					bigCardImage.setVisibility(View.VISIBLE);
					secondaryText.setVisibility(View.GONE);
					titleText.setVisibility(View.GONE);
					
				} else {
					// mBigCode1 is appended straight to the files directory path, so it has to
					// start with a path separator to name a file inside it.
					String filePath = getActivity().getFilesDir().getAbsolutePath() + data.mBigCode1;					
					bigCardImage.setVisibility(View.GONE);
					localCardImage.setVisibility(View.VISIBLE);
					
					if(bigCardContainer != null){
						bigCardContainer.setVisibility(View.GONE);
					}					
					
					Log.d(logTag, "[setMemberShipCard][dev]path : " + filePath);
					// decodeFile returns null for a missing or unreadable file, and that case
					// shows the placeholder instead of the card image.
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					Log.d(logTag, "[setMemberShipCard][dev]bm : " + bm);
					
					bitmapLayout.setVisibility(View.VISIBLE);
					
					if (bm == null) {
						placeholderImage.setVisibility(View.VISIBLE);
						localCardImage.setVisibility(View.GONE);
					}
					else {
						placeholderImage.setVisibility(View.GONE);
						localCardImage.setVisibility(View.VISIBLE);
						localCardImage.setImageBitmap(bm);						
					}
					
					secondaryText.setVisibility(View.VISIBLE);
					secondaryText.setText(data.mName1);					
					titleText.setVisibility(View.GONE);
				}				
			} 
			else {
				// Restores the container that the self-registered branch hides, because the views
				// are reused across renders.
				if(bigCardContainer != null){
					bigCardContainer.setVisibility(View.VISIBLE);
				}
				bigCardImage.setImageUrl(data.mBigCode1, imageLoader);
				bigCardImage.setVisibility(View.VISIBLE);
				secondaryText.setVisibility(View.GONE);
				titleText.setVisibility(View.VISIBLE);
			}			
			break;
		case 2:

			// Packs send memb_pack_id, which getMembershipList sets to the pack id in
			// mMultiMembership.
			if (pendingCode001 || pendingCode089) {
				String btncode = "";
				if (pendingCode089)
					btncode = "btn089";
				if (pendingCode001) 
					btncode = "btn001";
				
				pendingCode001 = false;
				pendingCode089 = false;
				Func.BackOffice(getActivity(), btncode, "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_pack_id=" + data.mMultiMembership);
			}
			else if (isSync) {
				Func.BackOffice(getActivity(), "btn072", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_pack_id=" + data.mMultiMembership);	// 멀티바코드 상세보기
			}
				
			// Saved like the single card, so settingUserCard can restore the pack by matching both
			// membership ids.
			selectedData = data;
			selectedData.saveData(getActivity());	
			blankCard.setVisibility(View.GONE);
			cardView.setVisibility(View.GONE);
			
			// mOnOff true shows two cards with barcodes; false shows the logo-only pack view with
			// its detail button.
			if (data.mOnOff == true) {				
				multiCardView.setVisibility(View.VISIBLE);
				multiPackView.setVisibility(View.GONE);
				
				// 상단 첫번째 카드
				if(data.mMembership1.equals("bckock") //
						|| data.mMembership1.equals("bctop") //
						|| data.mMembership1.equals("hanacard") ) {
					
					// Cards of these three types show a promotion button instead of a barcode and
					// record their id in selectedPackIds.
					card1BcLayout.setVisibility(View.VISIBLE);
					card1Layout.setVisibility(View.GONE);
					String btnText = "";
					
					if (data.mMembership1.equals("bckock")) {
						btnText = "BC카드 쓰면 스탬프가 콕! 콕! ";
					} else if (data.mMembership1.equals("bctop")) {
						btnText = "포인트의 중심 BC카드 TOP포인트";
					} else if (data.mMembership1.equals("hanacard") ) {
						btnText = getResources().getString(R.string.membership_hanacard_info);
					}					
					
					card1Button.setText(btnText);
					card1Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);		
					
					selectedPackIds[0] = data.mMembership1;
				}
				else {
					card1BcLayout.setVisibility(View.GONE);
					card1Layout.setVisibility(View.VISIBLE);
				}
				
				// 글자 색설정
				if (data.mColor1 == -12763843) {
					// White text is used only when the colour equals the default that
					// getMembershipList assigns when a card colour is missing; any other colour
					// gets dark text.
					card1Text.setTextColor(Color.parseColor("#ffffff"));
				}
				else {
					card1Text.setTextColor(Color.parseColor("#232323"));
				}
				
				if (data.mColor2 == -12763843) {
					card2Text.setTextColor(Color.parseColor("#ffffff"));
				}
				else {
					card2Text.setTextColor(Color.parseColor("#232323"));
				}
				
				// 배경 색상 설정
				drawable = (GradientDrawable) ((LayerDrawable) this.getResources().getDrawable(R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
				// Each frame fetches the drawable again before recolouring, so card1Frame and
				// card2Frame are given separate drawable objects.
				drawable.setColor(data.mColor1);
				drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));
				
				if (Build.VERSION.SDK_INT >= 16)
					card1Frame.setBackground(drawable);
				else
					card1Frame.setBackgroundDrawable(drawable);
				
				// 하단 2번째 카드
				if(data.mMembership2.equals("bckock") //
						|| data.mMembership2.equals("bctop") || data.mMembership2.equals("hanacard")) {
					card2BcLayout.setVisibility(View.VISIBLE);
					card2Layout.setVisibility(View.GONE);
					String btnText = "";
					
					if (data.mMembership2.equals("bckock")) {
						btnText = "BC카드 쓰면 스탬프가 콕! 콕! ";
					} else if (data.mMembership2.equals("bctop")) {
						btnText = "포인트의 중심 BC카드 TOP포인트";
					} else if (data.mMembership2.equals("hanacard") ) {
						btnText = getResources().getString(R.string.membership_hanacard_info);
					}					
					
					card2Button.setText(btnText);
					card2Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);		
					
					selectedPackIds[1] = data.mMembership2;
				}
				else {
					card2BcLayout.setVisibility(View.GONE);
					card2Layout.setVisibility(View.VISIBLE);
				}
				
				drawable = (GradientDrawable) ((LayerDrawable) this.getResources().getDrawable(R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
				
				drawable.setColor(data.mColor2);
				drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));
				
				if (Build.VERSION.SDK_INT >= 16)
					card2Frame.setBackground(drawable);
				else
					card2Frame.setBackgroundDrawable(drawable);				
								
				// 이미지 설정
				card1Image.setImageUrl(data.mBigCode1, imageLoader);
				// A big image counts as usable only if its value contains http; otherwise the card
				// name is shown in its place.
				card2Image.setImageUrl(data.mBigCode2, imageLoader);
				
				// 이미지 표시시 사업자명 제거
				if (data.mBigCode1 != null && data.mBigCode1.contains("http")) {
					// Sets the URL again and shows the image; the name view is made INVISIBLE, not
					// GONE, so the layout keeps its size.
					card1Image.setImageUrl(data.mBigCode1, imageLoader);
					card1Image.setVisibility(View.VISIBLE);
					card1Text.setVisibility(View.INVISIBLE);
				} else {
					card1Text.setVisibility(View.VISIBLE);
					card1Text.setText(data.mName1);
					card1Image.setVisibility(View.INVISIBLE);
				}

				// 이미지 표시시 사업자명 제거
				if (data.mBigCode2 != null && data.mBigCode2.contains("http")) {
					card2Image.setVisibility(View.VISIBLE);
					card2Image.setImageUrl(data.mBigCode2, imageLoader);
					card2Text.setVisibility(View.INVISIBLE);
				} else {
					card2Image.setVisibility(View.INVISIBLE);
					card2Text.setVisibility(View.VISIBLE);
					card2Text.setText(data.mName2);
				}
				
				// Barcode URLs may be unset for packs whose top or bottom lacked barcode data;
				// those views then get whatever value the entry holds.
				card1Barcode.setImageUrl(data.mBarcodeUrl1, imageLoader);
				card2Barcode.setImageUrl(data.mBarcodeUrl2, imageLoader);
				
				// Concatenating with an empty string turns a null info into the text null instead
				// of throwing.
				card1Info.setText("" + data.mInfo1);
				card2Info.setText("" + data.mInfo2);
			} 
			else {
				// The pack view paints both frames and the divider with the two card colours and
				// shows logos only for http values.
				multiCardView.setVisibility(View.GONE);
				multiPackView.setVisibility(View.VISIBLE);
				drawable = (GradientDrawable) ((LayerDrawable) this.getResources().getDrawable(R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
				drawable.setColor(data.mColor1);
				drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));
				
				if (Build.VERSION.SDK_INT >= 16)
					pack1Frame.setBackground(drawable);
				else
					pack1Frame.setBackgroundDrawable(drawable);
				
				// The divider takes the first card's colour.
				packDividerLayout.setBackgroundColor(data.mColor1);
				
				drawable = (GradientDrawable) ((LayerDrawable) this.getResources().getDrawable(R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
				
				drawable.setColor(data.mColor2);
				drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));
				
				if (Build.VERSION.SDK_INT >= 16)
					pack2Frame.setBackground(drawable);
				else
					pack2Frame.setBackgroundDrawable(drawable);
				
				if (data.mBigCode1 != null && data.mBigCode1.contains("http")) {
					pack1Image.setImageUrl(data.mBigCode1,  imageLoader);
					pack1Image.setVisibility(View.VISIBLE);
				} else {					
					pack1Image.setVisibility(View.INVISIBLE);
				}
				
				if (data.mBigCode2 != null && data.mBigCode2.contains("http")) {
					pack2Image.setVisibility(View.VISIBLE);
					pack2Image.setImageUrl(data.mBigCode2, imageLoader);
				} else {
					pack2Image.setVisibility(View.INVISIBLE);
				}
				
				// Clears the two-barcode info lines so earlier values do not remain when the
				// two-barcode view is shown next.
				card1Info.setText("");
				card2Info.setText("");
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Shows only the blank view; an empty message hides the text line, and a null message throws
	 * on length().
	 */
	public void SetBlankCard(String message) {
		
		blankCard.setVisibility(View.VISIBLE);
		multiCardView.setVisibility(View.GONE);
		cardView.setVisibility(View.GONE);
		multiPackView.setVisibility(View.GONE);
		
		// The intro message passed from onCreateView is the initial state until the list task
		// renders a card.
		if (message.length() == 0) {
			
			blankCardText.setVisibility(View.GONE);
		} else {
			
			blankCardText.setVisibility(View.VISIBLE);
			blankCardText.setText(message);
		}
	}

	public void SetOneCard(String name, int color, String desc, String membershipinfo, String barinfo, String bitmap) {
	}

	public void SetTwoCard(String name1, int color1, String desc1, String info1, String bar1, int color2, String desc2, String info2) {
	}

	/**
	 * Shows the single-card view with the button area and paints card1Frame with the given colour;
	 * resId is not used.
	 */
	public void SetAddCard(int resId, int color) {
		
		blankCard.setVisibility(View.GONE);
		multiCardView.setVisibility(View.GONE);
		cardView.setVisibility(View.VISIBLE);
		
		bcButtonLayout.setVisibility(View.VISIBLE);
		ollehLayout.setVisibility(View.GONE);
		
		// Uses Func.getDrawable rather than getResources().getDrawable as setMembershipCard does.
		GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) Func.getDrawable(this.getActivity(), R.drawable.layer_card_testmode)).findDrawableByLayerId(R.id.master_card);
		drawable.setColor(color);
		drawable.setStroke(CommonUtil.convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));

		if (Build.VERSION.SDK_INT >= 16)
			card1Frame.setBackground(drawable);
		else
			card1Frame.setBackgroundDrawable(drawable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is read but no item is handled here; the base class decides the return
		// value.
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Public entry point for updateUserMemb with an olleh lookup result.
	 */
	public static void runUpdateUserMemb(CardMemberShipFragment fragment, OllehMemShipBean bean) {
		
		fragment.updateUserMemb(bean);
	}
	
	/**
	 * olleh 멤버십 조회 결과로 TbMemb를 갱신하고 화면에 반영
	 * @param bean
	 */
	private void updateUserMemb(OllehMemShipBean bean) {
		
		Log.d(logTag, "[updateUserMemb] : bean : " + bean);
		// Writes the olleh result into TbMemb, reads the row back and shows its points and
		// barcode; the database is closed only at the end.
		MembDbAdapter membDb = new MembDbAdapter(getActivity().getApplicationContext());
		membDb.open();
		// barchg_day must parse as a long, since a NumberFormatException here would stop the
		// update before the SQL runs.
		Log.d(logTag, "updateUserMemb : bean.barchg_day : " + Long.parseLong(bean.barchg_day));
		
		// Every value goes through sqlLiteral, so quotes in server data stay inside the SQL string
		// literals; usepoint is filled from totcpn_cnt.
		String strUpdate = " UPDATE TbMemb SET chg_day = " + sqlLiteral(bean.barchg_day) + ", d_url = " + sqlLiteral(bean.d_url) + ", d_host = "
				+ sqlLiteral(bean.d_host) + ", bar_host = " + sqlLiteral(bean.host) + ", bar_url = " + sqlLiteral(bean.url) + ", bar_big_url = "
				+ sqlLiteral(bean.big_url) + ", bar_host = " + sqlLiteral(bean.host) + ", usepoint = " + sqlLiteral(bean.totcpn_cnt)
				+ ", savepoint = " + sqlLiteral(bean.savepoint) + ", barchg_day = " + sqlLiteral(bean.barchg_day) + " WHERE memb_id = "
				+ sqlLiteral(bean.memb_id) + " ";
		Log.d(logTag, "[updateUserMemb] : update sql : " + strUpdate);
		membDb.execSQL(strUpdate);
		
		// The row is read back after the update, so the screen shows what was stored, not the raw
		// bean; a missing row makes info null and the next line throws.
		MembListBean info = membDb.getMembershipInfo(bean.memb_id);
		// pnt_type 1 gets the point unit and any other type the stamp unit; for example usepoint
		// 12000 with type 1 shows 12,000 followed by that unit.
		String desc = Func.toMoneyType(info.getUsepoint()) + " "
				+ (info.getPnt_type().equals("1") ? getResources().getString(R.string.membership_point_unit) : getResources().getString(R.string.membership_stamp_unit));
		infoText.setText(desc);
		barcodeImage.setImageUrl(info.getBar_host() + info.getBar_url(), imageLoader);
		
		Log.d(logTag, "[updateUserMemb] : membListBean.getBarchg_day() : " + Long.parseLong(info.getBarchg_day()));
		Log.d(logTag, "[updateUserMemb] : desc : " + desc);
		Log.d(logTag, "[updateUserMemb] : bar url : " + info.getBar_host() + info.getBar_url());
		membDb.close();
	}
	
	/**
	 * Converts the value with String.valueOf and quotes it with DatabaseUtils.sqlEscapeString:
	 * O'Neil becomes 'O''Neil', and a null value becomes the string 'null'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Raw cast of the item list, which holds only MembershipListBean objects.
	 */
	public static List<MembershipListBean> getMembershipItems(CardMemberShipFragment fragment) {
		
		return (List) fragment.mMembershipItems;
	}

	/**
	 * 콘텐츠 클릭 리시버
	 */
	@Override
	public void onClick(View v) {
		
		// Drops any click within 500 ms of the last accepted one; rejected clicks do not reset the
		// timer, so clicks at 0, 300 and 600 ms accept the first and third.
		if (System.currentTimeMillis() - lastClickTime < 500) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		
		Log.d(logTag, "[onClick] v.getId() : " + v.getId());
		switch(v.getId()) {
		// olleh cards refresh through OllehMemShipManager; other cards request points for the id
		// that setMembershipCard stored in the button tag.
		case R.id.btnRefresh:
			if (isOllehMembership) {
				Log.d(logTag, "[onClick] olleh refresh");
				try {
					OllehMemShipManager.getInstance(getActivity()).parseApiParam(new OllehMemShipResultListener(this));
				}
				catch (Exception e) {
					Log.e(logTag, "[onClick] Exception : " + e);
				}
			}
			else {
				Log.d(logTag, "[onClick][membership refresh] start~~~~~~~~~~~~");
				String membId = (String)v.getTag();
				loadApiMlistPoint(membId);
			}
			break;
		case R.id.img_memb_barcode:

			// Records which barcode was opened so settingUserCard can reopen the same one.
			isPopup = 1;
			goBarcodePopMembership(selectedData, 1);
			break;
		case R.id.id_card_single:
		case R.id.btn_payment:
			
			if(appContext.isNetWork()){
				// selectedData is set whenever the single card is shown, so a null here means a
				// click arrived while no card was rendered.
				if (selectedData.isUserCard) {
					goMembershipDetail();
				} else {
					// Non-self-registered cards first show the join dialog, whose accept and
					// cancel actions go to the two listeners built from this fragment.
					JoinFragmentManager.getInstance(getActivity()).onShowDialog( new CardMembershipAuthPopupListener(this), new AuthPopupCancelListener(this));
				}
				
			}else{
				DialogUtil.alert(getActivity(), getActivity().getString(R.string.network_fail));
			}
			break;
			
		case R.id.id_card_double:

			// The encrypted id NEW starts MocaActivity with FLAG 1 instead of acting on the card.
			String userid = AES256Cipher.getAesMsg(constants.CUST_ID);
			if(userid.equals("NEW")){
				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 1);
				getActivity().startActivity(intent);
				break;
			}
			if(selectedData != null){
				boolean isUserCard = selectedData.isUserCard;
			}
			
			break;
		case R.id.id_card_pack:
		case R.id.id_pack_button:
			
			// The pack view and its button open the pack detail: the btn072 code is sent first,
			// then the pack screen (number 54) opens with the pack id and name.
			if(appContext.isNetWork()){
				// 멀티바코드 묶음 상세보기
				if (selectedData != null) {
					// The memb_pack_id here is mMembership1, which for packs holds the top
					// membership id, not the pack id used in params below.
					Func.BackOffice(getActivity(), "btn072", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_pack_id=" +  selectedData.mMembership1);

					HashMap<String, String> params = new HashMap<String, String>();
					params.put("ID", selectedData.mMultiMembership);
					params.put("TITLE", selectedData.mMultiName);
					Func.DirectMoveFragmentAfterAuth(getActivity(), 54, params);
				}
			}
			else{
				DialogUtil.alert(getActivity(), getActivity().getString(R.string.network_fail));
			}
			break;	
			
		case R.id.btn_menu_bar:
			if(appContext.isNetWork()){
				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 31);
				intent.putExtra("TITLE", getResources().getString(R.string.moca_intent_menu_name_act));
				intent.putExtra("MENU_TYPE", 1);
				intent.putExtra("SELECTED_MENU", 1);
				startActivity(intent);
			} else {
				DialogUtil.alert(getActivity(), getActivity().getString(R.string.network_fail));
			}
			break;
			
		case R.id.btn_notice_bar:

			if(appContext.isNetWork()){
				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("TITLE", getActivity().getResources().getString(R.string.moca_intent_menu_name_promotion));
				intent.putExtra("FLAG", 60);
				startActivity(intent);
			}
			else{
				DialogUtil.alert(getActivity(), getActivity().getString(R.string.network_fail));
			}
			break;
			
		// Unlike the notice button, this opens the same promotion screen without checking the
		// network first.
		case R.id.btn_event_bar:
		{
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("TITLE", getActivity().getResources().getString(R.string.moca_intent_menu_name_promotion));
			intent.putExtra("FLAG", 60);
			startActivity(intent);
			break;
		}
					
		// The top barcode uses index 1 and the bottom index 2; isPopup records the choice before
		// the popup opens.
		case R.id.id_card_doubleoneid1:		// 상단 2단 바코드1

			isPopup = 1;
			goBarcodePopMembership(selectedData, 1);
			break;
					
		case R.id.id_card_doubleoneid2:		// 하단 2단 바코드2

			isPopup = 2;
			goBarcodePopMembership(selectedData, 2);
			break;
			
		default:
			break;
		}
	}
	
	public static void runGoMembershipDetail(CardMemberShipFragment fragment) {
		
		fragment.goMembershipDetail();
	}
	
	/**
	 * Issued cards open one of three detail screens by type; cards not issued open the pre-issue
	 * web detail.
	 */
	private void goMembershipDetail() {
		// 멤버십카드 바코드 화면으로 진입
		if(selectedData != null){
			if (selectedData.mOnOff == true) {
				
				// Other cards are checked before user cards because getMembershipList marks other
				// cards with both flags.
				if (selectedData.isOtherCard) {
					Intent intent = new Intent(getActivity(), MocaActivity.class);
					intent.putExtra("FLAG", 40);
					intent.putExtra("ID", selectedData.mMembership1);
					intent.putExtra("TITLE", selectedData.mName1);
					getActivity().startActivity(intent);
				} 
				else if (selectedData.isUserCard) {
					Intent intent = new Intent(getActivity(), MocaActivity.class);
					intent.putExtra("FLAG", 41);
					intent.putExtra("ID", selectedData.mMembership1);
					intent.putExtra("TITLE", selectedData.mName1);
					getActivity().startActivity(intent);
				} 
				else {
					// Copies the bckock sync entry into GlobalApps before opening the default
					// detail screen, FLAG 30.
					GlobalApps.bccock = getBCKOCK();

					Intent intent = new Intent(getActivity(), MocaActivity.class);
					intent.putExtra("FLAG", 30);
					intent.putExtra("ID", selectedData.mMembership1);
					intent.putExtra("TITLE", selectedData.mName1);
					getActivity().startActivity(intent);
					
				}
			} 
			else {
				// 멤버십 발급 전 상세보기
				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 18);
				
				// The URL carries the membership id, screen width and encrypted customer id.
				String url =  Url.getUrlMembAddBeforeDetail(selectedData.mMembership1, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID));
				
				intent.putExtra("URL", url);
				
				intent.putExtra("ID", selectedData.mMembership1);
				intent.putExtra("TITLE", selectedData.mName1);
				getActivity().startActivity(intent);
			}
			
		}
	}

	/**
	 * 바코드 팝업 노출
	 * @param data
	 * @param index	1이면 첫번째, 그 외는 두번째 멤버십
	 */
	public void goBarcodePopMembership(MemberShipListData data, int index) {
		
		// Any index other than 1 selects the second membership, so isPopup 2 opens the bottom
		// card.
		String memb_id =  (index == 1)? data.mMembership1 : data.mMembership2;

		// The popup is told to report dismissal back to this fragment, and it is shown through the
		// child fragment manager.
		DialogFragment popup = MocaPopupBarcodeMembership.newInstance(imageLoader, memb_id);
		((MocaPopupBarcodeMembership) popup).setOnDismiss(this);
		popup.show(getChildFragmentManager(), "dialog");
	}
		
	// 멤버십 화면 재노출
	public void getMembershipList() {

		// Rebuilds both the display list and the adapter items from the database; pendingUpdates
		// is cleared too, since the loop below refills it.
		membershipDataList.clear();
		pendingUpdates.clear();
		Log.d(logTag, "[getMembershipList] Called");
		
		ArrayList<Object> listBeanList = new ArrayList<Object>();
		
		// When the fragment is detached, GlobalApps.mGlobalContext is used, so the list can still
		// be built from a background task.
		MembDbAdapter membDb = new MembDbAdapter(getActivity() == null ? 
				GlobalApps.mGlobalContext : 
				getActivity());
		
		MultiBarcodeDbAdapter multiBarDb = new MultiBarcodeDbAdapter(getActivity() == null ? 
				GlobalApps.mGlobalContext : 
				getActivity());
		
		CpnDbAdapter cpnDb = new CpnDbAdapter(getActivity() == null ? 
				GlobalApps.mGlobalContext : 
				getActivity());

		// Any exception inside stops the build; the entries added so far stay, and the finally
		// block closes all three databases.
		try {
			membDb.open();
			multiBarDb.open();		
			cpnDb.open();
			
			// Rows whose id has no membership record are treated as multi-barcode packs; all
			// others are single memberships.
			ArrayList<MembListBean> membListList = membDb.getByMainMembershipAll();
			Log.d(logTag, "[getMembershipList] CARD MEMBERSHIP List : size is " + membListList.size());
			
			// The ADD placeholder is put first here and again by sortMembershipList, so index 0 of
			// both lists is always ADD.
			MembershipListBean addBean = new MembershipListBean();	// 카드추가로 임시 추가
			addBean.setType(Type.ADD);
			addBean.setId("ADD");
			listBeanList.add(addBean);
			
			for (int i = 0; i < membListList.size(); i++) {
				
				MembListBean membBean = membListList.get(i);
				MembershipListBean listBean = new MembershipListBean();
				listBean.setId(membBean.getMemb_id());
				
				Log.d(logTag, "[getMembershipList] memb_id : " + membBean.getMemb_id() + ", name : " + membBean.getName());
				MembListBean info = membDb.getMembershipInfo(membBean.getMemb_id());
				
				// getMembershipInfo returns null for pack ids, which sends the row to the
				// multi-barcode lookup.
				if (info == null) {					
					// 멀티바코드 조회
					MultiBarcodeBean multiBean = multiBarDb.getMultiBarcode(membBean.getMemb_id());
					
					if (multiBean != null) {						
						MembListBean infoTop = membDb.getMembershipInfo(multiBean.getMembership_id_top());
						MembListBean infoBottom = membDb.getMembershipInfo(multiBean.getMembership_id_bottom());
						
						Log.d(logTag, "[getMembershipList] multiBean.getMulti_id : " + multiBean.getMulti_id());
						Log.d(logTag, "[getMembershipList] multiBean.getMulti_name : " + multiBean.getMulti_name());
						Log.d(logTag, "[getMembershipList] multiBean.getMulti_text : " + multiBean.getMulti_text());
						Log.d(logTag, "[getMembershipList] multiBean.getMembership_id_top : " + multiBean.getMembership_id_top());
						Log.d(logTag, "[getMembershipList] multiBean.getMembership_id_bottom : " + multiBean.getMembership_id_bottom());
						
						// 멤버십 정보도 아이템도 없는 팩은 목록에서 제외
						if ((infoTop == null || infoBottom == null) && (multiBarDb.getMultiItem(membBean.getMemb_id()).size() == 0)) {
							// Removing the row and stepping i back keeps the next row from being
							// skipped, and also keeps the pack out of the list that
							// sortMembershipList reads.
							membListList.remove(i);
							i--;
							continue;
						}
					}					

					// Packs without multi-barcode data still reach the last branch, where a null
					// bean keeps them out of the list.
					listBean.setType(Type.MULTI_BARCODE);

					// Owned server packs (my_yn Y, user_yn not Y) take logos, colours and names
					// from the first two items.
					if (multiBean != null && multiBean.getMy_yn() != null && multiBean.getMy_yn().equals("Y")
								&& multiBean.getUser_yn() != null && !multiBean.getUser_yn().equals("Y")) {
						listBean.setTitle(multiBean.getMulti_name());
						listBean.setMyYn("Y");
						listBean.setDirectYn("N");
										
						// 로고정보처리
						ArrayList<MultiBarcodeItemBean> itemBeanList = multiBarDb.getMultiItem(membBean.getMemb_id());
						// Only items 0 and 1 are used; extra items are ignored and one item leaves
						// the second slot empty.
						int listCount = itemBeanList.size();
						for (int j = 0; j < listCount; j++) {
							if (j == 0) {
								listBean.setLogo_host1(itemBeanList.get(j).getLogo_host());
								listBean.setLogo_url1(itemBeanList.get(j).getLogo_url());
								listBean.setCard_color1(itemBeanList.get(j).getCard_color());
								listBean.setFont_color1(itemBeanList.get(j).getFont_color());
								listBean.setImgChgDay(itemBeanList.get(j).getChg_day());
								listBean.setDesc1(itemBeanList.get(j).getName());
							}
							if (j == 1) {
								listBean.setLogo_host2(itemBeanList.get(j).getLogo_host());
								listBean.setLogo_url2(itemBeanList.get(j).getLogo_url());
								listBean.setCard_color2(itemBeanList.get(j).getCard_color());
								listBean.setFont_color2(itemBeanList.get(j).getFont_color());
								listBean.setImgChgDay(itemBeanList.get(j).getChg_day());
								listBean.setDesc2(itemBeanList.get(j).getName());
							}
						}
						Log.d(logTag, "[getMembershipList] listBeanList added 1");
						listBeanList.add(listBean);
					} 
					else if (multiBean != null && multiBean.getUser_yn() != null && multiBean.getUser_yn().equals("Y")) {
						Log.d(logTag, "[getMembershipList] user memb_pack");
						Log.d(logTag, "[getMembershipList] memb_id : " + membBean.getMemb_id());
						
						listBean.setType(Type.MULTI_BARCODE);
						listBean.setDirectYn("Y");
						listBean.setMyYn("Y");
						listBean.setTitle(multiBean.getMulti_name());
						
						String descTOP = "";
						String descBOT = "";
															
						// A top id must be present for the full path; with an empty top id only
						// the bottom card is described, and with both empty both descriptions are
						// empty.
						if (multiBean.getMembership_id_top() != null && multiBean.getMembership_id_top().length() > 0) {
							descTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getName();
							
							String directYnTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getDirect_yn();
							String userYnTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getUser_yn();
							String logoHostTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getLogo_host();
							String logoUrlTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getLogo_url();
							String chg_dayTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getChg_day();
														
							// Logos are copied only when the card is neither direct nor user, and
							// directYn and userYn must be non-null here.
							if (!directYnTOP.equals("Y") && !userYnTOP.equals("Y")) {
								listBean.setLogo_host1(logoHostTOP);
								listBean.setLogo_url1(logoUrlTOP);
								listBean.setImgChgDay(chg_dayTOP);
							}
							// 이름이 없으면 사용자 지정 멤버십 번호 사용
							if (descTOP == null || descTOP.length() <= 0 || descTOP.equals("null") ) {
								// A blank name, or the literal text null, falls back to the user's
								// own membership number.
								descTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getUser_memb_id();;
							}
							
							listBean.setDesc1(descTOP);
							
							String cardColorTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getCard_color();
							String fontColorTOP = membDb.getMembershipInfo(multiBean.getMembership_id_top()).getFont_color();
							Log.d(logTag, "[getMembershipList] cardColor_1 : " + cardColorTOP);
							Log.d(logTag, "[getMembershipList] fontColor_1 : " + fontColorTOP);
							
							if (cardColorTOP != null && cardColorTOP.length() > 0) {
								listBean.setCard_color1(cardColorTOP);
							}
						
							if (fontColorTOP != null && fontColorTOP.length() > 0) {
								listBean.setFont_color1(fontColorTOP);
							}
						
							String cardColorBOT = "";
							String fontColorBOT = "";
							// Without a bottom id the second description is set to empty text.
							if (multiBean.getMembership_id_bottom() != null && multiBean.getMembership_id_bottom().length() > 0) {
								descBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getName();
								cardColorBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getCard_color();
								fontColorBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getFont_color();
								
								String directYnBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getDirect_yn();
								String userYnBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getUser_yn();
								String logoHostBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getLogo_host();
								String logoUrlBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getLogo_url();
								String chg_dayBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getChg_day();
								
								if (!directYnBOT.equals("Y") && !userYnBOT.equals("Y")) {
									listBean.setLogo_host2(logoHostBOT);
									listBean.setLogo_url2(logoUrlBOT);
									listBean.setImgChgDay(chg_dayBOT);
								}
								
								if (cardColorBOT != null && cardColorBOT.length() > 0) {
									listBean.setCard_color2(cardColorBOT);
								}
								
								if (fontColorBOT != null && fontColorBOT.length() > 0) {
									listBean.setFont_color2(fontColorBOT);
								}
								
								if (descBOT == null || descBOT.length() <= 0 || descBOT.equals("null") ) {
									descBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getUser_memb_id();
								}
								
								listBean.setDesc2(descBOT);
								Log.d(logTag, "[getMembershipList] cardColor_2 : " + cardColorBOT);
								Log.d(logTag, "[getMembershipList] fontColor_2 : " + fontColorBOT);
							} else {
								listBean.setDesc2("");
							}
						}
						else if (multiBean.getMembership_id_top() != null && multiBean.getMembership_id_top().length() == 0) {
							
							if (multiBean.getMembership_id_bottom() != null && multiBean.getMembership_id_bottom().length() > 0) {
								descBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getName();
								String cardColorBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getCard_color();
								String fontColorBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getFont_color();
								
								if (cardColorBOT != null && cardColorBOT.length() > 0) {
									listBean.setCard_color2(cardColorBOT);
								}
								
								if (fontColorBOT != null && fontColorBOT.length() > 0) {
									listBean.setFont_color2(fontColorBOT);
								}
								
								if (descBOT == null || descBOT.length() <= 0 || descBOT.equals("null") ) {
									descBOT = membDb.getMembershipInfo(multiBean.getMembership_id_bottom()).getUser_memb_id();
								}
								
								listBean.setDesc2(descBOT);
								listBean.setDesc1("");
							} 
							else if (multiBean.getMembership_id_bottom() != null && multiBean.getMembership_id_bottom().length() == 0) {
								listBean.setDesc1("");
								listBean.setDesc2("");
							}							
						}
						Log.d(logTag, "[getMembershipList] listBeanList added 2");
						listBeanList.add(listBean);
					}					
					else {
						// The remaining packs are added only when owned (badge NONE) or
						// recommended on the main screen (badge RECOMMEND); all others are
						// dropped.
						if(multiBean != null) {
							listBean.setTitle(multiBean.getMulti_name());
						}
						listBean.setMyYn("N");
						listBean.setDirectYn("N");
						
						// 로고정보처리
						ArrayList<MultiBarcodeItemBean> itemBeanList = multiBarDb.getMultiItem(membBean.getMemb_id());
						int listCount = itemBeanList.size();
						
						for (int j = 0; j < listCount; j++) {
							if (j == 0) {
								listBean.setLogo_host1(itemBeanList.get(j).getLogo_host());
								listBean.setLogo_url1(itemBeanList.get(j).getLogo_url());
								listBean.setCard_color1(itemBeanList.get(j).getCard_color());
								listBean.setFont_color1(itemBeanList.get(j).getFont_color());
								listBean.setImgChgDay(itemBeanList.get(j).getChg_day());
								listBean.setDesc1(itemBeanList.get(j).getName());
							}
							
							if (j == 1) {
								listBean.setLogo_host2(itemBeanList.get(j).getLogo_host());
								listBean.setLogo_url2(itemBeanList.get(j).getLogo_url());
								listBean.setCard_color2(itemBeanList.get(j).getCard_color());
								listBean.setImgChgDay(itemBeanList.get(j).getChg_day());
								listBean.setFont_color2(itemBeanList.get(j).getFont_color());
								listBean.setDesc2(itemBeanList.get(j).getName());
							}
						}
						
						// With no multi-barcode bean the pack is never added, even though its logo
						// fields were filled.
						if (multiBean != null) {
							if (multiBean.getMy_yn() != null && multiBean.getMy_yn().equals("Y")) {
								listBean.setBadgeType(BadgeType.NONE);
								Log.d(logTag, "[getMembershipList] listBeanList added 3");
								listBeanList.add(listBean);
							} else if (multiBean.getIs_recommend() != null && multiBean.getIs_recommend().equals("Y")
										&& multiBean.getMain_recommend_yn() != null && multiBean.getMain_recommend_yn().equals("Y")) {
								listBean.setBadgeType(BadgeType.RECOMMEND);
								Log.d(logTag, "[getMembershipList] listBeanList added 4");
								listBeanList.add(listBean);
							}
						}
					}					
				}
				else {
					// Single memberships start with the catalogue name as title.
					listBean.setTitle(membBean.getName());

					if (info.getMy_yn() != null && info.getMy_yn().equals("Y")) {
						
						listBean.setMyYn("Y");
						
						// Only owned cards that are neither direct nor user show points: desc1
						// gets the point text and desc2 the refresh time.
						if (info.getDirect_yn() != null && !info.getDirect_yn().equals("Y")
								&& info.getUser_yn() != null && !info.getUser_yn().equals("Y")) {
							
							// pnt_type 5 hides the shared refresh button and leaves both
							// descriptions unset; each qualifying row sets the button again, so
							// the last one processed decides its visibility.
							if (info.getPnt_type().equals("5") == true) {
								btnRefresh.setVisibility(View.GONE);
							} else {
								
								btnRefresh.setVisibility(View.VISIBLE);
								
								String membpoint_unit1 = GlobalApps.mGlobalContext.getResources().getString(R.string.membership_point_unit);
								String membpoint_unit2 = GlobalApps.mGlobalContext.getResources().getString(R.string.membership_stamp_unit);							
								
								// Example: usepoint 3500 with pnt_type 1 gives 3,500 plus the
								// point unit; any other type uses the stamp unit.
								String desc2 = Func.toMoneyType(info.getUsepoint()) + " " + (info.getPnt_type().equals("1") ? membpoint_unit1 : membpoint_unit2);
								listBean.setDesc1(desc2);
								listBean.setDesc2(info.getRefreshTime());
							}						
						}						
							
					} 
					else {
						listBean.setMyYn("N");
					}
					
					// 추천	
					if (info.getRecomm_yn() != null && info.getRecomm_yn().equals("Y") 
							&& info.getMy_yn() != null && !info.getMy_yn().equals("Y")) {
						// Recommended cards the user does not own show the catalogue info as desc2
						// and a RECOMMEND badge.
						listBean.setImgChgDay(info.getLogo_url());
						listBean.setImgHost(info.getLogo_host());
						listBean.setImgUrl(info.getLogo_url());
						listBean.setBadgeType(BadgeType.RECOMMEND);
						listBean.setDesc2(info.getInfo());
					}
					else {
						listBean.setImgChgDay(info.getChg_day());
						listBean.setImgHost(info.getLogo_host());
						listBean.setImgUrl(info.getLogo_url());
					}
					
					// 기타회원
					if (info.getUser_yn() != null && info.getUser_yn().equals("Y")) {
						
						// User-registered other cards switch the image to d_host/d_url and take id
						// and title from the record.
						listBean.setOtherYn("Y");
						listBean.setId(info.getMemb_id());
						listBean.setImgChgDay(info.getChg_day());
						listBean.setImgHost(info.getD_host());
						listBean.setImgUrl(info.getD_url());
						listBean.setTitle(info.getName());
					}
					
					// 직접발급 회원
					if(info.getDirect_yn() != null && info.getDirect_yn().equals("Y")) {
						// Direct-issued cards use the same d_host/d_url image; a record with both
						// flags ends with the direct values because this block runs second.
						listBean.setDirectYn("Y");
						listBean.setId(info.getMemb_id());
						listBean.setImgChgDay(info.getChg_day());
						listBean.setImgHost(info.getD_host());
						listBean.setImgUrl(info.getD_url());
						listBean.setTitle(info.getName());
					}
					
					// Colour strings are copied as stored; they are parsed into ints when the
					// display list is built.
					listBean.setCard_color1(info.getCard_color());
					listBean.setFont_color1(info.getFont_color());
					
					listBean.setType(Type.MEMBERSHIP);
					
					// As with packs, only owned or main-recommended memberships enter the list.
					if (info.getMy_yn() != null && info.getMy_yn( ).equals("Y")) {						
						listBean.setBadgeType(BadgeType.NONE);
						Log.d(logTag, "[getMembershipList] listBeanList added 5");
						listBeanList.add(listBean);
					}
					else if(info.getRecomm_yn() != null && info.getRecomm_yn().equals("Y") &&
							info.getMain_recommend_yn() != null && info.getMain_recommend_yn().equals("Y")) {
						listBean.setBadgeType(BadgeType.RECOMMEND);
						Log.d(logTag, "[getMembershipList] listBeanList added 6");
						listBeanList.add(listBean);
					}
				}				
			}
			// Reorders entries with owned memberships first and rebuilds the ADD entry at index 0.
			listBeanList = sortMembershipList(membListList, listBeanList);
			
			// 정렬된 목록으로 화면용 데이터 생성 (0번은 ADD)
			for (int i = 1; i < listBeanList.size(); i++) {
				
				// Starts from index 1 so the ADD placeholder never becomes a card.
				MembershipListBean listBean = (MembershipListBean) listBeanList.get(i);
				
				com.rcm.android.util.Log.d(logTag, "[listBeanList] " + i + " : " + listBean);
				
				boolean owndata = true;
				
				// 배지가 있으면 보유 카드가 아님
				if (listBean.getBadgeType() != null && listBean.getBadgeType() != BadgeType.NONE) {
					// A badge marks a recommendation, so such entries are built as cards the user
					// does not own.
					owndata = false;
				}
				
				// 1. 멀티바코드 처리					
				if (listBean.getType() == MembershipListBean.Type.MULTI_BARCODE) {
					
					// Both membership ids start as the pack id; the branches below replace them
					// with the real top and bottom ids when data exists.
					MemberShipListData data = new MemberShipListData(owndata,
							listBean.getId(), 
							listBean.getDesc1(), 
							listBean.getLogo_host1() + listBean.getLogo_url1(),
							listBean.getId(), 
							listBean.getDesc2(), 
							listBean.getLogo_host2() + listBean.getLogo_url2(),
							!owndata);
					
					// 직접발급
					if (listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y")) {
						// Direct-issued packs are routed to the id_top/id_bottom lookup below.
						data.isUserCard = true;
					}
					
					// card_color1			
					if (listBean.getCard_color1() != null && !listBean.getCard_color1().contains("null")) {
						try {
							// The colour string becomes a hex int with alpha forced opaque:
							// #1078BA parses to 0x1078BA and the OR gives 0xFF1078BA. A value that
							// fails to parse falls back to a fixed colour in the catch.
							data.mColor1 = Integer.parseInt(listBean.getCard_color1().replace("#", ""), 16);
							data.mColor1 = data.mColor1 | 0xff000000; // 색설정
						}catch(Exception e) {
							Log.e(logTag, "[getMembershipList] Exception " + e);
							data.mColor1 = -10066330;
						}
					} 
					else {
						// A missing or null colour gets this default, which setMembershipCard
						// compares against when choosing white text.
						data.mColor1 = -12763843;
					}
										
					// card_color2
					if (listBean.getCard_color2() != null && !listBean.getCard_color2().contains("null")) {
						try{
							data.mColor2 = Integer.parseInt(listBean.getCard_color2().replace("#", ""), 16);
							data.mColor2 = data.mColor2 | 0xff000000; // 색설정
						}
						catch(Exception e) {
							Log.e(logTag, "[getMembershipList] Exception " + e);
							data.mColor2 = -10066330;
						}
					} 
					else {
						data.mColor2 = -12763843;
					}
					
					// The pack title is what the pack detail screen receives as TITLE.
					data.mMultiName = listBean.getTitle();
					
					if (data.isUserCard) {
						// 직접발급 멀티바코드 : id_top, id_bottom 사용
						MultiBarcodeBean multiBean = multiBarDb.getMultiBarcode(listBean.getId());
						if (multiBean != null) {
							// The pack id moves to mMultiMembership before mMembership1 is
							// overwritten with the top membership id.
							data.mMultiMembership = data.mMembership1;
							data.mMembership1 = multiBean.getMembership_id_top();
							data.mMembership2 = multiBean.getMembership_id_bottom();
							
							MembListBean topInfo = membDb.getMembershipInfo(multiBean.getMembership_id_top());
							MembListBean bottomInfo = membDb.getMembershipInfo(multiBean.getMembership_id_bottom());
							
							// Barcodes and big logos are set only when both top and bottom records
							// have barcode host and URL; otherwise they stay unset.
							if (topInfo != null && topInfo.getBar_host() != null && topInfo.getBar_url() != null
									&& bottomInfo != null && bottomInfo.getBar_host() != null && bottomInfo.getBar_url() != null) {
								
								data.mBarcodeUrl1 = topInfo.getBar_host() + topInfo.getBar_url();
								data.mBarcodeUrl2 = bottomInfo.getBar_host() + bottomInfo.getBar_url();
								data.mBigCode1 = getLogo2FromMembList(data.mMembership1);
								data.mBigCode2 = getLogo2FromMembList(data.mMembership2);
							}
						}
					}
					else {
						
						// Non-direct packs use their first two items' ref_ids as the two
						// memberships, but only when both have barcode data.
						ArrayList<MultiBarcodeItemBean> multiItems = multiBarDb.getMultiItem(listBean.getId());
						if (multiItems != null && multiItems.size() > 0) {
							// The pack id is kept in mMultiMembership first. With a single item
							// there is no bottom card, so the barcodes and logos are left
							// unset.
							data.mMultiMembership = data.mMembership1;
							
							MembListBean itemTopInfo = membDb.getMembershipInfo(multiItems.get(0).getRef_id());
							// With a single item the bottom info is null, so the condition below
							// fails and both ids stay equal to the pack id.
							MembListBean itemBottomInfo = multiItems.size() > 1 ? membDb.getMembershipInfo(multiItems.get(1).getRef_id()) : null;
						
							// 바코드 정보가 있을 때만 설정
							if (itemTopInfo != null && itemTopInfo.getBar_host() != null && itemTopInfo.getBar_url() != null		// top
									&& itemBottomInfo != null && itemBottomInfo.getBar_host() != null && itemBottomInfo.getBar_url() != null) {	// bot

								data.mBarcodeUrl1 = itemTopInfo.getBar_host() + itemTopInfo.getBar_url(); // 2단1
								data.mBarcodeUrl2 = itemBottomInfo.getBar_host() + itemBottomInfo.getBar_url(); // 2단2
								
								data.mMembership1 = multiItems.get(0).getRef_id();
								data.mMembership2 = multiItems.get(1).getRef_id();

								data.mBigCode1 = getLogo2FromMembList(data.mMembership1);
								data.mBigCode2 = getLogo2FromMembList(data.mMembership2);
							}							
						}
						
						// sync 멤버십 목록의 로고로 갱신
						int cntMembers = 0; 
						// Sync catalogue logos override the big images for matching ids; the loop
						// stops once both cards are matched.
						if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.getMemb_list() != null) {
							List<SyncMembListBean> listMembers = GlobalApps.sync_bean.getMemb_list();
							for (SyncMembListBean tiny : listMembers) {
								
								if (tiny.getMemb_id().equals(data.mMembership1)) {
									data.mCode1 = tiny.logo_host + tiny.logo_url;
									data.mBigCode1 = tiny.logo2_host + tiny.logo2_url;
									cntMembers++;
								}
								
								if (tiny.getMemb_id().equals(data.mMembership2)) {
									data.mCode2 = tiny.logo_host + tiny.logo_url;
									data.mBigCode2 = tiny.logo2_host + tiny.logo2_url;
									cntMembers++;
								}
								
								// Stops only when both ids were found once; if both ids are equal,
								// one entry counts twice.
								if (cntMembers == 2) {
									break;
								}
							}
						}
					}
					
					// 보유 포인트
					if (GlobalApps.sync_bean != null) {
						// getMy_member() must not be null here, unlike in getBCKOCK, which checks
						// it.
						List<SyncMyMembBean> listMembers = GlobalApps.sync_bean.getMy_member();
						int cnt = 0;
						for (SyncMyMembBean  tiny : listMembers) {
							Log.d(logTag, tiny.getMemb_id() + "/" + data.mMembership1);
							Log.d(logTag, tiny.getMemb_id() + "/" + data.mMembership2);
							
							if (tiny.getMemb_id().equals(data.mMembership1)) {
								// Example: usepoint 15000 gives 가용:15,000P; matching uses the ids
								// set above.
								data.mInfo1 = "가용:" + CommonUtil.toNumFormat(tiny.getUsepoint()) + "P"; 
								Log.d(logTag, data.mInfo1);
								cnt++;
							}
							
							if (tiny.getMemb_id().equals(data.mMembership2)) {
								data.mInfo2 = "가용:" + CommonUtil.toNumFormat(tiny.getUsepoint()) + "P"; 
								Log.d(logTag, data.mInfo2);
								cnt++;
							}
							
							if (cnt == 2) {
								break;
							}
						}
					}
					
					membershipDataList.add(data);
				} 
				// 2. 멤버십
				else if (listBean.getType() == MembershipListBean.Type.MEMBERSHIP || listBean.getType() == MembershipListBean.Type.USERDIRECTMEMBERSHIP) {
					Log.d(logTag, "item.getId():" + listBean.getId());
					getUserMembership(listBean.getTitle());
					
					// 멤버십 카드 1장
					MemberShipListData data = new MemberShipListData(owndata,
							listBean.getId(), 
							listBean.getTitle(), 
							listBean.getImgHost() + listBean.getImgUrl(),
							!owndata);
					
					// Direct-issued cards are user cards only; other cards are both user and other
					// cards.
					if (listBean.getDirectYn() != null && listBean.getDirectYn().equals("Y")) {
						data.isUserCard = true;
						data.isOtherCard = false;
					} 
					else if(listBean.getOtherYn() != null && listBean.getOtherYn().equals("Y")) {
						
						data.isUserCard = true;
						data.isOtherCard = true;
						  
						// Each other card queues an update bean when updates are enabled.
						if(isUpdateMemberShip) {
							UpdateMembBean bean = getOtherMembData(data.mMembership1);
							pendingUpdates.add(bean);
						}
					}
					
					// card_color1			
					if (listBean.getCard_color1() != null && !listBean.getCard_color1().contains("null")) {
						try {
							data.mColor1 = Integer.parseInt(listBean.getCard_color1().replace("#", ""), 16);
							data.mColor1 = data.mColor1 | 0xff000000; // 색설정
						}catch(Exception e) {
							Log.e(logTag, "[getMembershipList] Exception " + e);
							data.mColor1 = -10066330;
						}
					} 
					else {
						data.mColor1 = -12763843;
					}
					
					// Single cards without a membership record are left out of the display list.
					MembListBean info1 = membDb.getMembershipInfo(listBean.getId());
					
					if (info1 != null) {
						data.mBarcodeUrl1 = info1.getBar_host() + info1.getBar_url();
						Log.d(logTag, "[membership refresh] item.Id = "  + listBean.getId() + ", Desc1 = " + listBean.getDesc1() + ", Desc2 = " + listBean.getDesc2());
						// The point text lands in mInfo2 and the refresh time in mInfo1, matching
						// how setMembershipCard shows mInfo2 in the info view and mInfo1 in the
						// title.
						data.mInfo2 = listBean.getDesc1();
						 data.mInfo1 = listBean.getDesc2();
						 // Big image source: other cards use the sync user list found by title,
						 // direct cards the image URL, and catalogue cards the sync logo2 by id.
						 if (data.isOtherCard) {
							 data.mBigCode1 = getHostFromUserMemb(listBean.getTitle());
						 }
						 else if (data.isUserCard) {
							 data.mBigCode1 = listBean.getImgUrl();
						 }
						 else {
							 data.mBigCode1 = getLogo2FromMembList(listBean.getId());
						 }
						 
						 // bckock 스탬프, 쿠폰 정보
						 if (listBean.getId().equals("bckock")) {
							 // Stamp and coupon counts come from the bckock entry in the sync
							 // data, if there is one.
							 SyncMyMembBean temp = getBCKOCK();						 
							 if(temp != null) {
								 Log.d(logTag, "[membership refresh]" + temp.getUsepoint() + "/" + temp.getSavepoint2());
								 data.stamp = temp.getUsepoint();
								 data.coupon = temp.getSavepoint2(); 
							 }
						 }
						Log.d(logTag, "[membership refresh] itemm mInfo1 = "  + data.mInfo1 + ", mInfo2 = " + data.mInfo2);
						membershipDataList.add(data);
					}
				}				
			}
		} catch (Exception e) {
			Log.e(logTag, "[getMembershipList] Exception " + e);
		} finally {
			// All three databases are closed even after an exception, since they were opened
			// together at the start.
			membDb.close();
			multiBarDb.close();		
			cpnDb.close();
			Log.d(logTag, "[membership refresh][make memb lists] datalist.size() = " + membershipDataList.size());
		}
		
		// When nothing could be built, sample rows are used for both the display list and the
		// adapter items.
		if (membershipDataList.isEmpty()) {
			Log.w(logTag, " === DATA LIST IS EMPTY : USE DUMMY DATA ===");
			
			listBeanList = makeDummyList();
		}
		
		// A new adapter is made on every call.
		membershipAdapter = new MocaMainMembershipListAdapter(getActivity(), listBeanList);
		mMembershipItems = listBeanList;
	}
	
	/**
	 * Sends the given list to the etcmemb sync endpoint for the encrypted customer id; the
	 * listeners receive the JSON reply or error.
	 */
	public void UpdateUserMember(String inpString) {
		
		String param1 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW;
		String param2 = "/nw_moca/etcmemb/sync/userid/" + Func.getEnCustId(context);
		
		try {
			// The list is URL-encoded as UTF-8; if that fails the request goes out without the
			// list parameter.
			param2 = param2 + "?list=" + URLEncoder.encode(inpString, "utf8"); 
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, "[UpdateUserName] UnsupportedEncodingException " + e);
		}
		
		Log.d(logTag, "UpdateUserMember param2:" + param1 + param2);
		// A null body with this constructor makes Volley send a GET.
		JsonObjectRequest joblistReq = new JsonObjectRequest(param1 + param2, null, new UpdateUserMemberListener(this), new UpdateUserMemberErrorListener(this));
		mRequestQueue.add(joblistReq);
	}
	
	/**
	 * @param id
	 * @return
	 */
	public UpdateMembBean getOtherMembData(String id) {
		
		// The record must exist, since info is used without a null check.
		MembDbAdapter membDb = new MembDbAdapter(getActivity());
		
		membDb.open();
		MembListBean info = membDb.getMembershipInfo(id);
		membDb.close();
		
		UpdateMembBean bean = new UpdateMembBean();
		
		bean.local_id = id;
		bean.host = info.getBar_host();
		bean.memo = info.getMemo();
		bean.barcode_big_url = info.getBar_big_url();
		bean.barcode_url = info.getBar_url();
		bean.card_num = info.getUser_memb_id();
		// The server membership id is found in the sync user list by the record's name, and is
		// empty text when there is no match.
		bean.memb_id =  getIDFromUserMemb(info.getName());
		
		return bean;
	}
	
	/**
	 * sync 사용자 멤버십 목록에서 이름으로 조회
	 * @param id
	 * @return
	 */
	public SyncUserMembListBean getUserMembership(String id) {
		// Returns the first sync user membership whose name equals the argument, or null when
		// there is no sync data or no user list.
		if (GlobalApps.sync_bean == null){ 
			return null;
		}
		if (GlobalApps.sync_bean.checkUserMembList() == false) {
			return null;
		}

		List<SyncUserMembListBean> temp = GlobalApps.sync_bean.getUsermemb_list();
		for(SyncUserMembListBean bean :  temp) {
			if (bean.getName().equals(id)) {
				return bean;
			}
		}
		
		return null;
	}

	/**
	 * 해당 memb_id의 logo2 (큰 이미지) 조회
	 * @param inpId	멤버십 id
	 * @return 없으면 ""
	 */
	private String getLogo2FromMembList(String inpId) {
		// Looks up by membership id, not name, and returns empty text when sync data, the list or
		// the id is missing.
		if (GlobalApps.sync_bean == null){ 
			return "";
		}
		
		if (GlobalApps.sync_bean.checkMembList() == false) {
			
			return "";
		}

		List<SyncMembListBean> temp = GlobalApps.sync_bean.getMemb_list();
		for(SyncMembListBean bean :  temp) {
			
			if(bean.getMemb_id().equals(inpId)) {

				return bean.getLogo2();
			}
		}
		
		return "";
	}
	
	/**
	 * Same name match as getUserMembership but returns only the server membership id, or empty
	 * text.
	 */
	public String getIDFromUserMemb(String title) {
		if (GlobalApps.sync_bean == null){ 
			return "";
		}
		if (GlobalApps.sync_bean.checkUserMembList() == false) {
			return "";
		}

		List<SyncUserMembListBean> temp = GlobalApps.sync_bean.getUsermemb_list();
		for(SyncUserMembListBean bean :  temp) {
			if (bean.getName().equals(title)) {
				return bean.getMemb_id();
			}
		}
		
		return "";
	}
	
	/**
	 * Same name match, returning the logo2 value used as the big image for other cards.
	 */
	public String getHostFromUserMemb(String title) {
		if (GlobalApps.sync_bean == null){ 
			return "";
		}
		if (GlobalApps.sync_bean.checkUserMembList() == false) {
			return "";
		}

		List<SyncUserMembListBean> temp = GlobalApps.sync_bean.getUsermemb_list();
		for(SyncUserMembListBean bean :  temp) {
			if (bean.getName().equals(title)) {
				return bean.getLogo2();
			}
		}
		
		return "";
	}
	
	/**
	 * Returns the first sync my_member entry with id bckock, or null when sync data or the list is
	 * missing.
	 */
	public SyncMyMembBean getBCKOCK() {
		
		if (GlobalApps.sync_bean == null || GlobalApps.sync_bean.getMy_member() == null){ 
			return null;
		}
		
		List<SyncMyMembBean> temp = GlobalApps.sync_bean.getMy_member();
		for(SyncMyMembBean bean :  temp) {
			if(bean.getMemb_id().equals("bckock")) { 
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * 300ms 뒤 리프레쉬
	 */
	public void refresh() {
		
		// Sends what=1 to refreshHandler after 300 ms; a second call within that time queues a
		// second message.
		refreshHandler.sendEmptyMessageDelayed(1,300);
	}
	
	/**
	 * 멤버십 소팅 : 보유 멤버십(my_yn=Y)을 DB 순서대로 먼저, 나머지는 목록 순서대로. 맨 앞에 ADD 항목
	 * @param membList
	 * @param lbList
	 * @return
	 */
	private ArrayList<Object> sortMembershipList(ArrayList<MembListBean> membList, ArrayList<Object> lbList) {
		
		// Example: my_yn Y rows [a, c] and list [ADD, b, c, a] give order [a, c, b], so the result
		// is [new ADD, a, c, b]; owned ids that did not make the list are skipped.
		ArrayList<Object> sortedList = new ArrayList<Object>();
		int dbcnt = membList.size();
		ArrayList<String> sortArray = new ArrayList<String>();
		
		Log.d(logTag, "[sortList] MembListBean size " + membList.size());
		
		// 1. 보유 멤버십
		for (int j = 0; j < dbcnt; j++) {
			// Owned ids keep the database order.
			if (membList.get(j).getMy_yn() != null && membList.get(j).getMy_yn( ).equals("Y")) {
				sortArray.add(membList.get(j).getMemb_id());
			}
		}
		
		Log.d(logTag, "[sortList] listBeanList size " + lbList.size());
		
		// 2. 나머지 목록
		for (int j = 0; j < lbList.size(); j++) {			
			
			String memb_id = ((MembershipListBean) lbList.get(j)).getId(); 
			// ADD is left out here because a fresh one is added at the front below; every id must
			// be non-null for this equals call.
			if(!sortArray.contains(memb_id) && !memb_id.equals("ADD"))	{
				sortArray.add(memb_id);
			}
		}
		
		// 3. 멤버십 소팅 리스트
		dbcnt = lbList.size();
		// With duplicate ids the later entry wins in this table, so each id appears once in the
		// result.
		Hashtable<String, Object> lbHash = new Hashtable<String, Object>();
		for (int j = 0; j < dbcnt; j++) {
			
			String memb_id = ((MembershipListBean)lbList.get(j)).getId();
			lbHash.put(memb_id, lbList.get(j));
		}
		
		// A new ADD bean is used rather than the one from the input list.
		MembershipListBean addBean = new MembershipListBean();
		
		addBean.setType(Type.ADD);
		addBean.setId("ADD");
		
		sortedList.add(addBean);
		
		for (int j = 0; j < sortArray.size(); j++) {
			
			String memb_id = sortArray.get(j);
			
			// Only ids present in the input list are emitted.
			if (lbHash.containsKey(memb_id)) {
				
				Log.d(logTag, "[sortList] contains : " + sortArray.get(j));
				sortedList.add(lbHash.get(memb_id));
			}			
		}
		
		return sortedList;
	}	
	
	@Override
	public void onDestroyView() {
		
		// Cancelling and clearing the task both stops the pending load and tells the delete
		// callbacks not to start another.
		super.onDestroyView();
		
		if( refreshTask != null ) {
			refreshTask.cancel(true);
			refreshTask = null;
		}
		
		Func.closeSam("Q34", getActivity());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the queue current at destroy time is stopped; the first one was already stopped in
		// onCreateView.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
	
	@Override
	public void DialogClose(DialogInterface arg0) {
	}
	
	/**
	 * Lets other code move the debounce window used by onClick.
	 */
	public void setClickTime(long iTime) {
		
		lastClickTime = iTime; 
	}
	
	//==============================================
	// guide
	//==============================================
	
	private void setupGuide(View view, boolean isHidden) { 
		// The guide layout is looked up on every view creation; only the visible case gets a close
		// listener.
		guideLayout = (RelativeLayout) view.findViewById(R.id.id_card_guide);
		guideImage = (ImageView) view.findViewById(R.id.img_guide);
		guideCloseLayout = (RelativeLayout) view.findViewById(R.id.id_guide_close);
		
		if (isHidden) {
			guideLayout.setVisibility(View.GONE);
		}
		else {
			guideLayout.setVisibility(View.VISIBLE);
			guideCloseLayout.setOnClickListener(new MembershipGuideClickListener(this));			
		}
	}
	
	/**
	 * True only when the record exists and its pnt_type is 5; a missing record gives false.
	 */
	public boolean isLGCareMembershipCard(String _memb_id) {
		
		MembDbAdapter membDb = new MembDbAdapter(getActivity());
		membDb.open();
		MembListBean membListBean = membDb.getMembershipInfo(_memb_id);
		membDb.close();
		
		boolean isLGCare = false;
		
		if (membListBean != null) {
			if (membListBean.getPnt_type().equals("5")) {
				isLGCare = true;
			}
			else {
				isLGCare = false;
			}
		}		
		
		Log.d(logTag, "[memb]isLGCareMembershipCard = " + isLGCare);
		return isLGCare;
	}
	
	//============================
	// 콘텐츠 상세
	//============================
	/**
	 * 멤버십 발급 전 상세 화면
	 * @param fragment
	 * @param inpId
	 * @param inpTitle
	 */
	public static void runOpenMembershipDetail(CardMemberShipFragment fragment, String inpId, String inpTitle) {

		fragment.openMembershipDetail(inpId, inpTitle);
	}

	/**
	 * Same pre-issue detail screen as the not-issued branch of goMembershipDetail, for any id and
	 * title.
	 */
	private void openMembershipDetail(String id, String title){
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);		
		String url =  Url.getUrlMembAddBeforeDetail(id, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID));
		intent.putExtra("URL", url);	
		intent.putExtra("ID", id);
		intent.putExtra("TITLE", title);
		startActivity(intent);
	}
	
	public static void runOpenMultiMembership(CardMemberShipFragment fragment, MemberShipListData data) {

		fragment.openMultiMembership(data);
	}

	/**
	 * Sends btn072 with the pack's mMembership1, then asks JoinFragmentManager for screen 54 with
	 * the pack id and name.
	 */
	private void openMultiMembership(MemberShipListData data){
		Func.BackOffice(getActivity(), "btn072", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_pack_id=" +  data.mMembership1);
					
		Map<String, String> params = new HashMap<String, String>();
		params.put("ID", data.mMultiMembership);
		params.put("TITLE", data.mMultiName);
		
		JoinFragmentManager.getInstance(getActivity()).onShowDialog(params, 54);
	}	
	
	//============================
	// 삭제
	//============================
	private String pendingMultiId;
	
	/**
	 * Starts one pack delete and remembers its id; the callback marks that id as not owned, then
	 * starts the next id from multiPackIds.
	 */
	public void loadApiMultiBarDel(String multiId) {
		
		Log.d(logTag, "[loadApiMultiBarDel] id : " + multiId);
		// Each call overwrites this field, so the callback always updates the most recently
		// requested pack.
		pendingMultiId = multiId;
		
		MultiBarDelHandler handler = new MultiBarDelHandler(this, ApiMultiBarDelBean.class);
		MocaVolleyManager apiManager = new MocaVolleyManager(getActivity().getApplicationContext(), new Handler(handler));
		
		// The progress dialog is closed by the success callback, the error callback, or the catch
		// below when the request fails to start.
		DialogUtil.openProgress(getActivity().getApplicationContext());
		
		try {
			apiManager.setApiUri("/wallets/multi_bar_del.php")
					.appendParam("multi_id",multiId)
					.read();
			
		} catch (Exception e) {
			Log.e(logTag, "loadApiMultiBarDel : Exception " + e);
			DialogUtil.closeProgress();
		}
	}
	
	public void callbackApiMultiBarDel(ApiMultiBarDelBean bean) {
		
		DialogUtil.closeProgress();
		Log.d(logTag, "[callbackApiMultiBarDel] Called");
		
		if (bean != null && bean.getRetcode() != null && bean.getRetcode().length() > 0) {
			Log.d(logTag, "getRetcode : " + bean.getRetcode());						
		}		
		
		// Only an OK result changes data: the pack is marked my_yn N locally and its bookmark is
		// removed.
		if (bean != null && bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			
			MultiBarcodeDbAdapter multiBarDb = new MultiBarcodeDbAdapter(getActivity().getApplicationContext());
			
			multiBarDb.open();			
			// The id goes through sqlLiteral, so quotes in it cannot break the statement.
			String strUpdate = "UPDATE TbMultiBarcode SET " +
					"   my_yn = 'N' WHERE multi_id = " + sqlLiteral(pendingMultiId);
			multiBarDb.execSQL(strUpdate);			
			multiBarDb.close();
			
			BookmarkManager.getInstance(getActivity().getApplicationContext()).removeMembBookmark(pendingMultiId);
		}
		else {
			// A failure shows the server message when one is present; otherwise nothing is shown
			// but the chain continues.
			if (bean != null && bean.getRetmsg() != null) {
				MocaDialog alert = new MocaDialog(getActivity());
				alert.setTitle(getString(R.string.alert_title_info));
				alert.setMessage(bean.getRetmsg());
				alert.setActionButton(getString(R.string.moca_dialog_confirm));
				alert.show();
			}
		}
		
		// 삭제할 멀티멤버십이 남아있으면 이어서 삭제
		if (multiPackIds.size() > 0) {
			Log.d(logTag, "[callbackApiMultiBarDel] packId.get(0) : " + multiPackIds.get(0));			
			// The next id is read before removal, so the queue shrinks by one per callback and
			// deletes run one at a time until it is empty.
			loadApiMultiBarDel(multiPackIds.get(0));
			multiPackIds.remove(0);			
		}
		
		// Every callback reloads the list while the view has a task and broadcasts
		// MEMBERSHIP_REFRESH, even for a failed delete.
		if (refreshTask != null) {
			refreshTask = new MembershipListTask(this, null);
			refreshTask.execute();
		}
			
		// Other screens listening locally for MEMBERSHIP_REFRESH are told to reload.
		Intent intent = new Intent("MEMBERSHIP_REFRESH");
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);		
	}

	/**
	 * Network failures end the chain, because the next pack is started only from the success
	 * callback.
	 */
	public void errorApiMultiBarDel() {
		Log.d(logTag, "[errorApiMultiBarDel] Called");
		DialogUtil.closeProgress();
		DialogUtil.alert(getActivity(), R.string.alert_err_network);
	}	
	
	//============================
	// 직접발급회원 삭제 관련
	//============================
	private String pendingDeleteMembId;
	
	public static void runDeleteMyMemb(CardMemberShipFragment fragment, String memb_id) {
		
		fragment.requestDeleteMyMemb(memb_id);
	}
	
	/**
	 * Sends the delete for one self-registered membership; the id is kept so the OK callback
	 * deletes the same row locally.
	 */
	private void requestDeleteMyMemb(String memb_id){
		
		Log.d(logTag,"[loadApiDeleteMyMemb] : membId : " + memb_id);		
		DialogUtil.openProgress(getActivity());		
		
		DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
		MocaVolleyManager apiManager = new MocaVolleyManager(getActivity(),new Handler(handler));
 		
		try {
			
			// Stored before the request is read, so it is set by the time the callback can arrive.
			pendingDeleteMembId = memb_id;
			apiManager.setApiUri("/wallets/mlist_del.php").clearParams().appendParam("memb_id",memb_id).readEnCustId();
		} catch (Exception e) {
			Log.e(logTag, "[loadApiDeleteMyMemb] Exception " + e);
		}
	}
	
	/**
	 * Removes the card locally, sets its seq to -1, drops its bookmark, reloads while the view
	 * exists and broadcasts MEMBERSHIP_REFRESH.
	 */
	protected void deleteMyMemb(String membId){
		
		MembDbAdapter membDb = new MembDbAdapter(getActivity().getApplicationContext());
		
		try {
			membDb.open();
         
	         // 직접 등록카드 삭제
			membDb.delMyMemb(membId);				
			// The seq update follows the delete call.
			membDb.updateMyMemb("seq", "-1", membId);
		}
		catch (Exception e) {
			Log.e(logTag, "[deleteMyMemb] Exception " + e);
		}
		finally {				
			membDb.close();
		}
		
		BookmarkManager bm = BookmarkManager.getInstance(getActivity().getApplicationContext());
		// The bookmark is removed only if one exists.
		if(bm.isMembBookmark(membId)) {
			bm.removeMembBookmark(membId);	
		}
		
		if (refreshTask != null) {
			refreshTask = new MembershipListTask(this, null);
			refreshTask.execute();
		}
			
		Intent intent = new Intent("MEMBERSHIP_REFRESH");
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
	}
	
	/**
	 * On OK this deletes locally, starts the pack delete chain, deletes each multi-card id from
	 * the multi-barcode table and rebuilds the list.
	 */
	public void callBackApiDeleteMy(ApiResultBean bean) {
		DialogUtil.closeProgress();			

		if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {			
			Log.d(logTag, "[callBackApiDeleteMy] retCode : " + bean.getRetcode());
			// deleteMyMemb already starts a list task when the view exists; getMembershipList
			// below also rebuilds on this thread.
			deleteMyMemb(pendingDeleteMembId);
			
			// 삭제할 멀티멤버십이 남아있으면 이어서 삭제
			Log.d(logTag, "[callBackApiDeleteMy] packId size : " + multiPackIds.size());
			
			if (multiPackIds.size() > 0) {
				Log.d(logTag, "[callBackApiDeleteMy] packId.get(0) : " + multiPackIds.get(0));							
				loadApiMultiBarDel(multiPackIds.get(0));				
				multiPackIds.remove(0);				
			}
			
			// multiCardIds must be non-null here; an empty list deletes nothing.
			int listSize = multiCardIds.size();
			MultiBarcodeDbAdapter mDb = new MultiBarcodeDbAdapter(getActivity().getApplicationContext());
			mDb.open();
			for (int i = 0; i < listSize; i++) {
				mDb.deleteMultiBarcode(multiCardIds.get(i));
			}
			mDb.close();
			getMembershipList();
		}
		else {
			// On failure the dialog's confirm button sends its event to CardMembershipErrorHandler.
			Handler eventHandler = new Handler(new CardMembershipErrorHandler(this));
			
			// A null bean shows the generic sync error, otherwise the server message.
			final MocaDialog dialog = new MocaDialog(getActivity());
			dialog
				.setMessage(bean != null ? bean.getRetmsg() : getString(R.string.msg_sync_membiship_error))
				.setActionButton(R.string.moca_dialog_confirm, eventHandler)
				.show();
		}
	}

	/**
	 * Network errors show only the generic message and leave local data unchanged.
	 */
	public void errorApiDeleteMy() {
		DialogUtil.closeProgress();			
		
		final MocaDialog alert = new MocaDialog(getActivity());
		alert
			.setMessage(R.string.msg_sync_membiship_error)
			.setActionButton(R.string.moca_dialog_confirm)
			.show();
	}	
	
	/**
	 * Accessors for the delete id queues; callers set them before starting a delete.
	 */
	public static void setMultiPackIds(CardMemberShipFragment fragment, ArrayList<String> arr) {
		
		fragment.multiPackIds = arr;
	}
	
	public static ArrayList<String> getMultiPackIds(CardMemberShipFragment fragment) {
		
		return fragment.multiPackIds;
	}
	
	public static void setMultiCardIds(CardMemberShipFragment fragment, ArrayList<String> arr) {
		
		fragment.multiCardIds = arr;
	}
	
	public static ArrayList<String> getMultiCardIds(CardMemberShipFragment fragment) {
		
		return fragment.multiCardIds;
	}
	
	private MembershipListBean selectedListBean;
	
	public static void setSelectedListBean(CardMemberShipFragment fragment, MembershipListBean bean) {
		
		fragment.selectedListBean = bean;
	}
	
	public static MembershipListBean getSelectedListBean(CardMemberShipFragment fragment) {
		
		return fragment.selectedListBean;
	}
	
	public static Handler getReloadHandler(CardMemberShipFragment fragment) {
		
		return fragment.reloadHandler;
	}
	
	/**
	 * 기타회원 삭제
	 * @param fragment
	 * @param _id
	 */
	public static void runDeleteOtherMembership(CardMemberShipFragment fragment, String _id) {
		
		fragment.deleteOtherMembership(_id);
	}
	
	/**
	 * Reads the card's server seq from the local record and sends an HTTP DELETE for that seq; the
	 * record must exist or getSeq throws.
	 */
	private void deleteOtherMembership(String _id){
		Log.d(logTag, "[deleteOtherMemb] : id : " + _id);
	    
        int seq ;
        
        MembDbAdapter membDb = new MembDbAdapter(getActivity().getApplicationContext());
        membDb.open();
        MembListBean info = membDb.getMembershipInfo(_id);        
        membDb.close();
        
        seq = info.getSeq();
        Log.d(logTag, "del seq:" + seq);
        
        String param1 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW;
		
		// Path shape: /nw_moca/etcmemb/userid/<encrypted id>/seq/<seq>.
		String param2 = "/nw_moca/etcmemb/userid/" + Func.getEnCustId(getActivity().getApplicationContext()) + "/seq/" + seq;
		
		Log.d(logTag, "[deleteOtherMemb] param2:" + param1 + param2);		
		
		// The explicit DELETE method and null JSON body choose Volley's method-taking constructor;
		// the two listeners receive the reply or error.
		JsonObjectRequest joblistReq = new JsonObjectRequest(com.android.volley.Request.Method.DELETE, param1 + param2, (org.json.JSONObject) null, new MembershipDeleteResponseListener(this), new MembershipDeleteErrorListener(this));
		mRequestQueue.add(joblistReq);
	}
	
	//============================
	// pointData 처리
	//============================
	
	private static String pointNumber;
	/**
	 * Static number and unit parsed by parsePointInfo from the info text; setPointInfoIntoView and
	 * callbackApiMlistPoint reuse the unit.
	 */
	private static String pointUnit;
	
	/**
	 * Static id of the membership whose points were last requested; the callback updates the
	 * database row for this id.
	 */
	private static String pointMembId = "";
	private MembListBean pointMembership;
	
	/**
	 * Stores the id and its database record, then requests points only when online; offline, no
	 * request is made and no callback follows.
	 */
	public void loadApiMlistPoint(String membId) {
		
		pointMembId = membId;
		MlistPointHandler handler = new MlistPointHandler(this, PointBean.class);
		MocaVolleyManager apiManager = new MocaVolleyManager(getActivity(),new Handler(handler));
	
		StatisticsManager stat = new StatisticsManager(getActivity());		
		Log.d(logTag, "[loadApiMlistPoint] ");
		
		MembDbAdapter membDb = new MembDbAdapter(getActivity());
		membDb.open();
		// The record is kept so the callback can read its pnt_type.
		pointMembership = membDb.getMembershipInfo(membId);
		membDb.close();			
		
		CheckNetwork network = new CheckNetwork(getActivity());
		boolean online = network.checkNetwork();
		
		if (online) {
			try {
				Log.d(logTag, "[membership refresh][loadApiMlistPoint] membId : " + membId);
				
				// The statistics access string and the membership id are sent; readEnCustId is the
				// variant used for requests that carry the customer id.
				apiManager.setApiUri("/wallets/mlist_point.php?")
					.appendParam("access_str", stat.getParam())
					.appendParam("memb_id", membId).readEnCustId();
			}catch(Exception e) {
				Log.e(logTag, "[loadApiMlistPoint] Exception : " + e);
			}
		}
	}

	/**
	 * Only an OK result is handled: points and refresh time are written to the database and views,
	 * the shared grid entry is updated and the widget is told to refresh.
	 */
	public void callbackApiMlistPoint(PointBean bean) {
		
		Log.d(logTag, "[membership refresh] callbackApiPoint: " + bean);
		
		if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {
			Log.d(logTag, "[membership refresh] point : " + bean.getTotcpn_cnt());
			Log.d(logTag, "[membership refresh] newYN : " + bean.getNewYn());
			Log.d(logTag, "[membership refresh] getMemb_id : " + bean.getMemb_id());
			
			// totcpn_cnt must be an integer string; otherwise parseInt throws, the catch logs it
			// and the refresh time below is not saved.
			String Point = bean.getTotcpn_cnt();
			
			MembDbAdapter membDb = new MembDbAdapter(getActivity() == null ? GlobalApps.mGlobalContext : getActivity());
			membDb.open();			
			
			bean.getMycpn_cnt();
			Log.d(logTag, "[membership refresh]mStrPoint : " + Point);
			
			String pntTime = "";
			
			try{
				// Both pnt_type branches below show the formatted points with the unit parsed
				// earlier.
				membDb.updatePoint(pointMembId, Integer.parseInt(Point));
				
				if(pointMembership != null && pointMembership.getPnt_type() != null && (pointMembership.getPnt_type().equals("1") || pointMembership.getPnt_type().equals("4"))) {
					GlobalApps.mGlobalContext.getResources().getString(R.string.membership_refresh_point_unit);
					
					setPointInfoIntoView(0, Func.toMoneyType(Point), "");
				}
				else {
					setPointInfoIntoView(0, Func.toMoneyType(Point), "");
				} 
				
				// 새로고침 시각 저장 및 표시
				pntTime = bean.getPnt_time();
				Log.d(logTag, "[membership refresh]pntTime : " + pntTime);
				// The time is saved and shown only when the server sends a non-empty value.
				if(pntTime != null && pntTime.length() > 0) {
					membDb.updatePntTime(pointMembId, pntTime);
					setPointInfoIntoView(1, "", pntTime);
				}
				
			}catch(Exception e) {
				Log.e(logTag, "callbackApiMlistPoint : Exception " + e);
			}finally {
				membDb.close();
			}
			
			Log.d(logTag, "[membership refresh] data size = "  +MEMBERSHIPGRIDEDATA.size());
			Log.d(logTag, "[membership refresh] getMembershipData = "  + getMembershipData(bean.getMemb_id()));
			
			// The entry comes from MEMBERSHIPGRIDEDATA by the id in the reply; with none, only the
			// views above change.
			MemberShipListData data = getMembershipData(bean.getMemb_id());
			
			if(data != null) {
				// Example: time 10:30 and points 1200 with unit P give mInfo1 10:30 and mInfo2
				// 1200 P, the same field roles getMembershipList uses.
				data.mInfo1 = pntTime;
				data.mInfo2 = Point + " " + pointUnit;
			
				// bckock repeats its stamp and coupon labels; other cards except bctop and
				// hanacard get the available-points label in the title.
				if (data.mMembership1.equals("bckock")) {
					titleText.setText("적립스탬프");
					infoText.setText(data.stamp + " 개");
					stampLabel.setText("My쿠폰");
					couponLabel.setText(data.coupon + " 장");
				}
				else if (!data.mMembership1.equals("bctop") && !data.mMembership1.equals("hanacard")) {
					titleText.setText("가용");
				}
				else if (!data.mMembership1.equals("bctop") && data.mMembership1.equals("hanacard")) {
					GlobalApps.mGlobalContext.getResources().getString(R.string.membership_hanacard_info);
				}
			}
			
			// 위젯 갱신
			 if(getActivity() != null) {
			      // Broadcasts the widget update with a permission, so only receivers holding
			      // MOCA_BROADCAST get it.
			      Intent iWidgetUpdate = new Intent( "com.kt.android.showtouch.receiver.UPDATE_WIDGET");
			      getActivity().sendBroadcast( iWidgetUpdate, "com.kt.android.showtouch.MOCA_BROADCAST" );
			 }
		}
	}
	
	/**
	 * Closes any open progress dialog and shows the network error alert.
	 */
	public void errorApiMlistPoint() {
		
		Log.d(logTag, "errorApiMlistPoint()");
		DialogUtil.closeProgress();
		DialogUtil.alert(getActivity(), R.string.alert_err_network);
	}
	
	/**
	 * @param updateType	0 : 포인트, 1 : 새로고침 시각
	 * @param value1
	 * @param value2
	 */
	public void setPointInfoIntoView(int updateType, String value1, String value2){
		
		// Type 0 writes the value and the parsed unit to infoText, type 1 writes the time to
		// titleText; other types do nothing.
		switch(updateType){
		case 0:
		
			Log.d(logTag, "[membership refresh][setPointInfo]  tv_desc = " + infoText);
			if(infoText != null) {
				Log.d(logTag, "[membership refresh][setPointInfo]  value1 = " + value1);
				Log.d(logTag, "[membership refresh][setPointInfo]  mPointUintInfo = " + pointUnit);
				// Example: value1 1,200 with pointUnit P shows 1,200 P; an empty unit leaves a
				// trailing space.
				infoText.setText(value1+ " " + pointUnit);
			}
			
			break;
		
		case 1:
			
			Log.d(logTag, "[membership refresh][setPointInfo]  tv_title = " + titleText);
			if(titleText != null) {
				Log.d(logTag, "[membership refresh][setPointInfo]  value2 = " + value2);
				titleText.setText(value2);
			}
			
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Splits the shown point text into the static pointNumber and pointUnit; blank text, the
	 * literal text null or a null view clear both.
	 */
	private void parsePointInfo(TextView tvDesc){
		try {
			String desc = "";
			
			if(tvDesc != null) {
				desc = tvDesc.getText().toString();
				Log.d(logTag, "[membership refresh]text  = " + desc);
				String membpoint_unit1 = GlobalApps.mGlobalContext.getResources().getString(R.string.membership_refresh_point_unit);
				
				if (desc.trim().length() >0 && !desc.trim().equals("null")) {
					
					// Splits on single spaces, so two spaces in a row produce an empty element and
					// change the count.
					String[] rows = desc.split(" ");
					switch (rows.length) {
					case 1:
						// One word: 1,200P contains P, so the unit is empty and the number keeps
						// its letter; 1,200 alone gets the refresh point unit.
						pointNumber = rows[0] == null ? "0" : rows[0];
						
						// 단위가 포함되어 있으면 단위 생략
						if (pointNumber.contains("P")  || pointNumber.contains("p")  || pointNumber.contains("POINT")  || pointNumber.contains("Point")  || pointNumber.contains("point") ) {
							pointUnit = "";							
						} else {
							pointUnit = membpoint_unit1;
						}
						break;
					// Two words: 1,200 P gives number 1,200 and unit P.
					case 2:	// 숫자 단위
						pointNumber = rows[0] == null ? "0" : rows[0];
						pointUnit = rows[1] == null ? membpoint_unit1 : rows[1];
						break;
						
					default:
						// Three or more words keep only the first word and drop the unit.
						pointNumber = rows[0] == null ? "0" : rows[0];
						pointUnit = "";
						break;
					}
				}
				else {
					pointNumber = "";
					pointUnit = "";
				}				
			}
			else {
				pointNumber = "";
				pointUnit = "";
			}
			
			// The literal text null is turned into empty text for both parts.
			if (pointNumber == null || pointNumber.equals("null")) {
				pointNumber = "";
			}
			
			if (pointUnit == null || pointUnit.equals("null")) {
				pointUnit = "";
			}
			
			Log.d(logTag, "[membership refresh]mPointNumberInfo = " + pointNumber);
			Log.d(logTag, "[membership refresh]mPointUintInfo = " + pointUnit);
		}
		catch (Exception e) {
			Log.e(logTag, "getMyMembershipPointInfo : Exception " + e);
		}
	}
	
	/**
	 * Keeps the first entry per mMembership1; later entries with the same key are ignored, so
	 * callbackApiMlistPoint edits that first object.
	 */
	public static void setMemberhsipData(MemberShipListData data) {
		
		// 최초 데이터만 넣음
		if (MEMBERSHIPGRIDEDATA != null && !MEMBERSHIPGRIDEDATA.containsKey(data.mMembership1)) {
			MEMBERSHIPGRIDEDATA.put(data.mMembership1, data);
		}
	}
	
	/**
	 * Returns null for ids that were never stored.
	 */
	public static MemberShipListData getMembershipData(String id) {
		
		if (MEMBERSHIPGRIDEDATA.containsKey(id)) {
			return MEMBERSHIPGRIDEDATA.get(id);
		}
		else {
			return null;
		}
	}	
	
	//============================
	// DUMMY
	//============================
	private ArrayList<Object> makeDummyList() {
		
		// Sample data used when no list could be built: each row string is parsed by the
		// MemberShipListData and MembershipListBean string constructors, and the data rows are
		// appended to membershipDataList.
		ArrayList<Object> listBeanList = new ArrayList<Object>();
		String[] membListRows = {		
				"1,false,true,,,emart,신세계포인트,,,https://app.example/data/nw/memb/emart/logo_243x237.png,,https://app.example/data/nw/memb/emart/logo_867x72.png,,-10066330,-10240,,,생활의 편리함 그 이상의 가치,null,0,0,false,false",
				"1,false,true,,,olleh,Carrier 멤버십,,,http://203.0.113.10/data/nw/memb/olleh/logo_243x237.png,,http://203.0.113.10/data/nw/memb/olleh/logo_867x72.png,,-2631721,-10240,,,멤버십은 역시 Carrier 멤버십,null,0,0,false,false",
				"1,false,true,,,gscaltex,GS&POINT,,,http://203.0.113.10/data/nw/memb/gscaltex/logo_243x237.png,,http://203.0.113.10/data/nw/memb/gscaltex/logo_867x72.png,,-16738409,-10240,,,기분좋은 생활속의 GS&POINT,null,0,0,false,false",
				"1,false,true,,,spc,해피포인트,,,http://203.0.113.10/data/nw/memb/spc/logo_243x237.png,,http://203.0.113.10/data/nw/memb/spc/logo_867x72.png,,-394759,-10240,,,달콤한 혜택!! 해피포인트 멤버십!!,null,0,0,false,false",
				"1,false,true,,,cjone,CJ ONE,,,http://203.0.113.10/data/nw/memb/cjone/logo_243x237.png,,http://203.0.113.10/data/nw/memb/cjone/logo_867x72.png,,-1768840,-10240,,,라이프 스타일 멤버십,null,0,0,false,false",
				"1,false,true,,,2b_cu,CU멤버십,,,http://203.0.113.10/data/nw/memb/2b_cu/logo_243x237.png,,http://203.0.113.10/data/nw/memb/2b_cu/logo_867x72.png,,-9104762,-10240,,,good to CU!!!~  CU Again!!!,null,0,0,false,false",
				"1,false,true,,,lotte,L.POINT,,,http://203.0.113.10/data/nw/memb/lotte/logo_243x237.png,,http://203.0.113.10/data/nw/memb/lotte/logo_867x72.png,,-16750428,-10240,,,Loving your Life,null,0,0,false,false",
				"1,false,true,,,bckock,BC스탬프,,,http://203.0.113.10/data/rcm/logo/memb/bckock_logo_243x237_2.png,,http://203.0.113.10/data/rcm/logo/memb/bckock_logo_867x72_2.png,,-16777216,-10240,,,BC를 쓰면 스탬프가 쌓인다.,null,0,0,false,false",
				"1,false,true,,,hanacard,하나멤버스,,,https://app.example/data/nw/memb/hanacard/logo_243x237.png,,https://app.example/data/nw/memb/hanacard/logo_867x72.png,,-1703946,-10240,,,하나금융그룹 통합 멤버십 서비스,null,0,0,false,false",
				"1,false,true,,,2b_Oilbank,현대오일뱅크,,,http://203.0.113.10/data/nw/memb/2b_Oilbank/logo_243x237.png,,http://203.0.113.10/data/nw/memb/2b_Oilbank/logo_867x72.png,,-15697734,-10240,,,보너스카드 고객님만을 위한 기분좋은 혜택입니다.,null,0,0,false,false"};
		String[] listRows = {
				"emart,0,/data/nw/memb/emart/logo_243x237.png,https://app.example,/data/nw/memb/emart/logo_243x237.png,신세계포인트,null,null,생활의 편리함 그 이상의 가치,null,null,null,null,null,null,false,#666666,null,#cccccc,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"olleh,0,/data/nw/memb/olleh/logo_243x237.png,http://203.0.113.10,/data/nw/memb/olleh/logo_243x237.png,Carrier 멤버십,null,null,멤버십은 역시 Carrier 멤버십,null,null,null,null,null,null,false,#d7d7d7,null,#000000,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"gscaltex,0,/data/nw/memb/gscaltex/logo_243x237.png,http://203.0.113.10,/data/nw/memb/gscaltex/logo_243x237.png,GS&POINT,null,null,기분좋은 생활속의 GS&POINT,null,null,null,null,null,null,false,#009797,null,#a6a6a6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"spc,0,/data/nw/memb/spc/logo_243x237.png,http://203.0.113.10,/data/nw/memb/spc/logo_243x237.png,해피포인트,null,null,달콤한 혜택!! 해피포인트 멤버십!!,null,null,null,null,null,null,false,#f9f9f9,null,#A6A6A6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"cjone,0,/data/nw/memb/cjone/logo_243x237.png,http://203.0.113.10,/data/nw/memb/cjone/logo_243x237.png,CJ ONE,null,null,라이프 스타일 멤버십,null,null,null,null,null,null,false,#e50278,null,#a6a6a6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"2b_cu,0,/data/nw/memb/2b_cu/logo_243x237.png,http://203.0.113.10,/data/nw/memb/2b_cu/logo_243x237.png,CU멤버십,null,null,good to CU!!!~  CU Again!!!,null,null,null,null,null,null,false,#751286,null,#a6a6a6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"lotte,0,/data/nw/memb/lotte/logo_243x237.png,http://203.0.113.10,/data/nw/memb/lotte/logo_243x237.png,L.POINT,null,null,Loving your Life,null,null,null,null,null,null,false,#0068a4,null,#a6a6a6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",					
				"bckock,0,/data/rcm/logo/memb/bckock_logo_243x237_2.png,http://203.0.113.10,/data/rcm/logo/memb/bckock_logo_243x237_2.png,BC스탬프,null,null,BC를 쓰면 스탬프가 쌓인다.,null,null,null,null,null,null,false,#000000,null,#ed1b24,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"hanacard,0,/data/nw/memb/hanacard/logo_243x237.png,https://app.example,/data/nw/memb/hanacard/logo_243x237.png,하나멤버스,null,null,하나금융그룹 통합 멤버십 서비스,null,null,null,null,null,null,false,#e5fff6,null,#198683,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null",
				"2b_Oilbank,0,/data/nw/memb/2b_Oilbank/logo_243x237.png,http://203.0.113.10,/data/nw/memb/2b_Oilbank/logo_243x237.png,현대오일뱅크,null,null,보너스카드 고객님만을 위한 기분좋은 혜택입니다.,null,null,null,null,null,null,false,#1078BA,null,#A6A6A6,null,N,null,null,RECOMMEND,MEMBERSHIP,null,null"};
		
		// All ten sample cards are appended to the existing display list.
		for (int i = 0; i < membListRows.length; i++) {
			
			MemberShipListData data = new MemberShipListData(membListRows[i]);
			membershipDataList.add(data);				
		}
		
		Log.d(logTag, "[makeDummyData] datalist size is " + membershipDataList.size());
				
		for (int i = 0; i < listRows.length; i++) {

			// This list has no ADD entry at the front, unlike the list sortMembershipList builds.
			listBeanList.add(new MembershipListBean(listRows[i]));
		}
		
		Log.d(logTag, "[makeDummyData] listBeanList size is " + listBeanList.size());
		return listBeanList;
	}

	/**
	 * 멤버십 카드 페이지. membershipDataList를 PAGE_SIZE장씩 나눠 페이지마다 GridMembershipFragment로 보여 주고,
	 * 칸을 누르면 refreshHandler가 그 카드를 받는다.
	 */
	public static class SectionsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		/**
		 * Six cards per grid page.
		 */
		private static final int PAGE_SIZE = 6;
		private final CardMemberShipFragment fragment;

		/**
		 * Keeps the owning fragment to read its list and refreshHandler on each getItem call.
		 */
		public SectionsPagerAdapter(CardMemberShipFragment fragment, android.support.v4.app.FragmentManager fm) {
			super(fm);
			this.fragment = fragment;
		}

		@Override
		public Fragment getItem(int position) {
			// Example: 13 entries give pages [0,6), [6,12) and [12,13), so page 2 holds one card;
			// the slice is copied into an array.
			int from = position * PAGE_SIZE;
			int to = Math.min(from + PAGE_SIZE, fragment.membershipDataList.size());
			MemberShipListData[] page = fragment.membershipDataList.subList(from, to).toArray(new MemberShipListData[0]);
			return GridMembershipFragment.newInstance(page, fragment.refreshHandler, fragment);
		}

		@Override
		public int getCount() {
			// Rounds up and never returns 0: 13 entries give (13+5)/6 = 3 pages, and an empty list
			// still gives one empty page.
			return Math.max(1, (fragment.membershipDataList.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, since page
			// contents come from the list at creation time.
			return POSITION_NONE;
		}
	}
}
