/*
 * Lets the user configure a home-screen widget: four toggle tabs switch between a drag-sortable
 * shop list, a card list whose checked entries are saved as bookmarks, a color and transparency
 * picker with a live preview, and a notification-widget option. Launched with an app-widget id, it
 * returns RESULT_OK with that id and finishes without showing anything. Otherwise it loads cards
 * over Volley and merges them with local membership rows. On each resume it checks permissions,
 * the SIM and the stored phone number, then asks for an app password when the lock is armed.
 * Listener and handler classes receive this activity and work through its public members.
 */
package com.kt.android.showtouch.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;
import com.kt.android.showtouch.adapter.MocaWidgetShopAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.ApiMyCardBean;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingsDbColumn;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.util.ViewUtil;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KillReceiver;
import unnamed.WidgetNotificationRunnable;
import unnamed.LruBitmapCache;
import unnamed.WidgetUsageCheckListener;
import unnamed.MyShopDropListener;
import unnamed.MyCardDropListener;
import unnamed.ShowDialogClickListener;
import unnamed.EmptyClickListener;
import unnamed.OpenMocaClickListener;
import unnamed.WidgetResetHandler;
import unnamed.GoHomeHandler;
import unnamed.WidgetUpdateThread;
import unnamed.MyShopResponseListener;
import unnamed.ProgressErrorListener;
import unnamed.MyShopUpdateListener;
import unnamed.MyShopErrorListener;
import unnamed.MyCardResponseListener;
import unnamed.MyCardErrorListener;
import unnamed.MyCardPostResponseListener;
import unnamed.MyCardPostErrorListener;
import unnamed.MyCardPostRequest;
import unnamed.MticCardListType;
import unnamed.LinkClickListener;
import unnamed.BcpayCardListType;
import unnamed.MembershipCardListType;
import unnamed.SelfCardListType;
import unnamed.ExitConfirmPositiveCallback;
import unnamed.ExitConfirmCancelCallback;
import unnamed.MyCardAddCallback;
import unnamed.PositiveClickListener;
import unnamed.ColorButtonClickListener;
import unnamed.WidgetSeekBarChangeListener;
import unnamed.UsageClickListener;
import unnamed.DummyHandlerCallback;
import unnamed.MyCardSortComparator;
import unnamed.WidgetColorSetting;

/**
 * Implements View.OnClickListener only for the four tab toggles; every other view gets its own
 * listener object built from this activity.
 */
public class MocaWidgetConfigActivity extends SherlockFragmentActivity implements View.OnClickListener {
	public final String TAG = MocaWidgetConfigActivity.class.getSimpleName();

	public ActionBar mActionBar;
	private Button button_moca_actionbar_left;
	private Button button_moca_actionbar_mid;
	private Button button_moca_actionbar_right;
	private TextView textView_moca_actionbar_title;
	private ImageView mImageView_moca_actionbar_title;
	private LinearLayout mlayout_moca_actionbar_center;
	private LinearLayout mlayout_moca_actionbar_left;
	private GlobalApps mApps;
	/**
	 * Read only when buildMyShopController and buildMyCardController run inside setLayout, so
	 * changing it later does not alter controllers already built.
	 */
	public int dragStartMode = 0;

	public Context mContext;
	private Activity mActivity;
	private ToggleButton tog_myshop = null;
	private ToggleButton tog_mycard = null;
	private ToggleButton tog_widget = null;
	private ToggleButton tog_usage = null;

	private ViewGroup viewGroup_myshop;
	private ViewGroup viewGroup_mycard;
	private ViewGroup viewGroup_widget;
	private ViewGroup viewGroup_usage;
	private ViewGroup viewGroup_my_shop_setting;

	private DragSortListView myshop_list_widget;
	public MocaWidgetShopAdapter myshop_list_adapter;
	private DragSortController myshop_list_controller;

	/**
	 * Relative paths; each request puts MocaNetworkConstants.WAPP_HOST_HTTP in front. The list
	 * path takes the decrypted customer id as its last segment. The sort path ends in a query, so
	 * the id becomes the cust_id parameter and requestMyshopData appends &data= after it.
	 */
	private final String MYSHOP_URL = "/nw_moca/myclip/myshop/list/";
	private final String MYSHOP_ORDER_URL = "/nw_moca/myclip/myshop/sort/save?cust_id=";
	/**
	 * MYCARD_URL serves the GET request used for version codes up to 50050, with the id in the
	 * path. MYCARD_URL_V2 serves the POST request, whose MyCardPostRequest is also constructed
	 * with this activity.
	 */
	private final String MYCARD_URL = "/nw_moca/myclip/mycard/list/";
	private final String MYCARD_URL_V2 = "/nw_moca/myclip/mycard/listen/";

	/**
	 * Created in onCreate only on the path that shows the screen; the shop and card loaders and
	 * the ImageLoader all share this queue.
	 */
	private RequestQueue mRequestQueue;
	
	/**
	 * Sequence value given to every card that is not checked; sortMyCard and
	 * setApiBeanToMyCardBean use it so unchecked cards carry one fixed number instead of a
	 * position.
	 */
	private final int NONE_SEQ = 999;

	/**
	 * Index of the visible tab, 0 to 3; code outside the class reads it through the static
	 * getCurrentTabIndex.
	 */
	private int mCurrentTabIndex = 0;
	/**
	 * Both stay -1 when the launching intent has no extras or lacks the key. mStartPoint above 0
	 * makes onStop re-arm the lock screen; mStartTab from 1 to 3 chooses the first tab in init.
	 */
	private int mStartPoint = -1;
	private int mStartTab = -1;

	/**
	 * Keys inside the TestShared.xml preferences; initScreenWidgetPreferences reads the first
	 * three and saveScreenWidgetPreferences writes all four.
	 */
	private final String COLOR = "COLOR";
	private final String ALPHA = "ALPHA";
	private final String PROGRESS = "PROGRESS";
	private final String SHOW_NOTI_WIDGET = "SHOW_NOTI_WIDGET";

	private LinearLayout mycard_list_empty;
	private ViewGroup btn_chk_membership;
	private ViewGroup btn_chk_mobile_pay;

	private LinearLayout mycard_list_view;
	private TextView mycard_list_cnt;
	private DragSortListView mycard_list_widget;
	public MocaWidgetListAdapter mycard_list_adapter;
	private DragSortController mycard_list_controller;

	private ImageLoader mImageLoader;

	/**
	 * showMyshop copies myShopBeanList into the adapter's own list. ParsingMyCardList rebuilds
	 * mycardBeanList from scratch and fills it only with BasicListAdapterBean objects, which the
	 * casts in setCheckMyCard, sortMyCard, setMyCardCnt and saveMyCard rely on.
	 */
	public ArrayList<MyShopListBean> myShopBeanList;
	public ArrayList<Object> mycardBeanList;
	public int mycardCheckedCnt;

	/**
	 * Stays INVALID_APPWIDGET_ID unless the intent carries EXTRA_APPWIDGET_ID; a valid id switches
	 * onCreate to the immediate-return path.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Passed to setResult in goHome; it carries the widget id only on the widget-creation path and
	 * has no extras otherwise.
	 */
	public Intent resultIntent;

	private ImageView widget_bg_left;
	private ImageView widget_bg_right;
	private ImageView widget_bg_divider;
	public ViewGroup noti_widget_bg;

	private Button button_color1;
	private Button button_color2;
	private Button button_color3;
	private Button button_color4;
	private Button button_color5;
	private Button button_color6;
	private Button button_color7;
	private Button button_color8;

	private ImageView imageView_check_color1;
	private ImageView imageView_check_color2;
	private ImageView imageView_check_color3;
	private ImageView imageView_check_color4;
	private ImageView imageView_check_color5;
	private ImageView imageView_check_color6;
	private ImageView imageView_check_color7;
	private ImageView imageView_check_color8;

	/**
	 * widgetColor is a key of mWidgetSettingData. widgetAlpha is used as a GradientDrawable alpha,
	 * whose range is 0 to 255, and drawingWidget scales it differently for each part of the
	 * preview.
	 */
	public String widgetColor;
	public int widgetAlpha;
	private SeekBar seekBar;
	
	private Button button_positive;
	/**
	 * When true, showDialog asks for confirmation before leaving. setLayout passes its starting
	 * value false to setPositiviButtonStatus, so the complete button starts disabled. onDestroy
	 * resets it.
	 */
	public boolean mIsEditList = false;
	/**
	 * Seek bar position loaded from preferences, default 50; initScreenWidgetPreferences also uses
	 * it to place the value indicator.
	 */
	public int mInitailProgress = 0;

	private ImageView imageview_help_icon;
	public CheckBox chk_top_widget_usage;
	private ViewGroup top_widget_sample;
	public ViewGroup top_widget_usage_guide;
	private ViewGroup top_widget_usage_guide_close;
	public RelativeLayout relativeLayout_indicator;
	public TextView textView_indicator;
	/**
	 * Maps each of the eight hex codes, written in lower case, to its WidgetColorSetting. setColor
	 * looks codes up by exact string match, so the same code in another letter case finds nothing.
	 */
	public Map<String, WidgetColorSetting> mWidgetSettingData;
	/**
	 * Registered with LocalBroadcastManager for the KILL action in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver killReceiver = new KillReceiver(MocaWidgetConfigActivity.this);
	/**
	 * When true, goHome also sends the task to the back and onStop re-arms the lock screen. It
	 * defaults to true, the KILL extra can clear it, and the widget-creation path forces it to
	 * false.
	 */
	private boolean needProcessKill;
	private LinearLayout mBtnPositiveLayout;

	public Thread widgetUpdate = new WidgetUpdateThread(this);

