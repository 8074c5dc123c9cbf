package com.kt.android.showtouch;

import android.app.ActionBar;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.handler.WcsWifiReg;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.WCSManager;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.service.WifiScanService;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.beacon.service.ServiceConstants;
import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.NSTracker;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.sam.Sam;

import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.ViterbiServer;

import unnamed.PushReceiver;
import unnamed.MainTabReceiver;
import unnamed.MembershipEditReceiver;
import unnamed.MembershipTabReceiver;
import unnamed.CouponTabReceiver;
import unnamed.GiftShopReceiver;
import unnamed.CloseReceiver;
import unnamed.NewMemberReceiver;
import unnamed.TabAroundReceiver;
import unnamed.OutLinkReceiver;
import unnamed.FlagClickReceiver;
import unnamed.GiftShopLoadReceiver;
import unnamed.ShowIntroReceiver;
import unnamed.AgreeEventReceiver;
import unnamed.ShowMenuReceiver;
import unnamed.GoAroundDetailReceiver;
import unnamed.SmartBeaconReceiver;
import unnamed.AdvertisingIdRunnable;
import unnamed.KailosInitCallback;
import unnamed.NoOpClickListener;
import unnamed.CpniReceiver;
import unnamed.O2OProvider1ClickListener;
import unnamed.O2OProvider0ClickListener;
import unnamed.EnableButtonsRunnable;
import unnamed.LoadingReceiver;
import unnamed.FlagChangeReceiver;
import unnamed.KillTaskReceiver;
import unnamed.GpsRecheckReceiver;
import unnamed.JoinFragmentReceiver;
import unnamed.LoadingTitleReceiver;

/**
 * Main activity behind a sliding menu. Most screen changes reach it as local broadcasts, which are
 * registered in onCreate under fixed action names that senders must match exactly.
 */
