/*
 * Shows store lists for the device location, a chosen region or a building, split into nine
 * category pages, with a horizontal strip of the user's own shops and coach-mark banners above
 * them. Init picks a store-list URL from area_cd, sido_cd and the static building id and sends it
 * on this fragment's Volley queue. The response and error listeners live in separate classes and
 * reach back through the static accessors below. One shared instance lives in the static fragment
 * field, and currentPosition is static state also read by the pager adapter. The my-shop list is
 * rebuilt into views, preferences and a local database, and a widget update is broadcast when its
 * leading entries change.
 */
package com.kt.android.showtouch.fragment.newaround;

import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.ClipStampAgreephoneDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.TickerManager;
import com.kt.android.showtouch.new_bean.AroundMainBean;
import com.kt.android.showtouch.new_bean.ClipBean;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.kt.android.showtouch.new_bean.MyShopMainBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.BackOffice;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.util.ViewUtil;
import com.kt.android.showtouch.view.ClipStampView;
import com.kt.android.showtouch.view.ClipStampView$OnStampListener;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import unnamed.AroundFragmentHandler;
import unnamed.ClipListResponseListener;
import unnamed.ClipListErrorListener;
import unnamed.AroundFragmentClickListener;
import unnamed.AroundScrollChangedListener;
import unnamed.AroundLayoutRunnable;
import unnamed.MyBenefitDismissListener;
import unnamed.MyShopListListener;
import unnamed.AroundMyShopErrorListener;
import unnamed.StampRegResponseListener;
import unnamed.StampRegErrorListener;
import unnamed.LoadingFinishedHandlerCallback;
import unnamed.StampRequest;
import unnamed.StampAgreeResponseListener;
import unnamed.StampAgreeErrorListener;
import unnamed.AroundBranchListResponseListener;
import unnamed.BranchListErrorListener;
import unnamed.TickerHandlerCallback;
import unnamed.AroundHandler;
import unnamed.AroundRequestFilter;
import unnamed.TabPageChangeListener;
import unnamed.AllClipListResponseListener;
import unnamed.AllClipListErrorListener;
import unnamed.BenefitGuideClickListener;
import unnamed.MyShopClickListener;
import unnamed.AroundSortTask;

/**
 * Also receives stamp completion and failure from the ClipStampView, which onResume wires to this
 * fragment.
 */
@SuppressWarnings("deprecation")
public class AroundFragment extends SherlockFragment implements View.OnClickListener, ClipStampView$OnStampListener {

	private static final String TAG = AroundFragment.class.getSimpleName();

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Holds the branch list shared by every category page; the adapter hands this same object to
	 * each page and sorts its branch_list in place.
	 */
	public AroundMainBean aroundMainBean = new AroundMainBean();
	public ClipBean clipBean = new ClipBean();
	/**
	 * The single shared instance, created by newInstance and cleared by resetInstance.
	 */
	public static AroundFragment fragment = null;
	public MocaConstants mocaConstants = null;

	Button mainButton = null;
	/**
	 * Returns the existing instance when there is one, so the arguments of a later call are
	 * ignored until resetInstance runs; use setAreaSido or Reload to change the area of the live
	 * instance.
	 */
	public static AroundFragment newInstance(int area_cd, int sido_cd, String buildingId, Context context) {
		if (fragment == null) {
			fragment = new AroundFragment(area_cd, sido_cd, buildingId, context);
			Bundle bun = new Bundle();
			fragment.setArguments(bun);
		}
		return fragment;
	}

	public static AroundFragment getInstance() {
		return fragment;
	}

	/**
	 * -1 means no area has been chosen, in which case Init searches around the app's latitude and
	 * longitude; onCreateView starts a load itself only when an area is set.
	 */
	int area_cd = -1;
	int sido_cd = -1;

	/**
	 * Static so the pager adapter can read the selected tab without a reference to this fragment;
	 * it keeps its value across resetInstance.
	 */
	public static int currentPosition = 0;
	public static int AROUND_IDX = 0;

	/*********************************************************************************************/
	private int requestCount = 0;
	public static String beaconSortShop = "";
	Toast toast = null;

	/**
	 * Sets the building id globally and builds the request queue from the passed context, so
	 * onAttach skips that setup for instances made here.
	 */
	public AroundFragment(int area_cd, int sido_cd, String buildingId, Context context) {
		this.area_cd = area_cd;
		this.sido_cd = sido_cd;
		ClipKailosConstant.KAILOS_BUILDING_ID = buildingId;
		this.mContext = context;
		mocaConstants = MocaConstants.getInstance(getActivity());
		mApps = (GlobalApps) mContext.getApplicationContext();
		mRequestQueue = Volley.newRequestQueue(mContext);
	}

	// accessors used by the listener and handler classes
	public static int getRequestCount(AroundFragment fragment) {
		return fragment.requestCount;
	}

	public static void setRequestCount(AroundFragment fragment, int requestCount) {
		fragment.requestCount = requestCount;
	}
	
	public static Context getAppContext(AroundFragment fragment) {
		return fragment.mContext;
	}

	public static TickerManager getTickerManager(AroundFragment fragment) {
		return fragment.tickerManager;
	}

	public static ClipStampAgreephoneDialog getAgreeDialog(AroundFragment fragment) {
		return fragment.mAgreeDialog;
	}

	public static Loading2 getLoadingActivity(AroundFragment fragment) {
		return fragment.loadingActivity;
	}

	public static RelativeLayout getStampLeftLayout(AroundFragment fragment) {
		return fragment.stampLeftLayout;
	}

	public static RelativeLayout getStampRightLayout(AroundFragment fragment) {
		return fragment.stampRightLayout;
	}