	private MocaLockObserver mLockObserver;
	private MocaMticUtil mMticUtil;
	/**
	 * useApplicationLock is read again on each resume. isScreenLock decides whether onResume asks
	 * for the password; a successful password result clears it and onStop can set it again.
	 */
	private boolean useApplicationLock;
	private boolean isScreenLock;
	/**
	 * Instance from MocaConstants.getInstance holding the customer id and SIM values; checkUsim
	 * and checkWrongPhoneNo write PHONE_NO, OPERATOR_NAME and USIM_STATE into it.
	 */
	public MocaConstants mMocaConstants;
	
	private View.OnClickListener onLinkClicked = new LinkClickListener(this);
	
	/**
	 * Wrapped in a new Handler each time ParsingMyCardList builds a card adapter.
	 */
	private Handler.Callback mycardAddHandler = new MyCardAddCallback(this);
	
	View.OnClickListener onPositiveClicked = new PositiveClickListener(this);
	View.OnClickListener onColorBtnClicked = new ColorButtonClickListener(this);
	SeekBar.OnSeekBarChangeListener onSeekBarChanged = new WidgetSeekBarChangeListener(this);
	private View.OnClickListener onUsageClicked = new UsageClickListener(this);
	
	/**
	 * Created while the activity is constructed on the main thread, so the delayed SIM retry runs
	 * there; onDestroy removes any pending retry.
	 */
	public Handler dummyHandler = new Handler(new DummyHandlerCallback(this));
	/**
	 * Counts SIM reads that found incomplete values. While it is above 0, checkVaildation skips
	 * the phone-number comparison; checkUsim sets it back to 0 once the values are complete or the
	 * retries are used up.
	 */
	private int mGettingUsimInfoRetryCnt = 0;
	/**
	 * With 3000 ms between the reads in checkUsim, five attempts wait about 15 s in total.
	 */
	private int mGettingUsimInfoMaxCnt = 5;
	/**
	 * Runs checkVaildation again while the SIM values are not yet read, so the main thread never
	 * waits for them.
	 */
	private Runnable mUsimRetry = new Runnable() {
		@Override
		public void run() {
			checkVaildation();
		}
	};
	
	/**
	 * Has two early exits that finish before any receiver is registered: a customer id that
	 * decrypts to "NEW" hands over to Loading, and a valid widget id returns at once. Only the
	 * remaining path builds the views, the Volley queue, the receivers and the lock state, in the
	 * order init needs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "[onCreate] called");
		// Set before any branch so it holds on every path; onActivityResult clears it once the
		// permission screen returns.
		MocaConstants.EXECUTE_FROM_WIDGET = true;

		mContext = this;
		mActivity = this;

		mMocaConstants = MocaConstants.getInstance(mContext);
		mApps = (GlobalApps) getApplicationContext();

		// The extras are read twice: here for the start point and tab, and again below for the
		// widget id and the KILL flag.
		if (getIntent() != null && getIntent().getExtras() != null) {
			mStartPoint = getIntent().getExtras().getInt("STARTPOINT", -1);
			mStartTab = getIntent().getExtras().getInt("STARTTAB", -1);

			Log.d(TAG, "[onCreate] Point [" + mStartPoint + "], Tab[" + mStartTab + "]");
		}

		setContentView(R.layout.moca_widget_config);

		// Compares the decrypted customer id. On a match, GlobalApps.isAccessWidget is set and the
		// activity finishes; return keeps the rest of onCreate from running on a finishing
		// activity.
		if (mMocaConstants.CUST_ID != null && AES256Cipher.getAesMsg(mMocaConstants.CUST_ID).equals("NEW")) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), Loading.class);
			startActivity(intent);
			GlobalApps.isAccessWidget = true;
			MocaConstants.EXECUTE_FROM_WIDGET = true;
			
			finish();
			return;
		}

		// Default before the extras are read; the KILL extra overrides it and the widget path
		// below sets it to false.
		needProcessKill = true;

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			needProcessKill = extras.getBoolean("KILL", true);
		}
		
        resultIntent = new Intent();
        
        // Widget-creation path: with needProcessKill false, goHome only sets RESULT_OK with the id
        // and finishes, so the widget is placed without this screen showing and without the task
        // moving back.
        if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
        	Log.d(TAG, "[onCreate] Widget create. config open");
        	needProcessKill = false;
        	
            resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            
            // Because finish is called inside onCreate, the platform goes straight to onDestroy
            // and skips onStart and onResume, so none of the fields set in the else branch are
            // read.
            goHome();
		}else {
			// setLayout must run before init, which uses the seek bar, color views, lists and
			// toggles that setLayout finds.
			setLayout();
			setActionBar();
			
			// SAMService && CheckPoint
	        Func.openSam("G03", this);
			Func.closeSam("G03", this);
	        
			// Volley RequestQueue Object 생성
			mRequestQueue = Volley.newRequestQueue(mContext);
			// The image loader needs the queue, and both must exist before init, because
			// initMyshop passes mImageLoader to the shop adapter.
			mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache(this));

			// Uses a local broadcast only, so a KILL intent sent through Context.sendBroadcast
			// does not reach killReceiver.
			IntentFilter killFilter = new IntentFilter("KILL");
			LocalBroadcastManager.getInstance(this).registerReceiver(killReceiver, killFilter);

			// Screen-on and screen-off events go to MocaLockObserver; onDestroy unregisters it
			// only when it was created here.
			IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
			mLockObserver = new MocaLockObserver();
			this.registerReceiver(mLockObserver, screenFilter);

			mMticUtil = MocaMticUtil.getInstance(this);
			useApplicationLock = mMticUtil.UseApplicationLock(this);
			
			// Without the app lock, isScreenLock is simply false. With the lock, the first resume
			// asks for the password only when needProcessKill is true.
			isScreenLock = useApplicationLock;

			Log.d(TAG, "[onCreate] useApplicationLock : " + useApplicationLock);
			Log.d(TAG, "[onCreate] mAppWidgetId : " + mAppWidgetId);

			if (useApplicationLock) {
				isScreenLock = needProcessKill;
			}
			
			init();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Checks permissions first. On Marshmallow and up with any permission missing, it opens
	 * Loading for result 5000 and skips the SIM check and the password screen for this pass.
	 * Otherwise the SIM and phone checks run on every resume, followed by the password screen when
	 * the lock is on and armed.
	 */
	@Override
	protected void onResume() {
		Log.d(TAG, "[onResume] called");
		
		// Read again each time, so a lock switched on or off elsewhere takes effect at the next
		// resume.
		useApplicationLock = mMticUtil.UseApplicationLock(this);
		
		Log.d(TAG, "[onResume][lockscreen] useApplicationLock = " + useApplicationLock);
		Log.d(TAG, "[onResume][lockscrenn] isScreenLock = " + isScreenLock);
		
		/**
		 * Android M and up && not grant permission
		 */
		if (Func.isDeviceMarshmallow() && AppPermissionUtil.getCurrentPermissionLists(this).size() > 0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), Loading.class);
			
