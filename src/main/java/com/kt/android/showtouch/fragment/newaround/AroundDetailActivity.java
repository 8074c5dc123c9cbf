/*
 * Shows the detail screen for one shop branch as a fragment held in a static shared instance:
 * newInstance reuses it until resetInstance clears it. onCreateView binds the views, reads the
 * shop, branch, category, floor and Kailos values from the arguments, and builds a fresh Volley
 * queue and image loader. onResume then calls LoadData, which queues the branch-info, benefit and
 * visit-log requests; each listener receives this fragment. Branch data in basicBean feeds the
 * image pager through setImageLayout and the tab 2 to 4 fragments, while myBean feeds tab 1, the
 * card-use dialog and the my-shop toggle. ClickTab swaps the child fragment in TAB_FRAME and keeps
 * the four toggles and the card-use button in step.
 */
package com.kt.android.showtouch.fragment.newaround;

import org.json.JSONObject;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.kt.android.showtouch.new_bean.AroundDetailMyBean;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.new_bean.My_max_benefit;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ViewUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.AroundDetailMessageHandler;
import unnamed.AroundDetailIdleHandler;
import unnamed.AroundDetailMocaHandler;
import unnamed.AroundDetailNoopHandler;
import unnamed.CardUseDialogDismissListener;
import unnamed.MyShopYnResponseListener;
import unnamed.MyShopYnErrorListener;
import unnamed.ImageLruCache;
import unnamed.AroundDetailPageChangeListener;
import unnamed.AroundDetailBranchInfoResponseListener;
import unnamed.AroundDetailBranchInfoErrorListener;
import unnamed.BenefitInfoResponseListener;
import unnamed.BenefitInfoErrorListener;
import unnamed.RetLogResponseListener;
import unnamed.RequestErrorListener;

public class AroundDetailActivity extends Fragment implements View.OnClickListener {
	private final static String TAG = AroundDetailActivity.class.getSimpleName();
	public static String getLogTag() { return TAG;}

	public RequestQueue mRequestQueue;
	FrameLayout imageFrame = null;
	ViewPager viewPager = null;
	AroundDetailActivity$SectionsPagerAdapter pagerAdapter;
	public ImageView topIcon = null;
	public ImageView kocIcon = null;
	/**
	 * Holds the 20 page-indicator dots bound in onCreateView; its size must match the cafeId array
	 * there, since both loops run to 20.
	 */
	ImageView[] naviDots = new ImageView[20];
	TextView titleText = null;
	TextView distanceText = null;
	Button voaButton, cardUseButton;
	/**
	 * maxNavi is the number of dots in use, and currentNavi is the selected dot after clamping in
	 * setCurrentNavi.
	 */
	int maxNavi = 0;
	int currentNavi = 0;
	ToggleButton tab1Button = null;
	ToggleButton tab2Button = null;
	public ToggleButton tab3Button = null;
	public ToggleButton tab4Button = null;
	public String shopId = "";
	String branchTitle = "";
	String branchCode = "";
	String category = null;
	private String jijum = "";
	private String distance = "";
	private boolean isTop = false;
	private boolean isKoc = false;

	private boolean isKailosMap = false;
	private String floorNum = "";
	private String kailosShopId = "";
	private String buildingId = "";
	private boolean invisibleGoMap = false;

	public ImageView myShopIcon = null;
	private String myShop = "";
	public AroundDetailBasicBean basicBean = new AroundDetailBasicBean();
	public AroundDetailMyBean myBean = new AroundDetailMyBean();
	AroundDetailTab1Fragment tab1Fragment;
	My_max_benefit maxBenefit;

	MocaConstants mocaConstants = null;
	public ImageLoader mImageLoader;
	private int tabIndex = 0;

	GlobalApps globalApps = null;

	/**
	 * Shared instance handed out by both newInstance overloads; resetInstance sets it to null so
	 * the next call builds a new one.
	 */
	public static AroundDetailActivity fragment;

	public static void setJijum(AroundDetailActivity fragment, String jijum) {
		fragment.jijum = jijum;
	}

