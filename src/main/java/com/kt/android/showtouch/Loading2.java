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
import com.kt.android.showtouch.fragment.newcard.CardFragment$CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment$CouponFragmentListener;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants$Url;
import com.kt.android.showtouch.util.GpsInfo$AsyncLocationListener;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.NSTracker;
import com.rcm.sam.Sam;
import java.util.ArrayList;
import java.util.List;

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

/**
 * Main activity with a sliding menu. It receives callbacks from the around, card and coupon
 * fragments. The receiver and listener fields below are each built with this activity, and they
 * reach its private state through the static accessors further down.
 */
public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener,
		AroundFragment$AroundFragmentIndex, CardFragment$CardFragmentListener, CouponFragment$CouponFragmentListener {

	// 탭 번호
	public static final int MOCA_BOTTOM_TAB_AROUND = 7;
	/**
	 * Tab numbers 0 to 7 are all distinct, so one int such as mainTabIndex can hold any of them
	 * without ambiguity. The MAIN tabs use 0 to 3, the NEWMAIN tabs 4 to 6, and the bottom around
	 * tab 7.
	 */
	public static final int MOCA_MAIN_TAB_COUPON = 1;
	public static final int MOCA_MAIN_TAB_FRANCHISE = 3;
	public static final int MOCA_MAIN_TAB_GIFTISHOP = 2;
	public static final int MOCA_MAIN_TAB_MEMBERSHIP = 0;
	public static final int MOCA_NEWMAIN_TAB_AROUND = 5;
	public static final int MOCA_NEWMAIN_TAB_CARD = 4;
	public static final int MOCA_NEWMAIN_TAB_COUPON = 6;

	/**
	 * These test views and text are static, so every instance of this class shares them for as
	 * long as the class stays loaded.
	 */
	public static String o2oTestString;
	public static LinearLayout o2o_testbg;
	public static Button o2o_testbtn_cell;
	public static Button o2o_testbtn_gps;
	public static TextView o2o_testtv_add;
	public static TextView o2o_testtv_lat;
	public static TextView o2o_testtv_lon;

	private static final String logTag = Loading2.class.getSimpleName();

	/**
	 * Static, so it outlives any single activity instance. It starts null.
	 */
	public static Loading2 _instance = null;

	/**
	 * These flags are static and shared across activity instances. A recreated activity sees the
	 * values left by the previous one, not these initial values.
	 */
	public static boolean isGiftiShop = false;
	public static boolean isPush = false;
	public static boolean isStop = false;
	public static boolean isLoading = false;
	public static boolean isFirstGps = false;
	public static boolean isFirstStart = true;
	public static boolean isMoca = false;
	public static boolean mIsTickerShow = true;
	public static boolean mIsShowUSIMPop = false;

	/**
	 * Starts at -1, which marks no location type chosen yet.
	 */
	private static int locationType = -1;
	private static ClipKailosListBean kailosSelectBean = null;

	/**
	 * The two differ in their unset value. mReceipCD starts empty and mPage starts null, so checks
	 * on them must test emptiness and null respectively.
	 */
	public static String mReceipCD = "";
	public static String mPage = null;

	private TextView tab3Label;
	private RelativeLayout tab4Layout;
	private ImageView tab4Icon;
	private TextView tab4Label;
	private ImageView menuIconLeft;
	private ImageView menuIconRight;
	private Sam sam;
	private LinearLayout guideLayout;
	private LinearLayout guideContainer;
	private Button upgradeButton;
	private boolean isMainPending;
	private boolean isForeground;
	private DeviceCheckThread mUsimChecker;
	private String pageTitle;
	private GlobalApps globalApps;
	private MocaLockObserver lockObserver;
	private String giftishowCode;
	private NSTrackManager trackManager;
	private NSTracker tracker;
	private Button actionButton;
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
	private KailosListAdapter kailosAdapter;
	private RelativeLayout menuRelative1;
	private RelativeLayout menuRelative2;
	private RelativeLayout menuRelative3;
	private RelativeLayout menuRelative4;
	private RelativeLayout menuRelative5;
	private RelativeLayout menuRelative6;
	private RelativeLayout menuRelative7;
	private TextView versionText;
	private RelativeLayout menuRelative8;
	private RelativeLayout menuRelative9;
	private MocaConstants constants;
	private int currentCardTab;
	private LoadingDialog loadingDialog;
	private SyncStartBean syncStartBean;
	private MocaMticUtil mticUtil;
	public MocaSharedPreference prefs;
	private Context context;
	private LinearLayout contentLayout;
	private LinearLayout contentLayoutB;
	private Button mStartButton;
	private TextView titleText;
	private ImageView filterButton;
	private Button newsTabButton;
	private Button eventNoticeButton;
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

	public Button actionButton2 = null;
	public Button secondaryButton = null;

	private LinearLayout alarmLayout = null;
	private LinearLayout soundLayout = null;
	private LinearLayout vibrateLayout = null;

	private ToggleButton alarmToggle = null;
	private ToggleButton aroundToggle = null;
	private ToggleButton menuToggle3 = null;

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
	private RelativeLayout rootLayout = null;

	private boolean isMainReady = false;
	private boolean isLockPending = false;
	/**
	 * Held as an int, not a boolean. getTabBusy returns the raw count or state, so callers compare
	 * numbers rather than true and false.
	 */
	private int isTabBusy = 0;

	/**
	 * Both counters start at 1, not 0. Code that compares against them must count from 1.
	 */
	private int gpsStage = 1;
	private int gpsAttempt = 1;

	/**
	 * Starts non-empty, so it is never empty until setSelectLocation replaces it. The setter
	 * accepts any value, null included.
	 */
	private String selectLocation = "없음";

	/**
	 * -1 means no tab is recorded. It cannot collide with a real tab number, since those run from
	 * 0 to 7.
	 */
	private int mainTabIndex = -1;
	private int subTabIndex = -1;

	/**
	 * -1 means no GPS status or count has been recorded yet.
	 */
	private int lastGpsStatus = -1;
	private int lastGpsCount = -1;

	public String mBuildingId = "";

	private boolean isGpsRequested = false;

	private String newsUrl = MocaNetworkConstants$Url.URL_NEWS;

	private boolean showMainGuide = false;

	/**
	 * Each receiver is created while the activity is being constructed and holds this instance
	 * from the start. Creating a BroadcastReceiver does not register it with the system.
	 */
	private BroadcastReceiver localReceiver = new PushReceiver(this);

	public boolean beaconPopupShown = false;

	public boolean isReceiptSetting = false;

	boolean isPending = false;

	private BroadcastReceiver flagClickReceiver = new FlagClickReceiver(this);

	private boolean isBackPressedOnce = false;

	private BroadcastReceiver cpniReceiver = new CpniReceiver(this);
	private BroadcastReceiver memiReceiver = new LoadingReceiver(this);
	private BroadcastReceiver flagChangeReceiver = new FlagChangeReceiver(this);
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
	/**
	 * retryCount counts up from 0. With maxRetryCount at 5, a count running 0, 1, 2, 3, 4 gives
	 * five attempts before the two are equal.
	 */
	private int maxRetryCount = 5;

	private BroadcastReceiver dataSyncReceiver = new NewMemberReceiver(this);
	private BroadcastReceiver tabAroundReceiver = new TabAroundReceiver(this);
	private BroadcastReceiver memShipRefreshReceiver = new MemShipRefreshReceiver(this);
	private BroadcastReceiver outLinkReceiver = new OutLinkReceiver(this);
	private BroadcastReceiver giftiShopMainReceiver = new GiftShopLoadReceiver(this);
	private BroadcastReceiver showIntroReceiver = new ShowIntroReceiver(this);
	private BroadcastReceiver showEventReceiver = new AgreeEventReceiver(this);
	private BroadcastReceiver closeSlideMenuReceiver = new ShowMenuReceiver(this);

	private BranchSearchTask kailosCallback = null;

	private String eventUrl = null;
	private String searchKeyword = "";
	/**
	 * Starts as an empty list rather than null, so it can be iterated before any branches are
	 * loaded.
	 */
	private List<Branch_list> branchList = new ArrayList<>();

	/**
	 * Built with this activity so that location results come back to it.
	 */
	private GpsInfo$AsyncLocationListener locationListener = new LocationResultListener(this);

	private BroadcastReceiver eventAroundDetailReceiver = new GoAroundDetailReceiver(this);
	private BroadcastReceiver eventResponseReceiver = new SmartBeaconReceiver(this);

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
	 * These keys are final and assigned only in the constructor. Java requires every constructor
	 * to assign each of them exactly once, so any added constructor must set all five.
	 */
	private final String keyService;
	private final String keyManage;
	private final String keySetting;
	private final String keyCs;
	private final String keyInfo;

	/**
	 * Returns the simple class name, "Loading2".
	 */
	public static String getLogTag() {
		return logTag;
	}

	// Static accessors for the activity's private state

	public static Context getContext(Loading2 outerLoading2) {
		// Returns the stored context field, not the activity itself. The field has no initializer,
		// so it reads null until something assigns it.
		return outerLoading2.context;
	}

	/**
	 * Android creates activities through a public no-argument constructor, so this signature has
	 * to stay. The final key fields get their values here, before onCreate runs.
	 */
	public Loading2() {
		keyService = "KEY_SERVICE";
		keyManage = "KEY_MANAGE";
		keySetting = "KEY_SETTING";
		keyCs = "KEY_CS";
		keyInfo = "KEY_INFO";
	}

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

	public static ToggleButton getMenuToggle3(Loading2 loading) {
		return loading.menuToggle3;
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

	public static RelativeLayout getMenuRelative2(Loading2 loading) {
		return loading.menuRelative2;
	}

	public static RelativeLayout getMenuRelative3(Loading2 loading) {
		return loading.menuRelative3;
	}

	public static RelativeLayout getRootLayout(Loading2 loading) {
		return loading.rootLayout;
	}

	/**
	 * Replaces the activity's constants object. Later calls to getConstants see the new instance.
	 */
	public static void setConstants(Loading2 loading, MocaConstants constants) {
		loading.constants = constants;
	}

	public static MocaConstants getConstants(Loading2 loading) {
		return loading.constants;
	}

	/**
	 * Returns the card tab currently held. It is 0 until set, because the field has no
	 * initializer.
	 */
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

	/**
	 * Pending, foreground and ready are separate flags, each read and written only through these
	 * accessors by outside code.
	 */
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

	public static DeviceCheckThread getUsimChecker(Loading2 loading) {
		return loading.mUsimChecker;
	}

	/**
	 * The lock-pending flag can only be written from outside. No accessor here reads it back.
	 */
	public static void setLockPending(Loading2 loading, boolean isLockPending) {
		loading.isLockPending = isLockPending;
	}

	public static void setPageTitle(Loading2 loading, String pageTitle) {
		loading.pageTitle = pageTitle;
	}

	public static String getPageTitle(Loading2 loading) {
		return loading.pageTitle;
	}

	/**
	 * Returns the raw int, so a value above 1 passes through unchanged.
	 */
	public static int getTabBusy(Loading2 loading) {
		return loading.isTabBusy;
	}

	/**
	 * Any int is stored as given, with no range check against the starting value of 1.
	 */
	public static void setGpsStage(Loading2 loading, int gpsStage) {
		loading.gpsStage = gpsStage;
	}

	public static int getGpsAttempt(Loading2 loading) {
		return loading.gpsAttempt;
	}

	/**
	 * Stored without bounds, so callers that retry must cap the attempt count themselves.
	 */
	public static void setGpsAttempt(Loading2 loading, int gpsAttempt) {
		loading.gpsAttempt = gpsAttempt;
	}

	public static void setSelectLocation(Loading2 loading, String selectLocation) {
		loading.selectLocation = selectLocation;
	}

	public static int getMainTabIndex(Loading2 loading) {
		return loading.mainTabIndex;
	}

	/**
	 * Stores any int without checking it against the tab constants above. -1 resets to the unset
	 * state.
	 */
	public static void setMainTabIndex(Loading2 loading, int mainTabIndex) {
		loading.mainTabIndex = mainTabIndex;
	}

	public static int getSubTabIndex(Loading2 loading) {
		return loading.subTabIndex;
	}

	public static void setSubTabIndex(Loading2 loading, int subTabIndex) {
		loading.subTabIndex = subTabIndex;
	}

	public static int getLastGpsStatus(Loading2 loading) {
		return loading.lastGpsStatus;
	}

	/**
	 * Status and count are stored independently. Setting one leaves the other at its previous
	 * value, or at -1 if never set.
	 */
	public static void setLastGpsStatus(Loading2 loading, int lastGpsStatus) {
		loading.lastGpsStatus = lastGpsStatus;
	}

	public static int getLastGpsCount(Loading2 loading) {
		return loading.lastGpsCount;
	}

	public static void setLastGpsCount(Loading2 loading, int lastGpsCount) {
		loading.lastGpsCount = lastGpsCount;
	}

	public static boolean getGpsRequested(Loading2 loading) {
		return loading.isGpsRequested;
	}

	/**
	 * Only the flag changes here. It does not itself start or stop a location request.
	 */
	public static void setGpsRequested(Loading2 loading, boolean isGpsRequested) {
		loading.isGpsRequested = isGpsRequested;
	}

	public static GlobalApps getGlobalApps(Loading2 loading) {
		return loading.globalApps;
	}

	public static NSTrackManager getTrackManager(Loading2 loading) {
		return loading.trackManager;
	}

	/**
	 * Only sets the flag; nothing here shows the guide.
	 */
	public static void setShowMainGuide(Loading2 loading, boolean showMainGuide) {
		loading.showMainGuide = showMainGuide;
	}
}
