/*
 * Shows a translucent, full-screen dialog with the user's own benefits at one shop: a card offer
 * (or an mtic or bcpay checkout panel for certain cards), membership discount and saving barcodes,
 * a coupon, gifts, stamp counts and a shop summary. onCreate forces full screen brightness and
 * requests the shop detail with LoadMyShopDetail. setLayout binds the views, and myBenefitList
 * then fills them from benefitInfo, branch and branch_code; this class only gives those public
 * fields their initial values, so they must be set before myBenefitList runs. The five slots of
 * benefitIndexes (card, membership discount, membership saving, coupon, gift) pick the list entry
 * each section shows, and -1 hides that section. The mtic panel switches between a
 * password/balance page and a barcode page with a countdown, sharing state with the
 * MocaMticConstants statics; dismiss restores brightness, clears the decrypted barcode and cancels
 * the countdown.
 */
package com.kt.android.showtouch.fragment.dialog;

import org.json.JSONObject;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.kt.android.showtouch.new_bean.AroundDetailMyBean;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.new_bean.Card_discount_list;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.new_bean.Giftyshow_list;
import com.kt.android.showtouch.new_bean.Memb_acc_list;
import com.kt.android.showtouch.new_bean.Memb_discount_list;
import com.kt.android.showtouch.new_bean.My_max_benefit;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.util.ViewUtil;
import com.kt.android.showtouch.view.BenefitStampView;
import com.kt.android.showtouch.view.ClipStampView;
import com.kt.nfc.mgr.Util;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.RoundedAvatarDrawable;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import unnamed.AlertMessageCallback;
import unnamed.AvatarImageListener;
import unnamed.ActivityLaunchHandler;
import unnamed.BcpayDetailClickListener;
import unnamed.BranchInfoErrorListener;
import unnamed.BranchInfoResponseListener;
import unnamed.DismissHandler;
import unnamed.HceCardUseClickListener;
import unnamed.LoadMyShopErrorListener;
import unnamed.LoadMyShopResponseListener;
import unnamed.MyBenefitCountDownTimer;
import unnamed.MyBenefitEventLinkClickListener;
import unnamed.MyBenefitHandler;
import unnamed.MyBenefitPasswordClickListener;
import unnamed.MyBenefitResetClickListener;
import unnamed.SendMyShopYnErrorListener;
import unnamed.SendMyShopYnResponseListener;

public class MocaPopupMyBenefitDialog extends Dialog implements View.OnClickListener {

	/**
	 * Tag used for every log line of this class; code outside the class reads it through the
	 * static getLogTag.
	 */
	private String logTag = this.getClass().getSimpleName();
	ClipStampView stampSellectImageView;

	// context
	public Context context;
	public Activity activity;

	// ui variable
	Button closeButton = null;

	// contents
	LinearLayout creditCardLayout = null;
	LinearLayout stampLayout;
	NetworkImageView cardImage = null;
	TextView cardNameText = null;
	TextView discountRateText = null;
	TextView priceAmountText = null;

	TextView cardBenefitText = null;
	LinearLayout cocStampLayout = null;
	TextView cocStampInfoText = null;
	TextView cocStampBenefitText = null;
	BenefitStampView stampView;
	TextView stampPossText;
	Button stampUseButton, stampAddButton;
	LinearLayout danStampLayout;
	TextView danPossAmount;
	TextView danBenefitDesc;
	TextView danUnit;
	LinearLayout pangStampLayout;
	TextView pangPossAmount;
	TextView pangBenefitDesc;
	TextView pangUnit;
	Button bottomButton = null;

	TextView membBenefitText = null;
	TextView membAccBenefitText = null;

	ImageView cocStampImage = null;

	TextView pointText = null;
	LinearLayout membDiscountLayout = null;
	LinearLayout membDiscountTitleLayout = null;
	TextView membDiscountNameText = null;
	NetworkImageView membDiscountBarcodeImage = null;
	public MocaVolleyImageLoader imageLoader;

	LinearLayout couponLayout = null;
	LinearLayout couponImageLayout = null;
	TextView couponNameText = null;
	NetworkImageView couponImage = null;
	private TextView couponPeriodText;
	LinearLayout membAccLayout = null;
	LinearLayout membAccTitleLayout = null;
	TextView membAccNameText = null;
	NetworkImageView membAccBarcodeImage = null;

	ImageLoader volleyImageLoader = null;
	LinearLayout couponEmptyLayout = null;
	TextView deleteCouponText = null;

	TextView membTitleText = null;
	TextView membAccPointText = null;
	TextView cardDiscountText = null;
	TextView cardEventEmptyText = null;

	LinearLayout giftLayout1 = null;
	LinearLayout giftLayout2 = null;
	LinearLayout giftyShowLayout = null;
	TextView giftNameText = null;
	NetworkImageView giftImage = null;
	TextView giftPeriodText = null;
	/**
	 * Two slots that setGiftShow fills with the first two gifts not marked as the user's own;
	 * giftUrls keeps their GOODS_URL so the giftLayout1 and giftLayout2 clicks can open the
	 * matching page.
	 */
	NetworkImageView[] giftImages = new NetworkImageView[2];
	TextView[] giftNameTexts = new TextView[2];
	String[] giftUrls = new String[2];
	/**
	 * Set to true only by deleteMyCpn, after the server confirmed a coupon delete and the local
	 * copies were removed; it is public so callers can tell that a coupon was deleted while the
	 * dialog was open.
	 */
	public boolean isDelete = false;

	// variable
	public RequestQueue mRequestQueue;
	public int idx = 0;
	/**
	 * Loaded in onCreate; its CUST_ID is encrypted into every request URL and back-office query,
	 * so the request methods need onCreate to have run first.
	 */
	private MocaConstants appConstants;

	// selector
	public int[] benefitIndexes = { -1, -1, -1, -1, -1 }; // card/membdis/macc/cpn/gift

	// data
	AroundDetailMyBean aroundDetailMy = null;
	GlobalApps globalApps = null;

	/**
	 * Set together by setCoupon from the synced coupon that matched the shown coupon; DeleteCoupon
	 * sends this id to the server and removes the synced entry at this index, so both values must
	 * come from the same setCoupon call.
	 */
	String selectedCpnId = "";
	int selectedCpnIndex = 0;
	public AroundDetailBasicBean aroundDetailBasic = new AroundDetailBasicBean();

	public Branch_list branch = new Branch_list();
	public String branch_code = "";

	public Around_benefit_info benefitInfo = new Around_benefit_info();
	/**
	 * Window brightness saved by onCreate before it forces 1.0, and written back by dismiss; the
	 * 1.0 default only matters if dismiss runs before onCreate.
	 */
	float originalBrightness = 1.0f;

	// NFC M-tic
	private LinearLayout mticCheckoutLayout = null;
	private LinearLayout bcpayCheckoutLayout = null;

	/**
	 * True only after the mtic checkout panel has been shown; while it is true the coupon-delete
	 * callbacks leave the progress dialog open.
	 */
	private boolean isMticMode = false;
	/**
	 * These record when the window loses and regains focus while a decrypted barcode exists;
	 * focusDuration is gain minus loss, and showMticPage treats a negative value as an expired
	 * barcode.
	 */
	private long focusLostTime = 0L;
	private long focusGainTime = 0L;
	private long focusDuration = 0L;

	private View clipView = null;
	LinearLayout mticRow = null;
	TextView mticTitleText = null;
	public ImageView myShopIcon = null;
	String shopId = "";
	TextView titleText = null;
	TextView jijumText = null;
	TextView distanceText = null;

	TextView item2RangeText = null;
	TextView item2UnitText = null;
	TextView item2NumberText = null;

	TextView item1RangeText = null;
	TextView item1NumberText = null;
	TextView item1UnitText = null;

	TextView item2Text = null;

	TextView totalText0 = null, totalText1 = null, totalTextUnit = null,
			totalTextA = null, totalTextB = null;

	TextView myItemText = null;

	LinearLayout item1Layout = null, item2Layout = null;
	LinearLayout totalLayout1 = null, bcLayout = null, totalLayout2 = null;
	LinearLayout myShopLayout = null;

	ImageView bcTopImage = null;
	ImageView bcKocImage = null;

	public ImageView mainImage = null;
	ImageView item1Image = null, item2Image = null, item3Image = null;
	FrameLayout item2Frame = null, item1Frame = null, totalFrame = null;

	Button openDetailButton = null;

	// card event
	private View stampEmptyView;
	private View eventView;
	private TextView eventNameText;
	private TextView eventLinkText;

	// promotion images
	private ImageView stampSmpImageDan = null;
	private ImageView stampSmpImagePang = null;

	// set when this dialog itself launches the detail activity
	private boolean launchedActivity = false;

	// interface
	public Handler callbackHandler = new MyBenefitHandler(this);

	// BC Pay
	private RelativeLayout bcpayRootLayout;
	private TextView bcpayCardNameText;
	private LinearLayout bcpayPriceLayout, bcpayAmountLayout;
	private TextView bcpayRateText, bcpayPointText;
	private TextView bcpayAmountText;
	private TextView bcpayDiscountText;
	private TextView bcpayBenefitText;
	private TextView bcpayStampText;
	private TextView bcpayDetailButton;
	private LinearLayout bcpayLayout;
	private View bcpayEventEmptyView;
	private View bcpayEventView;
	private TextView bcpayEventNameText;
	private TextView bcpayEventLinkText;
	private TextView bcpayEventLinkButton;
	private NetworkImageView bcpayCardImage = null;

	private LinearLayout mticLayout1;
	private LinearLayout mticLayout2;
	private LinearLayout mticBarcodeLayout;
	private LinearLayout mticPasswordLayout;
	private RelativeLayout mticTimerLayout;
	private ImageView mticBarcodeImage;
	private TextView mticBarcodeNumber;
	private TextView mticTimerText;
	private TextView mticRefreshButton;
	private TextView mticBalanceText;
	private TextView mticRequestButton;
	private LinearLayout mticLayout3;
	private TextView mticGs25Text;

	/**
	 * Page and step codes for showMticPage and showMticStep: 0 is the barcode page, 1 the
	 * password/balance page.
	 */
	private final int barcodeMode = 0;
	private final int passwordMode = 1;

	/**
	 * Last page passed to showMticPage; MticBarcodeReqFinished reads it to decide whether a
	 * successful ordinary result draws the barcode or the balance.
	 */
	private int currentMticMode = passwordMode;
	/**
	 * Countdown created anew by each showMticPage call, started only by showBarcode, and cancelled
	 * by onBarcodeExpired and dismiss.
	 */
	private CountDownTimer barcodeTimer = null;

	private final int barcodeWidth = 300;
	private final int barcodeHeight = 250;

	private LinearLayout priceLayout;
	private LinearLayout rateLayout;

	/**
	 * timerTick turns VALID_SEC into milliseconds and timerInterval is the tick period: with
	 * VALID_SEC "180" the countdown runs 180 × 1000 = 180000 ms and ticks once a second.
	 */
	private long timerTick = 1000l, timerInterval = 1000l;

	// partner site back-office logging
	private boolean backOfficeFlag = false;
	/**
	 * Page and widget type set by setBackOfficeVar; the next myBenefitList uses them once for its
	 * back-office log and clears backOfficeFlag.
	 */
	private String backOfficePage = "";
	private String backOfficeWidgetType = "";

