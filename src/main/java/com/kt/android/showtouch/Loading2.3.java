package com.kt.android.showtouch;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBeacon;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.nfc.mgr.NFCMainActivity;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;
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

public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener, AroundFragmentIndex, CardFragmentListener, CouponFragmentListener {
	private static final String logTag = Loading2.class.getSimpleName();
	
	/**
	 * Shared by every instance. Set to true only when the GPS prompt returns false in
	 * checkLocationService.
	 */
	public static boolean isFirstGps = false;
	/**
	 * A value of -1 together with a null bean means no location request is waiting for GPS to come
	 * on.
	 */
	private static int locationType = -1;
	private static ClipKailosListBean kailosSelectBean = null;
		
	public Button actionButton2 = null;
	Button secondaryButton = null;
	
	public MocaSharedPreference prefs;
	private TextView titleText, tab1Label, tab2Label, tab3Label, tab4Label;
	private Button mStartButton, eventNoticeButton, newsTabButton;
	private ImageView tab1Icon, tab2Icon, tab3Icon, tab4Icon;
	private MocaConstants constants;
	private RelativeLayout rootLayout;
	private SlidingMenu slidingMenu;
	private GlobalApps globalApps;
	private LinearLayout guideLayout, guideContainer;
	private Context context;

	/**
	 * These four start at the values checkLocationService restores after the GPS prompt: 1, 1, -1
	 * and -1.
	 */
	private int gpsStage = 1;
	private ActionBar actionBar;
	private int currentCardTab;
	private int gpsAttempt = 1;
	private int lastGpsStatus = -1;
	private int lastGpsCount = -1;
	private String newsUrl = MocaNetworkConstants.Url.URL_NEWS;
	
	public boolean beaconPopupShown = false;
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case 2131493211: {
			MocaJoinFragment.SHOW_TOAST = false;
			DialogUtil.openProgress(context);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 1);
			startActivity(intent);
			break;
		}
		case 2131493214:
		case 2131494470:
			// The usage records are sent before the network check, so they are logged even when
			// the device is offline.
			Func.BackOffice(this, "btn037", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q07", this);
			Func.closeSam("Q07", this);
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(2131230995));
				break;
			}
			Func.DirectMoveFragmentAfterAuth(this, 5, 0);
			break;
		case 2131493215: {
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(2131230995));
				break;
			}
			// Unlike the case above, this case checks the network first, so nothing is logged
			// while offline.
			Func.BackOffice(this, "btn038", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q56", this);
			Func.closeSam("Q56", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("TITLE", getString(2131231658));
			intent.putExtra("FLAG", 106);
			startActivity(intent);
			break;
		}
		case 2131493608:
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
				globalApps.StopBeaconService();
			}
			setKailosMenu();
			break;
		case 2131493682:
			// Only card tabs 5 and 7 react to this button. Every other tab ignores the click.
			if (currentCardTab != 5 && currentCardTab != 7) {
				break;
			}
			// A decrypted customer id containing NEW is sent to the join prompt. Any other id goes
			// to the Kailos or beacon location flow.
			if (!AES256Cipher.getAesMsg(constants.CUST_ID).contains("NEW")) {
				// The Kailos path needs device support and a non-null sync bean with a Kailos
				// list. Otherwise the normal beacon and GPS flow runs.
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
		case 2131493683: {
			Func.openSam("Q04", this);
			Func.closeSam("Q04", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			startActivity(intent);
			break;
		}
		case 2131493684:
			if (globalApps.isNetWork()) {
				if (currentCardTab != 2) {
					Intent intent = new Intent(this, MocaActivity.class);
					intent.putExtra("FLAG", 24);
					intent.putExtra("TITLE", getString(2131230880));
					startActivity(intent);
					break;
				}
				MocaMainGiftiShopFragment.newInstance().setHistoryUrl();
				break;
			}
			DialogUtil.alert(this, getString(2131230995), new LoadingIdleHandler(this));
			break;
		case 2131493685:
			if (globalApps.isNetWork()) {
				if (currentCardTab != 2) {
					markNewAsRead();
					Func.openSam("P06", this);
					Func.closeSam("P06", this);
					Intent intent = new Intent(this, MocaActivity.class);
					intent.putExtra("FLAG", 18);
					intent.putExtra("TITLE", getString(2131230812));
					intent.putExtra("URL", newsUrl);
					startActivity(intent);
					break;
				}
				MocaMainGiftiShopFragment.newInstance().setBrandUrl();
				break;
			}
			DialogUtil.alert(this, getString(2131230995), new LoadingNoopHandler(this));
			break;
		case 2131493733: {
			titleText.setText(getResources().getString(2131230808));
			mStartButton.setBackgroundResource(2130838464);
			eventNoticeButton.setBackgroundResource(2130838461);
			tab1Icon.setBackgroundResource(2130838390);
			tab1Label.setTextColor(getResources().getColor(2131165235));
			tab2Icon.setBackgroundResource(2130838393);
			tab2Label.setTextColor(getResources().getColor(2131165236));
			tab3Icon.setBackgroundResource(2130838395);
			tab3Label.setTextColor(getResources().getColor(2131165236));
			tab4Icon.setBackgroundResource(2130838397);
			tab4Label.setTextColor(getResources().getColor(2131165236));

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(2131493888, MocaMainMembershipFragment.newInstance());
			ft.commitAllowingStateLoss();

			guideLayout.setVisibility(View.VISIBLE);
			guideContainer.setVisibility(View.GONE);

			MocaMainMembershipEditFragment.newInstance().sortList();
			break;
		}
		case 2131493994:
			// The selection runnable is posted even when this tab is already current. Only the
			// setTab switch is skipped then.
			FragmentSelected(0);
			if (currentCardTab != 4) {
				preventNavi();
				// The shared card tab index is reset to 0 before switching to the new tab.
				GlobalApps.current_card_tab = 0;
				setTab(4);
			}
			break;
		case 2131493997:
			FragmentSelected(1);
			if (currentCardTab != 7) {
				preventNavi();
				if (globalApps.isNetWork()) {
					GlobalApps.current_card_tab = 0;
					setTab(7);

					// The progress dialog opens before the refresh is posted 500 ms later.
					DialogUtil.openProgress(this);
					new Handler().postDelayed(new AroundRefreshRunnable(this), 500L);
					break;
				}
				// While offline, setTab is not called and only the alert is shown.
				DialogUtil.alert(this, getString(2131230995), new TabSelectHandler(this));
			}
			break;
		case 2131493999:
			FragmentSelected(2);
			if (currentCardTab != 6) {
				preventNavi();
				if (globalApps.isNetWork()) {
					GlobalApps.current_card_tab = 0;
					setTab(6);
					break;
				}
				DialogUtil.alert(this, getString(2131230995), new TabResetHandler(this));
			}
			break;
		case 2131494002:
			newsTabButton.setBackgroundResource(2130838460);
			setTab(0);
			break;
		case 2131494005:
			newsTabButton.setBackgroundResource(2130838460);
			setTab(1);
			break;
		case 2131494008:
			Func.BackOffice(this, "btn041", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			if (currentCardTab == 2) {
				// An id exactly equal to NEW opens the join activity. Any other id refreshes the
				// shop page, and only when its fragment exists.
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
			// Tab 2 is only entered from another tab. Pressing it again while on tab 2 takes the
			// branch above.
			setTab(2);
			break;
		case 2131494011:
			newsTabButton.setBackgroundResource(2130838460);
			setTab(3);
			break;
		case 2131494443:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn051", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q23", this);
				Func.closeSam("Q23", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 12);
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(2131230995), new LoadingStatusHandler(this));
			break;
		case 2131494446:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn052", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q24", this);
				Func.closeSam("Q24", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 13);
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(2131230995), new LoadingProgressHandler(this));
			break;
		case 2131494458:
			if (Func.isNetworkOn(this)) {
				Func.BackOffice(this, "btn054", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
				Func.openSam("Q28", this);
				Func.closeSam("Q28", this);
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 16);
				intent.putExtra("URL", MocaNetworkConstants.Url.INFO_URL);
				intent.putExtra("TITLE", getString(2131230799));
				startActivity(intent);
				break;
			}
			DialogUtil.alert(this, getString(2131230995), new LoadingRefreshHandler(this));
			break;
		case 2131494461: {
			Func.BackOffice(this, "btn055", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 17);
			startActivity(intent);
			break;
		}
		case 2131494464:
			// 일일 푸시 기록 초기화
			new Preparence(this, "push_count", 0).putPrefrenceData("poi_data1", "");
			Toast.makeText(this, "일일 푸시 기록 삭제!!", Toast.LENGTH_LONG).show();
			break;
		case 2131494473: {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 6);
			startActivity(intent);
			break;
		}
		case 2131494483:
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(2131230995));
				break;
			}
			Func.BackOffice(this, "btn041", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q09", this);
			Func.closeSam("Q09", this);
			Func.DirectMoveFragmentAfterAuth(this, 103, 0);
			break;
		case 2131494485:
			Func.BackOffice(this, "btn042", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q11", this);
			Func.closeSam("Q11", this);
			Func.DirectMoveFragmentAfterAuth(this, 2, 0);
			break;
		case 2131494488: {
			// The close broadcast is sent before the NFC check, so the sliding menu closes whether
			// or not the device has NFC.
			Intent intent = new Intent("CLOSE_SLIDEMENU");
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(intent);

			if (NfcAdapter.getDefaultAdapter(this) == null) {

				// Any open progress dialog is closed so that only the alert remains on screen.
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
		case 2131494491:
			Func.openSam("R30", this);
			Func.closeSam("R30", this);
			JoinFragmentManager.getInstance(this).onShowDialog(
					new LocationCheckAuthListener(this), new AuthCancelListener(this));
			break;
		case 2131494732:
			if (globalApps.isNetWork()) {
				// Full members go straight to the policy version check. Others must pass
				// authentication first, and that dialog has no cancel listener.
				if (JoinFragmentManager.getInstance(this).isFullMember()) {
					CheckAgreePriVersion();
					break;
				}
				JoinFragmentManager.getInstance(this).onShowDialog(
						new AgreePolicyAuthListener(this), null);
				break;
			}
			DialogUtil.alert(this, getString(2131230995));
			break;
		case 2131494736:
			Func.downloadMoca(this);
			break;
		case 2131494737: {
			Func.BackOffice(this, "btn036", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("Q06", this);
			Func.closeSam("Q06", this);
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 19);
			intent.putExtra("tabIndex", 0);
			startActivity(intent);
			break;
		}
		case 2131494741:
			// This case passes the context field rather than this activity to BackOffice.
			Func.BackOffice(context, "btn036", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.DirectMoveFragmentAfterAuth(this, 19, 0);
			break;
		case 2131494746:
			Func.BackOffice(this, "btn037", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			Func.openSam("R29", this);
			Func.closeSam("R29", this);
			if (!globalApps.isNetWork()) {
				DialogUtil.alert(this, getString(2131230995));
				break;
			}
			// Same log codes and flow as the other btn037 case, except the second argument passed
			// to DirectMoveFragmentAfterAuth is 1 instead of 0.
			Func.DirectMoveFragmentAfterAuth(this, 5, 1);
			break;
		case 2131494747:
			Func.openSam("P04", this);
			Func.closeSam("P04", this);
			slidingMenu.toggle();
			break;
		case 2131494748: {
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("TITLE", getString(2131231242));
			intent.putExtra("FLAG", 107);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Runs or defers a location request. With GPS on, only type 0 starts a lookup and any pending
	 * request is cleared. With GPS off, type and bean are kept in static fields so the request can
	 * resume once GPS is enabled.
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
        	
        	locationType = -1;
			kailosSelectBean = null;
        } else {
            // A false result from TurnOnGPS resets the GPS counters to their starting values and
            // sets isFirstGps, so the next GPS pass starts from stage 1.
            if(!globalApps.TurnOnGPS(this, true)) {
            	// gps on 팝업을 종료처리할 경우 아래 프로세스 강제 진행
            	gpsStage = 1;
        		gpsAttempt = 1;
        		lastGpsStatus = -1;
        		lastGpsCount = -1;
        		isFirstGps = true;
            }
            
            // GPS가 켜진 뒤 이어서 처리하기 위해 요청 정보 보관
        	locationType = type;
			kailosSelectBean = bean;
        }
    }
	
	private void requestGpsLocation(){

 		// The receiver is registered before the lookup starts so the lookup's results can be
 		// delivered to it.
 		regReceiver();
 		
 		ClipKailosConstant.AVAILABLE_WIFI_SCAN = true;
 		GpsInfo gpsInfo = new GpsInfo(GlobalApps.mGlobalContext, false);
 			
 		// The building id is cleared before every lookup so a value from an earlier lookup is not
 		// carried into this one.
 		ClipKailosConstant.KAILOS_BUILDING_ID = "";	// Kailos 빌딩 아이디 초기화
 		
 		// The progress dialog opens before getLocation is called. Closing it is left to code
 		// outside this method.
 		DialogUtil.openProgress(this);
 		gpsInfo.getLocation(GlobalApps.mGlobalContext, new LocationAvailabilityHandler(this));
	}
	
	public void clickLocationNormal() {
        // 비콘 안내 팝업을 최초 1회만 보여주도록 처리
		beaconPopupShown = prefs.getPrefBool("BEACON_IS_POPUP", false);
        
        // Android 4.1 이상의 버전에서만 동작
        if(Build.VERSION.SDK_INT >= 16) {
        	if(beaconPopupShown) {
            	startGpsLocation();
        	} else {
            	// Bluetooth 지원 여부 체크
            	if(globalApps.isBluetoothSupported()){
            		MocaPopupBeacon beaconDialog = new MocaPopupBeacon(context, false);
            		// Location starting after the popup is left to the dismiss listener. This
            		// method does not start it on that path.
            		beaconDialog.setOnDismissListener(new BeaconPopupDismissListener(this));
            		beaconDialog.show();
            	} else {
            		// 미지원 장치에서는 팝업을 띄우지 않도록 처리
            		prefs.setPrefBool("BEACON_IS_POPUP", true);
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
		DialogUtil.confirm(this,
							2131231044, 2131231045, 2131230986,
							new MocaLaunchHandler(this), null);
	}
	
	/**
	 * Posts the tab selection 10 ms later on a new Handler for the calling thread's looper.
	 * Indexes other than 0, 1 and 2 are ignored.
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
}
