/*
 * Lists recommended multi-barcode membership packs from the local database and registers a chosen
 * pack with the server. When the view is created, attachEvent binds the layout and calls
 * getMultiBarcodeCodeList, which builds one row bean per recommended pack and hands the rows to a
 * list adapter. Row taps reach accessoryCallback, a MultiBarcodeMessageCallback that reads this
 * fragment through the static accessors. loadApiMultiBarReg sends the request, and
 * callbackApiMultiBarReg, errorApiMultiBarReg or errorNetwork ends it. The class keeps one static
 * instance and a static host activity, and onCreate must run before onCreateView because
 * BackOffice reads constants.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMembershipAddPackListAdapter;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean.My;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiMultiBarRegBean;
import com.kt.android.showtouch.api.handler.MultiBarRegHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.dialog.MemberShipPackGuideDialog;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MultiBarcodeMessageCallback;

/**
 * @ClassName 	: MocaMembershipAddPackFragment
 * @Description : 멤버십 추가 및 선정
 */
public class MocaMembershipAddPackFragment extends Fragment implements OnClickListener{
	
	/** 로그용TAG */
    private final String logTag = this.getClass().getSimpleName();
    
    /** Context */
    private Context context;
    /** Activity */
	public static Activity mActivity;
	/** Fragment */
    public static MocaMembershipAddPackFragment fragment;
    @SuppressWarnings("unused")
	/** 화면 플래그 */
	public static int screenFlag;
	
	/** 상수클래스 */
	private MocaConstants constants;
	/** 멤버십 DB 어댑터 */
	private MembDbAdapter membDbAdapter;
    
	/** 리스트 어댑터 */
	private MocaMembershipAddPackListAdapter packListAdapter;
	/** 멤버십 추가 레이아웃 */
	private LinearLayout addPackLayout;
	
	/** drag list view */
	private DragSortListView packListView;
	
	/** 현재 아이템 */
	private MainMultiBarcodeListAdapterBean currentBarcodeBean;
	
	/** MTIC 유틸 */
	private MocaMticUtil mticUtil;
	
	/** View */
    private View rootView;
    /** LayoutInflater */
    private LayoutInflater inflater;
    
    /** speedCodeFlag */
	private boolean speedCodeFlag;
	@Deprecated
	private boolean widgetFlag;
	
	/**
	 * 팩리스트 수정 모드 REQUEST CODE
	 */
	private final int requestCodeRegister = 101;
	
	/**
	 * 팩리스트 수정 모드 REQUEST CODE
	 */
	private final int requestCodeUpdate = 102;
    
	/**
	 * 콜백 클래스에서 사용하는 로그 TAG 접근자
	 */
	public static String getLogTag(MocaMembershipAddPackFragment fragment) {
		return fragment.logTag;
	}
	
	/**
	 * 콜백 클래스에서 사용하는 현재 아이템 접근자
	 */
	public static MainMultiBarcodeListAdapterBean getCurrentBarcodeBean(MocaMembershipAddPackFragment fragment) {
		// Only getMultiBarcodeCodeList assigns this field, so it returns the bean for the last
		// recommended pack that loop processed, or null before the loop has run.
		return fragment.currentBarcodeBean;
	}
	
	/**
	 * 콜백 클래스에서 사용하는 상수클래스 접근자
	 */
	public static MocaConstants getConstants(MocaMembershipAddPackFragment fragment) {
		return fragment.constants;
	}
    
