package com.kt.android.showtouch;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.CLiPNewEventActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.dialog.CLiPPopupIntroHtmlDialog;
import com.kt.android.showtouch.fragment.dialog.CLiPPopupIntroTextDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.kt.android.showtouch.manager.CLiPGetProtocol;
import com.kt.android.showtouch.manager.CLiPRequestParams;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.EventPreference;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.PushReceiver;
import unnamed.FlagClickReceiver;
import unnamed.LocationResultListener;
import unnamed.BranchListResponseListener;
import unnamed.ErrorResponseListener;
import unnamed.EventProtocolListener;
import unnamed.KailosMenuItemClickListener;
import unnamed.KailosLocationCallback;
import unnamed.BranchSearchTask;
import unnamed.KailosListAdapter;

public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener,
		AroundFragment.AroundFragmentIndex, CardFragment.CardFragmentListener,
		CouponFragment.CouponFragmentListener {
	private static final String logTag = Loading2.class.getSimpleName();
	/**
	 * Set to null in onDestroy, so holders must check for null.
	 */
	public static Loading2 _instance = null;
	public static boolean isGiftiShop = false;
	public static boolean isStop = false;
	public static boolean isFirstGps = false;
	public static boolean mIsShowUSIMPop = false;
	public static String mReceipCD = "";

	private Context context;
	private MocaConstants constants;
	private LoadingDialog loadingDialog;
	private GlobalApps globalApps;
	public MocaSharedPreference prefs;
	private MocaLockObserver lockObserver;
	private MocaMticUtil mticUtil;
	private SyncStartBean syncStartBean;

	private ImageView menuImage;
	private TextView menuText;
	private RelativeLayout gridContainer;
	private LinearLayout gridLayout;
	private GridView gridView;
	private KailosListAdapter kailosAdapter;
	private RelativeLayout contentLayout;
	private RelativeLayout overlayLayout;
	private Button eventNoticeButton;
	private RelativeLayout titleLayout;
	private RelativeLayout firstTabLayout;
	private ImageView firstTabImage;
	private TextView firstTabText;
	private RelativeLayout secondTabLayout;
	private ImageView secondTabImage;
	private TextView secondTabText;
	public Button leftButton = null;
	public Button rightButton = null;
	private LinearLayout buttonLayout = null;
	Button menuButton = null;
	private LinearLayout menuLayout = null;
	private Button closeButton = null;
	private LinearLayout bottomLayout = null;

	/**
	 * refreshLocation resets these four counters to these same starting values when GPS could not
	 * be turned on.
	 */
	private int gpsStage = 1;
	private int gpsAttempt = 1;
	private int lastGpsStatus = -1;
	private int lastGpsCount = -1;
	private boolean isGpsRequested = false;
	
	private String searchKeyword = "";

	/**
	 * Set through setBlockTouchFlag and cleared when any of the around, card or coupon fragments
	 * reports its load finished.
	 */
	private boolean appToAppPending = false;
	
	
	/**
	 * super.onDestroy runs first, then the receivers registered for this activity are removed. The
	 * static instance and widget flags are cleared so the next launch starts from defaults.
	 */
	@Override
	public void onDestroy() {
		Log.d(logTag, "[onDestroy]");
		super.onDestroy();
		JoinFragmentManager.getInstance(this).unRegisterBroadCast(
				joinBroadcastReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				localReceiver);
		unregisterReceiver(lockObserver);
		if (MocaMticPasswordFragment.fragment != null
				&& !GlobalApps.isAccessWidget) {
			MocaMticPasswordFragment.fragment.closePasswordFragment();
		}
		mUsimRetryCount = 0;

		_instance = null;
		GlobalApps.isAccessWidget = false;
		MocaConstants.IS_KILL_RECEIVER_REGISTERED = false;
	}

	/**
	 * Static wrappers let the listener and receiver classes reach private members of a given
	 * instance.
	 */
	public static void startLockScreenActivity(Loading2 activity, String methodName) {
		activity.startLockScreenActivity(methodName);
	}

	/**
	 * The launch intent's ACC_PATH decides the widget flag. The flag is reset first, so only
	 * extras present on this intent count.
	 */
	private void startLockScreenActivity(String methodName) {
		Log.d(logTag, "[LOCK][startLockScreenActivity]methodName = "
				+ methodName);
		Log.d(logTag, "[LOCK][startLockScreenActivity]mMticUtil.getScreenLockStatus() = " 
				+ mticUtil.getScreenLockStatus());
		
		if(getIntent() != null && getIntent().getExtras() != null) {
			GlobalApps.isAccessWidget = false;
			
			if(getIntent().getExtras().getString("ACC_PATH") != null) {
				if(getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
					GlobalApps.isAccessWidget = true;
					
					// A WIDGET launch skips the lock when the screen lock status is true.
					// WIDGET_SETTING skips it when the status is false.
					if(mticUtil.getScreenLockStatus()) {
						return;
					}
				} else if(getIntent().getStringExtra("ACC_PATH").equals("WIDGET_SETTING")) {
					GlobalApps.isAccessWidget = true;
					
					if(!mticUtil.getScreenLockStatus()) {
						return;
					}
				}
			}
		}
		
		Log.d(logTag, "[LOCK][startLockScreenActivity]mApps.isAcessWidget = " + GlobalApps.isAccessWidget);
		
		// The caller is matched by name suffix. Names ending in neither "showIntro" nor
		// "onNewIntent" do nothing past this point.
		if (methodName.endsWith("showIntro")) {
			if (MocaMticPasswordFragment.fragment == null) {
				mticUtil.startPasswordActivity(this, this.context, 400, logTag);
			} else {
				// Any open password fragment is closed and its instance reset before a new one
				// starts, so only one is ever open.
				MocaMticPasswordFragment.fragment.closePasswordFragment();
				MocaMticPasswordFragment.resetInstance();
				mticUtil.startPasswordActivity(this, this.context, 400, logTag);
			}
		} else if (methodName.endsWith("onNewIntent")) {
			SettingsBean settings = SettingDbAdapterUtil.getSettings(context);

			// On onNewIntent the lock is shown only when not stopped, app lock is "Y" and not in
			// the gift shop. Otherwise an open password fragment is dismissed.
			if (!isStop && settings.getAppLockYn().equals("Y") && !isGiftiShop) {
				if (MocaMticPasswordFragment.fragment == null) {
					mticUtil.startPasswordActivity(this, this.context, 400,
							logTag);
				} else {
					MocaMticPasswordFragment.fragment.closePasswordFragment();
					MocaMticPasswordFragment.resetInstance();
					mticUtil.startPasswordActivity(this, this.context, 400,
							logTag);
				}
			} else if (MocaMticPasswordFragment.fragment != null) {
				MocaMticPasswordFragment.fragment.closePasswordFragment();
				MocaMticPasswordFragment.resetInstance();
			}

		}
	}
	
	/**
	 * A null context does nothing. Errors while building or showing the dialog are logged, not
	 * thrown.
	 */
	public void openProgress(Context context, String string) {
		
		if (context != null) {
			try {
				loadingDialog = new LoadingDialog(context, string);
				loadingDialog.show();
			} catch (Exception e) {
				Log.e(logTag, "[openProgress] Exception " + e);
			}
		}
	}

	/**
	 * Safe to call twice: a null dialog throws inside try, and finally always clears the field.
	 */
	public void closeProgress() {
		
		try {
			loadingDialog.dismiss();
		} catch (Exception e) {
			Log.e(logTag, "[closeProgress] Exception " + e);
		} finally {
			loadingDialog = null;
		}
	}
	
	public void showProgressDialog() {
		DialogUtil.openProgressForMtic(this);
	}
	
	public void closeProgressDialog() {
		DialogUtil.closeProgressForMtic();
	}
	
	/**
	 * get() blocks the calling thread until the task finishes. Interrupts and task failures are
	 * only logged.
	 */
	public void reqUserOperatorName() {
		
		Log.d(logTag,"[mtic][reqUserOperatorName] get Operator name !!!!!!!!!!!! ");
		try {
			// 7: request type for the operator name
			new MticDataAsyncTask(this.context, 7, "",
					MocaConstants.getInstance(this.context).CUST_ID).execute()
					.get();

		} catch (InterruptedException e) {
			Log.e(logTag, "[reqUserOperatorName] InterruptedException " + e);
		} catch (ExecutionException e) {
			Log.e(logTag, "[reqUserOperatorName] ExecutionException " + e);
		}
	}

	/**
	 * True only if the operator name is non-blank, USIM_STATE is nonzero and the phone number is
	 * non-blank. The checks run in that order and the first failure is logged.
	 */
	private boolean checkUsimConstants() {
		boolean flag = false;

		if (constants.OPERATOR_NAME == null || constants.OPERATOR_NAME.trim().length() <= 0) {
			Log.d(logTag, "[usim][checkConstantsValues] mMocaConstants.OPERATOR_NAME null or length 0");
		} else if (constants.USIM_STATE == 0) {
			Log.d(logTag, "[usim][checkConstantsValues] mMocaConstants.USIM_STATE unknown");
		} else if (constants.PHONE_NO == null
				|| constants.PHONE_NO.trim().length() <= 0) {
			Log.d(logTag,
					"[usim][checkConstantsValues] mMocaConstants.PHONE_NO nulll or length 0");
		} else {
			Log.d(logTag, "[usim][checkConstantsValues] return = true");
			flag = true;
		}
		return flag;
	}
	
	private static final int REQUEST_APP_PERMISSION = 5000;
	
	/**
	 * Any missing permission hands control to Loading. From a widget, Loading is started for a
	 * result and this activity stays. Otherwise this activity finishes.
	 */
	private void checkPermissionsAndStart() {
		ArrayList<String> unableList = AppPermissionUtil.getCurrentPermissionLists(this);
		
		if(unableList.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(context, Loading.class);
			
			if(GlobalApps.isAccessWidget) {
				MocaConstants.EXECUTE_FROM_WIDGET = true;
				startActivityForResult(intent, REQUEST_APP_PERMISSION);
			} else {
				startActivity(intent);
				finish();
			}
		} else {
			executeAfterPermissionCheck();
		}
	}
	
	public void setBlockTouchFlag(boolean flag) {
		appToAppPending = flag;
	}
	
	@Override
	public void onAroundFragmentLoadFinish(String from) {
		appToAppPending = false;
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container_center);
		if(f != null && f instanceof AroundFragment){
			((AroundFragment)f).setCoachMarkLayout();
		}
	}

	@Override
	public void onCardFragmentLoadFinish(String from) {
		appToAppPending = false;
	}

	@Override
	public void onCouponFragmentLoadFinish(String from) {
		appToAppPending = false;
	}
	
	
	public static GpsInfo.AsyncLocationListener getLocationListener(Loading2 activity) {
		return activity.locationListener;
	}
	
	
	/**
	 * Each goto method pairs a fragment index with a tab value: 0 with 4, 1 with 5, 2 with 6.
	 */
	public void gotoAroundMain(){
		FragmentSelected(1);
		setTab(5);
		AroundFragment fragment = AroundFragment.getInstance();
		if(fragment != null){
			fragment.Init();
		}
	}
	
	
	public void setStr(String str){
		this.newsUrl = str;
	}
	
	/**
	 * performClick runs the button's listener synchronously, so newsUrl is already set when the
	 * click is handled.
	 */
	public void gotoEventNoticeMain(String urlStr){
		newsUrl = urlStr;
		eventNoticeButton.performClick();
	}
	
	public void gotoMembershipMain(){
		FragmentSelected(0);
		setTab(4);
	}
	
	public void gotoCouponMain(){
		FragmentSelected(2);
		setTab(6);
	}
	
	/**
	 * When unsupported, all three grid views are hidden. When supported, the adapter is rebuilt
	 * from the current sync bean list on every call.
	 */
	private void setKailosMenu() {
		
		if (Func.isSupportKailos())
		{
			gridContainer.setVisibility(View.VISIBLE);
			gridLayout.setVisibility(View.VISIBLE);
			for(ClipKailosListBean bean : GlobalApps.sync_bean.kailos_list){
				Log.d(logTag, "[setKailosMenu]"+"[kailos] " + bean.toString());
			}
			kailosAdapter = new KailosListAdapter(this, GlobalApps.sync_bean.kailos_list);
			gridView.setAdapter(kailosAdapter);
			gridView.setOnItemClickListener(new KailosMenuItemClickListener(this));
		}
		else
		{
			gridContainer.setVisibility(View.GONE);
			gridLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
		
	}
	
	
	private void registerKailosLocationListener(){
		ClipKailosConstant.KAILOS_VITERBISERVER.registerLocationListener(new KailosLocationCallback(this));
	}
	
	public void regReceiver(){
		Log.d(logTag, "[kailos][regReceiver]"+"~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		ClipKailosManager.getInstance(context).regReceiver();
		registerKailosLocationListener();
	}

	public void unRegReceiver(){
		Log.d(logTag, "[kailos][unRegReceiver]"+"~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		ClipKailosManager.getInstance(context).unRegReceiver();
		if(ClipKailosConstant.KAILOS_VITERBISERVER != null){
			ClipKailosConstant.KAILOS_VITERBISERVER.unregisterLocationListener();
		}
		ClipKailosConstant.AVAILABLE_WIFI_SCAN = false ;
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException if the version string is null or not numeric.
	 */
	public void CheckAgreePriVersion(){
		if(Integer.valueOf(GlobalApps.sync_bean.getAgree_pri_ver()) >= 11){
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 1012);
			context.startActivity(intent);
		}else {
			GlobalApps.isReceiptAgree = true;
			if(GlobalApps.sync_bean.checkNotEmptyReceipt_use_url()){
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 18);
				// CUST_ID is appended as stored, e.g. "<receipt url>?user_id=<CUST_ID>".
				intent.putExtra("URL", GlobalApps.sync_bean.getReceipt_use_url()+"?user_id="+constants.CUST_ID);
				context.startActivity(intent);
			} else {
				// Without a receipt URL, an alert is shown unless a dialog is already up, and the
				// all-receipt alarm preference is turned off.
				if(DialogUtil.isDialogShowing() == false) {
					DialogUtil.alert(context, getString(R.string.select_mmenu_receipt_mcoupon_recvoption_err));
				}
				
				MocaSharedPreference.getInstance(context).setPrefBool("E_RECEIPT_ALL_ALARM", false);
			}	
		}
	}
	
	private BranchSearchTask kailosCallback = null;
	private String eventUrl = null;
	private List<Branch_list> branchList = new ArrayList<Branch_list>();

	
	
	/**
	 * Field initializers run during construction, so these receivers and the location listener
	 * hold this activity from the start.
	 */
	private BroadcastReceiver localReceiver = new PushReceiver(
			this);

	private String newsUrl = MocaNetworkConstants.Url.URL_NEWS;

	public boolean isReceiptSetting = false;

	private BroadcastReceiver joinBroadcastReceiver = new FlagClickReceiver(
			this);

	private int mUsimRetryCount = 0;


	public static void refreshLocation(Loading2 activity) {
		activity.refreshLocation();
	}

	/**
	 * Nothing past the back-office call runs while GpsInfo.isRequest is set. The beacon service
	 * starts only with GPS on and beacon consent stored.
	 */
	private void refreshLocation() {
		isGpsRequested = true;
		Func.BackOffice(this, "btn022", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
		if (!GpsInfo.isRequest) {
			DialogUtil.openProgress(this);
			if (globalApps.isGPSEnable() && prefs.getPrefBool("BEACON_IS_AGREE", false)) {
				globalApps.StartBeaconService(true);
			}
			// Any running GPS session is stopped before TurnOnGPS starts a new one.
			if (globalApps.gps != null) {
				globalApps.gps.stopUsingGPS();
			}
			if (!globalApps.TurnOnGPS(this, true)) {
				gpsStage = 1;
				gpsAttempt = 1;
				lastGpsStatus = -1;
				lastGpsCount = -1;
				isFirstGps = true;
			}
		}
	}

	public static void requestDataVersionCheck(Loading2 activity) {
		activity.requestDataVersionCheck();
	}

	private void requestDataVersionCheck() {

		// Skipped on Marshmallow or later with permissions missing, while a receipt code is
		// pending, or during receipt setting.
		if((Func.isDeviceMarshmallow() && AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()) == false) ||
				(mReceipCD != null && !mReceipCD.equals("")) || 
				(isReceiptSetting)) {
			return;
		}
		
		CLiPGetProtocol get = new CLiPGetProtocol(context,
				false, new EventProtocolListener(this));
		List<CLiPRequestParams> urlParams = new ArrayList<CLiPRequestParams>();
		urlParams.add(new CLiPRequestParams("app_type", "android"));
		urlParams.add(new CLiPRequestParams("cur_version", constants.VERSION));
		String cust_id;
		// If the getAesMsg value of CUST_ID contains "NEW", the literal "NEW" is sent instead.
		if (AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID)
				.contains("NEW"))
			cust_id = "NEW";
		else
			cust_id = AES256Cipher
					.getAesMsg(MocaConstants.getInstance(context).CUST_ID);
		urlParams.add(new CLiPRequestParams("cust_id", cust_id));

		get.get(MocaNetworkConstants.Url.URL_DATA_VERSION_CHECK, urlParams);
	}
	
	public static void setSyncStartBean(Loading2 loading2, SyncStartBean syncStartBean) {
		loading2.syncStartBean = syncStartBean;
	}
	
	public static SyncStartBean getSyncStartBean(Loading2 loading2) {
		return loading2.syncStartBean;
	}

	public static void showEvent(Loading2 activity) {
		activity.showEvent();
	}

	private void showEvent() {
		SettingDbAdapter settingAdapter = new SettingDbAdapter(context);
		SettingsBean settings = null;
		try {
			settingAdapter.open();
			settings = settingAdapter.getSettings();
		} catch (Exception e) {
			Log.e(logTag, "[showEvent] Exception " + e);
		} finally {
			settingAdapter.close();
		}

		// An event is considered only when both the local setting and the sync bean have event
		// flag "Y". Any exception in the block below is logged, and the info adapter is closed in
		// finally.
		if (settings.getEventYn().equals("Y") && syncStartBean.getEvent_yn().equals("Y")) {
			InfoDbAdapter infoAdapter = new InfoDbAdapter(context);
			Log.d(logTag, "[showEvent] startBean.getEvent_yn():" + syncStartBean.getEvent_yn());
			Log.d(logTag, "[showEvent] startBean.getEvent_title():" + syncStartBean.getEvent_title());

			if (syncStartBean.getEvent_yn() != null && syncStartBean.getEvent_yn().equals("Y")) {
				try {
					infoAdapter.open();
					InfoBean info = infoAdapter.getInfo();
					Log.d(logTag, "[showEvent] " + String.valueOf(info.getLastEventId()));
					Log.d(logTag, "[showEvent] " + String.valueOf(syncStartBean.getEvent_id()));

					// a new event resets the stored close state
					EventPreference preference = new EventPreference(context);
					if (preference.get_EventId() != syncStartBean.getEvent_id()) {
						preference.set_EventId(syncStartBean.getEvent_id());
						preference.set_CloseDate(0L);
						preference.set_CloseType(false);
					}

					// A true close type blocks every showing until the event id changes, because
					// only a new id resets it above.
					if (preference.get_CloseType()) {
						Log.d(logTag, "[showEvent] Can't show event to next event");
						return;
					}

					// A nonzero close date blocks the event until that time has passed.
					if (!isCanShowCloseType(preference.get_CloseDate())) {
						Log.d(logTag, "[showEvent] Can't show event");
						return;
					}

					if (syncStartBean.getEvent_size().isEmpty()) {
						Log.d(logTag, "[showEvent] event size is empty");
						if (syncStartBean.getEvent_url().contains("http://")) {
							return;
						}
						startEventActivity(info, infoAdapter);
					} else if ("full".equals(syncStartBean.getEvent_size())) {
						Log.d(logTag, "[showEvent] event is fullmode");
						startEventActivity(info, infoAdapter);
					} else if ("html".equals(syncStartBean.getEvent_mode())) {
						Log.d(logTag, "[showEvent] event is html");
						String event_url = syncStartBean.getEvent_url();
						String event_type = syncStartBean.getEvent_type();
						// The html popup is withheld while the USIM popup flag is set. The text
						// popup has no such check.
						if (!mIsShowUSIMPop) {
							new CLiPPopupIntroHtmlDialog(context, event_url, event_type).show();
						}
					} else if ("text".equals(syncStartBean.getEvent_mode())) {
						Log.d(logTag, "[showEvent] event is text");
						String event_title = syncStartBean.getEvent_title();
						String event_url = syncStartBean.getEvent_url();
						String event_type = syncStartBean.getEvent_type();
						String event_landing = syncStartBean.getEvent_landing();
						Log.d(logTag, "[showEvent] closeType : " + event_type);
						new CLiPPopupIntroTextDialog(context, event_type, event_title, event_url, event_landing).show();
					}
				} catch (Exception e) {
					Log.e(logTag, "[showEvent] Exception " + e);
				} finally {
					infoAdapter.close();
				}
			}
		}
	}

	private boolean isCanShowCloseType(long closeDate) {
		Date nowDate = new Date();
		Date blockDate = new Date(closeDate);
		Log.d(logTag, "[isCanShowCloseType] nowDate : " + nowDate.getTime());
		Log.d(logTag, "[isCanShowCloseType] blockDate : " + blockDate.getTime());
		// Worked numbers: closeDate 0 always allows showing; with now 1000 and closeDate 2000 this
		// returns false until now passes 2000. At exactly 2000 after() is still false, so that
		// instant stays blocked.
		return blockDate.getTime() == 0L || nowDate.after(blockDate);
	}

	private void startEventActivity(InfoBean info, InfoDbAdapter infoAdapter) {
		// The id is stored as the last shown event before the activity starts.
		info.setLastEventId(syncStartBean.getEvent_id());
		infoAdapter.updateInfo(info);
		Intent intent = new Intent(context, CLiPNewEventActivity.class);
		intent.putExtra("args_url", syncStartBean.getEvent_url());
		intent.putExtra("args_close_type", syncStartBean.getEvent_type());
		context.startActivity(intent);
	}
	
	public static void setKailosCallback(Loading2 activity, BranchSearchTask task) {
		activity.kailosCallback = task;
	}
	
	public static BranchSearchTask getKailosCallback(Loading2 activity) {
		return activity.kailosCallback;
	}
	
	public static String getEventUrl(Loading2 activity) {
		return activity.eventUrl;
	}
	
	public static void setEventUrl(Loading2 activity, String eventUrl) {
		activity.eventUrl = eventUrl;
	}
	
	public static void setSearchKeyword(Loading2 activity, String keyword) {
		activity.searchKeyword = keyword;
	}
	
	public static List getBranchList(Loading2 activity) {
		return activity.branchList;
	}
	
	public static void setBranchList(Loading2 activity, List list) {
		activity.branchList = list;
	}
	
	private void requestBranchSearch(boolean isSearched) {
		// A new Volley request queue is created on every call.
		RequestQueue queue = Volley.newRequestQueue(this);
		String param = "";
		// The trimmed, URL-encoded keyword is written back to the field. On an encoding error the
		// trimmed text is used as is.
		searchKeyword = searchKeyword.trim();
		
		try {
			searchKeyword = URLEncoder.encode(searchKeyword,"utf-8");
		} catch (UnsupportedEncodingException e) {
			
		}
		// The URL has the form
		// host/nw_moca/area/branch/searchkeyword/<keyword>/latitude/<lat>/longitude/<lng>/.
		if (isSearched) {
			
			param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/area/branch/searchkeyword/" +  searchKeyword + "/latitude/"
					+ globalApps.latitude + "/longitude/"
					+ globalApps.longitude + "/";
		} else {
			
			Preparence setN = new Preparence(getApplicationContext(), "userposition", 0);
			// parseDouble throws NumberFormatException on a non-numeric stored value. The exact ==
			// check below holds because both defaults and literals come from the same decimal
			// text.
			globalApps.latitude = Double.parseDouble(setN.getPrefrenceData("latitude", "37.5570313"));
			globalApps.longitude = Double.parseDouble(setN.getPrefrenceData("longitude", "126.9257227"));
			
			// the stored position is still the default one: search around a fixed point instead
			if(globalApps.latitude == 37.5570313 && globalApps.longitude == 126.9257227) {
				param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
						+ "/nw_moca/area/branch/searchkeyword/" +  searchKeyword + "/latitude/"
						+ "37.572167" + "/longitude/"
						+ "126.977865" + "/";
			} else {
				param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
                        + "/nw_moca/area/branch/searchkeyword/" +  searchKeyword + "/latitude/"
                        + globalApps.latitude + "/longitude/"
                        + globalApps.longitude + "/";
			}
		}
		
		
		Log.d(logTag, "param:"+param);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(param, null,
				new BranchListResponseListener(this),
				new ErrorResponseListener(this));

		queue.add(jsObjRequest);

	}
	
	
	public static void requestBranchSearch(Loading2 activity, boolean isSearched) {
		activity.requestBranchSearch(isSearched);
	}
	
	
	private GpsInfo.AsyncLocationListener locationListener = new LocationResultListener(this);
	
}
