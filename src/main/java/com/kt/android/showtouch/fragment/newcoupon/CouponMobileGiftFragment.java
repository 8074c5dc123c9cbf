/*
 * Shows the mobile gift coupon screen. Creating the view reads banners from the local database,
 * decides banner visibility from a saved close time, hides the content, opens a progress dialog,
 * and starts a background task whose result reaches the fragment through its handler. One instance
 * is kept in a static field and handed out by the factory methods until resetInstance clears it.
 * Static getter and setter pairs give the handler and listener classes access to private state.
 * Adding a gift takes three steps: setGiftIdOf stores the id, requestMobileGiftOf calls the
 * server, and the callback writes the matching returned gift into the database.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean.myGIft;
import com.kt.android.showtouch.api.handler.MobileGiftAddHandler;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CouponGiftListClickListener;
import unnamed.CouponMobileGiftHandler;
import unnamed.CouponMobileGiftItemClickListener;
import unnamed.GiftAuthClickListener;
import unnamed.MembershipListClickListener;

public class CouponMobileGiftFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private Activity activity;
	private View rootView;
	private LinearLayout contentLayout;
	private GridView gridView;
	/**
	 * Shared instance returned by both newInstance methods; it stays in place until resetInstance
	 * sets it to null.
	 */
	public static CouponMobileGiftFragment fragment;
	private RelativeLayout bannerLayout, giftLayout;
	
	private final String TAG = "CouponMobileGiftFragment"; //TAG

	
	private MocaMainCouponMembershipListAdapter adapter;
	CouponMobileGiftFragment$LoadCoupon loadCouponTask; //앱 초기 기프티콘  로딩
	/**
	 * Receives the background task's message carrying the loaded gift beans.
	 */
	Handler handler = new CouponMobileGiftHandler(this);
	
	
	@Override
	public void onResume() {
		super.onResume();

	}


	/**
	 * Reuses the shared instance and replaces its arguments with a bundle holding someString under
	 * the key args.
	 */
	public static CouponMobileGiftFragment newInstance(String someString) {
		if(fragment == null)
			fragment = new CouponMobileGiftFragment();

		Bundle args = new Bundle();
		args.putString("args", someString);
		fragment.setArguments(args);

		return fragment;
	}
	
	public static CouponMobileGiftFragment newInstance() {
		if(fragment == null)
			fragment = new CouponMobileGiftFragment();

		return fragment;
	}

	public static void resetInstance() {
		if(fragment != null)
			fragment = null;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");
		
		this.activity = this.getActivity();
		// Both constants fields get the same getInstance result for this activity, and they stay
		// null until onCreate runs, so the static getters below return null before that.
		constants = MocaConstants.getInstance(activity);
		sharedConstants = MocaConstants.getInstance(activity);
		
		//[스마트 애널리시스 code count]
		Func.openSam("Q44", getActivity());
		
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		// Detaches a root view left over from an earlier creation from its parent before a new one
		// is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		try {
			rootView = inflater.inflate(R.layout.coupon_gift, container, false);

			setLayout();
		}catch(InflateException inflateException) {
			// When inflating fails, setLayout is skipped and the previous rootView, or null, is
			// returned.
			Log.e(TAG, "[onCreateView] InflateException " + inflateException);
		}

		return rootView;
	}
	
	
	private Spinner spinner;

	private void setLayout() {
		Log.d(TAG, "setLayout");
		
		spinner = (Spinner) rootView.findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);

		giftLayout = (RelativeLayout) rootView.findViewById(R.id.giftLayout);
		giftLayout.setOnClickListener(this);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
		gridView = (GridView) rootView.findViewById(R.id.contentGridView);
		// The spinner entries come from a string array resource, and selecting one only logs its
		// position.
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (this.getActivity(), R.layout.custom_simple_spinner_item, getResources().getStringArray(R.array.coupon_gift_spinner));
		spinner.setAdapter(adapter);
		
		
		
		bannerLayout = (RelativeLayout)rootView.findViewById(R.id.bannerIncDefaultInc);
		
		ArrayList<BannerListBean> bannerBeans;
		BannerDbAdapter bannerDbAdapter = new BannerDbAdapter(getActivity());
		bannerBeans = new ArrayList<BannerListBean>();
		// If reading throws, bannerBeans stays the empty list created above, so the size check
		// hides the banner; the adapter is closed either way.
		try {
			bannerDbAdapter.open();
			bannerBeans = bannerDbAdapter.getBannerList();
		}catch(Exception e) {
			Log.e(TAG, "loadBannerText exception");
		}finally {
			bannerDbAdapter.close();
		}

		if(bannerBeans.size() == 0)
			bannerLayout.setVisibility(View.GONE);

		SharedPreferences pref = getActivity().getSharedPreferences("banner.xml", Activity.MODE_PRIVATE);
		long closeTime = pref.getLong("BANNER_CLOSE_TIME", 0);
		
		Log.d(TAG, "closeTime : " + closeTime);
		Log.d(TAG, "System.currentTimeMillis() : " + System.currentTimeMillis());
		
		// 86400000 ms is one day, so this branch hides the banner for 30 days after the stored
		// close time, and a close time of 0 means none was saved. Example: a close 10 days ago
		// gives 864000000, which is below 2592000000, so the banner is hidden.
		if(closeTime != 0 && (System.currentTimeMillis() - closeTime <  Math.abs(86400000L * 30 ))) {
			Log.d(TAG, "banner gone");
			bannerLayout.setVisibility(View.GONE);
		}
		else {
			Log.d(TAG, "86400000 * 30 : " +  Math.abs(86400000 * 30 ));
			Log.d(TAG, "System.currentTimeMillis() - closeTime : " +  (System.currentTimeMillis() - closeTime -  Math.abs(86400000 * 30 )));
		}
		
		
		// Content and banner are hidden while the progress dialog shows and the gift task runs.
		contentLayout.setVisibility(View.GONE);
		bannerLayout.setVisibility(View.GONE);

		
		DialogUtil.openProgress(getActivity());
		// A new task is created on every call because an AsyncTask instance can be executed only
		// once.
		loadCouponTask = new CouponMobileGiftFragment$LoadCoupon(this);
		loadCouponTask.execute();
	
	}
	
	private MocaConstants constants;
	/**
	 * These static accessors return whatever the private field holds at the moment of the call.
	 */
	public static MocaConstants getConstantsOf (CouponMobileGiftFragment fragment){
		return fragment.constants;
	}
	private MocaConstants sharedConstants;
	public static MocaConstants getSharedConstantsOf (CouponMobileGiftFragment fragment) {
		return fragment.sharedConstants;

	}
	
	
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	@Override
	public void onClick(View v) {
		// Only the gift layout is registered with this listener in setLayout, so any other id
		// falls through to the default branch.
		switch (v.getId()) {
		case R.id.giftLayout:
			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			startActivity(intent);
			break;
		default:
				break;
		}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 3 only log, and any other position does nothing.
		switch (position) {
		case 0:
			Log.d(TAG, "position : " + position);
			break;
		case 1:
			Log.d(TAG, "position : " + position);
			break;
		case 2:
			Log.d(TAG, "position : " + position);
			break;
		case 3:
			Log.d(TAG, "position : " + position);
			break;
			
				

		}		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	
	
	public static MocaMainCouponMembershipListAdapter getAdapterOf (CouponMobileGiftFragment fragment) {
		return fragment.adapter;
	}
	public static void setAdapterOf (CouponMobileGiftFragment fragment,  MocaMainCouponMembershipListAdapter adapter) {
		fragment.adapter = adapter;
	}

	public static Activity getActivityOf (CouponMobileGiftFragment fragment) {
		return fragment.activity;
	}
	
	public static GridView getGridViewOf (CouponMobileGiftFragment fragment) {
		return fragment.gridView;
	}
	
	/**
	 * These listeners are built with the fragment when it is constructed; of them, only
	 * couponItemClickListener has a static getter here.
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new CouponMobileGiftItemClickListener(this);
	private AdapterView.OnItemClickListener listItemClickListener = new CouponGiftListClickListener (this);
	
	private AdapterView.OnItemClickListener bannerItemClickListener = new MembershipListClickListener(this);
	
	private AdapterView.OnItemClickListener couponItemClickListener = new GiftAuthClickListener(this);
	
	
	private String giftId;
	public static AdapterView.OnItemClickListener getCouponItemClickListenerOf (CouponMobileGiftFragment fragment) {
		return fragment.couponItemClickListener;
	}
	public static void setGiftIdOf(CouponMobileGiftFragment fragment, String giftId) {
		fragment.giftId = giftId;
	}

	
	/**
	 * setGiftIdOf has to run first, because the request sends giftId and the callback matches the
	 * returned gifts against it.
	 */
	public static void requestMobileGiftOf(CouponMobileGiftFragment fragment) {
		fragment.requestMobileGift();
	}
	
	private void requestMobileGift() {
		MobileGiftAddHandler mobileGiftAddHandler = new MobileGiftAddHandler(this, ApiMobileGiftAddBean.class);
		// Responses go to MobileGiftAddHandler, which is given this fragment; errors while setting
		// up or sending the request are only logged.
		MocaVolleyManager apiVolley = new MocaVolleyManager(this.getActivity(), new Handler(mobileGiftAddHandler));
		try{
			apiVolley.clearParams()
					 .setApiUri("/wallets/mgift_add.php?")
					 .appendParam("gift_id", giftId)
					 .read();
		}catch (Exception e){
			Log.e(TAG, "mobileGiftDownApiStart fail");
		}
	}
	public void callbackApiMobileGiftAdd(ApiMobileGiftAddBean apiMobileGiftAddBean) {

		// A retcode that is null or anything other than exactly OK ends the callback here without
		// touching the database.
		if (apiMobileGiftAddBean.getRetcode() == null || !apiMobileGiftAddBean.getRetcode().equals("OK"))
			return;

		// Only the first entry whose gift_id equals the stored giftId is saved, and nothing is
		// written when no entry matches.
		for(ApiMobileGiftAddBean.myGIft dd : apiMobileGiftAddBean.getMy_gift()) {
			if(dd.gift_id.equals(giftId)) {
				saveMobileGift(dd);
				break;
			}
		}
	}
	public void errormobileGiftAdd() {
	}
	
	
	/**
	 * Copies reg_day, stat and chg_day from the returned gift into a column map and updates the
	 * row for its gift_id.
	 */
	private void saveMobileGift(ApiMobileGiftAddBean.myGIft gift) {
		GiftDbAdapter giftDbAdapter = new GiftDbAdapter(activity);

		try {
			giftDbAdapter = new GiftDbAdapter(activity);
			HashMap<String, String> data = new HashMap<String, String>();

			data.put("reg_day", gift.reg_day);
			data.put("stat", gift.stat);
			data.put("chg_day", gift.chg_day);

			giftDbAdapter.open();
			// The sequence shift on TbGift runs before the update while the adapter is open; an
			// exception from either is logged, and the adapter is closed in finally.
			giftDbAdapter.shiftSeq("TbGift");
			giftDbAdapter.updateMobileGift(data, gift.gift_id);

		}catch(Exception e) {
			Log.e(TAG, "insertMobileGift fail");
		}finally{
			giftDbAdapter.close();
		}
	}


	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Counterpart of the Func.openSam call with the same code in onCreate.
		Func.closeSam("Q44", getActivity());
	}
}
