/*
 * Shows a list of nearby shops built from an AroundMainBean, adds each shop's personal benefit
 * summary, and opens shop details or a benefit-use popup. UpdateAll stores the bean, and
 * Init(filter) rebuilds the adapter items for one category or "ALL". Refresh later replaces a
 * single item's personal benefit data. NowUseLoad records branchIndex and shopId and sends a
 * Volley request. ShowNowUse then works from detailBean together with those two fields, so
 * NowUseLoad is expected to run first. The request queue lives only as long as the fragment's
 * view.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundListAdapter;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.new_bean.AroundDetailMyBean;
import com.kt.android.showtouch.new_bean.AroundMainBean;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.new_bean.Card_discount_list;
import com.kt.android.showtouch.new_bean.Memb_acc_list;
import com.kt.android.showtouch.new_bean.Memb_discount_list;
import com.kt.android.showtouch.new_bean.My_max_benefit;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.ClipResultHandler;
import unnamed.ClipItemClickListener;
import unnamed.ClipButtonClickListener;
import unnamed.NowUseLoadListener;
import unnamed.NowUseLoadErrorListener;
import unnamed.CardUseDismissListener;
import unnamed.MyShopYnListener;
import unnamed.BaseAroundMyShopYnErrorListener;

/**
 * 기본 주변 목록 Fragment입니다.
 */
public class BaseAroundFragment extends Fragment implements View.OnClickListener{
	private static final String TAG = BaseAroundFragment.class.getSimpleName();
	
	GlobalApps globalApps;
	
	Button actionButton=null;
	
	/** 주변 매장 리스트 어댑터 */
	public AroundListAdapter adapter = null;
	
	MocaVolleyImageLoader volleyImageLoader;
	/**
	 * Created in onCreateView and stopped in onDestroyView. Both NowUseLoad and sendMyShopYN add
	 * their requests to it, so they need the view to exist.
	 */
	public RequestQueue mRequestQueue;
	/**
	 * Given to the list adapter when the view is created, and to the benefit-use popup in
	 * ShowNowUse.
	 */
	public ImageLoader mImageLoader;
	
	/**
	 * Read by ShowNowUse to build the benefit popup. It starts as an empty bean rather than null.
	 */
	public AroundDetailMyBean detailBean=new AroundDetailMyBean();
	
	/** 목록이 비었을 때 보이는 레이아웃 */
	LinearLayout emptyLayout=null;
	
	/** 주변 매장 리스트뷰 */
	ListView listView;
	
	/** 선택된 카테고리 타입 */
	public String filter_type=null;
	
	/** 메세지 핸들러 */
	public Handler messageHandler = null;
	
	/** 주변 Json 서비스 */
	public AroundMainBean around_main_bean;
	
	/** 공통 상수 및 사용자 정보 */
	public MocaConstants 	mMocaConstants;
	
	/** 로딩 핸들러 */
	public Handler 	loadHandler = new ClipResultHandler(this);
	
	/** Tag */
	public static String getClassTag(){
		return TAG;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		
		// The cast requires the application object to be a GlobalApps instance.
		globalApps = (GlobalApps)getActivity().getApplicationContext();
		
		View baseAroundView = inflater.inflate(R.layout.fragment_aroundmain, container, false);
		
		listView = (ListView) baseAroundView.findViewById(R.id.lv_listview);
		
		emptyLayout = (LinearLayout)baseAroundView.findViewById(R.id.ll_empty_layout);
		
		
		/** 지도화면 버튼 */
		actionButton = (Button)baseAroundView.findViewById(R.id.btn_show_map);
		// The fragment itself is the click listener for the map button.
		actionButton.setOnClickListener(this);
		volleyImageLoader = new MocaVolleyImageLoader(getActivity());
		// A new queue is made for each view. onDestroyView stops its dispatchers, so requests are
		// not processed after the view is gone.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		
		
		// The adapter must exist before Init runs, because Init clears and fills adapter.mItems.
		adapter = new AroundListAdapter(getActivity(), mImageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClipItemClickListener(this));
		adapter.setOnClickListener(new ClipButtonClickListener(this));
		
		setHasOptionsMenu(true);
		
		// 각종 서버정보
		mMocaConstants = MocaConstants.getInstance(getActivity());
		
		// If UpdateAll has not yet supplied around_main_bean, Init adds nothing and the empty
		// layout is shown.
		Init(filter_type);
		
		return baseAroundView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mRequestQueue.stop();
	}
	
