/*
 * Shows membership coupon brands as a grid inside a support fragment, and can also register a
 * mobile gift. When the view is built, setupLayout wires the spinner and banner button and works
 * out banner visibility. It then hides the content, opens a progress dialog and calls LoadData,
 * which queues a Volley JSON request whose listeners receive this fragment. initList turns
 * couponData.memb_list into grid entries and posts them to handler as message 1. For gifts,
 * setGiftId must run before requestGift or runMobileGiftRequest, and callbackApiMobileGiftAdd
 * stores the matching returned gift in the local gift table.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean.myGIft;
import com.kt.android.showtouch.api.handler.MobileGiftAddHandler;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.CouponMembBean;
import com.kt.android.showtouch.new_bean.Memb_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CouponMembErrorListener;
import unnamed.CouponMembGiftClickListener;
import unnamed.CouponMembHandler;
import unnamed.CouponMembItemClickListener;
import unnamed.CouponMembMemberClickListener;
import unnamed.CouponMembResponseListener;
import unnamed.CouponMembCouponClickListener;

/**
 * Acts as its own click listener for the banner button and its own selection listener for the
 * spinner; both are attached in setupLayout.
 */
public class CouponMembFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Same tag string as the literal used in CouponMembFragment$LoadCoupon, so both log under one
	 * name.
	 */
	private final String TAG = "CouponBrandFragment";

	private Activity activity;

	/**
	 * Both constants and userConstants come from MocaConstants.getInstance(activity) in onCreate
	 * and stay null before it; LoadData reads CUST_ID from constants.
	 */
	private MocaConstants constants;

	private MocaConstants userConstants;

	/** 뷰 객체 */
	private View rootView;

	/** 현재 페이지 */
	public int page = 1;

	/**
	 * initList reads memb_list from this bean; the field starts as a fresh CouponMembBean rather
	 * than null.
	 */
	public CouponMembBean couponData = new CouponMembBean();
	
	private Spinner spinner;
	
	private LinearLayout contentLayout;
	
	private GridView gridView;
	private MocaMainCouponMembershipListAdapter gridAdapter;
	
	CouponMembFragment$LoadCoupon loadCouponTask = null;
	private RelativeLayout bannerLayout;
	
	private RelativeLayout bannerButton;
	

	/** 싱글톤 패턴 */
	public static CouponMembFragment fragment;

	/** 임시 변수 */
	private String giftId;

	/**
	 * Set only by the two-argument constructor; with the no-argument constructor requestQueue
	 * stays null and LoadData builds a request but queues nothing.
	 */
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	

	/** 생성자 */
	public CouponMembFragment()
	{
		
	}

	public CouponMembFragment(RequestQueue requestQueue, ImageLoader imageLoader) 
	{
		this.requestQueue = requestQueue;
		this.imageLoader = imageLoader;
	}

	/**
	 * Keeps one shared instance in the static field: once it exists, later calls return it and
	 * ignore the new queue and loader.
	 */
	public static CouponMembFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader)
	{
		if (fragment == null)
		{
			fragment = new CouponMembFragment(requestQueue, imageLoader);
		}

		return fragment;
	}



	/**
	 * Clears the shared instance so the next newInstance call builds a fresh fragment with the
	 * queue and loader it is given.
	 */
	public static void resetInstance()
	{
		if (fragment != null)
		{
			fragment = null;
		}
	}

	




	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

		// Cached here because onClick and saveMobileGift use this reference rather than calling
		// getActivity again.
		activity = getActivity();

		constants = MocaConstants.getInstance(activity);
		userConstants = MocaConstants.getInstance(activity);
		

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		// Paired with Func.closeSam using the same Q43 code in onDestroyView.
		Func.openSam("Q43", this.getActivity());

		// A view kept from an earlier onCreateView is detached from its old parent before a new
		// layout replaces it in rootView.
		if (rootView != null)
		{
    		ViewGroup parent = (ViewGroup)rootView.getParent();

    		if (parent != null)
    		{
    			parent.removeView(rootView);
    		}
		}

		try
		{
			rootView = inflater.inflate(R.layout.fragment_coupon_m, container, false);

			setupLayout();
		}
		catch (InflateException e)
		{
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch(id)
		{
		case R.id.fmCouponBrandBannerButton:			
			// Opens MocaActivity with FLAG 19 when the banner button is tapped.
			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			startActivity(intent);
			break;
		}

	}
	
	private void setupLayout()
	{
		Log.d(TAG, "setLayout");
		
		spinner = (Spinner)rootView.findViewById(R.id.fmCouponBrandSpinner);
		spinner.setOnItemSelectedListener(this);
		
		bannerButton = (RelativeLayout)rootView.findViewById(R.id.fmCouponBrandBannerButton);
		bannerButton.setOnClickListener(this);
		
		contentLayout = (LinearLayout)rootView.findViewById(R.id.fmCouponBrandContents);

		gridView = (GridView) rootView.findViewById(R.id.fmCouponBrandGrid);
		
		ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.row_spinner, getResources().getStringArray(R.array.coupon_brand_array));
		spinner.setAdapter(adapter);
		
		bannerLayout = (RelativeLayout)rootView.findViewById(R.id.fmCouponBrandBannerLayout);
		
		BannerDbAdapter bannerDbAdapter = new BannerDbAdapter(getActivity());
		ArrayList<BannerListBean> bannerList = new ArrayList<BannerListBean>();
		
		try
		{
			// If opening or reading fails, the list created above is kept, so a zero size hides
			// the banner layout below.
			bannerDbAdapter.open();
			bannerList = bannerDbAdapter.getBannerList();
		}
		catch (Exception e)
		{
			Log.e(TAG, "loadBannerText exception");
		}
		finally
		{
			bannerDbAdapter.close();
		}
		
		if (bannerList.size() == 0)
			bannerLayout.setVisibility(View.GONE);
		
		SharedPreferences pref = getActivity().getSharedPreferences("banner.xml", Context.MODE_PRIVATE);
		long closeTime = pref.getLong("BANNER_CLOSE_TIME", 0);
		
		Log.d(TAG, "closeTime : " + closeTime);
		Log.d(TAG, "System.currentTimeMillis() : " + System.currentTimeMillis());
		
		// 86400000 ms is one day, so the limit is 86400000 × 30 = 2,592,000,000 ms, thirty days,
		// and Math.abs turns the negated product positive. A close time of 0 means none was
		// stored, so this branch hides the banner only when it was closed less than thirty days
		// ago.
		if (closeTime != 0 && System.currentTimeMillis() - closeTime < Math.abs(86400000L * 30 * -1))
		{
			Log.d(TAG, "banner gone");
			bannerLayout.setVisibility(View.GONE);
		}
		else
		{
			Log.d(TAG, "86400000 * 30 : " + Math.abs(86400000 * 30 * -1));
			Log.d(TAG, "System.currentTimeMillis() - closeTime : " + (System.currentTimeMillis()-closeTime - Math.abs(86400000 * 30 * -1)));
		}
		
		
		
		// Both the content and banner layouts are hidden and a progress dialog is opened before
		// the membership request is queued.
		contentLayout.setVisibility(View.GONE);
		bannerLayout.setVisibility(View.GONE);
		
		DialogUtil.openProgress(this.getActivity());

		LoadData();
	}
	
	/**
	 * Builds the list URL from the host constant, the customer id passed through
	 * AES256Cipher.getAesMsg, the current page and a fixed 100 rows; for page 1 it ends with
	 * page=1&rows=100. With a null body Volley's JsonObjectRequest sends a GET, and results and
	 * errors go to listeners built with this fragment.
	 */
	public void LoadData()
	{
		String param = 
				MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/list/membership/membcoupon?" 
				+ "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&" 
				+ "page=" + page + "&rows=100";
				

		Log.d(TAG, "membership param:" + param);
		JsonObjectRequest objRequest = new JsonObjectRequest(param, null, new CouponMembResponseListener(this), new CouponMembErrorListener(this));
		if (requestQueue != null)
			requestQueue.add(objRequest);
	}
	
	/**
	 * Copies each member record into a grid entry and posts the list to handler as message 1,
	 * against message 0 from CouponMembFragment$LoadCoupon. With cpn_cnt 4 the entry gets cpn_name
	 * as title and subtitle 외 3종, with 1 only the title, and with 0 the member is skipped. An
	 * exception, such as from a null cpn_cnt, ends the loop, and the entries built so far are
	 * still sent.
	 */
	public void initList()
	{
		ArrayList<BasicListAdapterBean> displayGrid = new ArrayList<BasicListAdapterBean>();
		
		try
		{
			
			int membListSize = couponData.memb_list.size();
			
			for (int i = 0; i < membListSize; ++i)
			{
				Memb_list memb = couponData.memb_list.get(i);
				int count = memb.cpn_cnt.intValue();
								
				BasicListAdapterBean basicListAdapterBean = new BasicListAdapterBean();

				basicListAdapterBean.setId(memb.memb_id);
			
				basicListAdapterBean.setCpnCount(count);
				basicListAdapterBean.setImgHost(memb.logo_host);
				basicListAdapterBean.setImgUrl(memb.logo_url);	
				basicListAdapterBean.setType(BasicListAdapterBean.Type.COUPON_BRAND);
				basicListAdapterBean.setName(memb.name);
				
				// Keeps the whole source record alongside the copied fields.
				basicListAdapterBean.data = couponData.memb_list.get(i);

				if (count > 1)
				{
					basicListAdapterBean.setTitle(memb.cpn_name);
					String subTitle = "외 " + String.valueOf(count - 1) + "종";
					basicListAdapterBean.setSubTitle(subTitle);
					displayGrid.add(basicListAdapterBean);
				}
				else
				{
					if (count > 0)
					{
						basicListAdapterBean.setTitle(memb.cpn_name);
						displayGrid.add(basicListAdapterBean);
					}
				}
			}			
			
		
		}
		catch (Exception e)
		{
			Log.e(TAG, "[getDisplayGrid] Exception " + e);
		}
		
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = displayGrid;
		handler.sendMessage(msg);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		switch (position)
		{
		case 0:
			break;
		case 1:
			Log.d(TAG, "position : " + position);
			
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	
	
	/** 핸들러 */
	public Handler handler = new CouponMembHandler(this);
	
	/**
	 * Field initializers run during construction, so each listener is bound to this instance
	 * before onCreate.
	 */
	private AdapterView.OnItemClickListener firstItemClickListener = new CouponMembItemClickListener(this);
	
	private AdapterView.OnItemClickListener secondItemClickListener = new CouponMembCouponClickListener(this);
	
	private AdapterView.OnItemClickListener thirdItemClickListener = new CouponMembMemberClickListener(this);
	
	private AdapterView.OnItemClickListener fourthItemClickListener = new CouponMembGiftClickListener(this);
	
	public static AdapterView.OnItemClickListener getFirstItemClickListener(CouponMembFragment object)
	{
		return object.firstItemClickListener;
	}

	/**
	 * Same effect as requestGift: both only forward to the private requestMobileGift.
	 */
	public static void runMobileGiftRequest(CouponMembFragment object)
	{
		object.requestMobileGift();
	}

	/**
	 * giftId must be set through setGiftId first. A failed call is only logged.
	 */
	private void requestMobileGift()
	{
		// The API handler is wrapped in an Android Handler and passed to MocaVolleyManager; the
		// request appends giftId as gift_id to the mgift_add.php URI.
		MobileGiftAddHandler apiHandler = new MobileGiftAddHandler(this, ApiMobileGiftAddBean.class);

		MocaVolleyManager mgVolleyManager = new MocaVolleyManager(getActivity(), new Handler(apiHandler));

		try
		{
			mgVolleyManager.clearParams().setApiUri("/wallets/mgift_add.php?").appendParam("gift_id", this.giftId).read();
		}
		catch (Exception e)
		{
			Log.e(TAG, "mobileGiftDownApiStart fail");
		}
	}

	/**
	 * Ignores the response when retcode is null or not exactly OK. Otherwise it scans my_gift for
	 * the first entry whose gift_id equals the stored giftId, saves only that one and returns;
	 * with no match nothing is stored.
	 */
	public void callbackApiMobileGiftAdd(ApiMobileGiftAddBean bean)
	{
		if (bean.getRetcode() == null || !bean.getRetcode().equals("OK"))
		{
			return;
		}
		else
		{
			for (ApiMobileGiftAddBean.myGIft gift : bean.getMy_gift())
			{
				if (gift.gift_id.equals(this.giftId))
				{
					saveMobileGift(gift);
					return ;
				}
			}
		}
	}

	public void errormobileGiftAdd()
	{

	}

	/**
	 * Copies reg_day, stat and chg_day into a map, opens the gift database, calls shiftSeq on
	 * TbGift and then updates the row keyed by gift_id. A failure at any step is only logged, and
	 * the adapter is closed in finally.
	 */
	private void saveMobileGift(ApiMobileGiftAddBean.myGIft gift)
	{
		GiftDbAdapter mcdb = new GiftDbAdapter(this.activity);

		try
		{
			mcdb = new GiftDbAdapter(this.activity);

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("reg_day", gift.reg_day);
			map.put("stat", gift.stat);
			map.put("chg_day", gift.chg_day);

			mcdb.open();
			mcdb.shiftSeq("TbGift");
			mcdb.updateMobileGift(map, gift.gift_id);

		}
		catch (Exception e)
		{
			Log.e(TAG, "insertMobileGift fail");

		}
		finally
		{
			mcdb.close();
		}
	}
	
	public static MocaConstants getUserConstants(CouponMembFragment fragment)
	{
		return fragment.userConstants;
	}
	
		/**
		 * Must be called before requestGift or runMobileGiftRequest, since requestMobileGift sends
		 * giftId and callbackApiMobileGiftAdd matches against it.
		 */
		public static void setGiftId(CouponMembFragment fragment, String giftId)
		{
			fragment.giftId = giftId;
		}
		/**
		 * These static accessors expose private fields of a given fragment to code outside the
		 * class.
		 */
		public static MocaConstants getConstants(CouponMembFragment fragment)
		{
			return fragment.constants;
		}
		
		public static void setGridAdapter(CouponMembFragment fragment, MocaMainCouponMembershipListAdapter gridAdapter)
		{
			fragment.gridAdapter = gridAdapter;
		}
		public static MocaMainCouponMembershipListAdapter getGridAdapter(CouponMembFragment fragment)
		{
			return fragment.gridAdapter;
		}
		public static GridView getGridView(CouponMembFragment fragment)
		{
			return fragment.gridView;
		}
		
		public static Activity fetchActivity(CouponMembFragment fragment)
		{
			return fragment.activity;
		}
		
		

		/**
		 * Closes the Q43 code opened in onCreateView.
		 */
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			
			Func.closeSam("Q43", this.getActivity());
		}

	public static void requestGift(CouponMembFragment fragment) {
		fragment.requestMobileGift();
	}
}