public class Loading2 extends SlidingFragmentActivity implements OnClickListener,
		CardFragmentListener, AroundFragmentIndex, CouponFragmentListener {

	private static final String logTag = Loading2.class.getSimpleName();
	public Button actionButton2 = null;

	/**
	 * Static, so it always points at the most recently created instance. onCreate sets it before
	 * any code that reads it.
	 */
	public static Loading2 _instance = null;
	public static boolean isStop = false;

	private String title;

	private Context context;
	private GlobalApps globalApps;
	
	public MocaSharedPreference prefs;
	private MocaConstants constants;
	private ActionBar actionBar;
	private MocaMticUtil mticUtil;

	private ToggleButton alarmToggle = null;
	private ToggleButton aroundToggle = null;
	private ToggleButton menuToggle3 = null;

	public boolean beaconPopupShown = false;
	/**
	 * Static and overwritten only when a RECEIPT_CD extra arrives, so a launch without the extra
	 * keeps the code from an earlier launch.
	 */
	public static String mReceipCD = "";
	public boolean isReceiptSetting = false;
	private BroadcastReceiver localReceiver = new PushReceiver(Loading2.this);

	boolean isGuideShown = false;

	private BroadcastReceiver joinBroadcastReceiver = new FlagClickReceiver(
			this);
	private BroadcastReceiver cpniReceiver = new CpniReceiver(this);
	private BroadcastReceiver memiReceiver = new LoadingReceiver(this);
	private BroadcastReceiver flagChangeReceiver = new FlagChangeReceiver(this);
	private BroadcastReceiver killReceiver = new KillTaskReceiver(this);
	private BroadcastReceiver beaconCheckReceiver = new GpsRecheckReceiver(
			this);
	private BroadcastReceiver startJoinReceiver = new JoinFragmentReceiver(this);
	private BroadcastReceiver changeTitleReceiver = new LoadingTitleReceiver(
			this);
	private BroadcastReceiver changeLeftButtonReceiver = new MainTabReceiver(this);
	private BroadcastReceiver editReceiver = new MembershipEditReceiver(this);
	private BroadcastReceiver membershipReceiver = new MembershipTabReceiver(
			this);
	private BroadcastReceiver couponReceiver = new CouponTabReceiver(this);
	private BroadcastReceiver giftiShopReceiver = new GiftShopReceiver(
			this);
	private BroadcastReceiver mainCloseReceiver = new CloseReceiver(
			this);
	private BroadcastReceiver dataSyncReceiver = new NewMemberReceiver(
			this);
	
	private BroadcastReceiver tabAroundReceiver = new TabAroundReceiver(
			this);

	private BroadcastReceiver outLinkReceiver = new OutLinkReceiver(this);
	private BroadcastReceiver giftiShopMainReceiver = new GiftShopLoadReceiver(
			this);
	private BroadcastReceiver showIntroReceiver = new ShowIntroReceiver(
			this);
	//메인화면 이벤트 배너
	private BroadcastReceiver showEventReceiver = new AgreeEventReceiver(
			this);
	//슬라이딩메뉴 닫기 리시버
	private BroadcastReceiver closeSlideMenuReceiver = new ShowMenuReceiver(
			this);
	private BroadcastReceiver eventAroundDetailReceiver = new GoAroundDetailReceiver(
			this);
	// beacon 이벤트 응답 리시버
	private BroadcastReceiver eventResponseReceiver = new SmartBeaconReceiver(
			this);
	private MocaLockObserver lockObserver;
	
	// [S]-NAS_MINT-moca app
	private NSTrackManager trackManager;
	private NSTracker tracker;
	// [E]-NAS_MINT
	
	// Sam 가동
	private Sam sam;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Log.d(logTag, "[onCreate]");

		// The theme must be set before setContentView inflates the layout, or the layout is built
		// with the old theme.
		setTheme(R.style.customtheme);
		
//		Kailos SDK 사용을 위한 ViterbiServer Object
		ClipKailosConstant.KAILOS_VITERBISERVER = new ViterbiServer();

		globalApps = (GlobalApps) getApplicationContext();
		
		// 위젯에서 호출되었는지 확인
		if(getIntent().getStringExtra("ACC_PATH")!=null && 
			getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
			GlobalApps.isAccessWidget=true;
		}

		Loading2.isStop = false;

		Log.d(logTag, "[onCreate] getIntent().getExtras() : " + getIntent().getExtras());
		Log.d(logTag, "[onCreate] getIntent().getStringExtra(\"TYPE\") : " + getIntent().getStringExtra("TYPE"));
		// Must happen before the GPS checks below, which pass _instance to JoinFragmentManager.
		_instance = this;

		if (getIntent() != null
				&& getIntent().getStringExtra("RECEIPT_CD") != null) {
			mReceipCD = getIntent().getStringExtra("RECEIPT_CD");
			Log.d(logTag, "[onCreate] mReceipCD : " + mReceipCD);
		}

		if (getIntent() != null) {

			// Defaults to false when the extra is missing.
			isReceiptSetting = getIntent().getBooleanExtra("RECEIPT_SETTING",
					false);
		}

		WifiGPSManager wifigps = WifiGPSManager.getInstance(this
				.getApplicationContext());
		wifigps.getDelayTime();

		this.prefs = MocaSharedPreference.getInstance(context);
		beaconPopupShown = this.prefs.getPrefBool("BEACON_IS_POPUP", false);
		
		this.constants = MocaConstants.getInstance(context);
		
		this.mticUtil = MocaMticUtil.getInstance(context);
		setContentView(R.layout.loading2);
		
		if (Func.isNetworkOn(this.context)) {
			Log.d(logTag, "[onCreate] isNetworkOn");
		} else {
			Log.d(logTag, "[onCreate] isNetworkOFF");
		}

		actionBar = this.getActionBar();
		
		// Resets the shared counter each time this activity is created.
		globalApps.gps_count = 0;

		title = getString(R.string.str_title);

		/////////////////////////////////////////////// [S] Kailos
		// 백그라운드 Wifi 스캔서비스 
		Intent EservIntent= new Intent(getApplicationContext(), WifiScanService.class);
		startService(EservIntent);
		Log.d(logTag, "WifiScanService OK!!");
//////////////////////////////////// [E] Kailos
		
//////////////////////////////////// [S-O2O]
//O2O service
    	ComponentName cn = new ComponentName(getPackageName(), O2OService.class.getName());
    	// startService returns null when no matching service can be found. That is only logged,
    	// and onCreate carries on.
    	ComponentName svcName = startService(new Intent().setComponent(cn));
    	if (svcName == null) {
    		Log.d(logTag, "Could not start service " + cn.toString());
    	}		
//////////////////////////////////// [E-O2O]
		
		initO2oTestViews();
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				beaconCheckReceiver, new IntentFilter("CHECK_BEACON_RECEIVE"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				startJoinReceiver, new IntentFilter("START_JOIN_FRAGMENT"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				changeTitleReceiver, new IntentFilter("CHANGE_MAIN_TITLE"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				changeLeftButtonReceiver,
				new IntentFilter("CHANGE_LEFT_BUTTON"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				flagChangeReceiver, new IntentFilter("FLAG_CHANGE"));

		LocalBroadcastManager.getInstance(this).registerReceiver(killReceiver,
				new IntentFilter("KILL"));

		// Set right after the KILL receiver is registered, so the flag never reads true before
		// that receiver exists.
		MocaConstants.IS_KILL_RECEIVER_REGISTERED = true;

		LocalBroadcastManager.getInstance(this).registerReceiver(editReceiver,
				new IntentFilter("EDIT"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				membershipReceiver, new IntentFilter("MEMBERSHIP"));

		LocalBroadcastManager.getInstance(this).registerReceiver(
				couponReceiver, new IntentFilter("COUPON"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				giftiShopReceiver, new IntentFilter("GIFTISHOP"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mainCloseReceiver, new IntentFilter("MAIN_CLOSE"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				dataSyncReceiver, new IntentFilter("DATA_SYNC"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				giftiShopMainReceiver, new IntentFilter("GIFTISHOP_MAIN"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				closeSlideMenuReceiver, new IntentFilter("CLOSE_SLIDEMENU"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				localReceiver, new IntentFilter("ACTION_PUSH_RECEIVE"));
		
		
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				tabAroundReceiver, new IntentFilter("TAB_AROUND"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				outLinkReceiver, new IntentFilter("OUT_LINK"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				cpniReceiver, new IntentFilter("CPNI"));
		

		LocalBroadcastManager.getInstance(this).registerReceiver(
				memiReceiver, new IntentFilter("MEMI"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				showIntroReceiver, new IntentFilter("SHOW_INTRO"));
		
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				showEventReceiver, new IntentFilter("SHOW_EVENT"));
		
		// JoinFragment 에서 발생한 'JOIN' Event 를 Receive 하는 Reciver 등록용
		JoinFragmentManager.getInstance(this).registerBroadCast(joinBroadcastReceiver, "JOIN");
		JoinFragmentManager.getInstance(this).registerBroadCast(eventAroundDetailReceiver, "EVENT_AROUND_DETAIL");
		//////////////////////////////////// Local broadcast 등록 END ///////////////////////

		// 잠금모드 동작관련 추가
		IntentFilter screenStateFilter = new IntentFilter(
				Intent.ACTION_SCREEN_ON);
		// SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime, never to
		// manifest ones, which is why this is done here.
		screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);

		this.lockObserver = new MocaLockObserver();
		
		registerReceiver(this.lockObserver, screenStateFilter);

		// WCS
		IntentFilter wifi_filter = new IntentFilter();
		wifi_filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(new WCSManager(), wifi_filter);

		// Beacon Broadcast
		IntentFilter filter = new IntentFilter(ServiceConstants.ACTION_EVENT_RESPONSE(context));
		registerReceiver(eventResponseReceiver, filter);

		runPendingUpdate();

		setupSlidingMenu();

		setLayout();

		////////////////////////////////// [S]-NAS_MINT ////////////////////////
		// NAS MINT
		trackManager = NSTrackManager.getInstance();
		tracker = trackManager.getTracker(this, "YOUR_NAS_SITE_ID");
		tracker.track("CLIP_START");
		Log.d(logTag, "[onCreate] START OK  NAS TRACK START");
		
		Log.d(logTag, "[onCreate] NAS_MINT NAS ver="+NSTrackManager.getSDKVersion());
			Thread thread = new Thread(new AdvertisingIdRunnable(this));
			Log.d(logTag, "[onCreate] NAS_MINT Thread ="+thread);

		
		////////////////////////////////// [E]-NAS_MINT ///////////////////////////////////////////

		// 1. 네트워크 접속이 가능한지 여부 판별
		if (globalApps.isNetWork()) {

			// Online selects fragment 1 and tab 5. Offline selects fragment 0 and tab 4 and syncs
			// local data instead.
			FragmentSelected(1);

			setTab(5);
			AroundFragment aroundFragment = AroundFragment.getInstance();

			// Init 메소드를 이곳에서 직접 호출함.
			if (aroundFragment != null) {
				aroundFragment.Init();
			}

			// From Marshmallow on, location is a runtime permission and is checked first. Before
			// that it is granted at install, so only GpsInfo is consulted.
			if (Func.isDeviceMarshmallow()) {
				if (AppPermissionUtil
						.isLocationPermissionAvailable(getApplicationContext())) {
					GpsInfo gpsInfo = new GpsInfo(context, false);
					// GPS is turned on only when a location is available and the user is a member.
					if (gpsInfo.isGetLocation() && !JoinFragmentManager.getInstance(_instance).isNotMember()) {
						globalApps.TurnOnGPS(this, false);
					}
				}
			} else {
				GpsInfo gpsInfo = new GpsInfo(context, false);
				if (gpsInfo.isGetLocation() && !JoinFragmentManager.getInstance(_instance).isNotMember()) {
					globalApps.TurnOnGPS(this, false);
				}
			}

		} else {

			FragmentSelected(0);
			globalApps.LocalDataSync();
			setTab(4);
		}

		// Sam 초기화
		sam = Sam.getInstance(context
				, "YOUR_SAM_APP_ID"
				, constants.versionName
				, constants.MARKET
				, MocaConstants.SAM_PORT
				, false);
		sam.init();

		// Loading Activity 뜰때 Wi-Fi Mac Address 값 셋팅
		Log.d(logTag, "[onCreate] LOADING CREATE getMACAddr= " + getMACAddress());
		// Mode 0 is MODE_PRIVATE. The preference file and the key share the same name.
		SharedPreferences prefer = this.context.getSharedPreferences("WCS_MAC_ADDRESS", 0);
		Log.d(logTag, "[onCreate] LOADING Prefer MAC="+prefer.getString("WCS_MAC_ADDRESS", ""));
		
		// Registers the MAC only while none is stored, or while the stored value is the
		// placeholder Android returns from Marshmallow on ("02:00:00:00:00:00", which becomes
		// "020000000000" once the colons are removed).
		if(prefer.getString("WCS_MAC_ADDRESS", "").length()<=0 || prefer.getString("WCS_MAC_ADDRESS", "").equals("020000000000")){
			// Set Mac Addr 
			loadApiWcsWifiReg(getMACAddress());
		}

		// Kailos SDK onCreate 에서 initial 
		KailosSdk.sdkInitialize(this, new KailosInitCallback(this));
		  
		Log.d(logTag, "[onCreate][kailos] getKailosEngineUrl = "+KailosSdk.getKailosEngineUrl());
		Log.d(logTag, "[onCreate][kailos] getKailosTransitionAreaUrl = "+KailosSdk.getKailosTransitionAreaUrl());
		
		KailosSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
		KailosSdk.setIsDebugEnabled(true);

	}
	
	/* Mac_Addr Send To Server */
	public void loadApiWcsWifiReg(String getMAC) {
		Log.d(logTag, "[loadApiWcsWifiReg] Loading loadApiWcsWifiReg : " + getMAC);
		// Nothing is sent while the decrypted customer id is "NEW". The stored MAC then stays
		// empty, and the next onCreate tries again.
		String dCust_ID = AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID);
		if(dCust_ID.equals("NEW")) {
			// CUST_ID가 NEW 이면 API 호출 안함.
			Log.d(logTag, "[loadApiWcsWifiReg] Loading cust_ID new ..return!!!");
			return;
		}
		WcsWifiReg mAPI = new WcsWifiReg(this, ApiUserPopuAgreeUpdateBean.class);
		// API Action start!
		MocaVolleyManager vm = new MocaVolleyManager(context, new Handler(mAPI));
		// With no network nothing is sent and nothing is stored, so the attempt repeats on the
		// next creation.
		if(new CheckNetwork(context).checkNetwork()){
			this.context.getSharedPreferences("WCS_MAC_ADDRESS", 0);
			// The placeholder address is never sent, so it can never be stored through the
			// callback either.
			if(getMAC.length() > 0 && getMAC.equals("020000000000")){
				Log.d(logTag, "[loadApiWcsWifiReg] Loading getMac is dummy 020000000000  return!!!");
				return;
			}
			try {
				vm.setApiUri("/wallets/WcsWifiReg.php").appendParam("wifi_mac", getMAC).read();
				Log.d(logTag, "[loadApiWcsWifiReg] Loading Mac Addr send to server");
			} catch (Exception e) {
				Log.e(logTag, "[loadApiWcsWifiReg] Exception "+e);
			}
		}
	}

	/**
	 * 서버 응답이 OK 이면 Mac Address 를 Prefer 에 저장
	 */
	public void callbackApiWcsWifiReg(ApiUserPopuAgreeUpdateBean result) {
		Log.d(logTag, "[callbackApiWcsWifiReg] : " + result);
		// Only an "OK" retcode persists the address. A null or any other retcode leaves the
		// preference unchanged.
		if(result.getRetcode()!=null && result.getRetcode().equals("OK")){
			SharedPreferences prefer = this.context.getSharedPreferences("WCS_MAC_ADDRESS", 0);
			SharedPreferences.Editor editor = prefer.edit();
			// The address is read again at callback time rather than carried over from the
			// request.
			String getMAC = getMACAddress();
			editor.putString("WCS_MAC_ADDRESS", getMAC);
			editor.commit();
		}
	}
	
	/*
	 * Wi-Fi Mac address (':' 제거)
	 */
	public String getMACAddress() {
		WifiManager mng;
		Log.d(logTag, "[getMacAddr] Loading");
		mng = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = mng.getConnectionInfo();
		String addr = info.getMacAddress();
		// A null or empty address becomes "", which onCreate treats as not yet registered.
		if (addr==null || addr.length()==0){
			addr = "";
		} else {
			// For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". This is the form stored and
			// compared in onCreate.
			addr = addr.replace(":", "");
		}

		Log.d(logTag, "[getMacAddr] finish FIRST method addr= " +addr);
		
		return addr;
	}

	private void initO2oTestViews() {
		o2o_testbg = (LinearLayout) findViewById(R.id.o2o_testlayout);
		o2o_testbg.setOnClickListener(new NoOpClickListener(this));
		
		o2o_testtv_lat = (TextView) findViewById(R.id.o2o_testtv_lat);
		o2o_testtv_lat.setText("latitude  : 0.0");
		o2o_testtv_lon = (TextView) findViewById(R.id.o2o_testtv_lon);
		o2o_testtv_lon.setText("longitude : 0.0");
		o2o_testtv_add = (TextView) findViewById(R.id.o2o_testtv_add);
		o2o_testtv_add.setText("");
		
		o2o_testbtn_cell = (Button) findViewById(R.id.o2o_testbtn_cell);
		o2o_testbtn_cell.setOnClickListener(new O2OProvider1ClickListener(this));
		o2o_testbtn_gps = (Button) findViewById(R.id.o2o_testbtn_gps);
		o2o_testbtn_gps.setOnClickListener(new O2OProvider0ClickListener(this));
		// The test panel starts hidden, but its click listeners stay attached.
		o2o_testbg.setVisibility(View.GONE);
	}
	
	/**
	 * Static, so they refer to the views of the instance that last ran initO2oTestViews.
	 */
	public static LinearLayout o2o_testbg;
	public static TextView o2o_testtv_lat, o2o_testtv_lon;
	public static TextView o2o_testtv_add;
	public static Button o2o_testbtn_gps;
	public static Button o2o_testbtn_cell;
	
	public void setButtonVisibility(String from, boolean visible) {
		Log.d(logTag, "[setButtonVisibility][O2Olog] from = " + from + ", visible = " + visible);
		// If initO2oTestViews has not run yet, the fields are null. The resulting
		// NullPointerException is caught and only logged.
		try {
			if(visible) {
				o2o_testbtn_cell.setVisibility(View.VISIBLE);
				o2o_testbtn_gps.setVisibility(View.VISIBLE);
			} else {
				o2o_testbtn_cell.setVisibility(View.GONE);
				o2o_testbtn_gps.setVisibility(View.GONE);
			}
		} catch(Exception e) { 
			Log.e(logTag, "[setButtonVisibility] Exception " + e);
		}
	}
	
//	네비게이션 버튼의 연속 선택 방지
	public void preventNavi() {
		// 클릭 시각 기록
		CardMemberShipFragment target = CardMemberShipFragment.newInstance();
		if (target != null) {
			target.setClickTime(System.currentTimeMillis());
		}
		// 500ms 동안 버튼 비활성화
		alarmToggle.setEnabled(false);
		aroundToggle.setEnabled(false);
		menuToggle3.setEnabled(false);

		// Posting through the view runs the runnable on the main thread 500 ms later. All three
		// toggles must already be set when this is called.
		alarmToggle.postDelayed(new EnableButtonsRunnable(this), 500);
	}
	
	public boolean isServiceRunningCheck() {
	    Intent i = new Intent(this, O2OService.class); 
	    // With FLAG_NO_CREATE, getService returns null instead of creating a PendingIntent. The
	    // result is therefore true only if a PendingIntent for this intent with request code 13579
	    // already exists. That is not the same as the service running.
	    PendingIntent pi = PendingIntent.getService(this, 13579, i,  PendingIntent.FLAG_NO_CREATE);
	    if (pi == null) {
	      return false;
	    } else {
	      return true;
	    }

	}

}