	public static void setIsTop(AroundDetailActivity fragment, boolean top) {
		fragment.isTop = top;
	}

	public static boolean isTop(AroundDetailActivity fragment) {
		return fragment.isTop;
	}

	public static void setIsKoc(AroundDetailActivity fragment, boolean koc) {
		fragment.isKoc = koc;
	}

	public static boolean isKoc(AroundDetailActivity fragment) {

		return fragment.isKoc;
	}

	public static int getTabIndex(AroundDetailActivity fragment) {
		return fragment.tabIndex;
	}

	Handler parentHandler = null;

	public AroundDetailActivity(Handler parentHandler) {
		this.parentHandler = parentHandler;
	}

	public AroundDetailActivity() {
	}

	/**
	 * When an instance already exists it is reused with the new arguments, and the parentHandler
	 * passed here is ignored, so the handler from the first creation stays.
	 */
	public static AroundDetailActivity newInstance(Bundle bundle, Handler parentHandler) {
		if (fragment == null)
			fragment = new AroundDetailActivity(parentHandler);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Returns the shared instance, creating it with no parent handler; unlike the other overload
	 * it leaves the arguments as they were.
	 */
	public static AroundDetailActivity newInstance() {
		if (fragment == null)
			fragment = new AroundDetailActivity(null);
		return fragment;
	}

	public static void resetInstance() {
		if (fragment != null)
			fragment = null;
	}

	/**
	 * Passed to tab 1 and used by updateMaxBenefit, which sends it message 15 when the best
	 * benefit changes.
	 */
	public Handler handler = new AroundDetailMessageHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.around_detail_page, container, false);
		mocaConstants = MocaConstants.getInstance(getActivity());

		int[] cafeId = { R.id.CAFE_DOT1, R.id.CAFE_DOT2, R.id.CAFE_DOT3, R.id.CAFE_DOT4, R.id.CAFE_DOT5,
				R.id.CAFE_DOT6, R.id.CAFE_DOT7, R.id.CAFE_DOT8, R.id.CAFE_DOT9, R.id.CAFE_DOT10,
				R.id.CAFE_DOT11, R.id.CAFE_DOT12, R.id.CAFE_DOT13, R.id.CAFE_DOT14, R.id.CAFE_DOT15,
				R.id.CAFE_DOT16, R.id.CAFE_DOT17, R.id.CAFE_DOT18, R.id.CAFE_DOT19, R.id.CAFE_DOT20 };

		globalApps = (GlobalApps) getActivity().getApplicationContext();

		imageFrame = (FrameLayout) rootView.findViewById(R.id.IMAGE_FRAME);
		viewPager = (ViewPager) rootView.findViewById(R.id.IMAGE_PAGER);
		// Binds each dot to the id at the same index; the bound of 20 assumes both arrays hold 20
		// entries.
		for (int i = 0; i < 20; i++) {
			naviDots[i] = (ImageView) rootView.findViewById(cafeId[i]);
		}

		topIcon = (ImageView) rootView.findViewById(R.id.TITLE_TOP_ICON);
		kocIcon = (ImageView) rootView.findViewById(R.id.TITLE_KOC_ICON);
		titleText = (TextView) rootView.findViewById(R.id.SHOP_TITLE);
		distanceText = (TextView) rootView.findViewById(R.id.SHOP_DISTANCE);

		voaButton = (Button) rootView.findViewById(R.id.VOA_BUTTON);
		voaButton.setOnClickListener(AroundDetailActivity.this);
		cardUseButton = (Button) rootView.findViewById(R.id.CARD_USE_BUTTON);

		tab1Button = (ToggleButton) rootView.findViewById(R.id.TAB1_BUTTON);
		tab2Button = (ToggleButton) rootView.findViewById(R.id.TAB2_BUTTON);
		tab3Button = (ToggleButton) rootView.findViewById(R.id.TAB3_BUTTON);
		tab4Button = (ToggleButton) rootView.findViewById(R.id.TAB4_BUTTON);
		tab1Button.setOnClickListener(AroundDetailActivity.this);
		tab2Button.setOnClickListener(AroundDetailActivity.this);
		tab3Button.setOnClickListener(AroundDetailActivity.this);
		tab4Button.setOnClickListener(AroundDetailActivity.this);

