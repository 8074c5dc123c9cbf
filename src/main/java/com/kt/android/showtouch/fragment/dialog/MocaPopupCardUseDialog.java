/*
 * Builds a full-screen store-benefit dialog from an AroundDetailMyBean and five benefit indexes:
 * card, membership discount, membership accrual, coupon and gift show, plus stamp sections.
 * onCreate shows each section only when its index is non-negative and the item is flagged as the
 * user's. The card slot goes one of three ways: M-tic barcode checkout, BC Pay, or a plain credit
 * card panel. The M-tic path is setMticCheckOut, then setMticMode builds a countdown,
 * requestBarcodeNumber runs MticDataAsyncTask, and MticBarcodeReqFinished draws the barcode and
 * starts the countdown. State is shared through static fields of MocaMticConstants and GlobalApps,
 * and screen brightness is raised in onCreate and restored in dismiss.
 */
package com.kt.android.showtouch.fragment.dialog;

import org.json.JSONObject;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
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
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.kt.android.showtouch.new_bean.AroundDetailMyBean;
import com.kt.android.showtouch.new_bean.Card_discount_list;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.new_bean.Giftyshow_list;
import com.kt.android.showtouch.new_bean.Memb_acc_list;
import com.kt.android.showtouch.new_bean.Memb_discount_list;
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutionException;

import unnamed.CardUseAlertCallback;
import unnamed.CardUseBenefitErrorListener;
import unnamed.CardUseBenefitResponseListener;
import unnamed.CardUseBranchErrorListener;
import unnamed.CardUseBranchResponseListener;
import unnamed.CardUseCountDownTimer;
import unnamed.CardUseMticClickListener;
import unnamed.CardUseNfcClickListener;
import unnamed.CardUseResetClickListener;
import unnamed.EventLinkClickListener;
import unnamed.MocaCardUseClickListener;

/**
 * 매장선택 상세정보 화면
 */
public class MocaPopupCardUseDialog extends Dialog implements View.OnClickListener {

    /**
     * Log tag, and the value both getTag and getLogTag return.
     */
    private static final String                  TAG            = MocaPopupCardUseDialog.class.getSimpleName();

    Button                                       closeButton          = null;
    LinearLayout                                 creditCardLayout     = null;
    NetworkImageView                             creditCardImage      = null;
    TextView                                     creditCardNameText   = null;
    TextView                                     deleteCouponText     = null;
    TextView                                     discountPercentText  = null;
    TextView                                     discountPriceText    = null;
    TextView                                     pointSaveText        = null;
    LinearLayout                                 bcCokLayout          = null;
    TextView                                     bcCokStampInfoText   = null;
    TextView                                     bcCokStampBenefitText= null;
    Button                                       giftButton           = null;
    TextView                                     memberDiscountBenefitText      = null;
    TextView                                     memberSaveBenefitText      = null;
    ImageView                                    bcCokImage           = null;
    TextView                                     pointText            = null;
    LinearLayout                                 memberDiscountLayout = null;
    LinearLayout                                 memberDiscountTitleLayout = null;
    TextView                                     memberDiscountNameText = null;
    NetworkImageView                             memberDiscountBarcode= null;
    LinearLayout                                 couponLayout         = null;
    LinearLayout                                 couponImageLayout    = null;
    TextView                                     couponNameText       = null;
    NetworkImageView                             couponImage          = null;
    LinearLayout                                 memberSaveLayout     = null;
    LinearLayout                                 memberSaveTitleLayout = null;
    TextView                                     memberSaveNameText   = null;
    NetworkImageView                             memberSaveBarcode    = null;
    ImageLoader                                  imageLoader      = null;
    LinearLayout                                 couponNoImageLayout      = null;
    TextView                                     couponUsableText         = null;
    TextView                                     memberDiscountFontText     = null;
    TextView                                     memberSaveFontText     = null;
    TextView                                     creditCardBenefitText     = null;
    TextView                                     creditCardNoEventText     = null;
    LinearLayout                                 giftLayoutFirst =null;
    LinearLayout                                 giftLayoutSecond =null;
    LinearLayout                                 giftLayout =null;
    TextView                                     giftNameText= null;
    NetworkImageView                             giftImage = null;
    /**
     * Views for the two recommended gift slots. setGiftShow fills index 0 and 1, which match the
     * gift_first and gift_second click targets in onClick.
     */
    NetworkImageView[]                           giftImages = {null, null};
    TextView[]                                   giftNameTexts = {null, null};
    /**
     * Product URLs for the two recommended gift slots. An entry stays null when the gift list has
     * fewer non-owned items than slots, and onClick puts that value into the intent unchanged.
     */
    String[]                                     giftUrls = {null, null};
    private TextView							 couponPeriodText;

    /**
     * Created in onCreate and handed to stampView.setStampInfo for the stamp card images. The
     * NetworkImageView fields use the constructor-supplied imageLoader instead.
     */
    public MocaVolleyImageLoader volleyImageLoader;
    private MocaConstants mocaConstants;

    /**
     * Becomes true in deleteMyCpn after the coupon section is hidden. Nothing in this class sets
     * it back to false.
     */
    public boolean isDelete = false;

    public int idx = 0;

    /**
     * Index per section, read in onCreate: 0 card_discount_list, 1 memb_discount_list, 2
     * memb_acc_list, 3 cpn_list, 4 giftyshow_list. A negative value hides that section. onCreate
     * reads all five slots, so the array needs at least five entries.
     */
    public int[] benefitIndexes = null;
    /**
     * Source of every section's data. onCreate dereferences it and benefit_info without null
     * checks, so it must be set before the dialog is first shown.
     */
    public AroundDetailMyBean aroundDetailMy = null;
    GlobalApps globalApps = null;
    /**
     * Set by setCoupon to the matching coupon id. DeleteCoupon sends it to the server and
     * deleteMyCpn removes it locally; it stays empty when no synced coupon matched.
     */
    String selectedCpnId = "";
    /**
     * Position of the matched coupon inside GlobalApps.sync_bean.getMy_cpn() when setCoupon ran.
     * callBackApiDeleteMy removes by this position, so the sync list must not be reordered in
     * between.
     */
    int selectedCpnIndex = 0;
    /**
     * Starts as an empty bean. setBCCock reads branch_info from it, so that field must have been
     * filled before setBCCock is called.
     */
    public AroundDetailBasicBean aroundDetailBasic = new AroundDetailBasicBean();

    public Context               context;
    /**
     * Created near the end of onCreate. Load and loadStoreBenefit add requests to it, so both
     * depend on onCreate having run.
     */
    public RequestQueue          requestQueue;
    /**
     * Set only by the five-argument constructor. It is used in the store-benefit URL, the stamp
     * page parameters and the back-office query.
     */
    private String shopId;
    /**
     * Checked once in onCreate. A non-empty value makes onCreate call Load for branch data, and
     * skips the M-tic barcode request and the second BC Pay setup. It has to be assigned before
     * the dialog is first shown.
     */
    public String branch_code = "";
    /**
     * Every constructor casts the context to Activity, so passing a non-Activity context throws
     * ClassCastException at construction.
     */
    Activity activity;
    
    /**
     * Window brightness captured in onCreate before it is forced to full. dismiss writes it back;
     * a negative value is the platform's "follow system brightness" setting and is restored as is.
     */
    float originalBrightness = 1f;

    /**
     * When non-empty at the end of onCreate, a back-office query is sent with this code. It must
     * be set before the dialog is first shown.
     */
    public String backcode = "";
    
    private LinearLayout mticLayout = null;                             // M-tic 컨테이너
    private LinearLayout bcpayLayout = null;                            // BC PAY 컨테이너

    private RelativeLayout mticTopLayout;
    private ClipStampView clipStampView;
    private LinearLayout mticCheckoutLayoutOne;
    private LinearLayout mticCheckoutLayoutTwo;
    private LinearLayout mticBarcodeLayout;
    private LinearLayout mticWaitLayout;
    private ImageView mticBarcodeImage;
    private TextView mticBarcodeNumberText;
    private TextView mticTimerText;
    private TextView mticNextButton;
    private TextView mticBalanceText;
    private TextView mticRefreshButton;
    private TextView mticPointText;
    private LinearLayout mticHiddenLayout;
    private TextView mticGs25Text;

    /**
     * True once the M-tic checkout layout has been set up. While it is true, callBackApiDeleteMy
     * and errorApiDeleteMy leave the progress dialog open.
     */
    private boolean mticCheckedOut = false;

    /**
     * Focus timestamps in milliseconds are recorded only while a decrypted barcode exists.
     * setMticMode treats a negative focusDuration as expired, and showBarcodeExpired resets it to
     * 0.
     */
    private long focusLostTime = 0;
    private long focusGainTime = 0;
    private long focusDuration = 0;
    TextView giftPeriodText = null;

    private NetworkImageView bcpayCardImage = null;
    private LinearLayout bcpayPriceLayout;
    private TextView bcpayCardNameText;
    private TextView bcpayPercentText;
    private TextView bcpayAccText;
    private LinearLayout bcpayAmountLayout;
    private TextView bcpayAmountText;
    private TextView bcpayAccAmountText;
    private TextView bcpayBenefitText;
    private TextView bcpayPointText;
    private TextView bcpayCardButton;
    private RelativeLayout bcpayCardLayout;
    private LinearLayout discountPriceLayout;
    private LinearLayout discountPercentLayout;
    private LinearLayout bcCokBcpayLayout;
    private View bcpayEventLayoutNone;
    private View bcpayEventLayout;
    private TextView bcpayEventNameText;
    private TextView bcpayEventButton;
    private TextView bcpayEventLinkText;
    public TextView stampCountText;
    public BenefitStampView stampView;
    public LinearLayout stampLayout;
    public Button stampSaveButton;
    public Button stampUseButton;
    
    private View creditCardEventLayoutNone;
    private View creditCardEventLayout;
    private TextView creditCardEventNameText;
    
    LinearLayout dgPlusLayout;
    TextView dgPlusAmountText;
    TextView dgPlusDescText;
    TextView dgPlusUnitText;
    LinearLayout stampPangLayout;
    TextView stampPangAmountText;
    TextView stampPangDescText;
    TextView stampPangUnitText;
    
    /**
     * The two constants are also reused by setMticWaitMode, where modeCheckout (0) shows the
     * barcode layout and modeBarcode (1) shows the wait layout.
     */
    private final int modeCheckout = 0;                                 // M-tic 체크아웃 모드
    private final int modeBarcode = 1;                                  // M-tic 바코드 모드

    /**
     * Read by MticBarcodeReqFinished to decide between drawing the barcode (checkout) and
     * refreshing the balance (barcode). It is updated by setMticMode and by setStep.
     */
    private int currentMode = modeBarcode;                              // M-tic 현재 컨테이너 모드
    /**
     * Rebuilt on every setMticMode call but only started in showBarcodeImage. dismiss and
     * showBarcodeExpired cancel it.
     */
    private CountDownTimer barcodeTimer = null;                         // 카운트다운 바코드 유효시간 타이머

    /**
     * Pixel size passed to Util.createBarcode when the barcode bitmap is drawn.
     */
    private final int barcodeWidth = 300;                               // 바코드 가로크기
    private final int barcodeHeight = 250;                              // 바코드 세로크기
    /**
     * Multiplier from the VALID_SEC seconds string to milliseconds. For example, "180" becomes
     * 180000 ms.
     */
    private long timerUnit = 1000;                                      // 시간 변환 단위 (1/1000sec, 1sec, 1min)
    /**
     * Tick interval in milliseconds given to CardUseCountDownTimer, so the remaining time is
     * reported once per second.
     */
    private long timerUnitBase = 1000;                                  // 시간 변환 기준 단위(sec, min)

