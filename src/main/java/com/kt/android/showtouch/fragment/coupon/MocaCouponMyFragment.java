/*
 * Shows the user's own coupons and mobile gift cards in a drag-sort list, read from two local
 * databases whenever the view is built and again on resume. loadCpnList rebuilds the row list as
 * an optional "CPN_INDEX" header, the owned coupons, an optional "MOBILE_INDEX" header and the
 * owned gifts, then attaches a fresh adapter. Edit mode comes from the arguments in onCreate and
 * must be set before onCreateView, because the drag controller copies the remove and sort flags
 * when it is built. A delete starts in callBackApiDeleteMy after the server answers; deleteMyCpn
 * then clears the coupon from the USIM, the database and the bookmarks and reloads the list.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.wallet.Coupon;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CouponMyAlertHandler;
import unnamed.CouponMyDropListener;
import unnamed.CouponMyLogHandler;
import unnamed.CouponMyRemoveListener;

public class MocaCouponMyFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private final String logTag = "MocaCouponMyFragment";
	private Context context;
	private View rootView;
	/**
	 * Set only by loadArguments; it decides whether rows can be dragged and whether taps open
	 * detail screens.
	 */
	private boolean editMode = false;
	
	private MocaConstants constants;
	
	/**
	 * Each newInstance call overwrites this with the newest fragment.
	 */
	private static MocaCouponMyFragment instance;

	/**
	 * Returns the live list, not a copy; loadCpnList replaces the list on every reload, so a
	 * reference held across a reload goes stale.
	 */
	public static ArrayList getItems(MocaCouponMyFragment fragment) {
		return fragment.items;
	}

	public static MocaCouponListAdapter getAdapter(MocaCouponMyFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * Sets the index that deleteMyCpn removes from items before it reloads.
	 */
	public static void setItemPosition(MocaCouponMyFragment fragment, int position) {
		fragment.mItemPosition = position;
	}
	
	/**
	 * The arguments are read in onCreate; a true "EDIT" boolean turns on edit mode.
	 */
	public static MocaCouponMyFragment newInstance (Bundle args) {
		MocaCouponMyFragment newFragment = new MocaCouponMyFragment();
		instance = newFragment;
		newFragment.setArguments(args);
		return newFragment;
	}
	
	public static MocaCouponMyFragment newInstance () {
		MocaCouponMyFragment newFragment = new MocaCouponMyFragment();
		instance = newFragment;
		return newFragment;
	}
	
	
    /**
     * These default to false and loadArguments sets all three in edit mode; buildController reads
     * removeEnabled and sortEnabled only when it creates a controller.
     */
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;
    
    /**
     * Holds BasicListAdapterBean rows, including the two header beans, in display order.
     */
    private ArrayList<Object> items;   	
    private DragSortListView dslv;
	private DragSortController dragController;
    
	private LinearLayout emptyView;
	private MocaCouponListAdapter adapter;
	public GlobalApps mApps;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Casts the application context, so the app's Application class must be GlobalApps or this
		// throws ClassCastException.
		mApps = (GlobalApps)this.getActivity().getApplicationContext();
		this.constants = MocaConstants.getInstance(context);
		// Must run here, before onCreateView, so the edit flags are in place when the drag
		// controller is built.
		loadArguments();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A root view kept from an earlier pass may still sit in its old parent, so it is detached
		// before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		// If inflation fails, rootView keeps its earlier value (null on the first pass) and that
		// is what gets returned.
		try {
			rootView = inflater.inflate(R.layout.fragment_coupon_my, container, false);
			initViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException "+e);
		}
		
		return rootView;
	}
	
	private void initViews () {
		emptyView = (LinearLayout) rootView.findViewById(R.id.emptyView);
		dslv = (DragSortListView) rootView.findViewById(R.id.listview);

		buildController(dslv);
		// Initially this fragment is not editMode 
		dslv.setDragEnabled(false);
		setupDragController();
		// The list is also reloaded in onResume, so on first display it is read twice.
		loadCpnList();
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
    
	/**
	 * The flags are copied at call time; changing the fields later does not affect a controller
	 * that already exists.
	 */
	public DragSortController buildController(DragSortListView dslv) {
    	DragSortController controller = new DragSortController(dslv);
    	controller.setRemoveEnabled(removeEnabled);
    	controller.setSortEnabled(sortEnabled);

    	return controller;
    }

    /*
     * Attach drag controller to DragSortListView.
     * Attach DragSortListView listeners and DragSortController
     */
    private void setupDragController() {
		// The controller serves both as the float view manager and as the touch listener that
		// starts drags.
		dragController = buildController(dslv);
    	dslv.setFloatViewManager(dragController);
    	dslv.setOnTouchListener(dragController);
    	dslv.setDropListener(dropListener);
    	dslv.setRemoveListener(removeListener);
    }
	
	/**
	 * Example: two owned coupons and one owned gift give five rows: CPN_INDEX, coupon, coupon,
	 * MOBILE_INDEX, gift. Any exception is logged and ends the load early, leaving the old adapter
	 * in place.
	 */
	public void loadCpnList() {
		CpnDbAdapter db = new CpnDbAdapter(context);

		items = new ArrayList<Object>();
		
		try {
			db.open();
			ArrayList<CpnListBean> cpnList = db.getMyCpn();
			// The coupon database is closed before the gift database is opened, so only one is
			// open at a time.
			db.close();
			
			GiftDbAdapter giftDb = new GiftDbAdapter(context);
			giftDb.open();
			ArrayList<GiftListBean> giftList = giftDb.getMyMobileGiftList();
			giftDb.close();

			int giftListSize = giftList.size();

			// The headers depend on the raw list sizes, not on owned entries, so they can appear
			// above a section with no rows.
			if(giftListSize > 0 && cpnList.size() > 0){
				BasicListAdapterBean bean = new BasicListAdapterBean();
				bean.setId("CPN_INDEX");
				
				items.add(bean); 
			}
			int size = cpnList.size();
			
			for(int i = 0; cpnList != null && i < size; i++ ){
				CpnListBean cpnBean = cpnList.get(i);
				Log.d(logTag, "[loadCpnList] "+cpnBean.getUse_name());
				BasicListAdapterBean listbean = new BasicListAdapterBean();
				
				listbean.setIdx(cpnBean.getBarcode());
				listbean.setId(cpnBean.getCpn_id());
				listbean.setTitle(cpnBean.getUse_name());
				listbean.setSubTitle(cpnBean.getName());
				// Shows the validity period as "start ~ end".
				listbean.setDesc2(cpnBean.getSday()+" ~ "+cpnBean.getEday());
				
				if(cpnBean.getMy_yn().equals("Y")){
					// Dummy packs the ownership flag and the membership id as "Y,<memb_id>" or
					// "N,<memb_id>".
					listbean.setDummy("Y"+","+cpnBean.getMemb_id());
				}
				else{
					listbean.setDummy("N"+","+cpnBean.getMemb_id());
				}

				if(cpnBean.getMy_yn().equals("Y")){
					listbean.setAccessoryType(AccessoryType.CHECK);
				}
				else {
					listbean.setAccessoryType(AccessoryType.DOWNLOAD);
				}
				listbean.setImgHost(cpnBean.getM_host());
				listbean.setImgUrl(cpnBean.getM_url());
				listbean.setImgChgDay(cpnBean.getChg_day());  
				// Only owned coupons are added, so every added coupon row carries the CHECK
				// accessory.
				if(cpnBean.getMy_yn() != null && cpnBean.getMy_yn().equals("Y")){
					items.add(listbean);
				}
				
			}
			if(giftListSize > 0 && cpnList.size() > 0){
				BasicListAdapterBean bean = new BasicListAdapterBean();
				bean.setId("MOBILE_INDEX");
				
				items.add(bean); 
			}
			if(giftList != null){
				for(int i = 0; i < giftListSize; i++){
					GiftListBean giftBean = giftList.get(i);

					BasicListAdapterBean listbean = new BasicListAdapterBean();
					
					Log.d(logTag, "[loadCpnList] giftBean.SIZE  >>>>>>>>>>> " + giftBean.getMy_yn());
					Log.d(logTag, "[loadCpnList] giftBean.getName() >>>>>>>>>>> " + giftBean.getName());
					
					listbean.setImgHost(giftBean.getM_host());
					listbean.setImgUrl(giftBean.getM_url());
					listbean.setImgChgDay(giftBean.getChg_day());
					listbean.setId(giftBean.getGift_id());
					listbean.setSubTitle(giftBean.getName());
					listbean.setDesc1(giftBean.getInfo());
					// The GIFTCARD type is what the click and long-click handlers use to pick the
					// target screen.
					listbean.setType(Type.GIFTCARD);
					if(giftBean.getMy_yn() != null && giftBean.getMy_yn().equals("Y")){
						items.add(listbean);
					}
				}
			}
		
			
			// With no rows, the list is hidden and the empty placeholder shown instead.
			if (items.size() == 0) {
				dslv.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				dslv.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}

			Log.d(logTag, "[loadCpnList] arrayListBean  size : "+items.size());
			// A new adapter wraps the new list on every load; the old adapter is dropped.
			adapter = new MocaCouponListAdapter(getActivity(), items);
			dslv.setAdapter(adapter);
			
			if(editMode){
				dslv.setDragEnabled(true);
			}else{
				dslv.setDragEnabled(false);
			}

			// The adapter's barcode messages go to the callback field below.
			adapter.setBarcodeHandler(new Handler(callback));
			dslv.setOnItemClickListener(this);
			dslv.setOnItemLongClickListener(this);
			adapter.notifyDataSetChanged();
		} catch(Exception e) {
			Log.e(logTag, "[loadCpnList] Exception "+e);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
			long rowId) {
		// In edit mode taps do nothing, leaving the rows to dragging.
		if (editMode == false) {
			Adapter adapter = adapterView.getAdapter();
			BasicListAdapterBean bean = (BasicListAdapterBean) adapter.getItem(position);
			
			// Header rows are not entries and open nothing.
			if(bean.getId() != null && bean.getId().equals("CPN_INDEX") || bean.getId().equals("MOBILE_INDEX")){
				return;
			}
	
			Log.d(logTag, "gift >>>>>>>>>>>>> "+bean.getType());
			// Gift rows pass image and info extras to the detail screen; coupon rows pass only id
			// and title.
			if(BasicListAdapterBean.Type.GIFTCARD.equals(bean.getType())){
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("ID", bean.getId());
				intent.putExtra("TITLE", bean.getTitle());
				intent.putExtra("IMGHOST", bean.getImgHost());
				intent.putExtra("IMGURL", bean.getImgUrl());
				intent.putExtra("INFO", bean.getDesc1());
				intent.putExtra("FLAG", 43);
				startActivity(intent);					
			}else{
				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("FLAG", 21);
				intent.putExtra("ID", bean.getId());
				intent.putExtra("TITLE", bean.getTitle());
				startActivity(intent);
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View itemView,
			int position, long rowId) {
		Adapter adapter = adapterView.getAdapter();
		BasicListAdapterBean bean = (BasicListAdapterBean) adapter.getItem(position);
		
		// Headers return false, so the press is not consumed.
		if(bean.getId() != null && bean.getId().equals("CPN_INDEX") || bean.getId().equals("MOBILE_INDEX")){
			return false;
		}
		
		// Both branches open the same edit screen; only the TYPE extra, MOBILE or COUPON, differs.
		if(BasicListAdapterBean.Type.GIFTCARD.equals(bean.getType())){
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 59);
			intent.putExtra("EDIT", true);
			intent.putExtra("TYPE", "MOBILE");
			startActivity(intent);
		}else{
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 59);
			intent.putExtra("EDIT", true);
			intent.putExtra("TYPE", "COUPON");
			startActivity(intent);
		}
		
		// The long press is consumed, so its release does not also click the row open.
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading here shows changes made on other screens, such as coupons downloaded or
		// deleted there.
		loadCpnList();
	}
	
	private void loadArguments () {
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// A missing "EDIT" key reads as false.
				editMode = (boolean) bundle.getBoolean("EDIT");
				if (editMode) {
					removeEnabled = true;
					sortEnabled   = true;
					dragEnabled   = true;
				}
			} else {
				Log.d(logTag, "[loadArguments]  Bundle is NULL");
			}
		} catch (Exception e) {
			Log.e(logTag, "[loadArguments] Exception "+e);
		}
	}

    private int mItemPosition;
	/**
	 * The coupon id that callBackApiDeleteMy hands to deleteMyCpn.
	 */
	private String mCpnId;
	/**
	 * The bookmark and list steps sit outside the try, so they run even when the database or USIM
	 * step throws.
	 */
	protected void deleteMyCpn(String cpnId) {
		CpnDbAdapter db = new CpnDbAdapter(this.getActivity());
		try {
			db.open();
			
			CpnListBean bean = db.getById(cpnId);
			
			// The USIM copy is removed only when both the coupon's usim mode and the device's
			// USIM_YN are "Y".
			if(bean.getUsim_mode().equals("Y") && "Y".equals(constants.USIM_YN)) {
				UsimManager.getUsimCoupon();
				// The card's coupon list is read fresh before searching, and only the first record
				// whose id matches is deleted.
				UsimStateInfo.couponList = UsimManager.usim.getCouponList();
				for(int i = 0; UsimStateInfo.couponList != null && i < UsimStateInfo.couponList.size(); i++) {
					Coupon coupon = UsimStateInfo.couponList.get(i);
					Log.d(logTag,"getCouponRecNum: "+coupon.getCouponRecNum());
					if(cpnId.equals(coupon.getCouponId())) {
						UsimManager.deleteCoupon(coupon.getCouponRecNum());
						break;
					}
				}
			}
			
			db.delMyCpn(cpnId);

		} catch (Exception e) {
			Log.e(logTag, "" + e.getMessage(), e);
		} finally {
			// Closing in finally releases the database even when the lookup or delete throws.
			db.close();
		}
		
		BookmarkManager bmm = BookmarkManager.getInstance(this.getActivity());
		if (bmm.isCpnBookmark(cpnId)) {
			bmm.removeCpnBookmark(cpnId);
		}
		
		items.remove(items.get(mItemPosition));
		// loadCpnList builds a new list from the database anyway, so the removal above only
		// affects the old list.
		loadCpnList();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * The local delete runs only when the server's return code is exactly "OK"; no result shows the
	 * request failure dialog, and any other result shows the server message in a dialog.
	 */
	public void callBackApiDeleteMy(ApiResultBean result) {
		// The progress dialog is closed on every outcome before anything else runs.
		DialogUtil.closeProgress();
		if (result != null && result.getRetcode() != null && "OK".equals(result.getRetcode())) {
			Log.d(logTag, "retCode : "+result.getRetcode());
			deleteMyCpn(mCpnId);
		} else if (result == null) {
			errorApiDeleteMy();
		} else {
			// The OK button's message goes to CouponMyAlertHandler, which holds this fragment.
			Handler callback = new Handler(new CouponMyAlertHandler(MocaCouponMyFragment.this));
			MocaDialog dialog = new MocaDialog(this.getActivity());
			dialog.setMessage(result.getRetmsg())
			.setActionButton(R.string.ok, callback)
			.show();
		}
	}
	
	/**
	 * Shows a generic request failure message after closing the progress dialog.
	 */
	public void errorApiDeleteMy() {
		DialogUtil.closeProgress();
		MocaDialog dialog = new MocaDialog(this.getActivity());
		dialog.setMessage(R.string.moca_err_fail_request)
		.setActionButton(R.string.ok)
		.show();
	}
	
	
	// Handles messages from the list adapter's barcode handler
	Handler.Callback callback = new CouponMyLogHandler(this);

	/********************************************************************************
	 * LISTENER
	 ********************************************************************************/

	private DropListener	dropListener	= new CouponMyDropListener(this);

	/**
	 * Both listener objects get this fragment at construction, before onCreate runs, and
	 * setupDragController attaches them to the list.
	 */
	private RemoveListener	removeListener	= new CouponMyRemoveListener(this);

}