	/**
     * fragment 생성자 함수
     * @param bundle
     * @return Fragment 객체
     */
    public static MocaMembershipAddPackFragment newInstance(Bundle bundle) {
        // Reuses the static instance and replaces its arguments on each call, so checkAppLock
        // reads whichever bundle was passed last.
        if(fragment == null) {
            fragment = new MocaMembershipAddPackFragment();
        }
        
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 싱글톤 객체 리턴
     * @return Fragment 객체 
     */
    public static MocaMembershipAddPackFragment newInstance() {
        if(fragment == null) {
            fragment = new MocaMembershipAddPackFragment();
        }
        return fragment;
    }
	
    /**
     * Clearing the static reference makes the next newInstance call build a new fragment instead
     * of returning this one.
     */
    public static void resetInstance(){
		if(fragment != null){
			fragment = null;
		}
	}
	
	/* START LIFE CYCLE */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        
        /** 변수 설정 */
        context	 	= this.getActivity();
        // context and mActivity both point to the host activity; mActivity is static, so it holds
        // the activity of the most recently created instance.
        mActivity	= this.getActivity();
        constants	= MocaConstants.getInstance(context);
        mticUtil 	= MocaMticUtil.getInstance(context);
        Intent	intent	= mActivity.getIntent();

    	// These flags come from the activity intent, while checkAppLock reads the WIDGET marker
    	// from the fragment arguments under the key TYPE.
    	speedCodeFlag	= intent.getBooleanExtra("SPEED_CODE", false);
    	widgetFlag	= intent.getBooleanExtra("WIDGET", false);
    	
        Log.d(logTag, "isSpeedCode : " + speedCodeFlag);
        
        /** 멤버십 멤버 불러오기 */
        membDbAdapter = new MembDbAdapter(context);
		// The read is bracketed by open and close, and nothing here keeps its return value.
		membDbAdapter.open();
		membDbAdapter.getData(1);
		membDbAdapter.close();
		
		// Paired with Func.closeSam using the same R03 key in onDestroy.
		Func.openSam("R03",getActivity());
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log.d(logTag, "onCreateView");
    	
    	this.inflater = inflater;
    	/** fragment 화면 역할 layout */
        rootView = this.inflater.inflate(R.layout.moca_membership_pack_add_layout, container, false);

        // Binding the views here also loads the list, so the rows are rebuilt every time the view
        // is recreated.
        attachEvent(rootView);

        // BackOffice 호출
        Func.BackOffice(this.getActivity(), "btn006", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
        
        checkAppLock();
        
        return rootView;
    }
    
    /**
     * Fragment의 Activity가 생성된 후에 불려진다. 이때는 View가 이미 생성된 상태이다.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The guide dialog appears each time the activity is created, until the
        // membpack_guide_popup_block preference is true.
        if (!MocaSharedPreference.getInstance(context).getPrefBool("membpack_guide_popup_block", false)) {
        	MemberShipPackGuideDialog guideDialog = new MemberShipPackGuideDialog(getActivity());
        	guideDialog.show();
        }
    }
    
    /**
     * Fragment가 소멸할 때 발생함.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// When this screen goes away, the main membership screen is refreshed so it can reflect
    	// any pack registered here.
    	if(MocaMainMembershipFragment.newInstance() != null){
    		MocaMainMembershipFragment.newInstance().refresh();
    	}
    	Func.closeSam("R03",getActivity());

    }	
    /* END LIFE CYCLE */
    
    /**
     * 이벤트  & 레이아웃 설정
     * @param rootView
     */
    public void attachEvent(View rootView) {

    	addPackLayout = (LinearLayout)rootView.findViewById(R.id.moca_add_pack_layout);
    	addPackLayout.setOnClickListener(this);
    	
    	packListView = (DragSortListView) rootView.findViewById(R.id.edit_main_list);
    	// Dragging is turned off, so the drag-sort list only shows rows and cannot reorder them.
    	packListView.setDragEnabled(false);    
    	
    	this.getMultiBarcodeCodeList();
    }
    
    /**
     * 멀티 바코드 리스트 가져오기
     */
    public void getMultiBarcodeCodeList(){
    	ArrayList<MultiBarcodeBean>			recommendMultiBarcodeList	= new ArrayList<MultiBarcodeBean>();
    	
    	/** DB adapter */
		MultiBarcodeDbAdapter			multiBarcodeDbAdapter 		= null;
		/** DB adapter */
		MembDbAdapter					membDbAdapter				= null;
		
		/** adapter 관련변수 */
		ArrayList<MainMultiBarcodeListAdapterBean>	barcodeList	= new ArrayList<MainMultiBarcodeListAdapterBean>();
		
		ArrayList<MultiBarcodeItemBean>	multiBarcodeItemList;
		
		multiBarcodeDbAdapter 	= new MultiBarcodeDbAdapter(this.getActivity());
		
		// Runs before the adapter is opened, then the recommended packs are read in its own try
		// block.
		multiBarcodeDbAdapter.speedCodeToMultiBarcode();
		try{
			multiBarcodeDbAdapter.open();
			recommendMultiBarcodeList = multiBarcodeDbAdapter.getRecommendMultiBarcodeList();
		}catch(Exception e){
			Log.e(logTag, "refreshSpeedCodeList fail");
			Log.e(logTag, "refreshSpeedCodeList fail : "+e.getMessage());
			// On a failed read the method returns before setting an adapter, so the list view
			// keeps whatever it showed before.
			return;
		}
		
		membDbAdapter = new MembDbAdapter(this.getActivity());
		try{
			membDbAdapter.open();
		}catch(Exception e){
			Log.e(logTag, "refreshSpeedCodeList fail");
			Log.e(logTag, "refreshSpeedCodeList fail : "+e.getMessage());
			return;
		}
		
		
		Log.d(logTag, "getMultiBarcodeCodeList size : " + recommendMultiBarcodeList.size());
		
		for(int i = 0; i < recommendMultiBarcodeList.size(); i++){
			
		    MultiBarcodeBean barcodeBean = new MultiBarcodeBean();
			
			// A new row bean is built for each pack; the shared field is reused only as the loop
			// variable.
			currentBarcodeBean	= new MainMultiBarcodeListAdapterBean();
			
			barcodeBean = recommendMultiBarcodeList.get(i);
			
			multiBarcodeItemList = multiBarcodeDbAdapter.getMultiItem(barcodeBean.getMulti_id());
			int itemSize = multiBarcodeItemList.size();
			
			Log.d(logTag, barcodeBean.getMulti_id()+" itemSize : " + itemSize);
			
			for(int j=0; j<itemSize; j++){
				MultiBarcodeItemBean multiBarcodeItemBean = multiBarcodeItemList.get(j);
				Log.d(logTag, barcodeBean.getMulti_id()+" getRef_type() : " + multiBarcodeItemBean.getRef_type());
				// Items with ref type 1 set the first membership flag and type 2 the second; each
				// flag is Y only when a membership row exists with my_yn Y, so a missing row gives
				// N. If two items share a type, the later one decides.
				if(multiBarcodeItemBean.getRef_type().equals("1")){
					MembListBean myMembership = membDbAdapter.getMembershipInfo(multiBarcodeItemBean.getRef_id());
					String myStatus = "N";
					if(myMembership != null) myStatus = myMembership.getMy_yn();
					if(!myStatus.equals("Y")){
						currentBarcodeBean.setFirst_my("N");
					}else{
						currentBarcodeBean.setFirst_my("Y");
					}
				}else if(multiBarcodeItemBean.getRef_type().equals("2")){
					MembListBean myMembership = membDbAdapter.getMembershipInfo(multiBarcodeItemBean.getRef_id());
					String myStatus = "N";
					if(myMembership != null) myStatus = myMembership.getMy_yn();
					if(!myStatus.equals("Y")){
						currentBarcodeBean.setSecond_my("N");
					}else{
						currentBarcodeBean.setSecond_my("Y");
					}
				}
			}
			
			// The pack's own my_yn chooses the row icon: Y shows a check, and anything else shows
			// a download accessory.
			if(barcodeBean.getMy_yn().equals("Y")){
				currentBarcodeBean.setMy(My.Y);
				currentBarcodeBean.setAccessoryType(MainMultiBarcodeListAdapterBean.AccessoryType.CHECK);					
			} else {
				currentBarcodeBean.setMy(My.N);
				currentBarcodeBean.setAccessoryType(MainMultiBarcodeListAdapterBean.AccessoryType.DOWNLOAD);
			}
			
			currentBarcodeBean.setUserYn("N");
			
			currentBarcodeBean.setTitle(barcodeBean.getMulti_name());
	 		currentBarcodeBean.setType(Type.MULTI_BARCODE);
	 		currentBarcodeBean.setMode(Mode.NORMAL);
	        currentBarcodeBean.setId(barcodeBean.getMulti_id());
	        currentBarcodeBean.setFirst_imgHost(barcodeBean.getW_host());
			currentBarcodeBean.setFirst_imgUrl(barcodeBean.getW_url());
			
			Log.d(logTag, "bean.getMulti_id() : " + barcodeBean.getMulti_id());
			Log.d(logTag, "bean.getMulti_name() : " + barcodeBean.getMulti_name());
			
			Log.d(logTag, "YES bean.getMulti_recom_seq() : " + barcodeBean.getMulti_recom_seq());
			
			// Packs whose user_yn is Y are left out; for example, three recommended packs with one
			// of them Y give two rows.
			if(!barcodeBean.getUser_yn().equals("Y"))
 			barcodeList.add(currentBarcodeBean);
		}
		
		try{
			multiBarcodeDbAdapter.close();
			membDbAdapter.close();
		}catch(Exception e){
			Log.e(logTag, "db close exepetion");
		}				
		
		// A new adapter replaces the old one on every call, which is how onActivityResult reloads
		// the list.
		packListAdapter = new MocaMembershipAddPackListAdapter(getActivity(), (ArrayList) barcodeList);
    	packListView.setAdapter(packListAdapter);
        // Accessory taps are delivered as Handler messages to accessoryCallback, which works on
        // this fragment.
        packListAdapter.setAccessoryHandler(new Handler(accessoryCallback));
        packListAdapter.updateList((ArrayList) barcodeList);
        packListAdapter.notifyDataSetChanged();		
  	
    }
    
    /**
	 * 메시지 핸들러 콜백
	 */
	private Handler.Callback accessoryCallback = new MultiBarcodeMessageCallback(this); 
    
    @Override
	public void onClick(View view) {

		switch(view.getId()){
			// Opens MocaActivity with FLAG 47 through startActivity, so no result comes back from
			// this launch.
			case R.id.moca_add_pack_layout: {
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 47);
				startActivity(intent);
				break;
			}
		}
	}
	