	/**
	 * Stops the old instance's queue so its pending requests are no longer processed once the next
	 * newInstance builds a new fragment.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			if (fragment.mRequestQueue != null) {
				fragment.mRequestQueue.stop();
			}
			fragment = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Beacon scanning is stopped whenever the fragment pauses, and onResume does not restart
		// it.
		mApps.StopBeaconService();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set again on every resume because the stamp view is created in onCreateView, and a
		// recreated view needs the listener and host activity again.
		mStampView.setOnStampListener(this);
		mStampView.setActivity(loadingActivity);
		Log.d(TAG, " >>>>>>>>>>>>>>> mApps.isAcessWidget : "+GlobalApps.isAccessWidget);
	}

	@Deprecated
	public void onWidgetAccess(String _sBrandId) {
		Log.d(TAG, " >>>>>>>>>>>>>>> onWidgetAccess  brandId : "+_sBrandId);
		if (GlobalApps.isAccessWidget) {
			getWidgetOnClickEvent(mWidgetBrandId);
		}
	}

	public AroundFragment() {

	}

	private Loading2 loadingActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must be a Loading2; any other activity throws ClassCastException here.
		loadingActivity = (Loading2) activity;
		// Instances made by the no-argument constructor have no context yet, so the context, app
		// object and queue are set up here instead.
		if (mContext == null) {
			mContext = activity;
			mApps = (GlobalApps) activity.getApplicationContext();
			mRequestQueue = Volley.newRequestQueue(activity);
		}
	}

	public static void notifyLoadFinishFor(AroundFragment fragment) {
		fragment.notifyLoadFinish();
	}

	// for loading activity
	private void notifyLoadFinish() {
		// The progress dialog is closed even when no loading activity is attached.
		DialogUtil.closeProgress();

		if(loadingActivity != null) {
			loadingActivity.onAroundFragmentLoadFinish(AroundFragment.getLogTag());
		}
	}

	public String mWidgetBrandId;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater_ = inflater;
		View rootView = inflater.inflate(R.layout.fragment_around, container, false);

		Func.openSam("P02", getActivity());

		pagerAdapter = new AroundFragment$SectionsPagerAdapter(this, getChildFragmentManager());
		viewPager = (ViewPager) rootView.findViewById(R.id.VP_pager);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.pager_tab);
		loader = new MocaVolleyImageLoader(GlobalApps.mGlobalContext);
		mImageLoader = MocaVolley.getImageLoader();

		mainButton = (Button) rootView.findViewById(R.id.my_benefit_main);
		mainButton.setOnClickListener(this);

		mStampView = (ClipStampView)rootView.findViewById(R.id.clipstamp_view);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		mStampView.init(displayMetrics);
		mStampView.setAllowingTouchPointCount(1);

		Log.d(TAG, "onCreateView");


		tickerManager = TickerManager.getInstance(getActivity().getApplicationContext());

		// The root view rides on a message delivered to TickerHandlerCallback after one second;
		// onDestroyView removes it if the view goes away first.
		Message msg = initHandler.obtainMessage();
		msg.obj = rootView;
		initHandler.sendMessageDelayed(msg, 1000);

		if (area_cd != -1) {
			Init();
		}
		
		if(mocaConstants == null) {
			mocaConstants = MocaConstants.getInstance(getActivity());
		}

		Log.d(BackOffice.TAG, "[AroundFragment][onCreateView] currentPosition : " + currentPosition);
		// Reports the open tab as btn0 followed by the position plus 13, so position 0 sends
		// btn013 and position 8 sends btn021.
		BackOffice.send("btn0" + (currentPosition + 13), "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));

		// bindViews must run before bindShopViews, which reads the
		// MocaMticConstants.AROUND_ROOTVIEW that bindViews sets.
		bindViews(rootView);
		bindShopViews(rootView, hasHeader);
		
		setHasOptionsMenu(true);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView");
		Func.closeSam("P02",getActivity());
		
		if(initHandler != null ) {
			// Drops the delayed init message so it cannot run against a destroyed view.
			initHandler.removeCallbacksAndMessages(null);
		}

		if(tickerManager != null){
			TickerManager.stopAutoSlide();
			tickerManager = null;
		}

		super.onDestroyView();

	}

	/**
	 * Only indices 0 to 5 have screen codes, so closing or opening tabs 6 to 8 makes no Sam call;
	 * the back-office event is still sent for the opened tab, for example opening tab 2 sends
	 * btn015.
	 */
	public void openCloseTab(int _iCloseIdx, int _iOpenIdx) {
		switch (_iCloseIdx) {
		case AroundFragment$AroundFragmentIndex.AROUND_ALL_IDX:
			Func.closeSam("Q36", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_FOOD_IDX:
			Func.closeSam("Q37", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_DESSERT_IDX:
			Func.closeSam("Q38", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_DRINK_IDX:
			Func.closeSam("Q39", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_BEAUTY_IDX:
			Func.closeSam("Q40", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_LIFE_IDX:
			Func.closeSam("Q41", getActivity());
			break;
		default:
			break;
		}

		Log.d(BackOffice.TAG, "[AroundFragment][openCloseTab] currentPosition : " + currentPosition);
		BackOffice.send("btn0" + (_iOpenIdx + 13), "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
		switch (_iOpenIdx) {
		case AroundFragment$AroundFragmentIndex.AROUND_ALL_IDX:
			Func.openSam("Q36", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_FOOD_IDX:
			Func.openSam("Q37", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_DESSERT_IDX:
			Func.openSam("Q38", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_DRINK_IDX:
			Func.openSam("Q39", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_BEAUTY_IDX:
			Func.openSam("Q40", getActivity());
			break;
		case AroundFragment$AroundFragmentIndex.AROUND_LIFE_IDX:
			Func.openSam("Q41", getActivity());
			break;
		default:
			break;
		}
	}

	public void setLayout() {

		try {
			// A my-shop refresh only re-runs the current page; otherwise the adapter is attached
			// again, which rebuilds the pages.
			if (mMyShopRefresh) {
				pagerAdapter.updateAll();
				mMyShopRefresh = false;
			} else {
				viewPager.setAdapter(pagerAdapter);
				// 어댑터를 다시 달면 첫 페이지로 가므로, 보던 분류(아래 setTabTextColor 가 칠하는 currentPosition)로 되돌린다
				viewPager.setCurrentItem(currentPosition);
				tabStrip.setViewPager(viewPager);
			}

			// Posts to LoadingFinishedHandlerCallback every time the layout is applied.
			if (callbackHandler != null) {
				callbackHandler.obtainMessage().sendToTarget();
			}

			// A new page-change listener is set on every call and replaces the previous one.
			tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

		} catch (Exception err) {
			Log.e(TAG, "[setLayout] Exception " + err);
		}

		// Styling sits in its own try block so it still runs when attaching the adapter failed.
		try {
			// Converts 3 dp to pixels for the screen density, for example 6 px at density 2.0.
			float tab_height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
					getResources().getDisplayMetrics());
			tabStrip.setIndicatorHeight((int) tab_height);
			tabStrip.setIndicatorColor(0xff8AC5C3);
			tabStrip.setDividerColor(0xffdddddd);
			// This stores currentPosition again and also runs updateAll, so on the my-shop path
			// the current page is refreshed twice.
			setTabTextColor(currentPosition);
		} catch (Exception err) {
			Log.e(TAG, "[setLayout] Exception " + err);
		}

	}

	public static void setStampLayoutVisibility(AroundFragment fragment, boolean benefit1, boolean benefit2) {
		fragment.setArrowVisibility(benefit1, benefit2);
	}

	public void Init() {
		// Requests matched by AroundRequestFilter on this fragment's queue are cancelled before
		// new ones are sent.
		cancelRequest();

		// The my-shop list is requested again on every Init, next to the store list.
		LoadMyShop();

		mApps.isMybenefitOk = false;

		// Reset for the response listeners, which read and write it through the static accessors.
		requestCount = 0;

		Log.d(TAG, "[Kailos][Init] mBuildingId = " + ClipKailosConstant.KAILOS_BUILDING_ID);
		Log.d(TAG, "[Kailos][Init] area_cd = " + area_cd);
		Log.d(TAG, "[Kailos][Init] sido_cd = " + sido_cd);

		if(area_cd == -1 && area_cd == -1) {
			ClipKailosConstant.KAILOS_BUILDING_ID = "";
		}

		// A non-blank building id takes precedence over area and location: the building request is
		// sent and no store-list URL is built.
		if(ClipKailosConstant.KAILOS_BUILDING_ID.trim().length() > 0) {
			requestKailosList(ClipKailosConstant.KAILOS_BUILDING_ID, "", "", "");

			return;
		}

		// Default case: stores within radius 500 around the app's current latitude and longitude.
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
						+ "/nw_moca/area/v2/storelist/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
						+ "/latitude/" + mApps.latitude + "/longitude/" + mApps.longitude
						+ "/?radius=500";

		if (area_cd == -1) {
			// When the value getAesMsg gives for CUST_ID equals NEW, fixed coordinates replace the
			// app's location.
			if (AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW")) {
				url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
						+ "/nw_moca/area/v2/storelist/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
						+ "/latitude/" + 37.5570313 + "/longitude/" + 126.9257227
						+ "/?radius=500";
			}
		} else {
			// sido_cd 0 selects the areacd path and any other value the hadmcd path; both send the
			// location as query parameters and ask for at most 50 entries.
			if (sido_cd == 0) {
				// 시도 ,시군구
				url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
						+ "/nw_moca/area/v2/storelist/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
						+ "/areacd/" + area_cd
						+ "/?latitude=" + mApps.latitude + "&longitude=" + mApps.longitude
						+ "&limit=50";
			} else {
				// 읍면동
				url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
						+ "/nw_moca/area/v2/storelist/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
						+ "/hadmcd/" + area_cd
						+ "/?latitude=" + mApps.latitude + "&longitude=" + mApps.longitude
						+ "&limit=50";
			}
		}

		requestShopJson(url, false);
	}

	public static HorizontalScrollView getScrollView(AroundFragment fragment) {
		return fragment.scrollView;
	}

	public static void setScrollPosition(AroundFragment fragment, int scrollPosition) {
		fragment.scrollPosition = scrollPosition;
	}

	public static int getScrollPosition(AroundFragment fragment) {
		return fragment.scrollPosition;
	}

	public void cancelRequest() {
		if (mRequestQueue != null)
			mRequestQueue.cancelAll(new AroundRequestFilter(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Read here so updateArrowVisibility has the shop item width; getDimension returns the
		// value already converted to pixels.
		itemWidthDp = getResources().getDimension(R.dimen.fragment_around_shop_item_width);
		super.onActivityCreated(savedInstanceState);
	}

	public void setTabTextColor(int position) {
		// The static position is written before updateAll, which reads it to pick the page to
		// refresh.
		currentPosition = position;

		pagerAdapter.updateAll();

		// The tab strip's first child must be a LinearLayout whose children are all TextViews, one
		// per tab, or the casts fail.
		LinearLayout layout = (LinearLayout) tabStrip.getChildAt(0);

		for (int i = 0; i < layout.getChildCount(); i++) {
			TextView textView = (TextView) layout.getChildAt(i);
			if (i == position) {
				textView.setTextColor(0xff8AC5C3);
			} else {
				textView.setTextColor(0xffbbbbbb);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Ignores clicks that come less than 500 ms after the last accepted one, so clicks at 1000
		// and 1300 ms keep only the first; lastClickTime starts at construction, so clicks in the
		// first half second are dropped too.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 500)
			return;
		lastClickTime = currentTime;

		switch (v.getId()) {
		case R.id.my_benefit_main:
			Intent intent = new Intent(mContext, MocaActivity.class);
			intent.putExtra("FLAG", 1008);
			intent.putExtra("ID", "");
			intent.putExtra("TITLE", "혜택 캘린더");
			startActivity(intent);
			break;
		}

	}

	public void sortArray(int type)
	{
		new AroundSortTask(this, null).execute(type);
	}
	
	/**
	 * bNoneEvt is false for the area and location lists sent by Init and true for the lists sent
	 * by requestKailosList; it is only passed on to the response listener.
	 */
	private void requestShopJson(String url, boolean bNoneEvt) {
		Log.d(TAG, "param:" + url);

		JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null,
				new AroundBranchListResponseListener(this, bNoneEvt), new BranchListErrorListener(this));
		mRequestQueue.add(request);
	}

	public void LoadClip()
	{
		// A CUST_ID whose getAesMsg value equals DEFAULT_CUST_ID stops here, with no progress
		// dialog and no request sent.
		if (mocaConstants.CUST_ID != null && AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals(mocaConstants.DEFAULT_CUST_ID)) {
			// 로그인 화면으로 이동
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("FLAG", 1);
			startActivity(intent);
			return;
		}
		
		DialogUtil.openProgress(getActivity());

		String url = null;
		url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/clip" + "?os=android";
		Log.d(TAG, "param:" + url);

		JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null, new AllClipListResponseListener(this),
				new AllClipListErrorListener(this));
		mRequestQueue.add(request);
	}

	/**
	 * ===================================================================== 클립 조회
	 */
	@SuppressWarnings("deprecation")
	public void LoadMyClipList() {

		String url = null;
		url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/clip/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID);
		
		JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null, new ClipListResponseListener(this),
				new ClipListErrorListener(this));
		mRequestQueue.add(request);
	}

	// 지역변경
	public void Reload(int position) {
		// Only area_cd is replaced; the old sido_cd is kept, so it still picks between the areacd
		// and hadmcd paths in Init.
		area_cd = position;
		DialogUtil.openProgress(getActivity());
		Init();
	}

	/**
	 * Only stores the values; nothing is requested until Init or Reload runs.
	 */
	public void setAreaSido(int area_cd, int sido_cd) {
		this.area_cd = area_cd;
		this.sido_cd = sido_cd;
	}

	public void setAreaSido(int area_cd, int sido_cd, String buildingId) {
		this.area_cd = area_cd;
		this.sido_cd = sido_cd;
		ClipKailosConstant.KAILOS_BUILDING_ID = buildingId;
	}

	private void bindViews(View v) {
		// Stored globally so updateStampLayout and bindShopViews can look views up from the root
		// later.
		MocaMticConstants.AROUND_ROOTVIEW = v;

		stampLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
		
		// Moca Stamp Coach Mark
		stampLeftLayout = (RelativeLayout) v.findViewById(R.id.benefit1_layout);
		stampLeftImage = (ImageView) v.findViewById(R.id.benefit1_background_image);
		stampLeftButtonLayout = (RelativeLayout) v.findViewById(R.id.benefit1_button_layout);
		stampLeftButtonLayout.setOnClickListener(new BenefitGuideClickListener(this));
		stampRightLayout = (RelativeLayout) v.findViewById(R.id.benefit2_layout);
		stampRightImage = (ImageView) v.findViewById(R.id.benefit2_background_image);
		stampRightButtonLayout = (RelativeLayout) v.findViewById(R.id.benefit2_button_layout);
		stampRightButtonLayout.setOnClickListener(new BenefitGuideClickListener(this));
		
		// Kept hidden until setCoachMarkLayout decides which banners to show.
		stampLayout.setVisibility(View.INVISIBLE);
	}
	/**
	 * If this runs before bindViews, the banner views are bound from the stored root view first;
	 * once both guides have been seen the whole banner area is hidden.
	 */
	private void updateStampLayout(boolean is_shown_guide1, boolean is_shown_guide2) {
		if(stampLayout ==null) {
			bindViews(MocaMticConstants.AROUND_ROOTVIEW);
		}
		
		if(is_shown_guide1 && is_shown_guide2) {
			stampLayout.setVisibility(View.GONE);
		} else {
			stampLayout.setVisibility(View.VISIBLE);	
			updateMyShopLayoutParams(is_shown_guide1);
			
			if(is_shown_guide2) {
				stampRightLayout.setVisibility(View.GONE);
			} else {
				stampRightLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void updateMyShopLayoutParams(boolean is_shown_guide1) {
		try
		{
			// Looked up again from the activity so the measured height follows the strip's current
			// visibility.
			myShopListLayout = (LinearLayout) getActivity().findViewById(R.id.myshop_list_layout);
			int nActionbarHeight	= getActivity().getActionBar().getHeight();
			int nTabPagerHeight	 	= measureHeight(tabStrip);
			int nMyShopLayoutHeight	= 0;
			if(myShopListLayout != null && myShopListLayout.getVisibility() == View.VISIBLE) {
				nMyShopLayoutHeight 	= measureHeight(myShopListLayout);
			}
			// Before the action bar is laid out its height reads 0, so its custom view is measured
			// instead.
			if(nActionbarHeight == 0) {
				nActionbarHeight = measureHeight(getActivity().getActionBar().getCustomView());
			}

			float COACHMARK_BANNER_WIDTH			= getResources().getDimension(R.dimen.coachmark_banner_width);
			float COACHMARK_BANNER_MARGIN_TOP		= getResources().getDimension(R.dimen.coachmark_banner_margin_top);
			float COACHMARK_BANNER_MARGIN_LEFT		= getResources().getDimension(R.dimen.coachmark_banner_margin_left);
			
			float COACHMARK_BANNER_OFFSET		= hasHeader 
				? 	getResources().getDimension(R.dimen.myshop_header_toggle_button_height)
				: 	0;

			// Places the banner under the first list row: an action bar of 96, tabs of 80, a
			// my-shop strip of 200 and a row of 150, minus a margin of 30 plus a header offset of
			// 40, give 536; the offset is added only when the strip has height.
			int COACHMARK_BANNER_MARGIN_TOP_FINAL	= nActionbarHeight + nTabPagerHeight + nMyShopLayoutHeight + MocaMticConstants.AROUND_LISTVIEW_CELL_HEIGHT 
						- (int) COACHMARK_BANNER_MARGIN_TOP + ( nMyShopLayoutHeight == 0 ? 0 : (int) COACHMARK_BANNER_OFFSET );
			int COACHMARK_BANNER_MARGIN_LEFT_FINAL	= (int) COACHMARK_BANNER_MARGIN_LEFT;

			if(stampLeftLayout != null)	{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)stampLeftLayout.getLayoutParams();
				layoutParams.setMargins(0, COACHMARK_BANNER_MARGIN_TOP_FINAL, COACHMARK_BANNER_MARGIN_LEFT_FINAL, 0);
				stampLeftLayout.setLayoutParams(layoutParams);

				// The left banner shows only while guide 1 is unseen and the current page has at
				// least one row, since a cell height of 0 stands for an empty list.
				if((is_shown_guide1 == false) && (MocaMticConstants.AROUND_LISTVIEW_CELL_HEIGHT > 0)) {
					stampLeftLayout.setVisibility(View.VISIBLE);
				} else {
					stampLeftLayout.setVisibility(View.INVISIBLE);
				}
			}

		} catch (Exception err) {
			Log.e(TAG, "[setLayoutParam] Exception " + err);
		}
	}
	/**
	 * Runs a measure pass so a height is available even before the view has been laid out.
	 */
	private int measureHeight(View view){
		int height = 0;
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		height = view.getMeasuredHeight();

		return height;
	}
	public void setCoachMarkLayout()
	{
		try
		{
			// Both flags default to false, so the banners show until the stored flags are set.
			boolean isShownGuide1 = MocaSharedPreference.getInstance(getActivity()).getPrefBool("Key_benefit_guide1", false);
			boolean isShownGuide2 = MocaSharedPreference.getInstance(getActivity()).getPrefBool("Key_benefit_guide2", false);
			
			updateStampLayout(isShownGuide1, isShownGuide2);
		
		} catch (Exception err) {
			Log.e(TAG, "[setCoachMarkLayout] Exception " + err);
		}
	}

	LinearLayout myShopListLayout = null;
	
	public AroundFragment$SectionsPagerAdapter pagerAdapter;
	private LayoutInflater inflater_;
	public ViewPager viewPager;
	public MocaVolleyImageLoader loader;
	public RequestQueue mRequestQueue;	
	public GlobalApps mApps;
	public ImageLoader mImageLoader;
	private ClipStampView mStampView;
	private TickerManager tickerManager;
	private ClipStampAgreephoneDialog mAgreeDialog;
	/*************************************************** My shop ***************************************************/
	private HorizontalScrollView scrollView;
	private LinearLayout shopContainer;
	private ImageView arrowLeft;
	private ImageView arrowRight;
	private RelativeLayout shopRankLayout;
	private ImageView shopImage;
	private ImageView shopRecommendBadge;
	private ImageView scrollRightButton;
	private TextView shopNameText;
	@Deprecated
	private int itemWidth = 0;
	private boolean isRecommended = true;
	private float itemWidthDp = 0;
	public MyShopMainBean myShopMainBean = new MyShopMainBean();
	
	/**
	 * When true, the next setLayout only refreshes the current page instead of attaching the
	 * adapter again, and then clears the flag.
	 */
	public boolean mMyShopRefresh = false;
	public String mSelectedShopId = "";
	
	private Context mContext;
	private RelativeLayout stampLayout = null;
	private RelativeLayout stampLeftLayout = null;
	private ImageView stampLeftImage = null;
	private RelativeLayout stampLeftButtonLayout = null;
	private RelativeLayout stampRightLayout = null;
	private ImageView stampRightImage = null;
	private RelativeLayout stampRightButtonLayout = null;
	
	private boolean isFirstLoad = true;
	
	/************************************************* fragment *************************************************/
	PagerSlidingTabStrip tabStrip;

	/**
	 * Shop count up to which updateArrowVisibility keeps both arrows hidden.
	 */
	private final static int ARROW_LEFT_COUNT = 5;
	private int scrollPosition = 0;
	private boolean hasHeader = true;
	
	// Stamp
	private String mStampCode = "";
	private String mPendingShopId = "";

	long lastClickTime = System.currentTimeMillis();

	/**
	 * Handed to every category page through the adapter's getItem.
	 */
	public Handler aroundHandler = new AroundFragmentHandler(this);
	private Handler callbackHandler = new Handler(new LoadingFinishedHandlerCallback(this));
	private Handler initHandler = new Handler(new TickerHandlerCallback(this));
	private Handler agreeHandler = new AroundHandler(this);

	private void bindShopViews(View v, boolean isHeaderShown) {
		arrowLeft = (ImageView) v.findViewById(R.id.myshop_list_arrow_left);
		arrowRight = (ImageView) v.findViewById(R.id.myshop_list_arrow_right);
		scrollRightButton = (ImageView) v.findViewById(R.id.myshop_list_scroll_right);
		scrollRightButton.setOnClickListener(new AroundFragmentClickListener(this));
		scrollView = (HorizontalScrollView) v.findViewById(R.id.myshop_list_scroll);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new AroundScrollChangedListener(this));
		shopContainer = (LinearLayout) v.findViewById(R.id.myshop_list_container);
		// Read during view creation, before layout, so this width is usually 0;
		// updateArrowVisibility uses itemWidthDp instead.
		itemWidth = scrollView.getWidth();
		// The posted runnable runs on the UI thread once the scroll view is attached.
		postScrollCheck();

		myShopListLayout = (LinearLayout) MocaMticConstants.AROUND_ROOTVIEW.findViewById(R.id.myshop_list_layout);
		// hasHeader is never changed in this class, so the strip shows exactly when the first tab
		// is current.
		if (isHeaderShown && currentPosition == 0) {
			myShopListLayout.setVisibility(View.VISIBLE);
		} else {
			myShopListLayout.setVisibility(View.GONE);
		}
	}
	
	public static void updateMyShopLayout(AroundFragment fragment, boolean refresh) {
		fragment.updateMyShopViews(refresh);
	}
	private void updateMyShopViews(boolean refresh) {

		// Old items are removed first so a reload does not append duplicates.
		if(shopContainer != null && shopContainer.getChildCount() > 0) {
			shopContainer.removeAllViews();
		}
		// Preference data under around is cleared before the loop writes alarm data, from noti_yn,
		// for each shop whose rcmd_yn is N.
		MyShopUtil.getInstance(mContext).clearMyShopPreference("around");
		
		int size = myShopMainBean.my_shop_list.size();
		for(int i = 0; i < size; i++) {
			shopContainer.addView(createShopItem(i));
			
			boolean bIsAlarmOn = myShopMainBean.my_shop_list.get(i).noti_yn.equalsIgnoreCase("Y");
			if(myShopMainBean.my_shop_list.get(i).rcmd_yn.equalsIgnoreCase("N")) {
				MyShopUtil.getInstance(mContext).makeClippedShopAlarmJsonData(myShopMainBean.my_shop_list.get(i).shop_id, bIsAlarmOn);
			}
			Func.saveMyShopImage(mContext, myShopMainBean.my_shop_list.get(i).image_host, myShopMainBean.my_shop_list.get(i).image_url, mImageLoader);
		}
		
		updateMyShopDb();
		setCoachMarkLayout();

		if(!mSelectedShopId.equals(""))
			pagerAdapter.updateAll();
		
		// A refresh ends the loading step; if the edit screen is waiting on its save button, the
		// flag is cleared, its progress closed and its activity finished.
		if(refresh) {
			notifyLoadFinish();
			
			if (AroundMyCLiPEditFragment.fragment != null && AroundMyCLiPEditFragment.fragment.getActivity() != null
					&& AroundMyCLiPEditFragment.fragment.mIsSaveButton) {
				AroundMyCLiPEditFragment.fragment.mIsSaveButton = false;
				DialogUtil.closeProgressForMtic();
				AroundMyCLiPEditFragment.fragment.getActivity().finish();
			}
		}
	}

	private RelativeLayout createShopItem(int position) {
		// The shop field views are reassigned for each item, so afterwards they point at the views
		// of the last item built.
		RelativeLayout item = (RelativeLayout)inflater_.inflate(R.layout.fragment_around_myshop_item, null);
		shopRankLayout = (RelativeLayout)item.findViewById(R.id.shopRankLayout);
		shopImage = (ImageView)item.findViewById(R.id.shopImageView);
		shopRecommendBadge = (ImageView)item.findViewById(R.id.rcmd_yn_badge);
		shopNameText = (TextView)item.findViewById(R.id.shopNameText);
		
		// Only the first item shows the rank layout.
		if(position == 0) {
			shopRankLayout.setVisibility(View.VISIBLE);
		} else {
			shopRankLayout.setVisibility(View.GONE);
		}

		// Both image parts must be non-null for the remote image to load; otherwise a default
		// image chosen by category is set as the background.
		if (myShopMainBean.my_shop_list.get(position).image_host != null
				&& myShopMainBean.my_shop_list.get(position).image_url != null) {
			String imgUrl = myShopMainBean.my_shop_list.get(position).image_host
					+ myShopMainBean.my_shop_list.get(position).image_url;
			loader.loadImage(myShopMainBean.my_shop_list.get(position).image_host,
					myShopMainBean.my_shop_list.get(position).image_url, 0L, shopImage, 0, 0, true);
		} else {
			int imageId = MyShopUtil.getInstance(mContext).getDefaultImage(mContext, myShopMainBean.my_shop_list.get(position).category);
			ViewUtil.setBackground(shopImage, mContext.getResources().getDrawable(imageId));
		}

		if (myShopMainBean.my_shop_list.get(position).rcmd_yn.equals("Y")) {
			isRecommended = true;
		} else {
			isRecommended = false;
		}
		
		if (isRecommended) {
			shopRecommendBadge.setVisibility(View.VISIBLE);
		} else {
			shopRecommendBadge.setVisibility(View.INVISIBLE);
		}

		String shop_id = myShopMainBean.my_shop_list.get(position).shop_id;
		shopNameText.setText(myShopMainBean.my_shop_list.get(position).shop_nm);
		// The tag carries this item's shop id for the click listener.
		item.setTag(shop_id);
		item.setOnClickListener(new MyShopClickListener(this));

		return item;
	}
	
	private void postScrollCheck() {
		scrollView.post(new AroundLayoutRunnable(this));
	}
	
	public static void updateArrowVisibilityFor(AroundFragment fragment, int scrollPosition) {
		fragment.updateArrowVisibility(scrollPosition);
	}
	
	private void updateArrowVisibility(int scrollPosition) {
		// With 5 or fewer shops both arrows stay hidden; otherwise, for example 8 shops with a 100
		// px item width give a max scroll of 300, so at 0 only the right arrow shows, at 150 both
		// show, and at 300 or more only the left.
		if(myShopMainBean.my_shop_list.size() <= ARROW_LEFT_COUNT) {
			setArrowVisibility(false, false);
		}
		else {
			if(scrollPosition == 0) {
				setArrowVisibility(false, true);
			} else {
				setArrowVisibility(true, true);

				float maxScrollPosition = itemWidthDp * (myShopMainBean.my_shop_list.size()-ARROW_LEFT_COUNT);
				if(scrollPosition >= maxScrollPosition)
					setArrowVisibility(true, false);
			}
		}
	}
	
	private void setArrowVisibility(boolean isLeftDisplay, boolean isRightDisplay) {
		if(isLeftDisplay) {
			arrowLeft.setVisibility(View.VISIBLE);
		} else {
			arrowLeft.setVisibility(View.INVISIBLE);			
		}		

		if(isRightDisplay) {
			arrowRight.setVisibility(View.VISIBLE);
		} else {
			arrowRight.setVisibility(View.INVISIBLE);			
		}
	}
	
	@Deprecated
	public void getWidgetOnClickEvent(String bId) {
		if(bId != null) {
			MocaPopupMyBenefitDialog mBenefitDialog = new MocaPopupMyBenefitDialog(getActivity(), bId, mImageLoader);
			mBenefitDialog.setOnDismissListener(new MyBenefitDismissListener(this));
			mBenefitDialog.show();
		}
	}
	
	public void LoadMyShop() {
		Log.d("myshop_update", "AroundFragment LoadMyShop");
		String url = null;

		url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/list/"
				+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID);

		Log.d(TAG, "mMyShopParam : " + url);

		JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null, new MyShopListListener(this),
				new AroundMyShopErrorListener(this));
		// 30 second timeout, one retry and a backoff multiplier of 1.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		mRequestQueue.add(request);
	}

	private void updateMyShopDb() {
		Log.d("myshop_update", "AroundFragment updateMyshopData");
		
		Context context = mApps.getApplicationContext();
		MyShopDbAdapter myShopDBAdapter = new MyShopDbAdapter(context);
		
		int sendBroadcast = 0;
		int mybenefit_size = myShopMainBean.my_shop_list.size();
		
		// An empty list leaves the database untouched and sends no broadcast.
		if(mybenefit_size == 0) {
			Log.d("myshop_update", "AroundFragment updateMyshopData myshopbean is null.");
		}
		else {
			try {
				myShopDBAdapter.open();
				myShopDBAdapter.beginTransaction();
				ArrayList<MyShopListBean> myindex_list = null;
				// The old rows are read before the table is cleared so the new list can be
				// compared with them below.
				myindex_list = myShopDBAdapter.getMyShopList();
				myShopDBAdapter.MyShopTableDelete();

				int odr = 1;
				String pre_shopid = "";
				MyShopListBean tmpBean;
				for(int i=0; i< myShopMainBean.my_shop_list.size(); i++) {
					MyShopInfo bean = myShopMainBean.my_shop_list.get(i);
					tmpBean = new MyShopListBean();
					tmpBean.user_id = String.valueOf(bean.user_id);
					tmpBean.shop_id = bean.shop_id;
					tmpBean.clip_yn = bean.clip_yn;
					tmpBean.noti_yn = bean.noti_yn;
					// odr advances for every entry, skipped duplicates included, so stored order
					// values can have gaps.
					tmpBean.odr = String.valueOf(odr++);
					tmpBean.reg_dtm = bean.reg_dtm;
					tmpBean.upt_dtm = bean.upt_dtm;
					tmpBean.rcmd_yn = bean.rcmd_yn;
					tmpBean.image_host = bean.image_host;
					tmpBean.image_url = bean.image_url;
					tmpBean.shop_nm = bean.shop_nm;
					tmpBean.category = bean.category;

					Log.d(TAG, "updateMyshopData shop_id : "+bean.shop_id);
					Log.d(TAG, "updateMyshopData shop_nm : "+bean.shop_nm);
					Log.d(TAG, "updateMyshopData image : "+bean.image_host + bean.image_url);
					Log.d(TAG, "updateMyshopData rcmd_yn : "+bean.rcmd_yn);
					
					// consecutive duplicates of the same shop are stored once
					if((pre_shopid != null) && (!pre_shopid.equals(bean.shop_id))) {
						myShopDBAdapter.insertMyShopList(tmpBean);
					}
					// Updated after the check, so only back-to-back repeats are skipped; an id
					// that shows up again later is inserted again.
					pre_shopid = bean.shop_id;
				}
				myShopDBAdapter.setTransactionSuccessful();
				myShopDBAdapter.endTransaction();

				Log.d(TAG, "updateMyshopData sendbroadcast");
				Log.d("myshop_update", "AroundFragment updateMyshopData done");

				int SHORTCUT_MYSHOP_SHOW_SIZE = 5;
				Log.d("myshop_update", "AroundFragment sendBroadcast check validation : " + myindex_list.size() + " / " + mybenefit_size);
				// With at least 5 old rows, the first min(5, new size) entries are compared by
				// shop_id and rcmd_yn, and any mismatch triggers the broadcast; with fewer than 5
				// old rows it is always sent, and with 6 old rows and 3 new shops indices 0 to 2
				// are compared.
				if (myindex_list.size() >= SHORTCUT_MYSHOP_SHOW_SIZE) {
					int count = 0;
					for(MyShopListBean bean : myindex_list){
						if(count >= mybenefit_size)
						{
							Log.d("myshop_update", "AroundFragment index / size : " + count + "/" + mybenefit_size);
							break;
						}
							
						MyShopInfo compare_bean = myShopMainBean.my_shop_list.get(count);
						
						Log.v("myshop_update", " - index : " + count);
						Log.v("myshop_update", "   - shop_id : " + bean.shop_id + " / " + compare_bean.shop_id);
						Log.v("myshop_update", "   - shop_nm : " + bean.shop_nm + " / " + compare_bean.shop_nm);
						Log.v("myshop_update", "   - rcmd_yn : " + bean.rcmd_yn + " / " + compare_bean.rcmd_yn);
						
						if(!bean.shop_id.equals(compare_bean.shop_id))
						{
							sendBroadcast = 1;
						}
						if(!bean.rcmd_yn.equals(compare_bean.rcmd_yn))
						{
							sendBroadcast = 1;
						}
							
						count++;
						if(count >= SHORTCUT_MYSHOP_SHOW_SIZE)
							break;
					}
				}
				else
					sendBroadcast = 1;

				Log.d("myshop_update", "AroundFragment sendBroadcast check validation : " + (sendBroadcast == 1));
				
				if (sendBroadcast == 1)
				{
					Log.d("myshop_update", "AroundFragment sendBroadcast WIDGET_UPDATE_ACTION");
					Intent intent = new Intent(mocaConstants.WIDGET_UPDATE_ACTION);
					// Only receivers holding the MOCA_BROADCAST permission get the widget update.
					context.sendBroadcast(intent, "com.kt.android.showtouch.MOCA_BROADCAST");
				}
			} catch (Exception err) {
				Log.e(TAG, "[updateMyshopData] Exception " + err);
			} finally {
				myShopDBAdapter.close();
			}	    	
		}
	}
	
	/************************************************* Stamp *************************************************/
	@Override
	public void onStampComplate(ArrayList<NameValuePair> params) {
		requestStampSave(params);
	}
	
	@Override
	public void onStampFail() {
		DialogUtil.closeProgress();
	}
	
	public static void setStampCode(AroundFragment fragment, String code) {
		fragment.mStampCode = code;
	}
	
	public static String getStampCode(AroundFragment fragment) {
		return fragment.mStampCode;
	}
	public static void setPendingShopId(AroundFragment fragment, String pendingShopId) {
		fragment.mPendingShopId = pendingShopId;
	}

	public static String getPendingShopId(AroundFragment fragment) {
		return fragment.mPendingShopId;
	}
	/**
	 * Always returns false; the request goes to the app-wide MocaVolley queue, so cancelRequest,
	 * which only cancels on mRequestQueue, does not stop it.
	 */
	private boolean requestStampSave(ArrayList<NameValuePair> params) {
		StampRequest request = new StampRequest(this, Request.Method.POST, MocaNetworkConstants.Url.STAMP_SAVE, 
				new StampRegResponseListener(this), new StampRegErrorListener(this), params);
		MocaVolley.getRequestQueue().add(request);
		
		return false;
	}
	
	public static void openStampDescription(AroundFragment fragment, String shopId, String title) {
		fragment.openStampDescription(shopId, title);
	}
	private void openStampDescription(String shopId, String title) {
		String url = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stampdesc";
		// Sent to MocaActivity as one query string with FLAG 2001 and TYPE POINT.
		String param="clip_user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(mContext).CUST_ID) + "&shop_id=" + shopId
				+ "&mphon_no=" + MocaConstants.getInstance(mContext).PHONE_NO + "&stamp_type=SA&stamp=1";
		Log.d("hbc",url);
		Log.d("hbc",param);
		
		Intent intent = new Intent(mContext, MocaActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("TYPE", "POINT");
		intent.putExtra("URL", url);
		intent.putExtra("PARAM", param);
		intent.putExtra("FLAG", 2001);
		mContext.startActivity(intent);
	}
	
	public static void showAgreeDialogFor(AroundFragment fragment) {
		fragment.showAgreeDialog();
	}
	private void showAgreeDialog() {
		mAgreeDialog = new ClipStampAgreephoneDialog(getActivity(), agreeHandler, "");
		// Not cancelable, so the back key does not dismiss the dialog.
		mAgreeDialog.setCancelable(false);
		mAgreeDialog.show();
	}
	
	public static void requestStampAgreeFor(AroundFragment fragment) {
		fragment.requestStampAgree();
	}
	private void requestStampAgree() {
		String custId = AES256Cipher.getAesMsg(MocaConstants.getInstance(mContext).CUST_ID);
		// mStampCode must have been set through setStampCode first; it fills the second format
		// slot, after the customer id, with Y in the third.
		StringRequest request = new StringRequest(Request.Method.GET, 
				String.format(MocaNetworkConstants.Url.STAMP_AGREE_PHONE, custId, mStampCode, "Y"),
				new StampAgreeResponseListener(this), new StampAgreeErrorListener(this));
		MocaVolley.getRequestQueue().add(request);
	}
	private static final int REQUEST_CODE_WIFI_SCAN_ALWAYS_AVAILABLE = 1000;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the wifi-scan prompt from checkCurrentPosition uses code 1000; approval starts the
		// scan, and refusal just closes the progress dialog.
		if(requestCode == REQUEST_CODE_WIFI_SCAN_ALWAYS_AVAILABLE) {
			if(resultCode == Activity.RESULT_OK) {
				ClipKailosManager.getInstance(mContext).startWifiScan();
			} else {
				DialogUtil.closeProgress();
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	public void checkCurrentPosition() {
		Log.d(TAG, "[Kailos][requestKailosList] in ~~");
		cancelRequest();

		// Below API 18 only the cancel takes place, because isScanAlwaysAvailable exists only from
		// API 18.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
			// The prompt is shown only when background scanning and wifi are both off; the answer
			// comes back in onActivityResult.
			if(!wifiManager.isScanAlwaysAvailable() && !wifiManager.isWifiEnabled()) {
				Intent turnOnWifiScan = new Intent("android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE");
				startActivityForResult(turnOnWifiScan, REQUEST_CODE_WIFI_SCAN_ALWAYS_AVAILABLE);
			} else {
				ClipKailosManager.getInstance(mContext).startWifiScan();
			}
		}
	}

	public void requestKailosList(String bId, String fId, String lon, String lat) {
		Log.d(TAG, "[Kailos][requestKailosList] in ~~");
		Log.d(TAG, "[Kailos][requestKailosList] bId = " + bId);
		Log.d(TAG, "[Kailos][requestKailosList] floorId = " + fId);
		Log.d(TAG, "[Kailos][requestKailosList] lon = " + lon);
		Log.d(TAG, "[Kailos][requestKailosList] lat = " + lat);

		String url = "";
		// A non-blank floor id switches to a location search with lat and lon on that floor; Init
		// passes an empty floor id, so it always requests the whole building by its id.
		if (fId.trim().length() > 0) {
			url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/area/v2/storelist/"
					+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
					+ "/latitude/" + lat + "/longitude/" + lon
					+ "/?radius=500"
					+ "&floorId=" + fId;
		} else {
			url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/area/v3/kailos/"
					+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
					+ "/?buildingid=" + bId;
		}

		Log.d(TAG, "[Kailos][requestKailosList] url = " + url);

		if (url.length() <= 0) {
			DialogUtil.closeProgress();
		} else {
			requestShopJson(url, true);
		}
	}
}
