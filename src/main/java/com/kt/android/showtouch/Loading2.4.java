package com.kt.android.showtouch;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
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
import com.kt.android.showtouch.fragment.dialog.MocaPopupFilterDialog;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;
import java.util.List;
import unnamed.ShowingMenuClickListener;
import unnamed.MenuItemClickListener;
import unnamed.WidgetStatusRunnable;
import unnamed.FilterDialogDismissListener;
import unnamed.MenuOpenListener;
import unnamed.MenuCloseListener;
import unnamed.MenuOpenedListener;
import unnamed.MenuClosedListener;
import unnamed.IntroGuideHandler;
import unnamed.BranchSearchTask;

/**
 * Main activity with a sliding side menu and a bottom tab bar. It also receives callbacks from the
 * around, card and coupon fragments.
 */
public class Loading2 extends SlidingFragmentActivity implements
	View.OnClickListener, AroundFragmentIndex, CardFragmentListener,
	CouponFragmentListener {
	private static final String logTag = Loading2.class.getSimpleName();

	private GlobalApps globalApps;

	/** 메인 설정값 */
	private MocaConstants constants;

	/** 현재 탭 인덱스 */
	private int currentCardTab;

	public MocaSharedPreference prefs;

	private ToggleButton alarmToggle = null;

	private ToggleButton aroundToggle = null;

	private ToggleButton menuToggle3 = null;

	private RelativeLayout bottomLayout;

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

	/**
	 * 하단버튼
	 */
	private RelativeLayout rootLayout;

	private RelativeLayout centerLayout;

	private RelativeLayout tab3Layout;

	private RelativeLayout tab4Layout;

	private ImageView tab1Icon;

	private TextView tab1Label;

	private ImageView tab2Icon;

	private TextView tab2Label;

	private ImageView tab3Icon;

	private TextView tab3Label;

	private ImageView tab4Icon;

	private TextView tab4Label;

	private SlidingMenu slidingMenu;

	private ActionBar actionBar;

	private TextView titleText;

	private ImageView filterButton;

	private Button newsTabButton;

	private Button eventNoticeButton;

	public Button actionButton = null;

	public Button actionButton2 = null;

	private LinearLayout contentLayout;

	private LinearLayout contentLayoutB;

	private LinearLayout bannerPopupLayout;

	private LinearLayout mainContentsLayout;

	private Button popupCloseButton;

	private LinearLayout alarmLayout = null;

	private LinearLayout soundLayout = null;

	private LinearLayout vibrateLayout = null;

	private TextView alarmLabel = null;

	private TextView mSubText = null;

	private TextView mFooterText = null;

	private Context context;

	private LinearLayout bannerLayout = null;

	private ImageView bannerImage = null;

	private TextView bannerText = null;

	private TextView giftshowText = null;

	private RelativeLayout bannerTitleLayout = null;

	private TextView bannerTitle = null;

	private Button bannerButton1 = null;

	private LinearLayout bannerButtons = null;

	private Button bannerButton2 = null;

	private Button updateButton = null;

	private Button bannerButton3 = null;

	/**
	 * setTab sets this to 0 on every call, and only the around branch (0/5/7) sets it to 1.
	 */
	private int isTabBusy = 0;

	private int gpsStage = 1;

	private int gpsAttempt = 1;

	/**
	 * Passed to the filter dialog as its location selection.
	 */
	private String selectLocation = "없음";

	/**
	 * Passed to the filter dialog as select_area and to AroundFragment as the area status.
	 */
	private int lastGpsStatus = -1;

	private int lastGpsCount = -1;

	public String mBuildingId = "";

	public boolean beaconPopupShown = false;

	boolean isGuideShown = false;

	private BranchSearchTask kailosCallback = null;

	// 탭 중복 터치 방지용
	private boolean appToAppPending = false;

	/**
	 * Must be called after the content view is set, because every findViewById result is
	 * dereferenced without a null check.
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

		actionButton2 = (Button) findViewById(R.id.top_button_hot);
		actionButton2.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.top_button_myQuick);
		actionButton.setOnClickListener(this);
		newsTabButton = (Button) findViewById(R.id.top_button_notification);
		newsTabButton.setOnClickListener(this);
		eventNoticeButton = (Button) findViewById(R.id.top_button_event);
		eventNoticeButton.setOnClickListener(this);

		// Both top action buttons start hidden. Only the tab branches in setTab make them visible.
		actionButton2.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);
		// tab Content

		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		contentLayoutB = (LinearLayout) findViewById(R.id.content_layout_b);

		// Content layout A is shown and B is hidden at start.
		contentLayout.setVisibility(View.VISIBLE);

		contentLayoutB.setVisibility(View.GONE);

		alarmLayout = (LinearLayout) findViewById(R.id.linearLayout_alarm);
		soundLayout = (LinearLayout) findViewById(R.id.linearLayout_sound);
		vibrateLayout = (LinearLayout) findViewById(R.id.linearLayout_vibrate);
		alarmToggle = (ToggleButton) findViewById(R.id.soundbar_button_alarm);

		aroundToggle = (ToggleButton) findViewById(R.id.soundbar_around);
		menuToggle3 = (ToggleButton) findViewById(R.id.soundbar_button_none);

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

		// giftishow layout
		giftishowLayout = (RelativeLayout) findViewById(R.id.category_sub_giftishow);

		// banner
		bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
		bannerImage = (ImageView) findViewById(R.id.banner_item_image);
		bannerText = (TextView) findViewById(R.id.banner_item_title);
		giftshowText = (TextView) findViewById(R.id.giftishow_right_text);

		bannerTitleLayout = (RelativeLayout) findViewById(R.id.banner_item_layout);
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

		bannerPopupLayout = (LinearLayout) findViewById(R.id.banner_popup);
		mainContentsLayout = (LinearLayout) findViewById(R.id.spl_main_contents);
		popupCloseButton = (Button) findViewById(R.id.btn_popup_close);
		popupCloseButton.setText(getString(R.string.common_close));
		popupCloseButton.setOnClickListener(this);

		int preVerName;
		int currVerName = MocaConstants.getInstance(context).versionCode;
		preVerName = MocaSharedPreference.getInstance(context).getPrefInt(
				"currVerName");
		Log.d(logTag, "[setLayout][guide]currVerName = " + currVerName);
		Log.d(logTag, "[setLayout][guide]prefVerName = " + preVerName);
		// Runs only when the installed versionCode is higher than the one stored in preferences.
		if (currVerName > preVerName) {

			// Turns the join toast off for the first run after an upgrade.
			MocaJoinFragment.SHOW_TOAST = false;

			// The current version is stored before the upgrade work below, so this block runs at
			// most once per version, even if a later step throws.
			MocaSharedPreference.getInstance(context).setPrefInt(
					"currVerName", currVerName);

			// Resets the guide preference to false on every version upgrade.
			MocaMticUtil.getInstance(context).setGuidePreferenceBoolean(false);

			// 업데이트 후 필요하면 푸시 ID 재등록
			if (Func.needPushIdRegistration(preVerName, constants)) {
				MoCaGCMRegister gcm = new MoCaGCMRegister(context);
				gcm.sendPushIdAfterUpgrade();
			}

			Preparence loPre = new Preparence(getApplicationContext(),
					"push_count", 0);
			// Sets delay_sec in the "push_count" preferences to 3600 seconds, which is one hour.
			loPre.putPrefrenceData("delay_sec", 3600);

			// ShowTouch_Widget_setting
			new Handler().post(new WidgetStatusRunnable(this, preVerName));

		} // versionCode Check

		// The version check must run before initTabViews. That method calls VersionCheckView with
		// the same currVerName.
		initTabViews(currVerName);
	}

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

		oldMenuListLayout = (RelativeLayout) findViewById(R.id.old_menu_list_layout);
		gridCloseButtonLayout = (LinearLayout) findViewById(R.id.spl_main_grid_closebtn_layout);
		mainGrid = (GridView) findViewById(R.id.spl_main_grid);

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
		// A true result for "n" hides the receipt menu. Any other result shows it.
		boolean flag = GlobalApps.sync_bean.checkReceipt_use_yn("n");
		if (flag)
			receiptMenuLayout.setVisibility(View.GONE);
		else
			receiptMenuLayout.setVisibility(View.VISIBLE);
	}

	public void VersionCheckView(int currVerName) {
		// A null constants falls back to the package's own versionName with no update button. On
		// NameNotFoundException the views keep their previous visibility.
		if (constants != null) {

			String newVer = constants.newVersion;
			// A missing newVersion counts as "0", which is never greater than a real versionCode,
			// so the update button stays hidden.
			if (newVer == null) {
				newVer = "0";
			}
			// Dots are stripped and the rest is read as one integer, so "1.2.3" becomes 123 and is
			// compared with the numeric versionCode. newVersion must hold only digits and dots, or
			// parseInt throws.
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

	/**
	 * Static entry point to the private showFilterDialog, for callers that hold a Loading2
	 * reference.
	 */
	public static void openFilterDialog(Loading2 loading) {
		loading.showFilterDialog();
	}

	private void showFilterDialog() {
		// Reports the filter button press first. constants must be non-null here because CUST_ID
		// is read without a check, unlike in VersionCheckView.
		Func.BackOffice(
				this,
				"btn012",
				"?user_id="
						+ AES256Cipher.getAesMsg(constants.CUST_ID));

		MocaPopupFilterDialog filterDialog = new MocaPopupFilterDialog(this);

		// The dialog is seeded with the current filter state so that it opens with the previous
		// selection.
		filterDialog.selectMenu1 = gpsStage;
		filterDialog.selectMenu2 = gpsAttempt;

		filterDialog.selectLocation = selectLocation;
		filterDialog.select_area = lastGpsStatus;

        // The filter button is marked selected before the dialog is shown. The dismiss listener
        // receives this activity.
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
		// actionBar must already be assigned before this method runs.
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
		params.width = ActionBar.LayoutParams.MATCH_PARENT;
		customView.setLayoutParams(params);
		// Behind
		slidingMenu = getSlidingMenu();
		// The behind view must be set before the sliding menu is configured below.
		setBehindContentView(R.layout.sidebar_menu);
		setSlidingActionBarEnabled(false);
		slidingMenu.setShadowWidthRes(R.dimen.sliding_shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.sliding_behind_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setSlidingEnabled(true);
		// With TOUCHMODE_NONE the menu cannot be swiped open over the content. It opens only
		// through code.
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
	 * Static entry point to the private setTab.
	 */
	public static void selectTabFor(Loading2 loading, int tabIndex) {
		loading.setTab(tabIndex);
	}

	/**
	 * 아래 탭 선택
	 */
	private void setTab(int tabIndex) {
		isTabBusy = 0;

		// Hidden for every tab. Only the around branch shows it again.
		filterButton.setVisibility(View.GONE);
		switch (tabIndex) {
			case 1:
				Log.d(logTag, "MOCA_MAIN_TAB_COUPON");
				currentCardTab = tabIndex;

				// 타이틀 변경
				titleText.setText(getResources().getString(
						R.string.main_top_coupontitle));

				newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
				eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);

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

				// Tabs 1 to 3 each call resetInstance on their fragment class before newInstance.
				MocaMainCouponFragment.resetInstance();
				FragmentManager couponfm = getSupportFragmentManager();
				FragmentTransaction couponft = couponfm.beginTransaction();
				MocaMainCouponFragment curFof = MocaMainCouponFragment
						.newInstance();

				couponft.replace(R.id.content_frame, curFof);
				// commitAllowingStateLoss does not throw after onSaveInstanceState, but the
				// replacement can be lost if the activity state is later restored.
				couponft.commitAllowingStateLoss();
				break;
			case 2:
				Log.d(logTag, "MOCA_MAIN_TAB_GIFTISHOP");
				currentCardTab = tabIndex;

				// 타이틀 변경
				titleText.setText(getResources().getString(
						R.string.main_top_giftititle));

                newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_on);
                eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_on);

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

				Giftift.replace(R.id.content_frame, currGiftf);
				Giftift.commitAllowingStateLoss();
				break;
			case 3:
				Log.d(logTag, "MOCA_MAIN_TAB_FRANCHISE");
				currentCardTab = tabIndex;
				// Any exception is logged and swallowed. currentCardTab has already been set to 3,
				// even if the views or fragment were not updated.
				try {
					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_franchisetitle));

                    newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
                    eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);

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
					
					couponft2.replace(R.id.content_frame, curFofF);
					couponft2.commitAllowingStateLoss();
				} catch (NullPointerException e) {
					Log.e(logTag, "[setTab] MOCA_MAIN_TAB_FRANCHISE : " + "NullPointerException " + e);
				} catch (Exception e) {
					Log.e(logTag, "[setTab] MOCA_MAIN_TAB_FRANCHISE : " + "Exception " + e);
				}
				break;
			case 0:
			case 5:
			case 7:
				// Tabs 0, 5 and 7 share this branch. The flag is set on entry, and setTab itself
				// never clears it, so further taps on tabs 0/5/7, 4 or 6 are only logged until
				// something else resets it.
				if (!appToAppPending) {
					appToAppPending = true;
					isTabBusy = 1;

					currentCardTab = tabIndex;
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_AROUND, currentFlag = " + currentCardTab);

					// 타이틀 변경
					titleText.setText(getResources().getString(
							R.string.main_top_aroundtitle));

					// 버튼 변경
					filterButton.setVisibility(View.VISIBLE);
					actionButton2.setVisibility(View.VISIBLE);
					newsTabButton.setVisibility(View.VISIBLE);
					eventNoticeButton.setVisibility(View.VISIBLE);
					actionButton2.setBackgroundResource(R.drawable.top_btn_hot_on);
					actionButton.setVisibility(View.GONE);
					newsTabButton.setBackgroundResource(R.drawable.top_btn_alarm_off);
					eventNoticeButton.setBackgroundResource(R.drawable.top_btn_event_off);

					Preparence prep = new Preparence(getApplicationContext(), "userposition", 0);
					// Position comes from the "userposition" preferences, with fixed fallback
					// coordinates when nothing is stored. A stored value that is not a number
					// makes parseDouble throw.
					globalApps.latitude = Double.parseDouble(prep.getPrefrenceData("latitude", "37.5570313"));
					globalApps.longitude = Double.parseDouble(prep.getPrefrenceData("longitude", "126.9257227"));

					Fragment aroundFragment = null;
					AroundFragment around = null;
					boolean isAroundViewAlive = false;
					/*
					 * 지도화면 생존여부 확인
					 */
					FragmentManager mng = getSupportFragmentManager();
					List<Fragment> fraglist = null;
					if (mng != null) {
						fraglist = mng.getFragments();
					}
					// Only the first fragment in the manager's list is checked. The map view is
					// reused only when that fragment is the current AroundFragment instance.
					// Otherwise a new one replaces the content frame.
					if (fraglist != null && fraglist.size() > 0) {
						aroundFragment = fraglist.get(0);
						around = AroundFragment
								.getInstance();
						if (around != null) {
							// The area, count and building id are pushed into any existing
							// AroundFragment instance, even when it is not the one on screen.
							around.setAreaSido(lastGpsStatus, lastGpsCount, mBuildingId);
							if (aroundFragment.equals(around)) {
								// Around Fragement 가 alive
								isAroundViewAlive = true;
							}
						}
					}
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
								lastGpsStatus, lastGpsCount, mBuildingId,
								context);
						aroundft.replace(R.id.content_frame, currAf);
						aroundft.commitAllowingStateLoss();
					}
				} else {
					Log.d(logTag, "[setTab][tabdev]mBlockTouch = " + appToAppPending);
					Log.d(logTag, "[setTab][tabdev]MOCA_NEWMAIN_TAB_AROUND touch blocked !!!!");
				}
				break;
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
					actionButton2.setVisibility(View.GONE);
					actionButton.setVisibility(View.GONE);

					FragmentManager manager = getSupportFragmentManager();
					FragmentTransaction transaction = manager
							.beginTransaction();
					CardFragment currFragment = CardFragment.newInstance();

					// The card fragment is told that it was opened from the bottom tab.
					currFragment.isClickedBottomTab = true;

					transaction.replace(R.id.content_frame, currFragment);
					transaction.commitAllowingStateLoss();
				} else {
					Log.d(logTag, "[setTab][tabdev] mBlockTouch = " + appToAppPending);
					Log.d(logTag, "[setTab][tabdev] MOCA_NEWMAIN_TAB_CARD touch blocked !!!!");
				}
				break;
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
					actionButton2.setVisibility(View.GONE);
					actionButton.setBackgroundResource(R.drawable.top_btn_myquick_on);
					FragmentManager manager = getSupportFragmentManager();
					FragmentTransaction transaction = manager
							.beginTransaction();
					CouponFragment currFragment = CouponFragment.newInstance();

					transaction.replace(R.id.content_frame, currFragment);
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

	private Button mStartButton;

	/**
	 * Static entry point to the private runPendingUpdate.
	 */
	public static void runPendingUpdateFor(Loading2 loading) {
		loading.runPendingUpdate();
	}

	private void runPendingUpdate() {
		// sendEmptyMessage only queues message 0. requestDataVersionCheck is then called directly.
		new IntroGuideHandler(this).sendEmptyMessage(0);
		requestDataVersionCheck();
	}

	@Override
	protected void onPause() {
		Log.d(logTag, "onPause");
		// The branch search task is dropped only if it was already cancelled. A task that is still
		// running is kept across the pause.
		if (kailosCallback != null) {
			if (kailosCallback.isCancelled()) {
				kailosCallback = null;
			}
		}

		DialogUtil.closeProgress();
		// Clears the launcher badge count on every pause. super.onPause runs last.
		CommonUtil.updateLauncherBadge(this, 0);
		super.onPause();
	}

}