    /**
     * 다른 화면에서 돌아왔을 때 결과를 받는다.
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(logTag, "onActivityResult requestCode : " + requestCode);

        // Both request codes reload the list, and only when the result is RESULT_OK; other codes
        // only reach the superclass.
        switch (requestCode) {
			case requestCodeRegister: {
				Log.d(logTag, " - resultCode : " + resultCode);
				if(resultCode == Activity.RESULT_OK){
					getMultiBarcodeCodeList();
				}
				break;
			}
			case requestCodeUpdate:{
				Log.d(logTag, " - resultCode : " + resultCode);
				if(resultCode == Activity.RESULT_OK){
					getMultiBarcodeCodeList();
				}
				break;
			}
		
			default:
			break;
		}
        super.onActivityResult(requestCode,resultCode,intent);
    }
    
	/**
	 * 멀티 바코드 적용 API 호출 함수
	 */
	public void loadApiMultiBarReg(String multiId){
		/** API Handler */
		MultiBarRegHandler	Handler	= new MultiBarRegHandler(this, ApiMultiBarRegBean.class);
		/** Volley Manager */
		MocaVolleyManager	volley	= new MocaVolleyManager(mActivity, new Handler(Handler));
		/** 네트워크 체크 객체 */
		CheckNetwork		network	= new CheckNetwork(mActivity);
		
		// With no network, nothing is sent and no progress dialog opens.
		if (network.checkNetwork()) {
			try {
				// The progress dialog opened here is closed by the success callback,
				// errorApiMultiBarReg, errorNetwork or the catch below.
				DialogUtil.openProgress(mActivity);
				
				// Sends multi_id to multi_bar_reg.php; the reply goes through the
				// MultiBarRegHandler built with this fragment.
				volley.setApiUri("/wallets/multi_bar_reg.php")
					.appendParam("multi_id", multiId)
					.read();
			} catch (Exception e) {
				Log.e(logTag, "loadApiMultiBarReg fail");
				DialogUtil.closeProgress();
			}
		}
	}
	