	/**
	 * 매장 혜택 상세를 불러온다.
	 * **/
	public void NowUseLoad(AroundListData data) { 
		
		// Loads the benefit detail for one shop. The progress dialog opened here is closed in
		// ShowNowUse.
		Log.d(TAG, "NowUseLoad");
		
		// mticBarcodeGS25Status 값 변경
		MocaMticUtil.getInstance(getActivity().getApplicationContext()).setMticBarcodeGS25Status(data.mTitle);
		
				DialogUtil.openProgress(getActivity());
		String param2;
		
		// A decrypted customer id equal to "NEW" selects the store-only URL with no customer
		// segment. For example, mIdx "123" gives host + "/nw_moca/area/v2/storebenefit/store/123".
		// Any other id gives the per-customer detail URL with pay=Y.
		if( mMocaConstants.CUST_ID != null && AES256Cipher.getAesMsg(mMocaConstants.CUST_ID).equals("NEW")){
			param2 =
					MocaNetworkConstants.WAPP_HOST_HTTP_NEW+
					"/nw_moca/area/v2/storebenefit/store/"+
					data.mIdx;
		}else{
			param2 =
				MocaNetworkConstants.WAPP_HOST_HTTP_NEW+
				"/nw_moca/area/v2/storebenefit/"+
				AES256Cipher.getAesMsg(mMocaConstants.CUST_ID) + 
				"/store/"+
				data.mIdx + "/detail"
				+"?pay=Y";
		}
		
		Log.d(TAG, "[NowUseLoad][bcpay]param2  = " + param2);

		// Saved for ShowNowUse. branchIndex is used to look up the branch code in
		// around_main_bean.branch_list, and shopId is passed to the popup.
		branchIndex = data.mIndex;
		shopId = data.mIdx;
		
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				param2, null,
				new NowUseLoadListener(this),
				new NowUseLoadErrorListener(this));
		// Volley adds timeout × multiplier before each retry. With 30000 ms, one retry and a
		// multiplier of 1.0, the first try waits 30 s and the retry waits 60 s.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
		mRequestQueue.add(jsObjRequest);
	}
	public int branchIndex;
	
	/**
	 * Builds a five-slot index of the user's best benefits and opens the use popup when any
	 * benefit exists.
	 */
	public void ShowNowUse() {
		DialogUtil.closeProgress();
		
		// The slots are card discount, membership discount, membership accumulation, coupon and
		// gift show. A value of -1 means none was found. Any other value is a position in the
		// matching list.
		int[] benefit_index = {-1,-1,-1,-1,-1};
		
		My_max_benefit best = null;
		if(detailBean != null && detailBean.benefit_info != null && detailBean.benefit_info.my_max_benefit != null)
			best = detailBean.benefit_info.my_max_benefit;
		
		
		
		ArrayList<Card_discount_list> cardlist = null;
		ArrayList<Memb_discount_list> mdis_list = null;
		ArrayList<Memb_acc_list> macc_list = null;
		ArrayList<?> cpnlist = null;
		ArrayList<?> gshow_list = null;
		
		if(detailBean != null && detailBean.benefit_info != null){
			cardlist = detailBean.benefit_info.card_discount_list;
			mdis_list = detailBean.benefit_info.memb_discount_list;
			macc_list = detailBean.benefit_info.memb_acc_list;
			cpnlist = detailBean.benefit_info.cpn_list;
			gshow_list = detailBean.benefit_info.giftyshow_list;
				
			Log.d(TAG, "[mtic][ShowNowUse]cardlist :" + cardlist);
			Log.d(TAG, "[mtic][ShowNowUse]mdis_list :" + mdis_list);
			Log.d(TAG, "[mtic][ShowNowUse]macc_list :" + macc_list);
			Log.d(TAG, "[mtic][ShowNowUse]cpnlist :" + cpnlist);
			Log.d(TAG, "[mtic][ShowNowUse]gshow_list :" + gshow_list);
		
		}
		
		
		// Takes the first card whose CARD_ID equals the best benefit's CARD_ID. For example, if
		// the best card matches the second entry, slot 0 becomes 1.
		if(cardlist != null && cardlist.size() > 0) {
			for(int i=0;i<cardlist.size();i++) {
				Card_discount_list mine = cardlist.get(i);
				if(best != null && mine.CARD_ID.equals(best.CARD_ID))
				{
					benefit_index[0]=i;
					break;
				}
			}
		}
		// Looks for the membership discount entry whose MEMB_ID equals best.MEMB_DISCOUNT_ID. This
		// search runs only when the best benefit names one.
		if(best != null && best.MEMB_DISCOUNT_ID != null) {
			for(int i=0;i<mdis_list.size();i++) {
				Memb_discount_list mine = mdis_list.get(i);
				if(mine.MEMB_ID.equals(best.MEMB_DISCOUNT_ID))
				{
					benefit_index[1]=i;
					break;
				}
			}
		}
		// Does the same match as above for membership accumulation, using best.MEMB_ACC_ID.
		if(best != null &&  best.MEMB_ACC_ID != null) {
			for(int i=0;i<macc_list.size();i++) {
				Memb_acc_list mine = macc_list.get(i);
				if(mine.MEMB_ID.equals(best.MEMB_ACC_ID))
				{
					benefit_index[2]=i;
					break;
				}
			}
		}
		// Only the first coupon is checked. Slot 3 becomes 0 when that coupon's IS_MY_CPN is "Y".
		if(cpnlist != null && detailBean.benefit_info.cpn_list.size() > 0)
		{
			if(detailBean.benefit_info.cpn_list.get(0).IS_MY_CPN.equals("Y"))
				benefit_index[3]=0;
		}
		// Gift show follows the coupon rule. Only the first entry's IS_MY_GIFTISHOW is checked.
		if(gshow_list != null && detailBean.benefit_info.giftyshow_list.size() > 0)
		{
			if(detailBean.benefit_info.giftyshow_list.get(0).IS_MY_GIFTISHOW.equals("Y"))
				benefit_index[4]=0;
		}


		if(Func.isExistMyBenefit(benefit_index))
		{
			// The popup receives the whole detailBean together with the index array, so it can
			// pick each best entry from its list.
			MocaPopupCardUseDialog dialog = new MocaPopupCardUseDialog(getActivity(),detailBean,benefit_index,mImageLoader,shopId);
			
			/* 팝업 유입 태깅 파라미터 */
			dialog.branch_code = getBranchCode(branchIndex);
			dialog.backcode = "btn057";
	

			dialog.setOnDismissListener(new CardUseDismissListener(this));
			dialog.show();
		} else {
			// When Func.isExistMyBenefit rejects the index array, the user sees an alert instead
			// of the popup.
			DialogUtil.alert(getActivity(), getActivity().getResources().getString(R.string.around_now_child_text_total_empty));
		}
		
	}
	/**
	 * Here, position is an adapter position. Because Init filters by category, it can differ from
	 * the branch_list position, so BRANCH_CD is looked up through item.mIndex.
	 */
	public void onItemClickList(int position)
	{
		AroundListData item = (AroundListData)adapter.mItems.get(position);
		
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		
		intent.putExtra("ID", item.mIdx);
		intent.putExtra("BRANCH_CD", around_main_bean.branch_list.get(item.mIndex).branch_cd);
		// A space is always added after the title, and another space comes before the branch name.
		// For example, "Cafe" and "Gangnam" give "Cafe  Gangnam". A missing branch name, or the
		// literal string "null", gives "Cafe ".
		String title = item.mTitle +" ";
		if(item.mJijum != null && !item.mJijum.equals("null"))
		{
			title += " " + item.mJijum;
		}
		
		//일단 파라미터는 NULL값은 넣지 않는다.
		if(item.branch.floorNumber == null || item.branch.floorNumber.trim().length() == 0)
			item.branch.floorNumber = "";
		
		intent.putExtra("TITLE", title);
		intent.putExtra("CATEGORY", item.branch.category);
		intent.putExtra("JIJUM", item.mJijum);
		intent.putExtra("DISTANCE", item.mDistance);
		intent.putExtra("IS_TOP", item.isBCTOP);
		intent.putExtra("IS_KOC", item.isBCKOC);
		intent.putExtra("MY_SHOP", item.branch.myshop_yn);
		intent.putExtra("FLOOR_NUM", item.branch.floorNumber);
		// floorNumber has just been normalized to non-null, so length() is safe here. A non-empty
		// floor turns on the indoor map, sets the building id, and adds KAILOS_SHOP_ID from
		// branch_cd.
		intent.putExtra("IS_KAILOS_MAP", item.branch.floorNumber.length() > 0 );
		intent.putExtra("BUILDING_ID", item.branch.floorNumber.length() > 0 ? ClipKailosConstant.KAILOS_BUILDING_ID : "");
		if(item.branch.floorNumber.length() > 0)
			intent.putExtra("KAILOS_SHOP_ID",item.branch.branch_cd);
		intent.putExtra("FLAG",100);
		startActivity(intent);
	}
	String shopId;
	/**
	 * Rebuilds the list from around_main_bean. type is a category code, or "ALL" to show every
	 * category.
	 */
	public void Init(String type) {
		
		if(adapter != null && adapter.mItems != null && adapter.mItems.size() > 0) {
			adapter.mItems.clear();
		}
		if(around_main_bean != null && around_main_bean.branch_list != null && around_main_bean.branch_list.size() > 0)
		{
			for(int i=0;i<around_main_bean.branch_list.size();i++) 
			{
				Branch_list branch_list = around_main_bean.branch_list.get(i);
				// Branches without a shop_id are skipped and get no list item.
				if(branch_list.shop_id != null) 
				{
					int distance_target=0;
					// The distance string is parsed and truncated to whole metres. For example,
					// "1534.7" becomes 1534, which prints as "1.5Km". Exactly 1000 prints as
					// "1000m", because only values above 1000 switch to kilometres. A missing or
					// empty distance gives "0m".
					if(branch_list.distance != null && branch_list.distance.length() > 0)
						distance_target = (int)Double.parseDouble(branch_list.distance);
					
					String distance = "";
					if(distance_target > 1000) { 
						distance = String.format("%,3.1f",distance_target/1000.) + "Km";
					} else {
						distance = distance_target + "m";
					}
						
					// mIndex starts at 0 here and is set to the branch position i further down.
					AroundListData listData = new AroundListData(branch_list.shop_id, 0,
							branch_list.shop_nm,
							branch_list.branch_name,
							distance, branch_list.floorNumber);
					
					// A null or literal "null" image host or path is replaced with a fixed
					// fallback, so the concatenated image URL never contains "null".
					if(branch_list.image_host != null && branch_list.image_host.equals("null"))
						branch_list.image_host = "http://errortest.example";
					else if(branch_list.image_host == null)
						branch_list.image_host = "http://errortest.example";
							
					if(branch_list.image_url != null && branch_list.image_url.equals("null"))
						branch_list.image_url = "/a.png";
					else if(branch_list.image_url == null)
						branch_list.image_url = "/a.png";

					// max_rate is unboxed, so branch_list.max_rate must be non-null. The same
					// holds for max_cash, coupon_count and hit below.
					double max_rate = branch_list.max_rate.doubleValue();
					
					// Each flag is true only for a lowercase "y" exactly. The maximum rate is
					// always shown as the first item.
					listData
						.addBcPlus(branch_list.bc_olleh_yn.equals("y") ? true : false)
						.addBcKoc(branch_list.bc_cok_yn.equals("y") ? true : false)
						.addBcTop(branch_list.bc_top_yn.equals("y") ? true : false)
						.addItem("최대", CommonUtil.PointNumber(max_rate) ,"%").addImageUrl(branch_list.image_host+branch_list.image_url);
					
					// The second item is chosen in priority order: cash discount when it is
					// positive and the rate is under 100, then the membership description, then
					// the coupon count. For example, a cash value of 9000 gives "9000" with "원",
					// and 25000 gives "2.5" with "만".
					if(branch_list.max_cash.intValue() > 0 && max_rate < 100.) {
						int cash = branch_list.max_cash.intValue();
						if(cash < 10000) {
							listData.addItem("할인", branch_list.max_cash.intValue()+"","원");
						} else {
							listData.addItem("할인", String.format("%.1f",cash/10000.),"만");
						}
					} else if(branch_list.memb_dist_benefit_desc != null && branch_list.memb_dist_benefit_desc.length() > 0) {
						listData.addItem("멤버십", "혜택", " ");
					} else if(branch_list.coupon_count.intValue() > 0) {
						listData.addItem("쿠폰", branch_list.coupon_count.intValue()+"","장");
					} 
							
					listData.mybean = branch_list.mybean;
					listData.setBranch(branch_list);
					listData.mIndex = i;
					listData.hit = branch_list.hit.intValue();
					// Because && binds tighter than ||, this reads as (type is "ALL") or (category
					// equals type). With a null type, category.equals(null) is false, so no item
					// is added.
					if(type != null && type.equals("ALL") || branch_list.category.equals(type))
					{
						// Each known category code gets its default image. Any other code gets no
						// default image.
						if(branch_list.category.equals("FD"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_fd);
						else if(branch_list.category.equals("DR"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_dr);
						else if(branch_list.category.equals("BT"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_bt);
						else if(branch_list.category.equals("DS"))
						listData.addDefaultImageRes(R.drawable.img_sly_zoom20_ds);
						else if(branch_list.category.equals("LF"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_lf);
						else if(branch_list.category.equals("FS"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_fs);
						else if(branch_list.category.equals("LS"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_ls);
						else if(branch_list.category.equals("NC"))
							listData.addDefaultImageRes(R.drawable.img_sly_zoom20_nc);
						
						// The use button is shown only when IS_USE is "y" in any case. Otherwise
						// the item is set to type 3 without a button.
						if(listData.mybean != null && listData.mybean.benefit_info != null && 
								listData.mybean.benefit_info.max_benefit
								 != null && listData.mybean.benefit_info.max_benefit.IS_USE != null) 
						{
							if(listData.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")) {
								listData.addUseButton(true);
							} else {
								listData.addUseButton(false).addType(3);
							}
						}else{
							listData.addUseButton(false).addType(3);
						}
						// The displayed rate is RATE_DSCT plus RATE_SAVE when present. Whole
						// numbers drop the decimals, so 10.0 prints as "10", while 7.5 goes
						// through CommonUtil.PointNumber.
						if(listData.mybean != null && listData.mybean.benefit_info != null && 
								listData.mybean.benefit_info.max_benefit
									 != null && listData.mybean.benefit_info.max_benefit.RATE_DSCT != null) 
						{
							double rate = 0.;
							if(listData.mybean.benefit_info.max_benefit.RATE_DSCT != null)
								rate = listData.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue();
							if(listData.mybean.benefit_info.max_benefit.RATE_SAVE != null)
								rate += listData.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
							
							if(listData.mybean.benefit_info.max_benefit.IS_USE != null && listData.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")) {
								listData.addUseButton(true);
								if((int)rate == rate)
									listData.addType(1).addText((int)rate + "");
								else
									listData.addType(1).addText(CommonUtil.PointNumber(rate) + "");
							} else {
								listData.addType(3).addUseButton(false);
							}
							// The personal item follows the same priority as the shop-level item,
							// using CASH_DSCT, BENEFIT_DESC and COUPON_COUNT. When none applies,
							// an empty item is added.
							if(listData.mybean.benefit_info.max_benefit.CASH_DSCT != null && listData.mybean.benefit_info.max_benefit.CASH_DSCT.intValue() > 0 && rate < 100.) {
								int cash = listData.mybean.benefit_info.max_benefit.CASH_DSCT.intValue();
								if(cash < 10000) {
									listData.addMyItem("", cash + "", "원");
								} else {
									listData.addMyItem("", String.format("%.1f",cash/10000.)+"","만");
								}
							} else if(listData.mybean.benefit_info.max_benefit.BENEFIT_DESC != null && listData.mybean.benefit_info.max_benefit.BENEFIT_DESC.length() > 0) {
								listData.addMyItem("멤버십", "혜택", "");
							} else if(listData.mybean.benefit_info.max_benefit.COUPON_COUNT != null && listData.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue() > 0) {
								listData.addMyItem("쿠폰", listData.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue()+"", "장");
							}
							else
							{
								listData.addMyItem("", "", "");
							}
						}	
						// Only items that pass the category filter are added. Each keeps its
						// original branch_list position in mIndex.
						adapter.addItem(listData);
					}
				}
			}
		}
		// Shows the empty layout when no item passed the filter, then redraws the list.
		if(adapter != null && emptyLayout != null) 
		{
			if(adapter.mItems.size() == 0)
				emptyLayout.setVisibility(View.VISIBLE);
			else
				emptyLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Replaces the personal benefit data of the item whose mIndex equals index, which is a
	 * branch_list position. The loop does not break, so with duplicate mIndex values the last
	 * match is used.
	 */
	public void Refresh(int index,AroundMyMaxBean mybean) {
		int pos = -1;
		for(int i=0;i<adapter.mItems.size();i++) {
			if(adapter.mItems.get(i).mIndex == index)
				pos = i;
		}
		if(pos != -1) {
			AroundListData listData = (AroundListData)adapter.mItems.get(pos);
			listData.mybean = mybean;
			
			if(listData.mybean != null && listData.mybean.benefit_info != null && 
					listData.mybean.benefit_info.max_benefit != null && listData.mybean.benefit_info.max_benefit.IS_USE != null) 
			{
				if(listData.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")) {
					listData.addUseButton(true);
				} else {
					listData.addUseButton(false).addType(3);
				}
			}else{
				listData.addUseButton(false).addType(3);
			}
			// Unlike Init, this requires both RATE_DSCT and RATE_SAVE to be non-null. The rate
			// text is set only when the sum is above zero, and it always goes through PointNumber.
			if(listData.mybean != null && listData.mybean.benefit_info != null && listData.mybean.benefit_info.max_benefit != null && 
					listData.mybean.benefit_info.max_benefit.RATE_DSCT != null && listData.mybean.benefit_info.max_benefit.RATE_SAVE != null) 
			{
				double rate = listData.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue() +
						listData.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
				if(listData.mybean.benefit_info.max_benefit.IS_USE != null && listData.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")) {
					listData.addUseButton(true);
					if(rate > 0) {
						listData.addType(1).addText(CommonUtil.PointNumber(rate) + "");
					}
				} else {
					listData.addType(3).addUseButton(false);
				}
					
				if(listData.mybean.benefit_info.max_benefit.CASH_DSCT != null && listData.mybean.benefit_info.max_benefit.CASH_DSCT.intValue() > 0 && rate < 100.) {
					int cash = listData.mybean.benefit_info.max_benefit.CASH_DSCT.intValue();
					if(cash < 10000) {
						listData.addMyItem("", cash + "", "원");
					} else {
						listData.addMyItem("", String.format("%.1f",cash/10000.)+"","만");
					}
				} else if(listData.mybean.benefit_info.max_benefit.BENEFIT_DESC != null && listData.mybean.benefit_info.max_benefit.BENEFIT_DESC.length() > 0) {
					listData.addMyItem("멤버십", "혜택", "");
				} else if(listData.mybean.benefit_info.max_benefit.COUPON_COUNT != null && listData.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue() > 0) {
					listData.addMyItem("쿠폰", listData.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue()+"", "장");
				}
				else
				{
					listData.addMyItem("", "", "");
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Only stores the bean, so the list does not change until Init is called.
	 */
	public void UpdateAll(AroundMainBean around_main_bean)
	{
		this.around_main_bean = around_main_bean;
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	/** 버튼 클릭 */
	@Override
	public void onClick(View v) 
	{
		v.getId();
	}

	/** 단골 매장 여부를 서버에 반영한다. */
	public void sendMyShopYN(AroundListData data){
		
		// Asks the server to flip the favourite-shop flag. A current myshop_yn of "Y" sends "N",
		// and any other value sends "Y". The URL is host + "/nw_moca/myclip/myshop/mgr/" +
		// decrypted customer id + "/" + shop_id + "/" + new flag.
		Log.d(TAG, "sendMyShopYN");
		
		String param2;
		String shopYn = "N";
		if( data.branch.myshop_yn.equals("Y") ) {
			shopYn = "N";
		} else{
			shopYn = "Y";
		}
		
		param2 = 
				MocaNetworkConstants.WAPP_HOST_HTTP_NEW + 
				"/nw_moca/myclip/myshop/mgr/"+ 
				AES256Cipher.getAesMsg(mMocaConstants.CUST_ID) + 
				"/" +
				data.branch.shop_id + 
				"/" +
				shopYn;
		Log.d(TAG, "[bcpay]param2  = " + param2);
		// The pooled Message and the item are passed to MyShopYnListener together with this
		// fragment.
		Message message = Message.obtain();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				param2, null,
				new MyShopYnListener(this, message, data),
				new BaseAroundMyShopYnErrorListener(this));
		// No retry policy is set, so this request uses Volley's default retry policy, unlike
		// NowUseLoad.
		mRequestQueue.add(jsObjRequest);
	}
	
	/**
	 * brIdx is a branch_list position, such as the branchIndex saved by NowUseLoad. The method
	 * logs that branch's fields and returns its branch_cd.
	 */
	private String getBranchCode(int brIdx){
		String branchCode = around_main_bean.branch_list.get(brIdx).branch_cd;
		
		Log.d(TAG, "[getBranchCode]branch_name = " + around_main_bean.branch_list.get(brIdx).branch_name);
		Log.d(TAG, "[getBranchCode]category = " + around_main_bean.branch_list.get(brIdx).category);
		Log.d(TAG, "[getBranchCode]shop_nm = " + around_main_bean.branch_list.get(brIdx).shop_nm);
		
		Log.d(TAG, "[getBranchCode]brandCode = " + branchCode);
		return branchCode;
	}
}