		topIcon.setOnClickListener(this);
		kocIcon.setOnClickListener(AroundDetailActivity.this);

		cardUseButton.setOnClickListener(AroundDetailActivity.this);

		// The shared instance can go through onCreateView again, so a queue from an earlier view
		// is stopped before a new one replaces it. The image loader below is built after this so
		// it uses the new queue.
		if (mRequestQueue != null)
			mRequestQueue.stop();
		mRequestQueue = Volley.newRequestQueue(getActivity());

		myShopIcon = (ImageView) rootView.findViewById(R.id.MY_SHOP_ICON);
		myShopIcon.setOnClickListener(AroundDetailActivity.this);

		// 이미지로더
		mImageLoader = new ImageLoader(mRequestQueue, new ImageLruCache(AroundDetailActivity.this));

		// Without arguments the fields keep their previous values, which on a reused instance are
		// those of the last shop shown.
		Bundle bundle = getArguments();
		if (bundle != null) {
			shopId = bundle.getString("ID");
			branchCode = bundle.getString("BRANCH_CD");
			category = bundle.getString("CATEGORY");
			jijum = bundle.getString("JIJUM");
			distance = bundle.getString("DISTANCE");
			isTop = bundle.getBoolean("IS_TOP", false);
			isKoc = bundle.getBoolean("IS_KOC", false);
			myShop = bundle.getString("MY_SHOP");

			isKailosMap = bundle.getBoolean("IS_KAILOS_MAP", false);
			floorNum = bundle.getString("FLOOR_NUM");
			kailosShopId = bundle.getString("KAILOS_SHOP_ID");
			buildingId = bundle.getString("BUILDING_ID");
			invisibleGoMap = bundle.getBoolean("INVISIBLE_GO_MAP", false);

			StringBuffer buffer = new StringBuffer();
			buffer.append("ID =" + shopId).append(", BRANCHCD =" + branchCode).append(", CATEGORY =" + category).append(", JIJUM =" + jijum);
			buffer.append(", DISTANCE =" + distance).append(", IS_TOP =" + isTop).append(", IS_KOC =" + isKoc).append(", MY_SHOP =" + myShop);
			buffer.append(", INVISIBLE_GO_MAP : " + invisibleGoMap).append("\n[KAILOS INFO]IS_KAILOS_MAP : " + isKailosMap);
			buffer.append(", FloorNumber : " + floorNum).append(", KAILOS_SHOP_ID : " + kailosShopId).append(", KailosBuildingId : " + buildingId);
			buffer.append(", KAILOS_BUILDING_ID : " + ClipKailosConstant.KAILOS_BUILDING_ID);

			Log.d(TAG, "[onCreateView] " + buffer.toString());
		} else {
			Log.d(TAG, "[onCreateView] Bundle is NULL");
		}

		// A missing branch name, or the literal text null, becomes empty so the title never shows
		// it.
		if (jijum == null || jijum.equals("null"))
			jijum = "";

		if ("FD".equals(category))
			imageFrame.setBackgroundResource(R.drawable.area_b_loading);

		// 지하층이면 -> B층으로 바꾸어주어야 한다.
		if (floorNum != null && floorNum.length() > 0) {
			// When a floor number was passed, the title carries the floor and the distance line is
			// hidden; otherwise the title is the branch name and the distance is shown.
			distanceText.setVisibility(View.GONE);
			// floorNum must be a whole number or parseInt throws; a negative floor shows B in
			// place of the sign, e.g. -2 becomes B2 and the title reads the branch name, a space,
			// then B2층, while 3 stays 3.
			int fNum = Integer.parseInt(floorNum);
			String fNumStr = (fNum < 0 ? floorNum.replace("-", "B") : floorNum);
			titleText.setText(jijum + " " + fNumStr + "층");
		} else {
			distanceText.setVisibility(View.VISIBLE);
			titleText.setText(jijum);
			distanceText.setText(distance);
		}