			startActivityForResult(intent, 5000);
		} else {
			checkVaildation();
			
			if (useApplicationLock && isScreenLock) {
				// onActivityResult handles the result under request code 400.
				mMticUtil.startPasswordActivity(this, MocaWidgetConfigActivity.this, 400, TAG, true);
			}
		}
		
		super.onResume();
	}
	
	/**
	 * Re-arms the password screen for the next resume. This happens whenever needProcessKill is
	 * true, and also when the screen was opened with a start point above 0. It only has an effect
	 * when the app lock is on.
	 */
	@Override
	protected void onStop() {
		Log.d(TAG, "[onStop] Called");
		
		if (needProcessKill) {
			isScreenLock = true;
		}
		
		Log.d(TAG, "[onResume][lockscreen] mStartPoint = " + mStartPoint);

		if (mStartPoint > 0) {
			isScreenLock = true;
		}
		
		super.onStop();
	}

	/**
	 * The early exits in onCreate register neither receiver. LocalBroadcastManager's call sits in
	 * a try, and Context.unregisterReceiver throws for a receiver that was never registered, so
	 * mLockObserver is checked for null first.
	 */
	@Override
	protected void onDestroy() {
		Log.d(TAG, "[onDestroy]");

		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(killReceiver);
		} catch (Exception e) {
			Log.e(TAG, "[onDestroy] Exception " + e);
		}

		if (mLockObserver != null) {
			this.unregisterReceiver(mLockObserver);
		}

		// Drops a pending SIM retry, so checkVaildation cannot run again and show a dialog after
		// the activity is gone.
		dummyHandler.removeCallbacks(mUsimRetry);

		mIsEditList = false;

		super.onDestroy();
	}

	/**
	 * Request 400 is the password screen: its result matters only when PASSWORD_FRAGMENT_TYPE is
	 * 1, where OK unlocks and any other result closes this screen. Request 5000 is the permission
	 * screen opened from onResume: OK runs the SIM check, and anything else closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 400:
			Log.d(TAG, "[onActivityResult][lockscreen] PASSWORD_FRAGMENT_TYPE : " + MocaMticConstants.PASSWORD_FRAGMENT_TYPE);
			Log.d(TAG, "[onActivityResult][lockscreen] resultCode : " + resultCode);

			if (MocaMticConstants.PASSWORD_FRAGMENT_TYPE == 1) {
				Log.d(TAG, "[onActivityResult][lockscreen] PASSWORD_FRAGMENT_TYPE : " + "PASSWORD_FRAGMENT_TYPE_COMMON");
				
				if (resultCode == RESULT_OK) {
					isScreenLock = false;
					
					// Stores the unlocked state through MocaMticUtil; the activity's own flag
					// stays false until onStop sets it again.
					mMticUtil.setScreenLockStatus(isScreenLock);
		
				} else {
					this.finish();
	
				}
			}
			break;
		case 5000:
			if (resultCode == RESULT_OK) {
				checkVaildation();
			}else {
				this.finish();
			}
			
			// Cleared after either result of the permission screen.
			MocaConstants.EXECUTE_FROM_WIDGET = false;
			
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up every view once and wires their listeners. All lookups assume moca_widget_config is
	 * already the content view, which is why onCreate calls this after setContentView. Both lists
	 * get their drag controllers here, before any adapter is set.
	 */
	private void setLayout() {
		tog_myshop = (ToggleButton) findViewById(R.id.tog_myshop);
		tog_mycard = (ToggleButton) findViewById(R.id.tog_mycard);
		tog_widget = (ToggleButton) findViewById(R.id.tog_widget);
		tog_usage = (ToggleButton) findViewById(R.id.tog_usage);

		tog_myshop.setOnClickListener(this);
		tog_mycard.setOnClickListener(this);
		tog_widget.setOnClickListener(this);
		tog_usage.setOnClickListener(this);

		viewGroup_myshop = (ViewGroup) findViewById(R.id.viewGroup_myshop);
		viewGroup_mycard = (ViewGroup) findViewById(R.id.viewGroup_mycard);
		viewGroup_widget = (ViewGroup) findViewById(R.id.viewGroup_widget);
		viewGroup_usage = (ViewGroup) findViewById(R.id.viewGroup_usage);

		viewGroup_my_shop_setting = (ViewGroup) findViewById(R.id.viewGroup_my_shop_setting);

		myshop_list_widget = (DragSortListView) findViewById(R.id.myshop_list_widget);
		myshop_list_widget.setDragEnabled(true);
		// buildMyShopController sets the drop listener on the field, not on its argument, so the
		// field must already be assigned, as it is on the line above; the same holds for the card
		// list below.
		myshop_list_controller = buildMyShopController(myshop_list_widget);
		myshop_list_widget.setFloatViewManager(myshop_list_controller);
		myshop_list_widget.setOnTouchListener(myshop_list_controller);

		// ##### MyCard
		mycard_list_empty = (LinearLayout) findViewById(R.id.mycard_list_empty);

		btn_chk_membership = (ViewGroup) findViewById(R.id.btn_chk_membership);
		btn_chk_mobile_pay = (ViewGroup) findViewById(R.id.btn_chk_mobile_pay);

		btn_chk_membership.setOnClickListener(onLinkClicked); 
		btn_chk_mobile_pay.setOnClickListener(onLinkClicked); 

		mycard_list_view = (LinearLayout) findViewById(R.id.mycard_list_view);
		mycard_list_cnt = (TextView) findViewById(R.id.mycard_list_cnt);
		mycard_list_widget = (DragSortListView) findViewById(R.id.mycard_list_widget);
		mycard_list_widget.setDragEnabled(true);
		mycard_list_controller = buildMyCardController(mycard_list_widget);
		mycard_list_widget.setFloatViewManager(mycard_list_controller);
		mycard_list_widget.setOnTouchListener(mycard_list_controller);

		widget_bg_right = (ImageView) findViewById(R.id.widget_bg_right);
		widget_bg_left = (ImageView) findViewById(R.id.widget_bg_left);
		widget_bg_divider = (ImageView) findViewById(R.id.widget_bg_divider);

		button_color1 = (Button) this.findViewById(R.id.button_color1);
		imageView_check_color1 = (ImageView) this.findViewById(R.id.imageView_check_color1);

		button_color2 = (Button) this.findViewById(R.id.button_color2);
		imageView_check_color2 = (ImageView) this.findViewById(R.id.imageView_check_color2);

		button_color3 = (Button) this.findViewById(R.id.button_color3);
		imageView_check_color3 = (ImageView) this.findViewById(R.id.imageView_check_color3);

		button_color4 = (Button) this.findViewById(R.id.button_color4);
		imageView_check_color4 = (ImageView) this.findViewById(R.id.imageView_check_color4);

		button_color5 = (Button) this.findViewById(R.id.button_color5);
		imageView_check_color5 = (ImageView) this.findViewById(R.id.imageView_check_color5);

		button_color6 = (Button) this.findViewById(R.id.button_color6);
		imageView_check_color6 = (ImageView) this.findViewById(R.id.imageView_check_color6);

		button_color7 = (Button) this.findViewById(R.id.button_color7);
		imageView_check_color7 = (ImageView) this.findViewById(R.id.imageView_check_color7);

		button_color8 = (Button) this.findViewById(R.id.button_color8);
		imageView_check_color8 = (ImageView) this.findViewById(R.id.imageView_check_color8);

		button_color1.setOnClickListener(onColorBtnClicked);
		button_color2.setOnClickListener(onColorBtnClicked);
		button_color3.setOnClickListener(onColorBtnClicked);
		button_color4.setOnClickListener(onColorBtnClicked);
		button_color5.setOnClickListener(onColorBtnClicked);
		button_color6.setOnClickListener(onColorBtnClicked);
		button_color7.setOnClickListener(onColorBtnClicked);
		button_color8.setOnClickListener(onColorBtnClicked);

		// The keys must match the hex strings saved under COLOR, because setColor looks the saved
		// value up directly in this map.
		mWidgetSettingData = new HashMap<String, WidgetColorSetting>();
		mWidgetSettingData.put("#2a2a2a", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#2a2a2a", imageView_check_color1));
		mWidgetSettingData.put("#224958", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#224958", imageView_check_color2));
		mWidgetSettingData.put("#0c5d85", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#0c5d85", imageView_check_color3));
		mWidgetSettingData.put("#414f74", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#414f74", imageView_check_color4));
		mWidgetSettingData.put("#226921", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#226921", imageView_check_color5));
		mWidgetSettingData.put("#c14c53", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#c14c53", imageView_check_color6));
		mWidgetSettingData.put("#9f519a", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#9f519a", imageView_check_color7));
		mWidgetSettingData.put("#c27321", new WidgetColorSetting(MocaWidgetConfigActivity.this, "#c27321", imageView_check_color8));

		relativeLayout_indicator = (RelativeLayout) this.findViewById(R.id.relativeLayout_indicator);
		textView_indicator = (TextView) this.findViewById(R.id.textView_indicator);
		seekBar = (SeekBar) this.findViewById(R.id.seekBar);
		// Attached before initScreenWidgetPreferences calls setProgress, so that call can reach
		// the listener.
		seekBar.setOnSeekBarChangeListener(onSeekBarChanged);

		mBtnPositiveLayout = (LinearLayout) findViewById(R.id.layout_positive);
		
		button_positive = (Button) this.findViewById(R.id.button_positive);
		button_positive.setOnClickListener(onPositiveClicked);
		button_positive.setText(getString(R.string.label_moca_set_action_bar_complete));
		// mIsEditList is still false at this point, so the complete button starts disabled.
		setPositiviButtonStatus(mIsEditList);
		
		// 화면 패턴 4 알림바 상단 위젯 노출 설정
		imageview_help_icon = (ImageView) findViewById(R.id.imageview_help_icon);
		chk_top_widget_usage = (CheckBox) findViewById(R.id.chk_top_widget_usage);
		top_widget_sample = (ViewGroup) findViewById(R.id.top_widget_sample);
		noti_widget_bg = (ViewGroup) findViewById(R.id.noti_widget_bg);
		top_widget_usage_guide = (ViewGroup) findViewById(R.id.top_widget_usage_guide);
		top_widget_usage_guide_close = (ViewGroup) findViewById(R.id.top_widget_usage_guide_close);

		imageview_help_icon.setOnClickListener(onUsageClicked);
		top_widget_usage_guide_close.setOnClickListener(onUsageClicked);
		chk_top_widget_usage.setOnClickListener(new WidgetUsageCheckListener(this));
	}

	/**
	 * A drag can start only from the view with id drag_widget_img inside each row, and sorting is
	 * enabled. As a side effect, the shop list's drop listener is attached here.
	 */
	private DragSortController buildMyShopController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_widget_img);
		controller.setSortEnabled(true);
		controller.setDragInitMode(dragStartMode);

		myshop_list_widget.setDropListener(new MyShopDropListener(this));

		return controller;
	}

	/**
	 * Same settings as the shop controller; the card list's drop listener is attached here as
	 * well, so reordering cards goes through MyCardDropListener.
	 */
	private DragSortController buildMyCardController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_widget_img);
		controller.setSortEnabled(true);
		controller.setDragInitMode(dragStartMode);

		mycard_list_widget.setDropListener(new MyCardDropListener(this));

		return controller;
	}

	/**
	 * Replaces the action bar's content with moca_moca_action_bar and stretches it to full width.
	 * Only the title text and the centre layout stay visible; the mid and right buttons are GONE
	 * and the left layout is INVISIBLE, while all three buttons keep their listeners.
	 */
	private void setActionBar() {
		View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.moca_moca_action_bar, null);
		mActionBar = getSupportActionBar();

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		View customNav = getSupportActionBar().getCustomView();
		android.app.ActionBar.LayoutParams params = (android.app.ActionBar.LayoutParams) customNav.getLayoutParams();
		// Without MATCH_PARENT the custom view only wraps its content instead of spanning the bar.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		customNav.setLayoutParams(params);

		button_moca_actionbar_left = (Button) this.findViewById(R.id.button_moca_actionbar_left);
		button_moca_actionbar_left.setOnClickListener(new ShowDialogClickListener(MocaWidgetConfigActivity.this));

		textView_moca_actionbar_title = (TextView) this.findViewById(R.id.textView_moca_actionbar_title);

		button_moca_actionbar_mid = (Button) this.findViewById(R.id.button_moca_actionbar_mid);
		button_moca_actionbar_mid.setOnClickListener(new EmptyClickListener(MocaWidgetConfigActivity.this));

		button_moca_actionbar_right = (Button) this.findViewById(R.id.button_moca_actionbar_right);
		button_moca_actionbar_right.setOnClickListener(new OpenMocaClickListener(MocaWidgetConfigActivity.this));

		button_moca_actionbar_left.setBackgroundResource(R.drawable.title_setting_close_btn_selector);
		button_moca_actionbar_mid.setVisibility(View.GONE);

		textView_moca_actionbar_title.setText(getString(R.string.label_widget_edit_title));

		button_moca_actionbar_right.setBackgroundResource(R.drawable.btn_title_go_moca_selector);
		button_moca_actionbar_right.setVisibility(View.GONE);

		mlayout_moca_actionbar_left = (LinearLayout) this.findViewById(R.id.layout_moca_actionbar_left);
		mlayout_moca_actionbar_center = (LinearLayout) this.findViewById(R.id.layout_moca_actionbar_center);
		mImageView_moca_actionbar_title = (ImageView) this.findViewById(R.id.imageView_moca_actionbar_title);
		// INVISIBLE rather than GONE, so the left layout still takes up its space in the bar.
		mlayout_moca_actionbar_left.setVisibility(View.INVISIBLE);
		mlayout_moca_actionbar_center.setVisibility(View.VISIBLE);
		mImageView_moca_actionbar_title.setVisibility(View.GONE);
	}

	/**
	 * The SIM check runs first, so the phone-number comparison only runs once a number could be
	 * read, and not while checkUsim still waits for the SIM values. With no SIM there is only the
	 * home button. A changed number offers reset (OK) or home
	 * (cancel).
	 */
	private void checkVaildation() {
		// Both handlers and the dialog are built on every call, even when no dialog is shown.
		// actionHandler goes to the OK button, and cancelHandler goes to both the cancel button
		// and the single no-SIM button.
		Handler actionHandler = new Handler(new WidgetResetHandler(this));
		
		Handler cancelHandler = new Handler(new GoHomeHandler(this));

		MocaDialog dialog = new MocaDialog(mContext);

		if (!checkUsim()) {			
			String message = getResources().getString(R.string.dialog_alert_message_new_customer_not_sim_card);
			
			// From Android M on, the no-SIM message is replaced by the one from the permission
			// guide strings.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				message = getResources().getString(R.string.permission_guide_message_new_customer_not_sim_card);
			}

			dialog.setMessage(message);
			dialog.setActionButton(R.string.label_moca_confirm, cancelHandler);
			dialog.show();

		} else if (mGettingUsimInfoRetryCnt == 0 && !checkWrongPhoneNo()) {
			dialog.setMessage(R.string.message_error_phone_number_changed);
			dialog.setActionButton(R.string.label_ok, actionHandler);
			dialog.setCancelButton(R.string.label_cancel, cancelHandler);
			dialog.show();
		}
	}

	/**
	 * Returns false only when both the number stored through InfoDbAdapter and the number read now
	 * are non-empty and differ. A null or "NEW" customer id, a failed database read or an empty
	 * number all count as no change. It also overwrites mMocaConstants.PHONE_NO with the current
	 * read.
	 */
	private boolean checkWrongPhoneNo() {
		if (mMocaConstants.CUST_ID == null || AES256Cipher.getAesMsg(mMocaConstants.CUST_ID).equals("NEW"))
			return true;

		InfoDbAdapter dbAdapter = new InfoDbAdapter(mContext);
		InfoBean infoBean = null;

		try {
			dbAdapter.open();

			infoBean = dbAdapter.getInfo();

		} catch (Exception e) {
			Log.e(TAG, "[checkWrongPhoneNo] Exception " + e);
		} finally {
			// Closed in finally, so the database is released even when getInfo throws.
			dbAdapter.close();
		}

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// String.replace swaps every "+82" in the number, not only a leading one; a number that
		// starts with "+82" ends up starting with "0".
		mMocaConstants.PHONE_NO = telManager.getLine1Number() != null ? telManager.getLine1Number().replace("+82", "0") : "";

		Log.d(TAG, "[checkWrongPhoneNo] mMocaConstants.PHONE_NO= " + mMocaConstants.PHONE_NO);
		Log.d(TAG, "[checkWrongPhoneNo] infoBean.getPhoneNo= " + (infoBean != null ? infoBean.getPhoneNo() : null));

		if (infoBean != null && infoBean.getPhoneNo() != null && infoBean.getPhoneNo().length() > 0 && mMocaConstants.PHONE_NO != null && mMocaConstants.PHONE_NO.length() > 0
				&& !mMocaConstants.PHONE_NO.equals(infoBean.getPhoneNo())) {
			return false;
		}

		return true;
	}

	/**
	 * Returns false when no usable phone number exists, and also when Func.isOperatorKT is true
	 * and the SIM is absent. An exception counts as a pass, and so does a read that is retried
	 * later.
	 */
	private boolean checkUsim() {
		try {
			Log.d(TAG, "[checkUsim] g.USIM_STATE == TelephonyManager.SIM_STATE_ABSENT + " + mMocaConstants.USIM_STATE);
			Log.d(TAG, "[checkUsim] g.OPERATOR_NAME + " + mMocaConstants.OPERATOR_NAME);

			/**
			 * SIM 정보가 아직 설정되지 않았을 수 있으므로 최대 5회 retry
			 */
			if (!checkConstantsValues() && mGettingUsimInfoRetryCnt < mGettingUsimInfoMaxCnt) {
				// The read happens only while the cached values are incomplete and retries remain.
				// For example, calls one to five each read, fail, raise the count to 5 and post
				// another check. The sixth call finds the count at 5, skips the read, resets the
				// count and judges whatever values it has.
				TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

				mMocaConstants.PHONE_NO = telManager.getLine1Number() != null ? telManager.getLine1Number().replace("+82", "0") : "";
				mMocaConstants.OPERATOR_NAME = telManager.getNetworkOperatorName() != null ? telManager.getNetworkOperatorName() : "";
				mMocaConstants.USIM_STATE = telManager.getSimState();

				Log.d(TAG, "[checkUsim][usim] retCnt = " + mGettingUsimInfoRetryCnt);

				// Checked again after the read, so values that are now complete fall through to
				// the checks below at once.
				if (!checkConstantsValues()) {
					mGettingUsimInfoRetryCnt = mGettingUsimInfoRetryCnt + 1;

					// checkUsim is reached from onResume through checkVaildation: rather than
					// hold the main thread, checkVaildation runs again in 3000 ms and reads anew.
					dummyHandler.removeCallbacks(mUsimRetry);
					dummyHandler.postDelayed(mUsimRetry, 3000);
					return true;
				}
			}

			/**
			 * 카운트 초기화
			 */
			mGettingUsimInfoRetryCnt = 0;

			// The retry count was reset just above, so when this returns true, checkVaildation's
			// phone-number comparison runs on the same call.
			if (!Func.isOperatorKT(mContext)) {
				if (mMocaConstants.PHONE_NO == null || mMocaConstants.PHONE_NO.length() == 0) {
					Log.d(TAG, "[checkUsim] false");

					return false;
				}
			} else {
				if (mMocaConstants.USIM_STATE == TelephonyManager.SIM_STATE_ABSENT || mMocaConstants.PHONE_NO == null || mMocaConstants.PHONE_NO.length() == 0) {
					Log.d(TAG, "[checkUsim] false");

					return false;
				}
			}
		} catch (Exception e) {
			// Any exception lets the screen stay open with no dialog, the same as a passing check.
			Log.e(TAG, "[checkUsim] Exception " + e);
			return true;
		}

		Log.d(TAG, "[checkUsim] return true");
		return true;
	}

	/**
	 * Sets RESULT_OK with resultIntent before finish, so the caller receives it. On the creation
	 * path that caller is the widget host. processKill runs afterwards and may move the whole task
	 * to the back.
	 */
	public void goHome() {
		Log.d(TAG, "[goHome] called");

		setResult(RESULT_OK, resultIntent);

		finish();
		
		processKill();
	}

	/**
	 * Order matters here: the preferences and the notification option need setLayout's views, the
	 * shop adapter needs mImageLoader, and the card request comes last. Both card views stay
	 * hidden until ParsingMyCardList shows one. The shop list is not loaded here; it loads when
	 * its toggle is clicked.
	 */
	private void init() {
		Log.d(TAG, "[init] Called");

		mycard_list_empty.setVisibility(View.GONE);
		mycard_list_view.setVisibility(View.GONE);

		initScreenWidgetPreferences();
		initNotiWidget();
		initMyshop();

		// Start tabs 1 to 3 are honoured; 0, -1 or anything above 3 falls back to tab 1, so the
		// shop tab is never the first one shown.
		if (mStartTab > 0 && mStartTab <= 3) {
			setTab(mStartTab);
		} else {
			setTab(1);
		}

		// Version 체크해서 CARD url call 분리
		if (getVersionCode() <= 50050) {
			// getVersionCode returns 1 when the package lookup fails, which also selects the GET
			// request.
			loadMyCardGet();
		} else {
			loadMyCardPost();
		}
	}


	/**
	 * Checks one toggle and shows its panel while hiding the other three. Tab 3 also hides the
	 * complete-button layout, and every other index shows it. For tab 3, visibility is derived
	 * from the toggles just set, which gives the same result as the other cases. An index outside
	 * 0 to 3 only updates mCurrentTabIndex and the button layout.
	 */
	private void setTab(int selectTab) {
		mCurrentTabIndex = selectTab;
		
		if (selectTab == 3) {
			mBtnPositiveLayout.setVisibility(View.GONE);
		} else {
			mBtnPositiveLayout.setVisibility(View.VISIBLE);
		}
		
		switch (selectTab) {
		case 0:
			tog_myshop.setChecked(true);
			tog_mycard.setChecked(false);
			tog_widget.setChecked(false);
			tog_usage.setChecked(false);

			viewGroup_myshop.setVisibility(View.VISIBLE);
			viewGroup_mycard.setVisibility(View.GONE);
			viewGroup_widget.setVisibility(View.GONE);
			viewGroup_usage.setVisibility(View.GONE);
			break;
		case 1:
			tog_myshop.setChecked(false);
			tog_mycard.setChecked(true);
			tog_widget.setChecked(false);
			tog_usage.setChecked(false);

			viewGroup_myshop.setVisibility(View.GONE);
			viewGroup_mycard.setVisibility(View.VISIBLE);
			viewGroup_widget.setVisibility(View.GONE);
			viewGroup_usage.setVisibility(View.GONE);
			break;

		case 2:
			tog_myshop.setChecked(false);
			tog_mycard.setChecked(false);
			tog_widget.setChecked(true);
			tog_usage.setChecked(false);

			viewGroup_myshop.setVisibility(View.GONE);
			viewGroup_mycard.setVisibility(View.GONE);
			viewGroup_widget.setVisibility(View.VISIBLE);
			viewGroup_usage.setVisibility(View.GONE);
			break;
		case 3:
			tog_myshop.setChecked(false);
			tog_mycard.setChecked(false);
			tog_widget.setChecked(false);
			tog_usage.setChecked(true);
			viewGroup_myshop.setVisibility(tog_myshop.isChecked() ? View.VISIBLE : View.GONE);
			viewGroup_mycard.setVisibility(tog_mycard.isChecked() ? View.VISIBLE : View.GONE);
			viewGroup_widget.setVisibility(tog_widget.isChecked() ? View.VISIBLE : View.GONE);
			viewGroup_usage.setVisibility(tog_usage.isChecked() ? View.VISIBLE : View.GONE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The shop list is fetched again on every click of its toggle, not cached.
		case R.id.tog_myshop:
			setTab(0);
			loadMyshop();
			break;

		case R.id.tog_mycard:
			setTab(1);
			break;

		case R.id.tog_widget:
			setTab(2);
			break;

		case R.id.tog_usage:
			setTab(3);
			break;

		default:
			break;
		}
	}

	/**
	 * Hides the shop settings panel, opens the progress dialog and sends a GET for the customer's
	 * shops. MyShopResponseListener and ProgressErrorListener each receive this activity for the
	 * outcome; nothing in this method closes the dialog.
	 */
	private void loadMyshop() {
		Log.d(TAG, "[loadMyshop] called");

		viewGroup_my_shop_setting.setVisibility(View.GONE);

		DialogUtil.openProgress(mContext);

		StringBuffer sBuffer = new StringBuffer(MocaNetworkConstants.WAPP_HOST_HTTP).append(MYSHOP_URL).append(AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));

		// With a null JSON body, this JsonObjectRequest constructor sends a GET.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(sBuffer.toString(), null, new MyShopResponseListener(this), new ProgressErrorListener(this));
		mRequestQueue.add(jsObjRequest);
	}

	/**
	 * Clears the list returned by getItemList and refills it from myShopBeanList in order. If any
	 * shop has rcmd_yn "N", the list becomes editable and the complete button shows. Otherwise,
	 * including when the list is empty, the settings panel shows and editing is turned off.
	 */
	public final void showMyshop() {
		Log.d(TAG, "[showMyshop] Called");

		ArrayList<Object> itemList = myshop_list_adapter.getItemList();

		itemList.clear();

		boolean isClipExist = false;

		for (MyShopListBean bean : myShopBeanList) {
			if (!isClipExist && bean.rcmd_yn != null && bean.rcmd_yn.equals("N"))
				isClipExist = true;

			itemList.add(bean);

			Log.d(TAG, "[showMyshop] - bean " + bean.shop_nm + " / " + bean.odr + " / " + bean.image_host + " / " + bean.image_url + " / " + bean.rcmd_yn);
		}

		Log.d(TAG, "[showMyshop] isClipExist : " + isClipExist);

		if (isClipExist) {
			mBtnPositiveLayout.setVisibility(View.VISIBLE);
			viewGroup_my_shop_setting.setVisibility(View.GONE);
			

		} else {
			mBtnPositiveLayout.setVisibility(View.GONE);
			viewGroup_my_shop_setting.setVisibility(View.VISIBLE);
		}

		myshop_list_adapter.setEditable(isClipExist);
		myshop_list_adapter.notifyDataSetChanged();
	}

	/**
	 * Sends the on-screen order of shop ids as a comma-separated list in the URL. For example, ids
	 * 10, 4 and 7 give data=10,4,7, and an empty list sends an empty data parameter. The POST
	 * carries no JSON body.
	 */
	public final void requestMyshopData() {
		Log.d(TAG, "[requestMyshopData] Called");

		DialogUtil.openProgress(mContext);

		StringBuffer shopListBuffer = new StringBuffer();
		int cnt = 1;
		ArrayList<Object> mList = myshop_list_adapter.getItemList();
		// The double cast reuses the adapter's Object list as a MyShopListBean list without
		// copying it; an item of any other class fails with a ClassCastException at the loop
		// variable.
		for (MyShopListBean bean : (ArrayList<MyShopListBean>) (ArrayList<?>) mList) {
			// cnt starts at 1, so a comma goes before every id except the first.
			if (cnt++ > 1) {
				shopListBuffer.append(",");
			}
			shopListBuffer.append(bean.shop_id);
		}

		StringBuffer sb = new StringBuffer(MocaNetworkConstants.WAPP_HOST_HTTP);
		sb.append(MYSHOP_ORDER_URL);
		sb.append(AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));
		sb.append("&data=");
		sb.append(shopListBuffer.toString());

		Log.d(TAG, "[updateMyshopData] url : " + sb.toString());

		JsonObjectRequest jsObjRequest3 = new JsonObjectRequest(Request.Method.POST, sb.toString(), (JSONObject) null, new MyShopUpdateListener(this), new MyShopErrorListener(this));
		mRequestQueue.add(jsObjRequest3);
	}

	/**
	 * Replaces the whole local shop table with the adapter's current order inside one transaction,
	 * writing each item's 1-based position into odr. An item whose shop_id equals the one just
	 * before it is numbered but not inserted: A, A, B stores A with odr 1 and B with odr 3.
	 */
	public final void updateMyshopData() {
		Log.d(TAG, "[updateMyshopData] called");

		MyShopDbAdapter dbAdapter = new MyShopDbAdapter(mContext);
		ArrayList<Object> itemList = myshop_list_adapter.getItemList();
		String shopId = "";

		try {
			dbAdapter.open();
			dbAdapter.beginTransaction();
			dbAdapter.MyShopTableDelete();

			int seqNo = 1;
			for (Iterator<Object> iterator = itemList.iterator(); iterator.hasNext();) {
				MyShopListBean bean = (MyShopListBean) iterator.next();
				// odr is set on every bean in memory, skipped ones included, so the adapter's
				// objects also carry the new positions.
				bean.odr = String.valueOf(seqNo++);

				if (shopId != null && !shopId.equals(bean.shop_id)) {
					dbAdapter.insertMyShopList(bean);
				}
				
				shopId = bean.shop_id;

				Log.d(TAG, "[updateMyshopData] - bean " + bean.shop_nm + " / " + bean.odr + " / " + bean.image_host + " / " + bean.image_url);
			}

			dbAdapter.setTransactionSuccessful();
			dbAdapter.endTransaction();

		} catch (Exception e) {
			Log.e(TAG, "[updateMyshopData] Exception " + e);
		} finally {
			dbAdapter.close();
		}

		Log.d(TAG, "[updateMyshopData] done");
	}

	/**
	 * Starts with an empty adapter, so the list exists before loadMyshop fills it; setting the
	 * divider to null removes the dividers between rows.
	 */
	private void initMyshop() {
		myshop_list_adapter = new MocaWidgetShopAdapter(mActivity, new ArrayList<Object>(), mImageLoader, false);
		myshop_list_widget.setAdapter(myshop_list_adapter);
		myshop_list_widget.setDivider(null);
		myshop_list_widget.setDragEnabled(true);
	}


	/**
	 * GET variant with the decrypted customer id in the path; the response goes to
	 * MyCardResponseListener or MyCardErrorListener, each given this activity. The progress dialog
	 * opened here is not closed in this method.
	 */
	private void loadMyCardGet() {
		Log.d(TAG, "[loadMyCardGet] Called");

		DialogUtil.openProgress(mContext);

		StringBuffer sb = new StringBuffer(MocaNetworkConstants.WAPP_HOST_HTTP);
		sb.append(MYCARD_URL);
		sb.append(AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));

		Log.d(TAG, "[loadMyCardGet] url string : " + sb.toString());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(sb.toString(), null, new MyCardResponseListener(this), new MyCardErrorListener(this));
		mRequestQueue.add(jsObjRequest);
	}

	/**
	 * POST variant for version codes above 50050. The URL carries no customer id, and
	 * MyCardPostRequest is constructed with this activity as well.
	 */
	private void loadMyCardPost() {
		Log.d(TAG, "[loadMyCardPost] called");

		DialogUtil.openProgress(mContext);

		StringBuffer posturl = new StringBuffer(MocaNetworkConstants.WAPP_HOST_HTTP);
		posturl.append(MYCARD_URL_V2);

		Log.d(TAG, "[loadMyCardPost] url string : " + posturl.toString());

		MyCardPostRequest postRequest = new MyCardPostRequest(this, Request.Method.POST, posturl.toString(), new MyCardPostResponseListener(this), new MyCardPostErrorListener(this));

		mRequestQueue.add(postRequest);
	}

	/**
	 * Parses the card response, stores the mtic limit, then rebuilds mycardBeanList with local
	 * favourites first and the four server lists after them. An empty result shows the empty view.
	 * Otherwise bookmarks mark and number the cards, the cards are sorted and counted, and a new
	 * adapter replaces the old one.
	 */
	public final void ParsingMyCardList(JSONObject result) {
		ApiMyCardBean apimyCardBean = new ApiMyCardBean();

		try {
			apimyCardBean.retcode = result.getString("retcode");
			apimyCardBean.retmsg = result.getString("retmsg");

			JSONObject data = result.getJSONObject("data");

			// A missing mtic_limit_amt stores "0", so an earlier value does not survive.
			if (data.has("mtic_limit_amt")) {
				saveMticAmt(data.getString("mtic_limit_amt"));
			} else {
				saveMticAmt("0");
			}

			// getJSONArray throws for a missing key, which ends parsing at that list. The catch
			// below only logs, so the lists after it keep whatever ApiMyCardBean's constructor
			// gave them.
			JSONArray creditcard = data.getJSONArray("mtic_card_list");
			JSONArray bcpayCard = result.getJSONObject("data").getJSONArray("bcpay_card_list");
			JSONArray membershipCard = result.getJSONObject("data").getJSONArray("membership_card_list");
			JSONArray selfCard = result.getJSONObject("data").getJSONArray("self_card_list");

			Gson gson = new Gson();

			// Each ListType object supplies the Type passed to Gson, so each array is read as a
			// list of its own card class.
			apimyCardBean.mMticCardList = (List<ApiMyCardBean.CreaditCard>) gson.fromJson(creditcard.toString(), new MticCardListType(this).getType());

			apimyCardBean.mBcpayCardList = (List<ApiMyCardBean.BcpayCard>) gson.fromJson(bcpayCard.toString(), new BcpayCardListType(this).getType());

			apimyCardBean.mMembershipList = (List<ApiMyCardBean.MembershipCard>) gson.fromJson(membershipCard.toString(), new MembershipCardListType(this).getType());

			apimyCardBean.mSelfCardList = (List<ApiMyCardBean.SelfCard>) gson.fromJson(selfCard.toString(), new SelfCardListType(this).getType());
		} catch (JSONException e) {
			Log.e(TAG, "[ParsingMyCardList] JSONException " + e);
		}

		// A new list on every call, so a repeated response does not add cards twice.
		mycardBeanList = new ArrayList<Object>();

		setCustomMembership();
		
		/**
		 * API에서 내려받은 리스트를 BasicListAdapterBean list에 옮기는 함수
		 */
		setApiBeanToMyCardBean(apimyCardBean);

		if (mycardBeanList.size() == 0) {
			mycard_list_empty.setVisibility(View.VISIBLE);
			mycard_list_view.setVisibility(View.GONE);
		} else {
			mycard_list_empty.setVisibility(View.GONE);
			mycard_list_view.setVisibility(View.VISIBLE);

			// setCheckMyCard must run before sortMyCard, because sortMyCard renumbers by the
			// checked mode that setCheckMyCard sets.
			setCheckMyCard();

			sortMyCard();

			setMyCardCnt();

			// Each response gets a new adapter and a new Handler around mycardAddHandler.
			mycard_list_adapter = new MocaWidgetListAdapter(mActivity, mycardBeanList);
			mycard_list_adapter.setWidgetAddHandler(new Handler(mycardAddHandler));
			mycard_list_widget.setAdapter(mycard_list_adapter);
			mycard_list_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Normalises the amount through int parsing before storing it as MTIC_VALUE, so "00500" is
	 * stored as "500". Text that is not an int, or is too large for one, throws; the exception is
	 * swallowed and the initial value of tmpAmnt is stored instead.
	 */
	private void saveMticAmt(String amt) {
		String tmpAmnt = "";

		try {
			int intAmt = Integer.valueOf(amt).intValue();
			tmpAmnt = String.valueOf(intAmt);

		} catch (Exception e) {

		}

		MocaSharedPreference mocaShared = MocaSharedPreference.getInstance(mContext);
		mocaShared.setPrefString("MTIC_VALUE", tmpAmnt);
	}

	/**
	 * Appends server cards to mycardBeanList in a fixed order: mtic, bcpay, membership, then self
	 * cards. Each is added as WIDGET_NORMAL with NONE_SEQ and its grade string. Self cards take
	 * their id and images from the local MembDbAdapter row with the same seq and are skipped when
	 * no row matches.
	 */
	private void setApiBeanToMyCardBean(ApiMyCardBean apimyCardBean) {
		Log.d(TAG, "[setApiBeanToMyCardBean]");
		
		/**
		 * CD_GRD wise mticcard add to mycardBeanList
		 */
		for (ApiMyCardBean.CreaditCard card : apimyCardBean.mMticCardList) {
			BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
			myCardListAdapterBean.setId(card.card_id);
			myCardListAdapterBean.setTitle(card.card_nm);
			myCardListAdapterBean.setImgHost(card.m_host);
			myCardListAdapterBean.setImgUrl(card.m_url);
			myCardListAdapterBean.setGrd("MT");
			myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);
			myCardListAdapterBean.setSeq(NONE_SEQ);

			mycardBeanList.add(myCardListAdapterBean);
		}

		/**
		 * CD_GRD wise bcpay card add to mycardBeanList
		 */
		for (ApiMyCardBean.BcpayCard card : apimyCardBean.mBcpayCardList) {
			BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
			myCardListAdapterBean.setId(card.card_id);
			myCardListAdapterBean.setTitle(card.card_nm);
			myCardListAdapterBean.setImgHost(card.m_host);
			myCardListAdapterBean.setImgUrl(card.m_url);
			myCardListAdapterBean.setGrd("P");
			myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);
			myCardListAdapterBean.setSeq(NONE_SEQ);

			mycardBeanList.add(myCardListAdapterBean);
		}

		/**
		 * CD_GRD wise membershipcard add to mycardBeanList
		 */
		for (ApiMyCardBean.MembershipCard card : apimyCardBean.mMembershipList) {
			BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
			myCardListAdapterBean.setId(card.memb_id);
			myCardListAdapterBean.setTitle(card.name);
			myCardListAdapterBean.setSubTitle(card.info);
			myCardListAdapterBean.setImgHost(card.image_host);
			myCardListAdapterBean.setImgUrl(card.image_url);
			myCardListAdapterBean.setGrd("M");
			myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);
			myCardListAdapterBean.setSeq(NONE_SEQ);

			mycardBeanList.add(myCardListAdapterBean);
		}

		Log.d(TAG, "[setApiBeanToMyCardBean] Self card size : " + apimyCardBean.mSelfCardList.size());
		MembDbAdapter dbAdapter = new MembDbAdapter(mContext);

		try {
			dbAdapter.open();
			
			for (ApiMyCardBean.SelfCard selfCard : apimyCardBean.mSelfCardList) {
				Log.d(TAG, "[setApiBeanToMyCardBean] - selfCard.seq : " + selfCard.seq);
				
				BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
				
				// sqlEscapeString quotes the value, so seq is compared as a string literal; only
				// the first matching row is used.
				ArrayList<MembListBean> listBean = dbAdapter.getByWhere(" where seq=" + DatabaseUtils.sqlEscapeString(String.valueOf(selfCard.seq)), null);
				
				if (listBean.isEmpty()) {
					Log.d(TAG, "[setApiBeanToMyCardBean] Selfcard not found : " + selfCard.memb_id + " / " + selfCard.seq);
					continue;
				}
				
				myCardListAdapterBean.setId(listBean.get(0).getMemb_id());
				myCardListAdapterBean.setTitle(selfCard.name);
				myCardListAdapterBean.setSubTitle(selfCard.info);
				myCardListAdapterBean.setImgHost(listBean.get(0).getM_host());
				myCardListAdapterBean.setImgUrl(listBean.get(0).getM_url());
				myCardListAdapterBean.setGrd("M");
				myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);
				myCardListAdapterBean.setSeq(NONE_SEQ);
				mycardBeanList.add(myCardListAdapterBean);
			}
		} catch (Exception e) {
			// An exception stops adding self cards but keeps the ones already added and every card
			// added before them.
			Log.e(TAG, "[setApiBeanToMyCardBean] Exception " + e);
		} finally {
			try {
				dbAdapter.close();
			} catch (Exception e) {
				Log.e(TAG, "[setApiBeanToMyCardBean] Exception " + e);
			}
		}

	}

	/**
	 * Adds locally favourited cards before any server card: first single memberships with
	 * direct_yn and my_yn both 'Y', then every entry returned by getMyMultiBarcodeList. A null
	 * multi-barcode list adds nothing.
	 */
	private void setCustomMembership() {
		Log.d(TAG, "[setCustomMembership] called");

		MultiBarcodeDbAdapter multiMembDbAdapter = new MultiBarcodeDbAdapter(mContext);
		MembDbAdapter membDbAdapter = new MembDbAdapter(mContext);

		try {
			membDbAdapter.open();
			multiMembDbAdapter.open();

			/**
			 * 개별멤버십 테이블에서 즐겨찾기된 멤버십을 추가
			 */
			ArrayList<MembListBean> listBean = membDbAdapter.getByWhere("   where direct_yn='Y' AND my_yn='Y'", null);

			for (MembListBean bean : listBean) {
				BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
				myCardListAdapterBean.setId(bean.getMemb_id());
				myCardListAdapterBean.setTitle(bean.getName());
				myCardListAdapterBean.setImgHost(bean.getM_host());
				myCardListAdapterBean.setImgUrl(bean.getM_url());
				myCardListAdapterBean.setGrd("M");
				myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);
				myCardListAdapterBean.setSeq(NONE_SEQ);

				mycardBeanList.add(myCardListAdapterBean);
			}

			/**
			 * 다중멤버십 테이블에서 즐겨찾기된 멤버십을 추가
			 */
			ArrayList<MultiBarcodeBean> multiBeanList = multiMembDbAdapter.getMyMultiBarcodeList();

			if (multiBeanList != null) {
				for (MultiBarcodeBean bean : multiBeanList) {
					BasicListAdapterBean myCardListAdapterBean = new BasicListAdapterBean();
					
					Log.d(TAG, "[setCustomMembership][Multipack] : " + bean.getMulti_name());
					
					// Entries with user_yn "Y" become MULTI_BARCODE_USER and also take logo images
					// from the membership rows for their top and bottom ids. A missing row leaves
					// that half unset.
					if (bean.getUser_yn() != null && bean.getUser_yn().equals("Y")) {
						Log.d(TAG, "[setCustomMembership][Multipack]   - Type : MULTI_BARCODE_USER");
						
						myCardListAdapterBean.setType(Type.MULTI_BARCODE_USER);
		
						ArrayList<MembListBean> listFirstBean = membDbAdapter.getByWhere("   where memb_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMembership_id_top())), null);
		
						if (!listFirstBean.isEmpty()) {
							myCardListAdapterBean.setFirst_imgChgDay(listFirstBean.get(0).getChg_day());
							myCardListAdapterBean.setFirst_imgHost(listFirstBean.get(0).getLogo_host());
							myCardListAdapterBean.setFirst_imgUrl(listFirstBean.get(0).getLogo_url());
						}

						ArrayList<MembListBean> listSecondBean = membDbAdapter.getByWhere("   where memb_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMembership_id_bottom())), null);

						if (!listSecondBean.isEmpty()) {
							myCardListAdapterBean.setSecond_imgChgDay(listSecondBean.get(0).getChg_day());
							myCardListAdapterBean.setSecond_imgHost(listSecondBean.get(0).getLogo_host());
							myCardListAdapterBean.setSecond_imgUrl(listSecondBean.get(0).getLogo_url());
						}
					} else {
						Log.d(TAG, "[setCustomMembership][Multipack]   - Type : MULTI_BARCODE");
						
						myCardListAdapterBean.setType(Type.MULTI_BARCODE);
					}
					
					myCardListAdapterBean.setUserYn("N");
					myCardListAdapterBean.setTitle(bean.getMulti_name());
					myCardListAdapterBean.setId(bean.getMulti_id());
					myCardListAdapterBean.setImgHost(bean.getW_host());
					myCardListAdapterBean.setImgUrl(bean.getW_url());
					myCardListAdapterBean.setGrd("MP");
					myCardListAdapterBean.setSeq(NONE_SEQ);
					myCardListAdapterBean.setMode(Mode.WIDGET_NORMAL);

					mycardBeanList.add(myCardListAdapterBean);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[setCustomMembership] Exception " + e);
		} finally {
			// Each close has its own try, so a failure closing the multi-barcode adapter still
			// lets the membership adapter close.
			try {
				multiMembDbAdapter.close();
			} catch (Exception e) {
				Log.e(TAG, "[setCustomMembership] Exception " + e);
			}

			try {
				membDbAdapter.close();
			} catch (Exception e) {
				Log.e(TAG, "[setCustomMembership] Exception " + e);
			}
		}
	}

	/**
	 * Marks every card whose id appears in the bookmark list as WIDGET_CHECKED and gives it the
	 * bookmark's 1-based position. The position advances for each bookmark, found or not:
	 * bookmarks x, y, z with y absent give x seq 1 and z seq 3, and sortMyCard later closes the
	 * gap. Cards sharing an id all get the same seq.
	 */
	private void setCheckMyCard() {
		Log.d(TAG, "[setCheckMyCard] Called");
		
		int seq = 1;

		// DB에서 카드 북마크 정보 가져옴
		List<String> bookmarkList = BookmarkManager.getInstance(mContext).getBookmarkMembIdList();
		
		for (String id : bookmarkList) {
			// 리스트에서 해당 카드 찾기
			for (BasicListAdapterBean bean : (ArrayList<BasicListAdapterBean>) (ArrayList<?>) mycardBeanList) {
				if (bean.getId().equals(id)) {
					bean.setMode(Mode.WIDGET_CHECKED);
					bean.setSeq(seq);
				}
			}

			seq++;
		}
	}

	/**
	 * Sorts with MyCardSortComparator, then numbers the checked cards 1, 2, 3 in their new order
	 * and resets every other card to NONE_SEQ. After this, seq matches the checked cards' order in
	 * the list.
	 */
	public final void sortMyCard() {
		Collections.sort(mycardBeanList, new MyCardSortComparator());

		int nCnt = 1;
		for (BasicListAdapterBean bean : (ArrayList<BasicListAdapterBean>) (ArrayList<?>) mycardBeanList) {
			if (bean.getMode() == Mode.WIDGET_CHECKED) {
				bean.seq = nCnt++;
			} else {
				bean.seq = NONE_SEQ;
			}
		}
	}

	/**
	 * Counts the checked cards and shows the count padded to two characters: 5 appears as " 5", 12
	 * as "12" and 100 as "100".
	 */
	public final void setMyCardCnt() {
		mycardCheckedCnt = 0;

		for (BasicListAdapterBean bean : (ArrayList<BasicListAdapterBean>) (ArrayList<?>) mycardBeanList) {
			if (bean.getMode() == Mode.WIDGET_CHECKED) {
				mycardCheckedCnt++;
			}
		}

		mycard_list_cnt.setText(String.format("%2d", mycardCheckedCnt));
	}

	/**
	 * Rewrites TB_BOOKMARK to match the checked cards inside one transaction. All rows are
	 * deleted, then each checked card is inserted with type "M" and its 1-based position in the
	 * current list order.
	 */
	public final void saveMyCard() {
		Log.d(TAG, "[saveMyCard] called");

		SettingDbAdapter dbAdapter = new SettingDbAdapter(mContext);
		int nCnt = 1;

		try {
			dbAdapter.open();
			dbAdapter.beginTransaction();

			dbAdapter.execSQL(" DELETE FROM TB_BOOKMARK");

			for (BasicListAdapterBean bean : (ArrayList<BasicListAdapterBean>) (ArrayList<?>) mycardBeanList) {
				if (bean.getMode() == Mode.WIDGET_CHECKED) {
					dbAdapter.execSQL(SettingsDbColumn.TbBookmark.insertSql("M", bean.getId(), nCnt++));
				}
			}

			dbAdapter.setTransactionSuccessful();

		} catch (Exception e) {
			Log.e(TAG, "[saveMyCard] Exception " + e);
		} finally {
			// endTransaction and close run in finally, so they happen even after an exception.
			dbAdapter.endTransaction();
			dbAdapter.close();
		}

		// Refreshed after the write, including when the write failed.
		BookmarkManager bookmarkManager = BookmarkManager.getInstance(mContext);
		bookmarkManager.refresh();
	}

	/**
	 * Paints the preview in the chosen color, with alpha scaled per part, and reuses each view's
	 * current background when there is one; that background must be a GradientDrawable for the
	 * cast. With widgetAlpha 127: widget_bg_right gets 127 × 0.85 + 38.25 = 146.2, so 146.
	 * widget_bg_left gets 107.95, so 107. The notification background gets 127 and the divider 63.
	 */
	public final void drawingWidget(WidgetColorSetting setting) {
		Log.d(TAG, "[drawingWidget] called");

		int colorCode = Color.parseColor(setting.colorCode);

		Log.d(TAG, "[drawingWidget] widgetAlpha : " + widgetAlpha);
		GradientDrawable background = null;

		// color (Line/Title/Button)
		// ##### TOP
		Drawable leftBg = widget_bg_right.getBackground();
		
		if (leftBg == null) {
			background = new GradientDrawable();
			
			float radius = mContext.getResources().getDimension(R.dimen.widget_config_color_round);
			
			background.setShape(GradientDrawable.RECTANGLE);
			// Radii pairs run top-left, top-right, bottom-right, bottom-left, so this view rounds
			// only its right-hand corners.
			background.setCornerRadii(new float[] { 0, 0, radius, radius, radius, radius, 0, 0 });
			Log.d(TAG, "[drawingWidget] top new");
		} else {
			background = (GradientDrawable) leftBg;
			Log.d(TAG, "[drawingWidget] top recyle");
		}

		background.setColor(colorCode);
		// At alpha 0 this part still gets 38, and alpha 255 still maps to 255 (216.75 + 38.25).
		background.setAlpha((int) ((float) widgetAlpha * 0.85f + 38.25f));
		ViewUtil.setBackground(widget_bg_right, background);

		// ##### BOTTOM
		Drawable rightBg = widget_bg_left.getBackground();
		
		if (rightBg == null) {
			background = new GradientDrawable();
			
			float radius = mContext.getResources().getDimension(R.dimen.widget_config_color_round);
			
			background.setShape(GradientDrawable.RECTANGLE);
			// Rounds only the left-hand corners, mirroring the part above.
			background.setCornerRadii(new float[] { radius, radius, 0, 0, 0, 0, radius, radius });
			Log.d(TAG, "[drawingWidget] bottom new");
		} else {
			background = (GradientDrawable) rightBg;
			Log.d(TAG, "[drawingWidget] bottom recyle");
		}

		background.setColor(colorCode);
		background.setAlpha((int) ((float) widgetAlpha * 0.85f));
		ViewUtil.setBackground(widget_bg_left, background);

		// ##### NOTIFY
		Drawable background2 = noti_widget_bg.getBackground();
		
		if (background2 == null) {
			background = new GradientDrawable();
			background.setShape(GradientDrawable.RECTANGLE);	
		} else {
			background = (GradientDrawable) background2;
		}

		background.setColor(colorCode);
		background.setAlpha(widgetAlpha);
		ViewUtil.setBackground(noti_widget_bg, background);
		
		// ##### DIVIDER
		Drawable dividerBg = widget_bg_divider.getBackground();
		
		if (dividerBg == null) {
			background = new GradientDrawable();
			background.setShape(GradientDrawable.RECTANGLE);
		} else {
			background = (GradientDrawable) dividerBg;
		}

		// The divider ignores the chosen color: it keeps a fixed grey and fades with half the
		// alpha.
		background.setColor(Color.parseColor("#999999"));
		background.setAlpha((int) (widgetAlpha * 0.5f));
		ViewUtil.setBackground(widget_bg_divider, background);
	}

	/**
	 * Estimates the seek bar's usable width in pixels as the screen width, minus 88.66 dp
	 * converted by getPixel, minus a per-density offset. At 480 dpi on a 1080-pixel-wide screen:
	 * 1080 − 265.98 − 37 = 777.02. Densities other than the four listed get no offset.
	 */
	public final float getSeekbarWidth() {
		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		float seekViewWidth = getPixel(88.66f);

		float offset = 0;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		if (metrics.densityDpi == 480) { // xxhdpi
			offset = 37;
		} else if (metrics.densityDpi == 240) { // hdpi
			offset = 55.5f;
		} else if (metrics.densityDpi == 320) { // xhdpi
			offset = 23.125f;
		} else if (metrics.densityDpi == 160) { // mdpi
			offset = 92.5f;
		}

		return screenWidth - seekViewWidth - offset;
	}

	/**
	 * Scales by densityDpi rather than DisplayMetrics.density.
	 */
	private float getPixel(float dp) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int dpi = metrics.densityDpi;

		// dpi / 160f keeps the fraction, so 480 dpi gives 3, 320 dpi gives 2 and 240 dpi gives
		// 1.5.
		return dp * (dpi / 160f);
	}

	/**
	 * widgetColor takes the code before the lookup. For a code with no entry, only a log line
	 * follows, and the preview and the check marks keep their previous state.
	 */
	public final void setColor(String code) {
		widgetColor = code;

		WidgetColorSetting mCurrentWidgetColorSetting = mWidgetSettingData.get(widgetColor);
		
		if (mCurrentWidgetColorSetting == null) {
			Log.d(TAG, "[setColor] data is wrong : " + code);
		} else {
			drawingWidget(mCurrentWidgetColorSetting);

			setCheckColorVisibility(imageView_check_color1, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color2, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color3, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color4, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color5, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color6, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color7, mCurrentWidgetColorSetting);
			setCheckColorVisibility(imageView_check_color8, mCurrentWidgetColorSetting);
		}
	}

	/**
	 * View does not override equals, so this compares identity: only the check image tied to the
	 * chosen setting is shown.
	 */
	private void setCheckColorVisibility(ImageView view, WidgetColorSetting setting) {
		if (view.equals(setting.checkView)) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Restores color, alpha and seek position, defaulting to "#2a2a2a", 127 and 50, then places
	 * the value indicator. With 777.02 from getSeekbarWidth, x is 7.7702, and progress 50 puts the
	 * indicator at 7.7702 × 50 − 50 × 0.1233 = 382.345 pixels.
	 */
	private void initScreenWidgetPreferences() {
		Log.d(TAG, "[initScreenWidgetPreferences] called");

		SharedPreferences pref = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		widgetColor = pref.getString(COLOR, "#2a2a2a");
		widgetAlpha = pref.getInt(ALPHA, 127);
		mInitailProgress = pref.getInt(PROGRESS, 50);

		float x = getSeekbarWidth() / 100;
		try {
			// View.setX exists only from API 11 on, so older systems centre the indicator instead
			// of placing it.
			if (Build.VERSION.SDK_INT < 11) {
				relativeLayout_indicator.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			} else {
				relativeLayout_indicator.setX(x * mInitailProgress - mInitailProgress * 0.1233f);
			}
		} catch (Exception e) {
			Log.e(TAG, "[initScreenWidgetPreferences] Exception " + e);
		}

		// Runs after widgetAlpha is loaded, because drawingWidget reads it.
		setColor(widgetColor);
		seekBar.setProgress(mInitailProgress);
	}

	/**
	 * Writes the four settings with commit, which writes synchronously before returning. PROGRESS
	 * comes straight from the seek bar, while ALPHA comes from widgetAlpha.
	 */
	public final void saveScreenWidgetPreferences() {
		Log.d(TAG, "[saveScreenWidgetPreferences] called");

		SharedPreferences pref = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(COLOR, widgetColor);
		editor.putInt(ALPHA, widgetAlpha);
		editor.putInt(PROGRESS, seekBar.getProgress());
		editor.putBoolean(this.SHOW_NOTI_WIDGET, this.chk_top_widget_usage.isChecked());
		// Commit the edits!
		editor.commit();
	}

	/**
	 * Below API 17 the notification widget is always shown as off. From 17 on, the checkbox and
	 * isUseNotiWidget follow WidgetNotification.getWidgetStatus. Either way,
	 * setNotificationWidgetStatus is called once.
	 */
	private void initNotiWidget() {
		Log.d(TAG, "[initNotiWidget] called");

		if (Build.VERSION.SDK_INT < 17) {
			chk_top_widget_usage.setChecked(false);
			setNotificationWidgetStatus(false);
		} else {
			isUseNotiWidget = WidgetNotification.getWidgetStatus(getApplicationContext());
			Log.d(TAG, "[initNotiWidget] isUseNotiWidget = " + isUseNotiWidget);
			chk_top_widget_usage.setChecked(isUseNotiWidget);
			setNotificationWidgetStatus(isUseNotiWidget);
		}
	}

	/**
	 * Back first closes the usage guide by clicking its close view, which goes through
	 * onUsageClicked. Only when the guide is hidden does back lead to the exit flow.
	 */
	@Override
	public void onBackPressed() {
		if (top_widget_usage_guide.getVisibility() == View.VISIBLE) {
			top_widget_usage_guide_close.performClick();
		} else {
			showDialog();
		}
	}
	
	/**
	 * With edits pending, the two callbacks of the confirm dialog decide what follows; otherwise
	 * the screen leaves at once through goHome.
	 */
	public final void showDialog() {
		Log.d(TAG, "[showDialog] mIsEditList  = " + mIsEditList);
		
		if (mIsEditList) {
            DialogUtil.confirm(mContext, R.string.msg_edit_changing_confirm, new Handler(new ExitConfirmPositiveCallback(this)), new Handler(new ExitConfirmCancelCallback(this)));
        } else {
        	goHome();
        }
	}
	

	/**
	 * moveTaskToBack(true) sends the whole task behind other apps. With needProcessKill false,
	 * nothing more happens after finish.
	 */
	private void processKill() {
		Log.d(TAG, "[processKill] needProcessKill = " + needProcessKill);
		Log.d(TAG, "[processKill] mAppWidgetId = " + mAppWidgetId);

		if (needProcessKill) {
			moveTaskToBack(true);
		}
	}

	/**
	 * True only when the operator name and the phone number are non-blank after trim and the SIM
	 * state is not SIM_STATE_UNKNOWN. An absent SIM still counts as complete here; checkUsim
	 * judges it later.
	 */
	private boolean checkConstantsValues() {
		if (mMocaConstants.OPERATOR_NAME == null || mMocaConstants.OPERATOR_NAME.trim().length() <= 0) {
			Log.d(TAG, "[checkConstantsValues][usim] mMocaConstants.OPERATOR_NAME null or length 0");
			return false;
		}

		if (mMocaConstants.USIM_STATE == TelephonyManager.SIM_STATE_UNKNOWN) {
			Log.d(TAG, "[checkConstantsValues][usim] mMocaConstants.USIM_STATE unknown");
			return false;
		}

		if (mMocaConstants.PHONE_NO == null || mMocaConstants.PHONE_NO.trim().length() <= 0) {
			Log.d(TAG, "[checkConstantsValues][usim] mMocaConstants.PHONE_NO nulll or length 0");
			return false;
		}

		Log.d(TAG, "[checkConstantsValues][usim] return = true");
		return true;
	}
	
	
	/**
	 * isChecked is only logged; the work goes to mSendRunnable, posted 500 ms later on
	 * mSendHandler. Each call posts another run, so two calls within 500 ms run it twice.
	 */
	public final void setNotificationWidgetStatus(boolean isChecked) {
		Log.d(TAG, "[setNotificationWidgetStatus] isChecked = " + isChecked);
		
		mSendHandler.postDelayed(mSendRunnable, 500);
	}
	
	/**
	 * Falls back to 1 when the package lookup fails, which init treats as an old version.
	 */
	private int getVersionCode() {
		int versionCode = 1;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "[getVersionCode] NameNotFoundException " + e);
		}
		
		return versionCode;
	}
	
	/**
	 * Switches the background between the complete selector and the disabled image, and sets
	 * enabled to match. The null check lets it be called before setLayout has found the button.
	 */
	public final void setPositiviButtonStatus(boolean isEnable) {
		Log.d(TAG, "[setPositiviButtonStatus] isEnable = " + isEnable);
		Log.d(TAG, "[setPositiviButtonStatus] button_mycard_positive = " + button_positive);
		
		 if (button_positive != null) {
			if (isEnable) {
				button_positive.setBackgroundResource(R.drawable.btn_widgetedit_complete_selector);
			} else {
				button_positive.setBackgroundResource(R.drawable.btn_widget_disable);
			}
			
			button_positive.setEnabled(isEnable);
		}
	}
	
	/**
	 * Declared after the methods, but initialised with the other fields when the activity is
	 * constructed, so both exist before onCreate reaches initNotiWidget. The no-argument Handler
	 * binds to the main thread's looper.
	 */
	public Handler mSendHandler = new Handler();
	public Runnable mSendRunnable = new WidgetNotificationRunnable(MocaWidgetConfigActivity.this);
	
	/**
	 * Set from WidgetNotification.getWidgetStatus on API 17 and up, and left false below that.
	 */
	public boolean isUseNotiWidget = false;

	/**
	 * Static accessor for the private tab index, for code outside this class.
	 */
	public static int getCurrentTabIndex(MocaWidgetConfigActivity activity) {
		return activity.mCurrentTabIndex;
	}
}
