/*
 * Shows the user's own coupons or gift cards in a drag-sortable list so they can be reordered and
 * deleted. Arguments read in onCreate pick the starting list and whether dragging is on.
 * onCreateView inflates the layout, wires the tabs, the done button and the drag controller, then
 * fills items from the local database, keeping only rows marked "Y". Item deletions go through
 * handlers given to the adapter and post a server delete; on an OK reply the local row and the
 * list entry at the stored position are removed. The done button writes each item's list index
 * back as its sort order and closes the activity.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.api.handler.DeleteMobileHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.wallet.Coupon;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CouponEditDropListener;
import unnamed.CouponEditDeleteHandler;
import unnamed.CouponEditRemoveHandler;
import unnamed.CouponEditAlertCallback;
import unnamed.CouponEditErrorCallback;

public class MocaCouponEditMyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /****************************************************************************
     * 상수 및 멤버변수 선언
     ****************************************************************************/
    public static MocaCouponEditMyFragment mFragment;
    private final String logTag = "MocaCouponEditMyFragment";

    private Context context;

    private Button cpnTab;
    private Button giftTab;
    private RelativeLayout cpnArea;
    private RelativeLayout giftArea;
    private TextView titleView;
    private LinearLayout emptyView;

    private View rootView;

    /**
     * 참조객체
     */
    private MocaConstants constants;

    /**
     * 쿠폰 드래그를 위한 멤버변수들
     */
    private ArrayList<Object> items;
    /**
     * Both the drag controller and the drop listener attach to this view; each list load gives it
     * a new adapter.
     */
    private DragSortListView listView;
    /**
     * buildController reads these as the controller's drag init mode and sort flag, so changes
     * must be made before initViews runs.
     */
    public int dragStartMode = 0;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;
    private DragSortController dragController;
    private MocaCouponListAdapter listAdapter;
    /**
     * Set from the "EDIT" argument. Each list load turns dragging on only when this is true, so
     * without it items cannot be reordered.
     */
    private boolean editMode = false; 

    /**
     * Built with a reference to this fragment; loadCpnList gives cpnDeleteHandler to its adapter
     * and loadGiftList gives it giftDeleteHandler.
     */
    private DropListener dropListener = new CouponEditDropListener(this);
    private Handler cpnDeleteHandler = new CouponEditDeleteHandler(this);
    private Handler giftDeleteHandler = new CouponEditRemoveHandler(this);

    private Button doneButton;
	/**
	 * "COUPON" opens the coupon list, and any other value opens the gift list in initViews; it
	 * stays "COUPON" when the argument is absent.
	 */
	private String listType = "COUPON";
	/**
	 * Tracks which list is showing, so the done button knows whether to write the coupon or the
	 * gift sort order.
	 */
	private boolean isCpnMode = true;

    /**
     * Index into items of the entry being deleted. deleteMyCpn and callBackApiDeleteMyMobile
     * remove items.get(position), so it must still match the list when the server reply arrives.
     */
    private int cpnPosition;
    private int giftPosition;
    /**
     * Remembered by requestCpnDelete and requestGiftDelete so the later success callback knows
     * which local row to delete; a second request before the reply replaces it.
     */
    private String pendingCpnId;
    private String pendingGiftId;

    /****************************************************************************
     * 접근제어자 <생성자> 선언
     ****************************************************************************/ 
    public MocaCouponEditMyFragment() {

    }

    /**
     * Static accessors let classes outside this type read the list and adapter, and set delete
     * positions, on a given instance.
     */
    public static ArrayList getItems(MocaCouponEditMyFragment mFragment) {
        return mFragment.items;
    }

    public static MocaCouponListAdapter getAdapter(MocaCouponEditMyFragment mFragment) {
        return mFragment.listAdapter;
    }

    public static void setCpnPosition(MocaCouponEditMyFragment mFragment, int cpnPosition) {
        mFragment.cpnPosition = cpnPosition;
    }

    public static int getCpnPosition(MocaCouponEditMyFragment mFragment) {
        return mFragment.cpnPosition;
    }

    public static void setGiftPosition(MocaCouponEditMyFragment mFragment, int giftPosition) {
        mFragment.giftPosition = giftPosition;
    }

    public static int getGiftPosition(MocaCouponEditMyFragment mFragment) {
        return mFragment.giftPosition;
    }


    /****************************************************************************
     * 주요 함수 선언
     ****************************************************************************/ 
    public static MocaCouponEditMyFragment newInstance(Bundle args) {
        // The static mFragment always points to the most recently created instance.
        mFragment = new MocaCouponEditMyFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * On this fragment, no arguments here.
     */
    public static MocaCouponEditMyFragment newInstance() {
        // Leaves arguments unset, so loadArguments finds a null bundle and keeps editMode false
        // and listType "COUPON".
        mFragment = new MocaCouponEditMyFragment();
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list loaders use this context for database and style access, so they depend on
        // onCreate having run first.
        context = getActivity();
        constants = MocaConstants.getInstance(context);

        // Arguments are read before onCreateView, so initViews already sees the chosen listType
        // and editMode.
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	
        // A root kept from an earlier onCreateView may still be attached to an old parent, so it
        // is detached before a new view is inflated.
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_coupon_edit_my, container, false);
            initViews();
        } catch (InflateException e) {
            // On failure initViews is skipped and rootView keeps its previous value, which is null
            // the first time.
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }

    /**
     * Initialize view components.
     */
    private void initViews() 
    {
        // Every lookup below assumes these ids exist in fragment_coupon_edit_my and that rootView
        // was just inflated.
        cpnTab = (Button)rootView.findViewById(R.id.coupon_my_coupon_tab);
        cpnArea = (RelativeLayout)rootView.findViewById(R.id.coupon_my_coupon_area);
        giftTab = (Button)rootView.findViewById(R.id.coupon_my_gift_tab);
        giftArea = (RelativeLayout)rootView.findViewById(R.id.coupon_my_gift_area);
        cpnTab.setOnClickListener(this);
        giftTab.setOnClickListener(this);
        titleView = (TextView)rootView.findViewById(R.id.header_title);
        emptyView = (LinearLayout)rootView.findViewById(R.id.coupon_my_empty);
        listView = (DragSortListView)rootView.findViewById(R.id.coupon_edit_list);
        buildController(listView);
        // Dragging starts off; the list loaders enable it only when editMode is set.
        listView.setDragEnabled(false);

        doneButton = (Button)rootView.findViewById(R.id.complete_btn);
        doneButton.setText(getText(R.string.header_button_done));
        doneButton.setOnClickListener(this);

        // The controller built here is the one installed as float view manager and touch listener,
        // together with the drop listener.
        setupDragController();

		// When the list type is not "COUPON", the gift tab styling is applied here before the gift
		// list loads.
		if (listType.equals("COUPON")) {
			loadCpnList();
		} else {
			isCpnMode = false;
			titleView.setText(getText(R.string.my_space_my_gifts_title));
            
			giftTab.setBackgroundResource(R.drawable.bg_my_coupon_gray_selector);
			cpnTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
			giftTab.setTextAppearance(context, R.style.AppTheme_MocaLight);
			cpnTab.setTextAppearance(context, R.style.AppTheme_MocaRegular);
			giftArea.setVisibility(View.GONE);
			cpnTab.setVisibility(View.VISIBLE);
			loadGiftList();
		}
    }

    /**
     * Opens a coupon database connection per call and stores idx as the order of cpn_id. Errors
     * are only logged, and close runs in finally either way. The done button calls this once per
     * item, so n items mean n open/close pairs.
     */
    protected void setCpnSort(String cpn_id, int idx) {
		CpnDbAdapter db = new CpnDbAdapter(getActivity());
		try {
			db.open();
			db.sortMyCpn(cpn_id, idx);
		} catch (Exception e) {
			Log.e(logTag, ""+e.getMessage(), e);
		} finally {
			db.close();
		}
	}

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
	        // Switching tabs rebuilds items and the adapter from the database, so an unsaved drag
	        // order is dropped.
	        case R.id.coupon_my_coupon_tab: {
	            isCpnMode = true;
	            titleView.setText(getText(R.string.my_space_my_coupon_title));
	            
	            cpnTab.setBackgroundResource(R.drawable.bg_my_coupon_gray_selector);
				giftTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
				cpnTab.setTextAppearance(context, R.style.AppTheme_MocaLight);
				giftTab.setTextAppearance(context, R.style.AppTheme_MocaRegular);
				cpnArea.setVisibility(View.GONE);
				giftArea.setVisibility(View.VISIBLE);
				loadCpnList();
	            break;
	        }
	        case R.id.coupon_my_gift_tab: {
	            isCpnMode = false;
	            titleView.setText(getText(R.string.my_space_my_gifts_title));
	            
				giftTab.setBackgroundResource(R.drawable.bg_my_coupon_gray_selector);
				cpnTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
				giftTab.setTextAppearance(context, R.style.AppTheme_MocaLight);
				cpnTab.setTextAppearance(context, R.style.AppTheme_MocaRegular);
				giftArea.setVisibility(View.GONE);
				cpnArea.setVisibility(View.VISIBLE);
				loadGiftList();
	            break;
	        }
	        case R.id.complete_btn : {

	    		// Each item's current position becomes its stored sort index. For example, a list
	    		// dragged into order B, A, C writes B=0, A=1 and C=2. Only the list now showing is
	    		// saved.
	    		if(isCpnMode) {
	    			for (int i = 0; i < items.size(); i++) {
	    				BasicListAdapterBean adapterBean = (BasicListAdapterBean) items.get(i);
	    				setCpnSort(adapterBean.getId(), i);
	    			}    			
	    		} else {
	    			for (int i = 0; i < items.size(); i++) {
	    				BasicListAdapterBean adapterBean = (BasicListAdapterBean) items.get(i);
	    				setMobileSort(adapterBean.getId(), i);
	    			}   
	    		}
	    		// The activity closes right after the loop whether or not each write succeeded,
	    		// since the sort setters only log errors.
	    		getActivity().finish();
	            break;
	        }
	        default: {
	            break;
	        }
        }
    }

    /**
     * 기프트 카드 목록 순서 저장
     */
    protected void setMobileSort(String gift_id, int idx) {
		// Gift counterpart of setCpnSort: writes idx as the order of gift_id through
		// GiftDbAdapter, one connection per call.
		GiftDbAdapter db = new GiftDbAdapter(getActivity());
		try {
			db.open();
			db.sortMyGift(gift_id, idx);
		} catch (Exception e) {
			Log.e(logTag, ""+e.getMessage(), e);
		} finally {
			db.close();
		}
	}

    /**
     * 쿠폰 드래그 컨트롤러 빌드
     */
    public DragSortController buildController(DragSortListView dslv) {
        // Returns a new controller bound to dslv that starts drags from the drag_handle view. It
        // is not installed on the list here; setupDragController does that.
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }

    /**
     * 드래그 컨트롤러 셋업
     */
    private void setupDragController() {
        dragController = buildController(listView);
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDropListener(dropListener);
    }

    /**
     * 쿠폰 목록 리스트뷰 로딩
     */
    public void loadCpnList() 
    {
    	// items is replaced by a new list rather than cleared, so the previous adapter's data is
    	// left as it was.
    	CpnDbAdapter db = new CpnDbAdapter(context);
		items = new ArrayList<Object>();
		try {
			db.open();
			// All coupon rows are read here and filtered in the loop below.
			ArrayList<CpnListBean> arrayListBean = db.getMyCpn();
			db.close();
			for (int idx=0, size=arrayListBean.size(); arrayListBean != null && idx < size; idx++) 
			{
				CpnListBean bean = arrayListBean.get(idx); 

				BasicListAdapterBean adapterBean = new BasicListAdapterBean();
				adapterBean.setIdx(bean.getBarcode());
				adapterBean.setId(bean.getCpn_id());
				adapterBean.setTitle(bean.getUse_name());
				adapterBean.setSubTitle(bean.getName());
				
				adapterBean.setDesc1(bean.getName());
				adapterBean.setDesc2(bean.getSday() + " ~ " + bean.getEday());				
				// Dummy joins the "Y" or "N" flag and memb_id with a comma: my_yn "Y" and memb_id
				// m give "Y,m". Only "Y" rows are kept below, so listed items always start with
				// "Y,".
				if("Y".equals(bean.getMy_yn())){
					adapterBean.setDummy("Y" + "," + bean.getMemb_id());

				} else {
					adapterBean.setDummy("N" +","+ bean.getMemb_id());
				}					
				
				adapterBean.setImgHost(bean.getM_host());
				adapterBean.setImgUrl(bean.getM_url());
				adapterBean.setImgChgDay(bean.getChg_day());
				adapterBean.setMode(Mode.EDITABLE);
				// Only rows whose my_yn is "Y" are listed; a null my_yn is skipped.
				if(bean.getMy_yn() != null && bean.getMy_yn().equals("Y")){
					items.add(adapterBean);
				}
			}

			// With no rows, the empty view is shown in place of the list.
			if (items.size() == 0) 
			{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			else 
			{
			    listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
			}
			Log.d(logTag, "arrayListBean  size : " + items.size());
			// A new adapter over the new items is built on each load, and delete actions from it
			// go to cpnDeleteHandler.
			listAdapter = new MocaCouponListAdapter(getActivity(), items);
			listAdapter.setDeleteHandler(cpnDeleteHandler);
			listView.setAdapter(listAdapter);
			// Dragging stays off unless the fragment was opened with EDIT set to true.
			if (editMode) {
				listView.setDragEnabled(true);	
			} else {
				listView.setDragEnabled(false);
			}
			
			listView.setOnItemClickListener(this);
			listAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e(logTag, "loadCpnList fail");
		}
    }

    /**
	 * Gift List Load 
	 */
	private void loadGiftList() 
	{		
		// Same flow as loadCpnList, but for gift cards. There is no try/catch here, so a database
		// exception reaches the caller, either initViews or the gift tab click.
		items = new ArrayList<Object>();
		
		GiftDbAdapter db = new GiftDbAdapter(context);
		db.open();
		ArrayList<GiftListBean> arrayListBean = db.getMyMobileGiftList();
		db.close();

		for (int idx = 0, size = arrayListBean.size(); arrayListBean != null && idx < size; idx++) 
		{
			GiftListBean giftBean = arrayListBean.get(idx);
			BasicListAdapterBean adapterBean = new BasicListAdapterBean();
			Log.d(logTag, "giftBean.SIZE  >>>>>>>>>>> " + giftBean.getMy_yn());
			Log.d(logTag, "giftBean.getName() >>>>>>>>>>> " + giftBean.getName());
			adapterBean.setImgHost(giftBean.getM_host());
			adapterBean.setImgUrl(giftBean.getM_url());
			adapterBean.setImgChgDay(giftBean.getChg_day());
			adapterBean.setId(giftBean.getGift_id());
			adapterBean.setSubTitle(giftBean.getName());
			
			adapterBean.setDesc1(giftBean.getInfo());
			// Gift items are marked with the GIFTCARD type; the coupon loader sets no type.
			adapterBean.setType(Type.GIFTCARD);
			adapterBean.setMode(Mode.EDITABLE);
			if(giftBean.getMy_yn() != null && giftBean.getMy_yn().equals("Y")){
				items.add(adapterBean);
			}
		}

		if (items.size() == 0) 
		{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else 
		{
		    listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
		}
		Log.d(logTag, "arrayListBean  size : " + items.size());

		listAdapter = new MocaCouponListAdapter(getActivity(), items);
		listView.setAdapter(listAdapter);
		if (editMode) {
			listView.setDragEnabled(true);	
		} else {
			listView.setDragEnabled(false);
		}
		// Delete actions from this adapter go to giftDeleteHandler rather than the coupon handler.
		listAdapter.setDeleteHandler(giftDeleteHandler);
		listView.setOnItemClickListener(this);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Both loaders register this listener, but a click does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Reads "EDIT", where a missing key gives false, and "TYPE", where a missing or null value
	 * gives "COUPON". Below API 12, Bundle has no getString with a default, which is why the null
	 * check is written by hand.
	 */
	private void loadArguments() {
        try {
            Bundle args = getArguments();
            if (args != null) {
            	editMode = args.getBoolean("EDIT");
            	if (editMode) {
            		// Both flags already start true, so these lines only matter if they were
            		// changed before the arguments are read.
            		sortEnabled = true;
                    dragEnabled = true;
            	}
            	
				if (Build.VERSION.SDK_INT < 12) {
					listType = args.getString("TYPE");
					if (listType == null) {
						listType = "COUPON";
					}
				} else {
					listType = args.getString("TYPE", "COUPON");
				}
            } else {
                Log.d(logTag, "[loadArguments]  Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(logTag, "[loadArguments] Exception " + e);
        }
    }

	/**
	 * Runs after the server confirmed the delete. It removes the local coupon row, the USIM copy
	 * when both the coupon and the device use USIM, the bookmark if there is one, and the list
	 * entry at cpnPosition.
	 */
	protected void deleteMyCpn(String cpn_id) {

        // db삭제
        CpnDbAdapter db = new CpnDbAdapter(getActivity());
        try {
            db.open();

            // USIM 쿠폰이면서 USIM 사용 중이면 USIM에서도 삭제한다.
            CpnListBean bean = db.getById(cpn_id);        
            // The bean is read before delMyCpn, so its usim_mode is still available after the row
            // is gone.
            db.delMyCpn(cpn_id);
            if("Y".equals(bean.getUsim_mode()) && "Y".equals(constants.USIM_YN)){
            
            	// USIM에 있는 쿠폰들 중에 삭제하려는 쿠폰을 쿠폰 ID로 찾아서 삭제한다.
            	UsimManager.getUsimCoupon();
            	// getUsimCoupon runs first, then the list is read from UsimManager.usim into the
            	// shared UsimStateInfo.couponList. The loop searches it by coupon id and deletes
            	// only the first match's record.
            	UsimStateInfo.couponList =  UsimManager.usim.getCouponList();
            	for(int i=0; (UsimStateInfo.couponList != null && i < UsimStateInfo.couponList.size()); i++)
            	{            		
            		Coupon  usim_cpn = UsimStateInfo.couponList.get(i);
            		Log.d(logTag, "getCouponRecNum: " + usim_cpn.getCouponRecNum());
            		if(cpn_id.equals(usim_cpn.getCouponId())) {
            			UsimManager.deleteCoupon(usim_cpn.getCouponRecNum());
            			break;
            		}
            	}
            }

            // The local row is deleted before the USIM step, so an exception in the USIM step
            // does not keep it while the bookmark and list item below are removed.

        } catch (Exception e) {
            Log.e(logTag, ""+e.getMessage(), e);
        } finally {
            db.close();
        }

        // 북마크 삭제
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
        // The bookmark is removed only when one exists for this coupon id.
        if(bookmarkManager.isCpnBookmark(cpn_id)) {
            bookmarkManager.removeCpnBookmark(cpn_id);
        }

        // Removes the object found at cpnPosition, so the position must lie within items or get
        // throws.
        items.remove(items.get(cpnPosition));
        listAdapter.notifyDataSetChanged();
    }

	/**
	 * Entry point for code holding a fragment reference; starts the server delete for cpn_id and
	 * barcode on that instance.
	 */
	public static void requestCpnDeleteOn(
			MocaCouponEditMyFragment mFragment, String cpn_id, String barcode) {

		mFragment.requestCpnDelete(cpn_id, barcode);
	}

	private void requestCpnDelete(String cpn_id, String barcode) {
        // The progress dialog stays open until callBackApiDeleteMy or errorApiDeleteMy closes it.
        DialogUtil.openProgress(getActivity());
        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager mMocaVolleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));
        // Stored before the request is built so the success callback can pass it to deleteMyCpn.
        pendingCpnId = cpn_id;
        try {
            // The request is built on the coupon delete path with cpn_id and barcode, and
            // readEnCustId is called last. Any exception is only logged.
            mMocaVolleyManager.setApiUri("/wallets/cpn_mydelete.php").clearParams()
                    .appendParam("cpn_id", cpn_id) 
                    .appendParam("barcode", barcode).readEnCustId();

        } catch (Exception e) {
            Log.e(logTag, ""+e.getMessage(), e);
        }
	}

	public void callBackApiDeleteMy(ApiResultBean resultBean) 
    {
        DialogUtil.closeProgress();
        // Only a non-null result whose retcode is "OK" counts as success; the local deletion then
        // uses pendingCpnId.
        if(resultBean != null && resultBean.getRetcode() != null && "OK".equals(resultBean.getRetcode())) {
            Log.d(logTag, "retCode : " + resultBean.getRetcode());
            deleteMyCpn(pendingCpnId);//2차 삭제처리   
        } else {
            Handler handler = new Handler(new CouponEditAlertCallback(this));
            MocaDialog dialog = new MocaDialog(getActivity());
            // A null result shows the generic server error dialog with no callback. A non-OK
            // result shows the server's message, with CouponEditAlertCallback on the OK button.
            if (resultBean == null) {
                dialog.setMessage(R.string.setting_alert_server_error).setActionButton(R.string.dialog_btn_ok).show();
                return;
            }
            dialog.setMessage(resultBean.getRetmsg()).setActionButton(R.string.dialog_btn_ok,handler).show();
        }
    }

	/**
	 * Error path for the coupon delete: closes the progress dialog and shows the generic server
	 * error, leaving local data and the list unchanged.
	 */
	public void errorApiDeleteMy() {
        DialogUtil.closeProgress();
        MocaDialog dialog = new MocaDialog(getActivity());
        dialog.setMessage(R.string.setting_alert_server_error).setActionButton(R.string.dialog_btn_ok).show();
    }

	public static void requestGiftDeleteOn(
			MocaCouponEditMyFragment mFragment, String gift_id) {

		mFragment.requestGiftDelete(gift_id);		
	}

	/**
	 * Gift counterpart of requestCpnDelete; it sends only gift_id to the gift delete path.
	 */
	private void requestGiftDelete(String gift_id) {
        DialogUtil.openProgress(getActivity());
        DeleteMobileHandler handler = new DeleteMobileHandler(this, ApiResultBean.class);
        MocaVolleyManager mMocaVolleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));
        pendingGiftId = gift_id;
        try {
            mMocaVolleyManager.setApiUri("/wallets/mgift_delete.php").clearParams().appendParam("gift_id", gift_id).readEnCustId();
        } catch (Exception e) {
            Log.e(logTag, ""+e.getMessage(), e);
        }
	}
	
	public void callBackApiDeleteMyMobile(ApiResultBean resultBean) 
    {
        DialogUtil.closeProgress();
        if(resultBean != null && resultBean.getRetcode() != null && "OK".equals(resultBean.getRetcode())) {
            Log.d(logTag, "retCode : " + resultBean.getRetcode());
            // On OK the local gift row is deleted and the entry at giftPosition is removed from
            // items. Unlike coupons, there is no USIM or bookmark step.
            GiftDbAdapter db = new GiftDbAdapter(getActivity());
            try {
                db.open();
                db.delMyGift(pendingGiftId);
            } catch (Exception e) {
                Log.e(logTag, ""+e.getMessage(), e);
            } finally {
                db.close();
            }
            items.remove(items.get(giftPosition));
            listAdapter.notifyDataSetChanged();
            
            // 리스트에 아무것도 없으면 empty 메시지를 출력
            if (items.size() == 0) 
			{
				// When the last gift is removed, the empty view replaces the list.
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}

        } else {
            // A non-OK result shows the server message, with CouponEditErrorCallback on the OK
            // button.
            Handler handler = new Handler(new CouponEditErrorCallback(this));
            MocaDialog dialog = new MocaDialog(getActivity());
            dialog.setMessage(resultBean.getRetmsg()).setActionButton(R.string.dialog_btn_ok,handler).show();
        }
    }

	/**
	 * Error path for the gift delete: shows the generic server error, and nothing is removed
	 * locally.
	 */
	public void errorApiDeleteMyMobile() {
        DialogUtil.closeProgress();
        MocaDialog dialog = new MocaDialog(getActivity());
        dialog.setMessage(R.string.setting_alert_server_error).setActionButton(R.string.dialog_btn_ok).show();
    }
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
    }
}
