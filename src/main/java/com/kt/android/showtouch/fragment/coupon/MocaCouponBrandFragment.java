/*
 * Shows the coupon list for one brand or one membership. onCreateView inflates the layout, binds
 * the views and reads the ID, INFO_TYPE and TITLE arguments. An empty INFO_TYPE takes the brand
 * path: a header image from the coupon database and a request for the brand coupon list. Any other
 * value takes the membership path through the membership database and the membership list URL.
 * ReLoadCoupon renders rows from couponData and marks each coupon saved when GlobalApps.sync_bean
 * holds its id. Tapping a row opens MocaActivity, while saving a coupon runs membership checks, an
 * optional confirm dialog, a save request and then local database and sync_bean updates before a
 * reload.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter_new.CouponAllListAdapter;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.BrandCpnListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.CouponAllBean;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.math.NumberUtils;

import unnamed.CouponBrandHandler;
import unnamed.CouponStartActivityCallback;
import unnamed.CouponCloseProgressCallback;
import unnamed.CouponItemUpdateHandler;
import unnamed.CouponImageCache;
import unnamed.CouponBrandResponseListener;
import unnamed.CouponBrandErrorListener;
import unnamed.CouponBrandRefreshResponseListener;
import unnamed.CouponBrandRefreshErrorListener;
import unnamed.CouponBrandDetailHandler;
import unnamed.CouponBrandEmptyHandler;
import unnamed.CouponBrandItemClickListener;

/**
 * 브랜드별 쿠폰 목록 화면
 */
public class MocaCouponBrandFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, MocaPopupBarcode.DeleteCouponListener {

    /**
     * Log tag passed to most Log calls in this class, though loadCpnList and goCoupon also log
     * under literal tags.
     */
    private final String tag = "MocaCouponBrandFragment";

    private View rootView;

    private Context context;

    private MocaVolleyImageLoader volleyImageLoader;

    private MocaConstants constants;

    // UI
    private RelativeLayout topLayout;

    private RelativeLayout bottomLayout;

    private ImageView brandImage;

    private ListView couponListView;

    /**
     * Shared instance returned by both newInstance overloads until resetInstance clears it, so
     * every caller gets the same object and its fields, views and request queue.
     */
    public static MocaCouponBrandFragment fragment;