		if (!isTop)
			topIcon.setVisibility(View.GONE);
		else
			topIcon.setVisibility(View.VISIBLE);

		if (!isKoc)
			kocIcon.setVisibility(View.GONE);
		else
			kocIcon.setVisibility(View.VISIBLE);

		if (myShop != null && myShop.equals("Y")) {
			ViewUtil.setBackground(myShopIcon, getActivity().getResources().getDrawable(R.drawable.img_btn_my_shop_off));
		} else {
			ViewUtil.setBackground(myShopIcon, getActivity().getResources().getDrawable(R.drawable.img_btn_my_shop_on));
		}

		// Until branch data arrives one dot is shown and selected; setImageLayout resets both from
		// the image count.
		setMaxNavi(1);
		setCurrentNavi(0);

		return rootView;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "[onDestroy][kailos][lifeCycle] ~~~~~~~~~~~~~~~~~~~ ");
		// Cleared so getFromKailosWeb reports false once this fragment is destroyed.
		invisibleGoMap = false;
		// Stopping the queue keeps requests still waiting in it from being dispatched after the
		// fragment is gone.
		if (mRequestQueue != null)
			mRequestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The progress dialog opens before the requests are queued, and since LoadData runs on
		// every resume, the data is fetched again each time the screen returns.
		DialogUtil.openProgress(getActivity());
		LoadData();
		super.onResume();
	}

	public void setImageLayout() {
		// A new adapter is built on each call so the pager picks up the current basicBean image
		// list; its getCount yields 0 when that list is missing.
		pagerAdapter = new AroundDetailActivity$SectionsPagerAdapter(this, getChildFragmentManager());
		if (viewPager != null) {
			viewPager.setAdapter(pagerAdapter);
			int length = pagerAdapter.getCount();
			// With images, the dots follow the image count, e.g. 4 URLs show four dots with the
			// first lit; with none, a category placeholder fills the frame, img_icon_get_05 for
			// any unlisted or null category.
			if (length > 0) {
				setMaxNavi(length);
				setCurrentNavi(0);
			} else {
				if ("FD".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_03);
				else if ("DR".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_06);
				else if ("BT".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_08);
				else if ("DS".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_07);
				else if ("LF".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_01);
				else if ("LS".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_02);
				else if ("FS".equals(category))
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_04);
				else
					imageFrame.setBackgroundResource(R.drawable.img_icon_get_05);
			}
			viewPager.setOnPageChangeListener(new AroundDetailPageChangeListener(AroundDetailActivity.this));

			// The title joins shop and branch names with a space when a branch name exists, and
			// goes to the parent handler as message 1 only when it is non-empty and a handler was
			// given.
			if (basicBean.branch_info.branch_nm != null)
				branchTitle = basicBean.branch_info.shop_nm + " " + basicBean.branch_info.branch_nm;
			else
				branchTitle = basicBean.branch_info.shop_nm;

			if (branchTitle != null && !branchTitle.equals("") && parentHandler != null) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = branchTitle;
				parentHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Queues three separate requests on mRequestQueue; Volley can complete them in any order.
	 */
	public void LoadData() {
		String param1 = "";
		// The Kailos form adds the building id as a query parameter beside shop_id; both forms put
		// branchCode and the value getAesMsg returns for CUST_ID in the path.
		if (isKailosMap) {
			param1 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/store/branch/" + branchCode + "/cust_id/"
					+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "/?buildingid=" + ClipKailosConstant.KAILOS_BUILDING_ID + "&shop_id="
					+ shopId; // 카일로스
		} else {
			param1 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/store/branch/" + branchCode + "/cust_id/"
					+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "?shop_id=" + shopId; // 카일로스X
		}
		Log.d(TAG, "[LoadData] sendUrl:" + param1);
		JsonObjectRequest jsonObjRequest1 = new JsonObjectRequest(param1, (JSONObject) null, new AroundDetailBranchInfoResponseListener(AroundDetailActivity.this),
				new AroundDetailBranchInfoErrorListener(AroundDetailActivity.this));
		// Allows 30 seconds for the first attempt and one retry; with a multiplier of 1.0 Volley
		// adds the current timeout to itself, so the retry gets 60 seconds.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
		jsonObjRequest1.setRetryPolicy(retryPolicy);
		mRequestQueue.add(jsonObjRequest1);

		String param2;
		// When getAesMsg of the customer id returns NEW, the benefit request uses the store-only
		// path, with no customer id and no pay=Y.
		if (mocaConstants.CUST_ID != null && AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW")) {
			param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/storebenefit/store/" + shopId;
		} else {
			param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/storebenefit/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
					+ "/store/" + shopId + "/detail?pay=Y";
		}
		Log.d(TAG, "[LoadData][bcpay]param2  = " + param2);

		JsonObjectRequest jsonObjRequest2 = new JsonObjectRequest(
				param2, null, new BenefitInfoResponseListener(AroundDetailActivity.this), new BenefitInfoErrorListener(AroundDetailActivity.this));
		jsonObjRequest2.setRetryPolicy(retryPolicy);
		mRequestQueue.add(jsonObjRequest2);

		// 로그 적재
		String param3 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/shop/log?id=" + shopId
				+ "&issuancestat=V&inflowtype=V&custid=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID);
		// The visit-log request keeps Volley's default retry policy.
		JsonObjectRequest jsonObjRequest3 = new JsonObjectRequest(param3, (JSONObject) null, new RetLogResponseListener(AroundDetailActivity.this),
				new RequestErrorListener(AroundDetailActivity.this));
		mRequestQueue.add(jsonObjRequest3);
	}

	/**
	 * Static entry point that forwards to updateMaxBenefit on the given instance.
	 */
	public static void setMaxBenefit(AroundDetailActivity fragment, My_max_benefit myMaxBenefit) {
		fragment.updateMaxBenefit(myMaxBenefit);
	}

	private void updateMaxBenefit(My_max_benefit myMaxBenefit) {
		// ischange stays false on the first call, when nothing is stored yet, so message 15 is
		// sent only when a later benefit differs from the stored one.
		boolean ischange = false;
		if (this.maxBenefit != null) {
			// 비교
			if (maxBenefit.CARD_CASH_DSCT != null && myMaxBenefit.CARD_CASH_DSCT != null) {
				if (!maxBenefit.CARD_CASH_DSCT.equals(myMaxBenefit.CARD_CASH_DSCT))
					ischange = true;
			} else {
				// Reached when either value is null, so a field that is null on both sides still
				// counts as a change; the same holds for the three checks below.
				ischange = true;
			}
			if (maxBenefit.MEMB_CAST_DSCT != null && myMaxBenefit.MEMB_CAST_DSCT != null) {
				if (!maxBenefit.MEMB_CAST_DSCT.equals(myMaxBenefit.MEMB_CAST_DSCT))
					ischange = true;
			} else {
				ischange = true;
			}
			if (maxBenefit.RATE_DSCT != null && myMaxBenefit.RATE_DSCT != null) {
				if (!maxBenefit.RATE_DSCT.equals(myMaxBenefit.RATE_DSCT))
					ischange = true;
			} else {
				ischange = true;
			}
			if (maxBenefit.RATE_SAVE != null && myMaxBenefit.RATE_SAVE != null) {
				if (!maxBenefit.RATE_SAVE.equals(myMaxBenefit.RATE_SAVE))
					ischange = true;
			} else {
				ischange = true;
			}
		} else {
			maxBenefit = new My_max_benefit();
		}

		// The new benefit always replaces the stored one, changed or not.
		maxBenefit = myMaxBenefit;
		if (ischange)
			handler.sendEmptyMessage(15);
	}

	/**
	 * Clamps the index into 0 to maxNavi-1 and lights only that dot; e.g. with maxNavi 3, index 5
	 * becomes 2 and index -1 becomes 0. With maxNavi 0 the index ends as -1 and no dot is touched,
	 * and the loop stops at 20 even if maxNavi is larger.
	 */
	public void setCurrentNavi(int thisIndex) {
		if (thisIndex < 0)
			thisIndex = 0;
		if (thisIndex >= maxNavi)
			thisIndex = maxNavi - 1;
		for (int i = 0; i < maxNavi && i < naviDots.length; i++) {
			if (thisIndex == i) {
				naviDots[i].setImageResource(R.drawable.img_dot_on);
			} else {
				naviDots[i].setImageResource(R.drawable.img_dot_off);
			}
		}
		currentNavi = thisIndex;
	}

	/**
	 * Shows the first count dots and hides the rest; a count above 20 shows all 20, but maxNavi
	 * still stores the full count.
	 */
	public void setMaxNavi(int count) {
		maxNavi = count;
		for (int i = 0; i < 20; i++) {
			if (count > i)
				naviDots[i].setVisibility(View.VISIBLE);
			else
				naviDots[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Records the tab and, for tabs 0 and 1, sends a Func.openSam and closeSam pair whose code
	 * depends on both the tab and AroundFragment.currentPosition. It then sets the toggles and
	 * replaces the child fragment in TAB_FRAME.
	 */
	public void ClickTab(int thisIndex) {
		tabIndex = thisIndex;
		FragmentManager fm = getChildFragmentManager();
		switch (thisIndex) {
			case 0:
				// Positions 0 to 5 map to codes R07 to R12; any other position sends nothing.
				switch (AroundFragment.currentPosition) {
					case 0:
						Func.openSam("R07", getActivity());
						Func.closeSam("R07", getActivity());
						break;

					case 1:
						Func.openSam("R08", getActivity());
						Func.closeSam("R08", getActivity());
						break;

					case 2:
						Func.openSam("R09", getActivity());
						Func.closeSam("R09", getActivity());
						break;

					case 3:
						Func.openSam("R10", getActivity());
						Func.closeSam("R10", getActivity());
						break;

					case 4:
						Func.openSam("R11", getActivity());
						Func.closeSam("R11", getActivity());
						break;

					case 5:
						Func.openSam("R12", getActivity());
						Func.closeSam("R12", getActivity());
						break;
				}

				// The toggles are independent buttons, so each branch sets all four by hand to
				// leave exactly one checked; the card-use button is shown only while tab 0 is
				// active.
				tab1Button.setChecked(true);
				tab2Button.setChecked(false);
				tab3Button.setChecked(false);
				tab4Button.setChecked(false);
				cardUseButton.setVisibility(View.VISIBLE);

				// The old tab 1 instance is cleared so newInstance builds one from the current
				// myBean; tab1Fragment keeps it for ShowCardUse, which reads its selection.
				AroundDetailTab1Fragment.resetInstance();
				tab1Fragment = AroundDetailTab1Fragment.newInstance(myBean, mRequestQueue, handler);
				if (fm != null) {
					try {
						// commitAllowingStateLoss lets the swap run even after the host's state
						// was saved, where commit would throw.
						fm.beginTransaction().replace(R.id.TAB_FRAME, tab1Fragment).commitAllowingStateLoss();
					} catch (Exception e) {
						Log.e(TAG, "[ClickTab] Exception " + e);
					}
				}
				break;
			case 1:
				// Same mapping as tab 0, with positions 0 to 5 giving R13 to R18.
				switch (AroundFragment.currentPosition) {
					case 0:
						Func.openSam("R13", getActivity());
						Func.closeSam("R13", getActivity());
						break;

					case 1:
						Func.openSam("R14", getActivity());
						Func.closeSam("R14", getActivity());
						break;

					case 2:
						Func.openSam("R15", getActivity());
						Func.closeSam("R15", getActivity());
						break;

					case 3:
						Func.openSam("R16", getActivity());
						Func.closeSam("R16", getActivity());
						break;

					case 4:
						Func.openSam("R17", getActivity());
						Func.closeSam("R17", getActivity());
						break;

					case 5:
						Func.openSam("R18", getActivity());
						Func.closeSam("R18", getActivity());
						break;
				}

				cardUseButton.setVisibility(View.GONE);
				tab1Button.setChecked(false);
				tab2Button.setChecked(true);
				tab3Button.setChecked(false);
				tab4Button.setChecked(false);

				AroundDetailTab2Fragment.resetInstance();
				fm.beginTransaction().replace(R.id.TAB_FRAME, AroundDetailTab2Fragment.newInstance(basicBean)).commitAllowingStateLoss();
				break;
			case 2:
				cardUseButton.setVisibility(View.GONE);
				tab1Button.setChecked(false);
				tab2Button.setChecked(false);
				tab3Button.setChecked(true);
				tab4Button.setChecked(false);

				AroundDetailTab3Fragment.resetInstance();
				fm.beginTransaction().replace(R.id.TAB_FRAME, AroundDetailTab3Fragment.newInstance(basicBean)).commitAllowingStateLoss();
				break;
			case 3:
				cardUseButton.setVisibility(View.GONE);
				tab1Button.setChecked(false);
				tab2Button.setChecked(false);
				tab3Button.setChecked(false);
				tab4Button.setChecked(true);

				AroundDetailTab4Fragment.resetInstance();
				fm.beginTransaction().replace(R.id.TAB_FRAME, AroundDetailTab4Fragment.newInstance(basicBean, category)).commitAllowingStateLoss();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.MY_SHOP_ICON:
				// 나의 매장 보관함 버튼 클릭
				// 로그인 유저타입 확인하여 로그인 Dialog 추가
				String userType = JoinFragmentManager.getUserType(getActivity());
				// Only user type G may change the my-shop state; any other type gets a confirm
				// dialog whose handler receives this fragment.
				if (!userType.equals("G")) {
					String sTitle = getActivity().getResources().getString(R.string.ALERT_COMMON_TITLE);
					String sMassage = getActivity().getResources().getString(R.string.MY_6_CONFIRM_MESSAGE);
					DialogUtil.confirm(getActivity(), sTitle, sMassage, new AroundDetailMocaHandler(AroundDetailActivity.this), null);
				} else {

					if (myBean.benefit_info.myshop_yn != null && myBean.benefit_info.myshop_yn.equals("N")) {
						// The limit check runs only when adding, that is when myshop_yn is N, so
						// removing is never blocked; with getBookmarkSize() returning 21, the test
						// 21 - 1 >= 20 holds and the limit alert shows.
						if (MyShopUtil.getInstance(getActivity()).getBookmarkSize() - 1 >= 20) {
							// 보관함에 등록할 수 있는 내 매장수 초과
							(new MyShopUtil(getActivity())).myShopLimitAlert();

							return;
						}
					}

					// Without a myshop_yn value there is no state to toggle, so an alert shows
					// instead of a request.
					if (globalApps.isNetWork()) {
						if (myBean.benefit_info.myshop_yn != null)
							sendMyShopYN(myBean.benefit_info);
						else
							DialogUtil.alert(getActivity(), getActivity().getResources().getString(R.string.MY_6_ALERT_MESSAGE));
					} else {
						DialogUtil.alert(getActivity(), getString(R.string.ALERT_NETWORK_OFF_MSG), new AroundDetailNoopHandler(
								AroundDetailActivity.this));
					}
				}
				break;
			case R.id.VOA_BUTTON:
				// Reports the click through Func.BackOffice with code btn060 and the user, shop
				// and branch ids before opening the VOA screen.
				Func.BackOffice(getActivity(), "btn060", "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shopId
						+ "&branch_id=" + branchCode);
				ShowVoa();
				break;
			case R.id.CARD_USE_BUTTON:
				if (globalApps.isNetWork()) {
					ShowCardUse();
				} else {
					DialogUtil.alert(getActivity(), getString(R.string.ALERT_NETWORK_OFF_MSG), new AroundDetailIdleHandler(
							AroundDetailActivity.this));
				}
				break;
			case R.id.TAB1_BUTTON:
				ClickTab(0);
				break;
			case R.id.TAB2_BUTTON:
				// Reported with code btn061 before the tab switch.
				Func.BackOffice(getActivity(), "btn061", "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "&shop_id=" + shopId
						+ "&branch_id=" + branchCode);
				ClickTab(1);
				break;
			case R.id.TAB3_BUTTON:
				ClickTab(2);
				break;
			case R.id.TAB4_BUTTON:
				ClickTab(3);
				break;
		}

	}

	/**
	 * Opens MocaActivity with FLAG 13.
	 */
	public void ShowVoa() {
		Intent showVoaIntent = new Intent(getActivity(), MocaActivity.class);
		showVoaIntent.putExtra("FLAG", 13);
		startActivity(showVoaIntent);
	}

	public void ShowCardUse() {
		// The shop name goes to MocaMticUtil before any branch, so it is set even when no dialog
		// opens.
		MocaMticUtil.getInstance(getActivity().getApplicationContext()).setMticBarcodeGS25Status(basicBean.branch_info.shop_nm);

		Log.d(TAG, " [ShowCardUse] call!!");

		if (mocaConstants.CUST_ID != null && AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW")) {
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("FLAG", 1);
			startActivity(intent);
		} else {

			// Nothing happens when tab1Fragment is null, which holds until ClickTab has opened tab
			// 0 at least once.
			if (tab1Fragment != null) {
				int[] selIdx = tab1Fragment.getSelectedIdx();
				if (myBean.benefit_info.my_max_benefit.IS_USE != null) {

					// IS_USE is compared through toUpperCase, so n and N both give the alert
					// instead of the dialog; any other value opens it.
					if (myBean.benefit_info.my_max_benefit.IS_USE.toUpperCase().equals("N")) {
						DialogUtil.alert(getActivity(), getActivity().getResources().getString(R.string.INFO_2_ALERT_MESSAGE));
					} else {
						// The dialog gets myBean, the tab 1 selection, the image loader and the
						// shop id; its dismiss listener receives this fragment.
						MocaPopupCardUseDialog cardUseDialog = new MocaPopupCardUseDialog(getActivity(), myBean, tab1Fragment.getSelectedIdx(),
								mImageLoader, shopId);
						cardUseDialog.branch_code = branchCode;
						cardUseDialog.backcode = "btn059";
						cardUseDialog.setOnDismissListener(new CardUseDialogDismissListener(AroundDetailActivity.this));
						cardUseDialog.show();
					}

				} else {
					DialogUtil.alert(getActivity(), getActivity().getResources().getString(R.string.MY_6_ALERT_MESSAGE));
				}
			}
		}
	}

	/**
	 * Requests the opposite of the current state: Y sends N, and any other value, including N,
	 * sends Y. myshop_yn must be non-null here, which onClick checks before calling.
	 */
	public void sendMyShopYN(final Around_benefit_info aroundDetailBenefitInfo) {
		Log.d(TAG, "[sendMyShopYN] ");

		DialogUtil.openProgress(getActivity());
		String myshopYn = "Y";
		if (aroundDetailBenefitInfo.myshop_yn.equals("Y")) {
			myshopYn = "N";
		}
		String param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/mgr/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID)
				+ "/" + shopId + "/" + myshopYn;
		Log.d(TAG, "[sendMyShopYN][bcpay]param2  = " + param2);

		// The message obtained here goes to the response listener together with the benefit info.
		Message delayMsg = Message.obtain();
		JsonObjectRequest jsonObjRequest2 = new JsonObjectRequest(param2, (JSONObject) null, new MyShopYnResponseListener(AroundDetailActivity.this,
				aroundDetailBenefitInfo, delayMsg), new MyShopYnErrorListener(AroundDetailActivity.this));
		mRequestQueue.add(jsonObjRequest2);
	}

	public boolean getIsKailosMap() {
		return isKailosMap;
	}

	public String getShopId() {
		return shopId;
	}

	public String getKailosShopId() {
		return kailosShopId;
	}

	public String getKailosBuildingId() {
		return buildingId;
	}

	/**
	 * Returns invisibleGoMap, read from INVISIBLE_GO_MAP in onCreateView and cleared in onDestroy.
	 */
	public boolean getFromKailosWeb() {
		return invisibleGoMap;
	}
}