	/**
	 * The context is cast to Activity, so a context that is not an Activity throws
	 * ClassCastException here; shopId stays "" with this constructor, which is what onCreate then
	 * requests.
	 */
	public MocaPopupMyBenefitDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		activity = (Activity) this.context;
	}

	/**
	 * Same setup as the one-argument constructor; shopId again stays "".
	 */
	public MocaPopupMyBenefitDialog(Context context, int mode) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		activity = (Activity) this.context;
	}

	/**
	 * The selectors array is kept by reference, not copied, so myBenefitList writes its chosen
	 * indexes into the caller's array; it needs at least five entries because slots 0 to 4 are
	 * read, and a slot keeps the given value when no max-benefit match is found.
	 */
	public MocaPopupMyBenefitDialog(Context context,
			AroundDetailMyBean aroundDetailMy, int[] selectors,
			ImageLoader volleyImageLoader) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.volleyImageLoader = volleyImageLoader;
		this.aroundDetailMy = aroundDetailMy;
		benefitIndexes = selectors;
		this.context = context;
		activity = (Activity) this.context;
	}

	/**
	 * The shopId given here is what onCreate loads through LoadMyShopDetail and what the stamp
	 * use/add buttons send to the partner page.
	 */
	public MocaPopupMyBenefitDialog(Context context, String shopId,
			ImageLoader volleyImageLoader) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.volleyImageLoader = volleyImageLoader;
		this.shopId = shopId;
		this.context = context;
		activity = (Activity) this.context;
	}

	/**
	 * These static accessors let code outside the class, such as the listener and timer classes
	 * given this dialog, read its private state.
	 */
	public static boolean isMticMode(MocaPopupMyBenefitDialog dialog) {
		return dialog.isMticMode;
	}

	public static String getLogTag(MocaPopupMyBenefitDialog dialog) {
		return dialog.logTag;
	}

	/**
	 * The request queue, constants and GlobalApps must exist before LoadMyShopDetail runs, because
	 * it encrypts CUST_ID, reads the stored location and adds to mRequestQueue; isStampBack is
	 * cleared first so a stale flag does not make onWindowFocusChanged load the detail a second
	 * time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lpBrightness = getWindow().getAttributes();
		originalBrightness = lpBrightness.screenBrightness;
		lpBrightness.screenBrightness = 1.0f;
		getWindow().setAttributes(lpBrightness);

		appConstants = MocaConstants.getInstance(context);

		imageLoader = new MocaVolleyImageLoader(context);

		globalApps = (GlobalApps) context.getApplicationContext();

		Log.d(logTag, "onCreate");

		mRequestQueue = Volley.newRequestQueue(context);

		GlobalApps.isStampBack = false;

		LoadMyShopDetail(shopId);
	}

	/**
	 * Must run before myBenefitList and the checkout setup methods, which all use the fields bound
	 * here; it also hides both checkout panels and resets isMticMode, so calling it again returns
	 * the dialog to the plain card view.
	 */
	public void setLayout() {
		setContentView(R.layout.activity_moca_popup_membership);
		membTitleText = (TextView) findViewById(R.id.membTitleText);

		// title
		closeButton = (Button) findViewById(R.id.closeButton);

		// credit card
		creditCardLayout = (LinearLayout) findViewById(R.id.creditCardLayout);
		cardImage = (NetworkImageView) findViewById(R.id.cardImage);
		cardNameText = (TextView) findViewById(R.id.cardNameText);
		discountRateText = (TextView) findViewById(R.id.discountRateText);
		priceAmountText = (TextView) findViewById(R.id.priceAmountText);
		cardBenefitText = (TextView) findViewById(R.id.cardBenefitText);

		// bccock
		cocStampLayout = (LinearLayout) findViewById(R.id.cocStampLayout);
		cocStampInfoText = (TextView) findViewById(R.id.cocStampInfoText);
		cocStampBenefitText = (TextView) findViewById(R.id.cocStampBenefitText);
		cocStampImage = (ImageView) findViewById(R.id.cocStampImage);
		pointText = (TextView) findViewById(R.id.pointText);

		membDiscountLayout = (LinearLayout) findViewById(R.id.membDiscountLayout);
		membDiscountTitleLayout = (LinearLayout) findViewById(R.id.membDiscountTitleLayout);
		membDiscountNameText = (TextView) findViewById(R.id.membDiscountNameText);
		membDiscountBarcodeImage = (NetworkImageView) findViewById(R.id.membDiscountBarcodeImage);
		couponLayout = (LinearLayout) findViewById(R.id.couponLayout);
		couponImageLayout = (LinearLayout) findViewById(R.id.couponImageLayout);
		couponNameText = (TextView) findViewById(R.id.couponNameText);
		couponImage = (NetworkImageView) findViewById(R.id.couponImage);
		couponPeriodText = (TextView) findViewById(R.id.couponPeriodText);
		membAccLayout = (LinearLayout) findViewById(R.id.membAccLayout);
		membAccTitleLayout = (LinearLayout) findViewById(R.id.membAccTitleLayout);
		membAccNameText = (TextView) findViewById(R.id.membAccNameText);
		membAccBarcodeImage = (NetworkImageView) findViewById(R.id.membAccBarcodeImage);
		// gift
		giftyShowLayout = (LinearLayout) findViewById(R.id.giftyShowLayout);
		membAccPointText = (TextView) findViewById(R.id.membAccPointText);
		cardDiscountText = (TextView) findViewById(R.id.cardDiscountText);
		cardEventEmptyText = (TextView) findViewById(R.id.cardEventEmptyText);
		couponEmptyLayout = (LinearLayout) findViewById(R.id.couponEmptyLayout);
		deleteCouponText = (TextView) findViewById(R.id.deleteCouponText);
		membBenefitText = (TextView) findViewById(R.id.membDisBenefitText);
		membAccBenefitText = (TextView) findViewById(R.id.membAccBenefitText);
		// GiftShow
		giftNameText = (TextView) findViewById(R.id.giftNameText);
		giftImage = (NetworkImageView) findViewById(R.id.giftImage);
		// period
		giftPeriodText = (TextView) findViewById(R.id.giftPeriodText);

		giftImages[0] = (NetworkImageView) findViewById(R.id.giftImage1);
		giftNameTexts[0] = (TextView) findViewById(R.id.giftNameText1);
		giftImages[1] = (NetworkImageView) findViewById(R.id.giftImage2);
		giftNameTexts[1] = (TextView) findViewById(R.id.giftNameText2);
		giftLayout1 = (LinearLayout) findViewById(R.id.giftLayout1);
		giftLayout2 = (LinearLayout) findViewById(R.id.giftLayout2);
		giftLayout1.setOnClickListener(this);
		giftLayout2.setOnClickListener(this);

		deleteCouponText.setOnClickListener(this);

		closeButton.setOnClickListener(this);

		// BCPAY - M-tic
		mticCheckoutLayout = (LinearLayout) findViewById(R.id.mticCheckoutLayout);
		bcpayCheckoutLayout = (LinearLayout) findViewById(R.id.bcpayCheckoutLayout);
		mticCheckoutLayout.setVisibility(View.GONE);
		bcpayCheckoutLayout.setVisibility(View.GONE);
		isMticMode = false;

		stampSellectImageView = (ClipStampView) findViewById(R.id.stampSellectImageView);

		// The stamp view is sized from the real display metrics and accepts only one touch point
		// at a time.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		stampSellectImageView.init(dm);

		stampSellectImageView.setAllowingTouchPointCount(1);
		stampSellectImageView.setActivity(activity);

		clipView = findViewById(R.id.clipView);

		clipView.setVisibility(View.VISIBLE);

		mticRow = (LinearLayout) findViewById(R.id.mticRow);
		mticRow.setOnClickListener(this);
		mticTitleText = (TextView) findViewById(R.id.mticTitleText);
		mticTitleText
				.setText(context.getResources().getString(R.string.use_mtic));
		titleText = (TextView) findViewById(R.id.titleText);
		jijumText = (TextView) findViewById(R.id.jijumText);
		distanceText = (TextView) findViewById(R.id.distanceText);

		bcKocImage = (ImageView) findViewById(R.id.bcKocImage);
		bcTopImage = (ImageView) findViewById(R.id.bcTopImage);
		mainImage = (ImageView) findViewById(R.id.mainImage);

		item1Layout = (LinearLayout) findViewById(R.id.item1Layout);
		item2Layout = (LinearLayout) findViewById(R.id.item2Layout);

		item1Frame = (FrameLayout) findViewById(R.id.item1Frame);
		item1RangeText = (TextView) findViewById(R.id.item1RangeText);
		item1NumberText = (TextView) findViewById(R.id.item1NumberText);
		item1UnitText = (TextView) findViewById(R.id.item1UnitText);

		item2Text = (TextView) findViewById(R.id.item2Text);
		item2Frame = (FrameLayout) findViewById(R.id.item2Frame);
		item2RangeText = (TextView) findViewById(R.id.item2RangeText);
		item2UnitText = (TextView) findViewById(R.id.item2UnitText);
		item2NumberText = (TextView) findViewById(R.id.item2NumberText);

		bcLayout = (LinearLayout) findViewById(R.id.bcLayout);

		item1Image = (ImageView) findViewById(R.id.item1Image);
		item2Image = (ImageView) findViewById(R.id.item2Image);
		item3Image = (ImageView) findViewById(R.id.item3Image);

		totalFrame = (FrameLayout) findViewById(R.id.totalFrame);
		totalText0 = (TextView) findViewById(R.id.totalText0);
		totalText1 = (TextView) findViewById(R.id.totalText1);
		totalTextUnit = (TextView) findViewById(R.id.totalTextUnit);

		totalLayout2 = (LinearLayout) findViewById(R.id.totalLayout2);
		totalTextA = (TextView) findViewById(R.id.totalTextA);
		totalTextB = (TextView) findViewById(R.id.totalTextB);

		myItemText = (TextView) findViewById(R.id.myItemText);

		totalLayout1 = (LinearLayout) findViewById(R.id.totalLayout1);

		myShopIcon = (ImageView) findViewById(R.id.myShopIcon);
		myShopIcon.setOnClickListener(this);

		myShopLayout = (LinearLayout) findViewById(R.id.myShopLayout);
		openDetailButton = (Button) findViewById(R.id.openDetailButton);
		openDetailButton.setOnClickListener(this);

		stampLayout = (LinearLayout) findViewById(R.id.stampLayout);
		stampLayout.setOnClickListener(this);
		stampView = (BenefitStampView) findViewById(R.id.stampView);
		stampPossText = (TextView) findViewById(R.id.stampPossText);
		stampUseButton = (Button) findViewById(R.id.stampUseButton);
		stampUseButton.setOnClickListener(this);
		stampAddButton = (Button) findViewById(R.id.stampAddButton);
		stampAddButton.setOnClickListener(this);

		danStampLayout = (LinearLayout) findViewById(R.id.danStampLayout);
		danStampLayout.setOnClickListener(this);
		danPossAmount = (TextView) findViewById(R.id.danStampPossText);
		danBenefitDesc = (TextView) findViewById(R.id.danStampBenefitDescText);
		danUnit = (TextView) findViewById(R.id.danStampUnitText);

		pangStampLayout = (LinearLayout) findViewById(R.id.pangStampLayout);
		pangStampLayout.setOnClickListener(this);
		pangPossAmount = (TextView) findViewById(R.id.pangStampPossText);
		pangBenefitDesc = (TextView) findViewById(R.id.pangStampBenefitDescText);
		pangUnit = (TextView) findViewById(R.id.pangStampUnitText);

		stampEmptyView = findViewById(R.id.mticDisclaimerView);

		eventView = findViewById(R.id.eventView);
		eventNameText = (TextView) findViewById(R.id.eventNameText);
		eventLinkText = (TextView) findViewById(R.id.eventLinkText);
		eventLinkText.setOnClickListener(this);

		priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
		rateLayout = (LinearLayout) findViewById(R.id.rateLayout);

		stampSmpImageDan = (ImageView) findViewById(R.id.stampSmpImageDan);
		stampSmpImagePang = (ImageView) findViewById(R.id.stampSmpImagePang);
	}


	/**
	 * Picks one entry per benefit section, shows or hides each section, fills the shop summary and
	 * stamps, then sends one back-office log. A section is shown only when its chosen entry is
	 * marked as the user's own; the card section then becomes the mtic panel, the bcpay panel or
	 * the plain card view. When branch_code is set, branch info is loaded with Load; otherwise the
	 * open checkout panel is refreshed directly.
	 */
	public void myBenefitList() {

		My_max_benefit my_max_benefit = null;
		ArrayList<Card_discount_list> cardlist = null;
		ArrayList<Memb_discount_list> mdis_list = null;
		ArrayList<Memb_acc_list> macc_list = null;
		ArrayList<Cpn_list> cpn_list = null;
		ArrayList<Giftyshow_list> gshow_list = null;

		// my_max_benefit stays null when benefitInfo or its max benefit is missing; the card and
		// membership searches below then do nothing and those slots keep their earlier values.
		if (benefitInfo != null && benefitInfo.my_max_benefit != null)
			my_max_benefit = benefitInfo.my_max_benefit;

		if (benefitInfo != null) {
			cardlist = benefitInfo.card_discount_list;
			mdis_list = benefitInfo.memb_discount_list;
			macc_list = benefitInfo.memb_acc_list;
			cpn_list = benefitInfo.cpn_list;
			gshow_list = benefitInfo.giftyshow_list;

			Log.d(logTag, "[mtic][setSelector]cardlist :" + cardlist);
			Log.d(logTag, "[mtic][setSelector]mdis_list :" + mdis_list);
			Log.d(logTag, "[mtic][setSelector]macc_list :" + macc_list);
			Log.d(logTag, "[mtic][setSelector]cpnlist :" + cpn_list);
			Log.d(logTag, "[mtic][setSelector]gshow_list :" + gshow_list);
		}

		String memIdList = "";
		String compTypeList = "";
		String cpnList = "";

		// card
		if (cardlist != null && cardlist.size() > 0) {
			for (int i = 0; i < cardlist.size(); i++) {
				Card_discount_list item = (Card_discount_list) cardlist.get(i);
				if (my_max_benefit != null
						&& item.CARD_ID.equals(my_max_benefit.CARD_ID)) {
					benefitIndexes[0] = i;
					break;
				}
			}
		}

		// membdis
		if (my_max_benefit != null && my_max_benefit.MEMB_DISCOUNT_ID != null) {
			for (int i = 0; i < mdis_list.size(); i++) {
				Memb_discount_list item = (Memb_discount_list) mdis_list.get(i);
				if (item.MEMB_ID.equals(my_max_benefit.MEMB_DISCOUNT_ID)) {
					benefitIndexes[1] = i;
					break;
				}
			}
		}

		// membacc
		if (my_max_benefit != null && my_max_benefit.MEMB_ACC_ID != null) {
			for (int i = 0; i < macc_list.size(); i++) {
				Memb_acc_list item = (Memb_acc_list) macc_list.get(i);
				if (item.MEMB_ID.equals(my_max_benefit.MEMB_ACC_ID)) {
					benefitIndexes[2] = i;
					break;
				}
			}
		}

		// cpn
		if (cpn_list != null && cpn_list.size() > 0) {
			Cpn_list item = (Cpn_list) cpn_list.get(0);
			if (item.IS_MY_CPN.equals("Y")) {
				benefitIndexes[3] = 0;
			}
		}

		// gift
		if (gshow_list != null && gshow_list.size() > 0) {
			Giftyshow_list item = (Giftyshow_list) gshow_list.get(0);
			// is it a gift received by me
			if (item.IS_MY_GIFTISHOW.equals("Y")) {
				benefitIndexes[4] = 0;
			}
		}

		Log.d(logTag, "mselector ? " + benefitIndexes[0] + ", "
				+ benefitIndexes[1] + ", " + benefitIndexes[2] + ", "
				+ benefitIndexes[3] + ", "
				+ benefitIndexes[4]);

		// set up only what is needed, in order:
		// card - membership discount - membership save - coupon - giftishow
		if (benefitIndexes[0] >= 0
				&& cardlist.get(benefitIndexes[0]).IS_MY_CARD != null
				&& cardlist.get(benefitIndexes[0]).IS_MY_CARD.toLowerCase()
						.equals("y")) {

			if (cardlist.get(benefitIndexes[0]).CARD_ID.equals("CID100000001")) { // M-tic card id
				// The join flag comes from shared preferences under MTIC_YN_KEY; without it the
				// dialog is dismissed and a toast asks the user to join before using the card.
				boolean hasMticJoined = MocaSharedPreference.getInstance(
						context).getPrefBool("MTIC_YN_KEY", false);

				if (hasMticJoined) {
					creditCardLayout.setVisibility(View.GONE);
					mticCheckoutLayout.setVisibility(View.VISIBLE);
					bcpayCheckoutLayout.setVisibility(View.GONE);
					setMticCheckOut();
					isMticMode = true;
				} else {
					dismiss();
					Toast.makeText(context,
							"M-tic 가입이 필요합니다. 모바일 탭에서 M-tic을 가입하세요.",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// BC Pay
				boolean hasBcPay = false;
				// The bcpay panel needs all of: a non-null CARD_TOKEN, bc_pay_yn "y" in any case,
				// a full member, the synced agreement flag "Y", and a non-empty token; a token of
				// "" therefore falls back to the plain card view.
				if (cardlist.get(benefitIndexes[0]).CARD_TOKEN != null
						&& benefitInfo.bc_pay_yn.equalsIgnoreCase("y")) {
					boolean isAgreedBcStamp = GlobalApps.sync_bean.checkAgr_ixdedor_yn("Y") ? true : false;
					boolean isFullMember = Func.isFullMember(context) ? true
							: false;
					hasBcPay = ( isFullMember && isAgreedBcStamp) ? (cardlist
							.get(benefitIndexes[0]).CARD_TOKEN.length() > 0 ? true
							: false) // BC card approved && BC Pay agreed && card token present
							: false;
				}

				if (hasBcPay) {
					creditCardLayout.setVisibility(View.GONE);
					mticCheckoutLayout.setVisibility(View.GONE);
					bcpayCheckoutLayout.setVisibility(View.VISIBLE);
					setBcpayCheckOut(cardlist.get(benefitIndexes[0]));
				} else {
					// creditCardLayout is made visible before setCreditCard, because MakeDiscount
					// inside it sends price and rate to the card fields only when this layout is
					// visible.
					creditCardLayout.setVisibility(View.VISIBLE);
					setCreditCard();
				}
			}
		} else {
			creditCardLayout.setVisibility(LinearLayout.GONE);
		}

		if (benefitIndexes[1] >= 0
				&& mdis_list.get(benefitIndexes[1]).IS_MY_CARD != null
				&& mdis_list.get(benefitIndexes[1]).IS_MY_CARD.toLowerCase()
						.equals("y")) {
			// setMemberDiscount returns null when its database cannot be opened; the ids for the
			// back-office log are then not added.
			Memb_discount_list item = setMemberDiscount();

			// MultiMembership
			if (item != null) {
				memIdList += item.MEMB_ID;
				compTypeList += Func.getMembType(context, item.MEMB_ID);
			}
		} else {
			membDiscountLayout.setVisibility(LinearLayout.GONE);
		}

		if (benefitIndexes[2] >= 0
				&& macc_list.get(benefitIndexes[2]).IS_MY_CARD != null
				&& macc_list.get(benefitIndexes[2]).IS_MY_CARD.toLowerCase()
						.equals("y")) {

			// A comma is added only when a discount id is already present: discount id "A" and
			// saving id "B" give memIdList "A,B", and compTypeList is built the same way from
			// Func.getMembType.
			if (memIdList.length() > 0)
				memIdList += ",";

			if (compTypeList.length() > 0)
				compTypeList += ",";

			Memb_acc_list item = setMemberSave();

			if (item != null) {
				memIdList += item.MEMB_ID;
				compTypeList += Func.getMembType(context, item.MEMB_ID);
			}
		} else {
			membAccLayout.setVisibility(LinearLayout.GONE);
		}

		if (benefitIndexes[3] >= 0
				&& cpn_list.get(benefitIndexes[3]).IS_MY_CPN != null
				&& cpn_list.get(benefitIndexes[3]).IS_MY_CPN.toLowerCase()
						.equals("y")) {
			// cpnList holds at most the one shown coupon id, or "" when no synced coupon matched.
			SyncMyCpnBean item = setCoupon();

			cpnList = "";
			if (item != null)
				cpnList = item.getCpn_id();
		} else {
			couponLayout.setVisibility(LinearLayout.GONE);
		}

		if (benefitIndexes[4] >= 0
				&& gshow_list.get(benefitIndexes[4]).IS_MY_GIFTISHOW != null
				&& gshow_list.get(benefitIndexes[4]).IS_MY_GIFTISHOW
						.toLowerCase().equals("y")) {
			setGiftShow();
		} else {
			giftyShowLayout.setVisibility(LinearLayout.GONE);
		}

		// pointText shows the usable points of the first synced "bckock" membership, or "0"
		// without one; after setBcpayCheckOut this field points at the text inside the bcpay
		// layout.
		pointText.setText("0");

		ArrayList<SyncMyMembBean> member = GlobalApps.sync_bean.getMy_member();

		for (SyncMyMembBean point : member) {
			if (point.getMemb_id().equals("bckock")) {
				pointText.setText("" + point.getUsepoint());
				break;
			}
		}

		// Recreates the queue when this runs before onCreate has built one, so Load below has a
		// queue to add to.
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(context);

		cocStampLayout.setVisibility(LinearLayout.GONE);
		// branch lookup
		Log.d("aaaa", "[mtic_api]===============================================");
		Log.d("aaaa", "[mtic_api]branch_code.length()  = " + branch_code.length());
		Log.d("aaaa", "[mtic_api]===============================================");
		// The GS25 barcode status is set from the shop name before any barcode request below is
		// made.
		MocaMticUtil.getInstance(context).setMticBarcodeGS25Status(branch.shop_nm);
		// With a branch code, the branch info is requested and its response goes to
		// BranchInfoResponseListener; without one, the panel already shown is refreshed: a new
		// barcode for mtic, or the bcpay panel rebuilt from slot 0.
		if (branch_code.length() > 0) {
			DialogUtil.openProgress(context);
			Load();
		} else {
			if (mticCheckoutLayout.getVisibility() == View.VISIBLE) {
				requestBarcodeNumber();
			} else if (bcpayCheckoutLayout.getVisibility() == View.VISIBLE) {
				setBcpayCheckOut(benefitInfo.card_discount_list
						.get(benefitIndexes[0]));
			}
		}

		// setBCCock reads aroundDetailBasic.branch_info, so that must be filled whenever bc_cok_yn
		// is "Y".
		if (branch != null && branch.bc_cok_yn != null
				&& branch.bc_cok_yn.toUpperCase().equals("Y")) {
			setBCCock();
		}

		// This barcode request follows the selected card alone, not the branch_code path above;
		// requestBarcodeNumber does nothing while MTIC_CARD_USE_REMOVE_PASSWORD is set.
		if (benefitIndexes[0] >= 0
				&& cardlist.get(benefitIndexes[0]).CARD_ID
						.equals("CID100000001")) { // M-tic virtual card
			requestBarcodeNumber();
		}

		// basic
		totalFrame.setVisibility(View.GONE);
		totalLayout2.setVisibility(View.GONE);
		totalLayout1.setVisibility(View.GONE);
		AroundListData data = null;
		if (branch.shop_id != null) {
			double max_rate = 0;
			int meterDistance = 0;

			String distance = "";
			// The distance is truncated to whole metres: "1534.7" becomes 1534 and shows as
			// "1.5Km", while 800 shows as "800m"; exactly 1000 still uses the metre form because
			// the test is strictly greater.
			if (branch.distance != null && branch.distance.length() > 0) {
				meterDistance = (int) Double.parseDouble(branch.distance);
			}
			if (meterDistance > 1000) {
				distance = "" + String.format("%,3.1f", meterDistance / 1000.0)
						+ "Km";
			} else {
				distance = meterDistance + "m";
			}

			data = new AroundListData(branch.shop_id, 0, branch.shop_nm,
					branch.branch_name, distance, branch.floorNumber);

			// A missing host or url, or the literal string "null", is replaced with a fixed
			// default so the concatenated image address is never built from "null".
			if (branch.image_host != null && branch.image_host.equals("null"))
				branch.image_host = "http://errortest.kr";
			else if (branch.image_host == null)
				branch.image_host = "http://errortest.kr";

			if (branch.image_url != null && branch.image_url.equals("null"))
				branch.image_url = "/a.png";
			else if (branch.image_url == null)
				branch.image_url = "/a.png";

			max_rate = branch.max_rate.doubleValue();

			data.addBcPlus(branch.bc_olleh_yn.equals("y")
					? true : false).addBcKoc(branch.bc_cok_yn.equals("y") ? true : false).addBcTop(branch.bc_top_yn.equals("y") ? true : false).addItem("최대",CommonUtil.PointNumber(max_rate),"%").addImageUrl(branch.image_host + branch.image_url);

			// The second item is a cash amount only when max_cash is positive and the rate is
			// below 100: 8500 gives "8500" with "원", 25000 gives "2.5" with "만". Otherwise it is a
			// membership item when a membership description exists, else a coupon count when above
			// zero, else there is no second item.
			if (branch.max_cash.intValue() > 0 && max_rate < 100.0) {
				if (branch.max_cash.intValue() < 10000) {
					data.addItem("할인", "" + branch.max_cash.intValue(), "원");
				} else {
					data.addItem(
							"할인",
							String.format("%.1f",
									branch.max_cash.intValue() / 10000.0), "만");
				}
			} else {
				if (branch.memb_dist_benefit_desc != null
						&& branch.memb_dist_benefit_desc.length() > 0) {
					data.addItem("멤버십", "혜택", " ");
				} else {
					if (branch.coupon_count.intValue() > 0)
						data.addItem("쿠폰", "" + branch.coupon_count.intValue(), "장");
				}
			}

			data.setBranch(branch);
			data.mIndex = 0;
			data.hit = branch.hit.intValue();

			// Each known category code picks a default icon used when the shop image cannot be
			// loaded; any other code leaves none set.
			if (branch.category != null) {
				if (branch.category.equals("FD")) {
					data.addDefaultImageRes(R.drawable.item_ico_food);
				} else if (branch.category.equals("DR")) {
					data.addDefaultImageRes(R.drawable.item_ico_drink);
				} else if (branch.category.equals("BT")) {
					data.addDefaultImageRes(R.drawable.item_ico_beauty);
				} else if (branch.category.equals("DS")) {
					data.addDefaultImageRes(R.drawable.item_ico_drug);
				} else if (branch.category.equals("LF")) {
					data.addDefaultImageRes(R.drawable.item_ico_living);
				} else if (branch.category.equals("FS")) {
					data.addDefaultImageRes(R.drawable.item_ico_fstyle);
				} else if (branch.category.equals("LS")) {
					data.addDefaultImageRes(R.drawable.item_ico_lstyle);
				} else if (branch.category.equals("NC")) {
					data.addDefaultImageRes(R.drawable.item_ico_entertain);
				}
			}

			// The use button is on only when IS_USE is "y" in any case; any other or missing value
			// turns it off and sets total type 3.
			if (my_max_benefit != null && my_max_benefit.IS_USE != null) {
				if (my_max_benefit.IS_USE.toLowerCase().equals("y")) {
					data.addUseButton(true);
				} else
					data.addUseButton(false).addType(3);
			} else
				data.addUseButton(false).addType(3);

			// The shown total rate is RATE_DSCT plus RATE_SAVE: 7.0 and 3.0 print as "10", while
			// 7.5 and 0 go through PointNumber.
			if (my_max_benefit != null && my_max_benefit.RATE_DSCT != null) {
				double tp = 0;
				if (my_max_benefit.RATE_DSCT != null) {
					tp = my_max_benefit.RATE_DSCT.doubleValue();
				}
				if (my_max_benefit.RATE_SAVE != null) {
					tp += my_max_benefit.RATE_SAVE.doubleValue();
				}

				if (my_max_benefit.IS_USE.toLowerCase().equals("y")) {
					data.addUseButton(true);
					if ((int) tp == tp) {
						data.addType(1).addText("" + (int) tp);
					} else {
						data.addType(1).addText("" + CommonUtil.PointNumber(tp));
					}
				} else
					data.addType(3).addUseButton(false);

				// Uses the same won and "만" formatting as the shop items above, again only when
				// the combined rate is below 100.
				if (my_max_benefit.CASH_DSCT != null
						&& my_max_benefit.CASH_DSCT > 0 && tp < 100) {
					if (my_max_benefit.CASH_DSCT < 10000) {
						data.addMyItem("", "" + my_max_benefit.CASH_DSCT, "원");
					} else {
						data.addMyItem("", String.format("%.1f", my_max_benefit.CASH_DSCT / 10000.0), "만");
					}
				} else {
					if (my_max_benefit.BENEFIT_DESC != null && my_max_benefit.BENEFIT_DESC.length() > 0) {
						data.addMyItem("멤버십", "혜택", "");
					} else {
						if (my_max_benefit.COUPON_COUNT != null && my_max_benefit.COUPON_COUNT > 0) {
							data.addMyItem("쿠폰","" + my_max_benefit.COUPON_COUNT.intValue(), "장");
						} else {
							data.addMyItem("","","");
						}
					}
				}
			}
		}

		if (data != null) {
			titleText.setText(data.mTitle);
			jijumText.setText(data.mJijum);
			distanceText.setText(data.mDistance);

			if (data.mImageUrl == null) {
				Log.d(logTag, "data.mTitle:" + data.mTitle + " is null");
			}

			// When no cached file exists, the image is fetched through Volley and
			// AvatarImageListener receives the default resource as well; otherwise the cached file
			// is drawn as a rounded avatar, and any read failure falls back to the default
			// resource.
			if (!imageLoader.checkImageFile("", data.mImageUrl, 0L)) {
				final int resImage = data.mResImage;
				final String mImageUrl = data.mImageUrl;
				ImageLoader.ImageListener listener = new AvatarImageListener(this, resImage, mImageUrl);
				MocaVolley.getImageLoader().get(data.mImageUrl, listener);
			}
			else {
				try {
					if (data.mImageUrl != null) {
						RoundedAvatarDrawable roundAvatarDrawableFile = new RoundedAvatarDrawable(imageLoader.readImageFile("", data.mImageUrl, 0L));
						mainImage.setImageDrawable(roundAvatarDrawableFile);
					}
				} catch (Exception ex) {
					mainImage.setImageResource(data.mResImage);
				}

			}

			if (data.isBCTOP) {
				bcTopImage.setVisibility(View.VISIBLE);
			} else {
				bcTopImage.setVisibility(View.GONE);
			}

			if (data.isBCKOC) {
				bcKocImage.setVisibility(View.VISIBLE);
			} else {
				bcKocImage.setVisibility(View.GONE);
			}

			// Zero items hide both rows, one item shows only row 1, two or more show both rows and
			// hide bcLayout, though bcLayout is set again from isBCPLUS further down.
			if (data.mItems.size() > 0) {
				item1Frame.setVisibility(View.VISIBLE);
				item1RangeText.setText(data.mItems.get(0).mRange);
				item1NumberText.setText(data.mItems.get(0).mNumber);
				item1UnitText.setText(data.mItems.get(0).mUnit);
			} else {
				item1Frame.setVisibility(View.GONE);
			}

			if (data.mItems.size() > 1) {
				bcLayout.setVisibility(View.GONE);
				item2Frame.setVisibility(View.VISIBLE);
				item2Text.setVisibility(View.VISIBLE);
				item2RangeText.setText(data.mItems.get(1).mRange);
				item2NumberText.setText(data.mItems.get(1).mNumber);
				item2UnitText.setText(data.mItems.get(1).mUnit);
				item1Layout.setVisibility(View.VISIBLE);
				item2Layout.setVisibility(View.VISIBLE);
			} else {
				item2Text.setVisibility(View.GONE);
				item2Frame.setVisibility(View.GONE);
				if (data.mItems.size() == 0) {
					item1Layout.setVisibility(View.GONE);
					item2Layout.setVisibility(View.GONE);
				} else {
					item1Layout.setVisibility(View.VISIBLE);
					item2Layout.setVisibility(View.GONE);
				}
			}

			// Total type 0 hides everything, 1 shows the frame with mTotalText1, and 3 shows "0"
			// when the synced data has members or credit cards and otherwise shows totalLayout1;
			// any other type shows the two-part totalLayout2.
			if (data.mTotalType == 0) {
				totalFrame.setVisibility(View.GONE);
				totalLayout2.setVisibility(View.GONE);
				totalLayout1.setVisibility(View.GONE);
			} else if (data.mTotalType == 1) {
				totalFrame.setVisibility(View.VISIBLE);
				totalLayout2.setVisibility(View.GONE);
				totalLayout1.setVisibility(View.GONE);
				totalText1.setText(data.mTotalText1);
			}
			else if (data.mTotalType == 3) {

				// BCKOC value has to be shown
				if (GlobalApps.sync_bean != null) {

					if (GlobalApps.sync_bean.checkMyMember()) {
						totalFrame.setVisibility(View.VISIBLE);
						totalLayout2.setVisibility(View.GONE);
						totalLayout1.setVisibility(View.GONE);
						totalText1.setText("0");
					} else {
						if (GlobalApps.sync_bean.checkMy_creditcard_list()) {
							totalFrame.setVisibility(View.VISIBLE);
							totalLayout2.setVisibility(View.GONE);
							totalLayout1.setVisibility(View.GONE);
							totalText1.setText("0");
						} else {
							totalFrame.setVisibility(View.GONE);
							totalLayout2.setVisibility(View.GONE);
							totalLayout1.setVisibility(View.VISIBLE);
						}
					}
				} else {
					totalFrame.setVisibility(View.GONE);
					totalLayout2.setVisibility(View.GONE);
					totalLayout1.setVisibility(View.VISIBLE);
				}
			} else {
				totalFrame.setVisibility(View.GONE);
				totalLayout2.setVisibility(View.VISIBLE);
				totalLayout1.setVisibility(View.GONE);
				totalTextA.setText(data.mTotalText1);
				totalTextB.setText(data.mTotalText2);
			}

			// This runs after the item rows, so isBCPLUS decides bcLayout's final visibility even
			// when two items were shown.
			if (data.isBCPLUS) {
				bcLayout.setVisibility(View.VISIBLE);
			} else {
				bcLayout.setVisibility(View.GONE);
			}

			// my card text
			if (data.mMyItems.size() > 0) {
				myItemText.setText(data.mMyItems.get(0).mRange + data.mMyItems.get(0).mNumber + data.mMyItems.get(0).mUnit);
			}

			if (benefitInfo != null && "Y".equals(benefitInfo.myshop_yn)) {
				ViewUtil.setBackground(myShopIcon, context.getResources().getDrawable(R.drawable.ic_myshop_coolor));
			} else {
				ViewUtil.setBackground(myShopIcon, context.getResources().getDrawable(R.drawable.ic_myshop_off));
			}

			// Hides the M-tic row and shows the my-shop area when the top benefit is not usable.
			// Nothing changes when my_max_benefit or IS_USE is missing.
			if (my_max_benefit != null && my_max_benefit.IS_USE != null
					&& my_max_benefit.IS_USE.toUpperCase().equals("N")) {
				// This path switches the row off only; it never turns the M-tic row back on, so
				// the layout's default state applies otherwise.
				mticRow.setVisibility(View.GONE);
				myShopLayout.setVisibility(View.VISIBLE);
			}
			//STAMP
			if (benefitInfo != null
					&& benefitInfo.stamp != null
					&& (benefitInfo.stamp.stamp_reg_yn != null && benefitInfo.stamp.affi_stamp_reg_yn != null && benefitInfo.stamp.affi_stamp_reg_yn.toUpperCase().equals("Y") && benefitInfo.stamp.stamp_reg_yn
							.toUpperCase().equals("Y"))) {
				// poss_stamp and stamp_unit must parse as integers, or parseInt throws; stamp_unit
				// defaults to 100 when missing or empty.
				stampLayout.setVisibility(View.VISIBLE);
				stampPossText.setText(benefitInfo.stamp.poss_stamp);
				int possStamp = Integer.parseInt(benefitInfo.stamp.poss_stamp);
				int stampUnit = 100;
				if (benefitInfo.stamp.stamp_unit != null && !"".equals(benefitInfo.stamp.stamp_unit)) {
					stampUnit = Integer.parseInt(benefitInfo.stamp.stamp_unit);
				}

				// With a 10-stamp unit, 10 / 5 = 2 is passed as the row count; with the default
				// 100 it is 20.
				int divideNum = stampUnit/5; // 5는 한 줄의 개수.
				stampView.setStampInfo(divideNum, 5, possStamp, benefitInfo.stamp.card_img, benefitInfo.stamp.stamp_img, benefitInfo.stamp.bg_simg, benefitInfo.stamp.bg_simg_fin,imageLoader);

				// The use button becomes active once the held stamps reach one unit, and the add
				// button turns off at 100 held stamps whatever the unit; with unit 10 and 12 held,
				// both buttons are active.
				if (possStamp >= stampUnit) {
					stampUseButton.setBackground(Func.getDrawable(context, R.drawable.btn_myclip_c_s));
					stampUseButton.setClickable(true);
				} else {
					stampUseButton.setBackground(Func.getDrawable(context, R.drawable.btn_myclip_c));
					stampUseButton.setClickable(false);
				}

				if (possStamp >= 100) {
					stampAddButton.setBackground(Func.getDrawable(context, R.drawable.btn_myclip_c));
					stampAddButton.setClickable(false);
				} else {
					stampAddButton.setBackground(Func.getDrawable(context, R.drawable.btn_myclip_c_s));
					stampAddButton.setClickable(true);
				}
			} else {
				stampLayout.setVisibility(View.GONE);
			}

			// promotion images
			if (benefitInfo != null && benefitInfo.stamp != null) {

				// The pang image follows smp_yn, and the dan image shows when either the dan or
				// the pang promotion flag is "Y".
				if (benefitInfo.stamp.smp_yn != null && benefitInfo.stamp.smp_yn.equalsIgnoreCase("Y")) {
					stampSmpImagePang.setVisibility(View.VISIBLE);
				} else {
					stampSmpImagePang.setVisibility(View.GONE);
				}

				if ((benefitInfo.stamp.dan_smp_yn != null && benefitInfo.stamp.dan_smp_yn.equalsIgnoreCase("Y")) ||
						(benefitInfo.stamp.pang_smp_yn != null && benefitInfo.stamp.pang_smp_yn.equalsIgnoreCase("Y"))) {
					stampSmpImageDan.setVisibility(View.VISIBLE);
				} else {
					stampSmpImageDan.setVisibility(View.GONE);
				}
			} else {
				stampSmpImagePang.setVisibility(View.GONE);
				stampSmpImageDan.setVisibility(View.GONE);
			}


			if (benefitInfo != null && benefitInfo.stamp != null
					&& benefitInfo.stamp.dan_stamp_reg_yn != null
					&& benefitInfo.stamp.dan_stamp_reg_yn.equals("Y")) {
				// The unit shows "개" only when the service type is exactly "stamp" and "pt" for
				// any other value; dan_svc_type must be non-null here, and the pang block below
				// works the same way.
				danStampLayout.setVisibility(View.VISIBLE);
				danPossAmount.setText(benefitInfo.stamp.dan_poss_amount);
				danBenefitDesc.setText(benefitInfo.stamp.dan_benefit_desc);
				if (benefitInfo.stamp.dan_svc_type.equals("stamp"))
					danUnit.setText("개");
				else
					danUnit.setText("pt");
			} else {
				danStampLayout.setVisibility(View.GONE);
			}

			if (benefitInfo != null && benefitInfo.stamp != null
					&& benefitInfo.stamp.pang_stamp_reg_yn != null
					&& benefitInfo.stamp.pang_stamp_reg_yn.equals("Y")) {
				pangStampLayout.setVisibility(View.VISIBLE);
				pangPossAmount.setText(benefitInfo.stamp.pang_poss_amount);
				pangBenefitDesc.setText(benefitInfo.stamp.pang_benefit_desc);
				if (benefitInfo.stamp.pang_svc_type.equals("stamp"))
					pangUnit.setText("개");
				else
					pangUnit.setText("pt");
			} else {
				pangStampLayout.setVisibility(View.GONE);
			}
		}

		// back office logging
		String backOfficeUrl = "";
		String backOfficeQuery = "";
		// A widget-set page and type are used for a single log and then cleared, so later calls
		// fall back to the fixed page "btn066"; both queries carry the encrypted CUST_ID, shop,
		// branch and the collected id lists.
		if (backOfficeFlag) {
			backOfficeFlag = false;
			backOfficeUrl = backOfficePage;
			backOfficeQuery = "?widget_type=" + backOfficeWidgetType + "&user_id=" +
							  AES256Cipher.getAesMsg(appConstants.CUST_ID) +
							  "&shop_id=" + branch.shop_id + "&branch_id=" + branch.branch_cd +
							  "&memb_id_list=" + memIdList +
							  "&comp_type_list=" + compTypeList +
							  "&cpn_id_list=" + cpnList;
		} else {
			backOfficeUrl = "btn066";
			backOfficeQuery = "?user_id=" +
							  AES256Cipher.getAesMsg(appConstants.CUST_ID) +
							  "&shop_id=" + branch.shop_id + "&branch_id=" + branch.branch_cd +
							  "&memb_id_list=" + memIdList +
							  "&comp_type_list=" + compTypeList +
							  "&cpn_id_list=" + cpnList;
		}
		Func.BackOffice(context, backOfficeUrl, backOfficeQuery);
	}

	/**
	 * A set isStampBack reloads the shop detail once. While a password removal is pending, it is
	 * requested with "0000" and the method ends without calling the superclass; otherwise a
	 * pending checkout start is shown as the barcode page, and focus times are recorded while a
	 * barcode exists.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (GlobalApps.isStampBack) {
			LoadMyShopDetail(shopId);
			GlobalApps.isStampBack = false;
		}

		if (MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD) {
			requestRemovePassword("0000");
		} else {
			if (MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT) {
				// The start flag is cleared before the page is shown, so the checkout opens only
				// once per request.
				MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT = false;
				showMticPage(barcodeMode);
				showMticStep(barcodeMode);
				requestBarcodeNumber();
			}

			// M-tic: measure how long the window was out of focus
			if (MocaMticConstants.DECRYPTED_BARCODE.length() > 0) {

				if (!hasFocus) {
					focusLostTime = System.currentTimeMillis();
				} else {
					focusGainTime = System.currentTimeMillis();
					// A focus gain with no recorded loss returns early, also skipping the
					// superclass call.
					if (focusLostTime == 0L) {
						return;
					}
					focusDuration = focusGainTime - focusLostTime;
				}
			}
			super.onWindowFocusChanged(hasFocus);
		}
	}

	/**
	 * Requests branch info by branch_code and the encrypted CUST_ID; the policy gives a 30-second
	 * timeout with one retry and a backoff multiplier of 1.0, and the response and error listeners
	 * are handed this dialog.
	 */
	public void Load() {
		String urlStr = "";

		urlStr = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/area/store/branch/"
				+ branch_code
				+ "/cust_id/"
				+ AES256Cipher.getAesMsg(appConstants.CUST_ID);

		Log.d(logTag, "[mtic_api]sendUrl:" + urlStr);

		JsonObjectRequest jsonObjectRequest = null;

		jsonObjectRequest = new JsonObjectRequest(urlStr, (JSONObject) null, new BranchInfoResponseListener(this), new BranchInfoErrorListener(this));

		RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
		jsonObjectRequest.setRetryPolicy(policy);
		mRequestQueue.add(jsonObjectRequest);
	}

	/**
	 * A non-empty benefit_nm wins and clears the price and rate fields by passing zeros; otherwise
	 * the parts present are joined with " + ". For example, rate_dsct 5 and cash_dsct 3000 give
	 * the discount-percent part, then the won part, and send price 3000 with 5% to
	 * updatePriceAndDiscount. benefit_nm must not be null.
	 */
	public String MakeDiscount(String benefitType, double rate_dsct, double rate_save, int cash_dsct, String mileage_info, String benefit_nm) {

		String ret = "";
		double discountPercent = 0.0;
		double accPercent = 0.0;
		double totalMoney = 0.0;
		if (benefit_nm.length() > 0) {
			updatePriceAndDiscount(0.0, 0.0, 0.0);
			ret = benefit_nm;
		} else {
			if (rate_dsct > 0) {
				ret += "할인" + CommonUtil.PointNumber(rate_dsct) + "%";
				discountPercent = rate_dsct;
			}
			if (rate_save > 0) {
				if (ret.length() > 0)
					ret += " + ";
				ret += "적립" + CommonUtil.PointNumber(rate_save) + "%";
				accPercent = rate_save;
			}
			if (cash_dsct > 0) {
				if (ret.length() > 0)
					ret += " + ";
				ret += "할인" + cash_dsct + "원";
				totalMoney = cash_dsct;
			}
			if (mileage_info != null && mileage_info.length() > 0) {
				if (ret.length() > 0)
					ret += " + ";
				ret += mileage_info;
			}

			Log.d(logTag, "[bcpay][MakeDiscount]ret = " + ret);
			updatePriceAndDiscount(totalMoney, discountPercent, accPercent);
		}
		return ret;
	}

	/**
	 * The stamp area goes into the bcpay layout when that panel is shown, otherwise into
	 * cocStampLayout; the text fields it writes were bound to the bcpay copies by setBcpayCheckOut
	 * in that case.
	 */
	public void setBCCock() {
		if (bcpayCheckoutLayout.getVisibility() == View.VISIBLE) {
			bcpayLayout.setVisibility(View.VISIBLE);
		} else {
			cocStampLayout.setVisibility(View.VISIBLE);
		}
		cocStampInfoText.setText(aroundDetailBasic.branch_info.bc_cok_stamp_info);
		cocStampBenefitText.setText(aroundDetailBasic.branch_info.bc_cok_stamp_benefit);

		// Shows the usable points of the first synced "bckock" membership, or 0 without one.
		pointText.setText("0");
		for (SyncMyMembBean point : GlobalApps.sync_bean.getMy_member()) {
			if (point.getMemb_id().equals("bckock")) {
				pointText.setText("" + point.getUsepoint());
				break;
			}
		}
	}

	/**
	 * Fills the plain card view for slot 0. The card image comes from the synced credit card with
	 * the same CARD_ID and is left unset without a match; the benefit text comes from
	 * MakeDiscount, which also fills the price and rate fields of this layout.
	 */
	public void setCreditCard() {
		Card_discount_list item = benefitInfo.card_discount_list
				.get(benefitIndexes[0]);

		cardNameText.setText(item.CARD_NM);

		String url = "";

		item.BENEFIT_TYPE.split(",");
		if (GlobalApps.sync_bean != null
				&& GlobalApps.sync_bean.checkMy_creditcard_list()) {
			for (DataSyncBean.My_creditcard_list card : GlobalApps.sync_bean.getMy_creditcard_list()) {
				if (card.card_id.equals(item.CARD_ID)) {
					url = card.m_host + card.m_url;
					break;
				}
			}
		}

		if (url != null && url.length() > 0) {
			cardImage.setImageUrl(url, volleyImageLoader);
		}

		// The event row shows only for the user's own card with EVENT_LINK_YN exactly "Y";
		// otherwise the empty-event text is shown.
		if (item.IS_MY_CARD.toLowerCase().equals("y")
				&& "Y".equals(item.EVENT_LINK_YN)) {
			eventNameText.setText(item.EVENT_NM);
			eventView.setVisibility(View.VISIBLE);
			cardEventEmptyText.setVisibility(View.GONE);
		} else {
			eventView.setVisibility(View.GONE);
			cardEventEmptyText.setVisibility(View.VISIBLE);
		}

		String ben = "";
		ben = MakeDiscount(item.BENEFIT_TYPE, item.RATE_DSCT != null ? item.RATE_DSCT.doubleValue() : 0.0,
				item.RATE_SAVE != null ? item.RATE_SAVE.doubleValue() : 0.0,
				item.CASH_DSCT != null ? item.CASH_DSCT.intValue() : 0, item.MILEAGE_INFO, item.BENEFIT_NM);

		if (ben != null && ben.trim().length() > 0) {
			cardDiscountText.setVisibility(View.VISIBLE);
			cardDiscountText.setText(ben);
		} else {
			cardDiscountText.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the membership discount section from slot 1 and returns its entry. Colours come from
	 * Func for the MEMB_ID. A self-registered membership is looked up by name and shows no point
	 * title; any other is looked up by id and shows its usable points. It returns null only when
	 * opening the databases fails in the second case.
	 */
	public Memb_discount_list setMemberDiscount() {
		Memb_discount_list item = benefitInfo.memb_discount_list
				.get(benefitIndexes[1]);
		membDiscountNameText.setText(item.NAME);

		String membConfTypeColor = Func.getMembershipFontColor(context, item.MEMB_ID);
		membDiscountNameText.setTextColor(Color.parseColor(membConfTypeColor));
		membTitleText.setTextColor(Color.parseColor(membConfTypeColor));

		GradientDrawable cardInoutIb = Func.getMembershipBgColor(context, item.MEMB_ID);

		Log.d(logTag, "[membership_card]" +
				"mLay_member_discount_title_bg :" + membDiscountTitleLayout);
		Log.d(logTag, "[membership_card]gd :" + cardInoutIb);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			membDiscountTitleLayout.setBackground(cardInoutIb);
		} else {
			membDiscountTitleLayout.setBackgroundDrawable(cardInoutIb);
		}


		// IS_SELF_MEMB must be non-null, since equals is called on it.
		if (item.IS_SELF_MEMB.equals("Y")) {
			membTitleText.setText("");
			MembDbAdapter mDb = new MembDbAdapter(context);
			mDb.open();

			MembListBean selfmember = mDb.getOtherMembershipInfoFromName(item.NAME);
			if (selfmember != null) {
				String url = selfmember.getBar_host() + selfmember.getBar_url();
				membDiscountBarcodeImage.setImageUrl(url, volleyImageLoader);
			}
			mDb.close();

		} else {
			MembDbAdapter mDb = new MembDbAdapter(context);
			MultiBarcodeDbAdapter mmDb = new MultiBarcodeDbAdapter(context);
			CpnDbAdapter cDb = new CpnDbAdapter(context);

			try {
				mDb.open();
				mmDb.open();
				cDb.open();
			} catch (Exception e) {
				Log.e(logTag, "[setMemberDiscount] Exception " + e);
				return null;
			}

			MembListBean membber = mDb.getMembershipInfo(item.MEMB_ID);

			if (membber != null) {
				String url = membber.getBar_host() + membber.getBar_url();
				membDiscountBarcodeImage.setImageUrl(url, volleyImageLoader);

				membTitleText.setText("가용:" + CommonUtil.toNumFormat(membber.getUsepoint()));
			}

			mDb.close();
			mmDb.close();
			cDb.close();
		}
		String grade = "";
		// A grade such as "GOLD" becomes the prefix "GOLD " for the benefit text.
		if (item.MEMB_GRADE != null && item.MEMB_GRADE.length() > 0) {
			grade = item.MEMB_GRADE + " ";
		}

		// Text priority: NEW_NAME when IS_NEW_NAME is "Y" in any case, else grade plus
		// BENEFIT_DESC, else grade plus the discount from getBenefit; with none of these, the text
		// is left unchanged.
		if (item.IS_NEW_NAME != null
				&& item.IS_NEW_NAME.toUpperCase().equals("Y")) {
			membBenefitText.setText(item.NEW_NAME);
		} else {
			if (item.BENEFIT_DESC != null && item.BENEFIT_DESC.length() > 0) {
				membBenefitText.setText(grade + item.BENEFIT_DESC);
			} else {
				if (item.RATE_DSCT != null)
					membBenefitText.setText(grade + "할인 "
							+ getBenefit(item.RATE_DSCT,
									item.CASH_DSCT));
			}
		}
		return item;
	}

	/**
	 * The rate wins over cash: 0.0 and 3000 give the converted money text, 5.0 and 3000 give the
	 * percent text, and 0 with 0 gives "".
	 */
	public String getBenefit(double rateDiscount, int cashDiscount) {
		String benefit = "";
		if (rateDiscount > 0.0) {
			benefit += CommonUtil.PointNumber(rateDiscount) + "%";
		} else if (cashDiscount > 0) {
			benefit += CommonUtil.getMoneyConvert(cashDiscount);
		}
		return benefit;
	}

	/**
	 * Mirrors setMemberDiscount for slot 2: it fills the saving section, shows usable points for
	 * non-self memberships, and builds a saving text from RATE_SAVE; it returns null only when
	 * opening the databases fails.
	 */
	public Memb_acc_list setMemberSave() {
		Memb_acc_list item = benefitInfo.memb_acc_list.get(benefitIndexes[2]);
		membAccNameText.setText(item.NAME);

		String membConfTypeColor = Func.getMembershipFontColor(context, item.MEMB_ID);
		membAccNameText.setTextColor(Color.parseColor(membConfTypeColor));
		membAccPointText.setTextColor(Color.parseColor(membConfTypeColor));
		Log.d(logTag, "item.MEMB_ID:" + item.MEMB_ID);
		GradientDrawable cardInoutIb = Func.getMembershipBgColor(context, item.MEMB_ID);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			membAccTitleLayout.setBackground(cardInoutIb);
		} else {
			membAccTitleLayout.setBackgroundDrawable(cardInoutIb);
		}

		if (item.IS_SELF_MEMB.equals("Y")) {
			membAccPointText.setText("");
			MembDbAdapter mDb = new MembDbAdapter(context);
			mDb.open();

			MembListBean selfmember = mDb.getOtherMembershipInfoFromName(item.NAME);
			if (selfmember != null) {
				String url = selfmember.getBar_host() + selfmember.getBar_url();
				membAccBarcodeImage.setImageUrl(url, volleyImageLoader);
			}
			mDb.close();
		} else {
			MembDbAdapter mDb = new MembDbAdapter(context);
			MultiBarcodeDbAdapter mmDb = new MultiBarcodeDbAdapter(context);
			CpnDbAdapter cDb = new CpnDbAdapter(context);

			try {
				mDb.open();
				mmDb.open();
				cDb.open();
			} catch (Exception e) {
				Log.e(logTag, "[setMemberSave] Exception " + e);
				return null;
			}

			if (mDb != null) {
				MembListBean membber = mDb.getMembershipInfo(item.MEMB_ID);
				if (membber != null) {
					String url = membber.getBar_host() + membber.getBar_url();

					membAccPointText.setText("가용:"	+ CommonUtil.toNumFormat(membber.getUsepoint()));
					membAccBarcodeImage.setImageUrl(url, volleyImageLoader);
					Log.d(logTag, "mBarcodeUrl:" + url);
				}
				mDb.close();
			}
			mmDb.close();
			cDb.close();
		}

		String grade = "";
		if (item.MEMB_GRADE != null && item.MEMB_GRADE.length() > 0) {
			grade = item.MEMB_GRADE + " ";
		}

		if (item.IS_NEW_NAME != null
				&& item.IS_NEW_NAME.toUpperCase().equals("Y")) {
			membAccBenefitText.setText(item.NEW_NAME);
		} else {
			if (item.BENEFIT_DESC != null && item.BENEFIT_DESC.length() > 0) {
				membAccBenefitText.setText(grade + item.BENEFIT_DESC);
			} else {
				if (item.RATE_SAVE != null)
					membAccBenefitText.setText(grade + "적립 "
							+ getBenefit(item.RATE_SAVE,
									item.CASH_DSCT));
			}
		}
		return item;
	}

	/**
	 * Shows the coupon in slot 3 and finds the synced coupon with the same CPN_ID, recording its
	 * id and list position for DeleteCoupon; it returns that synced coupon, or null when none
	 * matches.
	 */
	public SyncMyCpnBean setCoupon() {
		Cpn_list item = benefitInfo.cpn_list.get(benefitIndexes[3]);
		couponNameText.setText(item.NAME);

		SyncMyCpnBean targetItem = null;

		int i=0;
		String sVal_eday = "";
		String sVal_sday = "";
		for (SyncMyCpnBean cpnItem : GlobalApps.sync_bean.getMy_cpn()) {
			if (cpnItem.getCpn_id().equals(item.CPN_ID)) {
				targetItem = cpnItem;
				sVal_eday = cpnItem.getVal_eday();	// end date
				sVal_sday = cpnItem.getVal_sday();	// start date

				selectedCpnId = cpnItem.getCpn_id();
				selectedCpnIndex = i;
				break;
			}
			i++;
		}

		// Without a match both dates stay "", so only the label and " ~ " are shown.
		couponPeriodText.setText("유효기간 : " + sVal_sday + " ~ " + sVal_eday);

		if (targetItem != null) {
			// A part_v of "N" shows the empty coupon layout instead of the image.
			if (targetItem.getPart_v().equals("N")) {
				couponImageLayout.setVisibility(View.GONE);
				couponEmptyLayout.setVisibility(View.VISIBLE);
			} else {
				couponImageLayout.setVisibility(View.VISIBLE);
				couponEmptyLayout.setVisibility(View.GONE);
				couponImage.setImageUrl(targetItem.getImg_host()
						+ targetItem.getImg_url(), volleyImageLoader);
			}
		}
		return targetItem;
	}

	/**
	 * Shows the gift in slot 4 and then fills the two suggestion slots from the other gifts.
	 */
	public void setGiftShow() {
		Giftyshow_list item = benefitInfo.giftyshow_list
				.get(benefitIndexes[4]);

		if (item != null) {
			giftNameText.setText(item.GOODS_NM);
			giftImage.setImageUrl(item.BIG_URL, volleyImageLoader);
			giftPeriodText.setText(Func.getGiftishowPeriod(item.PERIOD_BEGIN, item.PERIOD_END));
		}

		int idx = 0;

		// Only gifts not marked "Y" fill the slots, and the loop stops once two are filled; with
		// fewer such gifts, the remaining slot keeps its earlier image, name and url.
		for (int j = 0; j < benefitInfo.giftyshow_list.size(); j++) {
			Giftyshow_list item1 = benefitInfo.giftyshow_list.get(j);

			if (!item1.IS_MY_GIFTISHOW.equals("Y")) {
				giftImages[idx].setImageUrl(item1.GOODS_IMG, volleyImageLoader);
				giftNameTexts[idx].setText(item1.GOODS_NM);
				giftUrls[idx] = item1.GOODS_URL;
				idx++;
			}

			if (idx == 2)
				return;
		}
	}

	/**
	 * Restores the saved brightness, clears the decrypted barcode so focus timing stops, and
	 * cancels the countdown before closing.
	 */
	@Override
	public void dismiss() {
		WindowManager.LayoutParams lpBrightness = getWindow().getAttributes();
		lpBrightness.screenBrightness = originalBrightness;
		getWindow().setAttributes(lpBrightness);

		MocaMticConstants.DECRYPTED_BARCODE = "";
		if (barcodeTimer != null) {
			barcodeTimer.cancel();
		}

		// launched from the widget
		if (GlobalApps.isAccessWidget && !launchedActivity) {
			GlobalApps.isAccessWidget = false;
			Log.d(logTag, "[requestPaymentMTic]kill process here !!!!!!!!!!!!!!!!!!!!!!!!!");

			// send close messages
			Intent finishIntent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(context).sendBroadcast(
					finishIntent);

			Intent killIntent = new Intent("KILL");
			LocalBroadcastManager.getInstance(context)
					.sendBroadcast(killIntent);

		} else {
			launchedActivity = false;
		}

		super.dismiss();

	}

	/**
	 * Dispatches every click registered in setLayout; the stamp, detail and mtic row actions
	 * launch a screen and dismiss the dialog.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.closeButton:
			dismiss();
			break;
		case R.id.deleteCouponText:
			DeleteCoupon();
			break;

		case R.id.giftLayout1: {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("TITLE", context.getString(R.string.text_gift));
			intent.putExtra("FLAG", 103);
			intent.putExtra("GOODURL", giftUrls[0]);
			context.startActivity(intent);

			break;
		}
		case R.id.giftLayout2: {
			Intent intent1 = new Intent(context, MocaActivity.class);
			intent1.putExtra("TITLE", context.getString(R.string.text_gift));
			intent1.putExtra("FLAG", 103);
			intent1.putExtra("GOODURL", giftUrls[1]);
			context.startActivity(intent1);
			break;
		}

		case R.id.myShopIcon:
			// Only user type "G" may change the my-shop flag; others get a confirm dialog whose
			// handler is ActivityLaunchHandler.
			if (!JoinFragmentManager.getUserType(context).equals("G")) {

				String title = context.getResources().getString(R.string.alert);
				String message = context.getResources().getString(R.string.movejoin);
				DialogUtil.confirm(context, title, message, new ActivityLaunchHandler(this), null);

			} else {
				if (benefitInfo.myshop_yn != null) {
					String param = "N";
					// The request sends the opposite of the current flag: "Y" sends "N" and
					// anything else sends "Y".
					if (benefitInfo.myshop_yn.equals("Y")) {
						param = "N";
					} else {
						param = "Y";
					}

					if (benefitInfo.myshop_yn.equals("N")) {
						int count = MyShopUtil.getInstance(context).getBookmarkSize();
						// Adding is refused when count - 1 ≥ 20, that is with 21 or more bookmarks
						// already stored; removing has no limit.
						if (count - 1 >= 20) {
							MyShopUtil.getInstance(context).myShopLimitAlert();
						} else {
							sendMyShopYN(branch.shop_id, param);
						}
					} else {
						sendMyShopYN(branch.shop_id, param);
					}
				} else {
					// A missing myshop_yn means the detail response did not arrive, so a network
					// error alert is shown instead.
					DialogUtil.alert(activity, activity.getResources().getString(R.string.net_wrong), new DismissHandler(this));
				}
			}

			break;
		case R.id.openDetailButton:
		case R.id.mticRow:
			Intent detailIntent = new Intent(context, MocaActivity.class);

			int meterDistance = 0;
			String distance = "";
			if (branch.distance != null && branch.distance.length() > 0) {
				meterDistance = (int) Double.parseDouble(branch.distance);
			}
			// Same distance formatting as in myBenefitList: 1534 metres becomes "1.5Km".
			if (meterDistance > 1000) {
				distance = "" + String.format("%,3.1f", meterDistance / 1000.0) + "Km";
			} else {
				distance = meterDistance + "m";
			}

			detailIntent.putExtra("ID", branch.shop_id);
			detailIntent.putExtra("BRANCH_CD", branch.branch_cd);
			detailIntent.putExtra("TITLE", branch.shop_nm);
			detailIntent.putExtra("CATEGORY", branch.category);
			detailIntent.putExtra("JIJUM", branch.branch_name);
			detailIntent.putExtra("DISTANCE", distance);
			detailIntent.putExtra("IS_TOP", branch.bc_top_yn);
			detailIntent.putExtra("IS_KOC", branch.bc_cok_yn);
			detailIntent.putExtra("MY_SHOP", benefitInfo.myshop_yn);
			detailIntent.putExtra("FLAG", 100);

			context.startActivity(detailIntent);

			// Setting this before dismiss makes dismiss skip the widget close broadcasts, so the
			// launched screen is not closed with the dialog.
			launchedActivity = true;
			dismiss();
			break;

		case R.id.stampUseButton: {
			// The use and add buttons open the same partner page and differ only in stamp_type
			// ("US" or "SA"); their dismiss does not set launchedActivity, so from the widget the
			// close broadcasts are still sent.
			String url = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stamppwd";
			String param = "clip_user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID) +
					"&shop_id=" + shopId + "&stamp_type=US";

			Intent intent0 = new Intent(context, MocaActivity.class);
			intent0.putExtra("TITLE", "스탬프사용");
			intent0.putExtra("TYPE", "POINT");
			intent0.putExtra("URL", url);
			intent0.putExtra("PARAM", param);
			intent0.putExtra("FLAG", 2001);
			context.startActivity(intent0);
			dismiss();
			break;
		}

		case R.id.stampAddButton: {
			String url = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stamppwd";
			String param = "clip_user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID) +
					"&shop_id=" + shopId + "&stamp_type=SA";

			Intent intent0 = new Intent(context, MocaActivity.class);
			intent0.putExtra("TITLE", "스탬프적립");
			intent0.putExtra("TYPE", "POINT");
			intent0.putExtra("URL", url);
			intent0.putExtra("PARAM", param);
			intent0.putExtra("FLAG", 2001);
			context.startActivity(intent0);
			dismiss();
			break;
		}

		case R.id.eventLinkText:
			// EVENT_NM is the event name, EVENT_LINK_URL the event detail page link
			try {
				// Any exception here, such as slot 0 being -1, is caught and ignored, so the click
				// then does nothing; an empty URL shows the no-event alert.
				String EVENT_LINK_ULR = benefitInfo.card_discount_list
						.get(benefitIndexes[0]).EVENT_LINK_URL;
				if (TextUtils.isEmpty(EVENT_LINK_ULR)) {
					if (context != null) {
						DialogUtil.alert(context,
								context.getString(R.string.event_none));
					}
				} else {
					Intent eventIntent = new Intent(context, MocaActivity.class);
					eventIntent.putExtra("FLAG", 1010);
					eventIntent.putExtra("ID", "");
					eventIntent.putExtra("TITLE", "이벤트");
					eventIntent.putExtra("URL", EVENT_LINK_ULR);
					context.startActivity(eventIntent);
				}
			} catch (Exception e) {
			}
			break;

		case R.id.danStampLayout: {
			// benefitInfo.stamp is not null-checked here; these layouts are only made visible when
			// it exists.
			Intent intent1 = Func.Stamp.getDGPlusIntent(context, benefitInfo.stamp.store_key, "단골 플러스");
			context.startActivity(intent1);
			break;
		}

		case R.id.pangStampLayout: {
			Intent intent1 = Func.Stamp.getStampPangIntent(context, benefitInfo.stamp.store_key, "스탬프팡");
			context.startActivity(intent1);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * The synced coupon entry at selectedCpnIndex is removed right away, before any reply; the
	 * database, USIM and bookmark copies are removed only when callBackApiDeleteMy receives "OK".
	 * Builder errors are logged and the synced entry is still removed.
	 */
	public void DeleteCoupon() {
		DialogUtil.openProgress(context);
		DeleteHandler callBack = new DeleteHandler(this, ApiResultBean.class);

		MocaVolleyManager mocaVolleyManager = new MocaVolleyManager(context,
				new Handler(callBack));

		try {
			mocaVolleyManager.setApiUri("/wallets/cpn_mydelete.php")
					.clearParams()
					.appendParam("cpn_id", selectedCpnId)
					.appendParam("barcode", "")
					.readEnCustId();
		} catch (Exception e) {
			Log.e(logTag, "[DeleteCoupon] Exception " + e);
		}

		GlobalApps.sync_bean.removeMy_cpn(selectedCpnIndex);
	}

	protected void deleteMyCpn(String cpnId) {
		CpnDbAdapter cDb = new CpnDbAdapter(context);
		try {
			cDb.open();

			// The stored coupon must exist for getById to return it; a USIM copy is searched only
			// when that coupon and the app both have USIM mode "Y", and the first record with the
			// same coupon id is deleted.
			if (cDb.getById(cpnId).getUsim_mode().equals("Y") && "Y".equals(appConstants.USIM_YN)) {
				UsimManager.getUsimCoupon();
				UsimStateInfo.couponList = UsimManager.usim.getCouponList();
				for (int i = 0; UsimStateInfo.couponList != null && i < UsimStateInfo.couponList.size(); i++) {
					Coupon usimCoupon = UsimStateInfo.couponList.get(i);
					Log.d(logTag, "getCouponRecNum: " + usimCoupon.getCouponRecNum());
					if (cpnId.equals(usimCoupon.getCouponId())) {
						UsimManager.deleteCoupon(usimCoupon.getCouponRecNum());
						break;
					}
				}
			}

			// Any failure in the USIM or database steps is logged, and the database is still
			// closed in finally.
			cDb.delMyCpn(cpnId);
		} catch (Exception e) {
			Log.e(logTag, "[deleteMyCpn] Exception " + e);
		} finally {
			cDb.close();
		}

		// The bookmark removal, hiding of the coupon section and isDelete flag run even when the
		// database step failed.
		BookmarkManager mBookmark = BookmarkManager.getInstance(context);
		if (mBookmark.isCpnBookmark(cpnId)) {
			mBookmark.removeCpnBookmark(cpnId);
		}

		couponLayout.setVisibility(View.GONE);

		isDelete = true;
	}

	/**
	 * Closes the progress opened by DeleteCoupon unless the mtic panel is active; only retcode
	 * "OK" deletes the local copies, and any other result shows the server message, or the network
	 * failure text when bean is null.
	 */
	public void callBackApiDeleteMy(ApiResultBean bean) {
		if (!isMticMode) {
			Log.d("[hjkim]", "[mtic_api][closeProgress]{callBackApiDeleteMy}");
			DialogUtil.closeProgress();
		}
		if (bean != null && bean.getRetcode() != null
				&& "OK".equals(bean.getRetcode())) {
			Log.d(logTag, "retCode : " + bean.getRetcode());
			deleteMyCpn(selectedCpnId);
		} else {
			Handler alertHandler = new Handler(new AlertMessageCallback(this));
			new MocaDialog(context)
					.setMessage(bean != null ? bean.getRetmsg() : context.getString(R.string.network_fail))
					.setActionButton(R.string.ok, alertHandler)
					.show();
		}

	}

	/**
	 * Same progress handling as the success callback, then a fixed network failure dialog.
	 */
	public void errorApiDeleteMy() {
		if (!isMticMode) {
			Log.d("[hjkim]", "[mtic_api][closeProgress]{errorApiDeleteMy}");
			DialogUtil.closeProgress();
		}
		new MocaDialog(context)
				.setMessage(R.string.network_fail)
				.setActionButton(R.string.ok)
				.show();
	}

	// BC Pay
	public void setBcpayCheckOut(Card_discount_list cardItem) {
		// Binds the bcpay panel views on first use and rebinds the stamp text fields and pointText
		// to the copies inside bcLayout2, so later writes by setBCCock and myBenefitList land in
		// the bcpay panel. That inner layout stays hidden until setBCCock shows it.
		String cardKey = cardItem.CARD_ID;

		bcpayCardImage = (NetworkImageView) findViewById(R.id.bcpayCardImage);
		bcpayCardNameText = (TextView) findViewById(R.id.bcpayCardNameText);
		bcpayPriceLayout = (LinearLayout) findViewById(R.id.bcpayPriceLayout);
		bcpayRateText = (TextView) findViewById(R.id.bcpayRateText);
		bcpayPointText = (TextView) findViewById(R.id.bcpayPointText);
		bcpayAmountLayout = (LinearLayout) findViewById(R.id.bcpayAmountLayout);
		bcpayAmountText = (TextView) findViewById(R.id.bcpayAmountText);
		bcpayDiscountText = (TextView) findViewById(R.id.bcpayDiscountText);
		bcpayBenefitText = (TextView) findViewById(R.id.bcpayBenefitText);
		bcpayStampText = (TextView) findViewById(R.id.bcpayStampText);
		bcpayDetailButton = (TextView) findViewById(R.id.bcpayDetailButton);

		// BCKOC stamp area inside the BC Pay layout
		bcpayLayout = (LinearLayout) findViewById(R.id.bcLayout2);
		cocStampInfoText = (TextView) bcpayLayout.findViewById(R.id.coc_stamp_info);
		cocStampBenefitText = (TextView) bcpayLayout.findViewById(R.id.coc_stamp_benefit);
		cocStampImage = (ImageView) bcpayLayout.findViewById(R.id.cocStampImage);
		pointText = (TextView) bcpayLayout.findViewById(R.id.coc_point_text);
		bcpayLayout.setVisibility(View.GONE);

		// Bottom Layout
		bcpayRootLayout = (RelativeLayout) findViewById(R.id.bcpayRootLayout);
		bcpayRootLayout.setVisibility(View.VISIBLE);

		bcpayDetailButton.setOnClickListener(new BcpayDetailClickListener(this, cardKey));

		// Event
		bcpayEventEmptyView = findViewById(R.id.bcpayEventEmptyView);
		bcpayEventView = findViewById(R.id.bcpayEventView);
		bcpayEventNameText = (TextView) findViewById(R.id.bcpayEventNameText);
		bcpayEventLinkText = (TextView) findViewById(R.id.bcpayEventLinkText);
		bcpayEventLinkButton = (TextView) findViewById(R.id.bcpayEventLinkButton);

		// The event row shows only for the user's own card with EVENT_LINK_YN exactly "Y"; the
		// name opens the card use flow and the button opens EVENT_LINK_URL through the listeners
		// given this dialog.
		if (cardItem.IS_MY_CARD.toLowerCase().equals("y") && "Y".equals(cardItem.EVENT_LINK_YN)) {
			bcpayEventNameText.setText(cardItem.EVENT_NM);
			bcpayEventLinkText.setOnClickListener(new HceCardUseClickListener(this, cardKey));

			String eventUrl = cardItem.EVENT_LINK_URL;
			bcpayEventLinkButton.setOnClickListener(new MyBenefitEventLinkClickListener(this, eventUrl));

			bcpayEventView.setVisibility(View.VISIBLE);
			bcpayEventEmptyView.setVisibility(View.GONE);
		} else {
			bcpayEventView.setVisibility(View.GONE);
			bcpayEventEmptyView.setVisibility(View.VISIBLE);
		}

		setBcpayCardInfo();
	}

	/**
	 * Reads the card from slot 0 rather than a parameter, so slot 0 must point at the same card
	 * passed to setBcpayCheckOut. Because creditCardLayout is hidden when this panel shows,
	 * MakeDiscount sends price and rate to the bcpay amount and rate fields.
	 */
	public void setBcpayCardInfo() {
		Card_discount_list cardItem = benefitInfo.card_discount_list.get(benefitIndexes[0]);
		bcpayCardNameText.setText(cardItem.CARD_NM);

		String cardUrl = "";

		// BENEFIT_TYPE must be non-null, since it is split here.
		String[] type = cardItem.BENEFIT_TYPE.split(",");
		if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkMy_creditcard_list()) {
			for (DataSyncBean.My_creditcard_list card : GlobalApps.sync_bean.getMy_creditcard_list()) {
				if (card.card_id.equals(cardItem.CARD_ID)) {
					cardUrl = card.m_host + card.m_url;
					break;
				}
			}
		}

		if (cardUrl != null && cardUrl.length() > 0) {
			bcpayCardImage.setImageUrl(cardUrl, volleyImageLoader);
		}

		Log.d(logTag, "[bcpay][setBcpayCardInfo]type[0] = " + type[0]);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.BENEFIT_TYPE = " + cardItem.BENEFIT_TYPE);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.CASH_DSCT = " + cardItem.CASH_DSCT);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.RATE_DSCT = " + cardItem.RATE_DSCT);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.RATE_SAVE = " + cardItem.RATE_SAVE);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.BENEFIT_NM = " + cardItem.BENEFIT_NM);
		Log.d(logTag, "[bcpay][setBcpayCardInfo]carditem.MILEAGE_INFO = " + cardItem.MILEAGE_INFO);

		double interRateDsct = 0.0;
		if (cardItem.RATE_DSCT != null) {
			interRateDsct = (double) cardItem.RATE_DSCT;
		}

		double interRateSave = 0.0;
		if (cardItem.RATE_SAVE != null) {
			interRateSave = (double) cardItem.RATE_SAVE;
		}

		int interCashDsct = 0;
		if (cardItem.CASH_DSCT != null) {
			interCashDsct = (int) cardItem.CASH_DSCT;
		}
		String text = MakeDiscount(cardItem.BENEFIT_TYPE, interRateDsct, interRateSave, interCashDsct, cardItem.MILEAGE_INFO, cardItem.BENEFIT_NM);

		if (text != null && text.trim().length() > 0) {
			bcpayBenefitText.setVisibility(View.VISIBLE);
			bcpayBenefitText.setText(text);
		} else {
			bcpayBenefitText.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the mtic views and must run before showMticPage, showMticStep or showBarcode use them.
	 * The GS25 text follows the MTIC_BARCODE_PARAM_GS25 flag, the timer and barcode layouts start
	 * hidden, and the panel opens on the password page.
	 */
	public void setMticCheckOut() {
		Log.d("[hjkim]", "[mtic][setMticCheckOut] =============== >");
		mticLayout1 = (LinearLayout) findViewById(R.id.mticLayout1);
		mticLayout2 = (LinearLayout) findViewById(R.id.mticLayout2);
		mticTimerLayout = (RelativeLayout) findViewById(R.id.mticTimerLayout);
		mticBarcodeLayout = (LinearLayout) findViewById(R.id.mticBarcodeLayout);
		mticLayout3 = (LinearLayout) findViewById(R.id.mticLayout3);
		mticLayout3.setVisibility(View.GONE);
		mticGs25Text = (TextView) findViewById(R.id.mticGs25Text);
		if (MocaMticConstants.MTIC_BARCODE_PARAM_GS25) {
			mticGs25Text.setVisibility(View.VISIBLE);
		} else {
			mticGs25Text.setVisibility(View.GONE);
		}

		// payment (barcode & timer)
		setMticButtonsVisible(true);

		// payment (password)
		mticPasswordLayout = (LinearLayout) findViewById(R.id.mticPasswordLayout);
		mticRefreshButton = (TextView) findViewById(R.id.mticRefreshButton);
		mticRefreshButton.setOnClickListener(new MyBenefitResetClickListener(
				this));

		// balance
		mticBalanceText = (TextView) findViewById(R.id.mticBalanceText);
		mticRequestButton = (TextView) findViewById(R.id.mticRequestButton);
		mticRequestButton
				.setOnClickListener(new MyBenefitPasswordClickListener(this));

		// start in password mode
		showMticPage(passwordMode);
	}

	/**
	 * M-tic page
	 *
	 * @param mode 0: barcode page / 1: password page
	 */
	public static void showMticPageFor(MocaPopupMyBenefitDialog dialog, int mode) {
		// Static forwarder so code outside the class can switch the mtic page.
		dialog.showMticPage(mode);
	}

	/**
	 * Switches between the barcode page and the password/balance page and prepares a fresh
	 * countdown for it.
	 */
	private void showMticPage(int mode) {
		mticBarcodeImage = (ImageView) findViewById(R.id.mticBarcodeImage);
		mticBarcodeNumber = (TextView) findViewById(R.id.mticBarcodeNumber);
		mticTimerText = (TextView) findViewById(R.id.mticTimerText);

		// A negative focus duration expires the barcode and returns, leaving the current page and
		// the old countdown unchanged.
		if (focusDuration < 0L) {
			onBarcodeExpired();
			return;
		}

		// A missing or blank validity falls back to 180 seconds, which is written into the shared
		// constant for later calls too.
		if (MocaMticConstants.VALID_SEC == null || MocaMticConstants.VALID_SEC.trim().length() <= 0) {
			MocaMticConstants.VALID_SEC = "180"; // default validity in seconds
		}
		if (barcodeTimer != null) {
			barcodeTimer.cancel();
		}
		// The old countdown is cancelled first so only one ever ticks; the new one is not started
		// here but by showBarcode.
		barcodeTimer = new MyBenefitCountDownTimer(
				this,
				Long.parseLong(MocaMticConstants.VALID_SEC) * timerTick,
				timerInterval);

		currentMticMode = mode;
		switch (mode) {
		case barcodeMode:
			// barcode mode
			mticLayout1.setVisibility(View.VISIBLE);
			mticLayout2.setVisibility(View.GONE);

			break;
		case passwordMode:
			// balance mode
			mticLayout1.setVisibility(View.GONE);
			mticLayout2.setVisibility(View.VISIBLE);

			break;

		default:
			break;
		}

	}

	/**
	 * Static forwarder for the barcode/password step switch.
	 */
	public static void showMticStepFor(MocaPopupMyBenefitDialog beneficialDialog, int step) {
		beneficialDialog.showMticStep(step);
	}

	/**
	 * Display sub modes
	 *
	 * @param step
	 *            [0: barcode, 1: password]
	 */
	private void showMticStep(int step) {
		// Only the sub-layouts inside the current page change here; the page layouts themselves
		// are set by showMticPage.
		switch (step) {
		case barcodeMode:
			mticBarcodeLayout.setVisibility(View.VISIBLE);
			mticPasswordLayout.setVisibility(View.GONE);
			break;
		case passwordMode:
			mticBarcodeLayout.setVisibility(View.GONE);
			mticPasswordLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * showRemainingTimeFor and updateRemainingTime both forward to the same private method.
	 */
	public static void showRemainingTimeFor(
			MocaPopupMyBenefitDialog beneficialDialog, long millisUntilFinished) {
		beneficialDialog.showRemainingTime(millisUntilFinished);
	}

	/**
	 * The remaining milliseconds are formatted as a time of day and the first four characters are
	 * dropped: "00:02:30" becomes "2:30".
	 */
	private void showRemainingTime(long millisUntilFinished) {
		Date date = new java.sql.Date(millisUntilFinished);
		String sGab = new SimpleDateFormat("HH:mm:ss").format(date);
		mticTimerText.setText(sGab.substring(4));
	}

	public static void updateRemainingTime(MocaPopupMyBenefitDialog beneficialDialog, long millisUntilFinished) {
		beneficialDialog.showRemainingTime(millisUntilFinished);
	}

	/**
	 * Static forwarder used when the countdown has to report expiry.
	 */
	public static void onBarcodeExpiredFor(MocaPopupMyBenefitDialog beneficialDialog) {
		beneficialDialog.onBarcodeExpired();
	}

	/**
	 * Barcode expired: stop the timer and show the request UI again.
	 */
	private void onBarcodeExpired() {
		// Set UI
		mticTimerText.setText(context.getResources().getString(
				R.string.mtic_timer_text));

		// Stopping the countdown and showing the password step sends the user back to request a
		// new barcode; focusDuration is reset so the next showMticPage does not expire again at
		// once.
		if (barcodeTimer != null) {
			barcodeTimer.cancel();
		}

		showMticStep(passwordMode);
		focusDuration = 0L;
	}

	// Set Barcode Image
	private void showBarcode() {
		// Shows the barcode layout and draws the barcode only when its image view is on screen,
		// then writes the spaced number and restarts the countdown from its full length.
		setMticButtonsVisible(false);

		// Set imageview
		if (mticBarcodeImage != null && mticBarcodeImage.isShown()) {
			Log.d("[hjkim]", "[mtic_api][setBarcodeImage]mBarcodeIv isShown = " + mticBarcodeImage.isShown());
			BitmapDrawable bitmapDr = new BitmapDrawable(context.getResources(), Util.createBarcode(MocaMticConstants.DECRYPTED_BARCODE, 300, 250));
			ViewUtil.setBackground(mticBarcodeImage, bitmapDr);
		}

		// Set text
		mticBarcodeNumber.setText(MocaMticUtil.getInstance(context).makeBarcodeNumberTextWithSpace(MocaMticConstants.DECRYPTED_BARCODE));

		// restart the validity timer
		if (barcodeTimer != null) {
			barcodeTimer.cancel();
			barcodeTimer.start();
		}
	}

	/**
	 * true hides both the timer and barcode layouts; false shows the barcode layout only, and the
	 * timer layout stays hidden in both cases.
	 */
	private void setMticButtonsVisible(boolean isTrue) {
		if (isTrue) {
			mticTimerLayout.setVisibility(View.GONE);
			mticBarcodeLayout.setVisibility(View.GONE);
		} else {
			mticTimerLayout.setVisibility(View.GONE);
			mticBarcodeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing before setMticCheckOut has bound the balance text; otherwise shows BALANCE with
	 * commas and its unit.
	 */
	private void showBalance() {
		if (mticBalanceText != null) {
			mticBalanceText.setText("가용:"
					+ MocaMticUtil
							.getBalanceWithComma(MocaMticConstants.BALANCE)
					+ MocaMticUtil
							.getBalanceUnit(MocaMticConstants.BALANCE));
		}
	}

	public static void requestBarcodeNumberFor(MocaPopupMyBenefitDialog beneficialDialog) {
		beneficialDialog.requestBarcodeNumber();
	}

	/**
	 * Skipped while a password removal is pending. It opens the progress dialog and runs request
	 * type 1 with the GS25 flag, and get() blocks the calling thread until the task ends; the
	 * progress is closed in MticBarcodeReqFinished, and any exception is only logged.
	 */
	private void requestBarcodeNumber() {
		Log.d("[hjkim]", "[mtic_api][requestBarcodeNumber]MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = "	+ MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD);
		if (!MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD) {

			try {
				DialogUtil.openProgress(context);
				new MticDataAsyncTask(this, context,
						1, "",
						MocaMticConstants.MTIC_BARCODE_PARAM_GS25).execute()
						.get();
			} catch (InterruptedException e) {
				Log.e(logTag, "[requestBarcodeNumber] InterruptedException " + e);
			} catch (ExecutionException e) {
				Log.e(logTag, "[requestBarcodeNumber] ExecutionException " + e);
			} catch (Exception e) {
				Log.e(logTag, "[requestBarcodeNumber] Exception " + e);
			}
		}
	}

	/**
	 * Runs request type 6 with the given password and waits for it through get(); unlike the
	 * barcode request, no progress dialog is opened here.
	 */
	private void requestRemovePassword(String newPassword) {
		try {
			new MticDataAsyncTask(this, context,
					6, newPassword)
					.execute().get();
		} catch (InterruptedException e) {
			Log.e(logTag, "[requestRemovePassword] InterruptedException " + e);
		} catch (ExecutionException e) {
			Log.e(logTag, "[requestRemovePassword] ExecutionException " + e);
		} catch (Exception e) {
			Log.e(logTag, "[requestRemovePassword] Exception " + e);
		}
	}

	/**
	 * Handles the result of the M-tic requests. Only "OK" (any case) counts as success; anything
	 * else shows a retry toast and closes the progress dialog.
	 */
	public void MticBarcodeReqFinished(String str, int mReqType, String bcRetcode) {
		// str must be non-null. Types 6 and 3 store "0000" encrypted under "mtic_pwd", switch to
		// the mtic panel on its password page and clear the pending removal flag. Other successful
		// types either draw the barcode or show a retry toast when no decrypted barcode exists, or
		// show the balance, depending on currentMticMode. The progress dialog is closed on every
		// path.
		Log.d("[hjkim]", "[mtic_api][MticBarcodeReqFinished]~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Log.d("[hjkim]", "[mtic_api][MticBarcodeReqFinished]str = " + str);
		Log.d("[hjkim]", "[mtic_api][MticBarcodeReqFinished]mReqType = " + mReqType);
		if (str.equalsIgnoreCase("OK")) {
			if (mReqType == 6 || mReqType == 3) {
				// password removed
				String enPassword = "0000";

				enPassword = AES256Cipher.setAesMsg(enPassword);
				MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", enPassword);

				creditCardLayout.setVisibility(View.GONE);
				mticCheckoutLayout.setVisibility(View.VISIBLE);
				bcpayCheckoutLayout.setVisibility(View.GONE);

				setMticCheckOut();
				isMticMode = true;

				MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = false;

				String msg = "비밀번호가 삭제되었습니다.";
				MocaMticUtil.getInstance(context).makeToastLenghShort(context, msg);

			}else {
				// any other successful result
				switch (currentMticMode) {
				case barcodeMode:
					if (MocaMticConstants.DECRYPTED_BARCODE.length() > 0) {
						// Show Network Result
						showBarcode();
					} else {
						MocaMticUtil.getInstance(context).makeToastLenghLong(
								context,
								context.getResources().getString(
										R.string.mtic_retry));
					}

					break;

				case passwordMode:
					showBalance();
					break;
				}

				Log.d("[hjkim]", "[mtic_api][closeProgress]{MticBarcodeReqFinished}");
			}

			// Stop Loading
			DialogUtil.closeProgress();

		} else {
			// retry message
			MocaMticUtil.getInstance(context).makeToastLenghLong(
					context,
					context.getResources().getString(R.string.mtic_retry));
			DialogUtil.closeProgress();
		}
	}

	/**
	 * Needs onCreate to have set appConstants, globalApps and mRequestQueue. It requests the shop
	 * detail for the encrypted CUST_ID, the stored latitude and longitude and the shop id, with
	 * "pay=Y" so payment data is included; the timeout and retry match Load, and the listeners
	 * receive this dialog.
	 */
	public void LoadMyShopDetail(String shopId) {

		DialogUtil.openProgress(context);
		String urlStr = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/myclip/v2/myshop/detail/"
				+ AES256Cipher.getAesMsg(appConstants.CUST_ID)
				+ "/latitude/"
				+ globalApps.latitude
				+ "/longitude/"
				+ globalApps.longitude + "/shop_id/" + shopId;
		// pay layer display parameter
		urlStr += "?pay=Y";

		Log.d(logTag, "[LoadMyShopDetail][mtic_api] LoadMyShopDetailUrl:" + urlStr);
		JsonObjectRequest jsonObjectRequest = null;
		jsonObjectRequest = new JsonObjectRequest(urlStr, (JSONObject) null, new LoadMyShopResponseListener(this), new LoadMyShopErrorListener(this));

		RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
		jsonObjectRequest.setRetryPolicy(policy);
		mRequestQueue.add(jsonObjectRequest);
	}

	/**
	 * param is the new my-shop flag, "Y" or "N"; no retry policy is set, so Volley's default
	 * applies, and the listener receives a pooled Message along with this dialog.
	 */
	public void sendMyShopYN(String shopId, String param) {

		Log.d(logTag, "sendMyShopYN");
		DialogUtil.openProgress(context);

		String param1 = AES256Cipher.getAesMsg(appConstants.CUST_ID);
		String param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/myclip/myshop/mgr/" + param1 + "/" + shopId + "/"
				+ param;

		Log.d(logTag, "[bcpay]param2  = " + param2);

		Message m = Message.obtain();
		JsonObjectRequest jsonObjectRequest = null;
		jsonObjectRequest = new JsonObjectRequest(param2, (JSONObject) null, new SendMyShopYnResponseListener(this, m), new SendMyShopYnErrorListener(this));

		mRequestQueue.add(jsonObjectRequest);
	}

	/**
	 * The saving percent applies to what remains after the discount: 10% off and 5% saved give (90
	 * × 5) / 100 + 10 = 14.5%. Output goes to the card fields when creditCardLayout is visible,
	 * otherwise to the bcpay fields. A zero price or a zero total hides its row, and the price is
	 * truncated to an int before formatting, so 2500.7 shows as 2500.
	 */
	private void updatePriceAndDiscount(double price, double percentDis, double percentAcc) {
		Log.d(logTag, "[setCreditCardPriceAndDiscountField]price = " + price);
		Log.d(logTag, "[setCreditCardPriceAndDiscountField]percentDis = " + percentDis);
		Log.d(logTag, "[setCreditCardPriceAndDiscountField]percentAcc = " + percentAcc);

		// saving applies to the amount left after the discount
		final double totalPercent = ( ( (100 - percentDis) * percentAcc ) / 100 ) + percentDis;
		Log.d(logTag, "[setCreditCardPriceAndDiscountField]totalPercent = " + totalPercent);

		if (creditCardLayout.getVisibility() == LinearLayout.VISIBLE) {
			if (price == 0.0) {
				priceLayout.setVisibility(View.GONE);
			} else {
				priceLayout.setVisibility(View.VISIBLE);
				priceAmountText.setText(
						MocaMticUtil.getBalanceWithComma(
								String.valueOf((int)price))
				);
			}
			if (totalPercent == 0.0) {
				rateLayout.setVisibility(View.GONE);
			} else {
				rateLayout.setVisibility(View.VISIBLE);
				discountRateText.setText(CommonUtil.PointNumber(totalPercent, 2));
			}
		} else {
			if (price == 0.0) {
				bcpayAmountLayout.setVisibility(View.GONE);
			} else {
				bcpayAmountLayout.setVisibility(View.VISIBLE);
				bcpayAmountText.setText(
						MocaMticUtil.getBalanceWithComma(
								String.valueOf((int)price))
				);
			}
			if (totalPercent == 0.0) {
				bcpayPriceLayout.setVisibility(View.GONE);
			} else {
				bcpayPriceLayout.setVisibility(View.VISIBLE);
				bcpayRateText.setText(CommonUtil.PointNumber(totalPercent, 2));
			}
		}
	}

	/**
	 * The flag is set even when the value has the wrong form; only a comma pair such as
	 * "page,type" replaces the stored page and type, and anything else keeps the previous ones.
	 * widget_type must be non-null, since it is trimmed first.
	 */
	public void setBackOfficeVar(String widget_type) {
		backOfficeFlag = true;

		if (!TextUtils.isEmpty(widget_type.trim())) {
			String[] values = widget_type.split(",");
			if (values.length == 2) {
				backOfficePage = values[0];
				backOfficeWidgetType = values[1];
			}
		}
	}
}
