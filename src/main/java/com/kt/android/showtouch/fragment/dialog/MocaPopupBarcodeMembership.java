/*
 * Shows one membership card's barcode, image, name and points in a full-screen translucent dialog.
 * Data comes from the synced bean in GlobalApps (loaded from preferences when missing) and from
 * the local membership DB row. newInstance stores the ID in the arguments, and onCreate reads it
 * back, picks an image loader and raises screen brightness. onCreateView binds the views, fills
 * them through one of two branches (a synced membership with points, or a card-only one), then
 * loads the barcode from the network or from a stored file. The point button sends a request whose
 * result comes back through callbackApiMlistPoint or errorApiMlistPoint; on success the callback
 * refreshes the text, the new-flag table and the membership DB, then broadcasts a widget update.
 * The cancel button and Back both reset CardMemberShipFragment.isPopup before dismissing, and
 * onDismiss notifies the listener and restores brightness.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbColumn;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.text.ParseException;

import unnamed.BarcodeMembershipHandler;

/**
 * 회원권 정보 팝업 화면 
 */
public class MocaPopupBarcodeMembership extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener{
	
	private final String logTag = MocaPopupBarcodeMembership.class.getSimpleName();

	NetworkImageView barcodeImage = null;
	NetworkImageView memberImage = null;
	ImageView detailImage = null;
	RelativeLayout detailLayout;
	LinearLayout summaryLayout = null;
	Button closeButton = null;
	LinearLayout detailsLayout = null;
	TextView nameText = null;
	TextView refreshTimeText = null;
	
	Button cancelButton = null;
	Button pointButton = null;
	TextView pointView = null;
	
	LinearLayout pointLayout = null;
	TextView pointLabelText = null;
	LinearLayout noticeLayout = null;
	ImageView iconImage;
	
    /**
     * Display values start as empty strings, so any text view whose value is not found in the
     * synced data or the DB row is set to blank.
     */
    String barcodeUrl = "";
    String memberImageUrl = "";
	String memberName = "";
	String pointValue = "";
	String refreshTime = "";
	String membershipId = "";
	
	/**
	 * Set through setOnDismiss; while null, onDismiss notifies no one.
	 */
	DialogCloseListener dismissListener = null;
  
    Handler handler = new BarcodeMembershipHandler(this);
	/**
	 * The my_member entry whose ID matches membershipId; it is reset on each onCreateView, and a
	 * non-null value selects the branch that shows points.
	 */
	SyncMyMembBean myMember;
    // 전역
  	GlobalApps app;
  	/**
  	 * Created in onCreate, where brightness is raised to maximum, and rolled back in onDismiss.
  	 */
  	ScreenBrightnessManager brightnessManager;
    private MocaConstants constants;
  	/**
  	 * Either passed to the constructor or, when that left it null, taken from MocaVolley in
  	 * onCreate.
  	 */
  	ImageLoader imageLoader;
    
    /**
     * 생성자
     */
    public MocaPopupBarcodeMembership() {
    	// The system rebuilds fragments through this constructor, so imageLoader and membershipId
    	// stay unset here and onCreate fills them.
    	Log.d(logTag, "MocaPopupBarcodeMembership zero argument constructor");
    }
    
    /**
     * 생성자
     * 
     * @param imageLoader
     * @param memshipId : 회원권 ID
     */
    public MocaPopupBarcodeMembership(ImageLoader imageLoader, String memshipId) {
    	this.imageLoader = imageLoader;
    	this.membershipId = memshipId;
    }
    
    /**
     * 팝업 dismiss시 이벤트 처리를 위한 DialogCloseListener 이벤트 설정
     * 
	 * @param listener: DialogCloseListener
	 */
	public void setOnDismiss(DialogCloseListener listener) {
		this.dismissListener = listener;		
	}	
	