    public static String getTag() {
		return TAG;
	}
    public static String getLogTag() { return TAG; }
    /**
     * Based on isShowing, so this also returns true before the dialog has been shown the first
     * time.
     */
    public static boolean isDismissed(MocaPopupCardUseDialog d) { return !d.isShowing(); }
    /**
     * Only stores the mode. showStep applies it through setMticMode, which also rebuilds the
     * countdown timer.
     */
    public static void setStep(MocaPopupCardUseDialog d, int mode) { d.currentMode = mode; }
    /**
     * Re-applies currentMode. Because setMticMode checks focusDuration first, a negative duration
     * shows the expired state instead.
     */
    public static void showStep(MocaPopupCardUseDialog d) { d.setMticMode(d.currentMode); }
    /**
     * Timer tick path: formats the remaining milliseconds into the M-tic timer text.
     */
    public static void updateRemainTime(MocaPopupCardUseDialog d, long millis) { d.updateTimerText(millis); }
    /**
     * Timer finish path: shows zero time, cancels the timer and switches to the wait layout.
     */
    public static void finishCardUseTime(MocaPopupCardUseDialog d) { d.showBarcodeExpired(); }
    // 포커스 시간 측정을 지우고 바코드를 다시 요청한다
    public static void setCardUseState(MocaPopupCardUseDialog d, long duration) { d.focusDuration = duration; }
    /**
     * Stores the value as focusLostTime. While it is 0, a focus gain in onWindowFocusChanged
     * returns before computing a duration.
     */
    public static void setCardUseCount(MocaPopupCardUseDialog d, long lostTime) { d.focusLostTime = lostTime; }
    /**
     * Re-requests a barcode. requestBarcodeNumber does nothing while MTIC_CARD_USE_REMOVE_PASSWORD
     * is set.
     */
    public static void setCardUseOk(MocaPopupCardUseDialog d) { d.requestBarcodeNumber(); }