    /**
     * Creates the shared instance on first use and sets the arguments on every call, replacing any
     * earlier bundle. loadArguments reads them only from onCreateView, so new arguments take
     * effect the next time the view is created.
     */
    public static MocaCouponBrandFragment newInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new MocaCouponBrandFragment();
        }

        fragment.setArguments(arguments);

        return fragment;
    }
    
    /**
     * Returns the shared instance without touching its arguments, so it keeps the bundle from an
     * earlier call, or none on first creation.
     */
    public static MocaCouponBrandFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaCouponBrandFragment();
        }

        return fragment;
    }

    /**
     * Clears the static reference so the next newInstance call builds a new fragment.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    /**
     * These static accessors give code outside this class the private fields as they stand when
     * called. Those are the values set by onCreate, bindViews or the latest loadArguments, and are
     * null before those run.
     */
    public static Context getContextOf(MocaCouponBrandFragment fragment) {
        return fragment.context;
    }

    public static MocaConstants getConstantsOf(MocaCouponBrandFragment fragment) {
        return fragment.constants;
    }

    public static ListView getListViewOf(MocaCouponBrandFragment fragment) {
        return fragment.couponListView;
    }

    public static String getInfoTypeOf(MocaCouponBrandFragment fragment) {
        return fragment.infoType;
    }

    public static String getCouponIdOf(MocaCouponBrandFragment fragment) {
        return fragment.couponId;
    }

    public static String getTitleOf(MocaCouponBrandFragment fragment) {
        return fragment.title;
    }

    /**
     * Static forwarders that let outside code run the private cpnDownClick and cpnDownApiStart on
     * a given instance.
     */
    public static void performCpnDownClick(MocaCouponBrandFragment fragment, CouponAllListData item, int position) {
        fragment.cpnDownClick(item, position);
    }

    public static void performCpnDownApiStart(MocaCouponBrandFragment fragment, String id) {
        fragment.cpnDownApiStart(id);
    }

    // 컨트롤 정보의 리스트
    private ArrayList<Object> basicItems;

    private String title;
    
    private String infoType;
    
    private String couponId;

    private String extraValue = "";

    private String cachedValue = null;

    /**
     * Handler bound to this fragment; how it handles messages is defined in CouponBrandHandler.
     */
    public Handler handler = new CouponBrandHandler(this);

    /**
     * Volley image loader and request queue created in onCreate. The queue carries both coupon
     * list requests, the loader is handed to the list adapters and the barcode popup, and
     * onDestroy stops the queue.
     */
    ImageLoader imageLoader;
    RequestQueue requestQueue;



    /**
     * Public no-argument constructor, which Android needs to recreate a fragment from saved state.
     */
    public MocaCouponBrandFragment() {
        super();
    }
    
	/**
	 * Captures the activity context, constants, image loader and application object before any
	 * view exists, since loadArguments and the list methods depend on them. Clearing
	 * isReloadBrandFragment here keeps a flag left from earlier from triggering ReLoadCoupon in
	 * the first onResume, before any adapter exists.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.constants = MocaConstants.getInstance(context);
        this.volleyImageLoader = new MocaVolleyImageLoader(context);
        // The cast assumes the application class is GlobalApps and fails with ClassCastException
        // otherwise.
        globalApps = (GlobalApps) getActivity().getApplicationContext();
        globalApps.isReloadBrandFragment = false;

        requestQueue = Volley.newRequestQueue(getActivity());
        imageLoader = new ImageLoader(requestQueue, new CouponImageCache(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Opens "R20" through Func.openSam; onDestroyView closes the same code, so each view
        // creation is paired with one close.
        Func.openSam("R20", getActivity());

        // Because the instance is reused, rootView can still hang on a parent from an earlier
        // view. It is detached first, and then a new view replaces it.
        if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// If inflation throws, the exception is only logged: bindViews and loadArguments are
		// skipped and the method returns the previous rootView, or null on first creation.
		try{
        rootView = inflater.inflate(R.layout.moca_coupon_brand_fragment, container, false);

        bindViews();

        loadArguments();
		}catch(InflateException e){
			Log.e(tag, "[onCreateView] InflateException " + e);
		}
        return rootView;
    }

    /***
     * ui binding
     */
    private void bindViews() {
        topLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_brand_top_layout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_brand_bottom_layout);
        brandImage = (ImageView) rootView.findViewById(R.id.coupon_brand_image);
        couponListView = (ListView) rootView.findViewById(R.id.coupon_brand_list_view);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view) {
        switch (view.getId()) {
        default:
            break;
        }
    }

    /**
     * Reads the landing arguments and chooses brand or membership loading. A null bundle only
     * logs, and any exception is logged without loading anything.
     */
    private void loadArguments() {
        Log.d(tag, "[loadArgments]");

        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Bundle.getString with a default exists only from API 12. Older versions read
                // plain values and patch nulls by hand: a null ID resets both ID and INFO_TYPE to
                // "", but a present ID with a missing INFO_TYPE leaves infoType null, and the
                // length check below then throws into the catch.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			        couponId = bundle.getString("ID");
                    infoType = bundle.getString("INFO_TYPE");
                    title = bundle.getString("TITLE");

                    if (couponId == null) {
                        couponId = "";
                        infoType = "";
                    }

                } else {
                    couponId = bundle.getString("ID", "");
                    infoType = bundle.getString("INFO_TYPE", "");
                    title = bundle.getString("TITLE", "");
                }

                Log.d(tag, "[loadArgments][CouponLanding] mCpnId = " + couponId);
                Log.d(tag, "[loadArgments][CouponLanding] info_type = " + infoType);
                Log.d(tag, "[loadArgments][CouponLanding] mTitle = " + title);

                // An empty INFO_TYPE selects brand mode with couponId as the brand id. Any
                // non-empty value, such as "MEMBERSHIP", selects membership mode with couponId as
                // the membership id.
                if(infoType.length() == 0){
                	loadBrandInfo(couponId);
                }else{
                	LoadData(couponId); 
                }

            } else {
                Log.d(tag, "[loadArguments] Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(tag, "[loadArguments] Exception " + e);
        }
    }

    /***
     * brand info view
     * @param id
     */
    private void loadBrandInfo(String id) {
        CpnDbAdapter adapter = new CpnDbAdapter(context);

        adapter.open();
        BrandCpnListBean bean = adapter.getBrandInfo(id);
        adapter.close();

        displayBrandImage(bean);

        DialogUtil.openProgress(getActivity());
        LoadCoupon();
    }

    /**
     * Membership counterpart of loadBrandInfo: reads the membership record, shows its image, opens
     * the progress dialog and requests the membership coupon list.
     */
    public void LoadData(String id) {
        MembDbAdapter adapter = new MembDbAdapter(context);
        adapter.open();
        MembListBean bean = adapter.getMembershipInfo(id);
        adapter.close();

        displayMembImage(bean);

        DialogUtil.openProgress(getActivity());
        LoadCouponMemb();
    }

    GlobalApps globalApps;

    /**
     * When another part of the app has set isReloadBrandFragment, the list is rebuilt once, with
     * the flag cleared first so it does not repeat. ReLoadCoupon needs couponAdapter to exist
     * already, as created by initList or loadCpnList.
     */
    @Override
    public void onResume() {
    	if(globalApps != null){
	    	if (globalApps.isReloadBrandFragment) {
	            globalApps.isReloadBrandFragment = false;
	            ReLoadCoupon();
	        }
	    }
        super.onResume();
    }


    /**
     * couponData starts as an empty bean. ReLoadCoupon builds one row per cpn_list entry in order,
     * and goCoupon looks up cpn_list at the tapped row's position, so both lists must keep the
     * same order.
     */
    public CouponAllListAdapter couponAdapter = null;
    public CouponAllBean couponData = new CouponAllBean();
    /**
     * Takes the membership id from GlobalApps.memb_item when its memb_id is non-empty, and falls
     * back to couponId otherwise. For memb_id "123" the path ends in /membership/123?cust_id=
     * followed by CUST_ID as encrypted by AES256Cipher.getAesMsg.
     */
    public void LoadCouponMemb() {

        String url = "";

    	String memb_id = "";
    	if(GlobalApps.memb_item != null && GlobalApps.memb_item.memb_id != null && GlobalApps.memb_item.memb_id.length() > 0){
    		Log.d(tag, "[couponInfoFragment][LoadCouponMemb]GlobalApps.memb_item cpn_cnt = " + GlobalApps.memb_item.cpn_cnt);
    		memb_id = GlobalApps.memb_item.memb_id;
        }else{
        	memb_id = couponId;
        }

		url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/list/membership/" + memb_id + "?cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);

        JsonObjectRequest req = new JsonObjectRequest(url, null, new CouponBrandResponseListener(this), new CouponBrandErrorListener(this));

        requestQueue.add(req);
    }

    /**
     * Uses GlobalApps.brand_item.cpn_brand_id when present, and otherwise parses couponId with
     * NumberUtils.toInt. That call returns 0 for null, empty or non-numeric text, so "abc" yields
     * brandid=0. The response goes to the Refresh listener classes, not the ones used by
     * LoadCouponMemb.
     */
    public void LoadCoupon() {
        String url = "";
        Integer brand_id = 0;

        if(GlobalApps.brand_item != null && GlobalApps.brand_item.cpn_brand_id != null){
			brand_id = GlobalApps.brand_item.cpn_brand_id.intValue();
		}else{
			brand_id = NumberUtils.toInt(couponId);
		}

        url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/brandcoupon/list?brandid=" + brand_id;

        JsonObjectRequest req = new JsonObjectRequest(url, null, new CouponBrandRefreshResponseListener(this), new CouponBrandRefreshErrorListener(this));
        requestQueue.add(req);
    }

    /**
     * GlobalApps.brand_item takes priority over the database record, and bean is only dereferenced
     * when brand_item is null. The timestamp comes from Func.getTimeMillisecond("0"), with
     * constants.INIT_TIME as the fallback when parsing fails.
     */
    private void displayBrandImage(BrandCpnListBean bean) {
        String host = "";
        String url = "";

		if (GlobalApps.brand_item != null) {
			host = GlobalApps.brand_item.m_host;
			url = GlobalApps.brand_item.m_url;
		} else {
			host = bean.getM_host();
			url = bean.getM_url();
		}

        long timestamp = 0;
        try {
            timestamp = Func.getTimeMillisecond("0");
        } catch (ParseException e) {
            Log.e(tag, "[displayCard] ParseException " + e);
            timestamp = constants.INIT_TIME;
        }

        Log.d(tag, "[displayCard] " + host + "/" + url);

        volleyImageLoader.loadImage(host, url, timestamp, brandImage, 0, 0);
    }

    /**
     * Opposite priority to displayBrandImage: the database record wins, GlobalApps.brand_item is
     * the fallback, and with neither both host and url stay "".
     */
    private void displayMembImage(MembListBean bean) {
        String host = "";
        String url = "";

        if (bean == null) {
            if (GlobalApps.brand_item != null) {
                host = GlobalApps.brand_item.m_host;
                url = GlobalApps.brand_item.m_url;
            }

            Log.d(tag, "[displayCardMemb] bean is NULL");
        } else {
            host = bean.getM_host();
            url = bean.getM_url();
        }

        long timestamp = 0;
        try {
            timestamp = Func.getTimeMillisecond("0");
        } catch (ParseException e) {
            Log.e(tag, "[displayCardMemb] ParseException " + e);
            timestamp = constants.INIT_TIME;
        }

        Log.d(tag, "[displayCardMemb] " + host + "/" + url);

        volleyImageLoader.loadImage(host, url, timestamp, brandImage, 0, 0);
    }

    //Drag and drop setting *****************************************
    public boolean dragEnabled;

	public boolean removeEnabled = false;
	public boolean sortEnabled = false;

	/**
	 * Builds a DragSortController for the given list, with click-to-remove tied to the
	 * coupon_all_btn_delete view and the current remove and sort switches; the caller attaches it.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setClickRemoveId(R.id.coupon_all_btn_delete);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		return controller;
	}
	
    /**
     * Builds rows from the local database for one brand id in two parallel forms.
     * BasicListAdapterBean items go into basicItems for MocaCouponListAdapter, and
     * CouponAllListData items go into couponAdapter; only couponAdapter is attached to the list
     * view. Any exception, including a null result from getByBrandId, since size is called before
     * the null check, is logged and leaves the list unchanged.
     */
    public void loadCpnList(String id) {
		CpnDbAdapter Cpn_dba = new CpnDbAdapter(context);
		basicItems = new ArrayList<Object>();

        couponAdapter = new CouponAllListAdapter(getActivity(), imageLoader);

		try {
			Cpn_dba.open();
			ArrayList<CpnListBean> cpnList = Cpn_dba.getByBrandId(id);
			Cpn_dba.close();
			
			int n;
	
			n = cpnList.size();
			Log.d("MocaCouponBrandFragment", id + " size : " + n);
			Log.d("jdj", "id : " + id + " size : " + n);
			
			if (cpnList != null) {
				for (int i = 0; i < n; i++) {
					
					CpnListBean cpnListBean = cpnList.get(i);
				
					BasicListAdapterBean bean = new BasicListAdapterBean();
					bean.setId(cpnListBean.getCpn_id()); //쿠폰 아이디
					bean.setTitle(cpnListBean.getUse_name());
					bean.setSubTitle(cpnListBean.getName());
					bean.setDesc2(cpnListBean.getSday() + " ~ " + cpnListBean.getEday()); //쿠폰 사용기간

		            // Dummy packs the saved flag and membership id into one comma string: my_yn
		            // "Y" with memb_id "77" gives "Y,77", which pairs with the CHECK accessory and
		            // status 2.
		            if (cpnListBean.getMy_yn().equals("Y")) { //내쿠폰 여부
		                bean.setDummy("Y" + ","  + cpnListBean.getMemb_id());
		            } else {
		                bean.setDummy("N" + "," + cpnListBean.getMemb_id());
		            }

					if (cpnListBean.getMy_yn().equals("Y")) {
						bean.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
					} else {
						bean.setAccessoryType(BasicListAdapterBean.AccessoryType.DOWNLOAD);
					}

					bean.setImgHost(cpnListBean.getM_host());
					bean.setImgUrl(cpnListBean.getM_url());
					bean.setImgChgDay(cpnListBean.getChg_day());

					basicItems.add(bean);


                    // Status 2 marks a coupon already saved and 1 one not yet saved, the same
                    // codes ReLoadCoupon uses and cpnDownClick tests through mType. These rows
                    // carry an empty id and raw val_sday/val_eday values.
                    int couponStatus = 0;
                    if (cpnListBean.getMy_yn().equals("Y")) { //내쿠폰 여부
                        couponStatus = 2;
                    } else {
                        couponStatus = 1;
                    }

                    couponAdapter.addItem(new CouponAllListData("", cpnListBean.getM_host() + cpnListBean.getM_url(), "", cpnListBean.getUse_name(), "", cpnListBean.getName(), cpnListBean.getVal_sday() + " ~ " + cpnListBean.getVal_eday(), couponStatus));
				}
			}

			basicListAdapter = new MocaCouponListAdapter(getActivity(), basicItems);

            couponListView.setAdapter(couponAdapter);
            couponListView.setOnItemClickListener(this);
            couponAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(tag, "loadCpnList fail");
		}
    }

    private MocaCouponListAdapter basicListAdapter;

    /**
     * Runs when a coupon's action is tapped. A user who is not a full member gets the join dialog.
     * Otherwise the local membership list is searched for the entry matching GlobalApps.memb_item,
     * with the last match winning.
     */
    private void cpnDownClick(CouponAllListData item,int position) {
        MembDbAdapter dba = null;
        ArrayList<MembListBean> bean = null;
        MembListBean membBean = null;
        try {
            dba = new MembDbAdapter(getActivity());
            dba.open();
            bean = dba.getMyMembList();
        } catch (Exception e) {
            Log.e(tag, "[cpnDownClick] Exception " + e);
        } finally {
            dba.close();
        }

        JoinFragmentManager joinFragmentManager = JoinFragmentManager.getInstance(getActivity());

        if (joinFragmentManager.isFullMember()) {
            if (bean != null) {
                for (int i = 0; i < bean.size(); i++) {
                    if (GlobalApps.memb_item != null && bean.get(i).getMemb_id().equals(GlobalApps.memb_item.memb_id)) {
                        membBean = bean.get(i);
                    }
                }
            }

            // A matched entry with a non-empty my_yn and user_yn not "Y" branches three ways:
            // my_yn "N" shows the join dialog, an already saved coupon (mType 2) opens its barcode
            // popup, and anything else starts the save. A missing entry or any other flag
            // combination also shows the join dialog.
            if (membBean != null && membBean.getMy_yn() != null && !membBean.getMy_yn().equals("") && !membBean.getUser_yn().equals("Y")) {
                if (membBean.getMy_yn().equals("N")) {
                    showJoinDialog();

                } else if (item.mType == 2) {
                    goBarcodePop(item.mIdx, item.mUrl, item.mTitle, item.mDates);
                } else {
                    cpnDownApiStart(item.mIdx);
                }
            } else {
                showJoinDialog();
            }
        } else {
            showJoinDialog();
        }

    }

    /**
     * Confirm dialog with a join button; both handlers receive this fragment, and their behaviour
     * lives in their own classes.
     */
    private void showJoinDialog() {
        DialogUtil.confirm(this.context, R.string.info_title_alert, R.string.msg_member_unregister, R.string.btn_join, new CouponBrandDetailHandler(this), new CouponBrandEmptyHandler(this));
    }

    /**
     * Creates a fresh adapter, wires both the row click (onItemClick, then goCoupon) and the
     * adapter's own click listener, then fills the rows from couponData. It must run before
     * onResume or the save callback call ReLoadCoupon.
     */
    public void initList() {
        couponAdapter = new CouponAllListAdapter(getActivity(), imageLoader);

        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(this);
        couponAdapter.setOnClickListener(new CouponBrandItemClickListener(this));

        ReLoadCoupon();
    }

    /**
     * Rebuilds every row from couponData.cpn_list after clearing the adapter, so repeated calls do
     * not duplicate rows.
     */
    public void ReLoadCoupon() {
        couponAdapter.mItems.clear();
        Cpn_list dataItem = null;
        for (int i = 0; i < couponData.cpn_list.size(); i++) {
            dataItem = couponData.cpn_list.get(i);

            // val_sday and val_eday must hold at least eight characters, split as 4+2+2 and joined
            // with dots: "12345678" becomes "1234.56.78". Shorter values throw
            // StringIndexOutOfBoundsException.
            String startDate = dataItem.val_sday.substring(0, 4) + "." + dataItem.val_sday.substring(4, 6) + "." + dataItem.val_sday.substring(6, 8);
            String endDate = dataItem.val_eday.substring(0, 4) + "." + dataItem.val_eday.substring(4, 6) + "." + dataItem.val_eday.substring(6, 8);

            int couponStatus = 0;

            // A linear scan of the saved coupons for each row: n coupons against m saved entries
            // costs up to n×m comparisons. A match sets status 2 and otherwise status 1.
            ArrayList<SyncMyCpnBean> arr = GlobalApps.sync_bean.getMy_cpn();

            boolean down = false;
            for (SyncMyCpnBean info : arr) {
                if (info.getCpn_id().equals(dataItem.cpn_id)) {
                    down = true;
                    break;
                }
            }

            if (down) {
                couponStatus = 2;
            } else {
                couponStatus = 1;
            }


            couponAdapter.addItem(new CouponAllListData(dataItem.cpn_id, dataItem.m_host + dataItem.m_url,
                    "", dataItem.use_name, "", dataItem.name, startDate + "~" + endDate, couponStatus));
        }

        couponAdapter.notifyDataSetChanged();

        // Runs after notifyDataSetChanged so the height is computed from the rebuilt rows.
        CommonUtil.setListViewHeightBasedOnChildren(couponListView);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used both as the adapter index and as the couponData index.
        goCoupon(position);
    }


	/**
	 * Opens MocaActivity for the given coupon with FLAG 42, the branch as TITLE and TYPE "COUPON".
	 */
	public void goBarcode(String branch, String idx) {

		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("ID", idx);
		intent.putExtra("FLAG", 42);
		intent.putExtra("TITLE", branch);
		intent.putExtra("TYPE", "COUPON");
		startActivity(intent);
	}


	/**
	 * Shows the barcode popup as a child fragment and registers this fragment as its delete
	 * listener, so onDelete receives removals. The cast is needed because setOnDeleteCouponHandler
	 * belongs to MocaPopupBarcode, not DialogFragment.
	 */
	public void goBarcodePop(String idx, String barcode_url, String branch, String date) {

        DialogFragment newFragment = MocaPopupBarcode.newInstance(imageLoader, barcode_url, branch, date,idx);
		((MocaPopupBarcode)newFragment).setOnDeleteCouponHandler(this);
        newFragment.show(getChildFragmentManager(), "dialog");
	}

    /**
     * Publishes the tapped coupon in GlobalApps.cpn_item and its matching saved entry in
     * GlobalApps.my_cpn, or null when there is none, before opening MocaActivity. An index out of
     * range or any other exception is only logged.
     */
    public void goCoupon(int position) {
        try {
            CouponAllListData item = couponAdapter.mItems.get(position);
            GlobalApps.cpn_item = couponData.cpn_list.get(position);
            GlobalApps.my_cpn = null;

            ArrayList<SyncMyCpnBean> arr = GlobalApps.sync_bean.getMy_cpn();
            for (SyncMyCpnBean info : arr) {
                Log.d("MocaCouponBrandFragment", "[goCoupon] 내 쿠폰:" + info.getCpn_id() + "/선택한 쿠폰:" + GlobalApps.cpn_item.cpn_id);
                if (info.getCpn_id().equals(GlobalApps.cpn_item.cpn_id)) {
                    GlobalApps.my_cpn = info;
                    break;
                }

            }


            // When the encrypted CUST_ID equals "NEW", only FLAG 1 is sent. Otherwise an unsaved
            // coupon and a saved one whose row type is not 2 both get FLAG 22, and MEMBERSHIP
            // passes through when it is the current info type. A saved coupon whose row type is 2
            // gets FLAG 21 with no info type.
            if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                if (GlobalApps.my_cpn == null) { //내 쿠폰에 등록된 쿠폰이 아닐경우... - sync_bean 값 체크
                    Intent intent = new Intent(getActivity(), MocaActivity.class);
                    intent.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                    intent.putExtra("TITLE", GlobalApps.cpn_item.use_name); // 쿠폰명
                    if (infoType != null && infoType.equals("MEMBERSHIP")) {
                        intent.putExtra("INFO_TYPE", "MEMBERSHIP");
                    }
                    intent.putExtra("FLAG", 22);
                    startActivity(intent);
                } else {
                    if (item.mType == 2) {
                        Intent intent = new Intent(getActivity(), MocaActivity.class);
                        intent.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                        intent.putExtra("TITLE", GlobalApps.cpn_item.use_name); // 쿠폰명
                        intent.putExtra("FLAG", 21);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MocaActivity.class);
                        intent.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                        intent.putExtra("TITLE", GlobalApps.cpn_item.use_name); // 쿠폰명
                        if (infoType != null && infoType.equals("MEMBERSHIP")) {
                            intent.putExtra("INFO_TYPE", "MEMBERSHIP");
                        }
                        intent.putExtra("FLAG", 22);
                        startActivity(intent);
                    }
                }
            }
            else {
                Intent intent = new Intent(getActivity(), MocaActivity.class);
                intent.putExtra("FLAG", 1);
                getActivity().startActivity(intent);


            }

        } catch (Exception e) {
            Log.e(this.tag, "[goCoupon] Exception " + e);
        }
    }

    /**
     * getMymemb must return "membId,name", split on the comma: "55,Store" gives member id "55" and
     * name "Store". With a member id, the user confirms a message starting with the name, and the
     * callback gets that id; with none, the save request is sent directly.
     */
    private void cpnDownApiStart(final String id) {
    	String userMembId = null;
		String name = null;

		MembDbAdapter membDbAdapter = null;

		try{
			membDbAdapter = new MembDbAdapter(getActivity());
			membDbAdapter.open();
			String usim_status = membDbAdapter.getMymemb(id);

			String[] sertList = usim_status.split(",");
			userMembId = sertList[0];
			name = sertList[1];
		}catch(Exception e){
			Log.e(tag, "[cpnDownApiStart] Exception " + e);
        }finally{
			membDbAdapter.close();
        }

        if (userMembId != null) {
            String cpnRegister = name + " " + getResources().getString(R.string.msg_coupon_autoregister) + "\n" + getResources().getString(R.string.msg_coupon_doyouregister);

            DialogUtil.confirm(getActivity(), cpnRegister, new Handler(new CouponStartActivityCallback(this,userMembId)));
        } else {

            requestCpnMysave(id);
        }
    }



    /**
     * Alert with an empty title; dismissal goes to a Handler built from
     * CouponCloseProgressCallback with this fragment.
     */
    private void showAlert(String msg) {
        DialogUtil.alert(getActivity(), "", msg, new Handler(new CouponCloseProgressCallback(this)));
    }

    /**
     * Sends cpn_id to the cpn_mysave endpoint through MocaVolleyManager. The response is handed to
     * CpnMysaveHandler, built with this fragment and ApiCpnMysaveBean.class.
     */
    private void requestCpnMysave(final String id) {
        CpnMysaveHandler callback = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager volley = new MocaVolleyManager(getActivity(), new Handler(callback));

        try {
            volley.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", id).read();
        } catch (Exception e) {
        }
    }

    /**
     * Closes the progress dialog first, whatever the outcome. On retcode "OK" it looks for the
     * returned cpn_id among the saved coupons in the response. The first match is written locally
     * and the list is reloaded, while no match ends the method with no visible change.
     */
    public void callbackApiCpnMysave(ApiCpnMysaveBean bean) {
        Log.d(tag, "[callbackApiCpnMysave] end call bck here");
        DialogUtil.closeProgress();

        if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) { // 쿠폰 저장 요청 성공
            ArrayList<SyncMyCpnBean> resultBeanList = null;
            String id = bean.getCpn_id();

            resultBeanList = bean.getMy_cpn();

            Log.d(tag, "[callbackApiCpnMysave] SyncMyCpnBean size:" + resultBeanList.size());

            for (SyncMyCpnBean imsiBean : resultBeanList) {
                if (imsiBean.getCpn_id().equals(id)) {
                    // Only usim_str values longer than 10 characters go to
                    // UsimManager.writeCoupon; empty or shorter values skip the USIM write but
                    // still update locally.
                    if (imsiBean.getUsim_str().length() > 10) {
                        UsimManager.writeCoupon(imsiBean.getUsim_str());
                    }
                    updateMyCpn(imsiBean);
                    ReLoadCoupon();
                    return;
                }
            }

        } else {
            // The server's retmsg is shown when non-empty; otherwise the generic network error
            // text is used.
            String msg;
            if (bean.getRetmsg() != null && bean.getRetmsg().length() > 0) {
                msg = bean.getRetmsg();
            } else {
                msg = getString(R.string.msg_network_error);
            }

            showAlert(msg);
        }

    }

    /**
     * Failure path of the save request: closes the progress dialog and shows the generic network
     * error alert.
     */
    public void errorApiCpnMysave() {
        DialogUtil.closeProgress();
        showAlert(getString(R.string.msg_network_error));
    }

    /**
     * Marks the coupon saved in memory and in the database. sync_bean is appended before the
     * database write, so ReLoadCoupon shows it as saved (status 2) even if the write then throws.
     * The toast appears only after updateQuery succeeds, an exception returns silently, and the
     * finally block always closes the adapter.
     */
    private void updateMyCpn(SyncMyCpnBean imsiBean) {
        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("my_yn", "Y");
            map.put("barcode", imsiBean.getBarcode());
            map.put("my_sday", imsiBean.getSday());
            map.put("my_eday", imsiBean.getEday());
            map.put("img_host",imsiBean.getImg_host());
            map.put("img_url",imsiBean.getImg_url());
            map.put("barchg_day",imsiBean.getBarchg_day());
            map.put("usim_str",imsiBean.getUsim_str());

            Log.d(tag, "[update] " + " id:" + imsiBean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());
            GlobalApps.sync_bean.addMy_cpn(imsiBean);
            Log.d(tag, "[update] " + "id:" + imsiBean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

            cpnDbAdapter.open();
            cpnDbAdapter.shiftSeq("TbCpn");
            cpnDbAdapter.updateQuery(map, imsiBean.getCpn_id());

            Toast.makeText(getActivity(), getResources().getString(R.string.msg_coupon_addregister), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            return;
        } finally {

            cpnDbAdapter.close();
        }
    }

    /**
     * Called when the barcode popup reports a deletion. The id goes to a CouponItemUpdateHandler,
     * and an empty message 0 is queued rather than processed inline.
     */
    @Override
    public void onDelete(final String obj) {

        Handler hanlder = new CouponItemUpdateHandler(this, obj);
        hanlder.sendEmptyMessage(0);

    }

    /**
     * Closes "R20", matching the openSam call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        Func.closeSam("R20", getActivity());
        super.onDestroyView();
    }

    /**
     * Stops this fragment's own request queue so no further queued list requests are dispatched
     * after destruction.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
