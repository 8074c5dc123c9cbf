/*
 * Hosts most secondary screens of the app in one activity: onCreate copies the launching Intent's
 * extras into fields, then setFragment uses the integer FLAG extra to put one fragment into
 * frameLayout_moca_activity and set up the custom action bar for it. onBackPressed branches on the
 * same flag, usually stepping back through the current fragment's web view before finishing.
 * Screen locking spans the lifecycle: onStop arms a lock when isApplicationBroughtToBackground
 * reports the app left the foreground, onResume turns it into a password activity, and
 * onActivityResult handles the answer. Local CHANGE_TITLE and CLOSE broadcasts let other code
 * retitle or close it.
 */
package com.kt.android.showtouch.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.fendaro.ktclip.DRUiExecuteCls;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaBaseActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarEventWebFragment;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMenuDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupShare;
import com.kt.android.showtouch.fragment.franchise.MocaBrandFranchiseFragment;
import com.kt.android.showtouch.fragment.franchise.MocaBrandFranchiseSearchFragment;
import com.kt.android.showtouch.fragment.franchise.MocaFranchiseDetailFragment;
import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.membership.MocaLayerPopupMembershipPackFragment;
import com.kt.android.showtouch.fragment.membership.MocaLayerPopupMembershipPackGuideFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddPackFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddWholeFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddCouponFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddDirectFragmentNew;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackDetailDirectFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackEditFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackInfoFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackViewFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewDirectFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.kt.android.showtouch.fragment.menu.ClipStampFragment;
import com.kt.android.showtouch.fragment.menu.DGPlusWebFragment;
import com.kt.android.showtouch.fragment.menu.IAction.IActionBack;
import com.kt.android.showtouch.fragment.menu.MocaBigBarcodeFragment;
import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.fragment.menu.MocaInfoRecommendFragment;
import com.kt.android.showtouch.fragment.menu.MocaInfoVersionFragment;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.menu.MocaManageMainFragment;
import com.kt.android.showtouch.fragment.menu.MocaManageMembershipFragment;
import com.kt.android.showtouch.fragment.menu.MocaManageMembershipGiftshopDetailFragment;
import com.kt.android.showtouch.fragment.menu.MocaManageMembershipGiftshopFragment;
import com.kt.android.showtouch.fragment.menu.MocaManagePictureCardFragment;
import com.kt.android.showtouch.fragment.menu.MocaManageUserCardFragment;
import com.kt.android.showtouch.fragment.menu.MocaNewSlidingMenuMoreSettingFragment;
import com.kt.android.showtouch.fragment.menu.MocaPayFragment;
import com.kt.android.showtouch.fragment.menu.MocaPaySubFragment;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardAddFragment;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardBigCardFragment;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardViewFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingExistInfoFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingLockFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingLockManagementFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingLockPasswordLostFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingPersonalInfoFragment;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.menu.StampMainFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.fragment.mobilecard.MocaBCPayCardAddFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticApi;
import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailMap;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyGiftShowFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.kt.android.showtouch.fragment.search.MocaSearchCouponDetailFragment;
import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFullScreenFragment;
import com.kt.android.showtouch.fragment.widget.MocaWidgetGuideFragment;
import com.kt.android.showtouch.kailos.ClipKailosFragment;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ActionBarRightClickListener;
import unnamed.BackButtonClickListener;
import unnamed.CouponRefreshClickListener;
import unnamed.MocaActivityHandler;
import unnamed.MocaMenuDismissListener;
import unnamed.StartActivityClickListener;
import unnamed.TitleMenu1AltClickListener;
import unnamed.TitleMenu1ClickListener;
import unnamed.WaitCloseTask;

@SuppressWarnings("unused")
public class MocaActivity extends MocaBaseActivity implements View.OnClickListener, com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment$MocaMticPasswordSettingListener {
	private GlobalApps mApps;
	/**
	 * Static switch read only by onBackPressed on the card-join web page: when true, back finishes
	 * the activity at once instead of stepping back through the web view's history. Being static,
	 * its value outlives any single instance.
	 */
	public static boolean mEventBoolean = false;
	/**
	 * Static switch read by onBackPressed for the web flags 12, 16, 18 and 1003: when true and the
	 * web view still has history, back finishes the activity instead of calling goBack.
	 */
	public static boolean isErrorWeb = false;
	/**
	 * Set to true by isApplicationBroughtToBackground when the top activity name contains a
	 * messaging marker such as mms, sms or hangout; that branch reports the app as still in the
	 * foreground. This class only ever sets it to true.
	 */
	public static boolean isSMSMode = false;
	/**
	 * When true at onDestroy, the pending screen-lock status in MocaMticUtil is cleared, so a
	 * following onResume of another screen finds no lock to turn into a password prompt. This
	 * class only reads it.
	 */
	public static boolean isWidgetKillProcess = false;
	/**
	 * Points at the most recently created MocaActivity. Each onCreate overwrites it and nothing
	 * here clears it, so with several instances on the back stack it refers to the newest one,
	 * even after that one has finished.
	 */
	public static MocaActivity _instance;
	public final String TAG = MocaActivity.class.getSimpleName();

	/**
	 * Static Context set to this in onCreate and used for inflating, resources, broadcasts and
	 * database adapters. Like _instance it is overwritten by each new instance, so every live
	 * instance uses the newest one's context.
	 */
	public static Context mContext;
	private ActionBar mActionBar;
	private LinearLayout mlayout_moca_actionbar_left;
	private Button button_moca_actionbar_left;
	private Button button_moca_actionbar_mid;
	private Button button_moca_actionbar_right;
	public TextView textView_moca_actionbar_title;
	public ImageView mImageView_moca_actionbar_title;
	private LinearLayout mlayout_moca_actionbar_center;
	/**
	 * Read and cleared only in onBackPressed for flag 1: when true, one back press resets it to
	 * false and finishes, skipping the join web view's history.
	 */
	public static boolean isCompanyAuth = false;
	/**
	 * Screen selector from the FLAG extra, default 55; setFragment, onBackPressed, onResume and
	 * onStart all branch on it. Example: a launch without FLAG gives 55, which matches no case in
	 * setFragment, so only the title image and my-coupon button are hidden and the content
	 * container stays empty.
	 */
	public int flag;
	private Button button_moca_actionbar_mycoupon = null;

	/**
	 * Tab index handed to flags 5 and 19. onCreate takes the args_type extra, falls back to the
	 * extras' tabIndex int, and uses 0 when the Intent carries no extras at all.
	 */
	private int args_type = 0;

	private String mStrUrl;
	public String mStrTitle;
	public String mStrId;
	private String mDummy;
	private String mStrSecondTitle;
	private String mStrSecondId;
	private String mStrMultiId;
	public String[] mMemberShipCodes;
	private String mStrType;
	private String mInfoType;
	private String mQueryParam;
	private String mMembType;
	private String mBranchCD;
	public Bundle mBundlePictureCard;
	private Bundle mBundleBarcode;
	public String mImgHost;
	public String mImgUrl;
	public String mInfo;
	/**
	 * LOCK extra. In the last branch of onBackPressed a true value broadcasts CLOSE and KILL
	 * instead of a normal back navigation.
	 */
	public boolean isLock = false;
	/**
	 * EVENT_LANDING extra. Together with flag 103 and a user who is not a full member, onCreate
	 * forwards the launch to the join flow instead of building a screen.
	 */
	private boolean mEventLanding = false;
	private String mRefresh;
	private Bundle mBundleGifti;
	private int lockMode;
	/**
	 * SEQ extra, default 0; only flag 33 forwards it, to MocaMembershipAddOtherFragment.
	 */
	public int seq = 0;

	private ArrayList<String> mIdList;
	private ArrayList<String> mNameList;
	private ArrayList<Object> mObj;

	/**
	 * INTENT_KEY_PWD_ACTIONTYPE extra, default -1. Flag 1002 uses it both as the
	 * setMticActionBarTitle code and as the action type handed to MocaMticPasswordFragment; -1
	 * matches no title code and blanks the title.
	 */
	private int mPwdType = -1;
	/**
	 * Name of the fragment that asked for a password screen, from INTENT_KEY_PWD_PARENT_FRAGMENT.
	 * Flag 46 and title code 402 choose their title text by passing it to MocaMticUtil's password
	 * checks, and flag 1002 forwards it.
	 */
	private String mPrentFragment ="";

	private final int APP_LOCK = 4444;
	private String mShopName = "";
	private String mJijum = "";
	private String mDistance = "";
	/**
	 * IS_TOP and IS_KOC extras, forwarded unchanged to the detail screens of flags 100 and 101.
	 */
	private boolean mBC_TOP = false;
	private boolean mBC_KOC = false;
	private String mCategory;
	/**
	 * BEFORE extra, forwarded only by flag 100 and only when non-null and non-empty.
	 */
	private String mBefore;
	private String mLat = "";
	private String mLon = "";
	private String mAddress = "";
	private String mPhone = "";
	private String mGoodUrl = "";
	private String mCardName = "";
	private String mPaymentType = "";
	private String mIsMyShop = "";
	/**
	 * Arms the password prompt for the mobile card detail screen. onCreate seeds it from the
	 * current screen-lock status, onRestart sets it to true, and onResume clears it when it starts
	 * the password activity for CardMobileCardDetailFragment, so the prompt appears at most once
	 * per return to that screen.
	 */
	private boolean isBcPayLock = true;
	private Intent mIntent;
	private MocaMticUtil mMticUtil;
	/**
	 * menuType and selectedMenu describe the title popup menu. Flags 26, 31 and 35 set menuType to
	 * 1 and selectedMenu to 0, 1 and 2 respectively, and ClickTitleMenu1 copies selectedMenu into
	 * the MocaPopupMenuDialog it opens.
	 */
	public int menuType = 0;
	public int selectedMenu = 0;
	private MocaConstants mMocaConstants = null;
	/**
	 * EDIT extra. Flag 2 skips the picture-card lock when it is true, and flags 2, 47 and 59 pass
	 * it on to their fragments.
	 */
	private boolean isEdit = false;
	/**
	 * NEW extra. On the web flags a true value makes back finish the activity instead of walking
	 * the web view's history.
	 */
	public boolean isNewWebView = false;
	/**
	 * True until onBackGone clears it. The final branch of onBackPressed runs only while it is
	 * true, so after onBackGone a back press that reaches that branch does nothing.
	 */
	private boolean isBackBtn = true;

	/**
	 * HOME extra. Flags 12, 13, 16, 18, 69, 166, 167 and 168 show the right action-bar button with
	 * the close drawable when it is true and hide that button otherwise.
	 */
	public boolean isHome = false;

	public boolean isEventLoading = false;

	/**
	 * Building and shop ids go to flags 1011, 100 and 101; the map switch and floor number go to
	 * 100 and 101; mInvisibleGoMap goes only to 100 and mInServiceBoundary only to 1011.
	 */
	private String mKailosBuildingId = "";
	private String mKailosShopId = "";
	private boolean mIsKailosMap = false;
	private String mFloorNumber = "";
	private boolean mInvisibleGoMap = false;
	private boolean mInServiceBoundary = false;

	// passed on to AroundDetailActivity
	Handler mhan = new MocaActivityHandler(this);

	/**
	 * Double-press exit state used by endEventer: the first back press sets it and schedules
	 * WaitCloseTask 2000 ms later; a press while it is still true ends the app.
	 */
	public boolean isWaitClose = false;
	
	public MocaPopupShare shareDialog;
		