	/**
	 * Uses the translucent no-title theme, like every constructor here. It leaves aroundDetailMy
	 * and benefitIndexes null, which onCreate reads directly.
	 */
	public MocaPopupCardUseDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        activity = (Activity) context;

    }

	/**
	 * The theme argument is not passed on; the same translucent theme as the other constructors is
	 * used.
	 */
	public MocaPopupCardUseDialog(Context context, int theme) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        activity = (Activity) context;
    }    
    
    /**
     * Supplies the data onCreate needs. listBenefit must have five entries, and imageloader is
     * used for every NetworkImageView in the dialog.
     */
    public MocaPopupCardUseDialog(Context context, AroundDetailMyBean itemBasic, int[] listBenefit, ImageLoader imageloader) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        imageLoader = imageloader;
        aroundDetailMy = itemBasic;
        benefitIndexes = listBenefit;
        this.context = context;
        activity = (Activity) context;
    }
    /**
     * Same as the four-argument constructor, plus the shop id used in URLs and the back-office
     * query.
     */
    public MocaPopupCardUseDialog(Context context, AroundDetailMyBean itemBasic, int[] listBenefit, ImageLoader imageloader, String shop_id) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        imageLoader = imageloader;
        aroundDetailMy = itemBasic;
        benefitIndexes = listBenefit;
        this.context = context;
        activity = (Activity) context;
        shopId = shop_id;
    }

    /**
     * The cancelable flag and cancel listener are not passed to super; the dialog keeps the
     * default cancel behaviour.
     */
    protected MocaPopupCardUseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        activity = (Activity) context;
    }

    /**
     * Runs on the first show, so the public fields branch_code and backcode must be assigned
     * before that. The order below matters: all views are bound first, then the card branch, then
     * membership, coupon, gift and stamp sections, then the network request and the back-office
     * report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 조도 변경
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Saved before it is overwritten so dismiss can put the window back to the caller's
        // brightness.
        originalBrightness = lp.screenBrightness;
        // Full brightness for as long as the dialog is open; dismiss undoes this.
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);

        // Must come before any findViewById call; until the layout is set those calls return null.
        setContentView(R.layout.show_touch_merchant_detail);
        
        mocaConstants = MocaConstants.getInstance(context);
        
        volleyImageLoader = new MocaVolleyImageLoader(context);

        // The application object has to be a GlobalApps instance, or this cast throws.
        globalApps = (GlobalApps) context.getApplicationContext();
        memberDiscountFontText = (TextView) findViewById(R.id.merchant_detail_membership_desc_tv);

        // 닫기
        closeButton = (Button) findViewById(R.id.merchant_detail_close_bt);

        // 매장 멤버십 할인 정보
        creditCardLayout = (LinearLayout) findViewById(R.id.credit_card_layout);
        creditCardImage = (NetworkImageView) findViewById(R.id.credit_card_iv);
        creditCardNameText = (TextView) findViewById(R.id.credit_card_name_tv);

        discountPercentText = (TextView) findViewById(R.id.discount_percent_text_view);
        discountPriceText = (TextView) findViewById(R.id.discount_price_text_view);
        pointSaveText = (TextView) findViewById(R.id.point_save_text_view);

        // BC코끼리 적립해보고 혜택현황
        bcCokLayout = (LinearLayout) findViewById(R.id.merchant_detail_beaf_cock_layout);
        bcCokStampInfoText = (TextView) findViewById(R.id.merchant_detail_beaf_cock_stamp_info_tv);
        bcCokStampBenefitText = (TextView) findViewById(R.id.merchant_detail_beaf_cock_stamp_benefit_tv);
        bcCokImage = (ImageView) findViewById(R.id.merchant_detail_beaf_cock_image_iv);
        pointText = (TextView) findViewById(R.id.merchant_detail_beaf_cock_point_tv);

        // 멤버쉽 할인 혜택 기기사용
        memberDiscountLayout = (LinearLayout) findViewById(R.id.merchant_detail_membership_discount_layout);
        memberDiscountTitleLayout = (LinearLayout) findViewById(R.id.lay_member_discount_title_bg);
        memberDiscountNameText = (TextView) findViewById(R.id.merchant_detail_membership_discount_name_tv);
        memberDiscountBarcode = (NetworkImageView) findViewById(R.id.merchant_detail_membership_discount_barcode_iv);

        // 쿠폰 사용해보고 혜택현황
        couponLayout = (LinearLayout) findViewById(R.id.merchant_detail_coupon_layout);
        couponImageLayout = (LinearLayout) findViewById(R.id.rel_cpn_useimage_yes);
        couponNameText = (TextView) findViewById(R.id.tv_detail_cpn_name);
        couponImage = (NetworkImageView) findViewById(R.id.img_detail_cpn);
        couponPeriodText = (TextView)findViewById(R.id.tv_detail_cpn_period);

        // 멤버쉽 적립 혜택 기기사용
        memberSaveLayout = (LinearLayout) findViewById(R.id.merchant_detail_membership_save_layout);
        memberSaveTitleLayout = (LinearLayout) findViewById(R.id.membership_save_title_bg_layout);
        memberSaveNameText = (TextView) findViewById(R.id.merchant_detail_membership_save_name_tv);
        memberSaveBarcode = (NetworkImageView) findViewById(R.id.merchant_detail_membership_save_barcode_iv);

        // 멤버쉽으로 만난 추천 기프트쇼
        giftLayout = (LinearLayout) findViewById(R.id.around_detail_gift_show_layout);

        memberSaveFontText = (TextView) findViewById(R.id.merchant_detail_membership_save_point_tv);

        // 카드 혜택정보
        creditCardBenefitText = (TextView) findViewById(R.id.credit_card_benefit_tv);

        // 혜택 이벤트 링크
        creditCardNoEventText = (TextView) findViewById(R.id.credit_card_no_event_text);

        couponNoImageLayout = (LinearLayout) findViewById(R.id.couponNoImageLayout);
        couponUsableText = (TextView) findViewById(R.id.tv_detail_cpn_deletebtn);
        memberDiscountBenefitText = (TextView) findViewById(R.id.merchant_detail_membership_discount_desc_tv);
        memberSaveBenefitText = (TextView) findViewById(R.id.merchant_detail_membership_save_desc_tv);
        giftNameText = (TextView) findViewById(R.id.around_detail_gift_show_name_tv);
        giftImage = (NetworkImageView) findViewById(R.id.around_detail_gift_show_image_iv);
        giftPeriodText = (TextView) findViewById(R.id.around_detail_gift_peroid_tv) ;

        giftImages[0] = (NetworkImageView) findViewById(R.id.around_detail_recomm_gift_image_iv_1);
        giftNameTexts[0] = (TextView) findViewById(R.id.around_detail_recomm_gift_name_tv_1);
        giftImages[1] = (NetworkImageView) findViewById(R.id.around_detail_recomm_gift_image_iv_2);
        giftNameTexts[1] = (TextView) findViewById(R.id.around_detail_recomm_gift_name_tv_2);

        giftLayoutFirst = (LinearLayout)findViewById(R.id.gift_first);
        giftLayoutSecond = (LinearLayout)findViewById(R.id.gift_second);

        // These listeners all route to onClick, which dispatches on the view id.
        giftLayoutFirst.setOnClickListener(this);
        giftLayoutSecond.setOnClickListener(this);
        
        couponUsableText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The stamp container itself is registered for clicks, but onClick has no case for its id,
        // so a tap on it does nothing.
        stampLayout = (LinearLayout)findViewById(R.id.stamp_layout);
        stampLayout.setOnClickListener(this);
        stampView = (BenefitStampView) findViewById(R.id.stamp_view);
        stampCountText = (TextView) findViewById(R.id.stamp_count_text); 
        stampUseButton = (Button) findViewById(R.id.stamp_use_button);
        stampUseButton.setOnClickListener(this);  
        stampSaveButton = (Button) findViewById(R.id.stamp_save_button);
        stampSaveButton.setOnClickListener(this);
        
        dgPlusLayout = (LinearLayout) findViewById(R.id.dangolplus_layout);
        dgPlusLayout.setOnClickListener(this);
        dgPlusAmountText = (TextView) findViewById(R.id.dgplus_point_text);
        dgPlusDescText = (TextView) findViewById(R.id.dgplus_benefit_text);
        dgPlusUnitText = (TextView) findViewById(R.id.dgplus_unit_tv);

        stampPangLayout = (LinearLayout) findViewById(R.id.stamppang_layout);
        stampPangLayout.setOnClickListener(this);
        stampPangAmountText = (TextView) findViewById(R.id.stamppang_point_text);
        stampPangDescText = (TextView) findViewById(R.id.stamppang_benefit_text);
        stampPangUnitText = (TextView) findViewById(R.id.stamppang_unit_tv);

        // The clip stamp view needs the display metrics before use. It is limited to a single
        // touch point and given the hosting activity.
        clipStampView = (ClipStampView) findViewById(R.id.clipstamp_view);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        clipStampView.init(metrics);
        clipStampView.setAllowingTouchPointCount(1);
        clipStampView.setActivity(activity);
        
        mticLayout = (LinearLayout) findViewById(R.id.mtic_container);
        bcpayLayout = (LinearLayout) findViewById(R.id.bc_pay_container);

        creditCardEventLayoutNone = findViewById(R.id.ll_event_none);
        creditCardEventLayout = findViewById(R.id.ll_event_apply);
        creditCardEventNameText = (TextView) findViewById(R.id.tv_event_name);

        mticPointText = (TextView) findViewById(R.id.merchant_detail_beaf_cock_mtic_point_tv);
        mticPointText.setOnClickListener(this);
        
        // Both card alternatives start hidden, and the card branch below shows at most one of
        // them.
        mticLayout.setVisibility(View.GONE);
        bcpayLayout.setVisibility(View.GONE);

        // Reset before the card branch, which sets it to true only when the M-tic checkout is
        // built.
        mticCheckedOut = false;
        
        // Cleared on open. onWindowFocusChanged reloads benefits only after something sets it back
        // to true.
        GlobalApps.isStampBack = false;
        discountPriceLayout = (LinearLayout) findViewById(R.id.discount_price_layout);
        discountPercentLayout = (LinearLayout) findViewById(R.id.discount_percent_layout);
        
        // 현재위치 매장 상세보기에서 하는일
        // 1.이벤트링크 활성화 시킨다(현재 화면에서)
        // 2.M-tic이면 M-tic 바코드 관련한 화면 보여주고
        // 3.BC페이이면 BC페이 관련된 화면 보여준다.
        // 4. CreditCard이면 이벤트 파트만 활성화한다.
        String memb_id_list="";
        // Comma-joined ids and membership types for the back-office query. For example, discount
        // membership A and accrual membership B give "A,B".
        String memb_type_list="";
        
        // 카드 혜택정보
        if (benefitIndexes[0] >= 0 && aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).IS_MY_CARD != null && aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).IS_MY_CARD.toLowerCase().equals("y") ) {
            // 카드 혜택정보
            if(aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).CARD_ID.equals("CID100000001")) {
                // The card with this fixed id takes the M-tic path. The MTIC_YN_KEY preference
                // (default false) decides between the barcode checkout and closing with a sign-up
                // toast.
                if (MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false)) {
                    // M-tic사용인가?
                    // 매장 멤버십 할인 정보 안보여준다.
                    creditCardLayout.setVisibility(View.GONE);
                    mticLayout.setVisibility(View.VISIBLE);
                    bcpayLayout.setVisibility(View.GONE);
                    
                    // M-tic사용 메소드 실행한다.
                    setMticCheckOut();

                    // Set after setMticCheckOut, so the coupon-delete callbacks stop closing the
                    // progress dialog from here on.
                    mticCheckedOut = true;
                } else {
                    // dismiss restores brightness and cancels the timer, but onCreate keeps
                    // running afterwards, so the remaining sections are still populated.
                    dismiss();
                    Toast.makeText(context, "M-tic 가입이 필요합니다. 모바일 탭에서 M-tic을 가입하세요.", Toast.LENGTH_LONG).show();
                }
                
            } else {
                // 매장 멤버십 할인 정보 보여준다.
                // 하지만, 조건이 성립할때 BC페이 먼저 보여줘야 한다.

                boolean isuc = false;
                // BC Pay is chosen only when all of these hold: CARD_TOKEN is non-null and
                // non-empty, bc_pay_yn is "y" in any case, the user is a full member, and the
                // agreement flag checks "Y".
                if (aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).CARD_TOKEN != null) {
                    if (aroundDetailMy.benefit_info.bc_pay_yn.equalsIgnoreCase("y")) {
                        boolean isAgreeBcPay = GlobalApps.sync_bean.checkAgr_ixdedor_yn("Y");
                        if (Func.isFullMember(context) && isAgreeBcPay) {
                            if (aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).CARD_TOKEN.length() > 0) {
                                isuc = true;
                            }
                        }
                    }
                }
                // Exactly one of the three card containers ends up visible in this branch.
                if(isuc) {
                    // BC페이 정보 보여줘야 한다.
                    creditCardLayout.setVisibility(View.GONE);
                    mticLayout.setVisibility(View.GONE);
                    bcpayLayout.setVisibility(View.VISIBLE);
        
                    // Binds the BC Pay views and fills them. When branch_code is empty, onCreate
                    // calls it again at the end, which rebinds the views and rebuilds the
                    // listeners.
                    setBcpayCheckOut(aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]));
                } else {
                    // 원래 있는 카드정보 보여줘야 한다.
                    creditCardLayout.setVisibility(View.VISIBLE);
                    
                    // The layout is made visible first on purpose: setPriceAndDiscountFields
                    // checks creditCardLayout visibility to decide whether to fill the credit card
                    // views or the BC Pay views.
                    setCreditCard();
                }
            }
        } else {
            // Hidden when the card index is negative, IS_MY_CARD is null, or it is not "y".
            creditCardLayout.setVisibility(View.GONE);
        }
        
        // 매장 멤버십 할인
        if (benefitIndexes[1] >= 0 && aroundDetailMy.benefit_info.memb_discount_list.get(benefitIndexes[1]).IS_MY_CARD != null && aroundDetailMy.benefit_info.memb_discount_list.get(benefitIndexes[1]).IS_MY_CARD.toLowerCase().equals("y") ) {
            // 매장 멤버십 할인
        	Memb_discount_list item = setMemberDiscount();
        	// setMemberDiscount returns null when the membership databases fail to open; no id or
        	// type is added then.
        	if(item != null) {
            	memb_id_list = memb_id_list + item.MEMB_ID;
            	memb_type_list = memb_type_list + Func.getMembType(context, item.MEMB_ID);
        	}
        } else {
            memberDiscountLayout.setVisibility(View.GONE);
        }
        
        // 멤버십 적립 혜택 
        if (benefitIndexes[2] >= 0 && aroundDetailMy.benefit_info.memb_acc_list.get(benefitIndexes[2]).IS_MY_CARD != null && aroundDetailMy.benefit_info.memb_acc_list.get(benefitIndexes[2]).IS_MY_CARD.toLowerCase().equals("y")) {
            // 멤버십 적립 혜택
        	if(memb_id_list.length()>0) {
        		// The separator is added before setMemberSave runs. With discount id A and a null
        		// result here, the lists stay "A,".
        		memb_id_list = memb_id_list + ",";
        	}
        	if(memb_type_list.length()>0) {
        		memb_type_list = memb_type_list + ",";
        	}
        	// Returns null only when opening the membership databases throws. The section has
        	// already been filled with name and colours by then.
        	Memb_acc_list item = setMemberSave();
        	if(item != null) {
            	memb_id_list = memb_id_list + item.MEMB_ID;
            	memb_type_list = memb_type_list + Func.getMembType(context, item.MEMB_ID);
        	}
        } else {
            memberSaveLayout.setVisibility(View.GONE);
        }
        
        // Holds a single coupon id for the back-office query, or stays empty when no synced coupon
        // matched.
        String cpn_id = "";
        // 쿠폰
        if(benefitIndexes[3] >= 0 && aroundDetailMy.benefit_info.cpn_list.get(benefitIndexes[3]).IS_MY_CPN != null && aroundDetailMy.benefit_info.cpn_list.get(benefitIndexes[3]).IS_MY_CPN.toLowerCase().equals("y")) {
        	// Returns null when the coupon is not in GlobalApps.sync_bean.getMy_cpn(). The name
        	// and a validity line with empty dates are still shown.
        	SyncMyCpnBean  item = setCoupon();
        	if(item != null) {
           	 cpn_id = item.getCpn_id();
        	}
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        
        // 기프트쇼
        if(benefitIndexes[4] >= 0 && aroundDetailMy.benefit_info.giftyshow_list.get(benefitIndexes[4]).IS_MY_GIFTISHOW != null && aroundDetailMy.benefit_info.giftyshow_list.get(benefitIndexes[4]).IS_MY_GIFTISHOW.toLowerCase().equals("y") ) {
        	// Requires IS_MY_GIFTISHOW to be non-null on every list entry, because setGiftShow
        	// scans the whole list.
        	setGiftShow();
        } else {
        	giftLayout.setVisibility(View.GONE);
        }

        // The stamp card is shown only when the stamp bean exists and both registration flags are
        // "Y", ignoring case.
        if (aroundDetailMy.benefit_info.stamp != null && aroundDetailMy.benefit_info.stamp.stamp_reg_yn != null && aroundDetailMy.benefit_info.stamp.affi_stamp_reg_yn != null && 
                aroundDetailMy.benefit_info.stamp.affi_stamp_reg_yn.toUpperCase().equals("Y") && aroundDetailMy.benefit_info.stamp.stamp_reg_yn.toUpperCase().equals("Y")) {
            stampLayout.setVisibility(View.VISIBLE);
            
            // poss_stamp is shown as text here and parsed on the next line. It must be a decimal
            // integer string, or parseInt throws and onCreate stops.
            stampCountText.setText(aroundDetailMy.benefit_info.stamp.poss_stamp);
            int stamp_cnt = Integer.parseInt(aroundDetailMy.benefit_info.stamp.poss_stamp);
            // Defaults to 100 stamps per card when stamp_unit is null or empty.
            int stamp_unit = 100; // default
            if (aroundDetailMy.benefit_info.stamp.stamp_unit != null && !aroundDetailMy.benefit_info.stamp.stamp_unit.equals("")) {
                stamp_unit = Integer.parseInt(aroundDetailMy.benefit_info.stamp.stamp_unit);
            }
            
            // Five stamps per row. A unit of 100 gives 20 rows; a unit of 12 gives 2 rows, because
            // integer division drops the remainder.
            int row_cnt = stamp_unit/5; 
            stampView.setStampInfo(row_cnt, 5, stamp_cnt, aroundDetailMy.benefit_info.stamp.card_img, aroundDetailMy.benefit_info.stamp.stamp_img, aroundDetailMy.benefit_info.stamp.bg_simg, aroundDetailMy.benefit_info.stamp.bg_simg_fin, volleyImageLoader);
            
            // Use is enabled once the count reaches a full card. For example, 10 of 10 enables it
            // and 9 of 10 greys it out.
            if (stamp_cnt >= stamp_unit) {
                stampUseButton.setBackground(Func.getDrawable(context, R.drawable.showtouch_common_btn_red));
                stampUseButton.setClickable(true);
            } else {
                stampUseButton.setBackground(Func.getDrawable(context, R.drawable.showtouch_common_btn_gray));
                stampUseButton.setClickable(false);
            }
            // Saving is disabled at 100 stamps whatever stamp_unit is. With unit 10 and 12 stamps,
            // both buttons are active.
            if (stamp_cnt >= 100) {
                stampSaveButton.setBackground(Func.getDrawable(context, R.drawable.showtouch_common_btn_gray));
                stampSaveButton.setClickable(false);
            } else {
                stampSaveButton.setBackground(Func.getDrawable(context, R.drawable.showtouch_common_btn_red));
                stampSaveButton.setClickable(true);
            }
            
        } else {
            stampLayout.setVisibility(View.GONE);
        }
        
        // dan_svc_type must be non-null when this flag is "Y", because its equals call below is
        // made on it.
        if (aroundDetailMy.benefit_info.stamp != null && aroundDetailMy.benefit_info.stamp.dan_stamp_reg_yn != null && aroundDetailMy.benefit_info.stamp.dan_stamp_reg_yn.toUpperCase().equals("Y")) {
            dgPlusLayout.setVisibility(View.VISIBLE);
            dgPlusAmountText.setText(aroundDetailMy.benefit_info.stamp.dan_poss_amount);
            dgPlusDescText.setText(aroundDetailMy.benefit_info.stamp.dan_benefit_desc);
            // "stamp" selects the count unit "개"; any other service type shows "pt".
            if (aroundDetailMy.benefit_info.stamp.dan_svc_type.equals("stamp")) {
                dgPlusUnitText.setText("개");
            } else {
                dgPlusUnitText.setText("pt");
            }
        } else {
            dgPlusLayout.setVisibility(View.GONE);
        }
        
        // The unit label of this section is also picked from dan_svc_type, so that field must be
        // non-null here too.
        if (aroundDetailMy.benefit_info.stamp != null && aroundDetailMy.benefit_info.stamp.pang_stamp_reg_yn != null && aroundDetailMy.benefit_info.stamp.pang_stamp_reg_yn.toUpperCase().equals("Y")) {
            stampPangLayout.setVisibility(View.VISIBLE);
            stampPangAmountText.setText(aroundDetailMy.benefit_info.stamp.pang_poss_amount);
            stampPangDescText.setText(aroundDetailMy.benefit_info.stamp.pang_benefit_desc);
            if (aroundDetailMy.benefit_info.stamp.dan_svc_type.equals("stamp")) {
                stampPangUnitText.setText("개");
            } else {
                stampPangUnitText.setText("pt");
            }
        } else {
            stampPangLayout.setVisibility(View.GONE);
        }
        
        // Defaults to "0", then takes the usepoint of the "bckock" membership if the user has one.
        // When the BC Pay path ran, pointText already refers to the BC Pay copy of this view,
        // which setBcpayCheckOut rebound.
        pointText.setText("0");
        // getMy_member must be non-null; the loop stops at the first match.
        for (SyncMyMembBean item : GlobalApps.sync_bean.getMy_member()) {
            if (item.getMemb_id().equals("bckock")) {
                pointText.setText("" + item.getUsepoint());
                break;
            }
        }

        // Created only at this point, so Load and loadStoreBenefit must not run earlier.
        requestQueue = Volley.newRequestQueue(context);

        // BC코끼리
        bcCokLayout.setVisibility(View.GONE);
        
        Log.d("aaaa","[mtic_api]===============================================");
        Log.d("aaaa","[mtic_api]branch_code.length()  = " + branch_code.length());
        Log.d("aaaa","[mtic_api]===============================================");
        
        // At most one of the three follows: branch data when a branch code is set, else the M-tic
        // barcode request, else a second BC Pay setup.
        if(branch_code.length()>0) {
        	//--------------------------------------------
	        // 영수증 결재 사용 관리
	        //--------------------------------------------
	        DialogUtil.openProgress(context);
	        // The progress dialog opened above is not closed in this method.
	        Load();
        } else if(mticLayout.getVisibility() == View.VISIBLE) {
            // Reached only when M-tic was set up above, and only without a branch code.
            requestBarcodeNumber();
        } else if(bcpayLayout.getVisibility() == View.VISIBLE) {
            // Runs the BC Pay setup a second time; setBcpayCheckOut and setBcpayCardInfo overwrite
            // the same views, so the result is the same.
            setBcpayCheckOut(aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]));
        }
        
        // 백오피스 정보 수집
        if(backcode.length()>0) {
    		// The query carries the encrypted customer id, the shop id, the branch code, the comma
    		// lists built above and the coupon id. Values are concatenated without URL encoding.
    		String queryString = "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) 
    				+ "&shop_id=" + shopId
    				+ "&branch_id=" + branch_code
    				+ "&memb_id_list=" + memb_id_list
    	            + "&comp_type_list=" + memb_type_list
    	            + "&cpn_id_list=" + cpn_id;
    		
    		// Sent once per onCreate, and only when backcode was set before the dialog opened.
    		Func.BackOffice(context, backcode, queryString);    	
        } 
    }

    /**
     * Called on every focus gain and loss. The static M-tic flags are checked in order: password
     * removal first, then a one-shot checkout start, then focus timing while a barcode is present.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Cleared before reloading, so one flag setting triggers only one reload.
        if (GlobalApps.isStampBack) {
            GlobalApps.isStampBack = false;
            loadStoreBenefit();
        }
        
        // M-tic 비밀번호 없음
        if (MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD) {
            // In this branch no focus times are recorded and super.onWindowFocusChanged is not
            // called. The flag is cleared in MticBarcodeReqFinished after an OK reply.
            requestRemovePassword("0000");
        } else {
            // M-tic 체크아웃 시작
            if (MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT) {
                // Cleared before the request so later focus changes do not start another checkout.
                MocaMticConstants.MTIC_CARD_USE_START_CHECKOUT = false;
                
                // Checkout mode shows layout one and rebuilds the timer; wait mode 0 shows the
                // barcode area.
                setMticMode(modeCheckout);
                // modeCheckout (0) in setMticWaitMode means the barcode layout is visible and the
                // wait layout hidden.
                setMticWaitMode(0);
                
                requestBarcodeNumber();
            }
            // Focus timing only runs while a decrypted barcode exists. dismiss clears the barcode,
            // which stops this tracking.
            if (MocaMticConstants.DECRYPTED_BARCODE.length() > 0) {
                if (!hasFocus) {
                    // Focus loss only records the time; nothing else changes on the screen.
                    focusLostTime = System.currentTimeMillis();
                }
                else {
                    focusGainTime = System.currentTimeMillis();
                    // With no recorded loss, for example on the first gain, the method returns and
                    // super is skipped.
                    if (focusLostTime == 0) {
                        return;
                    }
                    // For example, a loss at 10000 and a gain at 25000 give 15000 ms. Only a
                    // negative value is acted on, in setMticMode.
                    focusDuration = focusGainTime - focusLostTime;
                }
            }
    
            // Only reached when no early return occurred in the checkout branch above.
            super.onWindowFocusChanged(hasFocus);
        }
    }
 
    /**
     * Re-fetches this store's benefits with pay=Y after a stamp screen. The listeners hold this
     * dialog and handle the reply and errors.
     */
    private void loadStoreBenefit() {
        // Path pieces: the encrypted customer id and shopId, which should be set by the
        // five-argument constructor.
        String accessUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/storebenefit/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID) + "/store/" + shopId + "/detail?pay=Y";
        
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(accessUrl, (JSONObject) null,
                new CardUseBenefitResponseListener(this),
                new CardUseBenefitErrorListener(this));
        
        // 30-second timeout with one retry and a backoff multiplier of 1.0; Volley adds that
        // multiple to the timeout, so the retry waits up to 60 seconds.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        
        requestQueue.add(jsObjRequest);
    }
    
    /**
     * Looks up the branch given by branch_code for this customer. The response and error go to the
     * branch listeners, which receive this dialog.
     */
    public void Load() {
        // The branch code goes into the path as is, followed by the encrypted customer id.
        String sendUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/store/branch/" + branch_code + "/cust_id/" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID);
        Log.d(TAG, "[Load][mtic_api]sendUrl:" + sendUrl);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(sendUrl, (JSONObject) null,
                new CardUseBranchResponseListener(this),
                new CardUseBranchErrorListener(this));

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(jsObjRequest);
    }
    
    /**
     * Builds the card benefit label and, as a side effect, updates the price and percent boxes.
     * The type argument is not read. benefit_name must be non-null because its length is read
     * first.
     */
    public String MakeDiscount(String type, double double_dscount, double double_save, int int_dscount, String mileage_info, String benefit_name) {
    	// With rate 10, save 5, cash 1000 and no mileage, the label joins the discount rate, the
    	// accrual rate and "할인1000원" with " + ", and the boxes get (1000, 10, 5).
    	String ret = "";
    	// A non-empty benefit name replaces the computed label entirely.
    	if(benefit_name.length()>0) {
    		ret = benefit_name;

    		// All zeros hide both the amount box and the percent box.
    		setPriceAndDiscountFields(0, 0, 0);
    	} else {
    		double price = 0;
    		double percentDis = 0;
    		double percentAcc = 0;
	        // Only positive values add a part; zero or negative rates and amounts are skipped.
	        if (double_dscount > 0) {
	            ret += "할인" + CommonUtil.PointNumber(double_dscount) + "%";
	            percentDis = double_dscount;
	        }
	        if (double_save > 0) {
	            if (ret.length() > 0) {
	                ret += " + ";
	            }
	            ret += "적립" + CommonUtil.PointNumber(double_save) + "%";
	            percentAcc = double_save;
	        }
	        if (int_dscount > 0) {
	            if (ret.length() > 0) {
	                ret += " + ";
	            }
	            ret += "할인" + int_dscount + "원";
	            price = int_dscount;
	        }
	        // Mileage text is appended verbatim and does not affect the amount or percent boxes.
	        if (mileage_info != null && mileage_info.length() > 0) {
	            if (ret.length() > 0) {
	                ret += " + ";
	            }
	            ret += mileage_info;
	        }
	        Log.d(TAG, "[bcpay][MakeDiscount]ret = " + ret);
	
	        // The rates are passed separately so the percent box can combine them. See
	        // setPriceAndDiscountFields.
	        setPriceAndDiscountFields(price, percentDis, percentAcc);
    	}
        return ret;
    }
    
    /**
     * Shows the stamp-info block inside whichever card container is visible. The BC Pay variant
     * needs setBcpayCheckOut to have bound bcCokBcpayLayout, and aroundDetailBasic.branch_info
     * must be filled.
     */
    public void setBCCock() {
    	// bcCokStampInfoText and the related fields point at the BC Pay copies once
    	// setBcpayCheckOut has run, so the texts below land in the same block that is shown here.
    	if(bcpayLayout.getVisibility() == View.VISIBLE) {
    		bcCokBcpayLayout.setVisibility(View.VISIBLE);
    	} else {
    		bcCokLayout.setVisibility(View.VISIBLE);
    	}
        bcCokStampInfoText.setText(aroundDetailBasic.branch_info.bc_cok_stamp_info);
        bcCokStampBenefitText.setText(aroundDetailBasic.branch_info.bc_cok_stamp_benefit);
        // Sets the point text to a fixed "1", replacing the value onCreate read from the bckock
        // membership.
        pointText.setText("1");
    }
    
    /**
     * Fills the plain credit card panel from card slot 0. creditCardLayout must already be visible
     * so the price and percent values reach these views and not the BC Pay ones.
     */
    public void setCreditCard() {
        Card_discount_list carditem = aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]);
        creditCardNameText.setText(carditem.CARD_NM);
        // BENEFIT_TYPE must be non-null. Only the first split part is logged.
        String[] type = carditem.BENEFIT_TYPE.split(",");

        String imgUrl = "";        
        // The card image URL is host plus path from the first synced credit card whose card_id
        // matches. Without a match, no image URL is set.
        if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkMy_creditcard_list()) {
            for (DataSyncBean.My_creditcard_list item : GlobalApps.sync_bean.getMy_creditcard_list()) {
                if (item.card_id.equals(carditem.CARD_ID)) {
                    imgUrl = item.m_host + item.m_url;
                    break;
                }
            }
        }
        if (imgUrl != null && imgUrl.length() > 0) {
            creditCardImage.setImageUrl(imgUrl, imageLoader);
        }

        Log.d(TAG, "[bcpay][setCreditCard]type[0] = " + type[0]);
        boolean isuc = false;
        // The event row is shown only for the user's own card with EVENT_LINK_YN exactly "Y";
        // otherwise the no-event text is shown.
        if (carditem.IS_MY_CARD.toLowerCase().equals("y")) {
            if ("Y".equals(carditem.EVENT_LINK_YN)) {
                creditCardEventNameText.setText(carditem.EVENT_NM);
                // BC페이 사용 가능 여부 확인 (결과는 화면에 반영하지 않음)
                if (aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).CARD_TOKEN != null) {
                    if (aroundDetailMy.benefit_info.bc_pay_yn.equalsIgnoreCase("y")) {
                        boolean isAgreeBcPay = GlobalApps.sync_bean.checkAgr_ixdedor_yn("Y");
                        if (Func.isFullMember(context) && isAgreeBcPay) {
                            if (aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).CARD_TOKEN.length() > 0) {
                                isuc = true;
                            }
                        }
                    }
                }
                // The event name is shown; tapping the M-tic point text opens the event URL from
                // onClick.
                creditCardEventLayout.setVisibility(View.VISIBLE);
                creditCardNoEventText.setVisibility(View.GONE);
            } else {
            	creditCardEventLayout.setVisibility(View.GONE);
            	creditCardNoEventText.setVisibility(View.VISIBLE);
            }
        } else {
        	creditCardEventLayout.setVisibility(View.GONE);
        	creditCardNoEventText.setVisibility(View.VISIBLE);
        }

        Log.d(TAG, "[setCreditCard]type[0] = " + type[0]);
        Log.d(TAG, "[setCreditCard]carditem.BENEFIT_TYPE = " + carditem.BENEFIT_TYPE);
        // CASH_DSCT, RATE_DSCT and RATE_SAVE are unboxed without null checks here and below.
        // setBcpayCardInfo substitutes 0 for null instead.
        Log.d(TAG, "[setCreditCard]carditem.CASH_DSCT = " + carditem.CASH_DSCT.intValue());
        Log.d(TAG, "[setCreditCard]carditem.RATE_DSCT = " + carditem.RATE_DSCT.doubleValue());
        Log.d(TAG, "[setCreditCard]carditem.RATE_SAVE = " + carditem.RATE_SAVE.doubleValue());
        Log.d(TAG, "[setCreditCard]carditem.BENEFIT_NM = " + carditem.BENEFIT_NM);
        Log.d(TAG, "[setCreditCard]carditem.MILEAGE_INFO = " + carditem.MILEAGE_INFO);
        
        // Returns the label and also fills the credit card amount and percent boxes.
        String text = MakeDiscount(carditem.BENEFIT_TYPE, carditem.RATE_DSCT.doubleValue(), carditem.RATE_SAVE.doubleValue(), carditem.CASH_DSCT.intValue(), carditem.MILEAGE_INFO, carditem.BENEFIT_NM);
        Log.d(TAG, "[setCreditCard]text = " + text);
        // An empty or whitespace-only label hides the benefit line.
        if (text != null && text.trim().length() > 0) {
        	creditCardBenefitText.setVisibility(View.VISIBLE);
        	creditCardBenefitText.setText(text);
        } else {
        	creditCardBenefitText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills the membership discount panel from slot 1 and returns its item for the back-office
     * lists.
     */
    public Memb_discount_list setMemberDiscount() {
        Memb_discount_list item = aroundDetailMy.benefit_info.memb_discount_list.get(benefitIndexes[1]);
        memberDiscountNameText.setText(item.NAME);

        // The colour string must be something Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        String mColor = Func.getMembershipFontColor(context, item.MEMB_ID);
        // The same colour is used for the name and the point text.
        memberDiscountNameText.setTextColor(Color.parseColor(mColor));
        memberDiscountFontText.setTextColor(Color.parseColor(mColor));

       GradientDrawable gd = Func.getMembershipBgColor(context, item.MEMB_ID);

        Log.d(TAG, "[membership_card]mLay_member_discount_title_bg :" + memberDiscountTitleLayout);
        Log.d(TAG, "[membership_card]gd :" + gd);

        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            memberDiscountTitleLayout.setBackground(gd);
        } else {
            memberDiscountTitleLayout.setBackgroundDrawable(gd);
        }

        // IS_SELF_MEMB must be non-null. "Y" marks a membership looked up by name, for which no
        // point balance is shown.
        if (item.IS_SELF_MEMB.equals("Y")) {
            memberDiscountFontText.setText("");
            MembDbAdapter dbAccess = new MembDbAdapter(context);
            dbAccess.open();
            // Lookup by display name rather than by MEMB_ID. If nothing is found, the barcode
            // image is left as it was.
            MembListBean membdata = dbAccess.getOtherMembershipInfoFromName(item.NAME);
            if (membdata != null) {
                String imgUrl = membdata.getBar_host() + membdata.getBar_url();
                memberDiscountBarcode.setImageUrl(imgUrl, imageLoader);
            }
            dbAccess.close();
        } else {
            // Other memberships are read by MEMB_ID. All three adapters are opened together, and a
            // failure in any open returns null.
            MembDbAdapter dbAccess = new MembDbAdapter(context);
            MultiBarcodeDbAdapter barcode_adapter = new MultiBarcodeDbAdapter(context);
            CpnDbAdapter coupon_adapter = new CpnDbAdapter(context);

            try {
                dbAccess.open();
                barcode_adapter.open();
                coupon_adapter.open();
            } catch(Exception e) {
                // Returns before the benefit text is set, so the panel keeps the name and colours
                // but no benefit line.
                return null;
            }
            // The barcode URL is bar host plus bar path, and the available points come from the
            // same row.
            MembListBean membdata = dbAccess.getMembershipInfo(item.MEMB_ID);
            if (membdata != null) {
                String imgUrl = membdata.getBar_host() + membdata.getBar_url();
                memberDiscountBarcode.setImageUrl(imgUrl, imageLoader);
                // The balance is formatted with thousands grouping after the "가용:" prefix.
                memberDiscountFontText.setText("가용:" + CommonUtil.toNumFormat(membdata.getUsepoint()));
            }

            dbAccess.close();
            barcode_adapter.close();
            coupon_adapter.close();
        }

        // A non-empty grade is prefixed with a trailing space, for example "VIP ".
        String grade = "";
        if (item.MEMB_GRADE != null && item.MEMB_GRADE.length() > 0) {
            grade = item.MEMB_GRADE + " ";
        }
        // Priority order: NEW_NAME when IS_NEW_NAME is "Y", else grade plus BENEFIT_DESC, else
        // grade plus a computed discount.
        if (item.IS_NEW_NAME != null && item.IS_NEW_NAME.toUpperCase().equals("Y")) {
            memberDiscountBenefitText.setText(item.NEW_NAME);
        } else if (item.BENEFIT_DESC != null && item.BENEFIT_DESC.length() > 0) {
            memberDiscountBenefitText.setText(grade + item.BENEFIT_DESC);
        } else if (item.RATE_DSCT != null) {
            String benefit = getBenefit(item.RATE_DSCT, item.CASH_DSCT);
            memberDiscountBenefitText.setText(grade + "할인 " + benefit);
        }
        return item;
    }
    
    /**
     * A positive rate wins over cash. For example, rate 5 and cash 1000 show only the rate; both
     * zero or below give "".
     */
    public String getBenefit(double dsct, int cash) {
        String benefit = "";
        // Cash is used only when the rate is zero or negative.
        if (dsct > 0) {
            benefit = CommonUtil.PointNumber(dsct) + "%";
        } else if (cash > 0) {
            benefit = CommonUtil.getMoneyConvert(cash);
        }
        return benefit;
    }
    
    /**
     * Fills the membership accrual panel from slot 2, mirroring setMemberDiscount with the accrual
     * views.
     */
    public Memb_acc_list setMemberSave() {
        Memb_acc_list item = aroundDetailMy.benefit_info.memb_acc_list.get(benefitIndexes[2]);
        memberSaveNameText.setText(item.NAME);

        String mColor = Func.getMembershipFontColor(context, item.MEMB_ID);
        memberSaveNameText.setTextColor(Color.parseColor(mColor));
        memberSaveFontText.setTextColor(Color.parseColor(mColor));

        Log.d(TAG, "item.MEMB_ID:" + item.MEMB_ID);
        GradientDrawable gd = Func.getMembershipBgColor(context, item.MEMB_ID);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                memberSaveTitleLayout.setBackground(gd);
            } else {
                memberSaveTitleLayout.setBackgroundDrawable(gd);
            }


        // IS_SELF_MEMB must be non-null; "Y" clears the point text and looks the membership up by
        // name.
        if (item.IS_SELF_MEMB.equals("Y")) {
            memberSaveFontText.setText("");
            MembDbAdapter dbAccess = new MembDbAdapter(context);
            dbAccess.open();
            MembListBean membdata = dbAccess.getOtherMembershipInfoFromName(item.NAME);
            if (membdata != null) {
                String imgUrl = membdata.getBar_host() + membdata.getBar_url();
                memberSaveBarcode.setImageUrl(imgUrl, imageLoader);
            }
            dbAccess.close();
        } else {
            MembDbAdapter dbAccess = new MembDbAdapter(context);
            MultiBarcodeDbAdapter barcode_adapter = new MultiBarcodeDbAdapter(context);
            CpnDbAdapter coupon_adapter = new CpnDbAdapter(context);

            try {
                dbAccess.open();
                barcode_adapter.open();
                coupon_adapter.open();
            } catch(Exception e) {
                Log.e(TAG, "[setMemberSave] Exception "+e);
                return null;
            }
            if (dbAccess != null) {
                MembListBean membdata = dbAccess.getMembershipInfo(item.MEMB_ID);
                if (membdata != null) {
                    String imgUrl = membdata.getBar_host() + membdata.getBar_url();
                    // The balance is written before the barcode image URL is set.
                    memberSaveFontText.setText("가용:" + CommonUtil.toNumFormat(membdata.getUsepoint()));
                    memberSaveBarcode.setImageUrl(imgUrl, imageLoader);
                    Log.d(TAG, "mBarcodeUrl:" + imgUrl);
                }
                dbAccess.close();
            }
            barcode_adapter.close();
            coupon_adapter.close();
        }

        String grade = "";
        if (item.MEMB_GRADE != null && item.MEMB_GRADE.length() > 0) {
            grade = item.MEMB_GRADE + " ";
        }
        // Same priority as the discount panel: NEW_NAME, then BENEFIT_DESC, then a computed rate.
        if (item.IS_NEW_NAME != null && item.IS_NEW_NAME.toUpperCase().equals("Y")) {
            memberSaveBenefitText.setText(item.NEW_NAME);
        } else if (item.BENEFIT_DESC != null && item.BENEFIT_DESC.length() > 0) {
            memberSaveBenefitText.setText(grade + item.BENEFIT_DESC);
        } else if (item.RATE_DSCT != null) {
            // The rate shown is RATE_SAVE, with CASH_DSCT as fallback when it is not positive,
            // prefixed by "적립". Both are unboxed.
            String benefit = getBenefit(item.RATE_SAVE, item.CASH_DSCT);
            memberSaveBenefitText.setText(grade + "적립 " + benefit);
        }
        return item;
    }

    /**
     * Matches slot 3 against the synced coupon list, records its id and position for deletion, and
     * fills name, validity and image.
     */
    public SyncMyCpnBean setCoupon() {
        Cpn_list item = aroundDetailMy.benefit_info.cpn_list.get(benefitIndexes[3]);
        couponNameText.setText(item.NAME);

        SyncMyCpnBean cpn_item = null;

        Log.d("MocaPopupCardUseDialog", "[coupon] val_sday = "+item.val_sday);
        Log.d("MocaPopupCardUseDialog", "[coupon] val_eday = "+item.val_eday);

        String valStartDay = "";
        String valEndDay = "";
        int cpnIdx = 0;
        // Linear search over getMy_cpn(), which must be non-null; cpnIdx counts positions up to
        // the first match.
        for (SyncMyCpnBean cpn_item0 : GlobalApps.sync_bean.getMy_cpn()) {
            if (cpn_item0.getCpn_id().equals(item.CPN_ID)) {
                cpn_item = cpn_item0;
                selectedCpnId = cpn_item0.getCpn_id();
                // This position is what callBackApiDeleteMy later removes from the sync list.
                selectedCpnIndex = cpnIdx;
                valEndDay = cpn_item0.getVal_eday();
                valStartDay = cpn_item0.getVal_sday();
                break;
            }
            cpnIdx++;
        }

        // Without a match both dates stay empty, giving "유효기간 :  ~ ".
        couponPeriodText.setText("유효기간 : " + valStartDay + " ~ " + valEndDay);
        
        if (cpn_item != null) {
            // getPart_v must be non-null. "N" shows the no-image layout; anything else loads host
            // plus path as the coupon image.
            if (cpn_item.getPart_v().equals("N")) {
                couponImageLayout.setVisibility(View.GONE);
                couponNoImageLayout.setVisibility(View.VISIBLE);
            } else {
                couponImageLayout.setVisibility(View.VISIBLE);
                couponNoImageLayout.setVisibility(View.GONE);
				String imgUrl = cpn_item.getImg_host() + cpn_item.getImg_url();
                couponImage.setImageUrl(imgUrl, imageLoader);
            }
        }
        return cpn_item;
    }
    
    /**
     * Shows the owned gift from slot 4, then fills up to two recommendation slots with items not
     * flagged "Y".
     */
    public void setGiftShow() {
        // get throws for an index past the list end. A null element skips the main gift fields.
        Giftyshow_list firstItem =  aroundDetailMy.benefit_info.giftyshow_list.get(benefitIndexes[4]);
        if (firstItem != null) {
            giftNameText.setText(firstItem.GOODS_NM);
            giftImage.setImageUrl(firstItem.BIG_URL, imageLoader);
            giftPeriodText.setText(Func.getGiftishowPeriod(firstItem.PERIOD_BEGIN, firstItem.PERIOD_END));    
        }
        // Counts filled recommendation slots and stops at two to stay inside the two-element
        // arrays.
        int cnt = 0;
        for (int i=0; i<aroundDetailMy.benefit_info.giftyshow_list.size(); i++) {
            Giftyshow_list item = aroundDetailMy.benefit_info.giftyshow_list.get(i);
            // Case-sensitive "Y" check. IS_MY_GIFTISHOW must be non-null for every entry.
            if (item.IS_MY_GIFTISHOW.equals("Y")) {
                continue;
            } else {
                // With flags Y, N, N, N, slot 0 gets item 1, slot 1 gets item 2, and item 3 is
                // ignored.
                giftImages[cnt].setImageUrl(item.GOODS_IMG, imageLoader);
                giftNameTexts[cnt].setText(item.GOODS_NM);
                giftUrls[cnt] = item.GOODS_URL;
                // Pre-increment: the loop breaks right after the second slot is filled.
                if (++cnt == 2) {
                    break;
                }
            }
        }
    }
    
    /**
     * Restores brightness, clears the shared barcode and stops the countdown before the dialog
     * closes. onCreate also calls this when M-tic is not joined.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Writes back the value captured in onCreate.
        lp.screenBrightness = originalBrightness;
        getWindow().setAttributes(lp);
        // Static field shared with the M-tic classes. Emptying it stops focus tracking and means
        // no stale barcode is drawn next time.
        MocaMticConstants.DECRYPTED_BARCODE = "";
        // The timer exists only after setMticMode has run.
        if (barcodeTimer != null) {
            barcodeTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * Dispatches on the clicked view id. Each stamp button and the event link start MocaActivity
     * with their own extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 매장상세 닫기
            case R.id.merchant_detail_close_bt:
                dismiss();
                break;

            case R.id.tv_detail_cpn_deletebtn:
                DeleteCoupon();
                break;
            
            case R.id.stamp_use_button:
                // Both stamp buttons open the same page; only stamp_type differs: US for use and
                // SA for save.
                String accessUrl = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stamppwd";
                // Form-style parameter string with the encrypted customer id and shopId, passed to
                // MocaActivity as PARAM.
                String params = "clip_user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID) 
                        + "&shop_id=" + shopId
                        + "&stamp_type=US";
                Intent intent = new Intent(context, MocaActivity.class);
                intent.putExtra("TITLE", "스탬프사용");
                intent.putExtra("TYPE", "POINT");
                intent.putExtra("URL", accessUrl);
                intent.putExtra("PARAM", params);
                // FLAG 2001 is sent as is and read by MocaActivity.
                intent.putExtra("FLAG", 2001);
                context.startActivity(intent);
                // The dialog closes after launching, which restores brightness and cancels the
                // timer.
                dismiss();
                break;
            case R.id.stamp_save_button:
                accessUrl = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stamppwd";
                params = "clip_user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID) 
                        + "&shop_id=" + shopId
                        + "&stamp_type=SA";
                intent = new Intent(context, MocaActivity.class);
                intent.putExtra("TITLE", "스탬프적립");
                intent.putExtra("TYPE", "POINT");
                intent.putExtra("URL", accessUrl);
                intent.putExtra("PARAM", params);
                intent.putExtra("FLAG", 2001);
                context.startActivity(intent);
                dismiss();
                break;
                
            case R.id.dangolplus_layout:
                // store_key comes from the stamp bean; the layout is clickable only when the
                // section was shown.
                Intent dgplusIntent = Func.Stamp.getDGPlusIntent(context, aroundDetailMy.benefit_info.stamp.store_key, "단골 플러스");
                context.startActivity(dgplusIntent);
                break;
                
            case R.id.stamppang_layout:
                Intent stampPangIntent = Func.Stamp.getStampPangIntent(context, aroundDetailMy.benefit_info.stamp.store_key, "스탬프팡");
                context.startActivity(stampPangIntent);
                break;
            
            case R.id.merchant_detail_beaf_cock_mtic_point_tv:
                // Any exception while reading the card list or starting the activity is caught,
                // and the tap has no effect.
                try {
                    String url = aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]).EVENT_LINK_URL;
                    // A null or empty link shows an alert instead of opening a page. The alert is
                    // skipped if context is null.
                    if(TextUtils.isEmpty(url)) {
                        if (context != null) {
                            DialogUtil.alert(context, context.getString(R.string.show_touch_event_popup_msg_1));
                        }
                        // This break leaves the switch, so no activity is started.
                        break;
                    }
                    Intent mintent = new Intent(context, MocaActivity.class);
                    mintent.putExtra("FLAG", 1010);
                    mintent.putExtra("ID", "");
                    mintent.putExtra("TITLE", "이벤트");
                    mintent.putExtra("URL", url);
                    context.startActivity(mintent);
                } catch (Exception e){
                }
                break;
                
            // Opens the first recommended gift. giftUrls[0] may be null if no slot was filled.
            case R.id.gift_first: {
                String assist_title = context.getString(R.string.show_title_gift);
                Intent intent1 = new Intent(context, MocaActivity.class);
                intent1.putExtra("TITLE", assist_title);
                intent1.putExtra("FLAG", 103);
                intent1.putExtra("GOODURL", giftUrls[0]);
                context.startActivity(intent1);
                break;
            }

            // Same as the first slot but with the second URL.
            case R.id.gift_second: {
                String assist_title = context.getString(R.string.show_title_gift);
                Intent intent1 = new Intent(context, MocaActivity.class);
                intent1.putExtra("TITLE", assist_title);
                intent1.putExtra("FLAG", 103);
                intent1.putExtra("GOODURL", giftUrls[1]);
                context.startActivity(intent1);
                break;
            }
       }
    }
    
    /**
     * @Title: DeleteCoupon
     * @Description: 쿠폰삭제
     * @return void
     */
    public void DeleteCoupon() {
        // Shown until a delete callback closes it. While mticCheckedOut is true, those callbacks
        // leave it open.
        DialogUtil.openProgress(context);
        
        // DeleteHandler is given this dialog and the ApiResultBean class for the server reply.
        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager aroundListApiManager = new MocaVolleyManager(context, new Handler(handler));
        try {
            // Sends selectedCpnId with an empty barcode. The id is "" when setCoupon found no
            // synced coupon. Exceptions from building the call are only logged.
            aroundListApiManager.setApiUri("/wallets/cpn_mydelete.php").clearParams()
               .appendParam("cpn_id", selectedCpnId)
               .appendParam("barcode", "")
               .readEnCustId();
        } catch (Exception e) {
            Log.e(TAG, "[DeleteCoupon] Exception "+e);
        }
        
        // The coupon is removed from the in-memory sync list and the local DB only on an OK
        // reply, in callBackApiDeleteMy.
    }

    /**
     * @Title: deleteMyCpn
     * @Description: 내 쿠폰 삭제
     * @param cpn_id void
     */
    protected void deleteMyCpn(String cpn_id) {
        // Removes the coupon from the local DB, and from the USIM when it is stored there, then
        // drops its bookmark and hides the coupon section.
        CpnDbAdapter CpnDB = new CpnDbAdapter(context);
        try {
            CpnDB.open();
    
            // getById must return a row. If it returns null, the exception is caught and delMyCpn
            // is skipped, but the bookmark and layout steps still run.
            if(CpnDB.getById(cpn_id).getUsim_mode().equals("Y") && "Y".equals(mocaConstants.USIM_YN)) {
                UsimManager.getUsimCoupon();
                
                // Reloads the USIM coupon list into the shared UsimStateInfo before searching it.
                UsimStateInfo.couponList = UsimManager.usim.getCouponList();
                
                // The record number of the first coupon whose id matches is deleted; a null list
                // skips the loop.
                for (int i = 0; UsimStateInfo.couponList != null && i < UsimStateInfo.couponList.size(); i++) {
                    Coupon coupon = UsimStateInfo.couponList.get(i);
                    Log.d(TAG, "getCouponRecNum: " + coupon.getCouponRecNum());
                    if(cpn_id.equals(coupon.getCouponId())) {
                        UsimManager.deleteCoupon(coupon.getCouponRecNum());
                        break;
                    }
                }
            }
            // Runs for every coupon, whether or not it was on the USIM.
            CpnDB.delMyCpn(cpn_id);
    
        } catch(Exception e) {
            Log.e(TAG, "[deleteMyCpn] Exception "+e);
        } finally {
            CpnDB.close();
        }
        // Bookmark removal happens outside the try, so it runs even when the DB step failed.
        BookmarkManager bmkMgr = BookmarkManager.getInstance(context);
        if(bmkMgr.isCpnBookmark(cpn_id)) {
            bmkMgr.removeCpnBookmark(cpn_id);
        }
    
        // The section is hidden and isDelete set regardless of whether the DB deletion succeeded.
        couponLayout.setVisibility(View.GONE);

        isDelete = true;
    }
    
    /**
     * Server reply for the delete. Anything but retcode "OK" shows an alert; "OK" updates the sync
     * list and the local data.
     */
    public void callBackApiDeleteMy(ApiResultBean result) {
    	// After M-tic setup the progress dialog is left to the M-tic flow to close.
    	if(!mticCheckedOut) {
    	    Log.d(TAG, "[mtic_api][closeProgress]{callBackApiDeleteMy}");
    	    DialogUtil.closeProgress();
    	}
        // A null result, a null retcode and any non-"OK" code all count as failure.
        if(result == null || result.getRetcode() == null || !"OK".equals(result.getRetcode())) {
            Handler handler = new Handler(new CardUseAlertCallback(this));
            MocaDialog mDialog = new MocaDialog(context);
            // The server's message is used when a result exists; otherwise a network-error string.
            String msg = result != null ? result.getRetmsg() : context.getString(R.string.show_common_msg_network_error);
            mDialog.setMessage(msg).setActionButton(R.string.GB_check, handler).show();
        }  else {
        	Log.d(TAG, "retCode : " + result.getRetcode());
        	// Removal uses the position stored by setCoupon, so it must still point at this coupon
        	// in the sync list.
        	if (selectedCpnId.length() > 0) {
        	    GlobalApps.sync_bean.removeMy_cpn(selectedCpnIndex);
        	}
        	// Runs even when selectedCpnId is empty.
        	deleteMyCpn(selectedCpnId);
        }
    }
    
    /**
     * Network failure path for the delete: closes progress unless M-tic owns it, then shows an
     * error with a confirm button.
     */
    public void errorApiDeleteMy() {
    	if(!mticCheckedOut) {
    	    Log.d(TAG, "[mtic_api][closeProgress]{errorApiDeleteMy}");
    	    DialogUtil.closeProgress();
    	}
        MocaDialog mDialog = new MocaDialog(context);
        mDialog.setMessage(R.string.show_common_msg_network_error).setActionButton(R.string.GB_check).show();
    }

    /**
     * Binds the BC Pay views on first use and rebinds the stamp-info fields and pointText to the
     * BC Pay copies. It must run before setBcpayCardInfo or setPriceAndDiscountFields touch BC Pay
     * views.
     */
    public void setBcpayCheckOut(Card_discount_list carditem) {
        // The card id is captured for the NFC and event button listeners.
        final String CARD_ID = carditem.CARD_ID;
        
        // BC Pay Nfc 카드 사용 버튼
        bcpayCardImage = (NetworkImageView) findViewById(R.id.credit_card_iv_bc_pay);
        bcpayCardNameText = (TextView) findViewById(R.id.credit_card_name_tv_bc_pay);
        bcpayPriceLayout = (LinearLayout) findViewById(R.id.discount_price_layout_bc_pay);
        bcpayPercentText = (TextView) findViewById(R.id.discount_percent_text_view_bc_pay);
        bcpayAccText = (TextView) findViewById(R.id.acc_percent_text_view_bc_pay);
        bcpayAmountLayout= (LinearLayout) findViewById(R.id.discount_price_layout_bc_pay_acc);
        bcpayAmountText = (TextView) findViewById(R.id.discount_price_text_view_bc_pay);
        bcpayAccAmountText = (TextView) findViewById(R.id.discount_price_text_view_bc_pay_acc);
        bcpayBenefitText = (TextView) findViewById(R.id.credit_card_benefit_tv_bc_pay);
        bcpayPointText = (TextView) findViewById(R.id.point_save_text_view_bc_pay);
        bcpayCardButton = (TextView) findViewById(R.id.use_bc_card_bc_pay);
        
        // After these assignments, setBCCock writes its texts into the BC Pay stamp-info block
        // instead of the plain one.
        bcCokBcpayLayout = (LinearLayout) findViewById(R.id.merchant_detail_beaf_cock_layout_bc_pay);
        bcCokStampInfoText = (TextView) bcCokBcpayLayout.findViewById(R.id.merchant_detail_beaf_cock_stamp_info_tv_bc_pay);
        bcCokStampBenefitText = (TextView) bcCokBcpayLayout.findViewById(R.id.merchant_detail_beaf_cock_stamp_benefit_tv_bc_pay);
        bcCokImage = (ImageView) bcCokBcpayLayout.findViewById(R.id.merchant_detail_beaf_cock_image_iv_bc_pay);
        // From here on pointText is the BC Pay layout's point view, including for the bckock point
        // set later in onCreate.
        pointText = (TextView) bcCokBcpayLayout.findViewById(R.id.merchant_detail_beaf_cock_point_tv_bc_pay);
        
        // Hidden until setBCCock shows it.
        bcCokBcpayLayout.setVisibility(View.GONE);
        
        bcpayCardLayout = (RelativeLayout) findViewById(R.id.bc_card_button_layout_bc_pay);
        // The NFC card-use button row is always shown in BC Pay mode.
        bcpayCardLayout.setVisibility(View.VISIBLE);

        // Tapping the card button hands this dialog and the card id to the NFC listener.
        bcpayCardButton.setOnClickListener(new CardUseNfcClickListener(this, CARD_ID));
        
        bcpayEventLayoutNone = findViewById(R.id.ll_event_none_bc_pay);
        bcpayEventLayout = findViewById(R.id.ll_event_apply_bc_pay);
        bcpayEventNameText = (TextView) findViewById(R.id.tv_event_name_bc_pay);
        bcpayEventButton = (TextView) findViewById(R.id.btn_event_go_bc_pay);
        bcpayEventLinkText = (TextView) findViewById(R.id.tv_event_link_bc_pay);
        // IS_MY_CARD must be non-null. The event row needs the user's own card and EVENT_LINK_YN
        // exactly "Y".
        if (carditem.IS_MY_CARD.toLowerCase().equals("y")) {
            if ("Y".equals(carditem.EVENT_LINK_YN)) {
                bcpayEventNameText.setText(carditem.EVENT_NM);
                bcpayEventButton.setOnClickListener(new MocaCardUseClickListener(this, CARD_ID));
                final String eventUrl = carditem.EVENT_LINK_URL;
                // The event URL is captured when the listener is made; a later change to the card
                // item does not affect it.
                bcpayEventLinkText.setOnClickListener(new EventLinkClickListener(this, eventUrl));

                bcpayEventLayout.setVisibility(View.VISIBLE);
                bcpayEventLayoutNone.setVisibility(View.GONE);
            } else {
            	bcpayEventLayout.setVisibility(View.GONE);
            	bcpayEventLayoutNone.setVisibility(View.VISIBLE);
            }
        } else {
            bcpayEventLayout.setVisibility(View.GONE);
            bcpayEventLayoutNone.setVisibility(View.VISIBLE);
        }
        
        // Fills name, image and benefits after the views above are bound.
        setBcpayCardInfo();
    }
    
    /**
     * Same as setCreditCard, but for the BC Pay views; null numeric fields count as 0.
     */
    public void setBcpayCardInfo() {
        Card_discount_list carditem = aroundDetailMy.benefit_info.card_discount_list.get(benefitIndexes[0]);
        bcpayCardNameText.setText(carditem.CARD_NM);
        String[] type = carditem.BENEFIT_TYPE.split(",");

        String imgUrl = "";        
        if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkMy_creditcard_list()) {
            for (DataSyncBean.My_creditcard_list item : GlobalApps.sync_bean.getMy_creditcard_list()) {
                if (item.card_id.equals(carditem.CARD_ID)) {
                    imgUrl = item.m_host + item.m_url;
                    break;
                }
            }
        }
        if (imgUrl != null && imgUrl.length() > 0) {
            bcpayCardImage.setImageUrl(imgUrl, imageLoader);
        }

        Log.d(TAG, "[bcpay][setBcpayCardInfo]type[0] = " + type[0]);

        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.BENEFIT_TYPE = " + carditem.BENEFIT_TYPE);
        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.CASH_DSCT = " + carditem.CASH_DSCT);
        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.RATE_DSCT = " + carditem.RATE_DSCT);
        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.RATE_SAVE = " + carditem.RATE_SAVE);
        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.BENEFIT_NM = " + carditem.BENEFIT_NM);
        Log.d(TAG, "[bcpay][setBcpayCardInfo]carditem.MILEAGE_INFO = " + carditem.MILEAGE_INFO);
        
        // Defaults of 0 stand in for missing values, so MakeDiscount drops those parts of the
        // label.
        double dscount = 0;
        double save = 0;
        int cash_dscount = 0;
        
        // Each numeric field is unboxed only when present.
        if(carditem.RATE_DSCT != null) {
        	dscount = carditem.RATE_DSCT.doubleValue();
        }
        if(carditem.RATE_SAVE != null) {
        	save = carditem.RATE_SAVE.doubleValue();
        }
        if(carditem.CASH_DSCT != null) {
        	cash_dscount = carditem.CASH_DSCT.intValue();
        }
        
        // creditCardLayout is gone in BC Pay mode, so the amount and percent go to the BC Pay
        // views bound in setBcpayCheckOut.
        String text = MakeDiscount(carditem.BENEFIT_TYPE, dscount, save, cash_dscount, carditem.MILEAGE_INFO, carditem.BENEFIT_NM);
        if (text != null && text.trim().length() > 0) {
        	bcpayBenefitText.setVisibility(View.VISIBLE);
        	bcpayBenefitText.setText(text);
        } else {
        	bcpayBenefitText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Binds the M-tic views and listeners and ends in barcode mode. It must run before
     * setMticMode, setMticWaitMode or showBarcodeImage use these views.
     */
    public void setMticCheckOut() {
        Log.d("[jdoe]", "[mtic][setMticCheckOut] =============== >");

        mticCheckoutLayoutOne = (LinearLayout) findViewById(R.id.card_use_layout_one);
        mticCheckoutLayoutTwo = (LinearLayout) findViewById(R.id.card_use_layout_two);
        mticTopLayout = (RelativeLayout) findViewById(R.id.main_top_layout);
        mticBarcodeLayout = (LinearLayout) findViewById(R.id.barcode_layout);
        mticHiddenLayout = (LinearLayout) findViewById(R.id.card_use_bar_code_hidden_layout);
        // The hidden barcode block starts gone. The GS25 label inside it follows the static GS25
        // flag.
        mticHiddenLayout.setVisibility(View.GONE);
        mticGs25Text = (TextView) findViewById(R.id.card_use_bar_code_hidden_gs25_tv);
        // The static flag is also passed to MticDataAsyncTask in requestBarcodeNumber.
        if (MocaMticConstants.MTIC_BARCODE_PARAM_GS25) {
            mticGs25Text.setVisibility(View.VISIBLE);
        }
        else {
            mticGs25Text.setVisibility(View.GONE);
        }

        // true hides both the top layout and the barcode area until a barcode arrives.
        setBarcodeLayoutVisible(true);

        mticWaitLayout = (LinearLayout) findViewById(R.id.card_use_wait_layout);
        mticNextButton = (TextView) findViewById(R.id.card_use_next_text_view);
        // The "next" text resets through its own listener, which receives this dialog.
        mticNextButton.setOnClickListener(new CardUseResetClickListener(this));

        mticBalanceText = (TextView) findViewById(R.id.card_use_balance_balance_tv);
        mticRefreshButton = (TextView) findViewById(R.id.card_use_balance_refresh_tv);
        // The refresh button's listener receives this dialog; refreshBalance shows the balance
        // when a barcode-mode reply arrives.
        mticRefreshButton.setOnClickListener(new CardUseMticClickListener(this));

        // Starts in barcode mode, which shows layout two and builds, but does not start, the
        // countdown.
        setMticMode(modeBarcode);
    }
    
    /**
     * Rebinds the barcode views on every call, then either shows the expired state or rebuilds the
     * countdown and switches layouts.
     */
    private void setMticMode(int mode) {
        mticBarcodeImage = (ImageView) findViewById(R.id.barcode_iv);
        mticBarcodeNumberText = (TextView) findViewById(R.id.use_edit_text_view);
        mticTimerText = (TextView) findViewById(R.id.main_timer_tv);

        // A negative focusDuration shows the expired state and leaves currentMode unchanged.
        if (focusDuration < 0) {
            showBarcodeExpired();
        } else {
            // A missing or blank validity is written back to the shared field as "180".
            if (MocaMticConstants.VALID_SEC == null || MocaMticConstants.VALID_SEC.trim().length() <= 0) {
                MocaMticConstants.VALID_SEC = "180";
            }
            // For example, "180" gives 1000 × 180 = 180000 ms. A non-numeric value makes parseLong
            // throw.
            long millis = timerUnit * Long.parseLong(MocaMticConstants.VALID_SEC);
            // Any running countdown is cancelled so two timers never tick into the same text.
            if (barcodeTimer != null) {
                barcodeTimer.cancel();
            }
            // Built here but started only in showBarcodeImage.
            barcodeTimer = new CardUseCountDownTimer(this, millis, timerUnitBase);

            // Stored before switching so MticBarcodeReqFinished reacts to the new mode.
            currentMode = mode;
            switch (mode) {
                case modeCheckout:
                    mticCheckoutLayoutOne.setVisibility(View.VISIBLE);
                    mticCheckoutLayoutTwo.setVisibility(View.GONE);
                    break;
                case modeBarcode:
                    mticCheckoutLayoutOne.setVisibility(View.GONE);
                    mticCheckoutLayoutTwo.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Switches between the barcode area and the wait layout. Mode constants are reused: 0 shows
     * the barcode, 1 shows waiting.
     */
    private void setMticWaitMode(int mode) {
        switch (mode) {
            // Used when a checkout starts from onWindowFocusChanged.
            case modeCheckout:
                mticBarcodeLayout.setVisibility(View.VISIBLE);
                mticWaitLayout.setVisibility(View.GONE);
                break;
            case modeBarcode:
                mticBarcodeLayout.setVisibility(View.GONE);
                mticWaitLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    /**
     * Formats the remaining time as "m:ss". For 125000 ms the formatter gives "hh:02:05"; dropping
     * the first four characters leaves "2:05".
     */
    private void updateTimerText(long millis) {
        Date date = new Date(millis);
        // Formats in the default time zone, so the hour digits vary, but they are cut off below.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String dateString = formatter.format(date);
        // Keeps one minute digit, which covers the 180-second default.
        mticTimerText.setText(dateString.substring(4));
    }
    
    /**
     * Stops the countdown and switches to the wait layout. Reached from the timer finish or a
     * negative focusDuration.
     */
    private void showBarcodeExpired() {
        mticTimerText.setText(context.getResources().getString(R.string.card_use_time_00_00_00));
        if (barcodeTimer != null) {
            barcodeTimer.cancel();
        }
        // modeBarcode (1) means the wait layout is shown and the barcode hidden.
        setMticWaitMode(modeBarcode);
        
        // Reset so the next setMticMode builds a timer instead of expiring again.
        focusDuration = 0;
    }
    
    /**
     * Draws the current barcode and restarts the countdown. Called from MticBarcodeReqFinished
     * when a checkout reply carries a barcode.
     */
    private void showBarcodeImage() {
        // false makes the barcode area visible.
        setBarcodeLayoutVisible(false);
        
        // isShown needs every ancestor visible; otherwise no bitmap is drawn, but the number text
        // is still set.
        if (mticBarcodeImage != null && mticBarcodeImage.isShown()) {
            Log.d("[jdoe]", "[mtic_api][setBarcodeImage]mBarcodeIv isShown = " + mticBarcodeImage.isShown());
            Bitmap barcode = Util.createBarcode(MocaMticConstants.DECRYPTED_BARCODE, barcodeWidth, barcodeHeight);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), barcode);
            ViewUtil.setBackground(mticBarcodeImage, bitmapDrawable);
        }
        // The number comes from the shared decrypted barcode, spaced by MocaMticUtil.
        mticBarcodeNumberText.setText(MocaMticUtil.getInstance(context).makeBarcodeNumberTextWithSpace(MocaMticConstants.DECRYPTED_BARCODE));
        
        // Cancel then start restarts the countdown from its full length, for example 180 seconds.
        if (barcodeTimer != null) {
            barcodeTimer.cancel();
            barcodeTimer.start();
        }
    }
    
    /**
     * The top layout is hidden in both cases; only the barcode area changes.
     */
    private void setBarcodeLayoutVisible(boolean visible) {
        // true hides the barcode area, false shows it.
        if (visible) {
            mticTopLayout.setVisibility(View.GONE);
            mticBarcodeLayout.setVisibility(View.GONE);
        } else {
            mticTopLayout.setVisibility(View.GONE);
            mticBarcodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the shared M-tic balance with grouping and its unit. It does nothing before
     * setMticCheckOut has bound the view.
     */
    private void refreshBalance() {
        if (mticBalanceText != null) {
            // Both helpers read the same static BALANCE value.
            mticBalanceText.setText("가용:" + MocaMticUtil.getBalanceWithComma(MocaMticConstants.BALANCE) + MocaMticUtil.getBalanceUnit(MocaMticConstants.BALANCE));
        }
    }
    
    /**
     * Opens a progress dialog and runs the barcode task. It is skipped while password removal is
     * pending.
     */
    private void requestBarcodeNumber() {
        Log.d("[jdoe]", "[mtic_api][requestBarcodeNumber]MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = " + MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD);
        // The password-removal path runs instead when this flag is set; see onWindowFocusChanged.
        if (!MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD) {
            try {
                DialogUtil.openProgress(context);
                // Request type 1 with an empty password and the GS25 flag. get() blocks the
                // calling thread until the task's background work ends; exceptions are only
                // logged.
                new MticDataAsyncTask(this, context, 1, "", MocaMticConstants.MTIC_BARCODE_PARAM_GS25).execute().get();
            } catch (InterruptedException e) {
                Log.e(TAG, "[requestBarcodeNumber] InterruptedException "+e);
            } catch (ExecutionException e) {
                Log.e(TAG, "[requestBarcodeNumber] ExecutionException "+e);
            } catch (Exception e) {
                Log.e(TAG, "[requestBarcodeNumber] Exception "+e);
            }
        }
    }
    
    /**
     * Request type 6 with the given password. get() blocks until the task finishes.
     */
    private void requestRemovePassword(String passwd) {
        try {
            // Called with "0000" from onWindowFocusChanged.
            new MticDataAsyncTask(this, context, 6, passwd).execute().get();
        } catch (InterruptedException e) {
            Log.e(TAG, "[requestRemovePassword] InterruptedException "+e);
        } catch (ExecutionException e) {
            Log.e(TAG, "[requestRemovePassword] ExecutionException "+e);
        } catch (Exception e) {
            Log.e(TAG, "[requestRemovePassword] Exception "+e);
        }
    }
    
    /**
     * Result callback for the M-tic task. "OK" with request type 6 or 3 completes password
     * removal; other OK types draw the barcode or refresh the balance according to currentMode.
     */
    public void MticBarcodeReqFinished(String resultCode, int mReqType, String mtic_pwd) {
        Log.d("[jdoe]", "[mtic_api][MticBarcodeReqFinished]~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        Log.d("[jdoe]", "[mtic_api][MticBarcodeReqFinished]str = " + resultCode);
        Log.d("[jdoe]", "[mtic_api][MticBarcodeReqFinished]mReqType = " + mReqType);
        
        // resultCode must be non-null; the match ignores case.
        if (resultCode.equalsIgnoreCase("OK")) {
            // Types 6 and 3 both finish password handling the same way.
            if (mReqType == 6 || mReqType == 3) {
                // The encrypted fixed password is stored under "mtic_pwd".
                String e_passwd = AES256Cipher.setAesMsg("0000");
                MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", e_passwd);
                

                // 매장 멤버십 할인 정보 안보여준다.
                creditCardLayout.setVisibility(View.GONE);
                mticLayout.setVisibility(View.VISIBLE);
                bcpayLayout.setVisibility(View.GONE);
                
                // M-tic사용 메소드 실행한다.
                setMticCheckOut();

                mticCheckedOut = true;

                // Cleared so onWindowFocusChanged stops requesting password removal.
                MocaMticConstants.MTIC_CARD_USE_REMOVE_PASSWORD = false;

                MocaMticUtil.getInstance(context).makeToastLenghShort(context, "비밀번호가 삭제되었습니다.");
            } else {
                // The reaction depends on the mode set by the last setMticMode or setStep.
                switch (currentMode) {
                    case modeCheckout:
                        // An empty shared barcode counts as a failed checkout and only shows a
                        // toast.
                        if (MocaMticConstants.DECRYPTED_BARCODE.length() > 0) {
                            showBarcodeImage();
                        } else {
                            MocaMticUtil.getInstance(context).makeToastLenghLong(context, context.getResources().getString(R.string.card_use_barcode_err_msg));
                        }
                        break;
                    // In barcode mode the reply is used to refresh the balance text.
                    case modeBarcode:
                        refreshBalance();
                        break;
                    default:
                        break;
                }
                Log.d("[jdoe]", "[mtic_api][closeProgress]{MticBarcodeReqFinished}");
            }
            // The progress dialog is closed on every result code. Any other result code also
            // shows a toast.
            DialogUtil.closeProgress();
        } else {
            // Same error toast as a checkout reply without a barcode.
            DialogUtil.closeProgress();
            MocaMticUtil.getInstance(context).makeToastLenghLong(context, context.getResources().getString(R.string.card_use_barcode_err_msg));
        }
    }
    
    /**
     * Fills either the credit card views or the BC Pay views, chosen by creditCardLayout
     * visibility. The BC Pay views must already be bound when that layout is hidden.
     */
    private void setPriceAndDiscountFields(double price, double percentDis, double percentAcc) {
        Log.d(TAG, "[bcpay][setCreditCardPriceAndDiscountField]price = " + price);
        Log.d(TAG, "[bcpay][setCreditCardPriceAndDiscountField]percentDis = " + percentDis);
        Log.d(TAG, "[bcpay][setCreditCardPriceAndDiscountField]percentAcc = " + percentAcc);

        // Accrual applies to the amount left after the discount. For example, 10% discount and 5%
        // accrual give 10 + 90 × 5 / 100 = 14.5.
        double totalPercent = percentDis + (100 - percentDis) * percentAcc / 100;

        Log.d(TAG, "[setCreditCardPriceAndDiscountField]totalPercent = " + totalPercent);

        // This visibility check is why onCreate shows creditCardLayout before calling
        // setCreditCard.
        if (creditCardLayout.getVisibility() == View.VISIBLE) {
            if (price == 0) {
                discountPriceLayout.setVisibility(View.GONE);
            } else {
                discountPriceLayout.setVisibility(View.VISIBLE);
                // The amount is cast to int before grouping, so 1000.7 shows as 1,000.
                discountPriceText.setText(MocaMticUtil.getBalanceWithComma(String.valueOf((int) price)));
            }
    
            // The box is hidden only when the combined percent is exactly zero; the shown value is
            // formatted to two decimals.
            if (totalPercent == 0) {
                discountPercentLayout.setVisibility(View.GONE);
            } else {
                discountPercentLayout.setVisibility(View.VISIBLE);
                discountPercentText.setText(CommonUtil.PointNumber(totalPercent, 2));
            }
        } else {
            if (price == 0) {
                bcpayAmountLayout.setVisibility(View.GONE);
            } else {
                bcpayAmountLayout.setVisibility(View.VISIBLE);
                bcpayAmountText.setText(MocaMticUtil.getBalanceWithComma(String.valueOf((int) price)));
            }
    
            if (totalPercent == 0) {
                bcpayPriceLayout.setVisibility(View.GONE);
            } else {
                bcpayPriceLayout.setVisibility(View.VISIBLE);
                bcpayPercentText.setText(CommonUtil.PointNumber(totalPercent, 2));
            }
        }
    }
}
