/*
 * Shows the coupon shop grid for a category, filtered by a saved area, with pickers for area and
 * business type. A shared instance is handed out by newInstance; onCreate stores the activity, and
 * onCreateView wires the views, adapter and listener objects, then setLayout reads the saved area
 * from the "coupon" preferences and calls LoadData. LoadData builds a shop-list URL from page,
 * category and area codes and posts it to whichever queue is set. Response, error, scroll, click,
 * dialog and message-handler objects each hold this fragment and act on its public fields.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMainCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter_new.CouponAreaCategoryListAdapter;
import com.kt.android.showtouch.api.bean.ApiMobileGiftAddBean;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBusinessTypeDialog;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.new_bean.CouponAllBean;
import com.kt.android.showtouch.new_bean.CouponAreaCategoryBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CouponAllMessageHandler;
import unnamed.CouponAllItemClickListener;
import unnamed.CouponAllScrollListener;
import unnamed.CouponAllLocationDismissListener;
import unnamed.CouponAllBusinessTypeCancelListener;
import unnamed.CouponAllBusinessTypeDismissListener;
import unnamed.CouponAllShopListResponseListener;
import unnamed.CouponAllErrorListener;
import unnamed.CouponFragmentImageCache;

public class CouponAllFragment extends Fragment implements View.OnClickListener {
	public GlobalApps mApps;
	/**
	 * Queue this fragment creates in onCreateView; onDestroyView stops only this one, not an
	 * injected requestQueue.
	 */
	public RequestQueue mRequestQueue; //volley library
	//Volley
	RequestQueue requestQueue;
	ImageLoader imageLoader;

	private MocaMainCouponListAdapter mainCouponAdapter = null;

	final int typeNone = 0;
	final int typeAll = 1;

	private Activity activity;

	public TextView areaText = null;
	public TextView businessTypeText = null;
	ImageView arrowImage = null;
	public LinearLayout container = null;

	private GridView gridView = null;
	private CouponAreaCategoryListAdapter categoryAdapter = null;
	/**
	 * Starts at 1 and becomes 0 once setLayout or onResume has read the saved area; the area
	 * picker opens only while it is 0.
	 */
	public int loadState = 1;
	/**
	 * Stays -1 until read from preferences; in LoadData a negative code other than -1 selects the
	 * building lookup.
	 */
	public int areaCode = -1;
	public int sidoCode = -1;
	public String areaName = "";
	/**
	 * Shared instance returned by both newInstance overloads and cleared by resetInstance.
	 */
	public static CouponAllFragment fragment;
	private MocaConstants constantsInstance;
	private MocaConstants constants = null;	
	private final String logTag = "CouponAllFragment";
	private String giftId;
	
	public int currentPage = 0;
	int pendingRequests = 0;
	int retryCount = 0;
	boolean destroyed = false;
	CouponAllBean allCoupons = new CouponAllBean();
	

	
	public int page = 1;
	public String category = "all";
	public boolean isLoading = false;
	public CouponAreaCategoryBean areaCategory = new CouponAreaCategoryBean();
	public Handler handler = new CouponAllMessageHandler(this);
	
	public CouponAllFragment() {}
	public CouponAllFragment(RequestQueue reQue, ImageLoader imageloader){
		requestQueue = reQue;
		imageLoader =  imageloader; 
	}
	
	/**
	 * Returns the cached instance, which is null before the two-argument overload runs or after
	 * resetInstance.
	 */
	public static CouponAllFragment newInstance() {
		return fragment;
	}
	/**
	 * Only the first call builds a fragment; later calls return that one and ignore their queue
	 * and loader.
	 */
	public static CouponAllFragment newInstance(RequestQueue reQue, ImageLoader imageloader) {
		if (fragment == null) {
			fragment = new CouponAllFragment(reQue, imageloader);
		}
		return fragment;
	}
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}
	public void upToScroll()
	{
		// Posts message 1 to handler, the same message sent when the network is off.
		handler.sendEmptyMessage(1);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_b2c_coupon_all,
				container, false);		
		
		Func.openSam("Q42", getActivity());
		DialogUtil.openProgress(getActivity());
		
		areaText = (TextView) view.findViewById(R.id.areatxt);
		businessTypeText = (TextView) view.findViewById(R.id.businesstypetxt);
		arrowImage = (ImageView) view.findViewById(R.id.arr);
		arrowImage.setVisibility(View.GONE);
		this.container = (LinearLayout)view.findViewById(R.id.lay_ui_container);
		arrowImage.setOnClickListener(this);
		this.page = 1;
		this.category = "all";
		areaText.setOnClickListener(this);
		businessTypeText.setOnClickListener(this);
		businessTypeText.setText(category.toUpperCase());
		mApps = (GlobalApps) getActivity().getApplicationContext();

		// LoadData posts to requestQueue; when built with the no-argument constructor
		// requestQueue is null and LoadData posts to this queue instead.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		// With no injected queue, the image loader is built on this fragment's own queue, with a
		// cache given no fragment.
		if (requestQueue == null)
			imageLoader = new ImageLoader(mRequestQueue, new CouponFragmentImageCache(null));
		
		// activity is set in onCreate, which runs before onCreateView; imageLoader comes from the
		// two-argument constructor, else from this queue.
		categoryAdapter = new CouponAreaCategoryListAdapter(activity, imageLoader);
		gridView = (GridView) view.findViewById(R.id.gridview);
		gridView.setAdapter(categoryAdapter);
	
		// itemClickListener is a field initialised at construction, so it already exists here.
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnScrollListener(new CouponAllScrollListener(this));
		setLayout();
		setHasOptionsMenu(true);		
		return view;
	}

	@Override
	public void onResume() {
		// Rereads the area on every resume so the label follows whatever the preferences hold;
		// defaults are sido 0, area 5 and a fixed area name.
		Preparence areainfo = new Preparence(getActivity(), "coupon", Context.MODE_PRIVATE);

		loadState = 0;
		sidoCode = areainfo.getPrefrenceData("sido_cd", 0);
		areaCode = areainfo.getPrefrenceData("area_cd", 5);
		areaName = areainfo.getPrefrenceData("area", "홍대/신촌");

		areaText.setText(areaName);
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();

		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View view) {

		// Taps on the three row ids read the row index from the view tag; only the area and
		// business-type labels open dialogs.
		switch ((view.getId())) {

		case R.id.id_7f0c013e: {
			Integer position = (Integer) view.getTag(R.string.tag_index);
			break;
		}

		case R.id.id_7f0c0141: {
			Integer position = (Integer) view.getTag(R.string.tag_index);
			BasicListAdapterBean info = (BasicListAdapterBean) mainCouponAdapter.getItem(position);
			info.getDummy();
			info.getDummy();
			break;
		}

		case R.id.id_7f0c0142: {
			Integer position = (Integer) view.getTag(R.string.tag_index);
			break;
		}
		case R.id.areatxt:
			// Taps on the area label do nothing until the saved area has been read and loadState
			// is 0.
			if (loadState == 0) {
				// Offline, message 1 is posted and a warning shown instead of the dialog.
				if (!Func.isNetworkOn(getActivity())) {
					handler.sendEmptyMessage(1);
					DialogUtil.alert(getActivity(), R.string.network_warning);
					return;
				}
				MocaCouponPopupLocation dialog = new MocaCouponPopupLocation(getActivity(), false, areaName, areaCode);		
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);				
				// The dismiss listener object holds this fragment, so what follows a pick is
				// decided there.
				dialog.setOnDismissListener(new CouponAllLocationDismissListener(this));
				dialog.show();
				
			}
			break;
		case R.id.businesstypetxt:
			if (!Func.isNetworkOn(getActivity())) {
				handler.sendEmptyMessage(1);
				DialogUtil.alert(getActivity(), R.string.network_warning);
				return;
			}
			// The picker starts from the current category; cancel and dismiss go to separate
			// listener objects.
			MocaPopupBusinessTypeDialog dialog = new MocaPopupBusinessTypeDialog(activity, this.category);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setOnCancelListener(new CouponAllBusinessTypeCancelListener(this));
			dialog.setOnDismissListener(new CouponAllBusinessTypeDismissListener(this));
			dialog.show();
			break;
		default: {
		}
		}
	}

	

	private void setLayout() {
		Log.d(logTag, "setLayout");
		// Same preference read as onResume, done here so the first LoadData uses the saved area.
		Preparence areainfo = new Preparence(getActivity(), "coupon", Context.MODE_PRIVATE);

		loadState = 0;
		sidoCode = areainfo.getPrefrenceData("sido_cd", 0);
		areaCode = areainfo.getPrefrenceData("area_cd", 5);
		areaName = areainfo.getPrefrenceData("area", "홍대/신촌");

		areaText.setText(areaName);

		// 배너
		BannerDbAdapter bannerDb = new BannerDbAdapter(getActivity());
		ArrayList<BannerListBean> listItems = new ArrayList<BannerListBean>();

		// On any failure the banner list stays empty, and finally closes the database either way.
		try {
			bannerDb.open();
			listItems = bannerDb.getBannerList();

		} catch (Exception e) {
			Log.e(logTag, "loadBannerText exception");
		} finally {
			bannerDb.close();
		}

		listItems.size();

		// 배너 닫은 시간
		SharedPreferences prefBanner = getActivity().getSharedPreferences("banner.xml", Activity.MODE_PRIVATE);
		// A stored 0 means no close time was saved, which always takes the else branch.
		long closeTime = prefBanner.getLong("BANNER_CLOSE_TIME", 0L);
		
		Log.d(logTag, "closeTime : "+ closeTime);
		Log.d(logTag, "System.currentTimeMillis() : "+ System.currentTimeMillis());
		
		// the int product overflows before Math.abs is applied
		if (closeTime != 0L && (System.currentTimeMillis() - closeTime) < Math.abs(86400000 * 30)) 
		{
			Log.d(logTag, "banner gone");
		} 
		else 
		{
			Log.d(logTag, "86400000 * 30 : "+ Math.abs(86400000 * 30));
			Log.d(logTag, "System.currentTimeMillis() - closeTime : "+ (System.currentTimeMillis() - closeTime - Math.abs(86400000 * 30)));
		}


		// Offline, no request is made and message 1 goes to the handler instead.
		if (!Func.isNetworkOn(getActivity())) {

			handler.sendEmptyMessage(1);
		} else {
			LoadData(page, category, this.areaCode, this.sidoCode);
		}		
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "onCreate");
		activity = getActivity();

		constantsInstance = MocaConstants.getInstance(activity);
		constants = MocaConstants.getInstance(activity);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	

	public void callbackApiMobileGiftAdd(ApiMobileGiftAddBean result) {
		// A null or non-OK retcode ends the call with nothing saved.
		if(result.getRetcode() == null || !result.getRetcode().equals("OK")){
			return;
		}

		ArrayList<ApiMobileGiftAddBean.myGIft> list = result.getMy_gift();
		// Only the first gift whose id equals giftId is saved.
		for(ApiMobileGiftAddBean.myGIft mygift : list){
			if(mygift.gift_id.equals(giftId)){
				saveMyGift(mygift);
				break;
			}
		}
	}
	public void errormobileGiftAdd() {

	}
	

	
	
	private void saveMyGift(ApiMobileGiftAddBean.myGIft mygift){		
		GiftDbAdapter db = new GiftDbAdapter(activity);
		try {
			db = new GiftDbAdapter(activity);		
			HashMap<String, String> dbBody = new HashMap<String, String>();
			dbBody.put("reg_day", mygift.reg_day);
			dbBody.put("stat", mygift.stat);
			dbBody.put("chg_day", mygift.chg_day);
			db.open();
			// Shifts the gift table's sequence before updating the row for this gift id; any
			// exception is logged and the database still closes.
			db.shiftSeq("TbGift");
			db.updateMobileGift(dbBody,mygift.gift_id);
		} catch (Exception e) {
			Log.e(logTag, "insertMobileGift fail");
		} finally {
			db.close();
		}

		

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.destroyed = true;
		// Closes the "Q42" opened in onCreateView.
		Func.closeSam("Q42", getActivity());
		if (mRequestQueue != null)
			mRequestQueue.stop();

	}
	
	private AdapterView.OnItemClickListener itemClickListener = new CouponAllItemClickListener(this); 
	
	public void LoadData(int npage, String mycategory, int mycode, int sidocd)
	{
		this.page = npage;
		this.category = mycategory;
		if(this.page == 1) this.categoryAdapter.mItems.clear(); //페이지가 1일때만 초기화
		Log.d(logTag,"[Kailos][Init] Loading2._instance.mBuildingId = "+Loading2._instance.mBuildingId);
		Log.d(logTag,"[Kailos][Init] area_cd = "+this.areaCode);
		Log.d(logTag,"[Kailos][Init] sido_cd = "+this.sidoCode);
		
		String url = null;	
		// A negative area code other than -1 is treated as a building area, so areaCode -3 looks
		// up a building id and adds it as buildingid, while -1 and codes of 0 or more clear the
		// building id; the test reads this.areaCode but the URL uses mycode.
		if( this.areaCode < 0 && this.areaCode != -1)
		{
			ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON = getBuildingIdFromAreaCode(this.areaCode);
			url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+"/nw_moca/coupon/shoplist/category/"+ this.category + "?page="+ this.page + "&rows=20&areacd="+ mycode +"&hadmcd="+mycode + "&buildingid=" + ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON;		
		}
		else
		{
			ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON = "";
			// sidocd 0 sends mycode as both areacd and hadmcd, for example areacd=5&hadmcd=5; any
			// other sidocd leaves areacd empty and sends only hadmcd.
			if(sidocd == 0)
				url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+"/nw_moca/coupon/shoplist/category/"+ this.category + "?page="+ this.page + "&rows=20&areacd="+ mycode +"&hadmcd=" + mycode;
			else
				url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+"/nw_moca/coupon/shoplist/category/"+ this.category + "?page="+ this.page + "&rows=20&areacd=&hadmcd=" + mycode;
		}	
		Log.d(logTag, "LoadData param : "+url);
		
		JsonObjectRequest req = new JsonObjectRequest(url, null,
				new CouponAllShopListResponseListener(this),
				new CouponAllErrorListener(this));
		// An injected queue takes precedence; otherwise the queue from onCreateView is used, so
		// LoadData needs onCreateView to have run.
		if(requestQueue != null)
			requestQueue.add(req);
		else
			mRequestQueue.add(req);
	}
	 
	private String getBuildingIdFromAreaCode(int mycode)
	{
		String retStr = "";
		// Scans every synced building entry and keeps the last one whose numeric area code
		// matches; entries with no area code are skipped, a non-numeric one throws
		// NumberFormatException, and no match returns an empty string.
		ArrayList<ClipKailosListBean> clipKailosList = GlobalApps.sync_bean.kailos_list;
		for (ClipKailosListBean data : clipKailosList) 
		{
			if (data.getBuildingAreaCd() != null)
			{
				if( Integer.parseInt(data.getBuildingAreaCd())  == mycode)
				{
					retStr = data.getBuildingId();
				}
				
			}			
		}
		Log.d(logTag,"[Kailos][getBuildingIdFromAreaCode] retStr = "+retStr);
		
		return retStr;
	}

	/**
	 * These static accessors give code outside the class read access to private fields.
	 */
	public static Activity getAllActivity(CouponAllFragment f) {
		return f.activity;
	}

	public static GridView gridViewOf(CouponAllFragment f) {
		return f.gridView;
	}

	public static CouponAreaCategoryListAdapter categoryAdapterOf(CouponAllFragment f) {
		return f.categoryAdapter;
	}
}
