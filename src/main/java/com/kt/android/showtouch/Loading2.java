/*
 * Runs the app's main screen. onCreate starts the Wi-Fi scan and O2O services and registers a
 * batch of local receivers plus three system receivers. It then builds the action bar, the sliding
 * side menu and the bottom tabs, and opens the around tab when the network is up or the card tab
 * when it is not. setTab swaps the fragment in lyt_fragment_container and restyles the bars; for
 * tabs 0 and 4 to 7 it sets appToAppPending, which a fragment's load-finish callback clears. Each
 * resume runs the permission check and then executeAfterPermissionCheck for the lock screen,
 * banners, saved outlinks and receipt pages. Launch intents, PUSH_DATA pushes, app-to-app URIs and
 * TYPE or PATH extras each end in a tab switch or a MocaActivity launch with a FLAG extra.
 */
package com.kt.android.showtouch;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment$AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.GpsInfo.AsyncLocationListener;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.NSTracker;
import com.rcm.sam.Sam;
import java.util.ArrayList;
import java.util.List;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View.OnClickListener;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.handler.WcsWifiReg;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.WCSManager;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.service.WifiScanService;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.beacon.service.ServiceConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.ViterbiServer;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBeacon;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.nfc.mgr.NFCMainActivity;
import com.rcm.android.util.Preparence;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import com.kt.android.showtouch.fragment.dialog.MocaPopupFilterDialog;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.rcm.android.util.CommonUtil;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import com.fendaro.ktclip.atcReceiptList;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.manager.MocaVolley;
import java.util.Timer;
import android.app.NotificationManager;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.DataSyncManager;
import java.net.URLDecoder;
import org.json.JSONObject;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import com.vallatia.lib.CBSAPIs;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.manager.StatisticsManager;
import android.net.Uri;
import com.kt.android.showtouch.activity.AppToAppActivity.AppToAppUtil;
import com.kt.android.showtouch.activity.AppToAppActivity.HostClass;
import com.kt.android.showtouch.activity.AppToAppActivity.PathClass;
import com.kt.android.showtouch.db.adapter.NewYnDbAdapter;
import com.kt.android.showtouch.db.adapter.NewYnDbColumn;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.activity.CLiPNewEventActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.fragment.dialog.CLiPPopupIntroHtmlDialog;
import com.kt.android.showtouch.fragment.dialog.CLiPPopupIntroTextDialog;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.kt.android.showtouch.manager.CLiPGetProtocol;
import com.kt.android.showtouch.manager.CLiPRequestParams;
import com.kt.android.showtouch.util.EventPreference;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import unnamed.PushReceiver;
import unnamed.MainTabReceiver;
import unnamed.MembershipEditReceiver;
import unnamed.MembershipTabReceiver;
import unnamed.CouponTabReceiver;
import unnamed.GiftShopReceiver;
import unnamed.CloseReceiver;
import unnamed.NewMemberReceiver;
import unnamed.TabAroundReceiver;
import unnamed.MemShipRefreshReceiver;
import unnamed.OutLinkReceiver;
import unnamed.FlagClickReceiver;
import unnamed.GiftShopLoadReceiver;
import unnamed.ShowIntroReceiver;
import unnamed.AgreeEventReceiver;
import unnamed.ShowMenuReceiver;
import unnamed.LocationResultListener;
import unnamed.GoAroundDetailReceiver;
import unnamed.SmartBeaconReceiver;
import unnamed.CpniReceiver;
import unnamed.LoadingReceiver;
import unnamed.FlagChangeReceiver;
import unnamed.KillTaskReceiver;
import unnamed.GpsRecheckReceiver;
import unnamed.JoinFragmentReceiver;
import unnamed.LoadingTitleReceiver;
import unnamed.DeviceCheckThread;
import unnamed.BranchSearchTask;
import unnamed.KailosListAdapter;
import unnamed.AdvertisingIdRunnable;
import unnamed.KailosInitCallback;
import unnamed.NoOpClickListener;
import unnamed.O2OProvider1ClickListener;
import unnamed.O2OProvider0ClickListener;
import unnamed.EnableButtonsRunnable;
import unnamed.AroundRefreshRunnable;
import unnamed.TabSelectHandler;
import unnamed.TabResetHandler;
import unnamed.LoadingIdleHandler;
import unnamed.LoadingNoopHandler;
import unnamed.LocationCheckAuthListener;
import unnamed.AuthCancelListener;
import unnamed.AgreePolicyAuthListener;
import unnamed.LoadingStatusHandler;
import unnamed.LoadingProgressHandler;
import unnamed.LoadingRefreshHandler;
import unnamed.LocationAvailabilityHandler;
import unnamed.BeaconPopupDismissListener;
import unnamed.MocaLaunchHandler;
import unnamed.SelectFirstTabRunnable;
import unnamed.SelectSecondTabRunnable;
import unnamed.SelectThirdTabRunnable;
import unnamed.ShowingMenuClickListener;
import unnamed.MenuItemClickListener;
import unnamed.WidgetStatusRunnable;
import unnamed.FilterDialogDismissListener;
import unnamed.MenuOpenListener;
import unnamed.MenuCloseListener;
import unnamed.MenuOpenedListener;
import unnamed.MenuClosedListener;
import unnamed.IntroGuideHandler;
import unnamed.DisableFlagTask;
import unnamed.EmptyDismissListener;
import unnamed.EndEventHandler;
import unnamed.KillTimeoutHandler;
import unnamed.ShowHomeTabTask;
import unnamed.ShowThirdTabTask;
import unnamed.LuckInfoSyncListener;
import unnamed.LuckPushSyncListener;
import unnamed.MainDataSyncListener;
import unnamed.RestartThreadTask;
import unnamed.ShowHomeTabRunnable;
import unnamed.ShowThirdTabRunnable;
import unnamed.HomeTabHandler;
import unnamed.EmptyDismissListener2;
import unnamed.DrawerToggleTask;
import unnamed.GiftShopBroadcastTask;
import unnamed.BranchListResponseListener;
import unnamed.ErrorResponseListener;
import unnamed.EventProtocolListener;
import unnamed.KailosMenuItemClickListener;
import unnamed.KailosLocationCallback;

/**
 * Main activity with a sliding menu. It receives callbacks from the around, card and coupon
 * fragments. The receiver and listener fields below are each built with this activity, and they
 * reach its private state through the static accessors further down.
 *
 * Main activity behind a sliding menu. Most screen changes reach it as local broadcasts, which are
 * registered in onCreate under fixed action names that senders must match exactly.
 *
 * Main activity with a sliding side menu and a bottom tab bar. It also receives callbacks from the
 * around, card and coupon fragments.
 *
 * Main sliding-menu activity. It routes app-to-app URIs and outlink TYPE extras either to its own
 * tabs or to MocaActivity screens, which are chosen by the FLAG extra.
 *
 * Activity with a sliding menu that routes launch and widget intents to screens, keeps the event
 * notice indicator in step with the TB_NEW_YN row, and opens the gift shop from giftishow links.
 */
