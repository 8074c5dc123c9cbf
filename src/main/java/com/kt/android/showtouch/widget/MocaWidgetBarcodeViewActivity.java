/*
 * Shows the barcodes and cards that a home-screen widget or a notification asks for: one
 * membership card, one coupon, or a pack with up to two memberships and a list of coupons.
 * onCreate registers the kill and screen receivers, reads the app-lock setting and calls
 * setBarcode, which onNewIntent also calls. setBarcode binds the views, lets loadArguments choose
 * a screen type and an id from intent extras or shared preferences, and fills the views from the
 * local database adapters and the cached sync data. It may then request points from the server;
 * callbackApiMlistPoint writes the answer to the views and the database and broadcasts a widget
 * update. Helper listener classes reach private state through the static accessors and the static
 * instance field.
 */
package com.kt.android.showtouch.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.base.MocaBaseActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbColumn;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.observer.MocaLockObserver;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.BackOffice;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.BarcodeDialogCloseListener;
import unnamed.MembershipDialogCloseListener;
import unnamed.ProcessKillRunnable;
import unnamed.WidgetFlingListener;
import unnamed.WidgetKillReceiver;
import unnamed.WidgetTouchListener;

/**
 * Acts as the click listener for every button bound in bindMainViews and bindSubViews; onClick
 * tells them apart by view id.
 */
public class MocaWidgetBarcodeViewActivity extends MocaBaseActivity implements View.OnClickListener {
	/**
	 * Log tag for the whole class, also handed out to helper classes by getTagName.
	 */
	private final String className = getClass().getSimpleName();

	@Deprecated
	private String multiSeq;
	private String title;
	private Button topBarButton, bottomBarButton, couponButton, extraButton;
	private ImageLoader imageLoader;

	private MocaMticUtil mticUtil;

	private ViewFlipper flipper;

	private GestureDetector gestureDetector;
	private WidgetFlingListener gestureListener;

	/**
	 * Non-empty coupon ids taken from the pack's ten slots in slot order; each setSpeedCode call
	 * replaces the list with a new one.
	 */
	private ArrayList<String> couponIds;
	/**
	 * Index into couponIds of the coupon on show; helper classes change it through setCouponIndex,
	 * and a new list does not reset it.
	 */
	private int couponIndex = 0;
	private Button couponDetailButton;
	@Deprecated
	private String couponName, selectedCouponName, prevCouponId;
	/**
	 * Set by loadCouponLayout to the id of the coupon now on show.
	 */
	private String selectedCouponId;
	private TextView topMessageText, bottomMessageText;
	private TextView multiNameText, couponNameText;
	private ImageView topLogoImage, topBarImage, bottomLogoImage, bottomBarImage, couponImage;
	private ImageButton headerCloseButton;
	private LinearLayout memberPackLayout, widgetLayout, couponLayout, topMembLayout, bottomMembLayout;

	private TextView topNameText, bottomNameText;

	/**
	 * Filled by setMembershipTop only when its id resolves to a database row; an empty id hides
	 * the row but keeps whatever bean was loaded before.
	 */
	private MembListBean topMembership;
	private MembListBean bottomMembership;

	private MocaConstants constants;
	private MocaVolleyImageLoader volleyImageLoader;
	private Activity activity;

	/**
	 * Widget key taken from the intent's data string, such as "LEFT_4X1"; also used as the
	 * preferences key for that widget's id.
	 */
	private String position = "";
	/**
	 * Chooses the branch in loadArguments, setLayoutVisibility and onClick: "MEMBERSHIP", "COUPON"
	 * or "PAY"; a preference that was never saved reads back as "MEMBERSHIP".
	 */
	private String flagType = ""; // 화면 타입(membership, coupon, pay)
	private String memberId = "", directYn = "", membYn = "";

	/** 화면 첫 진입 시 자동 팝업 여부. */
	private boolean autoPop = false;

	/** 잠금 화면을 띄워야 하는지 여부 */
	private boolean screenLocked;
	/**
	 * Re-read from mticUtil on every onResume, so a change to the lock setting applies from the
	 * next resume on.
	 */
	private boolean useAppLock;
	private MocaLockObserver lockObserver;

	public BroadcastReceiver mReceiver;

	// barcode
	NetworkImageView barImageView = null;
	NetworkImageView dimgImageView = null;
	ImageView roundedImageView = null;
	ImageView topImage;
	LinearLayout cardLayout = null;
	Button menuButton = null;
	LinearLayout flipperLayout = null;
	TextView nameText = null;
	TextView timeText = null;

	Button closeButton = null;
	Button refreshButton = null;
	TextView pointText = null;
	LinearLayout pointLayout = null;
	TextView pointLabel = null;
	LinearLayout infoLayout = null;
	/**
	 * The fields from here to membershipId hold what setMembershipCard shows; pointValue also
	 * decides whether setBarcode and errorApiMlistPoint act on points.
	 */
	String barUrl = "";
	String imageUrl = "";
	String memberName = "";
	String pointValue = "";
	String refreshTime = "";
	String membershipId = "";
	SyncMyMembBean syncMember;
	RelativeLayout imageContainer;

	/** 객체의 싱글톤 인스턴스입니다. */
	public static MocaWidgetBarcodeViewActivity fragment;
	/**
	 * Set to true when onNewIntent delivers a new intent.
	 */
	private boolean newIntentReceived = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before setBarcode runs, because every findViewById in the bind
		// methods reads from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showtouch_newwidget_barcode_view);
		Log.d(className, "[onCreate]");
		activity = this;
		fragment = this;
		constants = MocaConstants.getInstance(activity);
		volleyImageLoader = new MocaVolleyImageLoader(activity);

		// Raises the screen to full brightness for as long as the barcodes are shown.
		ScreenBrightnessManager sbm = new ScreenBrightnessManager(activity);
		sbm.setMaximumBrightness();
		imageLoader = MocaVolley.getImageLoader();