	/**
	 * 팝업 생성
	 * 
	 * @param imageLoader
	 * @param membershipId: 회원권 ID
	 * @return 본 클래스 새 인스턴스
	 */
	public static MocaPopupBarcodeMembership newInstance(ImageLoader imageLoader, String membershipId) {
		// The loader is held only in a field; onCreate takes the app's shared loader when it is gone.
		MocaPopupBarcodeMembership fragment = new MocaPopupBarcodeMembership(imageLoader, membershipId);
		
		// The ID goes into the arguments, so a fragment the system rebuilds through the zero
		// argument constructor reads it back in onCreate.
		Bundle args = new Bundle();
		args.putString("ID", membershipId);
    	fragment.setArguments(args);
    	
    	return fragment;
	}
    
    /**
     * Fragment 생성 최초에 호출, Fragment 세팅 및 화면 설정 처리
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Needs the arguments set by newInstance; with no arguments getArguments() returns null
    	// and this line throws.
    	membershipId = getArguments().getString("ID");
    	if (imageLoader == null) {
    		imageLoader = MocaVolley.getImageLoader();
    	}
    	
    	// No title bar and a translucent theme, so only the popup's own layout is drawn over the
    	// screen beneath.
    	setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    	
    	brightnessManager = new ScreenBrightnessManager(getActivity());
    	// Brightness stays at maximum while the popup is open; every dismissal path goes through
    	// onDismiss, which rolls it back.
    	brightnessManager.setMaximumBrightness();
    }
    
    /**
     * Fragment 화면 생성 및 회원권 정보 표시
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_barcode_popup, container, false);
    	
    	barcodeImage = (NetworkImageView) view.findViewById(R.id.fragment_barcode_popup_cardbarcode_image); 
    	memberImage = (NetworkImageView) view.findViewById(R.id.fragment_barcode_popup_member_image);
    	detailLayout = (RelativeLayout) view.findViewById(R.id.fragment_barcode_popup_detail_layout);
    	detailImage = (ImageView) view.findViewById(R.id.fragment_barcode_popup_detail_image);
    	iconImage = (ImageView) view.findViewById(R.id.fragment_barcode_popup_member_icon);
    	summaryLayout = (LinearLayout) view.findViewById(R.id.fragment_barcode_popup_layout);
    	closeButton = (Button) view.findViewById(R.id.common_action_bar_close);
    	detailsLayout = (LinearLayout) view.findViewById(R.id.fragment_barcode_popup_details_layout);
    	nameText = (TextView) view.findViewById(R.id.fragment_barcode_popup_storename);
    	refreshTimeText = (TextView) view.findViewById(R.id.fragment_barcode_popup_updatetime);
    	// The cast requires the application object to be a GlobalApps.
    	app = (GlobalApps) view.getContext().getApplicationContext(); 
    	pointButton = (Button) view.findViewById(R.id.fragment_barcode_btn_get_point);
    	pointView = (TextView) view.findViewById(R.id.fragment_barcode_point);
    	cancelButton = (Button) view.findViewById(R.id.fragment_apply_btn_membership);
    	
    	pointLayout = (LinearLayout) view.findViewById(R.id.fragment_barcode_point_area);
    	pointLabelText = (TextView) view.findViewById(R.id.fragment_barcode_membership_point_label);
    	noticeLayout = (LinearLayout) view.findViewById(R.id.fragment_barcode_popup_layout_notice);
    	
    	cancelButton.setOnClickListener(this);
    	closeButton.setOnClickListener(this);
    	pointButton.setOnClickListener(this);
    	// The key listener is on the dialog itself, so Back reaches onKey below.
    	getDialog().setOnKeyListener(this);
    	
    	// Cleared each time the view is built so a previous lookup cannot carry over.
    	myMember = null;
    	
    	// 멤버십 정보 로딩
    	if(GlobalApps.sync_bean == null){
    		String sync_json = new Preparence(getActivity(), "data_sync", 0).getPrefrenceData("data", "");
    		GlobalApps.sync_bean = new Gson().fromJson(sync_json, DataSyncBean.class);
    	}
    	if(GlobalApps.sync_bean != null){
    		// The first entry with a matching ID wins; no match leaves myMember null and the
    		// card-only branch is taken below.
    		for (SyncMyMembBean memberBean : GlobalApps.sync_bean.getMy_member()) {
    			if(memberBean.getMemb_id().equals(membershipId)){
    				myMember = memberBean;
					break;
    			}
			}
    		
    		if(GlobalApps.sync_bean.getMemb_list() != null){
	    		//회원권 명칭
        		for (SyncMembListBean member : GlobalApps.sync_bean.getMemb_list()) {
        			if(member.getMemb_id().equals(membershipId)){
        				memberName = member.getName();
        				break;
        			}
    			}
        	}
    	}
    	
    	// The notice area is hidden only for the ID 2b_lcare.
    	if(membershipId.equals("2b_lcare")){
    		noticeLayout.setVisibility(View.GONE);
    	}
    	
    	// The DB row for this ID; each branch below checks it for null.
    	MembListBean memberShipCardInfo = getMemberShipCardInfo(membershipId);
		// Synced membership: barcode URL, used points with a P suffix and refresh time come from
		// the DB row, and the member image URL from the synced entry's host plus dimg_url.
		if(myMember != null){
			if( memberShipCardInfo != null){
				barcodeUrl = memberShipCardInfo.getBar_host() + memberShipCardInfo.getBar_url();
				pointValue = CommonUtil.toNumFormat(memberShipCardInfo.getUsepoint())+"P";
				refreshTime = memberShipCardInfo.getRefreshTime();
			}
			
			memberImageUrl = myMember.getHost()+myMember.getDimg_url();
			memberImage.setImageUrl(memberImageUrl, imageLoader);
		}else {
			// Card-only membership: the point area, label, value and button are all hidden, and
			// the name comes from the DB row.
			if( memberShipCardInfo != null){
				//모카회원권 
				if( memberShipCardInfo.getBar_host() != null && memberShipCardInfo.getBar_url() != null ){
					barcodeUrl = memberShipCardInfo.getBar_host() + memberShipCardInfo.getBar_url();
				}
				
				memberName = memberShipCardInfo.getName();
				pointLayout.setVisibility(LinearLayout.GONE);
				pointLabelText.setVisibility(TextView.GONE);
				pointView.setVisibility(TextView.GONE);
				pointButton.setVisibility(Button.GONE);

				memberImageUrl = "";
				// The detail image needs both d_host and d_url to be non-empty; otherwise the
				// network member image is just made invisible.
				if(memberShipCardInfo.getD_host() != null && memberShipCardInfo.getD_host().length() > 0 &&
				   memberShipCardInfo.getD_url() != null && memberShipCardInfo.getD_url().length() > 0 ){
					// 회원권 상세 이미지
					MocaVolleyImageLoader mImageLoader = new MocaVolleyImageLoader(getActivity());  
					
					constants = MocaConstants.getInstance(getActivity());
					// INIT_TIME is the fallback when Dchg_day cannot be parsed; the exception is
					// only logged and the image is still read with the fallback.
					long timeinmillis = constants.INIT_TIME;
					try {
						timeinmillis = Func.getTimeMillisecond( memberShipCardInfo.getDchg_day() );
					} catch (ParseException e) {
						Log.e(logTag, ""+e.getMessage());
					}  

					memberImage.setVisibility(ImageView.GONE);
					detailLayout.setVisibility(RelativeLayout.VISIBLE);
					detailImage.setVisibility(ImageView.VISIBLE);
					// Reads the stored detail image and rounds its corners before showing it in
					// place of the hidden network image.
					detailImage.setImageBitmap( mImageLoader.getRoundedCornerBitmap(mImageLoader.readImageFile(memberShipCardInfo.getD_host(), memberShipCardInfo.getD_url(), timeinmillis),4) );
				}else{
					// INVISIBLE, unlike GONE, keeps the image's space in the layout.
					memberImage.setVisibility(ImageView.INVISIBLE);
				}
			}
		}
    	// Set after both branches so blank defaults show for anything that was not found.
    	pointView.setText(pointValue);
    	nameText.setText(memberName);
    	refreshTimeText.setText(refreshTime);
    	
    	// Any value other than 0 selects the details layout.
    	showUI(1);
    	if(barcodeUrl != null){
    		// Online, the URL loads through the image loader; offline, the barcode is read from
    		// the stored file for bar_host and bar_url and set as the view's background, which
    		// needs the DB row.
    		if(Func.isNetworkOn(getActivity())){
    			barcodeImage.setImageUrl(barcodeUrl, imageLoader);
    		}else if(memberShipCardInfo != null){
    			Bitmap bitmap = Func.readImageFile(getActivity(), memberShipCardInfo.getBar_host(), memberShipCardInfo.getBar_url());
				BitmapDrawable barcode = new BitmapDrawable(getResources(), bitmap);
				barcodeImage.setBackground(barcode);
    		}
    	}
    	
    	return view;
    }
    
	/**
     * ui 변경 (0: 요약 레이아웃, 그 외: 상세 레이아웃)
     */
    public void showUI(int orientation) {
    	// 0 shows the summary layout at 300 by 150 dp. Any other value shows the details layout
    	// 150 dp high, with its width set to the display's heightPixels. Example: at density 2.0,
    	// applyDimension turns 150 dp into 300 px.
    	if (orientation == 0) {
    		summaryLayout.setVisibility(View.VISIBLE);
    		detailsLayout.setVisibility(View.GONE);
    		
    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) summaryLayout.getLayoutParams();
    		
    		int dialogHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getActivity().getResources().getDisplayMetrics());
    		int dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getActivity().getResources().getDisplayMetrics());
    		params.width = dialogWidth;
    		params.height = dialogHeight;
    		summaryLayout.setLayoutParams(params);
    	} else {
			summaryLayout.setVisibility(View.GONE);
			detailsLayout.setVisibility(View.VISIBLE);
			
    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailsLayout.getLayoutParams();
    		
    		int dialogHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getActivity().getResources().getDisplayMetrics());
			
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    		int dialogWidth = displayMetrics.heightPixels;
    		params.width = dialogWidth;
    		params.height = dialogHeight;
			detailsLayout.setLayoutParams(params);
		}
    }
    
    /**
     * 버튼 클릭 이벤트 처리  
     */
	@Override
	public void onClick(View v) {
		// View IDs without a case here do nothing.
		switch (v.getId()) {
			case R.id.fragment_apply_btn_membership: 
				// Clears the shared static flag before closing; the Back key path does the same.
				CardMemberShipFragment.isPopup = 0;
				dismiss();
				break;
				
			case R.id.fragment_barcode_btn_get_point:
				// With no network an alert is shown and no request is made.
				if(Func.isNetworkOn(GlobalApps.mGlobalContext)){
					loadApiMlistPoint(membershipId);	
				}else{
					DialogUtil.alert(getActivity(), R.string.common_network_error);
				}
				
				break;
		}
	} 
	
    /**
     * 팝업 종료 시 리스너 호출 및 화면 밝기 복원
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal: the listener is told first, then brightness is restored. The
        // null check covers a dismissal before onCreate created the manager.
        super.onDismiss(dialog);
        
        if(dismissListener != null) {
        	dismissListener.DialogClose(dialog);
        }
        
        if(brightnessManager != null){
        	brightnessManager.rollbackBrightness();
        }
    }        
    
    /**
     * BACK Key인 경우 팝업 닫기   
     */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Back is consumed on both down and up, so the dialog's default Back handling never runs.
		// The popup closes on the down event only, so one press dismisses once. Other keys return
		// false and keep their default handling.
		boolean result = false;
		
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					CardMemberShipFragment.isPopup = 0;
					dismiss();
				} 
				
				result = true;
				break;
		}
		
		return result;
	}
	
	//==========================================================================================
	// Api 관련
	//
	
	/**
	 * 포인트 조회 요청
	 * 
	 * @param memb_id: 회원권 ID
	 */	
	public void loadApiMlistPoint(String memb_id){
		// 핸들러
		MlistPointHandler handler = new MlistPointHandler(this, PointBean.class);
		
		// The point handler is built on this fragment and wrapped in a Handler given to the Volley
		// manager.
		MocaVolleyManager memberShipVolley = new MocaVolleyManager(getActivity(), new Handler(handler));
		StatisticsManager manager = new StatisticsManager(getActivity());
		
		// The progress dialog opens before any check; each failure path here closes it, and the
		// callbacks close it after a reply.
		DialogUtil.openProgress(getActivity());
		
		CheckNetwork check = new CheckNetwork(getActivity());
		boolean result = check.checkNetwork();
		
		if(result){
			try {
				
				// The URI carries access_str from StatisticsManager and memb_id; any exception
				// while building or starting the request is logged and closes the progress dialog.
				memberShipVolley.setApiUri("/wallets/mlist_point.php?")
					   .appendParam("access_str", manager.getParam())
					   .appendParam("memb_id", memb_id)
				   .readEnCustId();
			} catch (Exception e) {
				Log.e(logTag ,"loadApiMlistPoint fail");
				DialogUtil.closeProgress();
			}
 
		}else{
			DialogUtil.closeProgress();
		}
	}
	
	/**
	 * 포인트 조회 콜백 메소드
	 *
	 * @param bean: PointBean
	 */
	public void callbackApiMlistPoint(PointBean bean){
		// Closed first so that it also closes when the reply is missing or its retcode is not OK;
		// only an OK reply changes anything.
		DialogUtil.closeProgress();
		if(bean != null && bean.getRetcode() != null) {
			if("OK".equals(bean.getRetcode())) {
				StatisticsManager manager = new StatisticsManager(getActivity());
				// Statistics parameters are cleared only after an OK reply.
				manager.clearParam();
				
				if(bean != null){
					// totcpn_cnt must be a decimal integer; for example "1500" is parsed to 1500,
					// formatted and given the P suffix. A non-numeric value makes Integer.parseInt
					// throw, and nothing here catches it.
					pointValue = CommonUtil.toNumFormat(Integer.parseInt(bean.getTotcpn_cnt()))+"P";
					refreshTime = bean.getPnt_time();
					
					pointView.setText(pointValue);
					refreshTimeText.setText(refreshTime);
				}
				
				Log.d(logTag,"point : "+bean.getTotcpn_cnt());
				Log.d(logTag,"newYN : "+bean.getNewYn());
				
				String time;
				String notice = "";
				// 새 알림 표시 여부 갱신
				MembNewYnDbAdapter newdb = new MembNewYnDbAdapter(getActivity());
				// Updates this membership's new-flag row. time is the stored NEW_YN and notice the
				// stored NOTICE_YN. Any exception in these steps is logged, and finally still
				// closes the DB.
				try{
					newdb.open();
					time = newdb.getNewYn(membershipId).getNewYn();
					notice = newdb.getNewYn(membershipId).getNoticeYn();
					
					// notice becomes Y only when nothing was stored and the server sent a
					// non-empty newYn; it is N in every other case.
					if(notice==null && !bean.getNewYn().equals("")){
						notice = "Y";
					} else{
						notice = "N";
					} 
					// 저장된 값이 없으면 새로 INSERT 한다.
					if (time == null && !notice.equals("N")) {
						Log.d(logTag, "time is null");
						newdb.execSQL(MembNewYnDbColumn.TbMembNewYn.insertSql(bean.getNewYn(), "Y",membershipId));
						newdb.updateMembNewYn("NEW_YN", String.valueOf(1)+String.valueOf(3)+String.valueOf(5), membershipId);
						time = newdb.getNewYn(membershipId).getNewYn();
						notice = "Y";
					} else if (bean.getNewYn().equals("")) {
						notice = "N";
					}
					
					Log.d(logTag,"time : "+time);
					
					//수신한 값이 DB 에 있는 값과 다르면 업데이트
					if(!bean.getNewYn().equals("") && !bean.getNewYn().equals(time)){
						newdb.updateMembNewYn("NEW_YN", bean.getNewYn(), membershipId);
						//알림 표시 업데이트
						newdb.updateMembNewYn("NOTICE_YN", "Y", membershipId);
						notice = "Y";
					}else{
						notice = "N";
					}
				}catch(Exception e){
					Log.e(logTag,"[callbackApiMlistPoint] Exception "+e);
				}finally{
					newdb.close();
					Log.d(logTag,"notice : "+notice);
				}
				
				String pnt = bean.getTotcpn_cnt();
				String pnt_time = bean.getPnt_time();
				// Stores the new point total and time in the membership row. The DB is opened
				// before the try, and a parse or update failure is logged before finally closes
				// it.
				MembDbAdapter memberDb = new MembDbAdapter(getActivity());
				memberDb.open();
				try{
					memberDb.updatePoint(membershipId, Integer.parseInt(pnt));
					memberDb.updatePntTime(membershipId, pnt_time);
				}catch(Exception e){
					Log.e(logTag,"[callbackApiMlistPoint] Exception "+e);
				}finally{
					memberDb.close();
				}
				// The fragment may already be detached when the reply arrives. The broadcast goes
				// only to receivers that hold the MOCA_BROADCAST permission.
				if(getActivity() != null){
					Intent intent = new Intent("com.kt.android.showtouch.receiver.UPDATE_WIDGET");
					getActivity().sendBroadcast(intent, "com.kt.android.showtouch.MOCA_BROADCAST");
				}
			
			} 
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 포인트 조회 실패시 Alert 알림 
	 */
	public void errorApiMlistPoint(){
		//메시지 창 띄우기
		DialogUtil.closeProgress();
		// Closes the progress dialog before alerting, just as the success callback does.
		DialogUtil.alert(getActivity(), R.string.barcode_api_error_message);
	}
	
	//==========================================================================================
	// Sub 함수
	//
	
	/**
	 * Member ID로 회원권 DB 조회하여 회원권 정보 획득
	 * 
	 * @param memb_id 
	 * @return MembListBean 
	 */
	public MembListBean getMemberShipCardInfo(String memb_id) { 
 
		// The DB is opened and closed around this single read; the row can be null, and
		// onCreateView checks for that.
		MembDbAdapter db = new MembDbAdapter(getActivity());
		db.open();  
		MembListBean memberShipInfo = db.getMembershipInfo(memb_id);
		db.close();
		
		Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]cId = "+ memb_id); 
		Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean = "+ memberShipInfo); 
		
		// The field-by-field log is written only when a row was found.
		if(memberShipInfo != null){
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]=======================================");
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getUsepoint " + memberShipInfo.getUsepoint());    			
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getSavepoint " + memberShipInfo.getSavepoint());    			
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getPnt_time " + memberShipInfo.getPnt_time());    			
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getRefreshTime " + memberShipInfo.getRefreshTime());  
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getDchg_day " + memberShipInfo.getDchg_day());
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getImage_host + url = " + memberShipInfo.getImage_host() + memberShipInfo.getImage_url());
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getD_host + getD_url = " + memberShipInfo.getD_host() + memberShipInfo.getD_url());
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getBar_url " + memberShipInfo.getBar_url());
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]bean.getBar_host() + bean.getBar_url() ="  + memberShipInfo.getBar_host() + memberShipInfo.getBar_url());
	
			Log.d(logTag, "[barcodepopup][getMemberShipCardInfo]=======================================");    			
		}
		return memberShipInfo; 
	}

	/**
	 * 팝업 dismiss시 이벤트 처리를 위한 인터페이스
	 */
	public interface DialogCloseListener {
	
		/**
		 * Called from onDismiss with the dialog that was dismissed.
		 */
		public void DialogClose(DialogInterface dialog);
	}
}