public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener,
		AroundFragment$AroundFragmentIndex, CardFragment.CardFragmentListener, CouponFragment.CouponFragmentListener {

	// 탭 번호
	public static final int MOCA_BOTTOM_TAB_AROUND = 7;
	/**
	 * setTab takes these numbers as literals, not through the constants. 0 to 3 pick the older
	 * coupon, giftishop and franchise screens (0 goes to the around branch together with 5 and 7),
	 * 4 is the card tab and 6 the new coupon tab. Both 5 and 7 lead to the around screen, and
	 * onClick treats either as "on the around tab".
	 */
	public static final int MOCA_MAIN_TAB_COUPON = 1;
	public static final int MOCA_MAIN_TAB_FRANCHISE = 3;
	public static final int MOCA_MAIN_TAB_GIFTISHOP = 2;
	public static final int MOCA_MAIN_TAB_MEMBERSHIP = 0;
	public static final int MOCA_NEWMAIN_TAB_AROUND = 5;
	public static final int MOCA_NEWMAIN_TAB_CARD = 4;
	public static final int MOCA_NEWMAIN_TAB_COUPON = 6;

	public static String o2oTestString;
	/**
	 * These debug views are static so other classes can reach them without an instance.
	 * initO2oTestViews fills them and hides the panel, and onDestroy sets each back to null, so a
	 * caller that runs after onDestroy gets null.
	 */
	public static LinearLayout o2o_testbg;
	public static Button o2o_testbtn_cell;
	public static Button o2o_testbtn_gps;
	public static TextView o2o_testtv_add;
	public static TextView o2o_testtv_lat;
	public static TextView o2o_testtv_lon;

    /**
     * Identifier for the Log
     */
	private static final String logTag = Loading2.class.getSimpleName();

	/**
	 * Static, so it outlives any single activity instance. It starts null.
	 * Static, so it always points at the most recently created instance. onCreate sets it before
	 * any code that reads it.
	 * Set to null in onDestroy, so holders must check for null.
	 */
	public static Loading2 _instance = null;

	/**
	 * These flags are static and shared across activity instances. A recreated activity sees the
	 * values left by the previous one, not these initial values.
     * Static flags shared across instances and read during resume. isStop is armed in onStop and
     * consumed by the lock check.
	 */
	public static boolean isGiftiShop = false;
	// pushmsg
	public static boolean isPush = false;
	public static boolean isStop = false;
	public static boolean isLoading = false;
	/**
	 * Set to true by checkLocationService and refreshLocation when TurnOnGPS reports that GPS
	 * could not be switched on. That is the same moment the filter and area values are reset to
	 * their defaults.
	 */
	public static boolean isFirstGps = false;
	/**
	 * executeAfterPermissionCheck restarts GPS, Kailos and beacons on resume only while this is
	 * false.
	 */
	public static boolean isFirstStart = true;
	/**
	 * Checked together with isFirstStart before the location restart on resume. Every resume that
	 * does not show the lock screen sets it back to false.
	 */
	public static boolean isMoca = false;
	public static boolean mIsTickerShow = true;
	/**
	 * While true, showEvent skips the HTML event dialog. The text dialog and the full-screen event
	 * activity are still shown.
	 */
	public static boolean mIsShowUSIMPop = false;

	/**
	 * Starts at -1, which marks no location type chosen yet.
	 * A value of -1 together with a null bean means no location request is waiting for GPS to come
	 * on.
     * -1 means no location type is set; the Kailos refresh needs a value of 0 or more.
	 */
	private static int locationType = -1;
	/**
	 * Holds the bean that goes with locationType. checkLocationService stores both when GPS is off
	 * and clears both once GPS is on, so the request can be replayed by
	 * executeAfterPermissionCheck after the user turns GPS on and comes back.
	 */
	private static ClipKailosListBean kailosSelectBean = null;

	/**
	 * The two differ in their unset value. mReceipCD starts empty and mPage starts null, so checks
	 * on them must test emptiness and null respectively.
	 * Static and overwritten only when a RECEIPT_CD extra arrives, so a launch without the extra
	 * keeps the code from an earlier launch.
     * Pending receipt code; "" or null means no receipt page is due.
	 */
	public static String mReceipCD = "";
	public static String mPage = null;

	private TextView tab3Label;
	private RelativeLayout tab4Layout;
	private ImageView tab4Icon;
	private TextView tab4Label;
	private ImageView menuIconLeft;
	private ImageView menuIconRight;
	// [E]-NAS_MINT
	// Sam 가동
	private Sam sam;
	/**
	 * The membership side-menu item makes this layout visible and hides guideContainer, in that
	 * order.
	 */
	private LinearLayout guideLayout;
	private LinearLayout guideContainer;
	private Button upgradeButton;
	private boolean isMainPending;
	private boolean isForeground;
    // 체크 실패 여부
	private boolean isDeviceCheckFailed;
	/**
	 * Created on the first startChecker call and reused after that, so later calls schedule a
	 * restart of the same thread object.
	 */
	private DeviceCheckThread mUsimChecker;
	private String pageTitle;
	/**
	 * Set in onCreate by casting the application context, so the manifest's application class must
	 * be GlobalApps. Otherwise the cast throws before any layout exists.
	 */
	private GlobalApps globalApps;
	private MocaLockObserver lockObserver;
	/**
	 * Holds the path left after handleGiftishowLink strips the link scheme. It is read and
	 * replaced through getGiftishowUrl and setGiftishowUrl.
	 */
	private String giftishowUrl;
	// [S]-NAS_MINT-moca app
	private NSTrackManager trackManager;
	/**
	 * Obtained from trackManager in onCreate, which records a single "CLIP_START" event on it for
	 * each activity creation.
	 */
	private NSTracker tracker;
	public Button actionButton = null;
	private LinearLayout pushLayout;
	private ImageView pushIcon;
	private TextView pushTitle;
	private TextView pushSubtitle;
	private LinearLayout noticeLayout;
	private ImageView noticeIcon;
	private TextView noticeTitle;
	private TextView noticeSubtitle;
	private RelativeLayout gridContainer;
	private LinearLayout gridLayout;
	private GridView gridView;
	/**
	 * Built again on every setKailosMenu call from the current sync bean list, so it always
	 * reflects the newest kailos_list when the menu is toggled.
	 */
	private KailosListAdapter kailosAdapter;
	private RelativeLayout joinMenuItem;
	private RelativeLayout couponBoxMenuItem;
	private RelativeLayout pointManageMenuItem;
	private RelativeLayout myStampMenuItem;
	private RelativeLayout membershipMenuItem;
	private RelativeLayout stampNearbyMenuItem;
	private RelativeLayout nfcMenuItem;
	private TextView versionText;
	private RelativeLayout recommendMenuItem;
	private RelativeLayout pushResetMenuItem;
	/** 메인 설정값 */
	private MocaConstants constants;
	/** 현재 탭 인덱스 */
	private int currentCardTab;
	/**
	 * openProgress creates a new dialog on every call and overwrites this reference. closeProgress
	 * dismisses whatever is held and then sets it to null, so a second close only logs the caught
	 * exception.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Filled through setSyncStartBean. showEvent reads its event fields without a null check, so
	 * the bean has to be set before showEvent runs.
	 */
	private SyncStartBean syncStartBean;
	/**
	 * Fetched once in onCreate. The lock-screen status, the BC pay status and the
	 * password-activity launches all go through this same object.
	 */
	private MocaMticUtil mticUtil;
    /** public preference */
	public MocaSharedPreference prefs;
	/**
	 * Set to this as the first step of onCreate. Every context use in this class, including the
	 * static getContext, reads null before that point.
	 */
	private Context context;
	private LinearLayout contentLayout;
	private LinearLayout contentLayoutB;
	private Button mStartButton;
	// text view on action bar
	private TextView titleText;
	private ImageView filterButton;
	private Button newsTabButton;
	private Button eventNoticeButton;
	/**
	 * Set by setupSlidingMenu. onClick, gotoAppToApp, handleOutLink and ReceiptSlidingMenuOpen all
	 * dereference it, so they must not run before onCreate reaches setupSlidingMenu.
	 */
	private SlidingMenu slidingMenu;
	private ActionBar actionBar;
	private RelativeLayout bottomLayout;
	private RelativeLayout tab1Layout;
	private ImageView tab1Icon;
	private TextView tab1Label;
	private RelativeLayout centerLayout;
	private ImageView tab2Icon;
	private TextView tab2Label;
	private RelativeLayout tab3Layout;
	private ImageView tab3Icon;

	/**
	 * setLayout hides both top buttons. setTab shows hotButton only on the around tabs (0/5/7) and
	 * actionButton only on tab 6.
	 */
	public Button hotButton = null;
	public Button pictureCardMenuButton = null;

	private LinearLayout alarmLayout = null;
	private LinearLayout soundLayout = null;
	private LinearLayout vibrateLayout = null;

	private ToggleButton alarmToggle = null;
	private ToggleButton aroundToggle = null;
	private ToggleButton soundbarNoneToggle = null;

	private TextView alarmLabel = null;
	private TextView mSubText = null;
	private TextView mFooterText = null;

	Button secondaryButton2 = null;

	private LinearLayout bannerLayout = null;
	private ImageView bannerImage = null;
	private TextView bannerText = null;
	private TextView giftshowText = null;
	private RelativeLayout searchLayout = null;
	private TextView bannerTitle = null;
	private Button bannerButton1 = null;
	private LinearLayout buttonLayout = null;
	private Button bannerButton2 = null;
	private Button bannerButton3 = null;
	private Button bannerButton4 = null;
	/**
	 * 하단버튼
	 */
	private RelativeLayout rootLayout = null;

	/**
	 * These two flags are only read and written through the static accessors. onStop logs
	 * isLockPending but no branch here depends on it.
	 */
	private boolean isMainReady = false;
	private boolean isLockPending = false;
	/**
	 * Held as an int, not a boolean. getTabBusy returns the raw count or state, so callers compare
	 * numbers rather than true and false.
	 * setTab sets this to 0 on every call, and only the around branch (0/5/7) sets it to 1.
	 */
	private int isTabBusy = 0;

	/**
	 * Both counters start at 1, not 0. Code that compares against them must count from 1.
	 * These four start at the values checkLocationService restores after the GPS prompt: 1, 1, -1
	 * and -1.
	 * refreshLocation resets these four counters to these same starting values when GPS could not
	 * be turned on.
	 */
	private int filterType = 1;
	private int sortMode = 1;

	/**
	 * Starts non-empty, so it is never empty until setSelectLocation replaces it. The setter
	 * accepts any value, null included.
	 * Passed to the filter dialog as its location selection.
	 */
	private String selectLocation = "없음";

	/**
	 * Both indexes are touched only through their static accessors. -1 is the unset value.
	 */
	private int mainTabIndex = -1;
	private int subTabIndex = -1;

	/**
	 * -1 means no GPS status or count has been recorded yet.
	 * Passed to the filter dialog as select_area and to AroundFragment as the area status.
	 */
	private int selectedArea = -1;
	/**
	 * Passed with selectedArea and mBuildingId to AroundFragment, either through setAreaSido on a
	 * live fragment or through newInstance when setTab builds a new one.
	 */
	private int selectedSido = -1;

	/**
	 * Building id handed to AroundFragment by setTab. The static accessors read and write it under
	 * the names getSelectedSubArea and setSubSigungu.
	 */
	public String mBuildingId = "";

	/**
	 * refreshLocation sets this to true on every call, before it checks GpsInfo.isRequest. It is
	 * exposed through getGpsRequested and setGpsRequested.
	 */
	private boolean isGpsRequested = false;

	/**
	 * URL the event button passes to MocaActivity as its "URL" extra. Callers set it and then call
	 * performClick, which runs onClick on the spot, so gotoAppToApp and getOutLink can put
	 * URL_NEWS back right after the click without losing the chosen page.
	 */
	private String newsUrl = MocaNetworkConstants.Url.URL_NEWS;

	/**
	 * When true, the next executeAfterPermissionCheck shows MocaLayerPopupMainGuideFragment as a
	 * non-cancelable dialog and then clears the flag, so the guide appears once for each time the
	 * flag is set.
	 */
	private boolean showMainGuide = false;

	/**
	 * Each receiver is created while the activity is being constructed and holds this instance
	 * from the start. Creating a BroadcastReceiver does not register it with the system.
	 * Field initializers run during construction, so these receivers and the location listener
	 * hold this activity from the start.
	 */
	private BroadcastReceiver localReceiver = new PushReceiver(this);

	/**
	 * Loaded from the BEACON_IS_POPUP preference in onCreate and read again in
	 * clickLocationNormal. Devices without Bluetooth get it set to true without ever seeing the
	 * beacon popup.
	 */
	public boolean beaconPopupShown = false;

	/**
	 * Taken from the RECEIPT_SETTING extra in onCreate and onNewIntent, defaulting to false, so a
	 * new intent without the extra clears it. While true, requestDataVersionCheck returns without
	 * sending anything.
	 */
	public boolean isReceiptSetting = false;

	boolean isPending = false;

	private BroadcastReceiver flagClickReceiver = new FlagClickReceiver(this);

	/**
	 * Holds the two-press exit. The first back press sets it and schedules a DisableFlagTask 2000
	 * ms later; a second press while it is still true ends Sam and finishes the activity.
	 */
	private boolean isBackPressedOnce = false;

	/**
	 * Registered for the "CPNI" and "MEMI" local actions in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver cpniReceiver = new CpniReceiver(this);
	private BroadcastReceiver memiReceiver = new LoadingReceiver(this);
	private BroadcastReceiver flagChangeReceiver = new FlagChangeReceiver(this);
	/**
	 * Registered for the "KILL" action. MocaConstants.IS_KILL_RECEIVER_REGISTERED is set to true
	 * right after this registration and back to false at the end of onDestroy.
	 */
	private BroadcastReceiver killReceiver = new KillTaskReceiver(this);
	private BroadcastReceiver beaconCheckReceiver = new GpsRecheckReceiver(this);
	private BroadcastReceiver startJoinReceiver = new JoinFragmentReceiver(this);
	private BroadcastReceiver changeTitleReceiver = new LoadingTitleReceiver(this);
	private BroadcastReceiver changeLeftButtonReceiver = new MainTabReceiver(this);
	private BroadcastReceiver editReceiver = new MembershipEditReceiver(this);
	private BroadcastReceiver membershipReceiver = new MembershipTabReceiver(this);
	private BroadcastReceiver couponReceiver = new CouponTabReceiver(this);
	private BroadcastReceiver giftiShopReceiver = new GiftShopReceiver(this);
	private BroadcastReceiver mainCloseReceiver = new CloseReceiver(this);

	private int retryCount = 0;
	private int maxRetryCount = 5;

	/**
	 * Registered for the "DATA_SYNC" local action.
	 */
	private BroadcastReceiver dataSyncReceiver = new NewMemberReceiver(this);
	private BroadcastReceiver tabAroundReceiver = new TabAroundReceiver(this);
	private BroadcastReceiver memShipRefreshReceiver = new MemShipRefreshReceiver(this);
	private BroadcastReceiver outLinkReceiver = new OutLinkReceiver(this);
	private BroadcastReceiver giftiShopMainReceiver = new GiftShopLoadReceiver(this);
	private BroadcastReceiver showIntroReceiver = new ShowIntroReceiver(this);
	//메인화면 이벤트 배너
	private BroadcastReceiver showEventReceiver = new AgreeEventReceiver(this);
	//슬라이딩메뉴 닫기 리시버
	private BroadcastReceiver closeSlideMenuReceiver = new ShowMenuReceiver(this);

	/**
	 * Branch search task set through setKailosCallback. onPause drops the reference only when the
	 * task reports itself cancelled, so a running task stays referenced.
	 */
	private BranchSearchTask kailosCallback = null;

	private String eventUrl = null;
	/**
	 * requestBranchSearch trims this value and writes the URL-encoded form back into the field.
	 * Once a search has been built, the field holds encoded text rather than what the caller set.
	 */
	private String searchKeyword = "";
	/**
	 * Starts as an empty list. setBranchList takes a raw List and stores it as given, null
	 * included.
	 */
	private List<Branch_list> branchList = new ArrayList<>();

	/**
	 * Handed to GPS code through the static getLocationListener.
	 */
	private GpsInfo.AsyncLocationListener locationListener = new LocationResultListener(this);

	/**
	 * Registered through JoinFragmentManager for "EVENT_AROUND_DETAIL" and removed the same way in
	 * onDestroy. It is not a LocalBroadcastManager registration.
	 */
	private BroadcastReceiver eventAroundDetailReceiver = new GoAroundDetailReceiver(this);
	// beacon 이벤트 응답 리시버
	private BroadcastReceiver eventResponseReceiver = new SmartBeaconReceiver(this);

	/**
	 * Exposed as isPopupShown and setPopupShown; nothing else in this class reads it.
	 */
	private boolean isLoadingShown = false;

	// 탭 뷰 변수
	private RelativeLayout tabLayout1 = null;
	private RelativeLayout tabLayout2 = null;
	private RelativeLayout tabLayout3 = null;
	private RelativeLayout tabLayout4 = null;
	private RelativeLayout tabLayout5 = null;
	private LinearLayout tabContainer1 = null;
	private LinearLayout tabContainer2 = null;
	private LinearLayout tabContainer3 = null;
	private LinearLayout tabContainer4 = null;
	private LinearLayout tabContainer5 = null;
	private ImageView tabMarker1 = null;
	private ImageView tabMarker2 = null;
	private ImageView tabMarker3 = null;
	private ImageView tabMarker4 = null;
	private ImageView tabMarker5 = null;

	/**
	 * The five key strings are assigned once in the constructor and cannot change afterwards.
	 */
	private final String keyService;
	private final String keyManage;
	private final String keySetting;
	private final String keyCs;
	private final String keyInfo;

	public static String getLogTag() {
		return logTag;
	}

	// Static accessors for the activity's private state

	public static Context getContext(Loading2 loading) {
		// Returns the context field, which is null until onCreate has run.
		return loading.context;
	}

	/**
	 * Runs after the field initializers, so every receiver and listener field already exists and
	 * holds this activity before these keys are assigned.
	 */
	public Loading2() {
		keyService = "KEY_SERVICE";
		keyManage = "KEY_MANAGE";
		keySetting = "KEY_SETTING";
		keyCs = "KEY_CS";
		keyInfo = "KEY_INFO";
	}

	/**
	 * This getter and the other view getters below return null until setLayout has looked the
	 * views up during onCreate.
	 */
	public static Button getStartButton(Loading2 loading) {
		return loading.mStartButton;
	}

	public static TextView getTitleText(Loading2 loading) {
		return loading.titleText;
	}

	public static ImageView getFilterButton(Loading2 loading) {
		return loading.filterButton;
	}

	public static Button getNewsTabButton(Loading2 loading) {
		return loading.newsTabButton;
	}

	public static Button getEventNoticeButton(Loading2 loading) {
		return loading.eventNoticeButton;
	}

	public static SlidingMenu getSlidingMenu(Loading2 loading) {
		return loading.slidingMenu;
	}

	public static ActionBar getActionBar(Loading2 loading) {
		return loading.actionBar;
	}

	public static RelativeLayout getBottomLayout(Loading2 loading) {
		return loading.bottomLayout;
	}

	public static ImageView getTab1Icon(Loading2 loading) {
		return loading.tab1Icon;
	}

	public static TextView getTab1Label(Loading2 loading) {
		return loading.tab1Label;
	}

	public static RelativeLayout getCenterLayout(Loading2 loading) {
		return loading.centerLayout;
	}

	public static ImageView getTab2Icon(Loading2 loading) {
		return loading.tab2Icon;
	}

	public static TextView getTab2Label(Loading2 loading) {
		return loading.tab2Label;
	}

	public static ImageView getTab3Icon(Loading2 loading) {
		return loading.tab3Icon;
	}

	public static TextView getTab3Label(Loading2 loading) {
		return loading.tab3Label;
	}

	public static ImageView getTab4Icon(Loading2 loading) {
		return loading.tab4Icon;
	}

	public static TextView getTab4Label(Loading2 loading) {
		return loading.tab4Label;
	}

	public static ToggleButton getAlarmToggle(Loading2 loading) {
		return loading.alarmToggle;
	}

	public static ToggleButton getAroundToggle(Loading2 loading) {
		return loading.aroundToggle;
	}

	public static ToggleButton getSoundbarNoneToggle(Loading2 loading) {
		return loading.soundbarNoneToggle;
	}

	public static TextView getAlarmLabel(Loading2 loading) {
		return loading.alarmLabel;
	}

	public static TextView getSubText(Loading2 loading) {
		return loading.mSubText;
	}

	public static TextView getFooterText(Loading2 loading) {
		return loading.mFooterText;
	}

	public static TextView getBannerText(Loading2 loading) {
		return loading.bannerText;
	}

	public static TextView getGiftshowText(Loading2 loading) {
		return loading.giftshowText;
	}

	public static RelativeLayout getSearchLayout(Loading2 loading) {
		return loading.searchLayout;
	}

	public static Button getBannerButton2(Loading2 loading) {
		return loading.bannerButton2;
	}

	public static RelativeLayout getGridContainer(Loading2 loading) {
		return loading.gridContainer;
	}

	public static LinearLayout getGridLayout(Loading2 loading) {
		return loading.gridLayout;
	}

	public static RelativeLayout getCouponBoxMenuItem(Loading2 loading) {
		return loading.couponBoxMenuItem;
	}

	public static RelativeLayout getPointManageMenuItem(Loading2 loading) {
		return loading.pointManageMenuItem;
	}

	public static RelativeLayout getRootLayout(Loading2 loading) {
		return loading.rootLayout;
	}

	/**
	 * onCreate replaces the field with MocaConstants.getInstance, so a value set before onCreate
	 * does not survive it.
	 */
	public static void setConstants(Loading2 loading, MocaConstants constants) {
		loading.constants = constants;
	}

	public static MocaConstants getConstants(Loading2 loading) {
		return loading.constants;
	}

	public static int getCurrentCardTab(Loading2 loading) {
		return loading.currentCardTab;
	}

	public static Sam getSam(Loading2 loading) {
		return loading.sam;
	}

	public static LinearLayout getGuideLayout(Loading2 loading) {
		return loading.guideLayout;
	}

	public static LinearLayout getGuideContainer(Loading2 loading) {
		return loading.guideContainer;
	}

	public static boolean getMainPending(Loading2 loading) {
		return loading.isMainPending;
	}

	public static void setMainPending(Loading2 loading, boolean isMainPending) {
		loading.isMainPending = isMainPending;
	}

	public static boolean getForeground(Loading2 loading) {
		return loading.isForeground;
	}

	public static void setForeground(Loading2 loading, boolean isForeground) {
		loading.isForeground = isForeground;
	}

	public static boolean getMainReady(Loading2 loading) {
		return loading.isMainReady;
	}

	public static void setMainReady(Loading2 loading, boolean isMainReady) {
		loading.isMainReady = isMainReady;
	}

	/**
	 * null until startChecker has run once.
	 */
	public static DeviceCheckThread getUsimChecker(Loading2 loading) {
		return loading.mUsimChecker;
	}

	public static void setLockPending(Loading2 loading, boolean isLockPending) {
		loading.isLockPending = isLockPending;
	}

	public static void setPageTitle(Loading2 loading, String pageTitle) {
		loading.pageTitle = pageTitle;
	}

	public static String getPageTitle(Loading2 loading) {
		return loading.pageTitle;
	}

	public static int getTabBusy(Loading2 loading) {
		return loading.isTabBusy;
	}

	/**
	 * There is no getter; showFilterDialog is the only reader, and it copies the value into the
	 * dialog's selectMenu1.
	 */
	public static void setFilterType(Loading2 loading, int filterType) {
		loading.filterType = filterType;
	}

	public static int getSortMode(Loading2 loading) {
		return loading.sortMode;
	}

	/**
	 * Stored without bounds.
	 */
	public static void setSortMode(Loading2 loading, int sortMode) {
		loading.sortMode = sortMode;
	}

	public static void setSelectLocation(Loading2 loading, String selectLocation) {
		loading.selectLocation = selectLocation;
	}

	public static int getMainTabIndex(Loading2 loading) {
		return loading.mainTabIndex;
	}

	public static void setMainTabIndex(Loading2 loading, int mainTabIndex) {
		loading.mainTabIndex = mainTabIndex;
	}

	public static int getSubTabIndex(Loading2 loading) {
		return loading.subTabIndex;
	}

	public static void setSubTabIndex(Loading2 loading, int subTabIndex) {
		loading.subTabIndex = subTabIndex;
	}

	public static int getSelectedArea(Loading2 loading) {
		return loading.selectedArea;
	}

	/**
	 * Area and sido are stored independently. Setting one leaves the other at its previous
	 * value, or at -1 if never set.
	 */
	public static void setSelectedArea(Loading2 loading, int selectedArea) {
		loading.selectedArea = selectedArea;
	}

	public static int getSelectedSido(Loading2 loading) {
		return loading.selectedSido;
	}

	public static void setSelectedSido(Loading2 loading, int selectedSido) {
		loading.selectedSido = selectedSido;
	}

	public static boolean getGpsRequested(Loading2 loading) {
		return loading.isGpsRequested;
	}

	public static void setGpsRequested(Loading2 loading, boolean isGpsRequested) {
		loading.isGpsRequested = isGpsRequested;
	}

	public static GlobalApps getGlobalApps(Loading2 loading) {
		return loading.globalApps;
	}

	public static NSTrackManager getTrackManager(Loading2 loading) {
		return loading.trackManager;
	}

	public static void setShowMainGuide(Loading2 loading, boolean showMainGuide) {
		loading.showMainGuide = showMainGuide;
	}

	/**
	 * Set to the app title in onCreate, then overwritten by gotoAppToApp and getOutLink just
	 * before they put it into an intent.
	 */
	private String title;

	/**
	 * Set by StartReceiptPage and by the receipt-setting launch. The next
	 * executeAfterPermissionCheck clears it and opens the side menu, so after the receipt screen
	 * the user comes back to an open menu.
	 */
	boolean isGuideShown = false;

	/**
	 * Registered for "JOIN" through JoinFragmentManager rather than LocalBroadcastManager, and
	 * removed the same way in onDestroy.
	 */
	private BroadcastReceiver joinBroadcastReceiver = new FlagClickReceiver(
			this);

	/**
	 * Runs the setup in a fixed order: shared state first (context, _instance, static extras),
	 * then the services, the receiver registrations, the sliding menu and the layout, and finally
	 * the first tab choice and the Sam and Kailos SDK setup. The later steps depend on the earlier
	 * ones, as noted at each step.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because MocaSharedPreference, MocaConstants and the dialogs
		// below all take context.
		context = this;

		Log.d(logTag, "[onCreate]");

		// Applied after super.onCreate but before setContentView, so the inflated layout uses this
		// theme.
		setTheme(R.style.customtheme);
		
//		Kailos SDK 사용을 위한 ViterbiServer Object
		ClipKailosConstant.KAILOS_VITERBISERVER = new ViterbiServer();

		// The application context must be a GlobalApps, which holds the network check, GPS, beacon
		// and sync state used throughout this class.
		globalApps = (GlobalApps) getApplicationContext();
		
		// 위젯에서 호출되었는지 확인
		if(getIntent().getStringExtra("ACC_PATH")!=null && 
			getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
			// Marks a widget launch. The flag stays true until onDestroy, handleOutLink or
			// startLockScreenActivity changes it, and onStop skips arming the lock while it is
			// true.
			GlobalApps.isAccessWidget=true;
		}

		// Cleared on every creation so a value left by an earlier instance cannot lock this one at
		// its first resume.
		Loading2.isStop = false;

		Log.d(logTag, "[onCreate] getIntent().getExtras() : " + getIntent().getExtras());
		Log.d(logTag, "[onCreate] getIntent().getStringExtra(\"TYPE\") : " + getIntent().getStringExtra("TYPE"));
		// Set before the tab choice below, because JoinFragmentManager.getInstance(_instance) is
		// called with it there.
		_instance = this;

		if (getIntent() != null
				&& getIntent().getStringExtra("RECEIPT_CD") != null) {
			// Only overwritten when the extra is present, so a pending receipt code from an
			// earlier intent survives a launch without one.
			mReceipCD = getIntent().getStringExtra("RECEIPT_CD");
			Log.d(logTag, "[onCreate] mReceipCD : " + mReceipCD);
		}

		if (getIntent() != null) {

			// Defaults to false, so any launch without the extra clears a receipt-setting request
			// left from before.
			isReceiptSetting = getIntent().getBooleanExtra("RECEIPT_SETTING",
					false);
		}

		WifiGPSManager wifigps = WifiGPSManager.getInstance(this
				.getApplicationContext());
		wifigps.getDelayTime();

		this.prefs = MocaSharedPreference.getInstance(context);
		// Read from preferences, so the "beacon popup already shown" state survives restarts.
		beaconPopupShown = this.prefs.getPrefBool("BEACON_IS_POPUP", false);
		
		this.constants = MocaConstants.getInstance(context);
		
		this.mticUtil = MocaMticUtil.getInstance(context);
		// The layout has to be inflated before initO2oTestViews and setLayout look up views by id.
		setContentView(R.layout.loading2);
		
		if (Func.isNetworkOn(this.context)) {
			Log.d(logTag, "[onCreate] isNetworkOn");
		} else {
			Log.d(logTag, "[onCreate] isNetworkOFF");
		}

		// Must be set before setupSlidingMenu, which installs the custom title view on it.
		actionBar = this.getActionBar();
		
		// GPS attempt counter kept on the application object; it is reset on every creation of
		// this activity.
		globalApps.gps_count = 0;

		title = getString(R.string.str_title);

		/////////////////////////////////////////////// [S] Kailos
		// 백그라운드 Wifi 스캔서비스 
		Intent EservIntent= new Intent(getApplicationContext(), WifiScanService.class);
		// Starts the background Wi-Fi scan service on every creation; a repeat start of a running
		// service only delivers another start request.
		startService(EservIntent);
		Log.d(logTag, "WifiScanService OK!!");
//////////////////////////////////// [E] Kailos
		
//////////////////////////////////// [S-O2O]
//O2O service
    	ComponentName cn = new ComponentName(getPackageName(), O2OService.class.getName());
    	// startService returns null when no matching service component exists, which is the only
    	// failure logged here.
    	ComponentName svcName = startService(new Intent().setComponent(cn));
    	if (svcName == null) {
    		Log.d(logTag, "Could not start service " + cn.toString());
    	}		
//////////////////////////////////// [E-O2O]
		
		initO2oTestViews();
		
		// Each receiver below is matched to its action string here, and onDestroy unregisters the
		// same set. A receiver added here also needs a matching unregister there.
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

		// Set right after the KILL receiver is registered so other code can tell the receiver is
		// live; onDestroy resets it.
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
		
		// localReceiver is the only one of these that onDestroy unregisters separately from the
		// shared LocalBroadcastManager batch.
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
		// Receivers registered through JoinFragmentManager must be removed with
		// unRegisterBroadCast, as onDestroy does.
		JoinFragmentManager.getInstance(this).registerBroadCast(eventAroundDetailReceiver, "EVENT_AROUND_DETAIL");
		//////////////////////////////////// Local broadcast 등록 END ///////////////////////

		// 잠금모드 동작관련 추가
		IntentFilter screenStateFilter = new IntentFilter(
				Intent.ACTION_SCREEN_ON);
		// Both screen-on and screen-off go to the same observer, so it sees both transitions.
		screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);

		this.lockObserver = new MocaLockObserver();
		
		// A system-wide registration, unlike the local ones above, so onDestroy removes it with
		// unregisterReceiver.
		registerReceiver(this.lockObserver, screenStateFilter);

		// WCS
		IntentFilter wifi_filter = new IntentFilter();
		wifi_filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(new WCSManager(), wifi_filter);

		// Beacon Broadcast
		IntentFilter filter = new IntentFilter(ServiceConstants.ACTION_EVENT_RESPONSE(context));
		// The action string is built from context, so only broadcasts addressed to this package's
		// action reach the receiver.
		registerReceiver(eventResponseReceiver, filter);

		// Runs before the layout exists. It only sends a message and starts a network request, and
		// neither of those needs views.
		runPendingUpdate();

		// Must come before setLayout: setBehindContentView installs sidebar_menu, which holds the
		// side_menu_* and category_sub_* views setLayout looks up.
		setupSlidingMenu();

		setLayout();

		////////////////////////////////// [S]-NAS_MINT ////////////////////////
		// NAS MINT
		trackManager = NSTrackManager.getInstance();
		// Fetches the tracker for this activity and records the start event.
		tracker = trackManager.getTracker(this, "YOUR_NAS_SITE_ID");
		tracker.track("CLIP_START");
		Log.d(logTag, "[onCreate] START OK  NAS TRACK START");
		
		Log.d(logTag, "[onCreate] NAS_MINT NAS ver="+NSTrackManager.getSDKVersion());
			// Started on a separate thread so the advertising-id lookup does not block the main
			// thread during creation.
			Thread thread = new Thread(new AdvertisingIdRunnable(this));
			Log.d(logTag, "[onCreate] NAS_MINT Thread ="+thread);
			thread.start();

		
		////////////////////////////////// [E]-NAS_MINT ///////////////////////////////////////////

		// 1. 네트워크 접속이 가능한지 여부 판별
		if (globalApps.isNetWork()) {

			// FragmentSelected only posts a runnable 10 ms later, so setTab(5) runs first and the
			// posted tab selection lands after it.
			FragmentSelected(1);

			// Opens the around tab. This sets appToAppPending, and other gated tab switches are
			// refused until onAroundFragmentLoadFinish clears it.
			setTab(5);
			// Init is called directly when an instance already exists. A fragment just created by
			// setTab may not be returned here yet.
			AroundFragment aroundFragment = AroundFragment.getInstance();

			// Init 메소드를 이곳에서 직접 호출함.
			if (aroundFragment != null) {
				aroundFragment.Init();
			}

			// From Marshmallow on, GPS is started only if location permission is already granted.
			// On older versions only the location check and membership decide.
			if (Func.isDeviceMarshmallow()) {
				if (AppPermissionUtil
						.isLocationPermissionAvailable(getApplicationContext())) {
					GpsInfo gpsInfo = new GpsInfo(context, false);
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

			// With no network the card tab is shown, and GlobalApps syncs from local data instead.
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
		// getInstance only configures Sam; init must follow before any openSam or closeSam call.
		sam.init();

		// Loading Activity 뜰때 Wi-Fi Mac Address 값 셋팅
		Log.d(logTag, "[onCreate] LOADING CREATE getMACAddr= " + getMACAddress());
		// The stored address shows whether it has already been registered with the server.
		// callbackApiWcsWifiReg writes it only after an "OK" reply.
		SharedPreferences prefer = this.context.getSharedPreferences("WCS_MAC_ADDRESS", Context.MODE_PRIVATE);
		Log.d(logTag, "[onCreate] LOADING Prefer MAC="+prefer.getString("WCS_MAC_ADDRESS", ""));
		
		// Registration is attempted when nothing is stored yet or when the stored value is the one
		// placeholder address that loadApiWcsWifiReg also refuses to send.
		if(prefer.getString("WCS_MAC_ADDRESS", "").length()<=0 || prefer.getString("WCS_MAC_ADDRESS", "").equals("020000000000")){
			// Set Mac Addr 
			loadApiWcsWifiReg(getMACAddress());
		}

		// Kailos SDK onCreate 에서 initial 
		KailosSdk.sdkInitialize(this, new KailosInitCallback(this));
		  
		Log.d(logTag, "[onCreate][kailos] getKailosEngineUrl = "+KailosSdk.getKailosEngineUrl());
		Log.d(logTag, "[onCreate][kailos] getKailosTransitionAreaUrl = "+KailosSdk.getKailosTransitionAreaUrl());
		
		// Request logging and debug mode are switched on for the Kailos SDK right after
		// initialization.
		KailosSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
		KailosSdk.setIsDebugEnabled(true);

	}
	
	/* Mac_Addr Send To Server */
	public void loadApiWcsWifiReg(String getMAC) {
		Log.d(logTag, "[loadApiWcsWifiReg] Loading loadApiWcsWifiReg : " + getMAC);
		// A decrypted customer id of "NEW" means no account yet, so nothing is sent.
		String dCust_ID = AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID);
		if(dCust_ID.equals("NEW")) {
			// CUST_ID가 NEW 이면 API 호출 안함.
			Log.d(logTag, "[loadApiWcsWifiReg] Loading cust_ID new ..return!!!");
			return;
		}
		// The response handler wraps WcsWifiReg, which parses the reply into
		// ApiUserPopuAgreeUpdateBean.
		WcsWifiReg mAPI = new WcsWifiReg(this, ApiUserPopuAgreeUpdateBean.class);
		// API Action start!
		MocaVolleyManager vm = new MocaVolleyManager(context, new Handler(mAPI));
		if(new CheckNetwork(context).checkNetwork()){
			this.context.getSharedPreferences("WCS_MAC_ADDRESS", Context.MODE_PRIVATE);
			if(getMAC.length() > 0 && getMAC.equals("020000000000")){
				Log.d(logTag, "[loadApiWcsWifiReg] Loading getMac is dummy 020000000000  return!!!");
				return;
			}
			try {
				// The address goes out as the wifi_mac query parameter. Any failure while building
				// or sending is logged, and nothing is stored.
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
		// Only an exact "OK" return code saves the address; anything else, including a null code,
		// leaves the preference unchanged so the next launch tries again.
		if(result.getRetcode()!=null && result.getRetcode().equals("OK")){
			SharedPreferences prefer = this.context.getSharedPreferences("WCS_MAC_ADDRESS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefer.edit();
			// The address is read again at reply time rather than taken from the request, so a
			// changed interface address would be the one stored.
			String getMAC = getMACAddress();
			editor.putString("WCS_MAC_ADDRESS", getMAC);
			editor.commit();
		}
	}
	
	/*
	 * Wi-Fi Mac address (':' 제거)
	 */
	public String getMACAddress() {
		// Returns the Wi-Fi interface address with the colons removed. "aa:bb:cc:dd:ee:ff" becomes
		// "aabbccddeeff", and a null or empty address becomes "".
		WifiManager mng;
		Log.d(logTag, "[getMacAddr] Loading");
		mng = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = mng.getConnectionInfo();
		String addr = info.getMacAddress();
		if (addr==null || addr.length()==0){
			addr = "";
		} else {
			addr = addr.replace(":", "");
		}

		Log.d(logTag, "[getMacAddr] finish FIRST method addr= " +addr);
		
		return addr;
	}

	/**
	 * Looks up the static debug panel, sets starting texts and click listeners, then hides the
	 * whole panel. Showing it again is left to other callers.
	 */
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
		o2o_testbg.setVisibility(View.GONE);
	}
	
	/**
	 * Shows or hides both provider buttons together. Any exception, such as the static views
	 * already nulled by onDestroy, is logged instead of thrown.
	 */
	public void setButtonVisibility(String from, boolean visible) {
		Log.d(logTag, "[setButtonVisibility][O2Olog] from = " + from + ", visible = " + visible);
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
		// Records the click time on the membership fragment, then disables the three bottom-tab
		// toggles. This blocks repeated taps until the runnable posted below enables them again.
		if (target != null) {
			target.setClickTime(System.currentTimeMillis());
		}
		// 500ms 동안 버튼 비활성화
		alarmToggle.setEnabled(false);
		aroundToggle.setEnabled(false);
		soundbarNoneToggle.setEnabled(false);

		// Posted on alarmToggle's queue, so the re-enable runs on the main thread about 500 ms
		// after the tap.
		alarmToggle.postDelayed(new EnableButtonsRunnable(this), 500);
	}
	
	/**
	 * FLAG_NO_CREATE returns an existing PendingIntent for O2OService with request code 13579, or
	 * null when none exists. The result reflects that PendingIntent, not whether the service
	 * process is alive.
	 */
	public boolean isServiceRunningCheck() {
	    Intent i = new Intent(this, O2OService.class); 
	    PendingIntent pi = PendingIntent.getService(this, 13579, i,  PendingIntent.FLAG_NO_CREATE);
	    if (pi == null) {
	      return false;
	    } else {
	      return true;
	    }

	}
	
	/**
	 * Dispatches every click wired to this activity by view id. Most branches log BackOffice and
	 * Sam markers, check the network, and then either switch a bottom tab or start MocaActivity
	 * with a FLAG extra that names the screen.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// SHOW_TOAST is cleared before the join screen (FLAG 1) opens, and a progress dialog is
		// opened first.
		case R.id.side_menu_join_item: {
			MocaJoinFragment.SHOW_TOAST = false;
			DialogUtil.openProgress(context);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 1);
			startActivity(intent);
			break;
		}
		// The BackOffice and Sam markers are sent before the network check, so they are logged
		// even when the alert stops the move. DirectMoveFragmentAfterAuth(this, 5, 0) opens screen
		// 5 with sub-index 0 after authentication.
		case R.id.category_sub_11:
		case R.id.side_menu_point_manage_item:
			Func.BackOffice(this, "btn037", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q07", this);
			Func.closeSam("Q07", this);
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected));
				break;
			}
			Func.DirectMoveFragmentAfterAuth(this, 5, 0);
			break;
		// Unlike the point menu, the network check comes first, so no markers are sent while
		// offline.
		case R.id.category_sub_21: {
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected));
				break;
			}
			Func.BackOffice(this, "btn038", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q56", this);
			Func.closeSam("Q56", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("TITLE", getString(R.string.title_my_favorite_shops));
			intent.putExtra("FLAG", 106);
			startActivity(intent);
			break;
		}
		// Both branches run the same steps. The menu is toggled first, so isMenuShowing below
		// reflects the new state.
		case R.id.startButton:
			if (currentCardTab == 2) {
				Func.openSam("P04", this);
				Func.closeSam("P04", this);
				slidingMenu.toggle();
			} else {
				Func.openSam("P04", this);
				Func.closeSam("P04", this);
				slidingMenu.toggle();
			}

			// 메뉴가 열려 있으면 비콘 서비스 중지
			if (slidingMenu.isMenuShowing()) {
				// Beacon scanning stops only when this click has just opened the menu; closing it
				// does not restart the service here.
				globalApps.StopBeaconService();
			}
			// The Kailos grid is rebuilt on every toggle so it matches the current sync data.
			setKailosMenu();
			break;
		// Only acts on the around tabs, 5 and 7. For example, with currentCardTab 4 the click does
		// nothing.
		case R.id.top_button_hot:
			if (currentCardTab != 5 && currentCardTab != 7) {
				break;
			}
			// A customer id containing "NEW" gets the join popup. Members with Kailos support and
			// a Kailos list go through checkLocationService(0, null); other members take the plain
			// GPS and beacon path.
			if (!AES256Cipher.getAesMsg(constants.CUST_ID).contains("NEW")) {
				if (Func.isSupportKailos()
						&& GlobalApps.sync_bean != null
						&& GlobalApps.sync_bean.checkKailosList()) {
					checkLocationService(0, null);
					break;
				}
				clickLocationNormal();
				break;
			}
			Log.d(logTag, "button_moca_actionbar_plus, currentFlag3 : " + currentCardTab);
			JoinPopup();
			break;
		// Opens MocaActivity FLAG 19 with no extra checks.
		case R.id.top_button_myQuick: {
			Func.openSam("Q04", this);
			Func.closeSam("Q04", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			startActivity(intent);
			break;
		}
		// On the gift-shop tab (2) this button shows the shop's history page. On any other tab it
		// opens the search screen, FLAG 24.
		case R.id.top_button_notification:
			if (globalApps.isNetWork()) {
				if (currentCardTab != 2) {
					Intent intent = new Intent(this, MocaActivity.class);
					intent.putExtra("FLAG", 24);
					intent.putExtra("TITLE", getString(R.string.title_search));
					startActivity(intent);
					break;
				}
				MocaMainGiftiShopFragment.newInstance().setHistoryUrl();
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new LoadingIdleHandler(this));
			break;
		// Outside the gift-shop tab, marks the news as read first so the indicator is cleared
		// before the news screen opens with the current newsUrl. On the gift-shop tab it opens the
		// brand page instead.
		case R.id.top_button_event:
			if (globalApps.isNetWork()) {
				if (currentCardTab != 2) {
					markNewAsRead();
					Func.openSam("P06", this);
					Func.closeSam("P06", this);
					Intent intent = new Intent(this, MocaActivity.class);
					intent.putExtra("FLAG", 18);
					intent.putExtra("TITLE", getString(R.string.title_news));
					intent.putExtra("URL", newsUrl);
					startActivity(intent);
					break;
				}
				MocaMainGiftiShopFragment.newInstance().setBrandUrl();
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new LoadingNoopHandler(this));
			break;
		// Restyles the bar and swaps the membership fragment into content_fragment_container, a
		// different container from the one setTab uses, and then sorts the edit fragment's list.
		case R.id.side_menu_membership_item: {
			titleText.setText(getResources().getString(R.string.main_tab_title_membership));
			mStartButton.setBackgroundResource(R.drawable.moca_button_actionbar_search);
			eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news);
			tab1Icon.setBackgroundResource(R.drawable.menu_ico_01_f);
			tab1Label.setTextColor(getResources().getColor(R.color.tab_label_selected));
			tab2Icon.setBackgroundResource(R.drawable.menu_ico_02_n);
			tab2Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
			tab3Icon.setBackgroundResource(R.drawable.menu_ico_03_n);
			tab3Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
			tab4Icon.setBackgroundResource(R.drawable.menu_ico_04_n);
			tab4Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));

			// commitAllowingStateLoss lets the swap go through even after the state has been
			// saved, at the cost of the swap being lost on restore.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_fragment_container, MocaMainMembershipFragment.newInstance());
			ft.commitAllowingStateLoss();

			guideLayout.setVisibility(View.VISIBLE);
			guideContainer.setVisibility(View.GONE);

			MocaMainMembershipEditFragment.newInstance().sortList();
			break;
		}
		// FragmentSelected(0) runs even when the card tab is already showing; only the actual
		// switch is guarded by currentCardTab.
		case R.id.linearLayout_alarm:
			FragmentSelected(0);
			if (currentCardTab != 4) {
				preventNavi();
				GlobalApps.current_card_tab = 0;
				setTab(4);
			}
			break;
		// After the switch to tab 7, a progress dialog opens and the around list is refreshed 500
		// ms later. Offline, an alert appears instead and the tab is not changed.
		case R.id.linearLayout_sound:
			FragmentSelected(1);
			if (currentCardTab != 7) {
				preventNavi();
				if (globalApps.isNetWork()) {
					GlobalApps.current_card_tab = 0;
					setTab(7);

					DialogUtil.openProgress(this);
					new Handler().postDelayed(new AroundRefreshRunnable(this), 500L);
					break;
				}
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new TabSelectHandler(this));
			}
			break;
		// Same pattern for coupon tab 6, without the delayed refresh.
		case R.id.linearLayout_vibrate:
			FragmentSelected(2);
			if (currentCardTab != 6) {
				preventNavi();
				if (globalApps.isNetWork()) {
					GlobalApps.current_card_tab = 0;
					setTab(6);
					break;
				}
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new TabResetHandler(this));
			}
			break;
		case R.id.layout_32:
			newsTabButton.setBackgroundResource(R.drawable.moca_button_actionbar_menu);
			// setTab reloads the around list only while it is shown. Coming from another tab, the
			// list is loaded as the upper bar's around tab does.
			if (AroundFragment.getInstance() == null || !AroundFragment.getInstance().isAdded()) {
				new Handler().postDelayed(new AroundRefreshRunnable(this), 500L);
			}
			setTab(0);
			break;
		case R.id.layout_52:
			newsTabButton.setBackgroundResource(R.drawable.moca_button_actionbar_menu);
			setTab(1);
			break;
		// A second tap on the gift-shop tab reloads the shop's main URL for members; non-members
		// are sent to join (FLAG 1). From any other tab it switches to tab 2.
		case R.id.layout_72:
			Func.BackOffice(this, "btn041", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			if (currentCardTab == 2) {
				if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
					if (MocaMainGiftiShopFragment.fragment != null) {
						MocaMainGiftiShopFragment.newInstance().refreshMainUrl();
					}
					break;
				}
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 1);
				context.startActivity(intent);
				break;
			}
			setTab(2);
			break;
		// Selects the older franchise tab (3).
		case R.id.layout_112:
			newsTabButton.setBackgroundResource(R.drawable.moca_button_actionbar_menu);
			setTab(3);
			break;
		// The FAQ (12), inquiry (13) and guide (16) items below share one pattern: markers and
		// launch when online, otherwise an alert with their own handler.
		case R.id.category_sub_4:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn051", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q23", this);
				Func.closeSam("Q23", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 12);
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new LoadingStatusHandler(this));
			break;
		case R.id.category_sub_41:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn052", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q24", this);
				Func.closeSam("Q24", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 13);
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new LoadingProgressHandler(this));
			break;
		case R.id.category_sub_5:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn054", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q28", this);
				Func.closeSam("Q28", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 16);
				intent.putExtra("URL", MocaNetworkConstants.Url.INFO_URL);
				intent.putExtra("TITLE", getString(R.string.title_service_guide));
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected), new LoadingRefreshHandler(this));
			break;
		case R.id.side_menu_recommend_item: {
			Func.BackOffice(this, "btn055", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 17);
			startActivity(intent);
			break;
		}
		// Clears the day's push record by writing "" under "poi_data1" in the "push_count"
		// preferences, then confirms with a toast.
		case R.id.side_menu_push_reset_item:
			// 일일 푸시 기록 초기화
			new Preparence(this, "push_count", 0).putPrefrenceData("poi_data1", "");
			Toast.makeText(this, "일일 푸시 기록 삭제!!", Toast.LENGTH_LONG).show();
			break;
		case R.id.category_sub_31: {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 6);
			startActivity(intent);
			break;
		}
		case R.id.category_sub_giftishow:
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected));
				break;
			}
			Func.BackOffice(this, "btn041", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q09", this);
			Func.closeSam("Q09", this);
			Func.DirectMoveFragmentAfterAuth(this, 103, 0);
			break;
		case R.id.side_menu_picture_card_button:
			Func.BackOffice(this, "btn042", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q11", this);
			Func.closeSam("Q11", this);
			Func.DirectMoveFragmentAfterAuth(this, 2, 0);
			break;
		// The side menu is closed by local broadcast before the NFC check, so it closes even when
		// the device turns out to have no NFC.
		case R.id.side_menu_nfc_item: {
			Intent intent = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intent);

			// A null default adapter means the device has no NFC, so an alert is shown and the NFC
			// screen is not opened.
			if (NfcAdapter.getDefaultAdapter(this) == null) {

				if (DialogUtil.isDialogShowing()) {
					DialogUtil.closeProgress();
				}

				DialogUtil.alert(
						context,
						"NFC 기능이 제공되어야 사용가능한 서비스입니다.\n고객님의 스마트폰은 NFC기능을\n제공하지 않습니다.");
				break;
			}

			Func.BackOffice(this, "btn043", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));

			Func.openSam("Q12", this);
			Func.closeSam("Q12", this);
			startActivity(new Intent(this, NFCMainActivity.class));
			break;
		}
		// Shows JoinFragmentManager's auth dialog. The check passes to LocationCheckAuthListener
		// and a cancel to AuthCancelListener.
		case R.id.side_menu_stamp_nearby_item:
			Func.openSam("R30", this);
			Func.closeSam("R30", this);
			JoinFragmentManager.getInstance(this).onShowDialog(
					new LocationCheckAuthListener(this), new AuthCancelListener(this));
			break;
		// Full members go straight to the receipt terms check. Others get the auth dialog first,
		// and AgreePolicyAuthListener takes it from there.
		case R.id.category_sub_1_receipt:
			if (globalApps.isNetWork()) {
				if (JoinFragmentManager.getInstance(this).isFullMember()) {
					CheckAgreePriVersion();
					break;
				}
				JoinFragmentManager.getInstance(this).onShowDialog(
						new AgreePolicyAuthListener(this), null);
				break;
			}
			DialogUtil.alert(this, getString(R.string.msg_network_not_connected));
			break;
		case R.id.button_update:
			Func.downloadMoca(this);
			break;
		case R.id.category_sub_1: {
			Func.BackOffice(this, "btn036", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q06", this);
			Func.closeSam("Q06", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			intent.putExtra("tabIndex", 0);
			startActivity(intent);
			break;
		}
		// Unlike most items, no Sam markers are sent here and there is no network check before
		// DirectMoveFragmentAfterAuth(this, 19, 0).
		case R.id.side_menu_coupon_box_item:
			Func.BackOffice(context, "btn036", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.DirectMoveFragmentAfterAuth(this, 19, 0);
			break;
		// Same auth move as the point menu but with sub-index 1 instead of 0.
		case R.id.side_menu_my_stamp_item:
			Func.BackOffice(this, "btn037", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("R29", this);
			Func.closeSam("R29", this);
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(R.string.msg_network_not_connected));
				break;
			}
			Func.DirectMoveFragmentAfterAuth(this, 5, 1);
			break;
		case R.id.side_menu_close:
			Func.openSam("P04", this);
			Func.closeSam("P04", this);
			slidingMenu.toggle();
			break;
		case R.id.category_sub_6: {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("TITLE", getString(R.string.title_settings));
			intent.putExtra("FLAG", 107);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * With GPS on, type 0 starts a location request at once. Other types start nothing, and either
	 * way the pending request is cleared. With GPS off, it asks GlobalApps to turn GPS on and
	 * stores type and bean so executeAfterPermissionCheck can replay them. For example, GPS off
	 * and type 0 leaves locationType at 0; after the user enables GPS and returns, the replay
	 * finds GPS on and resets it to -1.
	 */
	public void checkLocationService(final int type, final ClipKailosListBean bean) {
		
		Log.d(logTag, "[checkLocationService][kailos] isGPSEnable = " + GlobalApps.getInstance().isGPSEnable());
		Log.d(logTag, "[checkLocationService][kailos] type = " + type);
		
        if(GlobalApps.getInstance().isGPSEnable()) {
        	switch(type){
        	case 0:
        		requestGpsLocation();
        		break;
        	default:
        		break;
        	}
        	
        	// Cleared after a request has actually been handled, so a later resume does not replay
        	// it.
        	locationType = -1;
			kailosSelectBean = null;
        } else {
            // A false return means GPS could not be turned on from here, so the filter falls back
            // to its start values and isFirstGps is set.
            if(!globalApps.TurnOnGPS(this, true)) {
            	// gps on 팝업을 종료처리할 경우 아래 프로세스 강제 진행
            	filterType = 1;
        		sortMode = 1;
        		selectedArea = -1;
        		selectedSido = -1;
        		isFirstGps = true;
            }
            
            // GPS가 켜진 뒤 이어서 처리하기 위해 요청 정보 보관
        	locationType = type;
			// Stored even when TurnOnGPS returned true, because the actual request waits until a
			// later resume finds GPS on.
			kailosSelectBean = bean;
        }
    }
	
	/**
	 * Prepares a Kailos-backed location fix: registers the Kailos receivers and listener, allows
	 * Wi-Fi scanning, clears the building id, opens a progress dialog, and then asks GpsInfo for a
	 * location. The reply goes to LocationAvailabilityHandler.
	 */
	private void requestGpsLocation(){

 		// Registered before the location request so that Kailos callbacks fired by this request
 		// are not missed.
 		regReceiver();
 		
 		ClipKailosConstant.AVAILABLE_WIFI_SCAN = true;
 		GpsInfo gpsInfo = new GpsInfo(GlobalApps.mGlobalContext, false);
 			
 		// Cleared so a building id from an earlier fix cannot be mixed with the new one.
 		ClipKailosConstant.KAILOS_BUILDING_ID = "";	// Kailos 빌딩 아이디 초기화
 		
 		DialogUtil.openProgress(this);
 		gpsInfo.getLocation(GlobalApps.mGlobalContext, new LocationAvailabilityHandler(this));
	}
	
	/**
	 * Shows the beacon explanation popup once, on devices with Bluetooth, and otherwise goes
	 * straight to refreshLocation through startGpsLocation. On SDK versions below 16 the popup is
	 * never considered.
	 */
	public void clickLocationNormal() {
        // 비콘 안내 팝업을 최초 1회만 보여주도록 처리
		beaconPopupShown = prefs.getPrefBool("BEACON_IS_POPUP", false);
        
        // Android 4.1 이상의 버전에서만 동작
        if(Build.VERSION.SDK_INT >= 16) {
        	// After the popup has been seen once, the stored flag makes every later tap skip it.
        	if(beaconPopupShown) {
            	startGpsLocation();
        	} else {
            	// Bluetooth 지원 여부 체크
            	if(globalApps.isBluetoothSupported()){
            		// Location starts from BeaconPopupDismissListener when the popup is dismissed,
            		// not from here.
            		MocaPopupBeacon beaconDialog = new MocaPopupBeacon(context, false);
            		beaconDialog.setOnDismissListener(new BeaconPopupDismissListener(this));
            		beaconDialog.show();
            	} else {
            		// 미지원 장치에서는 팝업을 띄우지 않도록 처리
            		prefs.setPrefBool("BEACON_IS_POPUP", true);
            		// Recorded in memory too, so another tap before the next preference read also
            		// skips the popup.
            		beaconPopupShown = true;
            		startGpsLocation();
            	}
        	}
        } else {
        	startGpsLocation();
        }
	}
	
	// 로그인 되어 있지 않은 사용자가 Wallet 클릭한 경우 
	public void JoinPopup() {
		// Confirm runs MocaLaunchHandler; cancel has no handler and only closes the dialog.
		DialogUtil.confirm(this,
							R.string.title_member_join, R.string.msg_join_required_confirm, R.string.button_join,
							new MocaLaunchHandler(this), null);
	}
	
	/**
	 * Posts the tab-select runnable for index 0, 1 or 2 on a new Handler after 10 ms and ignores
	 * any other value. Callers usually call setTab right after, so the posted selection runs after
	 * setTab on the same thread.
	 */
	public void FragmentSelected(int tabIndex) {
		switch (tabIndex) {
		case 0:
			new Handler().postDelayed(new SelectFirstTabRunnable(this), 10);
			break;
		case 1:
			new Handler().postDelayed(new SelectSecondTabRunnable(this), 10);
			break;
		case 2:
			new Handler().postDelayed(new SelectThirdTabRunnable(this), 10);
			break;
		default:
			break;
		}			
	}

	private ImageView menuCloseImage;
	private ImageView menuBgImage;
	private Button versionUpdateButton;

	// slidingmenu item
	private RelativeLayout menuCategory11Layout;
	private RelativeLayout menuCategory21Layout;
	private RelativeLayout menuCategory1Layout;
	private RelativeLayout receiptMenuLayout;

	// giftishow layout
	private RelativeLayout giftishowLayout = null;

	private RelativeLayout menuCategory4Layout;
	private RelativeLayout menuCategory41Layout;
	private RelativeLayout menuCategory31Layout;
	private TextView appVersionText;

	private RelativeLayout menuCategory6Layout;
	private RelativeLayout menuCategory5Layout;

	private LinearLayout bannerPopupLayout;

	private LinearLayout mainContentsLayout;

	private Button popupCloseButton;

	private RelativeLayout bannerTitleLayout = null;

	private LinearLayout bannerButtons = null;

	private Button updateButton = null;

	// 탭 중복 터치 방지용
	private boolean appToAppPending = false;

	/**
	 * Looks up the action-bar, content, bottom-tab, side-menu and banner views and points most of
	 * their clicks at onClick. It then runs the one-time upgrade steps and finally initTabViews.
	 * Every view field it sets is null until this runs.
	 */
	public void setLayout() {
		// header
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_footmenu);

		mStartButton = (Button) findViewById(R.id.startButton);
		mStartButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setOnClickListener(new ShowingMenuClickListener(this));
        filterButton = (ImageView) findViewById(R.id.btn_filter);
		filterButton.setOnClickListener(new MenuItemClickListener(this));

		hotButton = (Button) findViewById(R.id.top_button_hot);
		hotButton.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.top_button_myQuick);
		actionButton.setOnClickListener(this);
		newsTabButton = (Button) findViewById(R.id.top_button_notification);
		newsTabButton.setOnClickListener(this);
		eventNoticeButton = (Button) findViewById(R.id.top_button_event);
		eventNoticeButton.setOnClickListener(this);

		// Both top buttons start hidden; setTab decides which one each tab shows.
		hotButton.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);
		// tab Content

		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		contentLayoutB = (LinearLayout) findViewById(R.id.content_layout_b);
		guideLayout = (LinearLayout) findViewById(R.id.membership_guide_layout);
		guideContainer = (LinearLayout) findViewById(R.id.membership_guide_container);

		// Only the first content layout starts visible; content_layout_b starts hidden.
		contentLayout.setVisibility(View.VISIBLE);

		contentLayoutB.setVisibility(View.GONE);

		alarmLayout = (LinearLayout) findViewById(R.id.linearLayout_alarm);
		soundLayout = (LinearLayout) findViewById(R.id.linearLayout_sound);
		vibrateLayout = (LinearLayout) findViewById(R.id.linearLayout_vibrate);
		alarmToggle = (ToggleButton) findViewById(R.id.soundbar_button_alarm);

		aroundToggle = (ToggleButton) findViewById(R.id.soundbar_around);
		soundbarNoneToggle = (ToggleButton) findViewById(R.id.soundbar_button_none);

		alarmLabel = (TextView) findViewById(R.id.sound_title01);
		mSubText = (TextView) findViewById(R.id.sound_title02);
		mFooterText = (TextView) findViewById(R.id.sound_title03);

		alarmLayout.setOnClickListener(this);
		soundLayout.setOnClickListener(this);
		vibrateLayout.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.layout_32);
		rootLayout.setOnClickListener(this);

		tab1Icon = (ImageView) findViewById(R.id.tab_icon_32);

		tab1Label = (TextView) findViewById(R.id.tab_text_32);

		centerLayout = (RelativeLayout) findViewById(R.id.layout_52);

		centerLayout.setOnClickListener(this);

		tab2Icon = (ImageView) findViewById(R.id.tab_icon_52);

		tab2Label = (TextView) findViewById(R.id.tab_text_52);

		tab3Layout = (RelativeLayout) findViewById(R.id.layout_72);

		tab3Layout.setOnClickListener(this);

		tab3Icon = (ImageView) findViewById(R.id.tab_icon_72);

		tab3Label = (TextView) findViewById(R.id.tab_text_72);

		tab4Layout = (RelativeLayout) findViewById(R.id.layout_112);

		tab4Layout.setOnClickListener(this);

		tab4Icon = (ImageView) findViewById(R.id.tab_icon_112);

		tab4Label = (TextView) findViewById(R.id.tab_text_112);

		// 메뉴
		menuCloseImage = (ImageView) findViewById(R.id.side_menu_close);
		menuBgImage = (ImageView) findViewById(R.id.side_menu_bg_image);

		versionUpdateButton = (Button) findViewById(R.id.button_update);

		menuCategory11Layout = (RelativeLayout) findViewById(R.id.category_sub_11);
		menuCategory1Layout = (RelativeLayout) findViewById(R.id.category_sub_1);
		menuCategory21Layout = (RelativeLayout) findViewById(R.id.category_sub_21);
		receiptMenuLayout = (RelativeLayout) findViewById(R.id.category_sub_1_receipt);

		menuCategory4Layout = (RelativeLayout) findViewById(R.id.category_sub_4);
		menuCategory41Layout = (RelativeLayout) findViewById(R.id.category_sub_41);
		menuCategory31Layout = (RelativeLayout) findViewById(R.id.category_sub_31);
		appVersionText = (TextView) findViewById(R.id.app_version);

		menuCategory6Layout = (RelativeLayout) findViewById(R.id.category_sub_6);
		menuCategory5Layout = (RelativeLayout) findViewById(R.id.category_sub_5);
		// 이름 없이 번호로만 onClick 에 있는 메뉴 항목
		joinMenuItem = (RelativeLayout) findViewById(R.id.side_menu_join_item);
		couponBoxMenuItem = (RelativeLayout) findViewById(R.id.side_menu_coupon_box_item);
		pointManageMenuItem = (RelativeLayout) findViewById(R.id.side_menu_point_manage_item);
		myStampMenuItem = (RelativeLayout) findViewById(R.id.side_menu_my_stamp_item);
		membershipMenuItem = (RelativeLayout) findViewById(R.id.side_menu_membership_item);
		stampNearbyMenuItem = (RelativeLayout) findViewById(R.id.side_menu_stamp_nearby_item);
		nfcMenuItem = (RelativeLayout) findViewById(R.id.side_menu_nfc_item);
		recommendMenuItem = (RelativeLayout) findViewById(R.id.side_menu_recommend_item);
		pushResetMenuItem = (RelativeLayout) findViewById(R.id.side_menu_push_reset_item);
		pictureCardMenuButton = (Button) findViewById(R.id.side_menu_picture_card_button);

		// giftishow layout
		giftishowLayout = (RelativeLayout) findViewById(R.id.category_sub_giftishow);

		// banner
		bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
		bannerImage = (ImageView) findViewById(R.id.banner_item_image);
		bannerText = (TextView) findViewById(R.id.banner_item_title);
		giftshowText = (TextView) findViewById(R.id.giftishow_right_text);

		// guestLayout and bannerTitleLayout are the same view; executeAfterPermissionCheck toggles
		// it through guestLayout.
		guestLayout = bannerTitleLayout = (RelativeLayout) findViewById(R.id.banner_item_layout);
		bannerTitle = (TextView) findViewById(R.id.banner_item_title_view);
		bannerButton1 = (Button) findViewById(R.id.popup_train_button1);
		bannerButtons = (LinearLayout) findViewById(R.id.banner_popup_train_button_layout);
		bannerButton2 = (Button) findViewById(R.id.popup_train_button2);
		updateButton = (Button) findViewById(R.id.update_button);
		bannerButton3 = (Button) findViewById(R.id.popup_train_button3);

		bannerButton1.setOnClickListener(this);
		bannerButton2.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		bannerButton3.setOnClickListener(this);

		// version info

		menuCloseImage.setOnClickListener(this);
		menuBgImage.setOnClickListener(this);

		versionUpdateButton.setOnClickListener(this);

		giftishowLayout.setOnClickListener(this);

		menuCategory11Layout.setOnClickListener(this);
		menuCategory1Layout.setOnClickListener(this);
		menuCategory21Layout.setOnClickListener(this);
		receiptMenuLayout.setOnClickListener(this);
		menuCategory4Layout.setOnClickListener(this);
		menuCategory41Layout.setOnClickListener(this);
		menuCategory31Layout.setOnClickListener(this);
		menuCategory6Layout.setOnClickListener(this);
		menuCategory5Layout.setOnClickListener(this);
		joinMenuItem.setOnClickListener(this);
		couponBoxMenuItem.setOnClickListener(this);
		pointManageMenuItem.setOnClickListener(this);
		myStampMenuItem.setOnClickListener(this);
		membershipMenuItem.setOnClickListener(this);
		stampNearbyMenuItem.setOnClickListener(this);
		nfcMenuItem.setOnClickListener(this);
		recommendMenuItem.setOnClickListener(this);
		pushResetMenuItem.setOnClickListener(this);
		pictureCardMenuButton.setOnClickListener(this);

		bannerPopupLayout = (LinearLayout) findViewById(R.id.banner_popup);
		mainContentsLayout = (LinearLayout) findViewById(R.id.spl_main_contents);
		popupCloseButton = (Button) findViewById(R.id.btn_popup_close);
		popupCloseButton.setText(getString(R.string.common_close));
		popupCloseButton.setOnClickListener(this);

		// Compares the installed versionCode with the one stored at the last upgrade. With 120
		// stored and 121 installed, the block runs and stores 121, so the next launch skips it.
		int preVerName;
		int currVerName = MocaConstants.getInstance(context).versionCode;
		preVerName = MocaSharedPreference.getInstance(context).getPrefInt(
				"currVerName");
		Log.d(logTag, "[setLayout][guide]currVerName = " + currVerName);
		Log.d(logTag, "[setLayout][guide]prefVerName = " + preVerName);
		if (currVerName > preVerName) {

			MocaJoinFragment.SHOW_TOAST = false;

			MocaSharedPreference.getInstance(context).setPrefInt(
					"currVerName", currVerName);

			// The guide preference is reset so the guide can show again after the upgrade.
			MocaMticUtil.getInstance(context).setGuidePreferenceBoolean(false);

			// 업데이트 후 필요하면 푸시 ID 재등록
			if (Func.needPushIdRegistration(preVerName, constants)) {
				// Func.needPushIdRegistration decides from the previous version whether the push
				// id has to be sent again.
				MoCaGCMRegister gcm = new MoCaGCMRegister(context);
				gcm.sendPushIdAfterUpgrade();
			}

			Preparence loPre = new Preparence(getApplicationContext(),
					"push_count", 0);
			// Resets the push delay to 3600 seconds on each upgrade.
			loPre.putPrefrenceData("delay_sec", 3600);

			// ShowTouch_Widget_setting
			new Handler().post(new WidgetStatusRunnable(this, preVerName));

		} // versionCode Check

		// Passes the current versionCode on so the side menu can decide between the update button
		// and the version text.
		initTabViews(currVerName);
	}

	/**
	 * Hides the two header strips' parts and stores the grid views under two field names each, so
	 * the Kailos code and the older menu code see the same views. It then runs the version check.
	 */
	private void initTabViews(int currVerName) {
		mainT1Layout = (LinearLayout) findViewById(R.id.spl_main_t1);
		mainT1Layout.setOnClickListener(this);
		mainT1LeftImage = (ImageView) findViewById(R.id.spl_main_t1_left);
		mainT1Title = (TextView) findViewById(R.id.spl_main_t1_title);
		mainT1RightText = (TextView) findViewById(R.id.spl_main_t1_right);
		mainT1LeftImage.setVisibility(View.GONE);
		mainT1Title.setVisibility(View.GONE);
		mainT1RightText.setVisibility(View.GONE);
		mainT2Layout = (LinearLayout) findViewById(R.id.spl_main_t2);
		mainT2Layout.setOnClickListener(this);
		mainT2LeftImage = (ImageView) findViewById(R.id.spl_main_t2_left);
		mainT2Title = (TextView) findViewById(R.id.spl_main_t2_title);
		mainT2RightText = (TextView) findViewById(R.id.spl_main_t2_right);
		mainT2LeftImage.setVisibility(View.GONE);
		mainT2Title.setVisibility(View.GONE);
		mainT2RightText.setVisibility(View.GONE);

		// gridContainer and oldMenuListLayout, gridLayout and gridCloseButtonLayout, gridView and
		// mainGrid each point at one shared view.
		gridContainer = oldMenuListLayout = (RelativeLayout) findViewById(R.id.old_menu_list_layout);
		gridLayout = gridCloseButtonLayout = (LinearLayout) findViewById(R.id.spl_main_grid_closebtn_layout);
		gridView = mainGrid = (GridView) findViewById(R.id.spl_main_grid);

		VersionCheckView(currVerName);
	}

	private LinearLayout mainT1Layout;

	private ImageView mainT1LeftImage;

	private TextView mainT1Title;

	private TextView mainT1RightText;

	private LinearLayout mainT2Layout;

	private ImageView mainT2LeftImage;

	private TextView mainT2Title;

	private TextView mainT2RightText;

	private RelativeLayout oldMenuListLayout;

	private LinearLayout gridCloseButtonLayout;

	private GridView mainGrid;

	/**
	 * 영수증 메뉴 on/off 상태에 따라 view visible 결정
	 */
	public void isVisibleReceiptMenu() {
		Log.d(logTag, "[isVisibleReceiptMenu] Called");
		// Reads GlobalApps.sync_bean directly, so the sync bean must be loaded before this is
		// called.
		boolean hideReceiptMenu = GlobalApps.sync_bean.checkReceipt_use_yn("n");
		if (hideReceiptMenu)
			receiptMenuLayout.setVisibility(View.GONE);
		else
			receiptMenuLayout.setVisibility(View.VISIBLE);
	}

	public void VersionCheckView(int currVerName) {
		if (constants != null) {

			String newVer = constants.newVersion;
			if (newVer == null) {
				newVer = "0";
			}
			// Strips the dots and compares the digits with versionCode. "2.1.0" becomes 210, so
			// with versionCode 209 the update button shows. A null newVersion becomes 0, which no
			// positive code is below.
			int newVerName = Integer.parseInt(newVer.replace(".", ""));

			Log.d(logTag, "[VersionCheckView] currVerName : " + currVerName);
			Log.d(logTag, "[VersionCheckView] newVerName : " + newVerName);

			if (newVerName > currVerName) {
				versionUpdateButton.setVisibility(View.VISIBLE);
				appVersionText.setVisibility(View.GONE);
			} else {
				versionUpdateButton.setVisibility(View.GONE);
				appVersionText.setVisibility(View.VISIBLE);
				appVersionText.setText(constants.VERSION);
			}
		} else {
			// Without constants, the version text comes from the package manager and the update
			// button stays hidden.
			try {
				PackageInfo i = getPackageManager().getPackageInfo(
						this.getPackageName(), PackageManager.GET_ACTIVITIES);
				versionUpdateButton.setVisibility(View.GONE);
				appVersionText.setVisibility(View.VISIBLE);
				appVersionText.setText("V " + i.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(logTag, "NameNotFoundException " + e);
			}
		}
	}

	public static void openFilterDialog(Loading2 loading) {
		loading.showFilterDialog();
	}

	/**
	 * Logs the filter button marker, copies the current filter, sort, location and area values
	 * into a new MocaPopupFilterDialog, marks the filter button selected and shows the dialog. The
	 * dialog's own choices come back through FilterDialogDismissListener.
	 */
	private void showFilterDialog() {
		Func.BackOffice(
				this,
				"btn012",
				"?user_id="
						+ AES256Cipher.getAesMsg(constants.CUST_ID));

		MocaPopupFilterDialog filterDialog = new MocaPopupFilterDialog(this);

		// selectMenu1 and selectMenu2 take the filter type and sort mode, each starting at 1.
		filterDialog.selectMenu1 = filterType;
		filterDialog.selectMenu2 = sortMode;

		filterDialog.selectLocation = selectLocation;
		filterDialog.select_area = selectedArea;

        // The button stays selected while the dialog is open; the dismiss listener is where it can
        // be reset.
        filterButton.setSelected(true);

		filterDialog
				.setOnDismissListener(new FilterDialogDismissListener(this));

		filterDialog.show();
	}

	/**
	 * 액션바 설정
	 */
	private void setupSlidingMenu() {
		// Header
		LayoutInflater inflater = LayoutInflater.from(context);
		// The custom title is inflated without a parent, then stretched to MATCH_PARENT below so
		// it fills the action bar.
		View v = inflater.inflate(R.layout.custom_menu_title, null, false);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View customView = getSupportActionBar().getCustomView();
		// The LayoutParams refer to those from android.app.ActionBar. We
		// assign a width of MATCH_PARENT
		ActionBar.LayoutParams params = (ActionBar.LayoutParams) customView
				.getLayoutParams();
		// An inflated view with no parent has no width of its own in the action bar, so the width
		// is set here.
		params.width = ActionBar.LayoutParams.MATCH_PARENT;
		customView.setLayoutParams(params);
		// Behind
		slidingMenu = getSlidingMenu();
		// Installs sidebar_menu as the view behind the main content.
		setBehindContentView(R.layout.sidebar_menu);
		// Only the content slides; the action bar stays in place while the menu opens.
		setSlidingActionBarEnabled(false);
		slidingMenu.setShadowWidthRes(R.dimen.sliding_shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.sliding_behind_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setSlidingEnabled(true);
		// TOUCHMODE_NONE means a swipe on the main content does not open the menu; it opens only
		// through toggle calls.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		/** 메뉴 열림 이전 설정 */
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		/** 메뉴 닫힘 이전 설정 */
		slidingMenu.setOnCloseListener(new MenuCloseListener(this));
		/** 메뉴 열림 이후 처리 */
		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		/** 메뉴 닫힘 이후 처리 */
		slidingMenu.setOnClosedListener(new MenuClosedListener(this));
	}

	/**
	 * Static entry point that helper classes use to switch tabs.
	 */
	public static void selectTabFor(Loading2 loading, int tabIndex) {
		loading.setTab(tabIndex);
	}

	/**
	 * 아래 탭 선택
	 */
	private void setTab(int tabIndex) {
		// Reset on every call. Only the around branch sets it back to 1, so getTabBusy reads 1
		// only after an around switch was allowed.
		isTabBusy = 0;

		// Hidden for every tab; the around branch shows it again.
		filterButton.setVisibility(View.GONE);
		switch (tabIndex) {
			// Tabs 1, 2 and 3 restyle and swap fragments without checking appToAppPending, unlike
			// 0 and 4 to 7.
			case 1:
				Log.d(logTag, "MOCA_MAIN_TAB_COUPON");
				currentCardTab = tabIndex;

				// 타이틀 변경
				titleText.setText(getResources().getString(
						R.string.main_top_coupontitle));

				newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
				eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);
				newsTabButton.setText(R.string.title_search);
				eventNoticeButton.setText(R.string.title_news);

				// 이미지 초기화
				tab1Icon.setBackgroundResource(R.drawable.tab_icon_card_n);
				tab1Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				tab2Icon.setBackgroundResource(R.drawable.tab_icon_coupon_s);
				tab2Label.setTextColor(getResources().getColor(
						R.color.moca_green_sky));

				tab3Icon.setBackgroundResource(R.drawable.tap_icon_gifticon_n);
				tab3Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				tab4Icon.setBackgroundResource(R.drawable.bottom_left_menu_off);
				tab4Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				// resetInstance before newInstance makes the transaction use a fresh fragment
				// rather than the cached one.
				MocaMainCouponFragment.resetInstance();
				FragmentManager couponfm = getSupportFragmentManager();
				FragmentTransaction couponft = couponfm.beginTransaction();
				MocaMainCouponFragment curFof = MocaMainCouponFragment
						.newInstance();

				couponft.replace(R.id.lyt_fragment_container, curFof);
				couponft.commitAllowingStateLoss();
				break;
			// Gift-shop tab: a fresh MocaMainGiftiShopFragment replaces the content, and the two
			// top buttons become history and brand.
			case 2:
				Log.d(logTag, "MOCA_MAIN_TAB_GIFTISHOP");
				currentCardTab = tabIndex;

				// 타이틀 변경
				titleText.setText(getResources().getString(
						R.string.main_top_giftititle));

                newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_on);
                eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_on);
                newsTabButton.setText(R.string.main_top_giftihistory);
                eventNoticeButton.setText(R.string.main_top_giftibrand);

				// 이미지 초기화
				tab1Icon.setBackgroundResource(R.drawable.tab_icon_card_n);
				tab1Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				tab2Icon.setBackgroundResource(R.drawable.tab_icon_coupon_n);
				tab2Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				tab3Icon.setBackgroundResource(R.drawable.tap_icon_gifticon_s);
				tab3Label.setTextColor(getResources().getColor(
						R.color.moca_green_sky));

				tab4Icon.setBackgroundResource(R.drawable.bottom_left_menu_off);
				tab4Label.setTextColor(getResources()
						.getColor(R.color.moca_dac));

				MocaMainGiftiShopFragment.resetInstance();
				FragmentManager Giftifm = getSupportFragmentManager();
				FragmentTransaction Giftift = Giftifm.beginTransaction();
				MocaMainGiftiShopFragment currGiftf = MocaMainGiftiShopFragment
						.newInstance();

				Giftift.replace(R.id.lyt_fragment_container, currGiftf);
				Giftift.commitAllowingStateLoss();
				break;
			case 3:
				Log.d(logTag, "MOCA_MAIN_TAB_FRANCHISE");
				currentCardTab = tabIndex;
				// Any exception while restyling or swapping the franchise tab is logged, and
				// currentCardTab keeps 3 even if the swap did not happen.
				try {
					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_franchisetitle));

                    newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
                    eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);
                    newsTabButton.setText(R.string.title_search);
                    eventNoticeButton.setText(R.string.title_news);

					// 이미지 초기화
					tab1Icon.setBackgroundResource(R.drawable.tab_icon_card_n);
					tab1Label.setTextColor(getResources().getColor(
							R.color.moca_dac));

					tab2Icon.setBackgroundResource(R.drawable.tab_icon_coupon_n);
					tab2Label.setTextColor(getResources().getColor(
							R.color.moca_dac));

					tab3Icon.setBackgroundResource(R.drawable.tap_icon_gifticon_n);
					tab3Label.setTextColor(getResources().getColor(
							R.color.moca_dac));

					tab4Icon.setBackgroundResource(R.drawable.btn_bottom_franchise_down);
					tab4Label.setTextColor(getResources().getColor(
							R.color.moca_green_sky));

					MocaMainFranchiseFragment.resetInstance();
					FragmentManager couponfm2 = getSupportFragmentManager();
					FragmentTransaction couponft2 = couponfm2.beginTransaction();
					MocaMainFranchiseFragment curFofF = MocaMainFranchiseFragment
							.newInstance();
					
					couponft2.replace(R.id.lyt_fragment_container, curFofF);
					couponft2.commitAllowingStateLoss();
				} catch (NullPointerException e) {
					Log.e(logTag, "[setTab] MOCA_MAIN_TAB_FRANCHISE : " + "NullPointerException " + e);
				} catch (Exception e) {
					Log.e(logTag, "[setTab] MOCA_MAIN_TAB_FRANCHISE : " + "Exception " + e);
				}
				break;
			// 0, 5 and 7 all open the around screen. Only one gated switch runs until a
			// load-finish callback, setBlockTouchFlag(false) or gotoAppToApp clears
			// appToAppPending.
			case 0:
			case 5:
			case 7:
				// When the gate is already set, the tap is only logged and currentCardTab keeps
				// its old value.
				if (!appToAppPending) {
					appToAppPending = true;
					isTabBusy = 1;

					// Stores whichever of 0, 5 or 7 was asked for, so later checks for 5 or 7 do
					// not match a value of 0.
					currentCardTab = tabIndex;
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_AROUND, currentFlag = " + currentCardTab);

					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_aroundtitle));

					// 버튼 변경
					filterButton.setVisibility(View.VISIBLE);
					hotButton.setVisibility(View.VISIBLE);
					newsTabButton.setVisibility(View.VISIBLE);
					eventNoticeButton.setVisibility(View.VISIBLE);
					hotButton.setBackgroundResource(R.drawable.top_btn_hot_on);
					actionButton.setVisibility(View.GONE);
					newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
					eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);
					newsTabButton.setText(R.string.title_search);
					eventNoticeButton.setText(R.string.title_news);

					// The last saved position loads into GlobalApps, with fixed default strings
					// when nothing has been saved yet.
					Preparence prep = new Preparence(getApplicationContext(), "userposition", 0);
					globalApps.latitude = Double.parseDouble(prep.getPrefrenceData("latitude", "37.5570313"));
					globalApps.longitude = Double.parseDouble(prep.getPrefrenceData("longitude", "126.9257227"));

					Fragment aroundFragment = null;
					AroundFragment around = null;
					boolean isAroundViewAlive = false;
					/*
					 * 지도화면 생존여부 확인
					 */
					FragmentManager mng = getSupportFragmentManager();
					// The around screen counts as alive only when the first fragment in the
					// manager's list is the AroundFragment singleton.
					List<Fragment> fraglist = null;
					if (mng != null) {
						fraglist = mng.getFragments();
					}
					if (fraglist != null && fraglist.size() > 0) {
						aroundFragment = fraglist.get(0);
						around = AroundFragment
								.getInstance();
						if (around != null) {
							// The area, sido and building id are pushed into any existing
							// instance, even one that is not the first fragment.
							around.setAreaSido(selectedArea, selectedSido, mBuildingId);
							if (aroundFragment.equals(around)) {
								// Around Fragement 가 alive
								isAroundViewAlive = true;
							}
						}
					}
					// A live screen is only re-initialized behind a progress dialog; otherwise a
					// new AroundFragment is built from the same three values.
					if (isAroundViewAlive) {
						/*
						 * 지도생성 화면만 재조정
						 */
						DialogUtil.openProgress(this);
						around.Init();

					} else {
						/*
						 * 지도 화면 최초 생성
						 */
						Log.d(logTag, "[setTab][kailos][Loading]mBuildingId = " + mBuildingId);
						FragmentTransaction aroundft = mng
								.beginTransaction();
						AroundFragment currAf = AroundFragment.newInstance(
								selectedArea, selectedSido, mBuildingId,
								context);
						aroundft.replace(R.id.lyt_fragment_container, currAf);
						aroundft.commitAllowingStateLoss();
					}
				} else {
					// Blocked while an earlier tab load has not reported back.
					Log.d(logTag, "[setTab][tabdev]mBlockTouch = " + appToAppPending);
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_AROUND touch blocked !!!!");
				}
				break;
			// Card tab, same gate as the around tabs. isClickedBottomTab tells the new
			// CardFragment it was opened from the bottom bar.
			case 4:
				if (!appToAppPending) {
					appToAppPending = true;
					currentCardTab = tabIndex;
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_CARD, currentFlag = " + currentCardTab);

					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_cardtitle));

					// 버튼 변경
					newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
					eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);
					newsTabButton.setText(R.string.title_search);
					eventNoticeButton.setText(R.string.title_news);
					hotButton.setVisibility(View.GONE);
					actionButton.setVisibility(View.GONE);

					FragmentManager manager = getSupportFragmentManager();
					FragmentTransaction transaction = manager
							.beginTransaction();
					CardFragment currFragment = CardFragment.newInstance();

					currFragment.isClickedBottomTab = true;

					transaction.replace(R.id.lyt_fragment_container, currFragment);
					transaction.commitAllowingStateLoss();
				} else {
					Log.d(logTag, "[setTab][tabdev] mBlockTouch = " + appToAppPending);
					Log.d(logTag, "[setTab][tabdev] MOCA_NEWMAIN_TAB_CARD touch blocked !!!!");
				}
				break;
			// Coupon tab, same gate. It shows actionButton and leaves the button backgrounds as
			// the previous tab set them.
			case 6:
				if (!appToAppPending) {
					appToAppPending = true;
					currentCardTab = tabIndex;
					Log.d(logTag, "[setTab][tabdev] MOCA_NEWMAIN_TAB_COUPON, currentFlag = " + currentCardTab);
					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_new_coupontitle));
					// 버튼 변경
					actionButton.setVisibility(View.VISIBLE);
					hotButton.setVisibility(View.GONE);
					actionButton.setBackgroundResource(R.drawable.top_btn_myquick_on);
					newsTabButton.setText(R.string.title_search);
					eventNoticeButton.setText(R.string.title_news);
					FragmentManager manager = getSupportFragmentManager();
					FragmentTransaction transaction = manager
							.beginTransaction();
					CouponFragment currFragment = CouponFragment.newInstance();

					transaction.replace(R.id.lyt_fragment_container, currFragment);
					transaction.commitAllowingStateLoss();
				} else {
					Log.d(logTag, "[setTab][tabdev]mBlockTouch = " + appToAppPending);
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_COUPON touch blocked !!!!");
				}
				break;

			default:
				break;
		}
	}

	public static void runPendingUpdateFor(Loading2 loading) {
		loading.runPendingUpdate();
	}

	/**
	 * Sends message 0 to IntroGuideHandler and then starts the data version check; both are also
	 * reachable through runPendingUpdateFor.
	 */
	private void runPendingUpdate() {
		new IntroGuideHandler(this).sendEmptyMessage(0);
		requestDataVersionCheck();
	}

	@Override
	protected void onPause() {
		Log.d(logTag, "onPause");
		// Only a cancelled branch search is dropped. A running one stays referenced across the
		// pause.
		if (kailosCallback != null) {
			if (kailosCallback.isCancelled()) {
				kailosCallback = null;
			}
		}

		// Any shared progress dialog is closed so it does not outlive the visible activity.
		DialogUtil.closeProgress();
		// The launcher badge is set to 0 on every pause.
		CommonUtil.updateLauncherBadge(this, 0);
		super.onPause();
	}
    private RelativeLayout guestLayout = null;

    /**
     * Routes results by request code. 5000 is the permission screen, 304 the lock screen and 2002
     * the join dialog. Any other code falls back to the launch intent: widget paths first,
     * otherwise MocaMticConstants.PASSWORD_FRAGMENT_TYPE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(logTag, "[lockscreen][onActivityResult]requestCode = " + requestCode);
        Log.d(logTag, "[lockscreen][onActivityResult]resultCode = " + resultCode);
        Log.d(logTag, "[lockscreen][onActivityResult]data = " + data);
        Log.d(logTag, "[lockscreen][onActivityResult]PASSWORD_FRAGMENT_TYPE = "
                + MocaMticConstants.PASSWORD_FRAGMENT_TYPE);
        Log.d(logTag, "[lockscreen][onActivityResult]ACC_PATH = "
                + getIntent().getStringExtra("ACC_PATH"));
        Log.d(logTag, "[lockscreen][onActivityResult]wpath = "
                + getIntent().getIntExtra("PATH", -1));
               
        // When the permission screen returns OK, the deferred resume work runs along with push and
        // outlink routing for the current intent; any other result closes this activity.
        if (requestCode == 5000) {

            if (resultCode == Activity.RESULT_OK) {
                 executeAfterPermissionCheck();
                    
                 getPushMsg("activityResult", getIntent());
                 handleOutLink(getIntent());
            }
            else {
                finish();
            }
            
            // Cleared whatever the result, so the next permission check is not treated as coming
            // from the widget.
            MocaConstants.EXECUTE_FROM_WIDGET = false;
        }
        else if (requestCode == 304) {
            // On OK the screen lock is released and isStop disarmed. The "MyshopUpdate" extra also
            // makes the around screen reload its shops.
            if (resultCode == Activity.RESULT_OK) {
                mticUtil.setScreenLockStatus(false);
                isStop = false;
                
                if (data.getBooleanExtra("MyshopUpdate", false)) {
                    AroundFragment.getInstance().mMyShopRefresh = true;
                    AroundFragment.getInstance().Init();
                }
            }
        }
        else if (requestCode == 2002) {
            // Reopens the join dialog with request code 2002 and false.
            JoinFragmentManager.getInstance(this).onShowDialog(2002, false);
        }
        else {
            // launchIntent stays null when the current intent has no extras, and then the widget
            // branch is skipped.
            Intent launchIntent = null;
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    launchIntent = getIntent();
                    Log.d(logTag, "[onActivityResult][isAcessWidget2] intent.getExtras() : "
                            + launchIntent.getExtras());
                    Log.d(logTag, "[onActivityResult][isAcessWidget2] intent.getStringExtra(\"TYPE\") : "
                            + launchIntent.getStringExtra("TYPE"));
                }
            }
    
            // Any ACC_PATH extra counts as a widget launch here, not only "WIDGET".
            boolean isAcessWidget = false;
            
            if (launchIntent != null) {
                if (launchIntent.getStringExtra("ACC_PATH") != null) {
                    isAcessWidget = true;
                }
            }
    
            if (isAcessWidget) {
    
                String wid = launchIntent.getStringExtra("ID");
                int wpath = launchIntent.getIntExtra("PATH", -1);
    
                Log.d(logTag, "[onActivityResult][isAcessWidget] wid = " + wid);
                Log.d(logTag, "[onActivityResult][isAcessWidget] wpath = " + wpath);
    
                mticUtil.setScreenLockStatus(false);
                
                // PATH 500 shows the benefit popup, 502 opens FLAG 1001 with auto checkout, and
                // 503 opens FLAG 167 with the card's id, title and image URL.
                switch (wpath) {
                    case 500:
                        String backOfficeInfo = "";
                        if (launchIntent.getExtras() != null)
                        backOfficeInfo = launchIntent.getExtras().getString("BACKOFFICEINFO");
                        Log.d(logTag, "[onActivityResult][isAcessWidget] backOfficeInfo = "
                                + backOfficeInfo);
                        if (!isFinishing()) {
                            MocaPopupMyBenefitDialog popup = new MocaPopupMyBenefitDialog(context,
                                    wid, MocaVolley.getImageLoader());
                            popup.setBackOfficeVar(backOfficeInfo);
                            popup.setOnDismissListener(new EmptyDismissListener(this));
                            popup.show();
                        }
                        break;
                    case 502:
                        Intent intent3 = new Intent(context, MocaActivity.class);
                        intent3.putExtra("FLAG", 1001);
                        intent3.putExtra("AUTOCHECKOUT", true);
                        startActivity(intent3);
                        break;
                    case 503:
                        Intent intent4 = new Intent(context, MocaActivity.class);
                        intent4.putExtra("FLAG", 167);
                        intent4.putExtra("URL", "");
                        intent4.putExtra("ID", launchIntent.getStringExtra("ID"));
                        intent4.putExtra("TITLE", launchIntent.getStringExtra("TITLE"));
                        intent4.putExtra("IMGURL", launchIntent.getStringExtra("IMGURL"));
                        startActivity(intent4);
                        break;
                    default:
                        break;
                }
            }
            else {
                // -1 only disarms isStop. 0 with request 400 resumes a mobile-card payment. 1
                // releases the lock and opens any pending receipt page.
                switch (MocaMticConstants.PASSWORD_FRAGMENT_TYPE) {
                    case -1:
                        isStop = false;
                        break;
                    case 0:
                        // Request 400 is the password screen started by startPasswordActivity;
                        // only an OK result continues the payment.
                        if (resultCode == Activity.RESULT_OK) {
                            switch (requestCode) {
                                case 400:
                                    Fragment agreementFragment = getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
                                    // 모바일카드 화면은 카드 탭(CardFragment)의 card_content 에 있다
                                    if (agreementFragment instanceof CardFragment) agreementFragment = agreementFragment.getChildFragmentManager().findFragmentById(R.id.card_content);
                                    if (agreementFragment != null) {
                                        if (agreementFragment instanceof CardMobileCardFragment) {
                                            ((CardMobileCardFragment) agreementFragment)
                                                    .requestPaymentMTic();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
    
                    // A receipt page waiting behind the lock opens here once the password is
                    // accepted.
                    case 1:
                        if (resultCode == Activity.RESULT_OK) {
                            mticUtil.setScreenLockStatus(false);
                            if (mReceipCD != null && !mReceipCD.equals("")) {
                                StartReceiptPage();
                            }
                        }
                        break;
    
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A rooted device, when Log.ROOTING is on, is sent to Loading and this activity finishes. From
     * Marshmallow on the permission check comes first. checkPermissionsAndStart does not call
     * getPushMsg; only the older-version path does here.
     */
    @Override
    protected void onResume() {
    	Log.d(logTag, "[onResume]");
        super.onResume();
        
        // Both conditions must hold; with Log.ROOTING off, a rooted device resumes normally.
        if (Func.checkRooting() && Log.ROOTING) {
            Intent intent = new Intent();
            intent.setClass(context, Loading.class);
            startActivity(intent);
            finish();
        }
        else {
                if (Func.isDeviceMarshmallow()) {
                    checkPermissionsAndStart();
                }
                else {
                	executeAfterPermissionCheck();
            		getPushMsg("onResume", getIntent());
                }
        	
        	CommonUtil.updateLauncherBadge(this, 0);
        }
    }
    
    private void executeAfterPermissionCheck() {
        
        // Once permissions are confirmed, the current fragment gets its resume hooks: CardFragment
        // rechecks its payment button and AroundFragment redraws its coach marks.
        Fragment agreementFragment = getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
        if (agreementFragment != null) {
            if (agreementFragment instanceof CardFragment) {
                ((CardFragment) agreementFragment).checkMticButton();
            }
        }
        
        if (agreementFragment != null) {
            if (agreementFragment instanceof AroundFragment) {
                ((AroundFragment) agreementFragment).setCoachMarkLayout();
            }
        }    
        
        // The guide dialog is shown at most once per request, because the flag is cleared right
        // after show.
        if (showMainGuide) {
            FragmentManager fm = getSupportFragmentManager();
            MocaLayerPopupMainGuideFragment layer = new MocaLayerPopupMainGuideFragment();
            layer.setCancelable(false);
            layer.show(fm, "moca_layer");
            showMainGuide = false;
        }
        
        
        // Read now and broadcast near the end, after the lock and tab work, so the outlink is
        // handled last.
        String outlink = MocaSharedPreference.getInstance(this).getPrefString("outlink");
        isForeground = true;
        try {
            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission]" + " cust_id:"
                    + AES256Cipher.getAesMsg(constants.CUST_ID));
            // Non-full members get their decrypted id saved under "cust_id" and see the guest
            // banner; full members see the welcome text when a user name is known.
            if (!JoinFragmentManager.getInstance(_instance).isFullMember()) {
                Preparence prefcusid = new Preparence(this, "cust_id",
                        Context.MODE_PRIVATE);
                prefcusid.putPrefrenceData("cust_id",
                        AES256Cipher.getAesMsg(constants.CUST_ID));
                bannerText.setVisibility(View.GONE);
                guestLayout.setVisibility(View.VISIBLE);
                giftshowText.setVisibility(View.VISIBLE);
            }
            else if (JoinFragmentManager.getInstance(_instance).isFullMember()) {
                bannerText.setVisibility(View.VISIBLE);
                if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkNotEmptyUserName()) {
                    bannerText.setText(GlobalApps.sync_bean.getUser_name() + "\ub2d8 \ud658\uc601\ud569\ub2c8\ub2e4.");
                }
                guestLayout.setVisibility(View.GONE);
                // The gift-shop hint is hidden only when giftshowAgree is "y", matched without
                // regard to case.
                if (constants.giftshowAgree != null
                        && constants.giftshowAgree.toLowerCase().equals("y")) {
                    giftshowText.setVisibility(View.GONE);
                }
                else {
                    giftshowText.setVisibility(View.VISIBLE);
                }
            }

            SettingsBean setInfoBean = SettingDbAdapterUtil.getSettings(context);

            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][lockscreen]" + "onResume"
                    + " isStop : " + isStop);
            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][lockscreen]" + "onResume"
                    + " AppLockYN : " + setInfoBean.getAppLockYn().equals("Y"));
            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][lockscreen]" + "onResume"
                    + " isGiftiShop : " + isGiftiShop);

            // The lock screen appears only when no password fragment is open, onStop armed isStop,
            // app lock is "Y" and the gift shop is not active. Otherwise location and beacons may
            // be restarted.
            if (MocaMticPasswordFragment.fragment == null && isStop
                    && setInfoBean.getAppLockYn().equals("Y") && !isGiftiShop) {

                if (globalApps.gps != null) {
                    globalApps.gps.stopUsingGPS();
                }

                // A BC pay flow in progress skips the lock once and clears its own status, so the
                // next background trip locks again.
                if (!MocaMticUtil.getInstance(context).getStatusForBcPay()) {

                    Log.d(logTag, "[LOCK] onresume");

                    mticUtil.startPasswordActivity(this, context, 400, logTag);
                }
                else {
                    MocaMticUtil.getInstance(context).setStatusForBcPay(false);
                }
                isStop = false;
            }
            else {
                // Location restart is skipped on the first start and while isMoca is set.
                if (!isFirstStart && !isMoca) {
                    if (currentCardTab == 7 || currentCardTab == 5) {

                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ]");
                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ] mLocationType = " + locationType);
                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ] mKailosSelectBean = " + kailosSelectBean);

                            // A request stored while GPS was off is replayed here; without one,
                            // GPS is restarted in the background.
                            if (Func.isSupportKailos() && locationType >= 0) {
                                checkLocationService(locationType, kailosSelectBean);
                            }
                            else {
                                if (globalApps.gps != null) {
                                    globalApps.gps.stopUsingGPS();
                                }
                                globalApps.TurnOnGPS(this, false, false, null);
                            }
                    }

                    if (currentCardTab == 7 || currentCardTab == 5) {

                        // Beacons restart only after the popup was shown, the user agreed, and
                        // mIsBeaconStart was set; that flag is cleared so each request restarts
                        // once.
                        if (beaconPopupShown) {
                            if (prefs.getPrefBool("BEACON_IS_AGREE", false))
                              {
                                Log.d(logTag,
                                        "[bk][ExcuteProcessAfterCheckingPermission] Bluetooth on? : "
                                                + globalApps.isBluetoothOn());
                                Log.d(logTag,
                                        "[bk][ExcuteProcessAfterCheckingPermission] mIsBeaconStart? : "
                                                + globalApps.mIsBeaconStart);
                                if (globalApps.mIsBeaconStart) {
                                    globalApps.StartBeaconService(true);
                                    globalApps.mIsBeaconStart = false;
                                }
                            }
                        }
                    }
                }
                // Cleared on every resume that did not show the lock.
                isMoca = false;
            }
        }
        catch (Exception e) {
            Log.e(logTag, "[ExcuteProcessAfterCheckingPermission] Exception " + e);
        }
        

        try {
            // The gift-shop branch only logs the intent.
            if (currentCardTab == 2) {
                Intent intent = getIntent();
                Log.d(logTag, "[ExcuteProcessAfterCheckingPermission] intent : " + intent);
             }
            else if (currentCardTab == 4)
            {
                // On the card tab, members get setTab(4) again. This is refused while
                // appToAppPending is still set from an earlier load.
                if (constants != null)
                    if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                    setTab(currentCardTab);
                    }
            }

        }
        catch (Exception e) {
            Log.e(logTag, "[ExcuteProcessAfterCheckingPermission] Exception " + e);
        }

        // The saved outlink goes to outLinkReceiver as a local "OUT_LINK" broadcast and is then
        // cleared, so it is handled once.
        if (outlink != null && !outlink.equals("")) {
            Intent intent = new Intent("OUT_LINK");
            intent.putExtra("TYPE", outlink);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            MocaSharedPreference.getInstance(this).setPrefString("outlink", "");
        }

        // Set by StartReceiptPage or the receipt-setting launch; opening the menu after returning
        // leaves the user on the side menu.
        if(isGuideShown){
            isGuideShown = false;
            ReceiptSlidingMenuOpen();
        }
        
        Log.d(logTag, "[ExcuteProcessAfterCheckingPermission] mReceipCD : " + mReceipCD);

        // With app lock on, the receipt page waits for the password result (PASSWORD_FRAGMENT_TYPE
        // 1) instead of opening here.
        if (mReceipCD != null && !mReceipCD.equals("") && SettingDbAdapterUtil.getSettings(context).getAppLockYn().equalsIgnoreCase("N")){
            StartReceiptPage();
        }
        
        // isReceiptSetting is not cleared here: the back of that settings screen (MocaActivity
        // FLAG 10) clears it and opens FLAG 107, so until then every pass repeats this launch.
        if(isReceiptSetting){
            isGuideShown = true;
            Intent intent = new Intent(context, MocaActivity.class);
            intent.putExtra("FLAG", 10);
            startActivity(intent);
        }
    }
    
    /**
     * Opens the receipt list for the pending code, then clears the code so it opens once.
     * isGuideShown is set so the next resume opens the side menu.
     */
    public void StartReceiptPage(){
        Intent intent_receip = new Intent(this.getApplicationContext(), atcReceiptList.class);
        intent_receip.putExtra("RECEIPT_CD", mReceipCD);
        startActivity(intent_receip);
        mReceipCD = "";
        isGuideShown = true;
    }
    
    /**
     * Only opens the menu; when it is already showing, nothing changes.
     */
    public void ReceiptSlidingMenuOpen(){
        if(!slidingMenu.isMenuShowing()){
            slidingMenu.toggle();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    
    /**
     * Returns true as soon as any running process reports IMPORTANCE_SERVICE, and false when none
     * does.
     */
    private boolean isAppInBackgroundM() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo == null) {
                Log.e(logTag, "[checkProcessBackgroundForM] processInfo is NULL");
                continue;
            }
            Log.d(logTag,
                    "[checkProcessBackgtoundForM][M-os]processInfo.processName = "
                            + processInfo.processName + " // processInfo.importance = "
                            + processInfo.importance);
            // The first process with service importance decides; later entries are not checked.
            if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether onStop should arm the lock. While BC pay is active the answer is false. On
     * SDK 23 and up, isAppInBackgroundM decides. On 21 and 22 the foreground process is checked
     * against this package. Below that the top task is compared, with some top activities, such as
     * the lock and password screens, excluded from counting as background.
     */
    private boolean isAppBroughtToBackground() {
    	boolean isRunBackground = false;

        Log.d(logTag, "[isApplicationBroughtToBackground]");
        Log.d(logTag, "[isApplicationBroughtToBackground][bcpay]get status for bcpay = "
                + MocaMticUtil.getInstance(context).getStatusForBcPay());

        // The BC pay flow leaves this app for a payment screen, so that trip is never treated as
        // going to the background.
        if (!MocaMticUtil.getInstance(context).getStatusForBcPay()) {

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            ComponentName topActivity = null;
            String currentProcessName = null;
            
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                isRunBackground = isAppInBackgroundM();
            }
            else {
                // On 21 and 22 the first foreground process is taken. When
                // Func.checkSpecificModelS6Edge() is true, service importance alone returns true.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    Log.d(logTag,
                            "[isApplicationBroughtToBackground][20160624]Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH");

                    List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                    for (RunningAppProcessInfo processInfo : processInfos) {
    
                        if (processInfo == null) {
                            Log.e(logTag, "[isApplicationBroughtToBackground] processInfo is NULL");
                            continue;
                        }
    
                        Log.d(logTag,
                                "[isApplicationBroughtToBackground][20160624]processInfo.importance : "
                                        + processInfo.importance);
    
                        if (Func.checkSpecificModelS6Edge()) {
    
                            if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                                return true;
                            }
                            
                        }
                        else {
    
                            if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
    
                                currentProcessName = processInfo.processName;
                                Log.d(logTag,
                                        "[isApplicationBroughtToBackground][20160624]processName : "
                                                + currentProcessName);
    
                                break;
                            }
                        }
    
                    }
                    Log.d(logTag, "[isApplicationBroughtToBackground][20160624]processName : "
                            + currentProcessName);
                    // && binds tighter than ||, so the test is: process name known, and either
                    // (not this package and the top activity matches none of the excluded
                    // fragments) or the top activity matches the one fragment that always counts.
                    // With this package in front, only that last fragment can make it true.
                    if (currentProcessName != null
                            && (!currentProcessName.equals(getPackageName())
                                    && !Func.getTopActivityName(context).contains("AppLockActivity")
                                    && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
                                    && !Func.getTopActivityName(context).contains("PasswordActivity")
                                    && !Func.getTopActivityName(context).contains("android.settings")
                                    && !Func.getTopActivityName(context).contains("camera")
                                    && !Func.getTopActivityName(context).contains("com.google")
                                    && !Func.getTopActivityName(context).contains("gallery") ||
                                    Func.getTopActivityName(context).contains("com.google.android.finsky")
                                    )) {
                        Log.w(logTag, "[isApplicationBroughtToBackground] true");
                        return true;
                    }
                }
                else {
                    // Below 21, only the top task's top activity is checked, with the same
                    // exclusions and the same precedence.
                    List<RunningTaskInfo> taskList = am.getRunningTasks(1);
                    if (taskList != null && !taskList.isEmpty()) {
                        topActivity = taskList.get(0).topActivity;
                    }
                    Log.d(logTag, "[isApplicationBroughtToBackground] topActivity : " + topActivity);
                    if (topActivity != null) {
                        Log.w(logTag, "[isApplicationBroughtToBackground] topActivity.getPackageName() : "
                                        + topActivity.getPackageName());
                        Log.w(logTag, "[isApplicationBroughtToBackground] getPackageName() : "
                                        + getPackageName());
                        Log.w(logTag, "[isApplicationBroughtToBackground] getClassName() : "
                                        + topActivity.getClassName());
                        if (!topActivity.getPackageName().equals(getPackageName())
                                    && !Func.getTopActivityName(context).contains("AppLockActivity")
                                    && !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
                                    && !Func.getTopActivityName(context).contains("PasswordActivity")
                                    && !Func.getTopActivityName(context).contains("android.settings")
                                    && !Func.getTopActivityName(context).contains("camera")
                                    && !Func.getTopActivityName(context).contains("com.google")
                                    && !Func.getTopActivityName(context).contains("gallery") ||
                                    Func.getTopActivityName(context).contains("com.google.android.finsky")
                                ) {
                                Log.w(logTag, "[isApplicationBroughtToBackground] true");
                                return true;
                        }
                    }
                }
                Log.w(logTag, "[isApplicationBroughtToBackground] false");
            }
        }

        // Still false unless the SDK 23 path set it; the other paths return true directly.
        return isRunBackground;
    }
    
    @Override
    protected void onStop() {
        super.onStop();       

        isForeground = false;
        // Below KitKat isStop is first cleared, then may be re-armed just below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            isStop = false;
        }

        // The lock is armed only when settings and their lock value exist, the app really went to
        // the background, and the launch did not come from the widget.
        SettingsBean setInfo = SettingDbAdapterUtil.getSettings(context);
        if(setInfo != null && setInfo.getAppLockYn() != null){
        	if (isAppBroughtToBackground()){
                Log.d(logTag, "[onStop] Success getting set infomation!!");
                Log.d(logTag, "[onStop] start lock activity!! " + isLockPending);

                if(!GlobalApps.isAccessWidget) {
                    isStop = true;
                }
            }
        }

        // During BC pay with the host APDU service active, a system broadcast with type
        // "mobilecard_onscreen" is sent as this activity stops.
        if (MocaMticUtil.getInstance(context).getStatusForBcPay()) {
            if (GlobalApps.isBCHostApduService) {
                Log.d(logTag,
                        " [onStop] Loading onStop CLipBcWebViewActivity call broadcast >>>>>>>>> ");
                
                Intent intent = new Intent("com.kt.android.showtouch.mobilecard.ONSCREEN");
                intent.putExtra("type", "mobilecard_onscreen");
                sendBroadcast(intent);
            }
        }
        Log.d(logTag, "[onStop], isStop : " + isStop);        
    }

    public static void setBackPressedOnce(Loading2 completeActivity, boolean value) {
        completeActivity.isBackPressedOnce = value;
    }

    @Override
    public void onBackPressed() {
        // On the gift-shop tab the web view goes back one page while there is history and it is
        // not on the main page; every other case goes to the two-press exit.
        if (currentCardTab == 2) {
            if (MocaMainGiftiShopFragment.newInstance().webView_main_giftishop != null) {
                if (MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.canGoBack()) {
                    if (!MocaMainGiftiShopFragment.newInstance().isMain) {
                        MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.goBack();
                    }
                    else {
                        handleExit();
                    }
                }
                else {
                    handleExit();
                }
            }
            else {
                handleExit();
            }

        }
        else {
            handleExit();
        }

    }

    private void handleExit() {
        Log.d(logTag, "[endEventer]");
        // Second press within the window: ends Sam with EndEventHandler, starts a 1000 ms kill
        // timeout, then finishes through super.onBackPressed.
        if (isBackPressedOnce) {
            EndEventHandler endHandler = new EndEventHandler(this);
            sam.end(endHandler);
            KillTimeoutHandler killTimeoutHandler = new KillTimeoutHandler(Loading2.this);
            killTimeoutHandler.sendEmptyMessageDelayed(0, 1000);
            super.onBackPressed();
        }
        else {
            Toast.makeText(context, R.string.back_press, Toast.LENGTH_SHORT).show();
            // First press: show the hint and schedule DisableFlagTask on a new Timer after 2000
            // ms.
            isBackPressedOnce = true;
            DisableFlagTask disableFlagTask = new DisableFlagTask(this);
            Timer disableTimer = new Timer();

            disableTimer.schedule(disableFlagTask, 2000L);
            WifiGPSManager.getInstance(getApplicationContext()).getDelayTime();
        }
    }
	
	
	
	
	// 푸시의 URL이 네이티브 메뉴 URL이면 해당 뉴스 탭으로 이동한다.
	private boolean handleNativeMenuUrl(String url) {
		boolean gotoNativeMenus = false;
		if (url.contains("mocawallet://native_menu/")) {
			gotoNativeMenus = true;
			String menu_id = url.substring("mocawallet://native_menu/".length());
			Log.d(logTag, "gotoNativeMenuFromPush : memu_id : " + menu_id);
			if (menu_id.equals("news_all")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_recommend")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS2;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_event")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_notice")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS4;
				newsTabButton.performClick();
			}
		}
		return gotoNativeMenus;
	}
	
	/**
	 * Handles a notification launch from the stored PUSH_DATA JSON, except for widget launches.
	 * The stored payload and notification 1333 are removed before parsing, so a payload that fails
	 * to parse is not replayed. Each TYPE starts its screen, and a BackOffice record with type,
	 * shop id and value follows every parsed or failed attempt.
	 */
	public void getPushMsg() {
		Log.d(logTag, "[getPushMsg] isPush1 : " + isPush);
		Log.d(logTag,"[getPushMsg][clip_notification] intent1 = " + getIntent());
		
		if(!GlobalApps.isAccessWidget && Func.isLaunchFromNotification(getIntent())) {
	        SharedPreferences settings = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
			String data = settings.getString("PUSH_DATA", "");
			String type = "";
			String val = "";
			String shop_id = "";
			
			// An empty or missing payload just clears isPush.
			if(data != null && data.length() > 0) {
				isPush = false;
				
				NotificationManager notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				notiManager.cancel(1333);
				
				SharedPreferences.Editor edit = settings.edit();
				edit.remove("PUSH_DATA");
				edit.commit();
				try {
					// TYPE and VAL are both required; a missing key throws and ends in the catch
					// with type still "".
					JSONObject obj = new JSONObject(data);
					// 타입은 VAL까지 읽은 뒤에 반영한다 (파싱 실패 시 빈 값 유지)
					String pushType = obj.get("TYPE").toString();
					val = obj.get("VAL").toString();
					type = pushType;
					
					Log.d(logTag, "[getPushMsg] data : "+data);
					Log.d(logTag, "[getPushMsg] type : "+type);
					Log.d(logTag, "[getPushMsg] val : "+val);
					
					// CBSPUSH hands VAL straight to MocaCBSUtil as a landing target.
					if(type != null && type.equals("CBSPUSH")) {
						Log.d(logTag, "[getPushMsg][CBSPUSH] in~~~~~~~~~~~~~ ");
						MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context,val);
						val = "";
						shop_id = "";
					}
					// 멤버십일 경우
					// 멤버십 DB에서 멤버십 정보를 가져와서 등록 여부를 판단해서 등록인 경우 멤버십 카드 상세 그외는 멤버십 등록 화면으로 이동한다.
					else if (type != null && type.equals("MEMD")) {
						// The lookup result is used in finally, so a failed open or query still
						// routes the push. membBean then stays the empty bean, its my_yn is null,
						// and the add-before-detail page opens.
						MembDbAdapter membDbAdapter = new MembDbAdapter(context);
						MembListBean membBean = new MembListBean();
						try {
							membDbAdapter.open();
							// 멤버십 정보를 가져온다.
							membBean = membDbAdapter.getMembershipInfo(val);

						}catch(Exception e) {
							Log.e(logTag, "[getPushMsg]getMembershipInfo exception "+e);
						} finally {
							Log.d(logTag, "[getPushMsg]memberShip is finally");							
							String my_yn = membBean.getMy_yn();
							
							membDbAdapter.close();
							
							Log.d(logTag, "[getPushMsg]membership : "+(my_yn != null && my_yn.equals("Y")));
							
							// 만약 my_yn 이 null이거나 Y가 아닌 경우
							if (my_yn == null || !my_yn.equals("Y")) {
								
								Log.d(logTag, "[getPushMsg]memberShip is not my");
								
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("FLAG", 18);
								i.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(val, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
								i.putExtra("ID", val);
								i.putExtra("TITLE", membBean.getName());
								startActivity(i);
							}
							else {
								Log.d(logTag, "[getPushMsg]memberShip is not my");
								
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(R.string.title_view_details));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 30);
								context.startActivity(i);
							}
						}
						val = "";
						shop_id = "";
					}
					else if(type!=null && type.equals("O2O2")){
						
						// VAL is "shopId|branchCode"; "123|45" gives ID 123 and BRANCH_CD 45. A
						// value without "|" throws on tmp[1] and ends in the catch.
						String tmp[] = val.split("\\|");
						
						Intent i = new Intent(this, MocaActivity.class);
						i.putExtra("ID", tmp[0]);
						i.putExtra("BRANCH_CD", tmp[1]);
						i.putExtra("TITLE", "");
						i.putExtra("CATEGORY", "NC");
						i.putExtra("JIJUM", "");
						i.putExtra("DISTANCE", "");
						i.putExtra("IS_TOP", false);
						i.putExtra("IS_KOC", false);
						i.putExtra("FLAG", 100);
						
				        startActivity(i);
				        val = "";
				        shop_id = "";
					}
					else if(type!=null && type.equals("SHOP")){
						
						// For SHOP, VAL is itself JSON. shop_name and branch_name are URL-decoded
						// as euc-kr, distance is optional, and shop_id is kept for the BackOffice
						// record.
						JSONObject jPush = new JSONObject(val);
						
						Log.d(logTag, "[getPushMsg]Loading getPushMsg() type==SHOP ");
		        		Intent i = new Intent(this, MocaActivity.class);
		        		i.putExtra("ID", jPush.getString("shop_id"));
		        		i.putExtra("BRANCH_CD", jPush.getString("branch_cd"));
		        		i.putExtra("TITLE", URLDecoder.decode(jPush.getString("shop_name"), "euc-kr"));
		        		i.putExtra("CATEGORY", "NC");
		        		i.putExtra("JIJUM", URLDecoder.decode(jPush.getString("branch_name"), "euc-kr"));
		        		if (jPush.has("distance")) {
		        			i.putExtra("DISTANCE", jPush.getString("distance"));
		        		}
		        		i.putExtra("IS_TOP", false);
		        		i.putExtra("IS_KOC", false);
		        		i.putExtra("FLAG", 100);
		                startActivity(i);
		                shop_id = jPush.getString("shop_id");
		                
		                Log.d(logTag, "val"+val);
		                
		                val = "";
					}
					else if(type!=null && type.equals("EVEN")) {
						// Non-members (id "NEW") get the event URL without cust_id; members get
						// their decrypted id appended.
						Intent i = new Intent(context, MocaActivity.class);
						i.putExtra("TITLE", context.getString(R.string.title_view_details));
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx="+ val +"&os=android");
						} else {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx="+ val +"&cust_id="+ AES256Cipher.getAesMsg(constants.CUST_ID) +"&os=android");
						}
						i.putExtra("FLAG", 18);
						context.startActivity(i);
						val = "";
						shop_id = "";
					}
					else if (type != null && type.equals("CPND")) {
						
						// Coupon pushes keep VAL so it is reported as cpn_id. A my_yn of "Y" opens
						// the owned-coupon detail (FLAG 21); anything else, including a failed
						// lookup, opens FLAG 22.
						String my_yn = "";
						
						// 쿠폰일 경우
						// 쿠폰 DB에서 상세 데이터를 만들기 위한 쿠폰정보를 가져온다.
						CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(context);
						CpnListBean cpnBean = new CpnListBean();
						try {
							cpnDbAdapter.open();
							// 쿠폰 정보를 가져온다.
							cpnBean = cpnDbAdapter.getById(val);
							my_yn = cpnBean.getMy_yn();
						}catch(Exception e) {
							Log.e(logTag, "[getPushMsg]getById Exception "+e);
						} finally {
							cpnDbAdapter.close();
							
							// my_yn이 Y인 경우만 상세, 그 외는 다른 화면
							if (my_yn != null && my_yn.equals("Y")) {
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(R.string.title_view_details));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 21);
								context.startActivity(i);
							} else {
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(R.string.title_view_details));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 22);
								context.startActivity(i);
							}
						}
						shop_id = "";
					}// 쿠폰 
					else if(type != null && type.equals("MEMI")){
						// Posted on centerLayout's queue, so the tab switch runs after the current
						// layout pass rather than inside this call.
						centerLayout.post(new ShowHomeTabTask(this));
						val = "";
						shop_id = "";
					}// 멤버십 
					else if(type != null && type.equals("CPNI")){
						centerLayout.post(new ShowThirdTabTask(this));
						val = "";
						shop_id = "";
					}// 쿠폰
					else if(type != null && type.equals("MULT")){
						// MULT only clears the values before the BackOffice record.
						val = "";
						shop_id = "";
					}
					else if(type != null && type.equals("WEBU")){
						Log.d(logTag, "WEBU, val : "+val);
						// Native menu URLs switch the news tab; any other URL opens in
						// MocaActivity FLAG 18 titled "CLiP".
						if (!handleNativeMenuUrl(val)) {
							Intent i = new Intent(context, MocaActivity.class);
							i.putExtra("URL", val);
							i.putExtra("TITLE", "CLiP");
							i.putExtra("FLAG", 18);
							context.startActivity(i);
						}
						val = "";
						shop_id = "";
					}
					else if(type != null && type.equals("NOTI")){
						Intent i = new Intent(context, MocaActivity.class);
						i.putExtra("TITLE", context.getString(R.string.title_view_details));
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsNoticeView.php?idx="+ val +"&os=android");
						} else {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsNoticeView.php?idx="+ val +"&cust_id="+ AES256Cipher.getAesMsg(constants.CUST_ID) +"&os=android");
						}
						i.putExtra("FLAG", 18);
						context.startActivity(i);
						val = "";
						shop_id = "";
					}else if(type !=  null && type.equals("LUCK")) {
						// LUCK starts an app-state load; LuckInfoSyncListener handles the result.
						DataSyncManager.getInstance(context, new LuckInfoSyncListener(this)).loadAppState();
						val = "";
						shop_id = "";
					}
					else {
						val = "";
						shop_id = "";
					}
				} catch(Exception e) {
					// On any failure the value is cleared and PUSH_DATA is removed again through
					// the same editor.
					val = "";
					Log.e(logTag, "[getPushMsg] Exception "+e);
					isPush = false;
					 
					edit.remove("PUSH_DATA");
					edit.commit();
				}
				// With type CPND and val "77" the query becomes
				// "?user_id=<id>&push_type=CPND&shop_id=&cpn_id=77".
				Func.BackOffice(this, "btn083", "?user_id"
					+ "=" + AES256Cipher.getAesMsg(constants.CUST_ID)
					+ "&push_type"
					+ "=" + type
					+ "&shop_id"
					+ "=" + shop_id
					+ "&cpn_id"
					+ "=" + val);
			}
			else {
				Log.d(logTag, "[getPushMsg] is not push!");
				isPush = false;
			}
		}
	}

	/**
	 * Same simple name as logTag, under a second field.
	 */
	private final static String TAG = Loading2.class.getSimpleName();
    /**
     * Attempt counter for checkUsimState's retry loop. It is reset to 0 after each check and in
     * onDestroy.
     */
    private int mUsimRetryCount = 0;
    private int mUsimMaxRetries = 5;

    private Button menuButton;
    private TextView titleTextView;
    private ImageView titleImageView;
    private TextView badgeTextView;
    private TextView messageTextView;
    private ImageView iconImageView;
    public Button leftButton = null;
    public Button rightButton = null;
    private TextView homeTabTextView = null;
    private TextView secondTabTextView = null;
    private TextView thirdTabTextView = null;

	public void callbackApiAppEnd(PointBean pointBean) {
		if (pointBean == null || pointBean.getRetcode() == null) {
			return;
		}

		// A null bean or null code returns at once; only "OK" clears the statistics parameters.
		if ("OK".equals(pointBean.getRetcode())) {
			Log.d(TAG, "[callbackApiAppEnd] retCode: " + pointBean.getRetcode() + ", retmsg" + pointBean.getRetmsg());
			new StatisticsManager(context).clearParam();
		}
	}

	public void errorApiAppEnd() {

	}

    /**
     * The intent-based push handler used by onResume, onNewIntent and onActivityResult. Unlike the
     * no-argument version it does not skip widget launches, it sets GlobalApps.isPush, and it
     * fetches CBS content before routing. It sends no BackOffice record. func is only logged.
     */
    public void getPushMsg(String func, Intent pIntent) {

        Log.d(TAG, "[getPushMsg] isPush2 : " + isPush);
        Log.d(TAG, "[getPushMsg] origin : " + func);

        Intent intent2 = pIntent;
        Log.d(TAG, "[getPushMsg][clip_notification] intent2 = " + getIntent());
        // Only launches that Func.isLaunchFromNotification accepts for the given intent are
        // handled; the intent itself is not read for push data.
        if ( Func.isLaunchFromNotification( intent2 ) ) {
            GlobalApps.isPush = true;
            final SharedPreferences preferences = getSharedPreferences( "TestShared.xml", Context.MODE_PRIVATE );
            String push_data = preferences.getString("PUSH_DATA", "");

            Log.d(TAG, "[getPushMsg] isPush2 push_data = " + push_data);

            // PUSH_DATA가 있는경우에는 PUSH_DATA를 청소하고 처리
            if (push_data != null && push_data.length() > 0) {
                // The payload and notification 1333 are cleared before parsing, so the same push
                // cannot be routed twice.
                isPush = false;

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1333);

                // EDIT를 이용해서 PUSH_DATA를 지우고
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("PUSH_DATA");
                editor.commit();

                JSONObject pushData;

                try {
                    pushData = new JSONObject( push_data );

                    String pushType = pushData.get("TYPE").toString();
                    String pushVal = pushData.get("VAL").toString();

                    Log.d(TAG, "[getPushMsg] data [" + push_data + "] type [" + pushType + "] val [" + pushVal + "]");

                    // CBS에 의한 푸쉬 수신
                    if (pushType != null && pushType.equals("CBSPUSH")) {
                    	// CBSAPIs.requestContent returns the content string on the calling thread.
                    	// A null or empty reply returns at once, and PUSH_DATA has already been
                    	// removed by then.
                    	String str = CBSAPIs.requestContent( context, pushVal );
                        if (str == null || str.isEmpty() == true) {
                            return;
                        }

                        Log.d(TAG, "[getPushMsg][CBS] Received " + str);

                        JSONObject obj = new JSONObject( str );
                        String errCode = obj.getString("ErrCode");

                        // Only ErrCode "SUCCESS" routes its Content; any other code is logged and
                        // dropped.
                        if("SUCCESS".equals(errCode)){
                            String content = obj.getString("Content");
                            Log.d(TAG, "[getPushMsg][CBS] 요청성공 :  "+content );

                            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, content);
                        }
                        else{
                        	Log.d(TAG, "[getPushMsg][CBS] 요청실패 : " + obj.getString("ErrCode"));
                        }

                    // 멤버쉽
                    } else if ( pushType != null && pushType.equals("MEMD") ) {

                        // 멤버십 상세
                        MembDbAdapter dbAdapter = new MembDbAdapter(context);
                        MembListBean membership = new MembListBean();

                        try {
                            // DB
                            dbAdapter.open();
                            membership = dbAdapter.getMembershipInfo(pushVal);
                        } catch ( Exception e ) {
                            Log.e(TAG, "[getPushMsg]getMembershipInfo Exception " + e);
                        } finally {
                            dbAdapter.close();

							// Read in finally, so a failed lookup leaves the empty bean, my_yn is
							// null, and the add-before-detail page opens.
							String tempMyYn = membership.getMy_yn();
							if (tempMyYn != null && tempMyYn.equals("Y")) {
								// 마이 멤버십 이동
								Intent detail = new Intent(context, MocaActivity.class);
								detail.putExtra("TITLE", context.getString(R.string.menu_title_member_my));
								detail.putExtra("ID", pushVal);
								detail.putExtra("FLAG", 30);
								context.startActivity(detail);
							} else {
								// 멤버쉽 상세 MembAddBeforeDetail 이동
								Intent detail=new Intent(context, MocaActivity.class);
								detail.putExtra("FLAG", 18);
								detail.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(pushVal, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
								detail.putExtra("ID", pushVal);
								detail.putExtra("TITLE",membership.getName());
								startActivity(detail);
							}
                        }

                    // 제휴사 이벤트
                    } else if (pushType != null && pushType.equals("EVEN")) {

                        // 이벤트 상세
                        Intent detail=new Intent(context, MocaActivity.class);
                        detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));

                        if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW"))
                            detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsEventView.php?idx" + "= " + pushVal + "&os=android"); // 뉴스 이벤트 상세
                        else
                            detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsEventView.php?idx" + "= " + pushVal + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&os=android"); // 뉴스 이벤트 상세
                        detail.putExtra("FLAG", 18);
                        context.startActivity(detail);

                    // 쿠폰상세
                    } else if (pushType != null && pushType.equals("CPND")) {

                        // 쿠폰 상세
                        CpnDbAdapter dbAdapter = new CpnDbAdapter(context);
                        CpnListBean isCouponInfo = new CpnListBean();
                        String myYn = "";

                        try {
                            // DB
                            dbAdapter.open();
                            isCouponInfo = dbAdapter.getById(pushVal);
                            myYn = isCouponInfo.getMy_yn();
                        } catch ( Exception e ) {
                            Log.e(TAG, "[getPushMsg]getById Exception " + e);
                        } finally {
                            dbAdapter.close();

	                        if (myYn != null && myYn.equals("Y")) {
	                            // my 쿠폰
	                            Intent detail=new Intent(context, MocaActivity.class);
	                            detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));
	                            detail.putExtra("ID", pushVal);
	                            detail.putExtra("FLAG", 21);
	                            context.startActivity(detail);
	                        }
	                        else {

	                            // For a coupon not owned, non-members are sent to join (FLAG 1)
	                            // instead of the coupon detail.
	                            if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
	                                Intent intentCoupon = new Intent(context, MocaActivity.class);
	                                intentCoupon.putExtra("FLAG", 1);
	                                context.startActivity(intentCoupon);
	                            } else {
	                                // 쿠폰 상세
	                                Intent detail=new Intent(context, MocaActivity.class);
	                                detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));
	                                detail.putExtra("ID", pushVal);
	                                detail.putExtra("FLAG", 22);
	                                context.startActivity(detail);
	                            }
	                        }
                        }

					// O2O 2.0
					} else if (pushType != null && pushType.equals("O2O2")) {

						// Same "shopId|branchCode" format as the other handler; a missing "|" ends
						// in the catch.
						String opts[] = pushVal.split("\\|");

						Intent shopDetail = new Intent(this, MocaActivity.class);
						shopDetail.putExtra("ID", opts[0]);
						shopDetail.putExtra("BRANCH_CD", opts[1]);
						shopDetail.putExtra("TITLE", "");
						shopDetail.putExtra("CATEGORY", "NC");
						shopDetail.putExtra("JIJUM", "");
						shopDetail.putExtra("DISTANCE", "");
						shopDetail.putExtra("IS_TOP", false);
						shopDetail.putExtra("IS_KOC", false);
						shopDetail.putExtra("FLAG", 100);
						startActivity(shopDetail);


                    // 제휴사 상세
                    } else if (pushType != null && pushType.equals("SHOP")) {
                        JSONObject data = new JSONObject( pushVal );
                        Log.d(TAG, "[getPushMsg] Loading getPushMsg(intent) type==SHOP ");

                        Intent shopDetail = new Intent( this, MocaActivity.class );
                        shopDetail.putExtra("ID", data.getString("shop_id"));
                        shopDetail.putExtra("BRANCH_CD", data.getString("branch_cd"));
                        shopDetail.putExtra("TITLE", URLDecoder.decode(data.getString("shop_name"), "euc-kr"));
                        shopDetail.putExtra("CATEGORY", "NC");
                        shopDetail.putExtra("JIJUM", URLDecoder.decode(data.getString("branch_name"), "euc-kr"));
                        if (data.has("distance"))
                            shopDetail.putExtra("DISTANCE", data.getString("distance"));
                        shopDetail.putExtra("IS_TOP", false);
                        shopDetail.putExtra("IS_KOC", false);

                        shopDetail.putExtra("FLAG", 100);
                        startActivity( shopDetail );

                        Log.d( TAG, "[getPushMsg]val" + pushVal );


					} else if (pushType != null && pushType.equals("MEMI")) {
						// Posted on centerLayout's queue so it runs after the current call
						// returns.
						centerLayout.post(new ShowHomeTabRunnable(this));

					} else if (pushType != null && pushType.equals("CPNI")) {
						centerLayout.post(new ShowThirdTabRunnable(this));

					// 멀티푸시는 별도 처리 없음
					} else if (pushType != null && pushType.equals("MULT")) {

					// WEB - URL
					} else if (pushType != null && pushType.equals("WEBU")) {

                        Log.d(TAG, "WEBU, val : " + pushVal);
                        // Same native-menu check as the other handler, then a plain web screen for
                        // other URLs.
                        if (handleNativeMenuUrl(pushVal) == false) {
                        	// Native 메뉴용 URL이 아니면 일반 웹화면으로 표시함
                        	Intent intent = new Intent(context, MocaActivity.class);
                        	intent.putExtra("URL", pushVal);
                            intent.putExtra("TITLE", "CLiP");
                            intent.putExtra("FLAG", 18);
                            context.startActivity(intent);
                        }
                    // WEB - 새소식 공지
					} else if (pushType != null && pushType.equals("NOTI")) {
						Intent detail = new Intent(context, MocaActivity.class);
						detail.putExtra("TITLE", context.getString(R.string.menu_title_member_my));
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW"))
							detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx" + "= " + pushVal + "&os=android"); // 뉴스 공지 상세
						else
							detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx" + "= " + pushVal + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&os=android"); // 뉴스 공지 상세
						detail.putExtra("FLAG", 18);
						context.startActivity(detail);

					} else if (pushType != null && pushType.equals("LUCK")) {
						DataSyncManager.getInstance( context, new LuckPushSyncListener( this )).loadAppState();
					}

			} catch ( Exception e ) {
                    // Clears isPush and removes PUSH_DATA again on any parse or routing failure.
                    Log.e(TAG, "[getPushMsg] Exception " + e);
                    isPush = false;

                    // EDIT를 이용해서 PUSH_DATA를 지우고
                    editor.remove("PUSH_DATA");
                    editor.commit();
                }
            }
            else {
                Log.d( TAG, "[getPushMsg] is not push!" );
                isPush = false;
            }
        }
    }

	public static boolean checkUsim(Loading2 caller)
	{
		return caller.checkUsimState();
	}

	// USIM 상태 체크
	private boolean checkUsimState() {
		// Returns true when the device may continue and false after setting isDeviceCheckFailed.
		// Airplane mode and any exception both count as a pass.
		try{
			if (Func.isAirplaneModeOn(context)) {
				return true;
			}

	        boolean fnReqState = true;

			// Re-reads telephony while the constants are incomplete: up to five reads with a 3000
			// ms sleep after each, so about 15 s at most on the calling thread. A number starting
			// with "+82" gets that prefix replaced by "0".
			if (mUsimRetryCount == 0) {
				 while(checkUsimConstants() == false)
				 {
					// 3 초 간격으로 최대 mUsimMaxRetries 회 체크.
					if (mUsimRetryCount >= mUsimMaxRetries)
					{
						break;
					}

					TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					constants.PHONE_NO =  tm.getLine1Number() != null ? tm.getLine1Number().replace("+82", "0") : "";
					constants.OPERATOR_NAME = (tm.getNetworkOperatorName() != null ? tm.getNetworkOperatorName() : "");
					constants.USIM_STATE = tm.getSimState();
					Log.d(TAG, "[checkUsim][usim] retCnt = " + mUsimRetryCount);

					if (checkUsimConstants() == true)
					{
						break;
					}

					mUsimRetryCount++;

					SystemClock.sleep(3000);
				}
			}
			// Reset so the next check starts a full retry loop again.
			mUsimRetryCount = 0;

	        // When Func.isOperatorKT is false, only a missing phone number fails. When true, an
	        // absent SIM fails as well.
	        if(!Func.isOperatorKT(context)){
	        	// KT 외통신사인 경우
	        	if (constants.PHONE_NO == null || constants.PHONE_NO.length() == 0) {
	        		// 휴대폰 번호를 읽을 수 없는 경우
	        		isDeviceCheckFailed = true;
					fnReqState = false;

					Log.d(TAG, "[checkUsim] false");
				}
	        } else {
	        	// KT 통신사인 경우
	        	if (constants.USIM_STATE == TelephonyManager.SIM_STATE_ABSENT || constants.PHONE_NO == null || constants.PHONE_NO.length() == 0) {
	        		// USIM이 장착 안 되어 있거나 또는 휴대폰 번호를 읽을 수 없는 경우
					isDeviceCheckFailed = true;
					fnReqState = false;

					Log.d(TAG, "[checkUsim] false");
				}
	        }
			return fnReqState;
		} catch(Exception e) {
			// Exceptions are logged and treated as a pass.
			Log.e(TAG, "[checkUsim] Exception " + e);
			return true;
		}
	}

	public static boolean checkOperator(Loading2 caller)
	{
		return caller.checkOperatorState();
	}

	private boolean checkOperatorState(){
		boolean fnReqState = true;
    	try{
	    	String packageName = getApplicationContext().getPackageName();
	    	// Fails only when the operator check is true and the app runs under the single package
	    	// name compared here; every other combination passes.
	    	if(Func.isOperatorKT(context) && packageName.equals("com.kt.ollehmywallet")){
            	// 올레월렛에서 KT 추가 체크
	        	isDeviceCheckFailed = true;
    			fnReqState = false;
	        }
    	}catch(Exception e){
			Log.e(TAG, "[checkOperator] Exception " + e);
    	}
    	return fnReqState;
	}

	public static boolean checkPhoneNo(Loading2 caller)
	{
		return caller.checkPhoneNoState();
	}

	private boolean checkPhoneNoState(){
		boolean fnReqState = true;
    	// Only registered customers (decrypted id not "NEW") are checked. Others pass at once.
    	if(constants.CUST_ID != null && !AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
			InfoDbAdapter infoDB = new InfoDbAdapter(context);
			InfoBean infoBean = null;

			try{
				infoDB.open();
				infoBean = infoDB.getInfo();
			}catch(Exception e){
				Log.e(TAG, "[checkWrongPhoneNo] Exception " + e);
			}finally{
				infoDB.close();
			}

			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        	// Refreshes PHONE_NO in the shared constants as a side effect, whatever the result.
        	constants.PHONE_NO =  tm.getLine1Number() != null ? tm.getLine1Number().replace("+82", "0") : "";

        	// Fails only when both the stored and current numbers are non-empty and differ; a
        	// missing number on either side passes.
        	if(infoBean != null && infoBean.getPhoneNo() != null && infoBean.getPhoneNo().length() > 0){
        		if(constants.PHONE_NO != null && constants.PHONE_NO.length() > 0){
                	if(!constants.PHONE_NO.equals(infoBean.getPhoneNo())){
            			isDeviceCheckFailed = true;
            			fnReqState = false;
            		}
        		}
        	}
    	}
		return fnReqState;
	}

	/**
	 * Creates the device-check thread on the first call, then schedules RestartThreadTask on a new
	 * Timer 300 ms later.
	 */
	public void startChecker()
	{
		if (mUsimChecker == null)
		{
			mUsimChecker = new DeviceCheckThread(this);
		}

		RestartThreadTask restartChecker = new RestartThreadTask(this);
		Timer timer = new Timer();

		timer.schedule(restartChecker, 300);
	}

	public static void loadAppState2(Loading2 caller)
	{
		caller.loadAppStateNow();
	}

	/**
	 * Starts a fresh app-state load; MainDataSyncListener receives the result.
	 */
	private void loadAppStateNow()	{
		// 최신 데이터 업데이트
		DataSyncManager.getInstance( context, new MainDataSyncListener( this ) ).loadAppState();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes the new intent current, so every later getIntent, including in onResume, sees it.
		setIntent(intent);

		// Only "WIDGET" sets the widget flag; other ACC_PATH values leave it as it was.
		if (getIntent().getStringExtra("ACC_PATH") != null) {

			if (getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
				GlobalApps.isAccessWidget = true;
			}
		}

		// Overwritten only when the extra is present; RECEIPT_SETTING, by contrast, resets to
		// false when absent.
		if (getIntent() != null && getIntent().getStringExtra("RECEIPT_CD") != null) {
			mReceipCD = getIntent().getStringExtra("RECEIPT_CD");
		}

        if (getIntent() != null) {
            isReceiptSetting = getIntent().getBooleanExtra("RECEIPT_SETTING", false);
        }

        Log.d(TAG, "[onNewIntent] " + intent + ", isStop : " + isStop);

		// App to App
        try{
			// 데이터가 없으면 예외로 App to App 처리를 건너뜀
			intent.getData().toString();
			// Reached only when the intent carries data, since the toString call above throws
			// otherwise and skips to the catch.
			MocaSharedPreference pref = MocaSharedPreference.getInstance(this);
			// App-to-app routing runs only while the APPTOAPP preference is set; gotoAppToApp
			// clears it.
			if (pref.getPrefBool("APPTOAPP", false) == true) {
				gotoAppToApp(intent);
			}

        }catch(Exception ex){
       		Log.e(TAG, "[onNewIntent] Exception " + ex);
        }
        /// App to App 끝

		getPushMsg("onNewIntent", intent);

		// Outlink extras are handled after the push, and both can act on the same intent.
		handleOutLink(intent);

		// The lock check runs with the "onNewIntent" rule, which shows the password screen when
		// app lock is on and isStop is not armed.
		startLockScreenActivity("onNewIntent");

		// Non-members are sent to join after all the routing above, so the join screen opens on
		// top of whatever was launched.
		if (AES256Cipher.getAesMsg(constants.CUST_ID).contains("NEW")) {

			Intent intentSignup = new Intent(context, MocaActivity.class);
			intentSignup.putExtra("FLAG", 1);
			context.startActivity(intentSignup);

		}
	}

	public static void handleIntent(Loading2 caller, Intent pIntent)
	{
		caller.gotoAppToApp(pIntent);
	}

    /**
     * Closes the menu, clears the tab gate and parses the URI into AppToAppUtil's static fields,
     * then routes by host. Membership and coupon go to their tabs and detail screens. Around, list
     * and direct-membership links go to MocaCBSUtil. News and event go through the event button,
     * and the gift shop goes through its menu item or handleGiftishowLink. APPTOAPP is cleared at
     * the end.
     */
    private void gotoAppToApp(Intent intent) {
        Log.d(logTag, "[gotoAppToApp]");

        // Closed first so the screens opened below are not behind an open menu.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        }

        // Cleared so the setTab calls below are not refused by a still-pending load.
        appToAppPending = false;

        Intent toSubIntent = new Intent(context, MocaActivity.class);

        AppToAppUtil.parseAppToAppUri(intent);

        // Membership host: switch to the card tab. Only a detail path for a CLiP membership opens
        // a screen, FLAG 30 when owned and FLAG 18 with the add-before-detail URL otherwise.
        if(AppToAppUtil.goHost.equals(HostClass.host_member)) {
            //멤버십 처리.
            FragmentSelected(0);
            setTab(4);

            String goId = AppToAppUtil.goId;
            boolean isMyMemb = AppToAppUtil.isMyMember(context);

            if (AppToAppUtil.goPath.equals(PathClass.path_detail)
                    && AppToAppUtil.isClipMember) {
                if (isMyMemb) {
                    Log.d(logTag, "[gotoAppToApp] my memb");

                    //이미 내 멤버십인 경우
                    String titleMy = AppToAppUtil.membershipName;
                    toSubIntent.putExtra("FLAG", 30);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", goId);
                    startActivity(toSubIntent);
                } else {
                    //내 멤버십이 아닌 경우
                    String title = AppToAppUtil.membershipName;
                    toSubIntent.putExtra("FLAG", 18);
                    toSubIntent.putExtra("TITLE", title);
                    toSubIntent.putExtra("ID", goId);
                    String URL = MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(goId, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID));
                    toSubIntent.putExtra("URL", URL);
                    startActivity(toSubIntent);
                }
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_around)) {
            //우리동네.
            Uri uri = intent.getData();
            // Around links are passed whole to MocaCBSUtil, which picks the landing page.
            Log.d(logTag, "[OWL]");
            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());

        } else if(AppToAppUtil.goHost.equals(HostClass.host_coupon)) {
            //쿠폰정보.
            FragmentSelected(2);
            setTab(6);
            // An add path opens the coupon detail, FLAG 21 for an owned coupon or 22 otherwise; a
            // list path goes to MocaCBSUtil.
            if(AppToAppUtil.goPath.contains(PathClass.path_add)) {
                //가입 경로니까.. 쿠폰 참여 처리.
                if (AppToAppUtil.isMyCoupon(context)) {//내 쿠폰.
                    Log.d(logTag, "[gotoAppToApp] my cpn");
                    String titleMy = context.getString(R.string.txt_coupon_title);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", AppToAppUtil.goId);
                    toSubIntent.putExtra("FLAG", 21);
                    startActivity(toSubIntent);
                } else { //내 쿠폰이 아닐때. 쿠폰 참여
                    Log.d(logTag, "[gotoAppToApp] is not my cpn");
                    String titleMy = context.getString(R.string.txt_coupon_title);
                    toSubIntent.putExtra("TITLE", titleMy);
                    toSubIntent.putExtra("ID", AppToAppUtil.goId);
                    toSubIntent.putExtra("FLAG", 22);
                    startActivity(toSubIntent);
                }

            } else if(AppToAppUtil.goPath.contains(PathClass.path_list)){
                Uri uri = intent.getData();
                MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_news)) {
            //뉴스 처리.
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
            // performClick runs onClick at once, so the event button reads URL_NEWS before
            // anything else can change it.
            eventNoticeButton.performClick();
        } else if(AppToAppUtil.goHost.equals(HostClass.host_giftishow)){
            //gift 연결
            if(AppToAppUtil.goPath!=null && !AppToAppUtil.goPath.equals("")
                    && AppToAppUtil.goPath.contains(PathClass.path_detail)) {
                // Detail paths go to MocaCBSUtil, paths containing "http" load in the shop tab,
                // and any other path opens the shop through its side-menu item.
                Uri uri = intent.getData();
                MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
            } else if(AppToAppUtil.goPath!=null && !AppToAppUtil.goPath.equals("")
                    && AppToAppUtil.goPath.contains("http")) {
                handleGiftishowLink(intent);

            } else {
                giftishowLayout.performClick();
            }
        } else if(AppToAppUtil.goHost.equals(HostClass.host_event)) {
            //이벤트
            if(!AppToAppUtil.goId.equals("")){
                // An event id opens the detail with goQuery appended, plus cust_id for members; no
                // id opens the event list (URL_NEWS3).
                if( JoinFragmentManager.getInstance(_instance).isNotMember()){
                    //비회원
                    newsUrl = MocaNetworkConstants.Url.URL_EVENT_DETAIL + "&" + AppToAppUtil.goQuery;
                }else{
                    //회원
                    newsUrl = MocaNetworkConstants.Url.URL_EVENT_DETAIL + "&" + AppToAppUtil.goQuery + "&cust_id="
                            + AES256Cipher.getAesMsg(constants.CUST_ID);
                }
                title = getString(R.string.txt_gnb_news_event);
                toSubIntent.putExtra("FLAG", 18);
                toSubIntent.putExtra("TITLE", title);
                toSubIntent.putExtra("URL", newsUrl);
                startActivity(toSubIntent);
            }else{
                //이벤트 리스트
                newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
                eventNoticeButton.performClick();
            }
            // newsUrl goes back to URL_NEWS after the event screen or click has already read it.
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
        } else if(AppToAppUtil.goHost.equals(MocaCBSUtil.HOST_DIRECT_MEMBERSHIP)) {
            Uri uri = intent.getData();
            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, uri.toString());
        }

        // Cleared whatever the host, so a later intent is not treated as app-to-app unless the
        // flag is set again.
        MocaSharedPreference.getInstance(Loading2.this).setPrefBool("APPTOAPP", false);
    }

    public static void callGetOutLink(Loading2 loading2, Intent intent) {
        loading2.getOutLink(intent);
    }

    /**
     * Maps a TYPE extra, matched in lower case, to a screen. Most names set a FLAG on one
     * MocaActivity intent started at the end. Around, tab and news names switch tabs or click
     * buttons and return early. With no network, only an error alert is shown.
     */
    private void getOutLink(Intent intent) {
        Intent toSubIntent = new Intent(context, MocaActivity.class);
        String outlinkType = intent.getStringExtra("TYPE");
        Log.d(logTag, "[getOutLink_V5] outlinkType : " + outlinkType);

        // Offline, even valid types only show the error alert.
        if (!globalApps.isNetWork()) {
            DialogUtil.alert(this, getString(R.string.alert_msg_occure_error));
        } else if (outlinkType != null && !outlinkType.isEmpty()) {

            // "AROUND_FOOD" and "around_food" both reach the same branch, which sets AROUND_IDX to
            // 1.
            String outlinkTypeTolowerCase = outlinkType.toLowerCase();
            if (outlinkTypeTolowerCase.equals("my_coupon")) {
                Func.openSam("Q06", this);
                Func.closeSam("Q06", this);

                toSubIntent.putExtra("FLAG", 19);
            } else if (outlinkTypeTolowerCase.equals("my_point")) {
                Func.openSam("Q07", this);
                Func.closeSam("Q07", this);

                toSubIntent.putExtra("FLAG", 5);
            } else if (outlinkTypeTolowerCase.equals("my_clip")) {
                Func.openSam("Q08", this);
                Func.closeSam("Q08", this);

                toSubIntent.putExtra("TITLE", "My 클립");
                toSubIntent.putExtra("FLAG", 106);
            } else if (outlinkTypeTolowerCase.equals("gifti_show")) {
                // The gift shop opens through its side-menu item, so the same network and auth
                // steps apply.
                giftishowLayout.performClick();
                return;

            } else if (outlinkTypeTolowerCase.equals("picture_card")) {
                Func.openSam("Q11", this);
                Func.closeSam("Q11", this);

                toSubIntent.putExtra("FLAG", 2);
            } else if (outlinkTypeTolowerCase.equals("nfc_tag")) {
                Func.openSam("Q12", this);
                Func.closeSam("Q12", this);

                Intent intentTag = new Intent(context, NFCMainActivity.class);
                startActivity(intentTag);
                return;
            } else if (outlinkTypeTolowerCase.equals("direct_reg_memb_mng")) {
                Func.openSam("Q13", this);
                Func.closeSam("Q13", this);

                toSubIntent.putExtra("FLAG", 7);
            } else if (outlinkTypeTolowerCase.equals("picture_card_mng")) {
                Func.openSam("Q14", this);
                Func.closeSam("Q14", this);

                toSubIntent.putExtra("FLAG", 8);
            } else if (outlinkTypeTolowerCase.equals("usim_mng")) {
                Func.openSam("Q15", this);
                Func.closeSam("Q15", this);

                toSubIntent.putExtra("FLAG", 0);
            } else if (outlinkTypeTolowerCase.equals("lock_setting")) {
                Func.openSam("Q16", this);
                Func.closeSam("Q16", this);

                toSubIntent.putExtra("FLAG", 9);
            } else if (outlinkTypeTolowerCase.equals("push_setting")) {
                Func.openSam("Q17", this);
                Func.closeSam("Q17", this);

                toSubIntent.putExtra("FLAG", 10);
            } else if (outlinkTypeTolowerCase.equals("private_info_setting")) {
                toSubIntent.putExtra("FLAG", 11);
            } else if (outlinkTypeTolowerCase.equals("service_faq")) {
                Func.openSam("Q23", this);
                Func.closeSam("Q23", this);

                toSubIntent.putExtra("FLAG", 12);
            } else if (outlinkTypeTolowerCase.equals("inquiry")) {
                Func.openSam("Q24", this);
                Func.closeSam("Q24", this);

                toSubIntent.putExtra("FLAG", 13);
            } else if (outlinkTypeTolowerCase.equals("terminate_service")) {
                toSubIntent.putExtra("FLAG", 14);
            } else if (outlinkTypeTolowerCase.equals("app_ver_info")) {
                toSubIntent.putExtra("FLAG", 15);
            } else if (outlinkTypeTolowerCase.equals("operation_guide")) {
                Func.openSam("Q28", this);
                Func.closeSam("Q28", this);

                toSubIntent.putExtra("FLAG", 16);
                toSubIntent.putExtra("URL", MocaNetworkConstants.Url.INFO_URL);
                toSubIntent.putExtra("TITLE", getString(R.string.txt_setting_operation_guide));
            } else if (outlinkTypeTolowerCase.equals("recommend_app")) {
                toSubIntent.putExtra("FLAG", 17);
            } else if (outlinkTypeTolowerCase.equals("around_all")) {
                // Sets the category index AroundFragment will read, then opens the around tab.
                AroundFragment.AROUND_IDX = 0;
                Log.d(logTag, "[getOutLink_V5] AROUND_FOOD, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_food")) {
                AroundFragment.AROUND_IDX = 1;
                Log.d(logTag, "[getOutLink_V5] AROUND_FOOD, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_beauty")) {
                AroundFragment.AROUND_IDX = 4;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_BEAUTY_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_drink")) {
                AroundFragment.AROUND_IDX = 3;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_dessert")) {
                AroundFragment.AROUND_IDX = 2;
                Log.d(logTag, "[getOutLink_V5] AROUND_DESSERT, AroundFragment.AROUND_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_life")) {
                AroundFragment.AROUND_IDX = 5;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_LIFE_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_fashion")) {
                AroundFragment.AROUND_IDX = 6;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_FASHION_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_leisure")) {
                AroundFragment.AROUND_IDX = 7;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_LEISURE_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("around_etc")) {
                AroundFragment.AROUND_IDX = 8;
                Log.d(logTag, "[getOutLink_V5] AROUND_DRINK, AroundFragment.AROUND_ETC_IDX : " + AroundFragment.AROUND_IDX);
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_card")) {
                FragmentSelected(0);
                setTab(4);
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_around")) {
                openAroundTab();
                return;
            } else if (outlinkTypeTolowerCase.equals("gnb_coupon")) {
                FragmentSelected(2);

                // Coupon tab only when online; offline shows an alert with HomeTabHandler.
                if (globalApps.isNetWork()) {
                    GlobalApps.current_card_tab = 0;
                    setTab(6);
                    return;
                } else {
                    DialogUtil.alert(Loading2.this, getString(R.string.alert_msg_occure_error),
                            new HomeTabHandler(Loading2.this));
                    return;
                }
            } else if (outlinkTypeTolowerCase.equals("new_all")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_recommend")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS2;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_event")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("new_notice")) {
                newsUrl = MocaNetworkConstants.Url.URL_NEWS4;
                newsTabButton.performClick();
                return;
            } else if (outlinkTypeTolowerCase.equals("even")) {
                // The event id comes from the "rand_txt" preference, with cust_id added for
                // members.
                String randVal = MocaSharedPreference.getInstance(this).getPrefString("rand_txt");
                Log.d(logTag, "[getOutLink_V5] rand val : " + randVal);
                title = getString(R.string.txt_news_event_title);

                if(AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")){
                    newsUrl = "https://app.service.example/app_nw/news/NewsEventView.php?idx=" + randVal + "&os=android";
                } else {
                    newsUrl = "https://app.service.example/app_nw/news/NewsEventView.php?idx=" + randVal
                            + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID)+ "&os=android";
                }
                Log.d(logTag, "[getOutLink_V5] rand url : " + newsUrl);
                toSubIntent.putExtra("FLAG", 18);
                toSubIntent.putExtra("TITLE", title);
                toSubIntent.putExtra("URL", newsUrl);
            }
            // title and newsUrl are reset after their values are already in the intent, so the
            // launch keeps the chosen ones.
            title = getString(R.string.txt_news_notice_title);
            newsUrl = MocaNetworkConstants.Url.URL_NEWS;
            // toSubIntent is never null here, so a TYPE that matched none of the names still
            // starts MocaActivity, with no FLAG extra.
            if (toSubIntent != null) {
                Log.d(logTag, "[getOutLink_V5] sss gogooutlink");
                startActivity(toSubIntent);
            }
        }
    }

    private void openAroundTab(){
        // With the around toggle checked the tab switches directly; otherwise a "TAB_AROUND"
        // broadcast lets tabAroundReceiver do it.
        if(aroundToggle.isChecked()){
            setTab(7);
        }else{
            LocalBroadcastManager
                    .getInstance(this)
                    .sendBroadcast(new Intent("TAB_AROUND"));
        }
    }


    public static void callHandleIntent(Loading2 loading2, Intent mainIntent) {
        // 앱 간 링크만 gotoAppToApp 으로 (onNewIntent 처럼 APPTOAPP 이 켜진 때), 푸시는 getPushMsg 가 처리했다
        if (MocaSharedPreference.getInstance(loading2).getPrefBool("APPTOAPP", false)) {
            handleIntent(loading2, mainIntent);
        }
    }

	/**
	 * Handles TYPE extras matched exactly in upper case, unlike getOutLink's lower-case names, and
	 * then ACC_PATH widget extras. Both blocks can act on the same intent. A null intent falls
	 * back to the activity's current intent.
	 */
	private void handleOutLink(Intent intent) {
		Log.d(logTag, "[getOutLink]");

		if (intent == null) {
			Log.d(logTag, "[getOutLink] intent null");
			intent = getIntent();

		}

		Log.d(logTag, "[getOutLink] n : " + intent.getData());
		Log.d(logTag, "[getOutLink] TYPE: " + intent.getStringExtra("TYPE"));

		String go_widget = intent.getStringExtra("GO_WIDGET");
		Log.d(logTag, " [getOutLink] mApps.isAccessWidget: " + GlobalApps.isAccessWidget);

		String strId = intent.getStringExtra("ID");
		String strType = intent.getStringExtra("TYPE");
		int path = intent.getIntExtra("PATH", -1);

		Log.d(logTag, "[getOutLink] strId:" + strId + " strType : " + strType + " path : " + path + " go_widget : " + go_widget);

		if (intent.getStringExtra("TYPE") != null) {

			Log.d(logTag, "[getOutLink] intent.getStringExtra(TYPE) : " + intent.getStringExtra("TYPE"));

			// LUCK opens the first luck_info entry's URL and name, so that list must not be empty.
			if (intent.getStringExtra("TYPE").equals("LUCK")) {

				Intent intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("FLAG", 18);
				intent2.putExtra("URL", constants.luck_info.get(0).getUrl());
				intent2.putExtra("TITLE", constants.luck_info.get(0).getName());
				startActivity(intent2);

			} else if (intent.getStringExtra("TYPE").equals("EVENT")) {

				Intent intent2 = null;
				intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("TITLE", context.getString(R.string.title_view_details));

				if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
					intent2.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx="+intent.getStringExtra("ID")+"&os=android");					

				} else {
					intent2.putExtra(
							"URL",
							"https://news.example/app_nw/news/NewsEventView.php?idx="
									+ intent.getStringExtra("ID") + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID)+"&os=android");
				}

				intent2.putExtra("FLAG", 18);
				context.startActivity(intent2);

			} else if (intent.getStringExtra("TYPE").equals("MEMBERSHIP")) {

				// MEMBERSHIP and COUPON are relayed as local broadcasts to the receivers
				// registered in onCreate for those actions.
				Intent broadcast_intent = new Intent("MEMBERSHIP");
				LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast_intent);

			} else if (intent.getStringExtra("TYPE").equals("COUPON")) {

				Intent broadcast_intent = new Intent("COUPON");
				LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast_intent);
				;

			} else if (intent.getStringExtra("TYPE").equals("GIFTISHOP")) {

				// Members get the older gift-shop tab styling and a fresh shop fragment;
				// non-members are sent to join.
				if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
					titleText.setText(getResources().getString(R.string.main_tab_title_giftishow));
					newsTabButton.setBackgroundResource(R.drawable.moca_button_actionbar_gift);
					eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_cart);
					newsTabButton.setText(R.string.main_top_giftihistory);
					eventNoticeButton.setText(R.string.main_top_giftibrand);
					tab1Icon.setBackgroundResource(R.drawable.menu_ico_01_n);
					tab1Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
					tab2Icon.setBackgroundResource(R.drawable.menu_ico_02_n);
					tab2Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
					tab3Icon.setBackgroundResource(R.drawable.menu_ico_03_f);
					tab3Label.setTextColor(getResources().getColor(R.color.tab_label_selected));
					tab4Icon.setBackgroundResource(R.drawable.menu_ico_04_n);
					tab4Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));

					MocaMainGiftiShopFragment.resetInstance();
					FragmentTransaction giftishop = getSupportFragmentManager().beginTransaction();
					giftishop.replace(R.id.lyt_fragment_container, MocaMainGiftiShopFragment.newInstance());
					giftishop.commitAllowingStateLoss();

				} else {
					Intent intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("FLAG", 1);
					context.startActivity(intent2);
				}

			} else if (intent.getStringExtra("TYPE").equals("COUPON_DETAIL")) {

				CpnDbAdapter dbAdapter = new CpnDbAdapter(context);
				CpnListBean cpnItem = new CpnListBean();
				String itemOnline = "";
				String id = intent.getStringExtra("ID");

				try {
					dbAdapter.open();
					cpnItem = dbAdapter.getById(id);
					itemOnline = cpnItem.getMy_yn();
				} catch (Exception e) {
					Log.e(logTag, "getById Exception " + e);
				} finally {
					dbAdapter.close();

					// Owned coupons open FLAG 21; others open FLAG 22, or the join screen for
					// non-members. A failed lookup counts as not owned.
					if (itemOnline != null && itemOnline.equals("Y")) {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("TITLE", context.getString(R.string.title_view_details));
						intent2.putExtra("ID", id);
						intent2.putExtra("FLAG", 21);
						context.startActivity(intent2);

					} else {

						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							Intent intent2 = new Intent(context, MocaActivity.class);
							intent2.putExtra("FLAG", 1);
							context.startActivity(intent2);
						} else {
							Intent intent2 = new Intent(context, MocaActivity.class);
							intent2.putExtra("TITLE", context.getString(R.string.title_view_details));
							intent2.putExtra("ID", id);
							intent2.putExtra("FLAG", 22);
							context.startActivity(intent2);
						}

					}

				}
			} else if (intent.getStringExtra("TYPE").equals("MEMBERSHIP_DETAIL")) {

				MembDbAdapter dbAdapter = new MembDbAdapter(context);
				MembListBean membership = new MembListBean();
				String id = intent.getStringExtra("ID");

				try {
					dbAdapter.open();
					membership = dbAdapter.getMembershipInfo(id);
				} catch (Exception e) {
					Log.e(logTag, "[getOutLink] getMembershipInfo Exception " + e);
				} finally {
					dbAdapter.close();

					// If getMembershipInfo threw, membership is still the empty bean created above, so
					// the name and my_yn come from that.
					String itemOnline = membership.getMy_yn();

					if (itemOnline != null && itemOnline.equals("Y")) {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("TITLE", context.getString(R.string.title_view_details));
						intent2.putExtra("ID", id);
						intent2.putExtra("FLAG", 30);
						context.startActivity(intent2);

					} else {

						Intent intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 18);
						intent2.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(id, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
						intent2.putExtra("ID", id);
						intent2.putExtra("TITLE", membership.getName());
						startActivity(intent2);

					}

					// This activity finishes after starting the membership screen, whichever of
					// the two was chosen.
					finish();
				}

			} else if (intent.getStringExtra("TYPE").equals("CREDIT")) {

				Intent intent2 = new Intent(context, MocaActivity.class);
				intent2.putExtra("FLAG", 0);
				startActivity(intent2);

			}

		}

		// Widget launches route by PATH. Values not listed in the switch fall through without
		// action.
		if (intent.getStringExtra("ACC_PATH") != null) {
			Log.d(logTag, "[getOutLink]  >>>>>> ACC_PATH != null ");

			Log.d(logTag, "[getOutLink]  >>>>>> ID : " + intent.getStringExtra("ID"));
			Log.d(logTag, "[getOutLink]  >>>>>> TITLE : " + intent.getStringExtra("TITLE"));

			if (intent.getStringExtra("ACC_PATH").equals("WIDGET")) {
				Log.d(logTag, "[getOutLink]  >>>>>> ACC_PATH == WIDGET  ");
				Intent intent2;
				// Any "WIDGET" access path marks the app as opened from the widget for the rest of
				// this instance's life.
				GlobalApps.isAccessWidget = true;

				String id = intent.getStringExtra("ID");

				int wpath = intent.getIntExtra("PATH", -1);
				Log.d(logTag, "[getOutLink] >>>>>> wpath : " + wpath);

				switch (wpath) {

				case MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT:
					Log.d(logTag, " [getOutLink] MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT : 30");
					intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("ID", intent.getStringExtra("ID"));
					intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
					intent2.putExtra("FLAG", MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT);
					context.startActivity(intent2);

					break;

				case 41:
					intent2 = new Intent(context, MocaActivity.class);
					intent2.putExtra("ID", intent.getStringExtra("ID"));
					intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
					intent2.putExtra("FLAG", 41);
					context.startActivity(intent2);

					break;

				// Shows the benefit popup only while this activity is not finishing;
				// BACKOFFICEINFO stays "" when the intent has no extras.
				case 500:
					Log.d(logTag, "[getOutLink][isAcessWidget] MocaConstants.MOCA_AROUND_FRAGMENT : 500");

					String sqBackOfficeInfo = "";
					if (intent.getExtras() != null) {
						sqBackOfficeInfo = intent.getExtras().getString("BACKOFFICEINFO");
					}
					Log.d(logTag, "[getOutLink] [isAcessWidget] backOfficeInfo = " + sqBackOfficeInfo);

					if (!isFinishing()) {
						// show my benefit dialog
						MocaPopupMyBenefitDialog dialog = new MocaPopupMyBenefitDialog(context, id, MocaVolley.getImageLoader());
						dialog.setBackOfficeVar(sqBackOfficeInfo);
						dialog.setOnDismissListener(new EmptyDismissListener2(this));
						dialog.show();
					}
					break;

				case 502:

					// 502 and 503 launch only when UseApplicationLock reports false.
					if (!MocaMticUtil.getInstance(context).UseApplicationLock(this)) {
						intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 1001);
						intent2.putExtra("AUTOCHECKOUT", true);
						startActivity(intent2);
					}
					break;

				case 503:

					if (!MocaMticUtil.getInstance(context).UseApplicationLock(this)) {

						Log.d(logTag, "[getOutLink]  @@@@@@@@@@@ 위젯에서 접근 cardId:" + intent.getStringExtra("ID"));

						intent2 = new Intent(context, MocaActivity.class);
						intent2.putExtra("FLAG", 167);
						intent2.putExtra("URL", "");
						intent2.putExtra("ID", intent.getStringExtra("ID"));
						intent2.putExtra("TITLE", intent.getStringExtra("TITLE"));
						intent2.putExtra("IMGURL", intent.getStringExtra("IMGURL"));

						startActivity(intent2);

					}
					break;

				} // end switch

			} else if (intent.getStringExtra("ACC_PATH").equals("WIDGET_SETTING")) {
				Log.d(logTag, "[getOutLink] 위젯 설정에서 LINK");

				// A 10 ms delayed DrawerToggleTask closes the open menu before the tab switch
				// below.
				if (slidingMenu.isMenuShowing()) {
					new Handler().postDelayed(new DrawerToggleTask(this), 10);
				}

				int wpath = intent.getIntExtra("PATH", -1);

				switch (wpath) {

				case MocaConstants.MOCA_MEMBERSHIP_INFO_FRAGMENT:
					// The membership path opens the card tab at sub-tab 0; 501 opens it at sub-tab
					// 2 through current_card_tab.
					GlobalApps.current_card_tab = 0;
					FragmentSelected(0);
					this.setTab(4);

					break;

				case 501:
					GlobalApps.current_card_tab = 2;
					FragmentSelected(0);
					this.setTab(4);

					break;

				}

			}
		}

	}

	public static void refreshNewIndicator(Loading2 loading) {
		loading.updateNewIndicator();
	}

	/**
	 * Compares the TB_NEW_YN row with constants.newYn and sets the event button's icon. An empty
	 * row is seeded with the current value and notice "Y". A matching value with notice "N" shows
	 * the plain icon, and every other case shows the "new" icon. If the table cannot be read, it
	 * is dropped and recreated.
	 */
	private void updateNewIndicator() {

		Log.d(logTag, "[setNew]");

		NewYnDbAdapter dbAdapter = new NewYnDbAdapter(context);
		String time = null;
		String noti = null;

		try {

			dbAdapter.open();
			// Time and notice are read before the insert below, so on a first run both stay as
			// read and the checks fall through to the "new" icon.
			time = dbAdapter.getNewYn().getNewYn();
			noti = dbAdapter.getNewYn().getNoticeYn();

			Log.d(logTag, "[setNew] time : " + time);
			Log.d(logTag, "[setNew] newYn : " + constants.newYn);
			Log.d(logTag, "[setNew] noticeYn : " + dbAdapter.getNewYn().getNoticeYn());

			// First run: the row is seeded with the current version and notice "Y", so the
			// indicator shows until markNewAsRead.
			if (time == null || time.length() == 0) {
				// first run
				dbAdapter.execSQL(NewYnDbColumn.TbNewYn.insertSql(constants.newYn, "Y"));
				Log.d(logTag, "[setNew] saved time : " + dbAdapter.getNewYn().getNewYn());
				Log.d(logTag, "[setNew] saved noticeYn : " + dbAdapter.getNewYn().getNoticeYn());
				eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news_new);
			}

			// With stored "20" and constants.newYn "21" the values differ, and the "new" icon is
			// shown whatever the notice value.
			if (noti != null && time.equals(constants.newYn) && noti.equals("N")) {
				eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news);

			} else if (noti != null && time.equals(constants.newYn) && noti.equals("Y")) {
				eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news_new);
			} else {
				eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news_new);
			}

		} catch (Exception e) {
			Log.e(logTag, "[setNew] Exception " + e);

			// recreate the table when it cannot be read
			try {
				// Any read failure drops and recreates TB_NEW_YN, so the next call takes the
				// first-run path.
				dbAdapter.execSQL("DROP TABLE IF EXISTS  TB_NEW_YN");
				dbAdapter.execSQL(NewYnDbColumn.TbNewYn.createTb());
			} catch (Exception e2) {
				Log.e(logTag, "[setNew] dbAdapter Exception " + e2);
			}

		} finally {
			dbAdapter.close();
		}

	}

	private void markNewAsRead() {

		NewYnDbAdapter dbAdapter = new NewYnDbAdapter(context);
		dbAdapter.open();

		// Storing the current version with notice "N" makes the next updateNewIndicator choose the
		// plain icon.
		dbAdapter.updateNewYn("NEW_YN", constants.newYn);
		dbAdapter.updateNewYn("NOTICE_YN", "N");
		eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_news);

		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn().getNewYn());
		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn());
		Log.d(logTag, "[readNew] saved noti : " + dbAdapter.getNewYn().getNoticeYn());
		Log.d(logTag, "[readNew] saved time : " + dbAdapter.getNewYn().getNewYn());

		dbAdapter.close();

	}

	private void handleGiftishowLink(Intent intent) {
		// Acts only on URIs containing the gift-shop scheme in either casing. The prefix is
		// stripped into giftishowUrl, the shop tab is rebuilt, and GiftShopBroadcastTask runs 500
		// ms later. A missing data URI throws and is logged.
		try {
			String strPreLink = intent.getData().toString();
			if (strPreLink.contains("ktolleh00114") || strPreLink.contains("KTolleh00114")) {
				// Both casings are stripped, so prefix plus "path/x" leaves "path/x".
				giftishowUrl = intent.getData().toString().replace("ktolleh00114://giftishow/", "");
				giftishowUrl = giftishowUrl.replace("KTolleh00114://giftishow/", "");
				// Set by hand because setTab is not used here.
				currentCardTab = 2;
				titleText.setText(getResources().getString(R.string.main_tab_title_giftishow));
				newsTabButton.setBackgroundResource(R.drawable.moca_button_actionbar_gift);
				eventNoticeButton.setBackgroundResource(R.drawable.moca_button_actionbar_cart);
				newsTabButton.setText(R.string.main_top_giftihistory);
				eventNoticeButton.setText(R.string.main_top_giftibrand);
				tab1Icon.setBackgroundResource(R.drawable.menu_ico_01_n);
				tab1Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
				tab2Icon.setBackgroundResource(R.drawable.menu_ico_02_n);
				tab2Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));
				tab3Icon.setBackgroundResource(R.drawable.menu_ico_03_f);
				tab3Label.setTextColor(getResources().getColor(R.color.tab_label_selected));
				tab4Icon.setBackgroundResource(R.drawable.menu_ico_04_n);
				tab4Label.setTextColor(getResources().getColor(R.color.tab_label_unselected));

				MocaMainGiftiShopFragment.resetInstance();
				FragmentTransaction giftishop = getSupportFragmentManager().beginTransaction();
				giftishop.replace(R.id.lyt_fragment_container, MocaMainGiftiShopFragment.newInstance());
				giftishop.commitAllowingStateLoss();
				// The 500 ms delay gives the new fragment time to be attached before
				// GiftShopBroadcastTask runs.
				new Handler().postDelayed(new GiftShopBroadcastTask(this), 500);
				Log.d(logTag, "[payCompletemISP] data : " + intent.getData());
				// Cleared so the lock check on later resumes no longer treats the gift shop as
				// active.
				isGiftiShop = false;
			}
		} catch (Exception e) {
			Log.e(logTag, "[payCompletemISP] Exception " + e);
		}

	}

	private ImageView menuImage;
	private TextView menuText;
	private RelativeLayout overlayLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout firstTabLayout;
	private ImageView firstTabImage;
	private TextView firstTabText;
	private RelativeLayout secondTabLayout;
	private ImageView secondTabImage;
	private TextView secondTabText;
	private LinearLayout menuLayout = null;
	private Button closeButton = null;
	
	
	@Override
	public void onDestroy() {
		Log.d(logTag, "[onDestroy]");
		super.onDestroy();
		// Undoes every registration from onCreate in the same two groups, JoinFragmentManager and
		// LocalBroadcastManager, then the system lock observer.
		JoinFragmentManager.getInstance(this).unRegisterBroadCast(
				joinBroadcastReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				localReceiver);
		JoinFragmentManager.getInstance(this).unRegisterBroadCast(
				eventAroundDetailReceiver);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.unregisterReceiver(beaconCheckReceiver);
		lbm.unregisterReceiver(startJoinReceiver);
		lbm.unregisterReceiver(changeTitleReceiver);
		lbm.unregisterReceiver(changeLeftButtonReceiver);
		lbm.unregisterReceiver(flagChangeReceiver);
		lbm.unregisterReceiver(killReceiver);
		lbm.unregisterReceiver(editReceiver);
		lbm.unregisterReceiver(membershipReceiver);
		lbm.unregisterReceiver(couponReceiver);
		lbm.unregisterReceiver(giftiShopReceiver);
		lbm.unregisterReceiver(mainCloseReceiver);
		lbm.unregisterReceiver(dataSyncReceiver);
		lbm.unregisterReceiver(giftiShopMainReceiver);
		lbm.unregisterReceiver(closeSlideMenuReceiver);
		lbm.unregisterReceiver(tabAroundReceiver);
		lbm.unregisterReceiver(outLinkReceiver);
		lbm.unregisterReceiver(cpniReceiver);
		lbm.unregisterReceiver(memiReceiver);
		lbm.unregisterReceiver(showIntroReceiver);
		lbm.unregisterReceiver(showEventReceiver);
		unregisterReceiver(lockObserver);
		// An open password fragment is closed unless the launch came from the widget.
		if (MocaMticPasswordFragment.fragment != null
				&& !GlobalApps.isAccessWidget) {
			MocaMticPasswordFragment.fragment.closePasswordFragment();
		}
		mUsimRetryCount = 0;

		// Cleared so static holders stop reaching this instance; they must check for null
		// afterwards.
		_instance = null;
		o2o_testbg = null;
		o2o_testbtn_cell = null;
		o2o_testbtn_gps = null;
		o2o_testtv_add = null;
		o2o_testtv_lat = null;
		o2o_testtv_lon = null;
		// The branch search queue is stopped and dropped, so a new instance starts its own.
		if (branchQueue != null) {
			branchQueue.stop();
			branchQueue = null;
		}
		// Both static flags are reset so the next instance starts clean.
		GlobalApps.isAccessWidget = false;
		MocaConstants.IS_KILL_RECEIVER_REGISTERED = false;
	}

	public static void startLockScreenActivity(Loading2 activity, String methodName) {
		activity.startLockScreenActivity(methodName);
	}

	/**
	 * Shows the password screen for the "showIntro" and "onNewIntent" callers. Widget launches can
	 * return first: "WIDGET" when the screen is already unlocked, "WIDGET_SETTING" when it is
	 * locked. Any other method name does nothing past the widget check.
	 */
	private void startLockScreenActivity(String methodName) {
		Log.d(logTag, "[LOCK][startLockScreenActivity]methodName = "
				+ methodName);
		Log.d(logTag, "[LOCK][startLockScreenActivity]mMticUtil.getScreenLockStatus() = " 
				+ mticUtil.getScreenLockStatus());
		
		// Any intent with extras first resets the widget flag; only the ACC_PATH checks below set
		// it again.
		if(getIntent() != null && getIntent().getExtras() != null) {
			GlobalApps.isAccessWidget = false;
			
			if(getIntent().getExtras().getString("ACC_PATH") != null) {
				if(getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
					GlobalApps.isAccessWidget = true;
					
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
		
		// endsWith lets callers pass a prefixed name. "showIntro" always restarts the password
		// screen, closing an open one first.
		if (methodName.endsWith("showIntro")) {
			if (MocaMticPasswordFragment.fragment == null) {
				mticUtil.startPasswordActivity(this, this.context, 400, logTag);
			} else {
				MocaMticPasswordFragment.fragment.closePasswordFragment();
				MocaMticPasswordFragment.resetInstance();
				mticUtil.startPasswordActivity(this, this.context, 400, logTag);
			}
		} else if (methodName.endsWith("onNewIntent")) {
			SettingsBean settings = SettingDbAdapterUtil.getSettings(context);

			// With isStop armed, the onResume check has already handled the lock, so this path
			// only closes a stale fragment.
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
	
	public void openProgress(Context context, String string) {
		
		if (context != null) {
			try {
				// Each call replaces the held dialog; a null context shows nothing.
				loadingDialog = new LoadingDialog(context, string);
				loadingDialog.show();
			} catch (Exception e) {
				Log.e(logTag, "[openProgress] Exception " + e);
			}
		}
	}

	public void closeProgress() {
		
		try {
			loadingDialog.dismiss();
		} catch (Exception e) {
			Log.e(logTag, "[closeProgress] Exception " + e);
		} finally {
			// Set to null even when dismiss failed, so a stale dialog is not dismissed twice.
			loadingDialog = null;
		}
	}
	
	public void showProgressDialog() {
		DialogUtil.openProgressForMtic(this);
	}
	
	public void closeProgressDialog() {
		DialogUtil.closeProgressForMtic();
	}
	
	public void reqUserOperatorName() {
		
		Log.d(logTag,"[mtic][reqUserOperatorName] get Operator name !!!!!!!!!!!! ");
		// execute().get() blocks the calling thread until the task finishes; interruption and task
		// failure are only logged.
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
	 * True only when operator name and phone number are non-blank and the SIM state is known. The
	 * first failing check is the one logged.
	 */
	private boolean checkUsimConstants() {
		boolean flag = false;

		if (constants.OPERATOR_NAME == null || constants.OPERATOR_NAME.trim().length() <= 0) {
			Log.d(logTag, "[usim][checkConstantsValues] mMocaConstants.OPERATOR_NAME null or length 0");
		} else if (constants.USIM_STATE == TelephonyManager.SIM_STATE_UNKNOWN) {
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
	
	/**
	 * Must match the 5000 checked in onActivityResult.
	 */
	private static final int REQUEST_APP_PERMISSION = 5000;
	
	private void checkPermissionsAndStart() {
		ArrayList<String> unableList = AppPermissionUtil.getCurrentPermissionLists(this);
		
		// Any missing permission sends the user to Loading. From the widget this activity waits
		// for the result; otherwise it finishes.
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
	
	/**
	 * Lets helpers set or clear the tab gate that setTab checks for tabs 0 and 4 to 7.
	 */
	public void setBlockTouchFlag(boolean flag) {
		appToAppPending = flag;
	}
	
	@Override
	public void onAroundFragmentLoadFinish(String from) {
		appToAppPending = false;
		// The coach mark is looked up in fragment_container_center, not lyt_fragment_container
		// where setTab puts AroundFragment.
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
	
	
	/**
	 * Gives helper classes the listener created with this activity.
	 */
	public static GpsInfo.AsyncLocationListener getLocationListener(Loading2 activity) {
		return activity.locationListener;
	}
	
	
	/**
	 * Same path as onCreate when the network is up: select the second tab, open tab 5 and re-init
	 * an existing AroundFragment.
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
	 * newsUrl is set before the click reads it and is not reset afterwards.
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
	 * When unsupported or before sync data is loaded, all three grid views are hidden. When
	 * supported, the adapter is rebuilt from the current sync bean list on every call.
	 */
	private void setKailosMenu() {
		
		if (Func.isSupportKailos() && GlobalApps.sync_bean != null)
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
	
	
	/**
	 * Dereferences KAILOS_VITERBISERVER, so onCreate must have created it.
	 */
	private void registerKailosLocationListener(){
		ClipKailosConstant.KAILOS_VITERBISERVER.registerLocationListener(new KailosLocationCallback(this));
	}
	
	/**
	 * Registers the Kailos manager receivers and the location listener together; unRegReceiver
	 * undoes both.
	 */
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
		// Turns off the Wi-Fi scan permission that requestGpsLocation turns on.
		ClipKailosConstant.AVAILABLE_WIFI_SCAN = false ;
	}
	
	public void CheckAgreePriVersion(){
		// Versions of 11 and above open the agreement screen (FLAG 1012); a version of "10" takes
		// the else branch. The value must parse as an integer.
		if(Integer.valueOf(GlobalApps.sync_bean.getAgree_pri_ver()) >= 11){
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 1012);
			context.startActivity(intent);
		}else {
			// Set before the receipt URL opens, and it stays set even when no URL is available.
			GlobalApps.isReceiptAgree = true;
			if(GlobalApps.sync_bean.checkNotEmptyReceipt_use_url()){
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 18);
				// Appends the stored CUST_ID value as is, without passing it through
				// AES256Cipher.getAesMsg.
				intent.putExtra("URL", GlobalApps.sync_bean.getReceipt_use_url()+"?user_id="+constants.CUST_ID);
				context.startActivity(intent);
			} else {
				// Without a receipt URL, an alert shows only if no other dialog is showing, and
				// the all-alarm preference is turned off.
				if(DialogUtil.isDialogShowing() == false) {
					DialogUtil.alert(context, getString(R.string.select_mmenu_receipt_mcoupon_recvoption_err));
				}
				
				MocaSharedPreference.getInstance(context).setPrefBool("E_RECEIPT_ALL_ALARM", false);
			}	
		}
	}


	public static void refreshLocation(Loading2 activity) {
		activity.refreshLocation();
	}

	/**
	 * Starts a fresh location fix unless GpsInfo.isRequest shows one is already in flight. It can
	 * start beacons for the fix, stops the old GPS session, and resets the filter when GPS cannot
	 * be turned on.
	 */
	private void refreshLocation() {
		isGpsRequested = true;
		Func.BackOffice(this, "btn022", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
		// With a request already running, only the marker and isGpsRequested change.
		if (!GpsInfo.isRequest) {
			DialogUtil.openProgress(this);
			if (globalApps.isGPSEnable() && prefs.getPrefBool("BEACON_IS_AGREE", false)) {
				globalApps.StartBeaconService(true);
				// 이번 위치 잡기에 오는 비콘 이벤트 하나를 받는다 (SmartBeaconReceiver 가 받은 뒤 끈다)
				isBeaconReceive = true;
			}
			// The old session is stopped before TurnOnGPS starts a new one.
			if (globalApps.gps != null) {
				globalApps.gps.stopUsingGPS();
			}
			// Same fallback as checkLocationService when GPS cannot be switched on.
			if (!globalApps.TurnOnGPS(this, true)) {
				filterType = 1;
				sortMode = 1;
				selectedArea = -1;
				selectedSido = -1;
				isFirstGps = true;
			}
		}
	}

	public static void requestDataVersionCheck(Loading2 activity) {
		activity.requestDataVersionCheck();
	}

	/**
	 * Sends the data version check with app type, version and customer id. It is skipped while
	 * Marshmallow permissions are missing, a receipt code is pending, or a receipt-setting launch
	 * is active. EventProtocolListener handles the reply.
	 */
	private void requestDataVersionCheck() {

		if((Func.isDeviceMarshmallow() && AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()) == false) ||
				(mReceipCD != null && !mReceipCD.equals("")) || 
				(isReceiptSetting)) {
			return;
		}
		
		CLiPGetProtocol get = new CLiPGetProtocol(context,
				false, new EventProtocolListener(this));
		ArrayList<CLiPRequestParams> urlParams = new ArrayList<CLiPRequestParams>();
		urlParams.add(new CLiPRequestParams("app_type", "android"));
		urlParams.add(new CLiPRequestParams("cur_version", constants.VERSION));
		String cust_id;
		// Any decrypted id containing "NEW", such as "NEW123", is sent as plain "NEW".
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

	/**
	 * Shows the start-up event when both the local setting and the sync bean say "Y". A new event
	 * id resets the stored close state. The close type and close date can block the event.
	 * Otherwise size and mode pick the full-screen activity, the HTML dialog or the text dialog.
	 */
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

		// settings and syncStartBean are both used without null checks, so the settings read must
		// succeed and the bean must be set.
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
					// A different event id clears the close date to 0 and the close type to false,
					// so an earlier "do not show" no longer applies.
					if (preference.get_EventId() != syncStartBean.getEvent_id()) {
						preference.set_EventId(syncStartBean.getEvent_id());
						preference.set_CloseDate(0L);
						preference.set_CloseType(false);
					}

					// A stored close type blocks this event until the id changes.
					if (preference.get_CloseType()) {
						Log.d(logTag, "[showEvent] Can't show event to next event");
						return;
					}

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
						// The HTML popup is suppressed while the USIM popup flag is set.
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
		// A close date of 0 means never closed and always allows. Otherwise only a time after the
		// stored one allows; a date one hour ahead returns false.
		return blockDate.getTime() == 0L || nowDate.after(blockDate);
	}

	private void startEventActivity(InfoBean info, InfoDbAdapter infoAdapter) {
		// The event id is saved to the info table before launch, so it is recorded as seen even if
		// the activity is closed at once.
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
	
	/**
	 * Raw List types: callers get whatever list was last set, unchecked.
	 */
	public static List getBranchList(Loading2 activity) {
		return activity.branchList;
	}
	
	public static void setBranchList(Loading2 activity, List list) {
		activity.branchList = list;
	}
	
	private RequestQueue branchQueue = null;

	/**
	 * Builds a branch search URL from the keyword and a position and queues a JSON request.
	 * BranchListResponseListener or ErrorResponseListener receives the reply.
	 */
	private void requestBranchSearch(boolean isSearched) {
		// One Volley request queue is created on first use and reused by later calls.
		if (branchQueue == null) {
			branchQueue = Volley.newRequestQueue(this);
		}
		// The queue is created on the first call and stopped in onDestroy.
		RequestQueue queue = branchQueue;
		String param = "";
		searchKeyword = searchKeyword.trim();
		
		try {
			// UTF-8 encoding turns "coffee shop" into "coffee+shop". If encoding fails, the
			// trimmed text is used.
			searchKeyword = URLEncoder.encode(searchKeyword,"utf-8");
		} catch (UnsupportedEncodingException e) {
			
		}
		// A keyword search uses the current in-memory position as is.
		if (isSearched) {
			
			param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/area/branch/searchkeyword/" +  searchKeyword + "/latitude/"
					+ globalApps.latitude + "/longitude/"
					+ globalApps.longitude + "/";
		} else {
			
			// The non-search path reloads the saved position, with the same default strings setTab
			// uses.
			Preparence setN = new Preparence(getApplicationContext(), "userposition", 0);
			globalApps.latitude = Double.parseDouble(setN.getPrefrenceData("latitude", "37.5570313"));
			globalApps.longitude = Double.parseDouble(setN.getPrefrenceData("longitude", "126.9257227"));
			
			// the stored position is still the default one: search around a fixed point instead
			if(globalApps.latitude == 37.5570313 && globalApps.longitude == 126.9257227) {
				// Exact double comparison works here because both sides come from the same decimal
				// text. The request then uses its own fixed coordinates instead.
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

		// Volley runs the request off the main thread and delivers the listeners' callbacks on it.
		queue.add(jsObjRequest);

	}
	
	
	public static void requestBranchSearch(Loading2 activity, boolean isSearched) {
		activity.requestBranchSearch(isSearched);
	}

	// Accessors under the names the unnamed/ helpers call
	public static String getTag() { return logTag; }
	public static Button getActionButton(Loading2 l) { return l.actionButton; }
	public static Button getHotButton(Loading2 l) { return l.hotButton; }
	// the side-menu items whose clicks started the auth flow of FLAG 2 and FLAG 103
	public static View getPictureCardMenuButton(Loading2 l) { return l.findViewById(R.id.side_menu_picture_card_button); }
	public static View getGiftishowMenuItem(Loading2 l) { return l.findViewById(R.id.category_sub_giftishow); }
	public static GridView getKailosListView(Loading2 l) { return l.gridView; }
	public static ImageView getSlideMenuView(Loading2 l) { return l.menuBgImage; }
	public static RelativeLayout getGuestLayout(Loading2 l) { return l.guestLayout; }
	/**
	 * Reads as "enabled" while no device check has failed, which is the negation of the stored
	 * flag.
	 */
	public static boolean isDeviceCheckEnabled(Loading2 l) { return !l.isDeviceCheckFailed; }
	public static void setDeviceCheckFailed(Loading2 l, boolean b) { l.isDeviceCheckFailed = b; }
	public static boolean isPopupShown(Loading2 l) { return l.isLoadingShown; }
	public static void setPopupShown(Loading2 l, boolean b) { l.isLoadingShown = b; }
	/**
	 * All three default to false. isKillMode has only a setter, and isBeaconReceive is set by
	 * refreshLocation when it starts beacons.
	 */
	private boolean isRoamingAllowed, isKillMode, isBeaconReceive;
	public static boolean isRoamingAllowed(Loading2 l) { return l.isRoamingAllowed; }
	public static void setRoamingAllowed(Loading2 l, boolean b) { l.isRoamingAllowed = b; }
	public static void setKillMode(Loading2 l, boolean b) { l.isKillMode = b; }
	public static boolean isBeaconReceive(Loading2 l) { return l.isBeaconReceive; }
	public static void setBeaconReceive(Loading2 l, boolean b) { l.isBeaconReceive = b; }
	public static String getGiftishowUrl(Loading2 l) { return l.giftishowUrl; }
	public static void setGiftishowUrl(Loading2 l, String url) { l.giftishowUrl = url; }
	public static String getSelectedLocation(Loading2 l) { return l.selectLocation; }
	/**
	 * The sub-area getter and setSubSigungu both work on mBuildingId.
	 */
	public static String getSelectedSubArea(Loading2 l) { return l.mBuildingId; }
	public static void setSubSigungu(Loading2 l, String buildingId) { l.mBuildingId = buildingId; }
	/**
	 * Both versions end in refreshLocation; the static one lets helper classes such as the beacon
	 * popup listener start the fix.
	 */
	private void startGpsLocation() { refreshLocation(); }
	public static void startGpsLocation(Loading2 l) { l.startGpsLocation(); }
}