	/**
	 * 멀티 바코드 적용 API 성공 콜백 함수
	 * @param bean
	 */
	
	public void callbackApiMultiBarReg(ApiMultiBarRegBean bean){
		MultiBarcodeDbAdapter		multiBarcodeDbAdapter;
		
		DialogUtil.closeProgress();
		
		// Success needs real_retcode OK; the log line below reads the first list element, so an
		// empty my_multi_list throws here.
		if (bean.getReal_retcode() != null && bean.getReal_retcode().equals("OK")) {
			Log.d(logTag, "multi_id : " + bean.getMy_multi_list().get(0).getMulti_id());
			int myMultiListSize	= bean.getMy_multi_list().size();
			
			multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(mActivity);
			multiBarcodeDbAdapter.open();
			for(int i=0; i<myMultiListSize; i++) {
				// Each returned pack gets the server's seq and reg_day, main_seq 0 and my_yn Y,
				// matched by multi_id; the values are quoted with sqlEscapeString.
				multiBarcodeDbAdapter.execSQL("UPDATE TbMultiBarcode SET "
												+ "   seq =  " 				+ DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getSeq()))
												+ " , main_seq =  '"			+ "0" + "'"
												+ " , reg_day =  "			+ DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getReg_day()))
												+ " , my_yn = 'Y' " 
												