	/**
	 * Reads every screen parameter from the launching Intent before building anything, because
	 * setFragment takes its data from these fields rather than from the Intent. A missing string
	 * extra leaves its field null, replacing the empty-string initializer of fields such as
	 * mShopName or mLat.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moca);
		Log.d(TAG, "[onCreate] Start MocaActivity");

		// mContext has to be set before setActionBar, which inflates the custom bar through it,
		// and before the MocaMticUtil lookup below.
		mContext = this;
		_instance = this;
		mMticUtil = MocaMticUtil.getInstance(mContext);
		// The card-detail lock starts armed only if a screen lock was already pending when this
		// instance was created.
		isBcPayLock = mMticUtil.getScreenLockStatus();

		// setActionBar fills the button and title fields; it must run before setFragment, which
		// writes to all of them and would fail on null views otherwise.
		setActionBar();

		mIntent = getIntent();
		mApps = (GlobalApps) getApplicationContext();

		flag = mIntent.getIntExtra("FLAG", 55);
		// The null check avoids calling getInt on missing extras. Example: extras holding tabIndex
		// 2 and no args_type give 2; an Intent with no extras gives 0.
		args_type = mIntent.getIntExtra("args_type", mIntent.getExtras() == null ? 0 : mIntent.getExtras().getInt("tabIndex"));
		mStrUrl = mIntent.getStringExtra("URL");
		mQueryParam = mIntent.getStringExtra("PARAM");
		mStrTitle = mIntent.getStringExtra("TITLE");
		mStrId = mIntent.getStringExtra("ID");
		// mMembType and mInfoType (read further down) both come from the INFO_TYPE extra; flag 22
		// forwards the first and flag 20 the second, so both screens receive the same value.
		mMembType = mIntent.getStringExtra("INFO_TYPE");
		mBranchCD = mIntent.getStringExtra("BRANCH_CD");
		mStrSecondTitle = mIntent.getStringExtra("SECOND_TITLE");
		mStrSecondId = mIntent.getStringExtra("SECOND_ID");
		mStrMultiId = mIntent.getStringExtra("MULTI_BARCODE_ID");
		mStrType = mIntent.getStringExtra("TYPE");
		isLock = mIntent.getBooleanExtra("LOCK", false);
		// These bundles may be null. Flag 3 checks mBundlePictureCard before use, while flags 4
		// and 39 pass theirs on exactly as received.
		mBundlePictureCard = mIntent.getBundleExtra("PICTURE_CARD");
		mBundleGifti = mIntent.getBundleExtra("GIFTI_BUNDLE");
		mBundleBarcode = mIntent.getBundleExtra("BARCODE_BUNDLE");
		mIdList = mIntent
				.getStringArrayListExtra("ID_LIST");
		mNameList = mIntent
				.getStringArrayListExtra("NAME_LIST");
		// Unchecked cast of the coupondata extra; it is null when absent and is only forwarded by
		// flag 28, under the key couponData.
		mObj = (ArrayList<Object>) mIntent.getSerializableExtra("coupondata");
		isEdit = mIntent.getBooleanExtra("EDIT", false);
		mRefresh = mIntent.getStringExtra("REFRESH");
		mImgHost = mIntent.getStringExtra("IMGHOST");
		mImgUrl = mIntent.getStringExtra("IMGURL");
		seq = mIntent.getIntExtra("SEQ", 0);
		lockMode = mIntent.getIntExtra("MODE", 0);
		mDummy = mIntent.getStringExtra("DUMMY");
		mInfo = mIntent.getStringExtra("INFO");
		isNewWebView = mIntent.getBooleanExtra("NEW", false);
		isHome = mIntent.getBooleanExtra("HOME", false);
		mGoodUrl = mIntent
				.getStringExtra("GOODURL");
		mShopName = mIntent.getStringExtra("SHOPNAME");
		mJijum = mIntent.getStringExtra("JIJUM");
		mDistance = mIntent.getStringExtra("DISTANCE");
		mBC_TOP = mIntent.getBooleanExtra("IS_TOP",
				false);
		mBC_KOC = mIntent.getBooleanExtra("IS_KOC",
				false);
		mCategory = mIntent
				.getStringExtra("CATEGORY");
		mBefore = mIntent.getStringExtra("BEFORE");
		mLat = mIntent.getStringExtra("LAT");
		mLon = mIntent.getStringExtra("LON");
		mAddress = mIntent.getStringExtra("ADDRESS");
		mPhone = mIntent.getStringExtra("PHONE");
		mIsMyShop = mIntent.getStringExtra("MY_SHOP");
		mInfoType = mIntent.getStringExtra("INFO_TYPE");
		menuType = mIntent.getIntExtra("MENU_TYPE", 0);
		selectedMenu = mIntent.getIntExtra("SELECTED_MENU", 0);
		mMemberShipCodes = mIntent.getStringArrayExtra("MEMBERSHIP_CODE");
		mPwdType = mIntent.getIntExtra("INTENT_KEY_PWD_ACTIONTYPE", -1);
		mPrentFragment = mIntent.getStringExtra("INTENT_KEY_PWD_PARENT_FRAGMENT");
		mEventLanding = mIntent.getBooleanExtra("EVENT_LANDING", false);

		mKailosBuildingId = mIntent.getStringExtra("BUILDING_ID");
		mKailosShopId = mIntent.getStringExtra("KAILOS_SHOP_ID");
		mIsKailosMap = mIntent.getBooleanExtra("IS_KAILOS_MAP", false);

		mFloorNumber = mIntent.getStringExtra("FLOOR_NUM");
		mInvisibleGoMap = mIntent.getBooleanExtra("INVISIBLE_GO_MAP", false);
		mInServiceBoundary = mIntent.getBooleanExtra("IS_IN_SERVICE_BOUNDARY", false);

		Log.d(TAG, "[onCreate] mStrUrl :  " + mStrUrl);
		Log.d(TAG, "[onCreate] mStrTitle :  " + mStrTitle);
		Log.d(TAG, "[onCreate] mStrId :  " + mStrId);
		Log.d(TAG, "[onCreate] mStrType :  " + mStrType);
		Log.d(TAG, "[onCreate] lockMode :  " + lockMode);
		Log.d(TAG, "[onCreate] mPaymentType :  " + mPaymentType);
		Log.d(TAG, "[onCreate] who :  " + mIntent.getStringExtra("WHO"));
		Log.d(TAG, "[onCreate][kailos]mKailosBuildingId :  " + mKailosBuildingId);
		Log.d(TAG, "[onCreate][kailos]mKailosShopId :  " + mKailosShopId);
		Log.d(TAG, "[onCreate][kailos]FLOOR_NUM :  " + mFloorNumber);
		Log.d(TAG, "[onCreate][kailos]mInvisibleGoMap :  " + mInvisibleGoMap);
		Log.d(TAG, "[onCreate][kailos]mInServiceBoundary :  " + mInServiceBoundary);
		
		if (mMemberShipCodes != null) {
			Log.d(TAG, "[onCreate] mMemberShipCodes[0] : "
					+ mMemberShipCodes[0]);
			Log.d(TAG, "[onCreate] mMemberShipCodes[1] : "
					+ mMemberShipCodes[1]);
		}

		Log.d(TAG, "[onCreate][lockscreen] : isLock = " + isLock);
		Log.d(TAG, "[onCreate][lockscreen] mPwdType = " + mPwdType);
		Log.d(TAG, "[onCreate][lockscreen] mPrentFragment = " + mPrentFragment);
		
		// "$^$" in a title stands for "&"
		if (mStrTitle != null && mStrTitle.trim().length() > 0) {
			if (mStrTitle.contains("$^$")) {
				// The character classes [$] make each dollar sign literal and \\^ escapes the
				// caret, so every occurrence is replaced; for example Tea$^$Coffee becomes
				// Tea&Coffee. The contains check skips the regex work for titles without the
				// marker.
				mStrTitle = mStrTitle.replaceAll(
						"[$]\\^[$]",
						"&");
			}
		}
		// Must be set before setFragment: flags 6, 13, 26, 59, 250 and 1008 read CUST_ID or URLs
		// from it, and onBackPressed reads it again for flag 18.
		mMocaConstants = MocaConstants.getInstance(mContext);
		// Event-landing launches of the gift-shop screen (flag 103) by users who are not full
		// members go to the join flow: the launching Intent, with all its extras, is re-broadcast
		// locally under START_JOIN_FRAGMENT and this activity finishes without building a
		// fragment.
		if(mEventLanding == true && !JoinFragmentManager.getInstance(this).isFullMember() && flag == 103){
			// getIntent returns the same Intent object held in mIntent, so setAction changes it in
			// place.
			Intent intent = getIntent();
			intent.setAction("START_JOIN_FRAGMENT");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
			finish();	
		} else {
			setFragment(flag);
		}

		// The receivers are registered even on the finishing path above; onDestroy unregisters
		// both, so registration and removal stay paired for every instance.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				titleReceiver, new IntentFilter("CHANGE_TITLE"));
		LocalBroadcastManager.getInstance(this).registerReceiver(
				closeReceiver, new IntentFilter("CLOSE"));
		
		Loading2.isStop = false;
		
	}

	/**
	 * Replaces the action bar contents with the inflated activity_moca_actionbar layout and wires
	 * its views. Home, up and the built-in title are turned off so only the custom view shows;
	 * setFragment later reconfigures these same views for each screen.
	 */
	private void setActionBar() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.activity_moca_actionbar, null);

		mActionBar = getSupportActionBar();
		mActionBar.setCustomView(view);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		// The custom view's layout params are widened to MATCH_PARENT so its left, center and
		// right parts span the full bar; the cast expects params of the platform ActionBar type.
		android.app.ActionBar.LayoutParams layoutParams = (android.app.ActionBar.LayoutParams) getSupportActionBar()
				.getCustomView().getLayoutParams();

		layoutParams.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;
		getSupportActionBar().getCustomView().setLayoutParams(layoutParams);

		button_moca_actionbar_left = (Button) findViewById(R.id.button_moca_actionbar_left);
		// Every setFragment case that keeps the bar sets this same drawable again, so it is the
		// default for all screens.
		button_moca_actionbar_left
				.setBackgroundResource(R.drawable.moca_actionbar_btn_config);

		mlayout_moca_actionbar_left = (LinearLayout) findViewById(R.id.layout_moca_actionbar_left);
		mlayout_moca_actionbar_center = (LinearLayout) findViewById(R.id.layout_moca_actionbar_center);
		// The left container starts invisible and the center one visible; nothing else in this
		// class changes either of them.
		mlayout_moca_actionbar_left.setVisibility(View.INVISIBLE);
		mlayout_moca_actionbar_center.setVisibility(View.VISIBLE);
		
		button_moca_actionbar_mycoupon = (Button) findViewById(R.id.button_moca_actionbar_mycoupon);
		button_moca_actionbar_mycoupon.setOnClickListener(new StartActivityClickListener(this));
		// Hidden by default; setFragment hides it again at every call and only flag 103 makes it
		// visible.
		button_moca_actionbar_mycoupon.setVisibility(View.GONE);
		
		// Non-members get no left button; onDestroy makes it visible again regardless of
		// membership.
		if(JoinFragmentManager.getInstance(this).isNotMember()){
			button_moca_actionbar_left.setVisibility(View.GONE);
		}else{
			button_moca_actionbar_left.setVisibility(View.VISIBLE);
		}
		
		// Each click listener is constructed with this activity; the activity's own onClick is
		// empty and is not attached to any of these views.
		button_moca_actionbar_left.setOnClickListener(new BackButtonClickListener(this));
		textView_moca_actionbar_title = (TextView) findViewById(R.id.textView_moca_actionbar_title);
		textView_moca_actionbar_title.setOnClickListener(new TitleMenu1ClickListener(this));
		mImageView_moca_actionbar_title = (ImageView) findViewById(R.id.imageView_moca_actionbar_title);
		mImageView_moca_actionbar_title.setOnClickListener(new TitleMenu1AltClickListener(this));
		
		button_moca_actionbar_mid = (Button) findViewById(R.id.button_moca_actionbar_mid);
		button_moca_actionbar_mid.setOnClickListener(new CouponRefreshClickListener(this));
		
		button_moca_actionbar_right = (Button) findViewById(R.id.button_moca_actionbar_right);
		button_moca_actionbar_right.setOnClickListener(new ActionBarRightClickListener(this));
	}


	/**
	 * Reads the multi-barcode row stored under key and returns its two membership entries, top
	 * first, then bottom. mode 0 returns the two ids, mode 1 looks each id up in the membership
	 * table and returns its name, any other mode returns an empty list. Example: for a row with
	 * top id A and bottom id B, mode 0 yields [A, B]. A key with no row also yields an empty list.
	 */
	public final ArrayList<String> getMembershipDataArray(String key, int mode) {
		ArrayList<String> retArray = new ArrayList<String>();
		
		MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(mContext);
		dbAdapter.open();
		
		MultiBarcodeBean bean = (MultiBarcodeBean) dbAdapter.getMultiBarcode(key);
		
		if(bean != null) {
			Log.d(TAG, "[getMembershipDataArray]bean = " + bean);
			Log.d(TAG, "[getMembershipDataArray]bean getMembership_id_top = " + bean.getMembership_id_top());
			Log.d(TAG, "[getMembershipDataArray]bean getMembership_id_bottom = " + bean.getMembership_id_bottom());
		} else {
			Log.d(TAG, "[getMembershipDataArray]bean is NULL");
		}
		
		// The adapter is closed before the bean is used, so afterwards only values already loaded
		// into the bean are read.
		dbAdapter.close();
		
		if(bean == null) {
			return retArray;
		}
		
		switch(mode) {
			case 0:
				retArray.add(bean.getMembership_id_top());
				retArray.add(bean.getMembership_id_bottom());
				break;
			case 1:
				// Mode 1 opens a separate MembDbAdapter for each of the two ids through
				// getMembshipDataBeanFromID.
				retArray.add(getMembshipDataBeanFromID(bean.getMembership_id_top()).getName());
				retArray.add(getMembshipDataBeanFromID(bean.getMembership_id_bottom()).getName());
				break;
		}
		if(retArray != null) {
			int index = 0;
			for(String value : retArray) {
				Log.d(TAG, "[getMembershipDataArray]retArray["+index+"] = "+value);
				index++;
			}
		} 
		
		return retArray;
	}
	
	/**
	 * Opens a MembDbAdapter, reads the membership row for id and closes the adapter again before
	 * returning, so each call is a complete open, read and close cycle. The result is whatever
	 * getMembershipInfo returned, cast to MembListBean.
	 */
	private MembListBean getMembshipDataBeanFromID(String id) {
		MembListBean bean = null;
		
		MembDbAdapter adapter = new MembDbAdapter(mContext);
		adapter.open();		
		bean = (MembListBean) adapter.getMembershipInfo(id);
		adapter.close();
		
		return bean;
	}
	
	/**
	 * Shows the title popup menu, except on the membership-pack variant of the add screen (TYPE
	 * MEMBERSHIP_PACK_MEMBERSHIP), where flag 31 also leaves the title image hidden. The title
	 * image is marked selected before the dialog shows, and the dismiss listener is given this
	 * activity.
	 */
	public final void ClickTitleMenu1() {

		if( mStrType != null && mStrType.equals("MEMBERSHIP_PACK_MEMBERSHIP") ) {
			// do nothing.
		} else {
			MocaPopupMenuDialog menu = new MocaPopupMenuDialog(this);
			menu.selectedMenu = selectedMenu;
			mImageView_moca_actionbar_title.setSelected(true);
			menu.setOnDismissListener(new MocaMenuDismissListener(this));
			menu.show();
		}
	}

	/**
	 * Builds the screen for position, normally the FLAG extra. Most cases follow one pattern:
	 * optionally broadcast CLOSE_SLIDEMENU, reset the left, middle and right action-bar buttons
	 * and the title, call the fragment class's resetInstance where used, fill a Bundle from fields
	 * read in onCreate, and replace the content of frameLayout_moca_activity. A position with no
	 * case only hides the two views below.
	 */
	public final void setFragment(int position) {
		Log.d(TAG, "[setFragment] flag:" + position);

		// Reset at the start of every call; only flags 26, 35 and the non-pack form of 31 show the
		// title image again, and only 103 shows the my-coupon button.
		mImageView_moca_actionbar_title.setVisibility(View.GONE);
		button_moca_actionbar_mycoupon.setVisibility(View.GONE);
		switch (position) {
		case 0:
			// CLOSE_SLIDEMENU goes through LocalBroadcastManager, so only receivers registered
			// with it inside this process get it; most screens reachable from the sliding menu
			// send it.
			Intent intentPay = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentPay);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.moca_title));

			FragmentTransaction mFragmentTransactionPay = getSupportFragmentManager()
					.beginTransaction();
			MocaPayFragment.resetIntent();
			mFragmentTransactionPay.replace(R.id.frameLayout_moca_activity,
					MocaPayFragment.newInstance());
			// commitAllowingStateLoss lets the replacement go through even after the activity's
			// state was saved, at the cost that the change can be lost if the activity is later
			// restored from that state. Every case except 168 commits this way.
			mFragmentTransactionPay.commitAllowingStateLoss();
			break;
		case 1:
			Intent intentJoin = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentJoin);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			
			// Full members match neither branch and keep the title text the view already shows.
			if(JoinFragmentManager.getInstance(this).isNotMember()){ // 비회원인 경우
				textView_moca_actionbar_title.setText(mContext
					.getString(R.string.title_join));
			}else if(!JoinFragmentManager.getInstance(this).isFullMember()){ // 간편회원인 경우
				textView_moca_actionbar_title.setText(mContext
						.getString(R.string.title_edit_profile));
			}
			
			FragmentTransaction mFragmentTransactionJoin = getSupportFragmentManager()
					.beginTransaction();
			MocaJoinFragment.resetInstance();

			Bundle bundleJoin = new Bundle();
			bundleJoin.putString("TYPE", mStrType);
			mFragmentTransactionJoin.replace(R.id.frameLayout_moca_activity,
					MocaJoinFragment.newInstance(bundleJoin));
			mFragmentTransactionJoin.commitAllowingStateLoss();
			break;
		case 2:
			// Decides whether opening the picture-card screen asks for the password on the next
			// onResume. With the app-wide lock on, without picture-card-only security, or while
			// editing, the pending status is cleared. Otherwise it is set, except once after an
			// edit: the EDIT_COMPLETE type, sent by onBackPressed when it relaunches after
			// editing, is consumed here and then forwarded as an empty TYPE.
			if (mMticUtil.UseApplicationLock(this)) {
				mMticUtil.setScreenLockStatus(false);
			} else {
				if( !mMticUtil.isPictureCardSecurityOnly(this, position) || isEdit ){
					mMticUtil.setScreenLockStatus(false);
				}else{			
					if(mStrType != null && mStrType.equalsIgnoreCase("EDIT_COMPLETE")) {
						mStrType = "";
						mMticUtil.setScreenLockStatus(false);
					} else {
						// With the status set, onResume takes its non-app-lock branch and, since
						// it checks isPictureCardSecurityOnly again for flag 2, starts the
						// password activity with request 400 if a password is saved or 401 if not.
						mMticUtil.setScreenLockStatus(true);
					}
				}
			}
			
			Intent intentPictureCard = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentPictureCard);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.picturecard_add_title));
			FragmentTransaction mFragmentTransactionPictureCard = getSupportFragmentManager()
					.beginTransaction();

			MocaPictureCardFragment.resetInstance();
			Bundle args = new Bundle();
			args.putBoolean("EDIT", isEdit);
			args.putString("TYPE", mStrType);
			mFragmentTransactionPictureCard.replace(
					R.id.frameLayout_moca_activity,
					MocaPictureCardFragment.newInstance(args));
			mFragmentTransactionPictureCard.commitAllowingStateLoss();

			break;
		case 3:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.picturecard_regist));

			FragmentTransaction mFragmentTransactionPictureCardNew = getSupportFragmentManager()
					.beginTransaction();
			// Without a PICTURE_CARD bundle the add screen is built with the no-argument factory.
			if (mBundlePictureCard != null) {
				mFragmentTransactionPictureCardNew.replace(
						R.id.frameLayout_moca_activity,
						MocaPictureCardAddFragment
								.newInstance(mBundlePictureCard));
			} else {
				mFragmentTransactionPictureCardNew.replace(
						R.id.frameLayout_moca_activity,
						MocaPictureCardAddFragment.newInstance());
			}

			mFragmentTransactionPictureCardNew.commitAllowingStateLoss();
			break;
		case 4:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionPictureCardView = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionPictureCardView.replace(
					R.id.frameLayout_moca_activity,
					MocaPictureCardViewFragment.newInstance(mBundlePictureCard));
			mFragmentTransactionPictureCardView.commitAllowingStateLoss();
			break;
		case 5:
			Intent intentManageMain = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentManageMain);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			// Flag 5 shows the right button with the logout_invalid drawable, as do flags 30, 43
			// and 2002; flags 19 and 61 use that drawable on the middle button instead.
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.manage_title_main_title));
			FragmentTransaction mFragmentTransactionManagemain = getSupportFragmentManager()
					.beginTransaction();

			mFragmentTransactionManagemain.replace(
					R.id.frameLayout_moca_activity,
					MocaManageMainFragment.newInstance(args_type));
			mFragmentTransactionManagemain.commitAllowingStateLoss();
			break;
		case 6:
			// A customer id that decrypts to NEW is not registered yet: a fresh MocaActivity is
			// started for flag 1 (join) and this one finishes. The break inside the if leaves the
			// whole switch, so none of this screen is built. Flags 26 and 59 repeat the same
			// check.
			if (mMocaConstants.CUST_ID != null) {
				String cust_id = AES256Cipher.getAesMsg(mMocaConstants.CUST_ID);
				if (cust_id.equals("NEW")) {
					Intent new_intent = new Intent(this, MocaActivity.class);
					new_intent.putExtra("FLAG", 1);
					startActivity(new_intent);
					finish();
					break;
				}
			}
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.manage_title_membership));
			FragmentTransaction mFragmentTransactionManageMembership = getSupportFragmentManager()
					.beginTransaction();
			MocaManageMembershipFragment.resetInstance();
			mFragmentTransactionManageMembership.replace(
							R.id.frameLayout_moca_activity,
							MocaManageMembershipFragment
									.newInstance());
			mFragmentTransactionManageMembership
					.commitAllowingStateLoss();
			break;
		case 7:
			Intent intentUserCard = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentUserCard);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.manage_title_usercard));
			FragmentTransaction mFragmentTransactionUserCard = getSupportFragmentManager()
					.beginTransaction();
			MocaManageUserCardFragment.resetInstance();
			mFragmentTransactionUserCard.replace(
					R.id.frameLayout_moca_activity,
					MocaManageUserCardFragment.newInstance());
			mFragmentTransactionUserCard.commitAllowingStateLoss();
			break;
		case 8:
			Intent intentPictureCardManage = new Intent(
					"CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentPictureCardManage);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.manage_title_picturecard));
			FragmentTransaction mFragmentTransactionPictureCardManage = getSupportFragmentManager()
					.beginTransaction();
			MocaManagePictureCardFragment.resetInstance();
			mFragmentTransactionPictureCardManage.replace(
					R.id.frameLayout_moca_activity,
					MocaManagePictureCardFragment.newInstance());
			mFragmentTransactionPictureCardManage.commitAllowingStateLoss();
			break;
		case 9:
			// The lock settings screen sets the pending status unless the app-wide lock is on;
			// onResume then lets MocaMticUtil's lock-screen check decide whether to ask for a new
			// password with request 401.
			if (mMticUtil.UseApplicationLock(this)) {
				mMticUtil.setScreenLockStatus(false);
			} else {
				mMticUtil.setScreenLockStatus(true);
			}

			Intent intentLock = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentLock);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.title_setting_lock));
			FragmentTransaction mFragmentTransactionSettingLock = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingLockFragment.resetInstance();
			mFragmentTransactionSettingLock.replace(
					R.id.frameLayout_moca_activity,
					MocaSettingLockFragment.newInstance());
			mFragmentTransactionSettingLock.commitAllowingStateLoss();
			break;
		case 10:
			Intent intentPush = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentPush);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.title_setting_push));
			FragmentTransaction mFragmentTransactionSettingPush = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingPushFragment.resetInstance();
			mFragmentTransactionSettingPush.replace(
					R.id.frameLayout_moca_activity,
					MocaSettingPushFragment.newInstance());
			mFragmentTransactionSettingPush.commitAllowingStateLoss();
			break;
		case 11:
			Intent intentSettingPerson = new Intent(
					"CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentSettingPerson);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.title_setting_personal_info));
			FragmentTransaction mFragmentTransactionSettingPersonal = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingPersonalInfoFragment.resetInstance();
			mFragmentTransactionSettingPersonal
					.replace(R.id.frameLayout_moca_activity,
							MocaSettingPersonalInfoFragment.newInstance());
			mFragmentTransactionSettingPersonal.commitAllowingStateLoss();
			break;
		case 12:
			Intent intentFaq = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentFaq);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if (isHome) {
				button_moca_actionbar_right
						.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			} else {
				button_moca_actionbar_right.setVisibility(View.GONE);
			}

			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.menu_title_faq));
			Bundle faq_bundle = new Bundle();
			// The FAQ URL gets os=android appended as its query; the other web flags pass their
			// URL unchanged.
			faq_bundle.putString("URL", MocaNetworkConstants.Url.URL_FAQ
					+ "?os=android");
			FragmentTransaction mFaqFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			mFaqFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(faq_bundle));

			mFaqFragmentTransaction.commitAllowingStateLoss();
			break;
		case 13:
			Intent intentOften = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentOften);
			Log.d(TAG, "[setFragment] MOCA_CS_QUESTION_FRAGMENT");
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if (isHome) {
				button_moca_actionbar_right
						.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			} else {
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.menu_title_cs_question));
			Bundle often_bundle = new Bundle();
			often_bundle.putString("URL",
					mMocaConstants.voa_url);

			FragmentTransaction mCSQuestionFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			mCSQuestionFragmentTransaction.replace(
					R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(often_bundle));
			mCSQuestionFragmentTransaction.commitAllowingStateLoss();
			break;
		case 14:
			Intent intentTermination = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentTermination);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.menu_title_cs_termination));

			FragmentTransaction mFragmentTransactionTermination = getSupportFragmentManager()
					.beginTransaction();
			MocaCsTerminationFragment.resetInstance();
			mFragmentTransactionTermination.replace(
					R.id.frameLayout_moca_activity,
					MocaCsTerminationFragment.newInstance());
			mFragmentTransactionTermination.commitAllowingStateLoss();
			break;
		case 15:
			Intent intentVersion = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentVersion);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.menu_title_info_version));

			FragmentTransaction mFragmentTransactionVersion = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionVersion.replace(
					R.id.frameLayout_moca_activity,
					MocaInfoVersionFragment.newInstance());
			mFragmentTransactionVersion.commitAllowingStateLoss();
			break;
		case 16:
			Intent intentWebUrl = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentWebUrl);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if (isHome) {
				button_moca_actionbar_right
						.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			} else {
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mWebUrlFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();

			Bundle web_url_bundle = new Bundle();
			// Generic web page: only URL and TITLE reach the fragment, while flag 18 also forwards
			// id, dummy, type, second title, second id and multi-barcode id.
			web_url_bundle.putString("URL", mStrUrl);
			web_url_bundle.putString("TITLE", mStrTitle);
			mWebUrlFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(web_url_bundle));
			mWebUrlFragmentTransaction.commitAllowingStateLoss();
			break;
		case 17:
			Intent intentRecommend = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentRecommend);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.menu_title_info_recommend));

			FragmentTransaction mFragmentTransactionRecommend = getSupportFragmentManager()
					.beginTransaction();
			MocaInfoRecommendFragment.resetInstance();
			mFragmentTransactionRecommend.replace(
					R.id.frameLayout_moca_activity,
					MocaInfoRecommendFragment.newInstance());
			mFragmentTransactionRecommend.commitAllowingStateLoss();
			break;
		case 18:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if (isHome) {
				button_moca_actionbar_right
						.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			} else {
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mWebFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();

			Bundle web_bundle = new Bundle();
			Log.d(TAG, "[setFragment] MOCA_WEB_FRAGMENT : url = " + mStrUrl);
			web_bundle.putString("URL", mStrUrl);
			web_bundle.putString("TITLE", mStrTitle);
			web_bundle.putString("ID", mStrId);
			web_bundle.putString("DUMMY", mDummy);
			web_bundle.putString("TYPE", mStrType);
			web_bundle.putString("SECOND_TITLE",mStrSecondTitle);
			web_bundle.putString("SECOND_ID", mStrSecondId);
			web_bundle.putString("MULTI_BARCODE_ID", mStrMultiId);
			
			mWebFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(web_bundle));
			mWebFragmentTransaction.commitAllowingStateLoss();

			break;
		case 19:
			Intent intentCoupon = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentCoupon);
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid
					.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			// Flags 19 and 61 are the only screens that show the middle button, whose clicks go to
			// CouponRefreshClickListener and which setHeaderRefreshEnable can disable.
			button_moca_actionbar_mid.setVisibility(View.VISIBLE);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(getString(R.string.coupon_title_mine));

			FragmentTransaction mFragmentTransactionCouponMine = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionCouponMine.replace(
					R.id.frameLayout_moca_activity,
					CouponMyFragment.newInstance(args_type));
			mFragmentTransactionCouponMine.commitAllowingStateLoss();
			break;
		case 20:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			
			FragmentTransaction mFragmentTransactionCouponBrand = getSupportFragmentManager()
					.beginTransaction();
			MocaCouponBrandFragment.resetInstance();

			Bundle dweb_bundle_coupon_brand = new Bundle();
			dweb_bundle_coupon_brand.putString("ID", mStrId);
			dweb_bundle_coupon_brand.putString("TITLE", mStrTitle);
			dweb_bundle_coupon_brand.putString("INFO_TYPE", mInfoType);
			
			mFragmentTransactionCouponBrand.replace(
					R.id.frameLayout_moca_activity,
					MocaCouponBrandFragment.newInstance(dweb_bundle_coupon_brand));
			mFragmentTransactionCouponBrand.commitAllowingStateLoss();

			break;
		case 21:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_mycoupon);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionCouponDetail = getSupportFragmentManager()
					.beginTransaction();
			Bundle dweb_bundle_coupon_detail = new Bundle();
			dweb_bundle_coupon_detail.putString("ID", mStrId);
			dweb_bundle_coupon_detail.putString("TITLE", mStrTitle);
			mFragmentTransactionCouponDetail.replace(
					R.id.frameLayout_moca_activity,
					MocaCouponDetailFragment.newInstance(dweb_bundle_coupon_detail));
			mFragmentTransactionCouponDetail.commitAllowingStateLoss();

			break;
		case 22:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_mycoupon);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionCouponInfo = getSupportFragmentManager()
					.beginTransaction();
			MocaCouponInfoFragment.resetInstance();

			Bundle dweb_bundle_coupon_info = new Bundle();
			dweb_bundle_coupon_info.putString("ID", mStrId);
			dweb_bundle_coupon_info.putString("TITLE", mStrTitle);
			dweb_bundle_coupon_info.putString("INFO_TYPE", mMembType);
			
			mFragmentTransactionCouponInfo.replace(
					R.id.frameLayout_moca_activity,
					MocaCouponInfoFragment.newInstance(dweb_bundle_coupon_info));
			mFragmentTransactionCouponInfo.commitAllowingStateLoss();

			break;
		case 23:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCouponMembership = getSupportFragmentManager()
					.beginTransaction();
			MocaCouponMembershipFragment.resetInstance();
			Bundle dweb_bundle_coupon_membership = new Bundle();
			dweb_bundle_coupon_membership.putString("ID", mStrId);
			dweb_bundle_coupon_membership.putString("TITLE", mStrTitle);
			mFragmentTransactionCouponMembership.replace(
					R.id.frameLayout_moca_activity,
					MocaCouponMembershipFragment.newInstance(dweb_bundle_coupon_membership));
			mFragmentTransactionCouponMembership.commitAllowingStateLoss();
			break;
		case 24:
			// Flags 24, 1005, 1011 and 1012 hide the whole action bar; nothing in this class shows
			// it again, so the bar stays hidden for this activity's lifetime.
			mActionBar.hide();
			FragmentTransaction mFragmentTransactionNewExpand = getSupportFragmentManager()
					.beginTransaction();
			MocaNewSearchExpandFragment.resetInstance();
			Bundle dweb_bundle_expand_new = new Bundle();
			dweb_bundle_expand_new.putString("ID", mStrId);
			dweb_bundle_expand_new.putString("TITLE", mStrTitle);
			mFragmentTransactionNewExpand.replace(
					R.id.frameLayout_moca_activity,
					MocaNewSearchExpandFragment.newInstance());
			mFragmentTransactionNewExpand.commitAllowingStateLoss();

			break;
		case 25:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionFranchiseDetail = getSupportFragmentManager()
					.beginTransaction();
			MocaFranchiseDetailFragment.resetInstance();
			Bundle dweb_bundle_fanchise_detail = new Bundle();
			dweb_bundle_fanchise_detail.putString("ID", mStrId);
			dweb_bundle_fanchise_detail.putString("TITLE", mStrTitle);
			mFragmentTransactionFranchiseDetail.replace(
					R.id.frameLayout_moca_activity,
					MocaFranchiseDetailFragment.newInstance());
			mFragmentTransactionFranchiseDetail.commitAllowingStateLoss();
			break;
		case 26:
			if (mMocaConstants.CUST_ID != null) {
				String cust_id = AES256Cipher.getAesMsg(mMocaConstants.CUST_ID);
				if (cust_id.equals("NEW")) {
					Intent new_intent = new Intent(this, MocaActivity.class);
					new_intent.putExtra("FLAG", 1);
					startActivity(new_intent);
					finish();
					break;
				}
			}
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.membership_add_title_direct_all));
			
			mImageView_moca_actionbar_title.setVisibility(View.VISIBLE);

			FragmentTransaction mFragmentTransactionMembership = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipAddFragment.resetInstance();
			Bundle dweb_bundle_membership = new Bundle();
			dweb_bundle_membership.putString("ID", mStrId);
			dweb_bundle_membership.putString("TITLE", mStrTitle);
			
			// menuType 1 with selectedMenu 0 marks this screen for the title popup; flags 31 and
			// 35 use selectedMenu 1 and 2.
			menuType = 1;
			selectedMenu = 0;

			mFragmentTransactionMembership
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipAddFragment.newInstance());
			mFragmentTransactionMembership
					.commitAllowingStateLoss();
			break;
		case 27:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionPictureCardBig = getSupportFragmentManager()
					.beginTransaction();
			Bundle bundlePictureCardBig = new Bundle();
			bundlePictureCardBig.putString("ID", mStrId);
			bundlePictureCardBig.putString("TITLE", mStrTitle);
			mFragmentTransactionPictureCardBig.replace(
					R.id.frameLayout_moca_activity,
					MocaPictureCardBigCardFragment.newInstance(bundlePictureCardBig));
			mFragmentTransactionPictureCardBig.commitAllowingStateLoss();
			break;
		case 29:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionLayerPackMembership = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionLayerPackMembership.replace(
					R.id.frameLayout_moca_activity,
					MocaLayerPopupMembershipPackFragment.newInstance(new Bundle()));
			mFragmentTransactionLayerPackMembership.commitAllowingStateLoss();
			break;
		case 30:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipDetail = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipDetailFragment.resetInstance();
			Bundle membership_detail_bundle = new Bundle();
			membership_detail_bundle.putString("ID", mStrId);
			membership_detail_bundle.putString("TITLE", mStrTitle);
			membership_detail_bundle.putString("TYPE", mStrType);
			mFragmentTransactionMembershipDetail.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipDetailFragment.newInstance(membership_detail_bundle));
			mFragmentTransactionMembershipDetail.commitAllowingStateLoss();
			break;
		case 31:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			// Both branches set the same title; only the non-pack variant shows the title image,
			// matching ClickTitleMenu1, which ignores taps in the pack variant.
			if (mStrType != null && mStrType.equals("MEMBERSHIP_PACK_MEMBERSHIP")) {
				textView_moca_actionbar_title.setText(getString(R.string.title_add_membership));
			} else {
				textView_moca_actionbar_title.setText(getString(R.string.title_add_membership));
				mImageView_moca_actionbar_title.setVisibility(View.VISIBLE);
			}
			menuType = 1;
			selectedMenu = 1;
			FragmentTransaction mFragmentTransactionMembershipAddWhole = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipAddWholeFragment.resetInstance();
			Bundle membership_add_whole_bundle = new Bundle();
			membership_add_whole_bundle.putString("TYPE", mStrType);
			mFragmentTransactionMembershipAddWhole.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipAddWholeFragment.newInstance(membership_add_whole_bundle));
			mFragmentTransactionMembershipAddWhole.commitAllowingStateLoss();
			break;
		case 32:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			MocaMembershipAddDirectFragment.resetInstance();
			MocaMembershipAddDirectFragment addDirectFragment;
			// With a title the screen is opened for a known membership and gets its ID in a
			// bundle; otherwise the default direct-registration title and the no-argument factory
			// are used.
			if (mStrTitle != null && mStrTitle.length() > 0) {
				textView_moca_actionbar_title.setText(mStrTitle);
				Bundle membership_add_direct_bundle = new Bundle();
				membership_add_direct_bundle.putString("ID", mStrId);
				addDirectFragment = MocaMembershipAddDirectFragment.newInstance(membership_add_direct_bundle);
			} else {
				textView_moca_actionbar_title.setText(getString(R.string.title_register_membership_directly));
				addDirectFragment = MocaMembershipAddDirectFragment.newInstance();
			}
			FragmentTransaction mFragmentTransactionMembershipAddDirect = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionMembershipAddDirect.replace(
					R.id.frameLayout_moca_activity, addDirectFragment);
			mFragmentTransactionMembershipAddDirect.commitAllowingStateLoss();
			break;
		case 33:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipAddOther = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipAddOtherFragment.resetInstance();
			Bundle membership_add_other_bundle = new Bundle();
			membership_add_other_bundle.putString("ID", mStrId);
			membership_add_other_bundle.putInt("SEQ", seq);
			membership_add_other_bundle.putString("TYPE", mStrType);
			mFragmentTransactionMembershipAddOther.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipAddOtherFragment.newInstance(membership_add_other_bundle));
			mFragmentTransactionMembershipAddOther.commitAllowingStateLoss();
			break;
		case 35:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.title_add_pack_membership));
			mImageView_moca_actionbar_title.setVisibility(View.VISIBLE);
			menuType = 1;
			selectedMenu = 2;
			FragmentTransaction mFragmentTransactionMembershipAddPack = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipAddPackFragment.resetInstance();
			Bundle membership_add_pack_bundle = new Bundle();
			membership_add_pack_bundle.putString("ID", mStrId);
			membership_add_pack_bundle.putString("TYPE", mStrType);
			mFragmentTransactionMembershipAddPack.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipAddPackFragment.newInstance(membership_add_pack_bundle));
			mFragmentTransactionMembershipAddPack.commitAllowingStateLoss();
			break;
		case 36:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionFranchiseBrand = getSupportFragmentManager()
					.beginTransaction();
			MocaFranchiseDetailFragment.resetInstance();
			Bundle franchise_brand_bundle = new Bundle();
			// This franchise screen is keyed by brand name: the title doubles as BRANDNAME.
			franchise_brand_bundle.putString("BRANDNAME", mStrTitle);
			mFragmentTransactionFranchiseBrand.replace(
					R.id.frameLayout_moca_activity,
					MocaFranchiseDetailFragment.newInstance(franchise_brand_bundle));
			mFragmentTransactionFranchiseBrand.commitAllowingStateLoss();
			break;
		case 37:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBrandFranchiseSearch = getSupportFragmentManager()
					.beginTransaction();
			MocaBrandFranchiseSearchFragment.resetInstance();
			Bundle brand_search_bundle = new Bundle();
			// Both search lists are read straight from the Intent; either may be null and is
			// forwarded as such.
			ArrayList<?> recomSearch = (ArrayList<?>) getIntent().getSerializableExtra("RECOMSEARCH");
			ArrayList<?> brandSearch = (ArrayList<?>) getIntent().getSerializableExtra("BRANDSEARCH");
			brand_search_bundle.putSerializable("RECOMSEARCH", recomSearch);
			brand_search_bundle.putSerializable("BRANDSEARCH", brandSearch);
			mFragmentTransactionBrandFranchiseSearch.replace(
					R.id.frameLayout_moca_activity,
					MocaBrandFranchiseSearchFragment.newInstance(brand_search_bundle));
			mFragmentTransactionBrandFranchiseSearch.commitAllowingStateLoss();
			break;
		case 38:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionGiftshop = getSupportFragmentManager()
					.beginTransaction();
			MocaManageMembershipGiftshopFragment.resetInstance();
			Bundle giftshop_bundle = new Bundle();
			giftshop_bundle.putString("ID", mStrId);
			giftshop_bundle.putString("TITLE", mStrTitle);
			mFragmentTransactionGiftshop.replace(
					R.id.frameLayout_moca_activity,
					MocaManageMembershipGiftshopFragment.newInstance());
			mFragmentTransactionGiftshop.commitAllowingStateLoss();
			break;
		case 39:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionGiftshopDetail = getSupportFragmentManager()
					.beginTransaction();
			MocaManageMembershipGiftshopDetailFragment.resetInstance();
			Bundle giftshop_detail_bundle = new Bundle();
			giftshop_detail_bundle.putString("ID", mStrId);
			giftshop_detail_bundle.putString("TITLE", mStrTitle);
			// The fragment receives the GIFTI_BUNDLE extra as delivered, which may be null.
			mFragmentTransactionGiftshopDetail.replace(
					R.id.frameLayout_moca_activity,
					MocaManageMembershipGiftshopDetailFragment.newInstance(mBundleGifti));
			mFragmentTransactionGiftshopDetail.commitAllowingStateLoss();
			break;
		case 40:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipViewOther = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipViewOtherFragment.resetInstance();
			Bundle membership_view_other_bundle = new Bundle();
			membership_view_other_bundle.putString("ID", mStrId);
			membership_view_other_bundle.putString("TYPE", mStrType);
			mFragmentTransactionMembershipViewOther.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipViewOtherFragment.newInstance(membership_view_other_bundle));
			mFragmentTransactionMembershipViewOther.commitAllowingStateLoss();
			break;
		case 41:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipViewDirect = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipViewDirectFragment.resetInstance();
			Bundle membership_view_direct_bundle = new Bundle();
			membership_view_direct_bundle.putString("ID", mStrId);
			mFragmentTransactionMembershipViewDirect.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipViewDirectFragment.newInstance(membership_view_direct_bundle));
			mFragmentTransactionMembershipViewDirect.commitAllowingStateLoss();
			break;
		case 42:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBigBarcode = getSupportFragmentManager()
					.beginTransaction();
			Bundle big_barcode_bundle = new Bundle();
			big_barcode_bundle.putString("ID", mStrId);
			big_barcode_bundle.putString("TITLE", mStrTitle);
			big_barcode_bundle.putString("TYPE", mStrType);
			mFragmentTransactionBigBarcode.replace(
					R.id.frameLayout_moca_activity,
					MocaBigBarcodeFragment.newInstance(big_barcode_bundle));
			mFragmentTransactionBigBarcode.commitAllowingStateLoss();
			break;
		case 43:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCouponMobileGift = getSupportFragmentManager()
					.beginTransaction();
			MocaCouponMobileGiftFragment.resetInstance();
			Bundle dweb_bundle_coupon_mobilegift = new Bundle();
			dweb_bundle_coupon_mobilegift.putString("ID", mStrId);
			dweb_bundle_coupon_mobilegift.putString("TITLE", mStrTitle);
			dweb_bundle_coupon_mobilegift.putString("IMGHOST", mImgHost);
			dweb_bundle_coupon_mobilegift.putString("IMGURL", mImgUrl);
			dweb_bundle_coupon_mobilegift.putString("INFO", mInfo);
			dweb_bundle_coupon_mobilegift.putString("REFRESH", mRefresh);
			mFragmentTransactionCouponMobileGift
					.replace(R.id.frameLayout_moca_activity,
							MocaCouponMobileGiftFragment
									.newInstance(dweb_bundle_coupon_mobilegift));
			mFragmentTransactionCouponMobileGift.commitAllowingStateLoss();
			break;
		case 44:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title
					.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionSettingExistInfo = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingExistInfoFragment.resetInstance();
			Bundle dweb_bundle_setting_existinfo = new Bundle();
			dweb_bundle_setting_existinfo.putString("ID", mStrId);
			dweb_bundle_setting_existinfo.putString("TITLE", mStrTitle);
			mFragmentTransactionSettingExistInfo.replace(
					R.id.frameLayout_moca_activity,
					MocaSettingExistInfoFragment.newInstance());
			mFragmentTransactionSettingExistInfo.commitAllowingStateLoss();
			break;
		case 45:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title
					.setText(getString(R.string.setting_app_lock));

			FragmentTransaction mFragmentTransactionPopupLock = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingLockManagementFragment.resetInstance();
			mFragmentTransactionPopupLock.replace(
					R.id.frameLayout_moca_activity,
					MocaSettingLockManagementFragment.newInstance());
			mFragmentTransactionPopupLock.commitAllowingStateLoss();
			break;
		case 46:
			String strTitle = null;
			// Both MocaMticUtil checks on the parent fragment name lead to the mtic password
			// title; only when neither matches is the lock-password title shown.
			if(mMticUtil.isMticPassword(mPrentFragment)) {
				strTitle = getString(R.string.mtic_setting_password_title);
			} else if(mMticUtil.isSettingLockScreenPassword(mPrentFragment)){
				strTitle = getString(R.string.mtic_setting_password_title);
			} else {
				strTitle = getString(R.string.title_setting_lock_password);
			}			
			
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(strTitle);
			FragmentTransaction mFragmentTransactionSettingLockPassword = getSupportFragmentManager()
					.beginTransaction();
			MocaSettingLockPasswordLostFragment.resetInstance();
			
			Bundle bundle = new Bundle();
			bundle.putString("TYPE", mStrType);
			// This is the extras Bundle, not an Intent; it is null when the Intent carries no
			// extras, and then only TYPE is forwarded.
			Bundle intent = getIntent().getExtras();
			if(intent != null) {
				bundle.putString("INTENT_KEY_PWD_PARENT_FRAGMENT", intent.getString("INTENT_KEY_PWD_PARENT_FRAGMENT"));
			}
			
			mFragmentTransactionSettingLockPassword.replace(
					R.id.frameLayout_moca_activity,
					MocaSettingLockPasswordLostFragment.newInstance(bundle));
			mFragmentTransactionSettingLockPassword.commitAllowingStateLoss();
			break;
		case 47:
			// onStart finishes any MocaActivity that starts while this static flag is true.
			// Clearing it here, during onCreate and before this instance's own onStart, keeps this
			// screen from closing itself on a value left over from earlier.
			MocaConstants.NEED_CLOSE_PARENT_ACTIVITY = false;

			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.membership_add_select_gift));
			
			Bundle gifti_bundle_membership = new Bundle();
			gifti_bundle_membership.putString("ID", mStrId);
			gifti_bundle_membership.putString("TITLE", mStrTitle);
			gifti_bundle_membership.putStringArrayList("ID_LIST", mIdList);
			gifti_bundle_membership.putStringArrayList("NAME_LIST", mNameList);
			gifti_bundle_membership.putStringArray("MEMBERSHIP_CODE",
					mMemberShipCodes);
			gifti_bundle_membership.putBoolean("EDIT", isEdit);
			FragmentTransaction mFragmentTransactionGiftiDetailFragment = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackAddDirectFragmentNew.resetInstance();
			mFragmentTransactionGiftiDetailFragment
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackAddDirectFragmentNew
									.newInstance(gifti_bundle_membership));
			mFragmentTransactionGiftiDetailFragment.commitAllowingStateLoss();
			break;
		case 48:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.membership_pack_add_coupon));

			Bundle weekly_event_bundle_membership = new Bundle();
			weekly_event_bundle_membership.putStringArrayList("ID_LIST",
					mIdList);
			weekly_event_bundle_membership.putStringArrayList("NAME_LIST",
					mNameList);
			weekly_event_bundle_membership.putString("TYPE", mStrType);
			FragmentTransaction mFragmentTransactionMembershipPackCouponNewFragment = getSupportFragmentManager()
					.beginTransaction();

			MocaMembershipPackAddCouponFragment.resetInstance();
			mFragmentTransactionMembershipPackCouponNewFragment
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackAddCouponFragment
									.newInstance(weekly_event_bundle_membership));
			mFragmentTransactionMembershipPackCouponNewFragment
					.commitAllowingStateLoss();
			break;
		case 50:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.title_get_new_coupons));

			Bundle new_bundle_membership = new Bundle();
			new_bundle_membership.putStringArrayList("ID_LIST", mIdList);
			new_bundle_membership.putStringArrayList("NAME_LIST", mNameList);
			new_bundle_membership.putString("TYPE", mStrType);
			FragmentTransaction mFragmentTransactionMembershipPackCouponFragment = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackAddNewCouponFragment.resetInstance();
			mFragmentTransactionMembershipPackCouponFragment
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackAddNewCouponFragment
									.newInstance(new_bundle_membership));
			mFragmentTransactionMembershipPackCouponFragment
					.commitAllowingStateLoss();
			break;
		case 51:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			// The edit drawable is set while the button stays hidden;
			// setHeaderEditButtonVisibility can show it later.
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			Bundle membership_view_bundle = new Bundle();
			membership_view_bundle.putString("ID", mStrId);
			membership_view_bundle.putString("TITLE", mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipPackView = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackViewFragment.resetInstance();
			mFragmentTransactionMembershipPackView
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackViewFragment
									.newInstance(membership_view_bundle));
			mFragmentTransactionMembershipPackView.commitAllowingStateLoss();
			break;
		case 52:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.title_get_new_coupons));

			Bundle pack_new_coupon_bundle = new Bundle();
			pack_new_coupon_bundle.putStringArrayList("ID_LIST", mIdList);
			pack_new_coupon_bundle.putString("ID", mStrId);
			pack_new_coupon_bundle.putStringArrayList("NAME_LIST", mNameList);
			FragmentTransaction mFragmentTransactionMembershipPackNewCoupon = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackAddNewCouponFragment.resetInstance();
			mFragmentTransactionMembershipPackNewCoupon
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackAddNewCouponFragment
									.newInstance(pack_new_coupon_bundle));
			mFragmentTransactionMembershipPackNewCoupon
					.commitAllowingStateLoss();
			break;
		case 53:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);

			Bundle coupon_detail_bundle = new Bundle();
			coupon_detail_bundle.putString("ID", mStrId);
			coupon_detail_bundle.putString("TITLE", mStrTitle);
			coupon_detail_bundle.putStringArray("MEMBERSHIP_CODE",
					mMemberShipCodes);
			FragmentTransaction mFragmentTransactionMembershipPackCouponDetailDirectFragment = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackDetailDirectFragment.resetInstance();
			mFragmentTransactionMembershipPackCouponDetailDirectFragment
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackDetailDirectFragment
									.newInstance(coupon_detail_bundle));
			mFragmentTransactionMembershipPackCouponDetailDirectFragment
					.commitAllowingStateLoss();
			break;
		case 54:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			Bundle membership_pack_info_bundle = new Bundle();
			membership_pack_info_bundle.putString("ID", mStrId);
			membership_pack_info_bundle.putString("TITLE", mStrTitle);
			FragmentTransaction mFragmentTransactionMembershipPackInfo = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackInfoFragment.resetInstance();
			mFragmentTransactionMembershipPackInfo
					.replace(
							R.id.frameLayout_moca_activity,
							MocaMembershipPackInfoFragment
									.newInstance(membership_pack_info_bundle));
			mFragmentTransactionMembershipPackInfo.commitAllowingStateLoss();
			break;
		case 59:
			Intent intentCoupon_Event = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intentCoupon_Event);
			if (mMocaConstants.CUST_ID != null) {
				String aesCust = AES256Cipher
						.getAesMsg(mMocaConstants.CUST_ID);

				if (aesCust
						.equals("NEW")) {
					Intent new_intent = new Intent(this, MocaActivity.class);
					new_intent.putExtra("FLAG", 1);
					startActivity(new_intent);
					finish();
					break;
				}
			}
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(getString(R.string.coupon_title_mine));
			FragmentTransaction mFragmentTransactionCouponMine_Event = getSupportFragmentManager()
					.beginTransaction();
			Bundle data_edit_event = new Bundle();
			data_edit_event.putBoolean("EDIT", isEdit);
			data_edit_event.putString("TYPE", mStrType);
			// The edit fragment receives its title in the bundle as well as the bar showing it.
			data_edit_event.putString("TITLE", getString(R.string.coupon_title_mine));
			mFragmentTransactionCouponMine_Event.replace(
					R.id.frameLayout_moca_activity,
					MocaCouponEditMyFragment.newInstance(data_edit_event));
			mFragmentTransactionCouponMine_Event.commitAllowingStateLoss();
			break;
		case 60:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionWeeklyBarcodeEdit = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipEditFragment.resetInstance();
			mFragmentTransactionWeeklyBarcodeEdit.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipEditFragment.newInstance(new Bundle()));
			mFragmentTransactionWeeklyBarcodeEdit.commitAllowingStateLoss();
			break;
		case 61:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid
					.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right
					.setBackgroundResource(R.drawable.moca_actionbar_btn_edit);
			button_moca_actionbar_mid.setVisibility(View.VISIBLE);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCouponPackEdit = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipPackEditFragment.resetInstance();
			Bundle membership_pack_bundle = new Bundle();
			membership_pack_bundle.putString("ID", mStrId);
			membership_pack_bundle.putString("TITLE", mStrTitle);
			mFragmentTransactionCouponPackEdit.replace(
					R.id.frameLayout_moca_activity,
					MocaMembershipPackEditFragment
							.newInstance(membership_pack_bundle));
			mFragmentTransactionCouponPackEdit.commitAllowingStateLoss();
			break;
		case 62:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionLayerPackMembershipGuide = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionLayerPackMembershipGuide
					.replace(
							R.id.frameLayout_moca_activity,
							MocaLayerPopupMembershipPackGuideFragment
									.newInstance(new Bundle()));
			mFragmentTransactionLayerPackMembershipGuide
					.commitAllowingStateLoss();
			break;
		case 63:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title
					.setText(getString(R.string.membership_pack_setting_3depth_text_widget_2));
			FragmentTransaction mFragmentTransactionLayerWidgetGuide = getSupportFragmentManager()
					.beginTransaction();
			MocaWidgetGuideFragment.resetInstance();
			mFragmentTransactionLayerWidgetGuide.replace(
					R.id.frameLayout_moca_activity,
					MocaWidgetGuideFragment.newInstance(new Bundle()));
			mFragmentTransactionLayerWidgetGuide.commitAllowingStateLoss();
			break;
		case 64:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mSubWebFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			Bundle sub_web_bundle = new Bundle();
			sub_web_bundle.putString("URL", mStrUrl);
			sub_web_bundle.putString("TITLE", mStrTitle);
			sub_web_bundle.putString("ID", mStrId);
			sub_web_bundle.putString("DUMMY", mDummy);
			sub_web_bundle.putString("TYPE", mStrType);
			sub_web_bundle.putString("SECOND_TITLE", mStrSecondTitle);
			sub_web_bundle.putString("SECOND_ID", mStrSecondId);
			sub_web_bundle.putString("MULTI_BARCODE_ID", mStrMultiId);
			mSubWebFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaSubWebFragment.newInstance(sub_web_bundle));
			mSubWebFragmentTransaction.commitAllowingStateLoss();
			break;
		case 65:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBrandFranchise = getSupportFragmentManager()
					.beginTransaction();
			MocaBrandFranchiseFragment.resetInstance();
			Bundle brand_franchise_bundle = new Bundle();
			brand_franchise_bundle.putString("TITLE", mStrTitle);
			brand_franchise_bundle.putString("ID", mStrId);
			brand_franchise_bundle.putSerializable("BRANDSEARCH", (ArrayList<?>) getIntent().getSerializableExtra("BRANDSEARCH"));
			mFragmentTransactionBrandFranchise.replace(
					R.id.frameLayout_moca_activity,
					MocaBrandFranchiseFragment.newInstance(brand_franchise_bundle));
			mFragmentTransactionBrandFranchise.commitAllowingStateLoss();
			break;
		case 66:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionLayerMainGuide = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransactionLayerMainGuide.replace(
					R.id.frameLayout_moca_activity,
					MocaLayerPopupMainGuideFragment.newInstance(new Bundle()));
			mFragmentTransactionLayerMainGuide.commitAllowingStateLoss();
			break;
		case 67:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionPaySub = getSupportFragmentManager()
					.beginTransaction();
			MocaPaySubFragment.resetIntent();
			Bundle pay_sub_bundle = new Bundle();
			pay_sub_bundle.putString("URL", mStrUrl);
			mFragmentTransactionPaySub.replace(
					R.id.frameLayout_moca_activity,
					MocaPaySubFragment.newInstance(pay_sub_bundle));
			mFragmentTransactionPaySub.commitAllowingStateLoss();
			break;
		case 68:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBigBarcodeSecond = getSupportFragmentManager()
					.beginTransaction();
			Bundle big_barcode_bundle_second = new Bundle();
			big_barcode_bundle_second.putString("ID", mStrId);
			big_barcode_bundle_second.putString("TITLE", mStrTitle);
			big_barcode_bundle_second.putString("TYPE", mStrType);
			mFragmentTransactionBigBarcodeSecond.replace(
					R.id.frameLayout_moca_activity,
					MocaBigBarcodeFragment.newInstance(big_barcode_bundle_second));
			mFragmentTransactionBigBarcodeSecond.commitAllowingStateLoss();
			break;
		case 69:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if (isHome) {
				button_moca_actionbar_right
						.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			} else {
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mGiftiShopFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			Bundle gifti_shop_bundle = new Bundle();
			gifti_shop_bundle.putString("URL", mStrUrl);
			gifti_shop_bundle.putString("TITLE", mStrTitle);
			gifti_shop_bundle.putString("ID", mStrId);
			gifti_shop_bundle.putString("DUMMY", mDummy);
			gifti_shop_bundle.putString("TYPE", mStrType);
			gifti_shop_bundle.putString("SECOND_TITLE", mStrSecondTitle);
			gifti_shop_bundle.putString("SECOND_ID", mStrSecondId);
			gifti_shop_bundle.putString("MULTI_BARCODE_ID", mStrMultiId);
			mGiftiShopFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaGiftiShopFragment.newInstance(gifti_shop_bundle));
			mGiftiShopFragmentTransaction.commitAllowingStateLoss();
			break;
		case 71:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionMobileCardEdit = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipEditFragment.resetInstance();
			mFragmentTransactionMobileCardEdit.replace(
					R.id.frameLayout_moca_activity,
					MocaMobileCardEditFragment.newInstance(new Bundle()));
			mFragmentTransactionMobileCardEdit.commitAllowingStateLoss();
			break;
		case 57:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionWeekly = getSupportFragmentManager()
					.beginTransaction();

			Bundle no_bar_web_bundle = new Bundle();
			no_bar_web_bundle.putString("URL", mStrUrl);
			// Full-screen web view: only the URL is forwarded.
			mFragmentTransactionWeekly
					.replace(R.id.frameLayout_moca_activity,
							MocaWebFullScreenFragment.newInstance(no_bar_web_bundle));
			mFragmentTransactionWeekly.commitAllowingStateLoss();
			break;
		case 250:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.title_website_biz));
			Bundle gift_agree_bundle = new Bundle();
			gift_agree_bundle.putString("URL", mMocaConstants.giftshowAgreeUrl);

			FragmentTransaction giftAgreeFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			giftAgreeFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(gift_agree_bundle));
			giftAgreeFragmentTransaction.commitAllowingStateLoss();
			break;
		case 251:
			Log.d(TAG, "BC카드 약관동의. MOCA_BC_AGREE");
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mContext
					.getString(R.string.bc_app_agree));
			Bundle bc_agree_bundle = new Bundle();
			// Terms page with a fixed URL and fixed title; ID, card name, image URL and payment
			// type are forwarded with it.
			bc_agree_bundle.putString("URL", "http://terms.example/agree/cardAgree.php");
			bc_agree_bundle.putString("TITLE", "약관동의");
			bc_agree_bundle.putString("ID", mStrId);
			bc_agree_bundle.putString("CARD_NAME", mCardName);
			bc_agree_bundle.putString("IMGURL", mImgUrl);
			bc_agree_bundle.putString("PAYMENT_TYPE", mPaymentType);
			FragmentTransaction bc_agreeFramentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			bc_agreeFramentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(bc_agree_bundle));
			bc_agreeFramentTransaction.commitAllowingStateLoss();
			break;
		case 252:
			Log.d(TAG, "[setFragment] MOCA_BC_PAY_AGREE");
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			Bundle bc_pay_agree_bundle = new Bundle();
			// Here TITLE carries the card name while the action bar shows mStrTitle.
			bc_pay_agree_bundle.putString("URL", MocaNetworkConstants.Url.BC_PAY_AGREE);
			bc_pay_agree_bundle.putString("TITLE", mCardName);
			bc_pay_agree_bundle.putString("ID", mStrId);
			bc_pay_agree_bundle.putString("IMGURL", mImgUrl);
			bc_pay_agree_bundle.putString("PAYMENT_TYPE", mPaymentType);
			FragmentTransaction bcPayFramentTransaction = getSupportFragmentManager().beginTransaction();
			MocaWebFragment.resetInstance();
			bcPayFramentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(bc_pay_agree_bundle));
			bcPayFramentTransaction.commitAllowingStateLoss();
			break;

		case 166:
			Intent intentWebPage = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentWebPage);

			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if(isHome){
				button_moca_actionbar_right.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			}else{
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mWebPageFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();

			Bundle web_page_bundle = new Bundle();
			web_page_bundle.putString("URL", mStrUrl);
			web_page_bundle.putString("TITLE", mStrTitle);

			mWebPageFragmentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(web_page_bundle));
			mWebPageFragmentTransaction.commitAllowingStateLoss();
			break;

        case 167:
			Intent intent_card = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent_card);

			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);		//back button
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if(isHome){
				button_moca_actionbar_right.setBackgroundResource(R.drawable.moca_actionbar_btn_close);		//X button
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			}else{
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionBCPayDetail = getSupportFragmentManager().beginTransaction();
			MocaWebFragment.resetInstance();
			Bundle web_bundle1 = new Bundle();
			web_bundle1.putString("URL", mStrUrl);
			web_bundle1.putString("TITLE", mStrTitle);
			web_bundle1.putString("ID", mStrId);
			web_bundle1.putString("IMGURL", mImgUrl);
			
            // If replace or commit throws, the error is logged,
            // CardMobileCardDetailFragment.resetInstance is called, and replace and commit are
            // tried once more on the same transaction; an exception in that second attempt is not
            // caught here.
            try {
            	mFragmentTransactionBCPayDetail.replace(R.id.frameLayout_moca_activity, CardMobileCardDetailFragment.newInstance(web_bundle1));
        		mFragmentTransactionBCPayDetail.commitAllowingStateLoss();
            }catch (Exception e){
            	Log.e(TAG, "[setFragment][MOCA_BC_PAY_DETAIL]Exception " + e);
            	CardMobileCardDetailFragment.resetInstance();
            	mFragmentTransactionBCPayDetail.replace(R.id.frameLayout_moca_activity, CardMobileCardDetailFragment.newInstance(web_bundle1));
            	mFragmentTransactionBCPayDetail.commitAllowingStateLoss();
            }
            break;

		case 168:
			Intent intentBCPayRefresh = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentBCPayRefresh);

			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			if(isHome){
				button_moca_actionbar_right.setBackgroundResource(R.drawable.moca_actionbar_btn_close);
				button_moca_actionbar_right.setVisibility(View.VISIBLE);
			}else{
				button_moca_actionbar_right.setVisibility(View.GONE);
			}
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionBCPayRefresh = getSupportFragmentManager().beginTransaction();
			MocaWebFragment.resetInstance();
			Bundle bc_pay_refresh_bundle = new Bundle();
			bc_pay_refresh_bundle.putString("URL", mStrUrl);
			bc_pay_refresh_bundle.putString("TITLE", mStrTitle);
			bc_pay_refresh_bundle.putString("ID", mStrId);
			bc_pay_refresh_bundle.putString("IMGURL", mImgUrl);
			// detach and attach again so the card detail is redrawn
			mFragmentTransactionBCPayRefresh.detach(CardMobileCardDetailFragment.newInstance(bc_pay_refresh_bundle));
			// This is the only case that uses commit instead of commitAllowingStateLoss, so it
			// throws IllegalStateException if reached after the activity state was saved.
			mFragmentTransactionBCPayRefresh.attach(CardMobileCardDetailFragment.newInstance(bc_pay_refresh_bundle));
			mFragmentTransactionBCPayRefresh.commit();
			break;

		case 1001:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			// setMticActionBarTitle maps 405 to the detail title; the password, registration,
			// agreement and shop cases pass their own codes.
			setMticActionBarTitle(405);
			FragmentTransaction mticDetailFramentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaPayFragment.resetIntent();
			mticDetailFramentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaMticDetailFragment.newInstance());
			mticDetailFramentTransaction.commitAllowingStateLoss();
			break;
		case 1002:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			// The title follows the requested password action: for example 403 shows the
			// remove-password title, while the default -1 leaves the title empty.
			setMticActionBarTitle(mPwdType);
			FragmentTransaction mticPasswordFramentTransaction = getSupportFragmentManager()
					.beginTransaction();

			MocaPayFragment.resetIntent();
			Bundle mticPasswordBundle = new Bundle();
			mticPasswordBundle.putInt("INTENT_KEY_PWD_ACTIONTYPE", mPwdType);
			mticPasswordBundle.putString("INTENT_KEY_PWD_PARENT_FRAGMENT", mPrentFragment);
			// If the password fragment is already attached, it is closed and reset first, so the
			// replace below installs a fresh one carrying the new action type and parent name.
			if (MocaMticPasswordFragment.newInstance().isAdded()) {
				Log.d(TAG, "[setFragment]isAdded check");
				MocaMticPasswordFragment.fragment.closePasswordFragment();
				MocaMticPasswordFragment.resetInstance();
			}
			mticPasswordFramentTransaction.replace(
					R.id.frameLayout_moca_activity,
					MocaMticPasswordFragment
							.newInstance(mticPasswordBundle));
			mticPasswordFramentTransaction.commitAllowingStateLoss();
			break;
		case 1003:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			setMticActionBarTitle(404);
			// The registration page URL is built by MocaMticApi from the operator name saved under
			// MTIC_OPERATOR_KEY in shared preferences.
			String operatorName = MocaSharedPreference.getInstance(mContext).getPrefString("MTIC_OPERATOR_KEY");
			Log.d(TAG, "[mtic] setFragment - operatorName = "+operatorName);
			Bundle mticRegBundle = new Bundle();
			final String url = MocaMticApi.getInstance(mContext).requestRegistrationStepWeb(mContext, operatorName);
			mticRegBundle.putString("URL", url);
			FragmentTransaction mticRegistFramentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			mticRegistFramentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(mticRegBundle));
			mticRegistFramentTransaction.commitAllowingStateLoss();
			break;
		case 1004:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			setMticActionBarTitle(1004);
			Bundle mticAgreeBundle = new Bundle();
			mticAgreeBundle.putString("URL", MocaMticApi.getInstance(mContext).getMticAgreeUrl());
			FragmentTransaction mticAgreeFramentTransaction = getSupportFragmentManager()
					.beginTransaction();
			MocaWebFragment.resetInstance();
			mticAgreeFramentTransaction.replace(R.id.frameLayout_moca_activity,
					MocaWebFragment.newInstance(mticAgreeBundle));
			mticAgreeFramentTransaction.commitAllowingStateLoss();
			break;
		case 1005:

			mActionBar.hide();

			FragmentTransaction mFragmentTransactionCouponBrandserch = getSupportFragmentManager()
					.beginTransaction();
			Bundle dweb_bundle_coupon_brand_serch = new Bundle();
			dweb_bundle_coupon_brand_serch.putString("ID", mStrId);
			dweb_bundle_coupon_brand_serch.putString("TITLE", mStrTitle);
			// Group search data comes straight from the Intent: groupType defaults to 0, while
			// groupTitle and searchData may be null.
			dweb_bundle_coupon_brand_serch.putInt("groupType",mIntent.getIntExtra("groupType",
						0));
			dweb_bundle_coupon_brand_serch.putString("groupTitle",mIntent.getStringExtra("groupTitle"));
			dweb_bundle_coupon_brand_serch.putSerializable("searchData",mIntent.getSerializableExtra("searchData"));
			mFragmentTransactionCouponBrandserch.replace(
					R.id.frameLayout_moca_activity,
					MocaNewSearchExpandGroupDetailFragment.newInstance(dweb_bundle_coupon_brand_serch));
			mFragmentTransactionCouponBrandserch.commitAllowingStateLoss();

			break;
		case 1006:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCardCredit = getSupportFragmentManager()
					.beginTransaction();
			Bundle dweb_bundle_card_card_credit = new Bundle();
			dweb_bundle_card_card_credit.putString("ID", mStrId);
			dweb_bundle_card_card_credit.putString("TITLE", mStrTitle);
			dweb_bundle_card_card_credit.putString("PARMA_CARD_ID", mIntent.getStringExtra("PARMA_CARD_ID"));
			dweb_bundle_card_card_credit.putString("PARMA_CARD_NM", mIntent.getStringExtra("PARMA_CARD_NM"));
			dweb_bundle_card_card_credit.putString("PARMA_CARD_IMG_URL", mIntent.getStringExtra("PARMA_CARD_IMG_URL"));
			dweb_bundle_card_card_credit.putString("PARMA_CARD_WEB_URL", mIntent.getStringExtra("PARMA_CARD_WEB_URL"));

			mFragmentTransactionCardCredit.replace(R.id.frameLayout_moca_activity,
					MocaNewSearchCardCreditFragment.newInstance(dweb_bundle_card_card_credit));
			mFragmentTransactionCardCredit.commitAllowingStateLoss();
			break;

		case 28:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionNewCouponDetail = getSupportFragmentManager().beginTransaction();
			MocaSearchCouponDetailFragment.resetInstance();
			Bundle couponDetailBundle = new Bundle(); 
			couponDetailBundle.putString("ID", mStrId);
			couponDetailBundle.putString("TITLE", mStrTitle);
			couponDetailBundle.putSerializable("couponData", mObj);
			mFragmentTransactionNewCouponDetail.replace(R.id.frameLayout_moca_activity, MocaSearchCouponDetailFragment.newInstance(couponDetailBundle));
			mFragmentTransactionNewCouponDetail.commitAllowingStateLoss();

			break;
		case 1007:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			setMticActionBarTitle(1007);
			FragmentTransaction mNewSearFragment = getSupportFragmentManager()
					.beginTransaction();
			MocaNewSearchMyshopFragment.resetInstance();
			mNewSearFragment.replace(R.id.frameLayout_moca_activity,
			MocaNewSearchMyshopFragment.newInstance());
					mNewSearFragment.commitAllowingStateLoss();
			break;

		case 1008:
			// Before the calendar screen is built, Func.BackOffice receives the decrypted customer
			// id as a user_id query string, and Func.openSam and Func.closeSam are called back to
			// back with U00.
			Func.BackOffice(this, "btn090", "?user_id="+ AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));
			Func.openSam("U00", mContext);
			Func.closeSam("U00", mContext);
			
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBenefitCalender = getSupportFragmentManager().beginTransaction();
			Bundle mBenefitCalenderBundle = new Bundle();
			mBenefitCalenderBundle.putString("ID", mStrId);
			mBenefitCalenderBundle.putString("TITLE", mStrTitle);
			MocaBenefitCalendarFragment.resetInstance();
			mFragmentTransactionBenefitCalender.replace(R.id.frameLayout_moca_activity,
					MocaBenefitCalendarFragment.newInstance(mBenefitCalenderBundle));
					mFragmentTransactionBenefitCalender.commitAllowingStateLoss();
			break;
			
		case 1009:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionBenefitMonthCalender = getSupportFragmentManager().beginTransaction();
			Bundle mBenefitMonthCalenderBundle = new Bundle();
			mBenefitMonthCalenderBundle.putString("ID", mStrId);
			mBenefitMonthCalenderBundle.putString("TITLE", mStrTitle);
			// Month and shop come straight from the Intent and may be null.
			mBenefitMonthCalenderBundle.putString("SELECT_MONTH", mIntent.getStringExtra("SELECT_MONTH"));
			mBenefitMonthCalenderBundle.putString("SHOP_ID", mIntent.getStringExtra("SHOP_ID"));
			
			MocaBenefitMonthCalendarFragment.resetInstance();
			mFragmentTransactionBenefitMonthCalender.replace(R.id.frameLayout_moca_activity,
					MocaBenefitMonthCalendarFragment.newInstance(mBenefitMonthCalenderBundle));
					mFragmentTransactionBenefitMonthCalender.commitAllowingStateLoss();
			break;
			
		case 1010:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);	
			FragmentTransaction mFragmentTransactionBenefitEventWeb = getSupportFragmentManager().beginTransaction();
			Bundle mBenefitEventWebBundle = new Bundle();
			mBenefitEventWebBundle.putString("URL", mStrUrl);
			mBenefitEventWebBundle.putString("ID", mStrId);
			mBenefitEventWebBundle.putString("TITLE", mStrTitle);
			MocaBenefitCalendarEventWebFragment.resetInstance();
			mFragmentTransactionBenefitEventWeb.replace(R.id.frameLayout_moca_activity,
					MocaBenefitCalendarEventWebFragment.newInstance(mBenefitEventWebBundle));
					mFragmentTransactionBenefitEventWeb.commitAllowingStateLoss();
			break;
		
		case 1011:
			mActionBar.hide();

			FragmentTransaction mFragmentTransactionClipKailos = getSupportFragmentManager()
					.beginTransaction();
			ClipKailosFragment.resetInstance();
			Bundle dweb_bundle_clip_kalios = new Bundle();
			dweb_bundle_clip_kalios.putString("BUILDING_ID", mKailosBuildingId);
			dweb_bundle_clip_kalios.putString("KAILOS_SHOP_ID", mKailosShopId);
			dweb_bundle_clip_kalios.putBoolean("IS_IN_SERVICE_BOUNDARY", mInServiceBoundary);
			
			mFragmentTransactionClipKailos.replace(
					R.id.frameLayout_moca_activity,
					ClipKailosFragment.newInstance(dweb_bundle_clip_kalios));
			mFragmentTransactionClipKailos.commitAllowingStateLoss();
			break;
		
		case 1012:
			
			String strSelCnt = GlobalApps.sync_bean != null ? GlobalApps.sync_bean.getAgree_pri_ver() : null;
			
			int agree_pri_ver = (strSelCnt == null || strSelCnt.isEmpty()) ? 0 : Integer.valueOf(strSelCnt).intValue();
			
			DRUiExecuteCls drIntent = new DRUiExecuteCls(MocaActivity.this);
			// This flag shows no fragment: it hides the bar, hands control to
			// DRUiExecuteCls.ExecProgReceiptList and finishes. If that call throws, the error is
			// only logged and the activity stays open with the bar hidden and the container empty.
			try {
				mActionBar.hide();
				drIntent.ExecProgReceiptList();
			
				finish();
			} catch (Exception ex) {
				Log.e(TAG, "Exception " + ex);
			}
			break;				
			
		case 2001:
			Intent intentStamp = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentStamp);
			
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			
			FragmentTransaction mFragmentTransactionStamp = getSupportFragmentManager().beginTransaction();
			ClipStampFragment.resetInstance();
			// Only the POINT type gets a bundle with URL and PARAM; any other type, including
			// null, opens the stamp screen with the default clip title.
			if (mStrType!=null && mStrType.equals("POINT")) {
				textView_moca_actionbar_title.setText(mStrTitle);
				Bundle dweb_bundle_clip_magazine = new Bundle();
				dweb_bundle_clip_magazine.putString("TYPE", mStrType);
				dweb_bundle_clip_magazine.putString("URL", mStrUrl); 
				dweb_bundle_clip_magazine.putString("PARAM", mQueryParam);
				mFragmentTransactionStamp.replace(R.id.frameLayout_moca_activity, ClipStampFragment.newInstance(dweb_bundle_clip_magazine));
			} else {
				textView_moca_actionbar_title.setText(mContext.getString(R.string.moca_clip_title));
				mFragmentTransactionStamp.replace(R.id.frameLayout_moca_activity, ClipStampFragment.newInstance());
			}
			mFragmentTransactionStamp.commitAllowingStateLoss();
			
			break;
		case 2002:
			Intent intentStampMain = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentStampMain);
			
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setBackgroundResource(R.drawable.moca_actionbar_btn_logout_invalid);
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			
			FragmentTransaction mFragmentTransactionStampMain = getSupportFragmentManager().beginTransaction();
			textView_moca_actionbar_title.setText(mContext.getString(R.string.moca_clip_title));
			mFragmentTransactionStampMain.replace(R.id.frameLayout_moca_activity, new StampMainFragment());
			mFragmentTransactionStampMain.commitAllowingStateLoss();
			
			break;
		// Flag 2003 has no statements of its own and falls through, so it opens exactly the same
		// DGPlusWebFragment screen as 2004.
		case 2003:

		case 2004:
			
			Intent intentDGPlus = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentDGPlus);
			
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);	//back button
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			
			FragmentTransaction fragmentTransactionDGPlus = getSupportFragmentManager().beginTransaction();
			textView_moca_actionbar_title.setText(mStrTitle);
			Bundle bundleWebDGPlus = new Bundle();
			bundleWebDGPlus.putString("TYPE", mStrType);
			bundleWebDGPlus.putString("URL", mStrUrl);
			bundleWebDGPlus.putString("PARAM", mQueryParam);
			// DGPlusWebFragment is created directly and given its arguments with setArguments,
			// with no resetInstance step; onBackPressed reaches it for flags 2003 and 2004 through
			// the IActionBack interface.
			Fragment fragment = new DGPlusWebFragment();
			fragment.setArguments(bundleWebDGPlus);
			
			fragmentTransactionDGPlus.replace(R.id.frameLayout_moca_activity, fragment);
			fragmentTransactionDGPlus.commitAllowingStateLoss();
			break;
		// Reached among others from the push-settings back press (flag 10) with the
		// setting_push_exist title; on back, sendSlidingMenuOpen sends CLOSE_SLIDEMENU with this
		// flag.
		case 107:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			
			FragmentTransaction mFragmentTransactionMoreSetting = getSupportFragmentManager().beginTransaction();
			mFragmentTransactionMoreSetting.replace(R.id.frameLayout_moca_activity, MocaNewSlidingMenuMoreSettingFragment.newInstance());
			mFragmentTransactionMoreSetting.commitAllowingStateLoss();
			break;


		case 72:
            Log.d(TAG, "[setFragment] MOCA_MOBILE_CARD_ADD_FRAGMENT");
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionBCMobileAdd = getSupportFragmentManager().beginTransaction();
			MocaMembershipAddWholeFragment.resetInstance();
			Bundle bundleBCPayAdd = new Bundle();
			bundleBCPayAdd.putString("ID", mStrId);
			mFragmentTransactionBCMobileAdd.replace(R.id.frameLayout_moca_activity,	MocaBCPayCardAddFragment.newInstance(bundleBCPayAdd));
			mFragmentTransactionBCMobileAdd.commitAllowingStateLoss();
			break;

			case 73:
            Log.d(TAG, "[setFragment] MOCA_MOBILE_CARD_MANAGE_FRAGMENT");
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction mFragmentTransactionBCMobileManage = getSupportFragmentManager().beginTransaction();
			Bundle bundleBCPayManage = new Bundle();
			bundleBCPayManage.putString("ID", mStrId);
			mFragmentTransactionBCMobileManage.replace(R.id.frameLayout_moca_activity, CardMobileManageFragment.newInstance(bundleBCPayManage));
			mFragmentTransactionBCMobileManage.commitAllowingStateLoss();
			break;

		case 74:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionARROUNDEDIT = getSupportFragmentManager()
					.beginTransaction();
			MocaMembershipEditFragment.resetInstance();
			mFragmentTransactionARROUNDEDIT.replace(
					R.id.frameLayout_moca_activity,
					AroundMyCLiPEditFragment.newInstance(new Bundle()));
			mFragmentTransactionARROUNDEDIT.commitAllowingStateLoss();
			break;

		case 100:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction fragmentTransactionAroundDetailActivity = getSupportFragmentManager().beginTransaction();
			Bundle bundleAroundDetailActivity = new Bundle();
			bundleAroundDetailActivity.putString("ID", mStrId);
			bundleAroundDetailActivity.putString("TITLE", mStrTitle);
			bundleAroundDetailActivity.putString("JIJUM", mJijum);
			bundleAroundDetailActivity.putString("DISTANCE", mDistance);
			bundleAroundDetailActivity.putString("CATEGORY", mCategory);
			// BEFORE is forwarded once: it is cleared after being put, so a later setFragment(100)
			// on the same instance omits the key.
			if(mBefore!=null && !mBefore.equals("")){
				bundleAroundDetailActivity.putString("BEFORE", mBefore);
				mBefore = "";
			}
			bundleAroundDetailActivity.putBoolean("IS_TOP", mBC_TOP);
			bundleAroundDetailActivity.putBoolean("IS_KOC", mBC_KOC);	
			bundleAroundDetailActivity.putString("MY_SHOP", mIsMyShop);
			bundleAroundDetailActivity.putBoolean("IS_KAILOS_MAP", mIsKailosMap);			
			bundleAroundDetailActivity.putString("BRANCH_CD", mBranchCD);
			bundleAroundDetailActivity.putString("FLOOR_NUM", mFloorNumber);
			
			bundleAroundDetailActivity.putString("BUILDING_ID", mKailosBuildingId);
			bundleAroundDetailActivity.putString("KAILOS_SHOP_ID", mKailosShopId);
			
			bundleAroundDetailActivity.putBoolean("INVISIBLE_GO_MAP", mInvisibleGoMap);
			AroundDetailActivity.resetInstance();
			fragmentTransactionAroundDetailActivity.replace(
					R.id.frameLayout_moca_activity,
					AroundDetailActivity.newInstance(bundleAroundDetailActivity, mhan));
			fragmentTransactionAroundDetailActivity.commitAllowingStateLoss();
			break;
		case 101:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);

			FragmentTransaction fragmentTransactionPotalDetailActivity = getSupportFragmentManager().beginTransaction();
			Bundle bundlePotalDetailActivity = new Bundle();
			bundlePotalDetailActivity.putString("ID", mStrId);
			bundlePotalDetailActivity.putString("TITLE", mStrTitle);
			bundlePotalDetailActivity.putString("JIJUM", mJijum);
			bundlePotalDetailActivity.putString("DISTANCE", mDistance);
			bundlePotalDetailActivity.putString("CATEGORY", mCategory);
			bundlePotalDetailActivity.putBoolean("IS_TOP", mBC_TOP);
			bundlePotalDetailActivity.putBoolean("IS_KOC", mBC_KOC);
			
			bundlePotalDetailActivity.putString("BRANCH_CD", mBranchCD);
			bundlePotalDetailActivity.putString("FLOOR_NUM", mFloorNumber);
			bundlePotalDetailActivity.putBoolean("IS_KAILOS_MAP", mIsKailosMap);
			bundlePotalDetailActivity.putString("BUILDING_ID", mKailosBuildingId);
			bundlePotalDetailActivity.putString("KAILOS_SHOP_ID", mKailosShopId);
			CouponDetailActivity.resetInstance();
			fragmentTransactionPotalDetailActivity.replace(
					R.id.frameLayout_moca_activity,
					CouponDetailActivity.newInstance(bundlePotalDetailActivity));
			fragmentTransactionPotalDetailActivity.commitAllowingStateLoss();
			break;
		case 102:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionAROUNDDETAILMAP = getSupportFragmentManager()
					.beginTransaction();
			Bundle mAroundDetailMapBundle = new Bundle();
			mAroundDetailMapBundle.putString("SHOPNAME", mShopName);
			mAroundDetailMapBundle.putString("JIJUM", mJijum);
			mAroundDetailMapBundle.putString("LAT", mLat);
			mAroundDetailMapBundle.putString("LON", mLon);
			mAroundDetailMapBundle.putString("ADDRESS", mAddress);
			mAroundDetailMapBundle.putString("PHONE", mPhone);
			mFragmentTransactionAROUNDDETAILMAP.replace(
					R.id.frameLayout_moca_activity,
					AroundDetailMap.newInstance(mAroundDetailMapBundle));
			mFragmentTransactionAROUNDDETAILMAP.commitAllowingStateLoss();
			break;
		case 103:

			Intent intentGiftishopMain = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentGiftishopMain);
			
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);

			// Only this screen shows the my-coupon button, with the moca_actionbar_i drawable; its
			// clicks go to the StartActivityClickListener attached in setActionBar.
			button_moca_actionbar_mycoupon.setVisibility(View.VISIBLE);
			button_moca_actionbar_mycoupon.setBackgroundResource(R.drawable.moca_actionbar_i);
			textView_moca_actionbar_title.setText(mStrTitle);
			
			FragmentTransaction mFragmentTransactionMainGifishop = getSupportFragmentManager()
					.beginTransaction();
			Bundle main_gifishop_bundle = new Bundle();
			main_gifishop_bundle.putString("GOODURL", mGoodUrl);
			Log.d(TAG, "GOODURL url:" + mGoodUrl);
			mFragmentTransactionMainGifishop.replace(
					R.id.frameLayout_moca_activity,
					MocaMainGiftiShopFragment.newInstance(main_gifishop_bundle));
			mFragmentTransactionMainGifishop.commitAllowingStateLoss();
			break;
		
		case 104:
			button_moca_actionbar_left.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCreditMyBC = getSupportFragmentManager()
					.beginTransaction();
			Bundle cardMyBCBundle = new Bundle();
			cardMyBCBundle.putString("ID", mStrId);
			cardMyBCBundle.putString("TITLE", mStrTitle);

			CardCreditMyBCFragment.resetInstance();
			mFragmentTransactionCreditMyBC.replace(
					R.id.frameLayout_moca_activity,
					CardCreditMyBCFragment.newInstance(cardMyBCBundle));
			mFragmentTransactionCreditMyBC.commitAllowingStateLoss();
			break;
		case 105:
			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			button_moca_actionbar_right.setVisibility(View.GONE);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionCreditNewSearch = getSupportFragmentManager().beginTransaction();
			Bundle cardSearchBundle = new Bundle();
			cardSearchBundle.putString("ID", mStrId);
			cardSearchBundle.putString("TITLE", mStrTitle);

			CardCreditNewSearch.resetInstance();
			mFragmentTransactionCreditNewSearch.replace(R.id.frameLayout_moca_activity,
					CardCreditNewSearch.newInstance(cardSearchBundle));
			mFragmentTransactionCreditNewSearch.commitAllowingStateLoss();
			break;
		case 106:
			Intent intentAround = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentAround);

			button_moca_actionbar_left
					.setBackgroundResource(R.drawable.moca_actionbar_btn_config);
			button_moca_actionbar_mid.setVisibility(View.GONE);
			// The right button uses the header_edit drawable here rather than
			// moca_actionbar_btn_edit.
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
			button_moca_actionbar_right.setBackgroundResource(R.drawable.header_edit);
			textView_moca_actionbar_title.setText(mStrTitle);
			FragmentTransaction mFragmentTransactionARROUNDMYCLIP = getSupportFragmentManager().beginTransaction();
			AroundMyCLipFragment.resetInstance();
			mFragmentTransactionARROUNDMYCLIP.replace(R.id.frameLayout_moca_activity, AroundMyCLipFragment.newInstance());
			mFragmentTransactionARROUNDMYCLIP.commitAllowingStateLoss();
			break;

		}
	}

	/**
	 * True only when the synced receipt URL is known and non-empty and the current web view URL
	 * contains it. onBackPressed uses it on flag 18 to ignore the back key. Example: a synced
	 * value receipt and a page path ending in /receipt/list give true; an empty synced value gives
	 * false without reading the web view.
	 */
	public final boolean checkReceiptURL() {
		boolean ret = false;

		if(GlobalApps.sync_bean == null) {
			Log.d(TAG, "[checkReceiptURL] : sync_bean is NULL");
		} else {
			if(GlobalApps.sync_bean.getReceipt_use_url() == null || GlobalApps.sync_bean.getReceipt_use_url().isEmpty()) {
				Log.d(TAG, "[checkReceiptURL] : receipt_use_url is NULL or Empty");
			} else {
				if(MocaWebFragment.newInstance().moca_webView.getUrl().contains(GlobalApps.sync_bean.getReceipt_use_url())) {
					ret = true;					
				} else {
					String url = MocaWebFragment.newInstance().moca_webView.getUrl();
					Log.d(TAG, "[checkReceiptURL] : Not Contains receipt_use_url : moca_webView URL : [" + url + "]"+",  receipt_use_url : ["+GlobalApps.sync_bean.getReceipt_use_url()+"]");
				}
			}
		}
		
		return ret;
	}
	/**
	 * Resolves the back key by flag in a fixed order: screens with their own handling (105, 60,
	 * 74), widget and event-popup launches, fragments with their own web history (2001, 2003,
	 * 2004, the web flags, 0, 103, 1, 19), the push-settings relaunch (10), and finally the lock
	 * and picture-card cases. Earlier checks return before later ones are reached, so order
	 * matters when adding a flag.
	 */
	@Override
	public void onBackPressed() {

		Log.d(TAG, "[onBackPressed] : flag : " + flag + ", GlobalApps.current_card_tab : " + GlobalApps.current_card_tab);
		
		// Runs for every flag but only sends anything for 107.
		sendSlidingMenuOpen();

		// Flag 105 swallows the key when CardCreditNewSearch reports its finish status; otherwise
		// it continues to the generic handling below.
		if(flag == 105 ) {
			if(CardCreditNewSearch.getNewSearchFinishStatus()) {
				return;
			}
		}

		// The edit screens 60 and 74 never leave on back directly; they show their fragment's
		// dialog and return.
		if (flag == 60) {
			MocaMembershipEditFragment.fragment.showDialog();
			return;
		}else if(flag == 74){
			AroundMyCLiPEditFragment.fragment.showDialog();
			return;
		}
		
		// A launch from the widget broadcasts CLOSE, which finishes every registered MocaActivity
		// including this one, and KILL. The flag is cleared first, and the rest of this method
		// still runs.
		if (GlobalApps.isAccessWidget) {
			Log.d(TAG,"[onBackPressed][isAcessWidget] mApps.isAcessWidget changed");
			GlobalApps.isAccessWidget = false;	
			Log.d(TAG,"[onBackPressed][WIDGET]mApps.isAcessWidget. kill process here !!!!!!!!!!!!!!!!!!!!!!!!!");
			Intent close_intent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(close_intent);

			Intent kill_intent = new Intent("KILL");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(kill_intent);
		}
		// After an event popup, back simply finishes, except on the password screens 46 and 1002,
		// which go on to their own handling.
		if(GlobalApps.isEventPopup&& flag != 46 && flag != 1002){
			finish();
			return;
		}else if(flag == 2001){
			// The stamp screen steps back inside its web view when one exists; otherwise the
			// activity finishes.
			if( ClipStampFragment.newInstance() != null &&
					ClipStampFragment.newInstance().mWebView != null){
				
				ClipStampFragment.newInstance().backClick();
			}else{
				finish();
			}
			
		}else if(flag == 2003 || flag == 2004){
			// hand the back key over to the web fragment
			Fragment mFragment = getSupportFragmentManager()
			.findFragmentById(R.id.frameLayout_moca_activity);
			
			// A fragment that does not implement IActionBack leaves the back key unhandled and the
			// activity stays open.
			if(mFragment != null && mFragment instanceof IActionBack) {
				IActionBack actionBack = (IActionBack) mFragment;
				actionBack.goBack();
			}
			
		}else {
			// Web flags: the checks below may return early. When none of them handles the key,
			// control skips the 0, 66 and 103 branches and reaches the chain after them, where the
			// isBackBtn branch normally finishes. Example: flag 12 with no web history, no lock
			// and no picture-card edit ends in super.onBackPressed and finish there.
			if (flag == 18
					|| flag == 12
					|| flag == 16
					|| flag == 1003) {
				// On the registration web page (flag 1003), while the URL is on the operator's own
				// site, goBackIfCanGoBack chooses between stepping back and finishing.
				if( flag == 1003 && MocaWebFragment.newInstance() != null &&  MocaWebFragment.newInstance().getWebviewUrl() != null && 
						MocaWebFragment.newInstance().getWebviewUrl().contains("https://www.m-tic.co.kr")){
					goBackIfCanGoBack();
					return;
				}
				if( flag == 18 ) {
					Log.d(TAG, "[onBackPressed] MocaConstants.MOCA_WEB_FRAGMENT : " + flag);
					if (MocaWebFragment.newInstance().moca_webView.getUrl() != null) {
						// && binds tighter than ||, so this reads (agreement popup on and URL
						// contains agr_pop_url) or checkReceiptURL(). Either way the key is
						// ignored; for example a receipt page with agr_pop_yn N still returns
						// here.
						if (mMocaConstants.agr_pop_yn != null && mMocaConstants.agr_pop_yn.equals("Y")
								&& MocaWebFragment.newInstance().moca_webView.getUrl().contains(mMocaConstants.agr_pop_url)
								|| checkReceiptURL()) {
							return;
						}
						// Without history the activity finishes; a page whose URL contains the
						// first luck_info entry's URL finishes even when it has history.
						if (!MocaWebFragment.newInstance().moca_webView.canGoBack()) {
							finish();
						} else if (MocaWebFragment.newInstance().moca_webView.getUrl().contains(mMocaConstants.luck_info.get(0).getUrl())) {
							finish();
							return;							
						} else if (mMocaConstants.agr_pop_yn != null && mMocaConstants.agr_pop_yn.equals("Y")
								&& MocaWebFragment.newInstance().moca_webView.getUrl().contains(mMocaConstants.agr_pop_url)) {
							return;
						}
					}
				}
				// The card-join page: mEventBoolean finishes at once; otherwise the web view goes
				// back unless it shows the bundled 404.html asset, which finishes instead.
				if( mStrTitle != null && mStrTitle.equals(getString(R.string.moca_clip_card_join))) {
					Log.d(TAG, "[onBackPressed] Title : " + mStrTitle);
					if(mEventBoolean){
						finish();
					}else if (MocaWebFragment.newInstance() != null
							&& MocaWebFragment.newInstance().moca_webView != null
							&& MocaWebFragment.newInstance().moca_webView.canGoBack()) {
						if(MocaWebFragment.newInstance().moca_webView.getUrl() != null
								&& MocaWebFragment.newInstance().moca_webView.getUrl().equals("file:///android_asset/404.html") ){
							finish();
							return;
						}
						MocaWebFragment.newInstance().moca_webView.goBack();
						return;
					}
				}else{
					Log.d(TAG, "[onBackPressed] not moca_news");
					// A page opened as a new web view finishes instead of using its history.
					if( isNewWebView ) {
						finish();
					} else {
						Log.d(TAG, "[onBackPressed] not isNewWebView");
						if (
							MocaWebFragment.newInstance() != null
							&& MocaWebFragment.newInstance().moca_webView != null
							&& MocaWebFragment.newInstance().moca_webView.canGoBack()
							) {
							
							// Order inside: the 404 asset page finishes, then isErrorWeb finishes,
							// and only after both does goBack run.
							if(MocaWebFragment.newInstance().moca_webView.getUrl() != null
								&& MocaWebFragment.newInstance().moca_webView.getUrl().equals("file:///android_asset/404.html") ){
									Log.d(TAG, "[onBackPressed] 404");
									finish();
									return;
							}
							
							if( isErrorWeb ) {
								Log.d(TAG, "[onBackPressed] isErrorWeb");
								finish();
								return;
							}
							
							if( MocaWebFragment.newInstance() != null && MocaWebFragment.newInstance().moca_webView!= null && MocaWebFragment.newInstance().moca_webView.canGoBack()  ) {
									MocaWebFragment.newInstance().moca_webView.goBack();
									return;
							}
							finish();
							return;
						}
					}
				}
			} else if( flag == 0 ) {
				// Pay screen: back walks the event web view's history first and finishes when
				// there is none.
				if (MocaPayFragment.newInstance() != null
						&& MocaPayFragment.newInstance().webView_event != null
						&& MocaPayFragment.newInstance().webView_event.canGoBack()) {
					MocaPayFragment.newInstance().webView_event.goBack(); 
					return;
				}
				finish();
				return;
			} else if( flag == 66 ) {
				// The guide screen asks for a data sync through a local DATA_SYNC broadcast before
				// finishing.
				Intent sync_intent = new Intent("DATA_SYNC");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(sync_intent);
				finish();
				return;
			} else if( flag == 103 ) {
				// The gift-shop web view only goes back while Func.isNetworkOn reports a
				// connection; offline, back finishes even with history.
				if (MocaMainGiftiShopFragment.newInstance() != null
						&& MocaMainGiftiShopFragment.newInstance().webView_main_giftishop != null
						&& MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.canGoBack()
						&& Func.isNetworkOn(mContext)) {
					MocaMainGiftiShopFragment.newInstance().webView_main_giftishop.goBack();
					return;
				}
				finish();
				return;
			}
			
			// Both password-screen branches finish, whether or not a TYPE was given.
			if( flag == 46 && mStrType != null) {
				finish();
			} else if( flag == 46 && mStrType == null) {
				finish();
			} else if (flag == 1) {
				// Join screen: the company-auth case finishes once and clears its flag; then the
				// join web view's history is used; a non-member with no history gets the
				// double-press exit of endEventer; anyone else finishes.
				if(isCompanyAuth){
					isCompanyAuth = false;
					finish();
				} else if (MocaJoinFragment.newInstance() != null
						&& MocaJoinFragment.newInstance().moca_webView != null 
						&& MocaJoinFragment.newInstance().moca_webView.canGoBack()) {
					MocaJoinFragment.newInstance().moca_webView.goBack();
				} else if(JoinFragmentManager.getInstance(this).isNotMember()){
					endEventer();
				}else{
					finish();
				}
			} else if (flag == 19 ) {
				// On the coupon screen only tab 1 uses the gift web view's history; any other tab
				// finishes.
				WebView mGifiShowWebView = CouponMyGiftShowFragment.newInstance().mGifiShowWebView;
				if(GlobalApps.current_coupon_tab == 1 && 
						mGifiShowWebView != null && mGifiShowWebView.canGoBack()) {
					mGifiShowWebView.goBack();
				} else {
					finish();
				}
			}else if(flag == 10){
			
				// When Loading2 marked a receipt-setting visit, back from push settings clears the
				// mark and reopens the more-settings screen (flag 107) with the setting_push_exist
				// title; otherwise it just finishes.
				if(Loading2._instance.isReceiptSetting){
					Loading2._instance.isReceiptSetting = false;
					
					Intent intent = new Intent(mContext, MocaActivity.class);
					intent.putExtra("TITLE", getString(R.string.setting_push_exist));
					intent.putExtra("FLAG", 107);
					startActivity(intent);
					finish();
				}else {
					finish();
				}
			}else if( isBackBtn ) {
				Log.d(TAG, "[onBackPressed][lockscreen]isBackBtn");
				// A locked launch ends the app through CLOSE and KILL broadcasts instead of
				// returning to a previous screen.
				if(isLock){
					Log.d(TAG, "[onBackPressed][lockscreen]isLock = " + isLock);
					Log.d(TAG, "[onBackPressed][lockscreen]isLock. kill process here !!!!!!!!!!!!!!!!!!!!!!!!!");

					Intent close_intent = new Intent("CLOSE");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(close_intent);

					Intent kill_intent = new Intent("KILL");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(kill_intent);
				}else if(MocaPictureCardFragment.newInstance().isEditable){
					Log.d(TAG, "[onBackPressed][lockscreen]MocaPictureCardFragment isEditable");
					
					Intent intent = new Intent(mContext,MocaActivity.class);
					intent.putExtra("FLAG",2);
					intent.putExtra("TYPE", "EDIT_COMPLETE");
					startActivity(intent);
					
					finish();
				}else{					
					Log.d(TAG, "[onBackPressed][lockscreen]else");
					
					super.onBackPressed();
					finish();
				}
			}
		}

	}

	/**
	 * Two-step exit for non-members on the join screen. The first call shows the end-application
	 * toast, sets isWaitClose and schedules WaitCloseTask on a new Timer after 2000 ms. A call
	 * while isWaitClose is still true ends the app: through a KILL broadcast when MocaConstants
	 * reports the kill receiver registered, otherwise by finishing and killing this process.
	 */
	private void endEventer(){
		Log.d(TAG, "[endEvevnter][lockscreen]endEventer");
		if(isWaitClose){
			Log.d(TAG, "[endEvevnter][lockscreen]isWaitClose = " + isWaitClose);
			Log.d(TAG, "[endEvevnter][killreceiver]IS_KILL_RECEIVER_REGISTERED = " + MocaConstants.IS_KILL_RECEIVER_REGISTERED);
			if( MocaConstants.IS_KILL_RECEIVER_REGISTERED ){
				Intent kill_intent = new Intent("KILL");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(kill_intent);
			}else{
				finish();
				
				android.os.Process.killProcess(android.os.Process.myPid());
				((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
				System.exit(0);
				System.gc();
			}
		}else{
	
			Toast.makeText(mContext, R.string.end_application_toast_msg, Toast.LENGTH_SHORT).show();
			isWaitClose = true;
			
			WaitCloseTask close_task = new WaitCloseTask(this);
			Timer timer = new Timer();
			timer.schedule(close_task, 2000L);
			
			long settingSec = WifiGPSManager.getInstance(getApplicationContext()).getDelayTime();		
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "[onActivityResult][lockscreen] requestCode = " + requestCode);
		Log.d(TAG, "[onActivityResult][lockscreen] resultCode = " + resultCode);
		
		// Requests 400 and 401 come from the password activity that onResume starts: 400 when a
		// password is saved and 401 when none is.
		switch (requestCode) {
		case 400:
		case 401:	
			// On success the new password from the result is stored under PASSWORD in the settings
			// database and the pending lock is cleared. Any other result finishes this activity,
			// so the locked screen does not stay open.
			if (resultCode == RESULT_OK) {
				String newPassword = "";
				String oldPassword = "";
				String preStr = "";
				int actionType = -1;
				if (data != null) { 
					Bundle b = data.getExtras();
					newPassword = b.getString("INTENT_KEY_NEW_PWD", "");
					oldPassword = b.getString("INTENT_KEY_OLD_PWD", "");
					actionType = b.getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
					preStr= b.getString("INTENT_KEY_PWD_PARENT_FRAGMENT","");
					boolean bRemoved = b.getBoolean("INTENT_KEY_PWD_REMOVED",false);
					
					// Only the hash computed by MD5HashManager reaches setSettingDB.
					MD5HashManager maPg = new MD5HashManager(newPassword);
					final String key = maPg.computeMD5Hash();
					mMticUtil.setSettingDB(this, "PASSWORD", key);
				}
				
				mMticUtil.setScreenLockStatus(false);
			} else { 
				finish();
			}
			
			break;			
		// For other requests, result code 999 reloads the main URL of whichever gift-shop
		// fragments are currently added; exceptions there are logged and ignored.
		default:
			switch( resultCode ) {
			case 999:
				try {
					if ((null != MocaMainGiftiShopFragment.fragment)
							&& (MocaMainGiftiShopFragment.fragment.isAdded())) {
						MocaMainGiftiShopFragment.newInstance().refreshMainUrl();
					}
					if ((null != CouponMyGiftShowFragment.mFragment)
							&& (CouponMyGiftShowFragment.mFragment.isAdded())) {
						CouponMyGiftShowFragment.newInstance().refreshMainUrl();
					}
				} catch (Exception e) {
					Log.e(TAG, "Exception " + e);
				}				
				break;
			}
			break;
		}
	}
	
	/**
	 * Called by the password fragment with a title code, which goes through setMticActionBarTitle;
	 * an unknown code blanks the title.
	 */
	@Override
	public void onMticPasswordSettingChange(int hashCode){
		setMticActionBarTitle(hashCode);
	}
	
	 /**
	  * Handles local CHANGE_TITLE broadcasts. Flag 5 forwards the title to the current fragment if
	  * it is MocaPayFragment; any other flag sets the bar title and hides the title image. A null
	  * or empty TITLE is ignored. Example: TITLE Sale with flag extra 5 changes only the pay
	  * fragment's title.
	  */
	 private BroadcastReceiver titleReceiver = new BroadcastReceiver(){
		
	        @Override
	        public void onReceive(Context context, Intent intent) 
	        {
	        	Log.d(TAG, "[onReceive] TITLE ACTION = " + intent.getAction());
	            String action = intent.getAction();
	            String data = intent.getStringExtra("TITLE");
	            // The flag extra is read as a string and parsed, counting as 0 when absent; a
	            // non-numeric string makes parseInt throw NumberFormatException inside onReceive.
	            // This local flag shadows the activity's flag field.
	            int flag = Integer.parseInt(intent.hasExtra("flag") ? intent.getStringExtra("flag") : "0");
	            Log.d(TAG, "[onReceive] flag = " + flag);
	            final int EVENT_FRAGMENT = 5;
	            if(action.equals("CHANGE_TITLE")) {
	            	Log.d(TAG, "[onReceive] data [" + data);
	            	if(data != null && data.length() > 0) {
		            	if( flag == EVENT_FRAGMENT )
		            	{
		            		Fragment fr = getCurrentFragment();
		            		if(fr instanceof MocaPayFragment){
		            			((MocaPayFragment) fr).setTitle(data);
		            		}
		            	}
		            	else{
		            		textView_moca_actionbar_title.setText(data);
		                	mImageView_moca_actionbar_title.setVisibility(View.GONE);
		            	}
	                }
	            }
	        }       
	    };

	/**
	 * Finishes on any local CLOSE broadcast; since every MocaActivity registers one, a single
	 * CLOSE from onBackPressed closes all of them, including the sender.
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
	 
			@Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "[onReceive] CLOSE ACTION = " + intent.getAction());
                finish();
           } 

    };

	/**
	 * Calls ClipKailosManager.unRegReceiver on every pause; onResume registers again only when the
	 * current fragment is ClipKailosFragment.
	 */
	@Override
	protected void onPause() {
		Log.e(TAG, "[onPause] Called");
		ClipKailosManager.getInstance(mContext).unRegReceiver();	
		super.onPause();
	}

	/**
	 * Order: rooting check, refresh of the pay fragment, screen-lock prompt, reset of the
	 * card-payment status, then the ClipKailosManager restart for its fragment.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// On a rooted device with Log.ROOTING on, the Loading activity is started and this one
		// finishes; nothing else in onResume runs.
		if(Func.checkRooting() && Log.ROOTING){
			Intent intent = new Intent();
			intent.setClass(mContext, Loading.class);
			startActivity(intent);
			
			finish();
		}else{
			Log.d(TAG, "[onResume][isAccessWidget] isAccessWidget : " + GlobalApps.isAccessWidget);
			Log.d(TAG,"[onResume][isAccessWidget] getCurrentFragment() : " + getCurrentFragment());
	
			// The pay screen refreshes its traffic balance and card data on every resume.
			if( getCurrentFragment() instanceof MocaPayFragment ){
				((MocaPayFragment)getCurrentFragment()).callTrafficBalanceRefresh();
				((MocaPayFragment)getCurrentFragment()).callUsimCreditCardRefresh();
			}
			
			// Loading2.isMoca is set on every resume except on the password screen 1002.
			if( flag != 1002 ) {
				Loading2.isMoca = true;
			}
			// With the app-wide lock on, a pending lock becomes a password prompt with request
			// 400. The status is cleared before the activity starts, so the resume that follows
			// its return does not prompt again.
			if( mMticUtil.UseApplicationLock(this)){
				// skip when a password screen is already up
				if(MocaMticPasswordFragment.fragment == null)
				{
					// The card detail screen uses isBcPayLock instead of the shared status and
					// skips the prompt while getStatusForBcPay is true.
					if( getCurrentFragment() instanceof CardMobileCardDetailFragment){
						Log.d(TAG, "[onResume][lockscreen] CardMobileCardDetailFragment isBcPayLock : " + isBcPayLock);
						if( isBcPayLock && !MocaMticUtil.getInstance(mContext).getStatusForBcPay() ){
							isBcPayLock = false;
							mMticUtil.setScreenLockStatus(false);
							mMticUtil.startPasswordActivity(this, mContext, 400, getCurrentFragmentStr(),true);
						}
					} else if( mMticUtil.getScreenLockStatus() ) {
						mMticUtil.setScreenLockStatus(false);
						
						mMticUtil.startPasswordActivity(this, mContext, 400, getCurrentFragmentStr(),true);
					}
				}
			} else {
				// Without the app-wide lock, only two cases prompt: picture-card-only security
				// uses 400 when a password is saved and 401 when the saved password is empty, and
				// the lock-screen setting prompts only with 401 when none is saved. The pending
				// status is cleared either way.
				if(MocaMticPasswordFragment.fragment == null){
					if( mMticUtil.getScreenLockStatus() ){
						mMticUtil.setScreenLockStatus(false);
						SettingsBean settings = SettingDbAdapterUtil.getSettings(mContext);
						if(mMticUtil.isPictureCardSecurityOnly(this, flag)){
							if(settings.getPassword().length() > 0){
								mMticUtil.startPasswordActivity(this, mContext, 400, getCurrentFragmentStr(),false);	
							}else{
								mMticUtil.startPasswordActivity(this, mContext, 401, getCurrentFragmentStr(),false);	
							}
						}else if(mMticUtil.isSettingLockScreenPassword( flag )){
							if(settings.getPassword().length() <= 0){
								mMticUtil.startPasswordActivity(this, mContext, 401, getCurrentFragmentStr(), false);
							}
						}
					}
						
				}
			}
			// While this status is true, isApplicationBroughtToBackground reports false and onStop
			// does not arm the lock; resetting it on every resume limits that effect to stops that
			// follow a new setting of it.
			MocaMticUtil.getInstance(mContext).setStatusForBcPay(false);
			
			if(getCurrentFragment() instanceof ClipKailosFragment) {
				ClipKailosManager.getInstance(mContext).regReceiverAndStartScan();
			}
		}
		
		
	}

	/**
	 * Replaces loadingDialog with a new LoadingDialog and shows it; a null context does nothing,
	 * and a failure while creating or showing is logged.
	 */
	public void openProgress(Context context, String message) {
		if (context != null) {
			try {
				loadingDialog = new LoadingDialog(context, message);
				loadingDialog.show();
			} catch (Exception e) {
				Log.e(TAG, "[openProgress] Exception " + e);
			}
		}
	}

	/**
	 * Dismisses the current dialog and always clears the field in finally. With no dialog open,
	 * the call on the null field throws, the exception is caught and logged, so repeated calls
	 * only log.
	 */
	public void closeProgress() {
		try {
			loadingDialog.dismiss();
		} catch (Exception e) {
			Log.e(TAG, "[closeProgress] Exception " + e);
		} finally {
			loadingDialog = null;
		}
	}
	
	/**
	 * Set by openProgress and cleared by closeProgress.
	 */
	private LoadingDialog loadingDialog;
	
	/**
	 * The left button is made visible again before teardown, and when isWidgetKillProcess is set
	 * the pending screen lock is cleared. Both receivers registered in onCreate are removed here,
	 * also on the path where onCreate finished early.
	 */
	@Override
	protected void onDestroy() {
		if(button_moca_actionbar_left != null)
			button_moca_actionbar_left.setVisibility(View.VISIBLE);
		
		if(isWidgetKillProcess ) {
			mMticUtil.setScreenLockStatus(false);
		}

		LocalBroadcastManager.getInstance(this).unregisterReceiver(titleReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);

		Log.d(TAG, "[onDestroy][lockscreen] ===================================");
		super.onDestroy();
	}

	/**
	 * Reports the app as backgrounded when any listed process has a given importance:
	 * IMPORTANCE_VISIBLE on models matched by checkSpecificModel, IMPORTANCE_SERVICE on all
	 * others. The first match returns true; an empty list gives false. On recent platform versions
	 * getRunningAppProcesses lists only the caller's own processes, so this effectively tests this
	 * app's importance.
	 */
	private boolean checkProcessBackgroundForM()
	{
		boolean ret = false;
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		
		for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) 
		{
			if( processInfo != null ){
				Log.d(TAG, "[checkProcessBackgroudForM][M-os]processInfo.processName = " + processInfo.processName + " // " + "processInfo.importance = " + processInfo.importance);
				if( checkSpecificModel() ){
					if( processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
						ret = true;
						break;
					}
				} else {
					if( processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE){
						ret = true;
						break;
					}
				}
			}else{
				Log.e(TAG, "[checkProcessBackgroundForM] processInfo is NULL");
			}
		}
		
		return ret;
	}
	/**
	 * 응용프로그램이 백그라운드로 갔는지의 여부를 반환
	 */
	private boolean isApplicationBroughtToBackground()
	{
		// One shortcut, then three strategies by API level: a true card-payment status returns
		// false at once. Above 22 checkProcessBackgroundForM decides. At 21 and 22 the foreground
		// process name is compared with the package; at 20 and below the top task's package is. In
		// those two strategies true comes only from an early return; otherwise ret ends false.
		boolean ret = true;
		String procName = null;
		
		Log.d(TAG, "[isApplicationBroughtToBackground][M-os]");
		Log.d(TAG, "[isApplicationBroughtToBackground][bcpay]get status for bcpay = " + MocaMticUtil.getInstance(mContext).getStatusForBcPay());
		if( MocaMticUtil.getInstance(mContext).getStatusForBcPay() ) { 
			ret = false;
		} else {
			final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			
			boolean isMOS = (android.os.Build.VERSION.SDK_INT > 20) ? true : false; 
			Log.d(TAG, "[isApplicationBroughtToBackground][M-os]M os = " + isMOS);
			if( android.os.Build.VERSION.SDK_INT > 22 ) {
				//API레벨 23이상부터는 최근태스크에 대해서 모든 태스크를 들고 올 수 없음
				ret = checkProcessBackgroundForM();
			} else {
				if( android.os.Build.VERSION.SDK_INT > 20 ) {
					final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
					Log.d(TAG, "[isApplicationBroughtToBackground][M-os]processInfos = " + procInfos);
					for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) 
					{
						if( processInfo != null ){
							Log.d(TAG, "[isApplicationBroughtToBackground][M-os]processInfos processName = " + processInfo.processName);
							Log.d(TAG, "[isApplicationBroughtToBackground][M-os]processInfos importance = " + processInfo.importance);
							// Model-specific rules come first: on the model tested by
							// Func.checkSpecificModelS6Edge any process with service importance
							// returns true, on checkSpecificModel models any visible one does;
							// other devices record the first foreground process name and stop
							// scanning.
							if( Func.checkSpecificModelS6Edge() ) {
								if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) { 
									return true;
								}
							} else if( checkSpecificModel() ) {
								if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) { 
									return true;
								}
							}else
							{
								if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { 
									procName = processInfo.processName;
									break;
								}
							}
							
						}else{
							Log.e(TAG, "[isApplicationBroughtToBackground] processInfo is NULL");
						}
					}
					
					// && binds tighter than ||, so the test below reads (foreign process and top
					// activity name containing none of the listed markers) or top activity name
					// containing com.google.android.finsky, which the com.google exclusion would
					// otherwise cover. Example: this app's own process in front with a plain top
					// name gives false, and messaging markers then only set isSMSMode.
					if( procName != null ){
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]processName = " + procName);
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]Top activity name1 = " + Func.getTopActivityName(mContext));
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]getPackageName() = " + getPackageName());
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]processName.equals(getPackageName()) = " + procName.equals(getPackageName()));
						// another app is on top, unless it is one of the screens the app opens itself
						if ( !procName.equals(getPackageName()) 
								&& !Func.getTopActivityName(mContext).contains("AppLockActivity")
								&& !Func.getTopActivityName(mContext).contains("MocaWidgetConfigActivity")
								&& !Func.getTopActivityName(mContext).contains("PasswordActivity")
								&& !Func.getTopActivityName(mContext).contains("android.settings")
								&& !Func.getTopActivityName(mContext).contains("camera")
								&& !Func.getTopActivityName(mContext).contains("com.google")
								&& !Func.getTopActivityName(mContext).contains("gallery")
								|| Func.getTopActivityName(mContext).contains("com.google.android.finsky")
								) {
							Log.d(TAG, "[isApplicationBroughtToBackground][M-os] true");
							Log.d(TAG, "[isApplicationBroughtToBackground][M-os] Top activity name2 = " + Func.getTopActivityName(mContext));
							return true;
						} else {
							if(Func.getTopActivityName(mContext).contains("com.android.mms")
									|| Func.getTopActivityName(mContext).contains("mms")
									|| Func.getTopActivityName(mContext).contains("sms")
									|| Func.getTopActivityName(mContext).contains("hangout")) {
								isSMSMode = true;
							}
						}
					}else{
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os] false");
						
					}
				} else {
					// At API 20 and below, getRunningTasks(1) gives the top task; with no task or
					// no top activity the method ends with false.
					List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
					ComponentName topActivity = null;
					if(tasks != null && !tasks.isEmpty()) {
						topActivity = tasks.get(0).topActivity;
					}
					if(topActivity != null) {
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]topActivity.getPackageName() : "+topActivity.getPackageName());
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]getPackageName() : "+getPackageName());
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]getClassName() : "+topActivity.getClassName());
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os]Func.getTopActivityName(mContext) : "+Func.getTopActivityName(mContext));
						// Same test as in the branch above, applied to the top task's package.
						if (!topActivity.getPackageName().equals(getPackageName()) 
							&& !Func.getTopActivityName(mContext).contains("AppLockActivity")
							&& !Func.getTopActivityName(mContext).contains("MocaWidgetConfigActivity")
							&& !Func.getTopActivityName(mContext).contains("PasswordActivity")
							&& !Func.getTopActivityName(mContext).contains("android.settings")
							&& !Func.getTopActivityName(mContext).contains("camera")
							&& !Func.getTopActivityName(mContext).contains("com.google")
							&& !Func.getTopActivityName(mContext).contains("gallery")
							|| Func.getTopActivityName(mContext).contains("com.google.android.finsky")
							) {
							Log.d(TAG, "[isApplicationBroughtToBackground][M-os] true");
							return true;
						} else {
							if(Func.getTopActivityName(mContext).contains("com.android.mms")
								|| Func.getTopActivityName(mContext).contains("mms")
								|| Func.getTopActivityName(mContext).contains("sms")
								|| Func.getTopActivityName(mContext).contains("hangout")) {
								isSMSMode = true;
							}
						}
					}else{
						Log.d(TAG, "[isApplicationBroughtToBackground][M-os] false");
						
					}
				}
				Log.d(TAG, "[M-os]isSMSMode : " + isSMSMode);
				// Reaching here means no early return fired, so levels 22 and below report the app
				// as in the foreground.
				ret = false;
			}
		}
		
		return ret;
	}
	

	/**
	 * Arms the lock when leaving: after super.onStop, a true result from
	 * isApplicationBroughtToBackground sets the screen-lock status that the next onResume turns
	 * into a password prompt. The ONSCREEN intent is a system-wide broadcast, unlike the local
	 * ones used elsewhere, and is sent only when the card-payment status and
	 * GlobalApps.isBCHostApduService are both true.
	 */
	@Override
	protected void onStop() {
		Log.d(TAG, "onStop[lockscreen]---------------------->");
		super.onStop();
		boolean result = isApplicationBroughtToBackground();
		if( result ){
			Log.d(TAG, "[onStop][lockscreen]isApplicationBroughtToBackground");
			mMticUtil.setScreenLockStatus(true);
			
			if(MocaMticUtil.getInstance(mContext).getStatusForBcPay() && GlobalApps.isBCHostApduService) {
				Log.d(TAG, " [onStop] CLipBcWebViewActivity call broadcast >>>>>>>>> ");
					Intent send_intent = new Intent("com.kt.android.showtouch.mobilecard.ONSCREEN");
					send_intent.putExtra("type", "[onStop] mobilecard_onscreen");
					sendBroadcast(send_intent);
			}
		}
	}

	@Override
	protected void onRestart() {
		Log.d(TAG, "[onRestart][lockscreen]");
		// Re-arms the card-detail prompt each time the activity comes back from stopped, so
		// onResume asks again on CardMobileCardDetailFragment.
		isBcPayLock = true;
		super.onRestart();
	}

	/**
	 * Runs its checks before super.onStart. A pending NEED_CLOSE_PARENT_ACTIVITY is cleared and
	 * finishes this instance, so only the first MocaActivity to start after it was set closes.
	 */
	@Override
	protected void onStart() {
		Log.d(TAG,"[onStart][lockscreen]---------------------->");
		Log.d(TAG, "[onStart] onResume getCurrentFragment() : " + getCurrentFragment());
		
		if( MocaConstants.NEED_CLOSE_PARENT_ACTIVITY ){
			MocaConstants.NEED_CLOSE_PARENT_ACTIVITY = false;
			finish();
		}
		
		// On devices where Func.isDeviceMarshmallow is true, missing runtime permissions end every
		// screen except the join screen (flag 1): the activity finishes and
		// AppPermissionUtil.killProcess is called.
		if(Func.isDeviceMarshmallow() && ! AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())){
			Log.d(TAG, "[onStart][lockscreen]cust id = "+MocaConstants.getInstance(mContext).CUST_ID);
			Log.d(TAG, "[onStart][lockscreen]flag = "+flag);
			if(flag != 1 ){
				finish();
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
		
		// Same ONSCREEN broadcast as in onStop, sent on every start while both conditions hold.
		if(MocaMticUtil.getInstance(mContext).getStatusForBcPay()  && GlobalApps.isBCHostApduService) {
			Log.d(TAG, " [onStart] CLipBcWebViewActivity call broadcast >>>>>>>>> ");
				Intent send_intent = new Intent("com.kt.android.showtouch.mobilecard.ONSCREEN");
				send_intent.putExtra("type", "mobilecard_onscreen");
				sendBroadcast(send_intent);
		}
		
		super.onStart();
	}

	// hides the header back button
	public void onBackGone() {
		// Clearing isBackBtn also disables the final branch of onBackPressed, so the lock and
		// picture-card handling there no longer runs.
		isBackBtn = false;
		button_moca_actionbar_left.setVisibility(View.GONE);
	}
	
	/**
	 * Matches Build.MODEL against a fixed list: three entries match as substrings and three only
	 * exactly, so a longer model string that merely starts with an exact entry does not match. The
	 * result picks the importance level used by both background checks.
	 */
	private boolean checkSpecificModel() {
		return Build.MODEL.contains("SM-J700") || Build.MODEL.contains("LG-F600") || 
				Build.MODEL.equals("LG-D820") || Build.MODEL.equals("LG-D821") || Build.MODEL.equals("LG-H791") || Build.MODEL.contains("SM-G92");
	}
	
	// 액션바 Title text 변경
	public void changeActionBarTitleStr(String tital_title){
		// The null check lets callers use it before setActionBar has run.
		if(null != textView_moca_actionbar_title)
			textView_moca_actionbar_title.setText(tital_title);
	}
	
	/**
	 * Only toggles visibility; the drawable set by the last setFragment case stays, such as the
	 * edit drawable on flag 4 or the close drawable on the web flags.
	 */
	public void setHeaderEditButtonVisibility(boolean isVisible){
		if(isVisible){
			button_moca_actionbar_right.setVisibility(View.VISIBLE);
		}else{
			button_moca_actionbar_right.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Enables or disables the middle button, which flags 19 and 61 show and whose clicks go to
	 * CouponRefreshClickListener.
	 */
	public void setHeaderRefreshEnable(boolean isEnable){
		button_moca_actionbar_mid.setEnabled(isEnable);
	}
	
	/**
	 * Used for flag 1003 on the operator site. On a page whose URL contains MticClause the web
	 * view goes back one step, if it can, and the fragment is told setBackFromClause(true); such a
	 * page without history leaves everything as is. Any other page clears that mark and finishes.
	 */
	public final void goBackIfCanGoBack() {
        Log.d(TAG, "[goBackIfCanGoBack] Called");
        if (MocaWebFragment.newInstance().moca_webView != null
        		&& MocaWebFragment.newInstance().moca_webView.getUrl().contains("MticClause")) {
            Log.d(TAG, "[goBackIfCanGoBack][mtic][restartMticAgree] moca_webView URL : " + MocaWebFragment.newInstance().moca_webView.getUrl());
            if (MocaWebFragment.newInstance().moca_webView.canGoBack()) {
            	MocaWebFragment.newInstance().moca_webView.goBack();
            	MocaWebFragment.newInstance().setBackFromClause(true);
            }
        } else {
        	MocaWebFragment.newInstance().setBackFromClause(false);
            finish();
        }
    }
	
	/**
	 * Returns the fragment currently in frameLayout_moca_activity, or null before setFragment has
	 * committed one.
	 */
	public Fragment getCurrentFragment()
	{
		return getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}
	// 앱 잠금용 프래그먼트 class 명 확인 로직
	public String getCurrentFragmentStr() {
		// Returns the simple class name of the current fragment, or an empty string when there is
		// none; onResume passes it to startPasswordActivity.
		String tagStr= "";
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		if(fragment != null) {
			tagStr = fragment.getClass().getSimpleName();
		}
		
		Log.d(TAG, "[getCurrentFragmentStr][lockscreen] tagStr = " + tagStr);
		
		return tagStr;
	}

	/**
	 * Required by View.OnClickListener but empty; setActionBar attaches dedicated listener objects
	 * instead of this activity.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Maps a code to the action-bar title: 400 and 406 share the registration-password text, 402
	 * depends on whether mPrentFragment names an mtic password screen, and any unmatched code,
	 * such as mPwdType's default -1, sets an empty title. The null check covers calls made before
	 * setActionBar.
	 */
	private void setMticActionBarTitle(int type) {
		String title = "";
		switch (type) {
		case 400:
			title = mContext.getString(R.string.mtic_regist_password_title);
			break;
		case 401:
			title = mContext.getString(R.string.title_set_new_password);
			break;
		case 402:
			if(mMticUtil.isMticPassword(mPrentFragment)) {
				title = mContext.getString(R.string.mtic_setting_password_title);
			}
			else {
				title = mContext.getString(R.string.file_lock_current_password_title);
			}			
			break;
		case 403:
			title = mContext.getString(R.string.title_remove_password);
			break;
		case 404:
			title = mContext.getString(R.string.mtic_register_title);
			break;		
		case 405:
			title = mContext.getString(R.string.mtic_detail_title);
			break;
		case 406:
			title = mContext.getString(R.string.mtic_regist_password_title);
			break;			
		case 1004:
			title = mContext.getString(R.string.title_join);
			break;										
		case 1007:
			title = mContext.getString(R.string.m_shop_title);
			break;			
		}
		
		if(textView_moca_actionbar_title != null) textView_moca_actionbar_title.setText(title);
	}	
	
	/**
	 * Only sends CLOSE_SLIDEMENU, carrying the current flag as FLAG, and only for flag 107;
	 * onBackPressed calls it first on every back press.
	 */
	public final void sendSlidingMenuOpen(){
		if(flag == 107){
			Intent i = new Intent("CLOSE_SLIDEMENU");
			i.putExtra("FLAG", flag);
		
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
		}
	}
	
}