		// A local "KILL" broadcast is handled by WidgetKillReceiver; onDestroy unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(killReceiver,
				new IntentFilter("KILL"));

		// Screen on and screen off system broadcasts go to MocaLockObserver, registered on the
		// activity context and removed in onDestroy.
		IntentFilter filterLock = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filterLock.addAction(Intent.ACTION_SCREEN_OFF);
		lockObserver = new MocaLockObserver();
		registerReceiver(lockObserver, filterLock);

		mticUtil = MocaMticUtil.getInstance(MocaWidgetBarcodeViewActivity.this);
		useAppLock = mticUtil.UseApplicationLock(MocaWidgetBarcodeViewActivity.this);
		// screenLocked starts equal to useAppLock, so the first onResume asks for the PIN only
		// when the app lock is on.
		screenLocked = useAppLock;
		if (useAppLock) {
			screenLocked = true;
		}

		// Both global flags are raised before loading, so code elsewhere can tell that the app was
		// entered from a widget; request 5000 clears EXECUTE_FROM_WIDGET.
		GlobalApps.isAccessWidget = true;
		MocaConstants.EXECUTE_FROM_WIDGET = true;

		// The launching intent goes through the same path that onNewIntent later uses for repeat
		// taps.
		setBarcode(getIntent());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 응용프로그램이 재개될 때 핀번호를 입력(자동잠금 상태인경우)
	 */
	@Override
	public void onResume() {
		// Runs after onCreate and after every return from the background. On Marshmallow or later
		// with permissions still missing, Loading is started for result 5000 and the lock check is
		// skipped for this pass. Otherwise, with the app lock on and screenLocked true, the
		// password screen starts with request 400. onStop sets screenLocked to true, so every
		// return from the background asks for the PIN again.
		super.onResume();
		Log.d(className, "onResume");

		useAppLock = mticUtil.UseApplicationLock(MocaWidgetBarcodeViewActivity.this);

		if (Func.isDeviceMarshmallow() && AppPermissionUtil.getCurrentPermissionLists(this).size() > 0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), Loading.class);
			startActivityForResult(intent, 5000);
		} else {
			Log.d(className, "[lockscreen]onResume    useApplicationLock = " + useAppLock);
			Log.d(className, "[lockscreen]onResume    isScreenLock = " + screenLocked);

			if (useAppLock) {
				if (screenLocked) {
					Log.d(className, "[lockscreen][onResume] startPasswordActivity");
					mticUtil.startPasswordActivity(this, this, 400, className,
							true);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 400 is the password screen, 30 the membership info screen and 5000 the permission
		// Loading screen; any other code only reaches the superclass.
		switch (requestCode) {
		case 400:
			Log.d(className, "[lockscreen][onActivityResult] PASSWORD_FRAGMENT_TYPE : "
					+ MocaMticConstants.PASSWORD_FRAGMENT_TYPE);
			Log.d(className, "[lockscreen][onActivityResult] resultCode : " + resultCode);

			// The result is acted on only when the password screen ran as type 1. In that case
			// RESULT_OK unlocks and stores the state in mticUtil, and any other result closes the
			// activity.
			if (MocaMticConstants.PASSWORD_FRAGMENT_TYPE == 1) {
				Log.d(className,
						"[lockscreen][onActivityResult] PASSWORD_FRAGMENT_TYPE : PASSWORD_FRAGMENT_TYPE_COMMON");
				Log.d(className,
						"[lockscreen][onActivityResult] getScreenLockStatus : " + mticUtil.getScreenLockStatus());
				if (resultCode == RESULT_OK) {
					screenLocked = false;
					mticUtil.setScreenLockStatus(screenLocked);
				} else {
					Log.d(className, "[newWidgetBarcode][finish 1111]");
					finish();
				}
			}
			break;
		case 30:
			Log.d(className, "MOCA_MEMBERSHIP_INFO_FRAGMENT resultCode : " + resultCode);

			// A screen that opened its popup by itself (POP extra "MBP") closes when the info
			// screen returns, unless it is a pack screen.
			if (autoPop) {
				if (!flagType.equals("PAY")) {
					Log.d(className, "[newWidgetBarcode][finish 2222]");
					finish();
				}
			}

			if (useAppLock) {
				screenLocked = false;
			}

			break;
		case 5000:

			// A refused permission step closes the activity. The widget flag is cleared whether or
			// not the step succeeded.
			if (resultCode != RESULT_OK) {
				Log.d(className, "[newWidgetBarcode][finish 3333]");
				finish();
			}

			MocaConstants.EXECUTE_FROM_WIDGET = false;
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Locks again when the activity leaves the screen, so the next onResume asks for the PIN.
		if (useAppLock) {
			screenLocked = true;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(className, " >>> onDestroy");

		// Each unregister sits in its own try so that a failure in one does not skip the other or
		// moveToBackground.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(killReceiver);
		} catch (Exception e) {
			// ignore
		}
		try {
			unregisterReceiver(lockObserver);
		} catch (Exception e) {
			// ignore
		}
		// Runs before super.onDestroy, so the task goes to the back and the follow-up runnable is
		// posted while the activity is still in place.
		moveToBackground();
		super.onDestroy();
	}

	/**
	 * 화면을 구성하고 인텐트 값에 따라 바코드를 표시한다.
	 * @param intent 위젯에서 전달된 인텐트.
	 */
	public void setBarcode(Intent intent) {
		Log.d(className, "[newWidgetBarcode][setBarcode] start");

		// Views are bound again and listeners set again on every call, including calls from
		// onNewIntent. The bind steps must come before loadArguments, which writes into these
		// views.
		bindMainViews();
		bindSubViews();
		loadArguments(intent);

		Log.d(className, "[setBarcode] mpoint : " + pointValue);

		// pointValue is a field that lasts across calls. It is non-empty only once
		// setMembershipCard has found a synced member with a database row, so only such cards ask
		// the server for points.
		if (pointValue != null && !pointValue.equals("null") && !pointValue.equals("")) {
			loadApiMlistPoint(memberId);
		}
	}

	/**
	 * setting onClick
	 */
	@Override
	public void onClick(View v) {
		// Buttons with no case here (coupon count, extra, lock menu) fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.button_close_widget:{
			Log.d(className, "[newWidgetBarcode][finish 5555]");
			finish();
			break;
		}
		case R.id.button_close_multi_barcode:{
			Log.d(className, "[newWidgetBarcode][finish 5555]");
			finish();
			break;
		}
		case R.id.btnBarcodeTop:{
			// For a card or pack screen, the lock state is stored in mticUtil first, then the
			// popup opens for the membership bound to that row.
			if (flagType.equals("MEMBERSHIP") || flagType.equals("PAY")) {
				mticUtil.setScreenLockStatus(screenLocked);
				goBarcodePopMembership(topMembership);
			} else if (flagType.equals("COUPON")) {
				
			}

			Log.d(className, "[onClick] mStrFlag:" + flagType);
			if (flagType.equals("PAY")) {
			}
			break;
		}
		case R.id.btnBarcodeBottom:{
			if (flagType.equals("MEMBERSHIP") || flagType.equals("PAY")) {
				mticUtil.setScreenLockStatus(screenLocked);
				goBarcodePopMembership(bottomMembership);
			} else if (flagType.equals("COUPON")) {

			}
			
			if (flagType.equals("PAY")) {
				
			}
			break;
		}
		case R.id.button_detail_cpn:{
			Log.d(className, "[onClick] R.id.button_detail_cpn:" + flagType + "/" + prevCouponId + "/" + selectedCouponId);
			break;
		}
		case R.id.button_refresh: {
			// Asks the server again for the current screen's points; because the refresh button is
			// visible at this moment, loadApiMlistPoint opens a progress dialog.
			loadApiMlistPoint(memberId);
			break;
		}
		default:{
			break;
		}
		}
	}

	/**
	 * Opens the membership barcode popup under the tag "dialog"; MembershipDialogCloseListener
	 * gets this activity and the bean to act on when the popup closes.
	 */
	public void goBarcodePopMembership(MembListBean bean) {
		Log.d(className, " >>> goBarcodePopMembership id : " + bean.getMemb_id());

		MocaPopupBarcodeMembership f = MocaPopupBarcodeMembership.newInstance(imageLoader, bean.getMemb_id());
		f.setOnDismiss(new MembershipDialogCloseListener(MocaWidgetBarcodeViewActivity.this, bean));
		f.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Same popup, keyed by a raw id; BarcodeDialogCloseListener receives the id, title and both
	 * Y/N flags in place of a bean.
	 */
	public void goBarcodePopMembership(String _id, String _title, String _directYn, String _membYn) {
		Log.d(className, " >>> goBarcodePopMembership id : " + _id + " title : " + _title + " directYn : "
				+ _directYn + " membYn : " + _membYn);

		MocaPopupBarcodeMembership f = MocaPopupBarcodeMembership.newInstance(imageLoader, _id);
		f.setOnDismiss(new BarcodeDialogCloseListener(MocaWidgetBarcodeViewActivity.this, _id, _title, _directYn,
				_membYn));
		f.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * This and the static methods below let classes in another package reach private members,
	 * given an instance to act on.
	 */
	public static void dispatchPopup(MocaWidgetBarcodeViewActivity barcode, String _id, String _title, String _directYn, String _membYn) {
		barcode.onPopupParams(_id, _title, _directYn, _membYn);
	}
	
	private void onPopupParams(String _id, String _title, String _directYn, String _membYn) {
		// 처리 없음
	}
	
	public static MocaWidgetBarcodeViewActivity getInstance() {
		return fragment;
	}

	public static String getTagName(MocaWidgetBarcodeViewActivity barcode) {
		return barcode.className;
	}

	public static ArrayList<String> getCouponIds(MocaWidgetBarcodeViewActivity barcode) {
		return barcode.couponIds;
	}

	public static GestureDetector getGestureDetector(MocaWidgetBarcodeViewActivity barcode) {
		return barcode.gestureDetector;
	}

	public static void setCouponIndex(MocaWidgetBarcodeViewActivity barcode, int index) {
		barcode.couponIndex = index;
	}

	public static int getCouponIndex(MocaWidgetBarcodeViewActivity barcode) {
		return barcode.couponIndex;
	}

	/**
	 * Used for launches from the membership screen: the "TOP" and "BOTTOM" extras name the two
	 * rows, and a missing extra hides its row.
	 */
	private void loadMember(Intent data) {
		Log.d(className, " >>> loadMember");
		
		String membCodeTop = data.getStringExtra("TOP");
		String membCodeBottom = data.getStringExtra("BOTTOM");

		setMembershipTop(membCodeTop);
		setMembershipBottom(membCodeBottom);
	}

	/**
	 * Finishes any open Loading2 and MocaActivity instances first. A FROM_MEMBERSHIP launch fills
	 * only the two membership rows and sends nothing to the back office. A NOTI launch takes its
	 * id and type from extras. A widget launch reads both from preferences, keyed by position.
	 * Example: data "LEFT_5X2" gives backCode "btn075", flagType = preference "FLAG_LEFT_5X2",
	 * memberId = preference "LEFT_5X2".
	 */
	private void loadArguments(Intent data) {
		Log.d(className, " >>> loadArguments");

		if (Loading2._instance != null) {
			Loading2._instance.finish();
		}

		if (MocaActivity._instance != null) {
			MocaActivity._instance.finish();
		}

		if (data == null) finish();
		
		if (data.getBooleanExtra("FROM_MEMBERSHIP",false)) {
			// barcode resource 설정
			loadMember(data);
		} else {
			directYn = data.getStringExtra("DIRECT");
			membYn = data.getStringExtra("MEMBYN");

			String widgetType = data.getStringExtra("WIDGET_TYPE");
			String backCode = data.getStringExtra("BACKCODE");
			// An absent BACKCODE becomes "" so that the isEmpty test below works; positions that
			// set no code keep the extra's value.
			if (backCode == null) backCode = "";
			Log.d(BackOffice.TAG, "backcode : " + backCode);

			if (widgetType != null && widgetType.equals("NOTI")) {
				memberId = data.getStringExtra("ID");
				flagType = data.getStringExtra("VALUE_TYPE");
			} else {
				position = data.getDataString();

				Log.d(className, "position : " + position);

				// 왼쪽 4x1
				if (position.equals("LEFT_4X1")) {
					backCode = "btn076";
					flagType = loadPreferencesString("FLAG_LEFT_4X1");
				}
				// 중앙 4x1
				else if (position.equals("CENTER_4X1")) {
					flagType = loadPreferencesString("FLAG_CENTER_4X1"); // (membership, coupon, pay)
				}
				// 오른쪽 4x1
				else if (position.equals("RIGHT_4X1")) {
					backCode = "btn076";
					flagType = loadPreferencesString("FLAG_RIGHT_4X1");
				}
				// 왼쪽 3x1
				else if (position.equals("LEFT_3X1")) {
					flagType = loadPreferencesString("FLAG_LEFT_3X1");
				}
				// 오른쪽 3x1
				else if (position.equals("RIGHT_3X1")) {
					flagType = loadPreferencesString("FLAG_RIGHT_3X1");
				}
				// 왼쪽 2x1
				else if (position.equals("LEFT_2X1")) {
					backCode = "btn077";
					flagType = loadPreferencesString("FLAG_LEFT_2X1");
				}
				// 왼쪽 4x2
				else if (position.equals("LEFT_4X2")) {
					flagType = loadPreferencesString("FLAG_LEFT_4X2");
				}
				// 오른쪽 4x2
				else if (position.equals("RIGHT_4X2")) {
					flagType = loadPreferencesString("FLAG_RIGHT_4X2");
				}
				// 왼쪽 5x2
				else if (position.equals("LEFT_5X2")) {
					backCode = "btn075";
					flagType = loadPreferencesString("FLAG_LEFT_5X2");
				}
				// 중앙 5x2
				else if (position.equals("CENTER_5X2")) {
					backCode = "btn075";
					flagType = loadPreferencesString("FLAG_CENTER_5X2");
				}
				// 오른쪽 5x2
				else if (position.equals("RIGHT_5X2")) {
					backCode = "btn075";
					flagType = loadPreferencesString("FLAG_RIGHT_5X2");
				}

				// The preference default "MEMBERSHIP" means no id was saved for this widget; the
				// position itself then serves as the id, e.g. "CENTER_4X1".
				memberId = loadPreferencesString(position);
				
				if (memberId.equals("MEMBERSHIP")) {
					memberId = position;
				}
			}// end of if.

			final String ps = data.getStringExtra("POP");
			// Only the value "MBP" turns autoPop on, and that makes a request-30 result close a
			// non-pack screen.
			autoPop = ps.equals("MBP") ? true : false;
			title = data.getStringExtra("TITLE");
			
			Log.d(className, "[newWidgetBarcode][no args]widget_type : " + widgetType);
			Log.d(className, "[newWidgetBarcode][no args]memb_id : " + memberId);
			Log.d(className, "[newWidgetBarcode][no args]mStrFlag : " + flagType);
			Log.d(className, "[newWidgetBarcode][no args]mAutoPop : " + autoPop);
			Log.d(className, "[newWidgetBarcode][no args]mDirectYn : " + directYn);
			Log.d(className, "[newWidgetBarcode][no args]mMembYn : " + membYn);
			Log.d(className, "[newWidgetBarcode][no args]popType : " + ps);

			// Must run after flagType is final, because it switches the card layout and the pack
			// layout by that field.
			setLayoutVisibility(flagType);

			// Stays empty unless this is a pack screen, and that choice decides which query
			// parameters are sent below.
			String speedcodeId = "";
			// membership barcode
			if (flagType.equals("MEMBERSHIP")) {
				Log.d(className, "[newWidgetBarcode] membership barcode");

				setMembershipCard(memberId);
			}
			// coupon
			else if (flagType.equals("COUPON")) {
				Log.d(className, "[newWidgetBarcode] coupon");

				setCouponTop(memberId);
			}
			// membership pack barcode
			else if (flagType.equals("PAY")) {
				Log.d(className, "[newWidgetBarcode] membership pack barcode");

				// A pack opened from a notification always reports as "btn074". From a widget, the
				// id is re-read from preferences without the "MEMBERSHIP" swap made above.
				if (widgetType != null && widgetType.equals("NOTI")) {
					backCode = "btn074";
				} else {
					memberId = loadPreferencesString(position);
				}
				speedcodeId = memberId;

				Log.d(className, "memb_id : " + memberId);
				setSpeedCode(memberId);
			}

			// Builds the query string for Func.BackOffice. Example: backCode "btn076", not a pack,
			// directYn "N", membYn "Y" gives "?widget_type=adr_4_1&user_id=<AES value of
			// CUST_ID>&memb_id=<id>&comp_type=reg_user_reg_memb". For a code outside the four
			// listed, the string starts at "&user_id=".
			if (!backCode.isEmpty()) {
				final StringBuffer sb = new StringBuffer();

				if (backCode.equals("btn074")) {
					sb.append("?widget_type=adr_topbar");
				} else if (backCode.equals("btn075")) {
					sb.append("?widget_type=adr_5_2");
				} else if (backCode.equals("btn076")) {
					sb.append("?widget_type=adr_4_1");
				} else if (backCode.equals("btn077")) {
					sb.append("?widget_type=adr_2_1");
				}

				sb.append("&user_id=");
				sb.append(AES256Cipher.getAesMsg(constants.CUST_ID));

				if (speedcodeId.isEmpty()) {
					sb.append("&memb_id=");
					sb.append(memberId);
					sb.append("&comp_type=");
					// directYn is tested before membYn, so "Y" in both yields "user_reg_memb".
					if ("Y".equals(directYn)) {
						sb.append("user_reg_memb");
					} else if ("Y".equals(membYn)) {
						sb.append("reg_user_reg_memb");
					} else {
						sb.append("comp_memb");
					}
				} else {
					sb.append("&memb_pack_id=");
					sb.append(speedcodeId);
				}

				Func.BackOffice(this, backCode, sb.toString());
			}
		}
	}

	/**
	 * setSpeedCode
	 */
	private void setSpeedCode(String speedCodeId) {
		// Loads the pack row from MultiBarcodeDbAdapter. If the user set it up (user_yn "Y"), the
		// top and bottom ids and the coupons come from the row. Otherwise the first two pack items
		// fill top and bottom, later items are ignored, and coupons are read only if a row exists.
		// A failed open or query is logged, and the code takes the second branch with a null bean.
		Log.d(className, "[setSpeedCode] id : " + speedCodeId);

		if (speedCodeId != null) {
			MultiBarcodeDbAdapter db = new MultiBarcodeDbAdapter(activity);

			MultiBarcodeBean bean = null;

			try {
				db.open();
				bean = db.getMultiBarcode(speedCodeId);
			} catch (Exception e) {
				Log.e(className, "[setSpeedCode] Exception " + e);
			}

			if (bean != null && bean.getUser_yn() != null && bean.getUser_yn().equals("Y")) {
				Log.d(className, " >>> bean != null && bean.getUser_yn() != null && bean.getUser_yn().equals('Y')");

				// Slots with a null or empty id are skipped. Example: 01="A", 02="", 03="B", the
				// rest empty, gives [A, B].
				couponIds = new ArrayList<String>();

				if (bean.getCoupon_id_01() != null && bean.getCoupon_id_01().length() > 0)
					couponIds.add(bean.getCoupon_id_01());
				if (bean.getCoupon_id_02() != null && bean.getCoupon_id_02().length() > 0)
					couponIds.add(bean.getCoupon_id_02());
				if (bean.getCoupon_id_03() != null && bean.getCoupon_id_03().length() > 0)
					couponIds.add(bean.getCoupon_id_03());
				if (bean.getCoupon_id_04() != null && bean.getCoupon_id_04().length() > 0)
					couponIds.add(bean.getCoupon_id_04());
				if (bean.getCoupon_id_05() != null && bean.getCoupon_id_05().length() > 0)
					couponIds.add(bean.getCoupon_id_05());
				if (bean.getCoupon_id_06() != null && bean.getCoupon_id_06().length() > 0)
					couponIds.add(bean.getCoupon_id_06());
				if (bean.getCoupon_id_07() != null && bean.getCoupon_id_07().length() > 0)
					couponIds.add(bean.getCoupon_id_07());
				if (bean.getCoupon_id_08() != null && bean.getCoupon_id_08().length() > 0)
					couponIds.add(bean.getCoupon_id_08());
				if (bean.getCoupon_id_09() != null && bean.getCoupon_id_09().length() > 0)
					couponIds.add(bean.getCoupon_id_09());
				if (bean.getCoupon_id_10() != null && bean.getCoupon_id_10().length() > 0)
					couponIds.add(bean.getCoupon_id_10());
				
				// The list must be built before setCouponList, which decides from its size whether
				// the coupon area shows.
				setCouponList(couponIds);

				setMembershipTop(bean.getMembership_id_top());
				setMembershipBottom(bean.getMembership_id_bottom());

				String multiName = bean.getMulti_name();
				multiSeq = bean.getSeq();

				if (multiName != null)
					multiNameText.setText(multiName);

			} else {
				Log.d(className, " >>> bean != null && bean.getUser_yn() != null && bean.getUser_yn().equals('Y') ELSE");
				
				couponIds = new ArrayList<String>();

				// 기본 멤버십 항목으로 상단/하단 멤버십 설정
				ArrayList<MultiBarcodeItemBean> items = db.getMultiItem(speedCodeId);
				// Item 0 fills the top row and item 1 the bottom row; with one item the bottom row
				// is left as the layout or an earlier call left it.
				int size = items.size();
				Log.d(className, "size : " + size);

				for (int i = 0; i < size; i++) {
					if (i == 0)
						setMembershipTop(items.get(i).getRef_id());
					if (i == 1)
						setMembershipBottom(items.get(i).getRef_id());
				}

				if (bean != null) {
				if (bean.getCoupon_id_01() != null && bean.getCoupon_id_01().length() > 0)
					couponIds.add(bean.getCoupon_id_01());
				if (bean.getCoupon_id_02() != null && bean.getCoupon_id_02().length() > 0)
					couponIds.add(bean.getCoupon_id_02());
				if (bean.getCoupon_id_03() != null && bean.getCoupon_id_03().length() > 0)
					couponIds.add(bean.getCoupon_id_03());
				if (bean.getCoupon_id_04() != null && bean.getCoupon_id_04().length() > 0)
					couponIds.add(bean.getCoupon_id_04());
				if (bean.getCoupon_id_05() != null && bean.getCoupon_id_05().length() > 0)
					couponIds.add(bean.getCoupon_id_05());
				if (bean.getCoupon_id_06() != null && bean.getCoupon_id_06().length() > 0)
					couponIds.add(bean.getCoupon_id_06());
				if (bean.getCoupon_id_07() != null && bean.getCoupon_id_07().length() > 0)
					couponIds.add(bean.getCoupon_id_07());
				if (bean.getCoupon_id_08() != null && bean.getCoupon_id_08().length() > 0)
					couponIds.add(bean.getCoupon_id_08());
				if (bean.getCoupon_id_09() != null && bean.getCoupon_id_09().length() > 0)
					couponIds.add(bean.getCoupon_id_09());
				if (bean.getCoupon_id_10() != null && bean.getCoupon_id_10().length() > 0)
					couponIds.add(bean.getCoupon_id_10());
				setCouponList(couponIds);

				String multiName = bean.getMulti_name();
				multiSeq = bean.getSeq();

				if (multiName != null)
					multiNameText.setText(multiName);
				}
			}

			// Closed on both branches, after the item query in the second branch.
			db.close();
		}
	}

	/**
	 * setCoupon
	 */
	private void setCouponList(ArrayList<String> couponIds) {
		// Hides the coupon area when the list is empty. Otherwise it shows the area and draws the
		// coupon at the current couponIndex, so an index kept from an earlier list can point past
		// the new end and draw nothing.
		Log.d(className, " >>> setCoupon");

		int len = couponIds.size();

		if (couponIds == null || len <= 0) {
			couponLayout.setVisibility(View.GONE);
		} else {
			Log.d(className, "setCoupon size : " + len);
			couponLayout.setVisibility(View.VISIBLE);

			loadCouponLayout(couponIndex);
		}
	}

	
	/**
	 * setMembershipTop
	 */
	private void setMembershipTop(String topId) {
		// An empty id or one with no database row hides the top row. chg_day is parsed to
		// milliseconds and passed to every image load, with constants.INIT_TIME when the parse
		// fails. The ids "bckock" and "bctop" get a fixed text line in place of a barcode image,
		// and their barcode button is hidden. Every other id loads its barcode image and makes the
		// button clickable.
		Log.d(className, " >>> setMembershipTop");

		Log.d(className, "membership_id_top : " + topId);

		if (topId == null || topId.length() <= 0) {
			topMembLayout.setVisibility(View.GONE);
		} else {
			topMembLayout.setVisibility(View.VISIBLE);
			Log.d(className, "membership_id_top add");

			MembDbAdapter db = new MembDbAdapter(this);
			db.open();
			topMembership = db.getMembershipInfo(topId);
			db.close();
			if (topMembership == null) {
				topMembLayout.setVisibility(View.GONE);
				return;
			}

			long chgday = 0;
			try {
				chgday = Func.getTimeMillisecond(topMembership.getChg_day());
			} catch (ParseException e) {
				Log.e(className, "" + e.getMessage());
				chgday = constants.INIT_TIME;
			}

			if (topMembership.getMemb_id().equals("bckock") || topMembership.getMemb_id().equals("bctop")) {
				topMessageText.setText(topMembership.getMemb_id().equals("bckock") ? "BC카드 쓰면 스탬프가 콕! 콕! "
						: "포인트의 중심 BC카드 TOP포인트");
				topMessageText.setVisibility(View.VISIBLE);
				topBarImage.setVisibility(View.GONE);
				topBarButton.setVisibility(View.GONE);
			} else {
				volleyImageLoader.loadImage(topMembership.getBar_host(), topMembership.getBar_url(), chgday,
						topBarImage, 0, 0);

				topMessageText.setVisibility(View.GONE);
				topBarImage.setVisibility(View.VISIBLE);
				topBarButton.setClickable(true);
			}

			// The logo loads on both branches with the same chgday value.
			volleyImageLoader.loadImage(topMembership.getLogo_host(), topMembership.getLogo_url(), chgday, topLogoImage,
					0, 0);

			topNameText.setText(topMembership.getName());
		}
	}

	/**
	 * setMembershipBottom
	 */
	private void setMembershipBottom(String bottomId) {
		// Mirrors setMembershipTop for the bottom row, its bean field and its views.
		Log.d(className, " >>> setMembershipBottom");
		Log.d(className, "membership_id_bottom : " + bottomId);

		if (bottomId == null || bottomId.length() <= 0) {
			bottomMembLayout.setVisibility(View.GONE);
		} else {
			Log.d(className, "membership_id_top add");
			bottomMembLayout.setVisibility(View.VISIBLE);

			// bottom membership
			MembDbAdapter db = new MembDbAdapter(this);
			db.open();
			
			bottomMembership = db.getMembershipInfo(bottomId);
			db.close();
			if (bottomMembership == null) {
				bottomMembLayout.setVisibility(View.GONE);
				return;
			}

			long chgday = 0;
			try {
				chgday = Func.getTimeMillisecond(bottomMembership.getChg_day());
			} catch (ParseException e) {
				Log.e(className, "" + e.getMessage());
				chgday = constants.INIT_TIME;
			}

			if (bottomMembership.getMemb_id().equals("bckock") || bottomMembership.getMemb_id().equals("bctop")) {
				bottomMessageText.setText(bottomMembership.getMemb_id().equals("bckock") ? "BC카드 쓰면 스탬프가 콕! 콕! "
						: "포인트의 중심 BC카드 TOP포인트");
				bottomMessageText.setVisibility(View.VISIBLE);
				bottomBarImage.setVisibility(View.GONE);
				bottomBarButton.setVisibility(View.GONE);
			} else {
				volleyImageLoader.loadImage(bottomMembership.getBar_host(), bottomMembership.getBar_url(), chgday,
						bottomBarImage, 0, 0);

				bottomMessageText.setVisibility(View.GONE);
				bottomBarImage.setVisibility(View.VISIBLE);
				bottomBarButton.setClickable(true);
			}

			volleyImageLoader.loadImage(bottomMembership.getLogo_host(), bottomMembership.getLogo_url(), chgday,
					bottomLogoImage, 0, 0);

			bottomNameText.setText(bottomMembership.getName());
		}
	}

	/**
	 * setCoupon
	 */
	private void setCouponTop(String couponId) {
		// On a coupon screen memberId holds a coupon id. The coupon image goes into the top
		// barcode image and its name into the top name text, and the bottom row and coupon list
		// are hidden. An empty id changes nothing.
		Log.d(className, " >>> setCoupon");
		Log.d(className, "membership_id_top : " + couponId);

		if (couponId != null && couponId.length() > 0) {
			Log.d(className, "membership_id_top add");

			// top coupon
			CpnDbAdapter db = new CpnDbAdapter(activity);
			CpnListBean bean = null;

			db.open();
			bean = db.getById(couponId);
			db.close();

			long chgday = 0;
			try {
				chgday = Func.getTimeMillisecond(bean.getChg_day());
			} catch (ParseException e) {
				Log.e(className, "" + e.getMessage());
				chgday = constants.INIT_TIME;
			}

			couponName = bean.getName();
			volleyImageLoader.loadImage(bean.getImg_host(), bean.getImg_url(), chgday, topBarImage, 0, 0);

			topNameText.setText(bean.getName());

			bottomMembLayout.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * loadPreferencesString
	 */
	public String loadPreferencesString(String key) {
		// Reads from the private preferences file "TestShared.xml". A missing key returns
		// "MEMBERSHIP", both for "FLAG_" keys and for id keys, which is why loadArguments treats
		// that value as "no saved id".
		Log.d(className, " >>> loadPreferencesString() key : " + key);

		SharedPreferences pref = getSharedPreferences("TestShared.xml", MODE_PRIVATE);

		Log.d(className, "key : " + key);

		Log.d(className, "value : " + pref.getString(key, "MEMBERSHIP"));

		return pref.getString(key, "MEMBERSHIP");
	}

	/**
	 * coupon
	 */
	public static void showCouponAt(MocaWidgetBarcodeViewActivity barcode, int index) {
		barcode.loadCouponLayout(index);
	}

	private void loadCouponLayout(int index) {
		// Does nothing when the list is null or empty or the index is at or past its size. A
		// negative index throws inside the try and is only logged, as is any other failure such as
		// a missing coupon row. In each of these cases the views keep the coupon they had.
		if (couponIds != null && couponIds.size() > 0) {
			if (index < couponIds.size()) {
				try {
					String cpnId = couponIds.get(index);
					Log.d(className, "cpnId : " + cpnId);
					
					CpnDbAdapter cpnDb = new CpnDbAdapter(this);
					
					cpnDb.open();
					CpnListBean cpnBean = new CpnListBean();
					cpnBean = cpnDb.getById(cpnId);
					cpnDb.close();
					
					long chgday = 0;
					try {
						chgday = Func.getTimeMillisecond(cpnBean.getChg_day());
					} catch (ParseException e) {
						Log.e(className, "" + e.getMessage());
						chgday = constants.INIT_TIME;
					}
					
					couponNameText.setText(cpnBean.getName());
					selectedCouponId = cpnId;
					selectedCouponName = cpnBean.getName();
					
					volleyImageLoader.loadImage(cpnBean.getImg_host(), cpnBean.getImg_url(), chgday, couponImage, 0, 0);
				} catch (Exception e) {
					Log.e(className, "[setCouponLayout] Exception " + e);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A repeat tap on a widget arrives here instead of creating a new activity.
		Log.d(className, "onNewIntent");
		Log.d(className, "[newWidgetBarcode]intentData = " + intent.getDataString());
		super.onNewIntent(intent);

		newIntentReceived = true;
		// The refresh button is hidden before setBarcode, so a point request from this pass runs
		// without a progress dialog (setNeedProgress(false)).
		refreshButton.setVisibility(View.GONE);
		setBarcode(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(className, " >>>> onPause mAutoPop : " + autoPop + " mStrFlag.equals('PAY') : " + flagType.equals("PAY"));
	}
	
	private void setLayoutVisibility(String type) {
		// membership barcode
		if (flagType.equals("MEMBERSHIP")) {
			Log.d(className, "[newWidgetBarcode][setLayoutVisibility] membership barcode");
			if(memberPackLayout != null) {
				memberPackLayout.setVisibility(View.GONE);			
			}
			
			if(widgetLayout != null) {
				widgetLayout.setVisibility(View.VISIBLE);
			}
			
		} else if (flagType.equals("COUPON")) {
			Log.d(className, "[newWidgetBarcode][setLayoutVisibility] coupon");
			
		} else if (flagType.equals("PAY")) {
			Log.d(className, "[newWidgetBarcode][setLayoutVisibility] membership pack barcode");
			// membership pack barcode
			if(memberPackLayout != null) {
				memberPackLayout.setVisibility(View.VISIBLE);			
			}
			
			if(widgetLayout != null) {
				widgetLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the pack and coupon views and sets this activity as their click listener. Fling
	 * gestures go to a WidgetFlingListener through the detector built here. Touches on the flipper
	 * go to a WidgetTouchListener that receives this activity, and getGestureDetector exposes the
	 * detector to it.
	 */
	private void bindMainViews() {
		memberPackLayout = (LinearLayout)findViewById(R.id.layoutMember);
		couponLayout = (LinearLayout)findViewById(R.id.layoutCouponContainer);
		topMembLayout = (LinearLayout)findViewById(R.id.linearLayout_membership_top);
		bottomMembLayout = (LinearLayout)findViewById(R.id.linearLayout_membership_bottom);
		
		multiNameText = (TextView)findViewById(R.id.txtTitle);
		headerCloseButton = (ImageButton)findViewById(R.id.button_close_multi_barcode);
		
		
		couponNameText = (TextView)findViewById(R.id.txtCpnName);
		
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		bottomBarImage = (ImageView)findViewById(R.id.imgBarcodeBottom);

		topLogoImage = (ImageView)findViewById(R.id.imgLogoTop);
		topNameText = (TextView)findViewById(R.id.txtMemberTop);
		bottomLogoImage = (ImageView)findViewById(R.id.imgLogoBottom);
		bottomNameText = (TextView)findViewById(R.id.txtMemberBottom);
		
		topBarImage = (ImageView)findViewById(R.id.imgBarcodeTop);
		topBarButton = (Button)findViewById(R.id.btnBarcodeTop);
		topMessageText = (TextView)findViewById(R.id.txtNoticeTop);
		topBarButton.setOnClickListener(this);
		
		bottomBarButton = (Button)findViewById(R.id.btnBarcodeBottom);
		bottomMessageText = (TextView)findViewById(R.id.txtNoticeBottom);
		bottomBarButton.setOnClickListener(this);
		
		couponButton = (Button)findViewById(R.id.btnCpnCount);
		extraButton = (Button)findViewById(R.id.btnExtra);

		gestureListener = new WidgetFlingListener(this);
		gestureDetector = new GestureDetector(gestureListener);

		flipper = (ViewFlipper) findViewById(R.id.viewflipper);

		// 최상위에 터치 이벤트 적용
		flipper.setOnTouchListener(new WidgetTouchListener(this));

		couponNameText = (TextView) findViewById(R.id.txtCpnName);

		couponButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);
		topBarButton.setOnClickListener(this);
		bottomBarButton.setOnClickListener(this);
		headerCloseButton.setOnClickListener(this);

		couponImage = (ImageView) findViewById(R.id.imgCoupon);
		couponDetailButton = (Button) findViewById(R.id.button_detail_cpn);
		couponDetailButton.setOnClickListener(this);
	}

	/**
	 * Binds the single-card views; the close and refresh buttons bound here handle the card
	 * screen's two working onClick cases.
	 */
	private void bindSubViews() {
		widgetLayout = (LinearLayout)findViewById(R.id.widgetLayout);
		barImageView = (NetworkImageView) findViewById(R.id.imageview_barcode);
		dimgImageView = (NetworkImageView) findViewById(R.id.imageview_info);
		imageContainer = (RelativeLayout) findViewById(R.id.container_info);
		roundedImageView = (ImageView) findViewById(R.id.rounded_image_view);
		topImage = (ImageView) findViewById(R.id.imgTmp);
		cardLayout = (LinearLayout) findViewById(R.id.card_layout);
		menuButton = (Button) findViewById(R.id.button_lock);
		flipperLayout = (LinearLayout) findViewById(R.id.flipper_layout);
		nameText = (TextView) findViewById(R.id.textview_card_name);
		timeText = (TextView) findViewById(R.id.textview_refresh_time);

		closeButton = (Button) findViewById(R.id.button_close_widget);
		refreshButton = (Button) findViewById(R.id.button_refresh);
		pointText = (TextView) findViewById(R.id.textview_card_point);
		pointLayout = (LinearLayout) findViewById(R.id.point_layout);
		pointLabel = (TextView) findViewById(R.id.textview_point_label);

		infoLayout = (LinearLayout) findViewById(R.id.layout_header);

		closeButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	private void setMembershipCard(String cardId) {
		// Cleared on each call, so a card with no sync entry does not keep the previous card's
		// sync data.
		syncMember = null;
		membershipId = cardId;

		// When the global sync data is missing, it is parsed from the "data" entry of preferences
		// "data_sync" and cached in GlobalApps. Gson returns null for the "" default, so with
		// nothing stored no sync data is searched.
		if (GlobalApps.sync_bean == null) {
			String str = new Preparence(this, "data_sync", MODE_PRIVATE).getPrefrenceData(
					"data", "");

			final Gson gson = new Gson();
			GlobalApps.sync_bean = gson.fromJson(str, DataSyncBean.class);
		}

		// 포인트 앱 + 멤버십카드 정보 동기화 > 해당 멤버십 각각 발견
		if (GlobalApps.sync_bean != null) {
			// The first entry with a matching memb_id wins in each list; the first list gives the
			// sync member and the second gives the display name.
			for (SyncMyMembBean bean : GlobalApps.sync_bean.getMy_member()) {
				if (bean.getMemb_id().equals(membershipId)) {
					syncMember = bean;
					break;
				}
			}

			for (SyncMembListBean m : GlobalApps.sync_bean.getMemb_list()) {
				if (m.getMemb_id().equals(membershipId)) {
					memberName = m.getName();
					break;
				}
			}
		}

		if (membershipId.equals("2b_lcare"))
			infoLayout.setVisibility(View.GONE);
		else
			infoLayout.setVisibility(View.VISIBLE);

		// With a sync member, the barcode URL, the usepoint formatted with "P" appended and the
		// refresh time come from the database row, and the card image is loaded from the sync host
		// plus dimg_url. Without one, the point views and refresh button are hidden and the card
		// image is read from a local file and rounded with radius 4. If no file source is set, the
		// image view is made invisible.
		MembListBean bean = getMemberShipCardInfo(membershipId);

		if (syncMember != null) {
			if (bean != null) {
				barUrl = bean.getBar_host() + bean.getBar_url();
				pointValue = CommonUtil.toNumFormat(bean.getUsepoint()) + "P";
				refreshTime = bean.getRefreshTime();
			}

			imageUrl = syncMember.getHost() + syncMember.getDimg_url();
			dimgImageView.setImageUrl(imageUrl, imageLoader);

			pointLayout.setVisibility(View.VISIBLE);
			pointLabel.setVisibility(View.VISIBLE);
			pointText.setVisibility(View.VISIBLE);
			dimgImageView.setVisibility(View.VISIBLE);
			imageContainer.setVisibility(View.GONE);
		} else {
			if (bean != null) {
				if (bean.getBar_host() != null && bean.getBar_url() != null) {
					barUrl = bean.getBar_host() + bean.getBar_url();
				}

				memberName = bean.getName();
				pointLayout.setVisibility(View.GONE);
				pointLabel.setVisibility(View.GONE);
				pointText.setVisibility(View.GONE);
				refreshButton.setVisibility(View.GONE);
				imageUrl = "";

				if (bean.getD_host() != null && bean.getD_host().length() > 0 && bean.getD_url() != null
						&& bean.getD_url().length() > 0) {
					MocaVolleyImageLoader volleyImageLoader = new MocaVolleyImageLoader(this);
					constants = MocaConstants.getInstance(this);

					long chgday = 0;
					try {
						chgday = Func.getTimeMillisecond(bean.getDchg_day());
					} catch (ParseException e) {
						Log.e(className, "" + e.getMessage());
						chgday = constants.INIT_TIME;
					}

					dimgImageView.setVisibility(View.GONE);
					imageContainer.setVisibility(View.VISIBLE);
					roundedImageView.setVisibility(View.VISIBLE);
					
					Bitmap bitmap = volleyImageLoader.readImageFile(bean.getD_host(), bean.getD_url(), chgday);
					roundedImageView.setImageBitmap(volleyImageLoader.getRoundedCornerBitmap(bitmap,  4));
				} else {
					dimgImageView.setVisibility(View.INVISIBLE);
				}
			}
		}

		pointText.setText(pointValue);
		nameText.setText(memberName);
		timeText.setText(refreshTime);
		// Always shows the card screen (index 1), whatever the earlier branches chose.
		showUI(1);

		if (barUrl != null) {
			// Online, the barcode loads from barUrl; offline, it is read from the local file and
			// set as the view's background, and that needs a database row.
			if (Func.isNetworkOn(this)) {
				barImageView.setImageUrl(barUrl, imageLoader);
			} else if (bean != null) {
				Bitmap b = Func.readImageFile(this, bean.getBar_host(), bean.getBar_url());
				BitmapDrawable bd = new BitmapDrawable(getResources(), b);
				barImageView.setBackground(bd);
			}
		}
	}

	/**
	 * Index 0 shows the card layout at 300 by 150 dp. Any other index shows the flipper layout at
	 * 150 dp high, with its width set to the display's heightPixels. Example: at density 2.0, 150
	 * dp becomes 300 px.
	 */
	public void showUI(int idx) {
		if (idx == 0) {
			cardLayout.setVisibility(View.VISIBLE);
			flipperLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
			int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, this.getResources().getDisplayMetrics());
			int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, this.getResources().getDisplayMetrics());

			p.width = w;
			p.height = h;
			cardLayout.setLayoutParams(p);
		} else {
			cardLayout.setVisibility(View.GONE);
			flipperLayout.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) flipperLayout.getLayoutParams();
			int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, this.getResources().getDisplayMetrics());
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			p.width = metrics.heightPixels;
			p.height = h;
			flipperLayout.setLayoutParams(p);
		}
	}

	/**
	 * A field initializer runs before onCreate's body, so the receiver already exists when
	 * onCreate registers it.
	 */
	private BroadcastReceiver killReceiver = new WidgetKillReceiver(this);

	/**
	 * Uses the application context for the database adapter and returns null when no row matches;
	 * the logging below changes nothing.
	 */
	public MembListBean getMemberShipCardInfo(String cid) {
		MembListBean bean = null;

		MembDbAdapter mdb = new MembDbAdapter(this.getApplicationContext());
		mdb.open();
		bean = mdb.getMembershipInfo(cid);
		mdb.close();

		Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]cId = " + cid);
		Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean = " + bean);

		if (bean != null) {
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]=======================================");
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getUsepoint " + bean.getUsepoint());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getSavepoint " + bean.getSavepoint());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getPnt_time " + bean.getPnt_time());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getRefreshTime " + bean.getRefreshTime());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getDchg_day " + bean.getDchg_day());
			Log.d(className,
					"[newWidgetBarcode][getMemberShipCardInfo]bean.getImage_host + url = " + bean.getImage_host() + bean.getImage_url());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getD_host + getD_url = "
					+ bean.getD_host() + bean.getD_url());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getBar_url " + bean.getBar_url());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]bean.getBar_host() + bean.getBar_url() ="
					+ bean.getBar_host() + bean.getBar_url());
			Log.d(className, "[newWidgetBarcode][getMemberShipCardInfo]=======================================");
		}

		return bean;
	}

	/**
	 * 포인트 정보를 가져오기 위한 처리.
	 * 
	 * @param id 멤버스 카드 ID.
	 */
	public void loadApiMlistPoint(String id) {
		// The response is parsed as PointBean and handed to MlistPointHandler through the Handler
		// given to the volley manager.
		MlistPointHandler apiHandler = new MlistPointHandler(this, PointBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(this, new Handler(apiHandler));
		StatisticsManager statisticsManager = new StatisticsManager(this);
		
		// A visible refresh button means the user asked for this request, so a progress dialog
		// shows; otherwise the manager is told to show none.
		if (refreshButton.getVisibility() == View.VISIBLE) {
			DialogUtil.openProgress(this);
		} else {
			volleyManager.setNeedProgress(false);
		}

		CheckNetwork cn = new CheckNetwork(this);
		if (cn.checkNetwork()) {
			try {
				// The request is built and sent on memb_id plus the access_str statistics
				// parameters; a failure while building it only closes the progress dialog and
				// logs.
				volleyManager.setApiUri("/wallets/mlist_point.php?")
						.appendParam("access_str", statisticsManager.getParam())
						.appendParam("memb_id", id).readEnCustId();
			} catch (Exception e) {
				Log.e(className, "[newWidgetBarcode]loadApiMlistPoint fail");
				DialogUtil.closeProgress();
			}
		} else {
			DialogUtil.closeProgress();
		}
	}

	/**
	 * callbackApiMlistPoint
	 * @param bean bean
	 */
	public void callbackApiMlistPoint(PointBean bean) {
		// Acts only when retcode is "OK". It clears the statistics parameters sent as access_str,
		// shows the total with "P" appended and the refresh time, and shows the refresh button
		// again. It then updates the new-flag table and the membership's point row, and broadcasts
		// a widget update.
		DialogUtil.closeProgress();

		if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {
			// 통계 정보 삭제
			StatisticsManager statisticsManager = new StatisticsManager(this);
			statisticsManager.clearParam();

			if (bean != null) {
				pointValue = CommonUtil.toNumFormat(Integer.parseInt(bean.getTotcpn_cnt())) + "P";
				refreshTime = bean.getPnt_time();

				pointText.setText(pointValue);
				timeText.setText(refreshTime);

				refreshButton.setVisibility(View.VISIBLE);
			}

			Log.d(className, "[newWidgetBarcode]point : " + bean.getTotcpn_cnt());
			Log.d(className, "[newWidgetBarcode]newYN : " + bean.getNewYn());

			// 지금상태 구함
			String time;

			MembNewYnDbAdapter nydb = new MembNewYnDbAdapter(this);
			String notice = "";

			// Example, assuming the stored fields read as null on the first call: with server
			// newYn "A", notice becomes "Y" and time stays null. The insert runs, and NEW_YN is
			// set to "" + 1 + 3 + 5, which concatenates to "135". time then reads "135", and since
			// "A" differs, NEW_YN becomes "A" with NOTICE_YN "Y". On the next call with "A", the
			// stored notice is no longer null, so notice becomes "N". time equals "A", so nothing
			// is written.
			try {
				nydb.open();
				time = nydb.getNewYn(membershipId).getNewYn();
				notice = nydb.getNewYn(membershipId).getNoticeYn();

				if (notice == null && !bean.getNewYn().equals("")) {
					notice = "Y";
				} else {
					notice = "N";
				}

				if (time == null && !notice.equals("N")) {
					Log.d(className, "[newWidgetBarcode]time is null");
					nydb.execSQL(MembNewYnDbColumn.TbMembNewYn.insertSql(bean.getNewYn(), "Y", membershipId));
					nydb.updateMembNewYn("NEW_YN", "" + 1 + 3 + 5, membershipId);

					time = nydb.getNewYn(membershipId).getNewYn();
					notice = "Y";
				} else { // 노티피케이션이 false 이면 타임 안바꿈
					if (bean.getNewYn().equals(""))
						notice = "N";
				}

				Log.d(className, "time : " + time);

				if (!bean.getNewYn().equals("")) {
					if (!bean.getNewYn().equals(time)) {
						nydb.updateMembNewYn("NEW_YN", bean.getNewYn(), membershipId);
						nydb.updateMembNewYn("NOTICE_YN", "Y", membershipId);
						notice = "Y";
					} else {
						notice = "N";
					}
				}
			} catch (Exception e) {
				Log.e(className, "[newWidgetBarcode][callbackApiMlistPoint] Exception " + e);
			} finally {
				nydb.close();
				Log.d(className, "[newWidgetBarcode]notice : " + notice);
			}

			// 멤버변경사항 적용
			String pointValue = bean.getTotcpn_cnt();
			String refreshTime = bean.getPnt_time();

			MembDbAdapter mdb = new MembDbAdapter(this);
			mdb.open();

			try {
				mdb.updatePoint(membershipId, Integer.parseInt(pointValue)); // 멤버십 포인트
				mdb.updatePntTime(membershipId, refreshTime); // 포인트 수신 시간
			} catch (Exception e) {
				Log.e(className, "[callbackApiMlistPoint] Exception " + e);
			} finally {
				mdb.close();
			}

			// update widget list
			final Intent intent = new Intent("com.kt.android.showtouch.receiver.UPDATE_WIDGET");

			if (this != null)
				this.sendBroadcast(intent,  "com.kt.android.showtouch.MOCA_BROADCAST");
		}
	}

	/**
	 * errorApiMlistPoint
	 */
	public void errorApiMlistPoint() {
		// After a failed request the refresh button shows again only when a point value is on
		// screen, and an unknown-error alert opens.
		DialogUtil.closeProgress();

		if (pointValue != null && !pointValue.equals("null") && !pointValue.equals("")) {
			refreshButton.setVisibility(View.VISIBLE);
		}

		DialogUtil.alert(this, R.string.message_error_unknown);
	}

	/**
	 * 액티비티를 백그라운드로 보내고 후속 처리를 예약한다.
	 */
	private void moveToBackground() {
		// Moves the task to the back, then posts ProcessKillRunnable to this thread's Handler, so
		// it runs after onDestroy has returned.
		moveTaskToBack(true);
		new Handler().post(new ProcessKillRunnable(this));
	}
}