											+ "WHERE multi_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getMulti_id())));
				}
			multiBarcodeDbAdapter.close();
		}else if(bean.getRetmsg()!=null){
			MocaDialog dialog = new MocaDialog(getActivity());
			dialog.setTitle(getActivity().getString(R.string.warning_warning_title));
			dialog.setMessage(bean.getRetmsg());
			dialog.setActionButton(getActivity().getString(R.string.common_btn_confirm));
			dialog.show();
			return;
		}else{
			DialogUtil.alert(mActivity, R.string.membership_my_comm_err);
			return;
		}
		
		// Reached only on success: a toast confirms it, then the host activity is closed.
		Toast.makeText(getActivity(), getString(R.string.membership_multi_main_1), Toast.LENGTH_SHORT).show();
		
		getActivity().finish();
	}
	
	/**
	 * 멀티 바코드 적용 API 실패 콜백 함수
	 */
	
	public void errorApiMultiBarReg(){
		Log.d(logTag, "errorApiMultiBarReg()");
		DialogUtil.closeProgress();
		
		// Unlike errorNetwork, an API failure also shows an alert after the progress dialog
		// closes.
		DialogUtil.alert(mActivity, R.string.membership_my_comm_err);
	}
	
	/**
     * 네트워크 에러 시 실행되는 콜백함수
     */
    public void errorNetwork() {
        Log.d(logTag, "errorNetwork()");
        
        // A network error only closes the progress dialog and shows no message.
        DialogUtil.closeProgress();
    }
    
	private void checkAppLock() {
		
		/** MTIC_PASSWORD */
		Bundle args = this.getArguments();
	    // The lock screen is considered only for widget launches (TYPE is WIDGET) with the app
	    // lock setting Y; it is started with request code 400 and skipped while
	    // MocaMticPasswordFragment's static instance is set.
	    if(args!=null){
	    	String flag = args.getString("TYPE");
			if(flag != null && flag.equals("WIDGET")){				
				SettingsBean setting =  SettingDbAdapterUtil.getSettings(context); 
				if(setting != null && setting.getAppLockYn() != null && setting.getAppLockYn() .equals("Y")){
					Log.d(logTag, "Success getting set infomation!!");
					// activity 띄우기
					Log.d(logTag, "start lock activity!!");
					if(MocaMticPasswordFragment.fragment==null) mticUtil.startPasswordActivity(this.getActivity(), context, 400, logTag);			
				}
			}
	    } else {
	    	Log.d(logTag, "[loadArguments] Bundle is NULL");
	    }
	}
}
