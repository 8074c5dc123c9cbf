/*
 * Fragment showing a shop's coupon detail with an image pager, page dots and three tabs.
 * onCreateView binds the views, reads shop, category and map arguments from the Bundle, styles the
 * screen by category and calls LoadData. LoadData replaces mycean and queues a JSON request whose
 * listeners receive this fragment. setImageLayout sizes the pager and its dots from the branch
 * image URLs, and ClickTab swaps child tab fragments built from mycean. One static instance is
 * handed out by newInstance until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.new_bean.Branch_info;
import com.kt.android.showtouch.new_bean.BrandCouponBean;
import com.kt.android.showtouch.new_bean.CouponDetailBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CouponDetailActivityHandler;
import unnamed.CouponDetailActivityImageCache;
import unnamed.CouponDetailPageChangeListener;
import unnamed.CouponDetailResponseListener;
import unnamed.CouponDetailErrorListener;

public class CouponDetailActivity extends Fragment implements View.OnClickListener
{
	/**
	 * Public because the pager adapter passes it and the image loader to each picture page;
	 * created in onCreateView and stopped in onDestroyView.
	 */
	public RequestQueue mRequestQueue;
	public ImageLoader mImageLoader;
	FrameLayout bgLayout= null;
	ViewPager imagePager = null;
	ImageView topButton =null, kocButton = null;
	/**
	 * Twenty fixed slots matching the twenty ids bound in onCreateView; setImageLayout caps the
	 * dot count at this length.
	 */
	ImageView[] naviDots = new ImageView[20];
	TextView jijumText= null, distanceText = null;

	/**
	 * Number of visible dots; setCurrentNavi clamps positions into 0 to maxNavi-1.
	 */
	int maxNavi =0;
	int currentNavi = 0;

	public int currentTab =0;

	private static final String logTag = CouponDetailActivity.class.getSimpleName();

	public static String getLogTag() {
		return logTag;
	}

	ToggleButton tabToggle1 = null;
	ToggleButton tabToggle2 = null;
	ToggleButton tabToggle3 = null;

	/**
	 * These start empty so the category checks below still run when no Bundle is given.
	 */
	String shopId = "", branchCd = "", category = "";
	private String jijum = "";
	private String distance = "";
	private boolean isTop = false;
	private boolean isKoc = false;

	MocaConstants mocaConstants = null;
	/**
	 * Shared instance: both newInstance methods return this same object until resetInstance sets
	 * it to null.
	 */
	public static CouponDetailActivity fragment;
	/**
	 * mycean holds the loaded coupon data read by the pager adapter and the tab fragments;
	 * LoadData replaces it before each request.
	 */
	public CouponDetailBean mybean = new CouponDetailBean();
	public BrandCouponBean mycean = new BrandCouponBean();
	public static CouponDetailActivity newInstance(Bundle bData) {
		if(fragment==null){
			fragment = new CouponDetailActivity();
		}
		fragment.setArguments(bData);
		return fragment;
	}

	public static CouponDetailActivity newInstance(){
		if(fragment==null){
			fragment = new CouponDetailActivity();
		}
		return fragment;
	}
	public static void resetInstance(){
		if(fragment!=null){
			fragment=null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.brandcoupon_detail,container,false);

		bgLayout = (FrameLayout) v.findViewById(R.id.frameLayout1);

		imagePager = (ViewPager) v.findViewById(R.id.pager);
		// Ids in dot order, so naviDots[i] is the i-th dot.
		int[] touchId = {R.id.imageView1,R.id.imageView2,R.id.imageView3,R.id.imageView4
				,R.id.imageView5,R.id.imageView6,R.id.imageView7,R.id.imageView8,R.id.imageView9,R.id.imageView10
				,R.id.imageView11,R.id.imageView12,R.id.imageView13,R.id.imageView14,R.id.imageView15,R.id.imageView16
				,R.id.imageView17,R.id.imageView18,R.id.imageView19,R.id.imageView20};
		for(int i = 0; i < 20; i++){
			naviDots[i] = (ImageView) v.findViewById(touchId[i]);
		}

		topButton = (ImageView) v.findViewById(R.id.imageView_top);
		kocButton = (ImageView) v.findViewById(R.id.imageView_koc);

		jijumText = (TextView) v.findViewById(R.id.jijumtext);
		distanceText = (TextView) v.findViewById(R.id.distancetext);

		topButton.setOnClickListener(this);
		kocButton.setOnClickListener(this);

		mocaConstants = MocaConstants.getInstance(getActivity());
		Func.BackOffice(getActivity(), "btn030", "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));

		tabToggle1 = (ToggleButton)v.findViewById(R.id.btnTap01);
		tabToggle2 = (ToggleButton)v.findViewById(R.id.btnTap02);
		tabToggle3 = (ToggleButton)v.findViewById(R.id.btnTap03);
		tabToggle1.setOnClickListener(this);
		tabToggle2.setOnClickListener(this);
		tabToggle3.setOnClickListener(this);

		// A new queue is made for each view creation, and the image loader caches through an
		// object given this fragment.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		mImageLoader = new ImageLoader(mRequestQueue, new CouponDetailActivityImageCache(this));

		Bundle bData = getArguments();
		if(bData!=null){		// 전달받은 Bundle이 있다면
			shopId = bData.getString("ID");
			branchCd = bData.getString("BRANCH_CD");
			category = bData.getString("CATEGORY");
			jijum = bData.getString("JIJUM");
			distance = bData.getString("DISTANCE");
			isTop = bData.getBoolean("IS_TOP", false);
			isKoc = bData.getBoolean("IS_KOC", false);

			// These map-launch values only change the request when IS_KAILOS_MAP is true, in which
			// case LoadData adds kailosShopId as branch_cd.
			isKailosMap = bData.getBoolean("IS_KAILOS_MAP", false);
			floorNum = bData.getString("FLOOR_NUM");
			kailosShopId = bData.getString("KAILOS_SHOP_ID");
			buildingId = bData.getString("BUILDING_ID");
		}

		// A category other than these five leaves the layout's default background.
		if (category.equals("FD")) {
			bgLayout.setBackgroundResource(R.drawable.brandcoupon_img_coup_green);
		} else if (category.equals("DR")) {
			bgLayout.setBackgroundResource(R.drawable.brandcoupon_img_coup_sky);
		} else if (category.equals("BT")) {
			bgLayout.setBackgroundResource(R.drawable.brandcoupon_img_coup_brown);
		} else if (category.equals("DS")) {
			bgLayout.setBackgroundResource(R.drawable.brandcoupon_img_coup_yello);
		} else if (category.equals("LF")) {
			bgLayout.setBackgroundResource(R.drawable.brandcoupon_img_coup_pink);
		}

			// Each code opened here is closed with the same code in onDestroyView, for example FD
			// opens and closes R22, so both mappings must change together.
			if (category.equals("FD")) {
				Func.openSam("R22", getActivity());
			} else if (category.equals("DR")) {
				Func.openSam("R24", getActivity());
			} else if (category.equals("BT")) {
				Func.openSam("R25", getActivity());
			} else if (category.equals("DS")) {
				Func.openSam("R23", getActivity());
			} else if (category.equals("LF")) {
				Func.openSam("R26", getActivity());
			}
		jijumText.setText(jijum);
		distanceText.setText(distance);

		if(isTop == false){
			topButton.setVisibility(View.GONE);
		}else{
			topButton.setVisibility(View.VISIBLE);
		}

		if(isKoc == false){
			kocButton.setVisibility(View.GONE);
		}else{
			kocButton.setVisibility(View.VISIBLE);
		}



		// Until the data arrives one dot is shown and selected; setImageLayout resizes the dots
		// from the image count.
		setMaxNavi(1);
		setCurrentNavi(0);

		// LoadData needs mRequestQueue and mocaConstants set above, so it runs last.
		LoadData();

		return v;
	}


	/**
	 * Closes the same category code that onCreateView opened and stops the request queue so it
	 * processes no more requests once the view is gone.
	 */
	public void onDestroyView()
	{
		if (category.equals("FD")) {
			Func.closeSam("R22", getActivity());
		} else if (category.equals("DR")) {
			Func.closeSam("R24", getActivity());
		} else if (category.equals("BT")) {
			Func.closeSam("R25", getActivity());
		} else if (category.equals("DS")) {
			Func.closeSam("R23", getActivity());
		} else if (category.equals("LF")) {
			Func.closeSam("R26", getActivity());
		}
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroyView();
	}

	CouponDetailActivity$SectionsPagerAdapter pagerAdapter;
	public void setImageLayout()
	{
		 // A new adapter on each call; pages use the child fragment manager because they are
		 // nested inside this fragment.
		 pagerAdapter = new CouponDetailActivity$SectionsPagerAdapter(this, getChildFragmentManager());
		 imagePager.setAdapter(pagerAdapter);

		 // With zero pages the dots stay as before; with 25 URLs, 20 dots are shown and the first
		 // is selected.
		 if(pagerAdapter.getCount() > 0){
			 setMaxNavi(Math.min(pagerAdapter.getCount(), naviDots.length));
			 setCurrentNavi(0);
		 }
		 imagePager.setOnPageChangeListener(new CouponDetailPageChangeListener(this));
		 
		 // The third tab is made visible only when menu_yn equals y, ignoring case; otherwise it
		 // is left as it was.
		 if(mycean.branch_info != null && mycean.branch_info.menu_yn != null && mycean.branch_info.menu_yn.toLowerCase().equals("y")){
			 tabToggle3.setVisibility(View.VISIBLE);
		 }
	}
	 
	@Override
	public void onResume() {
		super.onResume();
	}

	public void LoadData()
	{
		// Fresh bean with non-null branch_info and cpn_list, so code reading mycean before the
		// response sees empty values from this load, not the previous one.
		mycean = new BrandCouponBean();
		mycean.branch_info = new Branch_info();
		mycean.cpn_list = new ArrayList();

		DialogUtil.openProgress(getActivity());

		// The customer id is passed through AES256Cipher.getAesMsg; category and shop id go in as
		// given.
		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+"/nw_moca/coupon/shopcoupon/list?category="+category+"&shopid="+shopId+"&cust_id="+AES256Cipher.getAesMsg(mocaConstants.CUST_ID);

		Log.d(logTag, "[kailos][LoadData]mFloorNumber = " + floorNum);
		Log.d(logTag, "[kailos][LoadData]mKailosId = " + kailosShopId);
		Log.d(logTag, "[kailos][LoadData]mIsKailosMap = " + isKailosMap );
		Log.d(logTag, "[kailos][LoadData]builidngId = " + ClipKailosConstant.KAILOS_BUILDING_ID_FOR_COUPON);


		// Only map launches narrow the list to one branch, using kailosShopId rather than
		// branchCd.
		if(isKailosMap){
			param += "&branch_cd=" + kailosShopId;
		}

		Log.d(logTag, "[kailos][LoadData] param:" + param);
		// A null request body makes this JsonObjectRequest a GET.
		JsonObjectRequest jobj = new JsonObjectRequest(param, null, new CouponDetailResponseListener(this), new CouponDetailErrorListener(this));

		// 요청하기
		mRequestQueue.add(jobj);
	}
	
	/**
	 * Clamps then highlights: with maxNavi 5, position 7 becomes 4 and -2 becomes 0. With maxNavi
	 * 0 the position becomes -1 and no dot is touched.
	 */
	public void setCurrentNavi(int position)
	{
		if(position < 0){
			position = 0;
		}
		if(position >= maxNavi){
			position = maxNavi-1;
		}
		for(int i = 0; i < maxNavi; i++){
			if(position == i){
				naviDots[i].setImageResource(R.drawable.bx1_circle_purple);
			}else{
				naviDots[i].setImageResource(R.drawable.bx1_circle_grey);
			}
		}
		currentNavi = position;
	}
	
	/**
	 * Shows the first maxNavi dots and hides the rest, and values above 20 show all twenty;
	 * currentNavi is not changed, so call setCurrentNavi afterwards.
	 */
	public void setMaxNavi(int _maxNavi)
	{
		maxNavi = _maxNavi;
		for(int i = 0; i < 20; i++){
			if(maxNavi > i){
				naviDots[i].setVisibility(View.VISIBLE);
			}else{
				naviDots[i].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Each tab clears its fragment's static instance, then builds a new one from the current
	 * mycean to replace the tab container. commitAllowingStateLoss lets this run after state is
	 * saved, though the change can then be lost on restore. Values outside 0 to 2 only set
	 * currentTab.
	 */
	public void ClickTab(int tab)
	{
		currentTab = tab;
		 FragmentManager manager = getChildFragmentManager();
		 FragmentTransaction tran = null;
		switch(tab){
		case 0:
			 {
				 tabToggle1.setChecked(true);
				 tabToggle2.setChecked(false);
				 tabToggle3.setChecked(false);
				 CouponDetailTab1Fragment.resetInstance();
				 tran = manager.beginTransaction().replace(R.id.tabcontainer, CouponDetailTab1Fragment.newInstance(mycean,category));
				 tran.commitAllowingStateLoss();
			 }
			break;
		case 1:
			 {
				 tabToggle1.setChecked(false);
				 tabToggle2.setChecked(true);
				 tabToggle3.setChecked(false);
				 CouponDetailTab2Fragment.resetInstance();
				 tran = manager.beginTransaction().replace(R.id.tabcontainer, CouponDetailTab2Fragment.newInstance(mycean));
				 tran.commitAllowingStateLoss();
			 }
			break;
		case 2:
			 {
				 tabToggle1.setChecked(false);
				 tabToggle2.setChecked(false);
				 tabToggle3.setChecked(true);
				 CouponDetailTab3Fragment.resetInstance();
				 tran = manager.beginTransaction().replace(R.id.tabcontainer, CouponDetailTab3Fragment.newInstance(mycean));
				 tran.commitAllowingStateLoss();
			 }
			break;
		}	
	}
	
	/**
	 * Only the three tab toggles map to a tab; the top and koc buttons also use this listener but
	 * match no case.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()){
		case R.id.btnTap01:
			{
				ClickTab(0);
			}
			break;
		case R.id.btnTap02:
			{
				ClickTab(1);
			}
			break;
		case R.id.btnTap03:
			{
				ClickTab(2);
			}
			break;
		}
	}

	/**
	 * Created at field initialisation with this fragment, before onCreateView runs.
	 */
	public Handler handler = new CouponDetailActivityHandler(this);

	private boolean isKailosMap = false;
	private String floorNum = "";
	private String kailosShopId = "";
	private String buildingId = "";


	/**
	 * These getters give other classes read access to the launch arguments stored from the Bundle.
	 */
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

}
