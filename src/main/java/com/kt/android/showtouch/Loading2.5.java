package com.kt.android.showtouch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fendaro.ktclip.atcReceiptList;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.main.MocaLayerPopupMainGuideFragment;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;
import com.rcm.sam.Sam;
import java.util.List;
import java.util.Timer;
import unnamed.DisableFlagTask;
import unnamed.EmptyDismissListener;
import unnamed.EndEventHandler;
import unnamed.KillTimeoutHandler;

public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener,
AroundFragment.AroundFragmentIndex, CardFragment.CardFragmentListener, CouponFragment.CouponFragmentListener {
    /**
     * Identifier for the Log
     */
    private static final String logTag = Loading2.class.getSimpleName();

    public static Loading2 _instance = null;
    
    /** public preference */
    public MocaSharedPreference prefs;
    
    /**
     * Static flags shared across instances and read during resume. isStop is armed in onStop and
     * consumed by the lock check.
     */
    public static boolean isGiftiShop = false;
    public static boolean isStop = false;
    
    public static boolean isFirstStart = true;
    public static boolean isMoca = false;

    /**
     * -1 means no location type is set; the Kailos refresh needs a value of 0 or more.
     */
    private static int locationType = -1;
    private static ClipKailosListBean kailosSelectBean = null;

    private Context context;
    private RelativeLayout rootLayout;
    private RelativeLayout centerLayout;
    private LinearLayout contentLayout, contentLayoutB;

    public Button actionButton2 = null;
    Button secondaryButton = null;
    private TextView bannerText = null;
    private TextView giftshowText = null;
    private RelativeLayout guestLayout = null;

    private GlobalApps globalApps;
    private MocaConstants constants;
    
    private MocaMticUtil mticUtil;

    private Sam sam;

    private SlidingMenu slidingMenu;

    public boolean beaconPopupShown = false;
    private int currentCardTab;
    private boolean isForeground;
    
    private boolean isLockPending = false;
    
    private boolean showMainGuide = false;
    
    public boolean isReceiptSetting = false;

    boolean isGuideShown = false;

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
               
        // 5000: result of the permission step. On success the same work as a non-Marshmallow
        // resume runs. Otherwise the activity finishes. The widget flag is reset in both cases.
        if (requestCode == 5000) {

            if (resultCode == Activity.RESULT_OK) {
                 executeAfterPermissionCheck();
                    
                 getPushMsg("activityResult", getIntent());
                 handleOutLink(getIntent());
            }
            else {
                finish();
            }
            
            MocaConstants.EXECUTE_FROM_WIDGET = false;
        }
        else if (requestCode == 304) {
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
            // 2002 is handed to JoinFragmentManager whatever the result code.
            JoinFragmentManager.getInstance(this).onShowDialog(2002, false);
        }
        else {
            Intent intent2 = null;
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    intent2 = getIntent();
                    Log.d(logTag, "[onActivityResult][isAcessWidget2] intent.getExtras() : "
                            + intent2.getExtras());
                    Log.d(logTag, "[onActivityResult][isAcessWidget2] intent.getStringExtra(\"TYPE\") : "
                            + intent2.getStringExtra("TYPE"));
                }
            }
    
            boolean isAcessWidget = false;
            
            if (intent2 != null) {
                // Any ACC_PATH extra on the launching intent routes this result by its PATH value
                // instead of by password type.
                if (intent2.getStringExtra("ACC_PATH") != null) {
                    isAcessWidget = true;
                }
            }
    
            if (isAcessWidget) {
    
                String wid = intent2.getStringExtra("ID");
                int wpath = intent2.getIntExtra("PATH", -1);
    
                Log.d(logTag, "[onActivityResult][isAcessWidget] wid = " + wid);
                Log.d(logTag, "[onActivityResult][isAcessWidget] wpath = " + wpath);
    
                mticUtil.setScreenLockStatus(false);
                
                // PATH 500 shows the benefit popup unless finishing, 502 opens MocaActivity with
                // auto checkout, 503 forwards ID, TITLE and IMGURL. Other values only release the
                // lock.
                switch (wpath) {
                    case 500:
                        String internalvar = "";
                        if (intent2.getExtras() != null)
                        internalvar = intent2.getExtras().getString("BACKOFFICEINFO");
                        Log.d(logTag, "[onActivityResult][isAcessWidget] backOfficeInfo = "
                                + internalvar);
                        if (!isFinishing()) {
                            MocaPopupMyBenefitDialog popup = new MocaPopupMyBenefitDialog(context,
                                    wid, MocaVolley.getImageLoader());
                            popup.setBackOfficeVar(internalvar);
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
                        intent4.putExtra("ID", intent2.getStringExtra("ID"));
                        intent4.putExtra("TITLE", intent2.getStringExtra("TITLE"));
                        intent4.putExtra("IMGURL", intent2.getStringExtra("IMGURL"));
                        startActivity(intent4);
                        break;
                    default:
                        break;
                }
            }
            else {
                // -1 clears isStop; 0 with request 400 resumes the mobile card payment; 1 releases
                // the lock and opens a pending receipt.
                switch (MocaMticConstants.PASSWORD_FRAGMENT_TYPE) {
                    case -1:
                        isStop = false;
                        break;
                    case 0:
                        if (resultCode == Activity.RESULT_OK) {
                            switch (requestCode) {
                                case 400:
                                    Fragment agreementFragment = getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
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
        // The superclass call runs last for every request code, so fragments still receive the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
    	Log.d(logTag, "[onResume]");
        super.onResume();
        
        // On a rooted device, when the rooting check is enabled, control passes to Loading and
        // this activity finishes.
        if (Func.checkRooting() && Log.ROOTING) {
            Intent intent = new Intent();
            intent.setClass(context, Loading.class);
            startActivity(intent);
            finish();
        }
        else {
                // On Marshmallow the post-check work is left to checkPermissionsAndStart; older
                // versions run it here directly.
                if (Func.isDeviceMarshmallow()) {
                    checkPermissionsAndStart();
                }
                else {
                	executeAfterPermissionCheck();
            		getPushMsg("onResume", getIntent());
                }
        	
        	// The launcher badge is reset to 0 on every resume that is not handed off to Loading.
        	CommonUtil.updateLauncherBadge(this, 0);
        }
    }
    
    private void executeAfterPermissionCheck() {
        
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
        
        // The main guide is shown once; the flag is cleared right after so later resumes skip it.
        if (showMainGuide) {
            FragmentManager fm = getSupportFragmentManager();
            MocaLayerPopupMainGuideFragment layer = new MocaLayerPopupMainGuideFragment();
            layer.setCancelable(false);
            layer.show(fm, "moca_layer");
            showMainGuide = false;
        }
        
        
        // The out-link is read before the rest of this method runs; it is broadcast near the end.
        String outlink = MocaSharedPreference.getInstance(this).getPrefString("outlink");
        isForeground = true;
        try {
            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission]" + " cust_id:"
                    + AES256Cipher.getAesMsg(constants.CUST_ID));
            // Non-full members get the encrypted customer id saved to private preferences and the
            // guest layout instead of the banner.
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

            // The lock opens only when no password fragment exists, a stop armed isStop, app lock
            // is "Y" and the gift shop is not in use. isStop is cleared whichever way the BC pay
            // check goes, so one stop gives at most one lock prompt.
            if (MocaMticPasswordFragment.fragment == null && isStop
                    && setInfoBean.getAppLockYn().equals("Y") && !isGiftiShop) {

                if (globalApps.gps != null) {
                    globalApps.gps.stopUsingGPS();
                }

                if (!MocaMticUtil.getInstance(context).getStatusForBcPay()) {

                    Log.d(logTag, "[LOCK] onresume");

                    mticUtil.startPasswordActivity(this, context, 400, logTag);
                }
                else {
                    // A set BC pay status is consumed here instead of locking, so the next
                    // qualifying resume will lock.
                    MocaMticUtil.getInstance(context).setStatusForBcPay(false);
                }
                isStop = false;
            }
            else {
                // Location and beacon restarts run only on tabs 5 and 7, and never on the first
                // start or while isMoca is set. isMoca is reset after every non-lock pass.
                if (!isFirstStart && !isMoca) {
                    if (currentCardTab == 7 || currentCardTab == 5) {

                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ]");
                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ] mLocationType = " + locationType);
                            Log.d(logTag, "[ExcuteProcessAfterCheckingPermission][kailos][refresh ????? ] mKailosSelectBean = " + kailosSelectBean);

                            // locationType starts at -1, so the Kailos path needs a chosen type;
                            // otherwise GPS is stopped and turned on again.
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

                        if (beaconPopupShown) {
                            if (prefs.getPrefBool("BEACON_IS_AGREE", false))
                              {
                                Log.d(logTag,
                                        "[bk][ExcuteProcessAfterCheckingPermission] Bluetooth on? : "
                                                + globalApps.isBluetoothOn());
                                Log.d(logTag,
                                        "[bk][ExcuteProcessAfterCheckingPermission] mIsBeaconStart? : "
                                                + globalApps.mIsBeaconStart);
                                // mIsBeaconStart is consumed here, so the beacon service restarts
                                // once per request and only after consent.
                                if (globalApps.mIsBeaconStart) {
                                    globalApps.StartBeaconService(true);
                                    globalApps.mIsBeaconStart = false;
                                }
                            }
                        }
                    }
                }
                isMoca = false;
            }
        }
        catch (Exception e) {
            Log.e(logTag, "[ExcuteProcessAfterCheckingPermission] Exception " + e);
        }
        

        try {
            if (currentCardTab == 2) {
                Intent intent = getIntent();
                Log.d(logTag, "[ExcuteProcessAfterCheckingPermission] intent : " + intent);
             }
            else if (currentCardTab == 4)
            {
                // Tab 4 is re-selected unless the decrypted customer id is "NEW".
                if (constants != null)
                    if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                    setTab(currentCardTab);
                    }
            }

        }
        catch (Exception e) {
            Log.e(logTag, "[ExcuteProcessAfterCheckingPermission] Exception " + e);
        }

        if (outlink != null && !outlink.equals("")) {
            Intent intent = new Intent("OUT_LINK");
            intent.putExtra("TYPE", outlink);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Cleared after sending so the same out-link is not broadcast again on the next
            // resume.
            MocaSharedPreference.getInstance(this).setPrefString("outlink", "");
        }

        // Set by StartReceiptPage or the receipt-setting launch below, so the sliding menu opens
        // on the resume after returning from that screen.
        if(isGuideShown){
            isGuideShown = false;
            ReceiptSlidingMenuOpen();
        }
        
        Log.d(logTag, "[ExcuteProcessAfterCheckingPermission] mReceipCD : " + mReceipCD);

        // With app lock "Y" the receipt page waits for the password result (PASSWORD_FRAGMENT_TYPE
        // 1 in onActivityResult) instead of opening here.
        if (mReceipCD != null && !mReceipCD.equals("") && SettingDbAdapterUtil.getSettings(context).getAppLockYn().equalsIgnoreCase("N")){
            StartReceiptPage();
        }
        
        // isReceiptSetting is not cleared here, so every pass repeats this launch while it stays
        // true.
        if(isReceiptSetting){
            isGuideShown = true;
            Intent intent = new Intent(context, MocaActivity.class);
            intent.putExtra("FLAG", 10);
            startActivity(intent);
        }
    }

    /**
     * Pending receipt code; "" or null means no receipt page is due.
     */
    public static String mReceipCD = "";
    
    /**
     * The pending code is cleared after launching so the page opens once per code. isGuideShown
     * makes the next resume open the sliding menu.
     */
    public void StartReceiptPage(){
        Intent intent_receip = new Intent(this.getApplicationContext(), atcReceiptList.class);
        intent_receip.putExtra("RECEIPT_CD", mReceipCD);
        startActivity(intent_receip);
        mReceipCD = "";
        isGuideShown = true;
    }
    
    /**
     * toggle() would close a menu that is already open, so it is called only when the menu is
     * hidden.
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
     * Returns true as soon as any listed process, not only this app's, reports IMPORTANCE_SERVICE.
     * Null entries are skipped.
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
            if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether onStop should arm the app lock. It always returns false while the BC pay
     * status is set, so leaving for that flow never locks. The check used depends on the API
     * level: above LOLLIPOP_MR1, then 21 to 22, then older.
     */
    private boolean isAppBroughtToBackground() {
    	boolean isRunBackground = false;

        Log.d(logTag, "[isApplicationBroughtToBackground]");
        Log.d(logTag, "[isApplicationBroughtToBackground][bcpay]get status for bcpay = "
                + MocaMticUtil.getInstance(context).getStatusForBcPay());

        if (!MocaMticUtil.getInstance(context).getStatusForBcPay()) {

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            ComponentName topActivity = null;
            String currentProcessName = null;
            
            // API 23 and above delegate to isAppInBackgroundM; the 21 to 22 and older branches
            // return true directly and otherwise fall through to false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                isRunBackground = isAppInBackgroundM();
            }
            else {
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
    
                        // On this one model any process at IMPORTANCE_SERVICE counts as
                        // background. Other devices instead take the first foreground process name
                        // and compare it below.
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
                    // Because && binds tighter than ||, a top activity name containing
                    // "com.google.android.finsky" makes this true on its own, provided a
                    // foreground process name was found. Otherwise every exclusion must hold and
                    // the foreground process must not be this package.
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
                    // Only the single top task is requested. An empty or null list leaves
                    // topActivity null and the result false.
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
                        // Same rule as the process-name check above: a top activity name
                        // containing "com.google.android.finsky" alone gives true, since || is
                        // evaluated after the chain of && terms.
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

        return isRunBackground;
    }
    
    @Override
    protected void onStop() {
        super.onStop();       

        isForeground = false;
        // Below KITKAT the flag is cleared first, so only the background check that follows can
        // arm it in this stop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            isStop = false;
        }

        SettingsBean setInfo = SettingDbAdapterUtil.getSettings(context);
        if(setInfo != null && setInfo.getAppLockYn() != null){
        	// isStop is the signal read on the next resume to open the password screen. Widget
        	// access never arms it.
        	if (isAppBroughtToBackground()){
                Log.d(logTag, "[onStop] Success getting set infomation!!");
                Log.d(logTag, "[onStop] start lock activity!! " + isLockPending);

                if(!GlobalApps.isAccessWidget) {
                    isStop = true;
                }
            }
        }

        // While the BC pay flow is active, the host APDU service is told the screen state through
        // a global broadcast rather than the local one used for out-links.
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

    /**
     * Static setter so code holding a Loading2 reference can change the two-press exit flag.
     */
    public static void setBackPressedOnce(Loading2 completeActivity, boolean value) {
        completeActivity.isBackPressedOnce = value;
    }

    private boolean isBackPressedOnce = false;

    /**
     * On tab 2 the gift shop web view goes back a page only when it has history and is not on its
     * main page; every other case goes through the exit handling.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * Two-press exit. The first press shows a toast, sets isBackPressedOnce and schedules
     * DisableFlagTask after 2000 ms. A press while the flag is set ends the Sam session, posts
     * KillTimeoutHandler for 1000 ms and then finishes.
     */
    private void handleExit() {
        Log.d(logTag, "[endEventer]");
        if (isBackPressedOnce) {
            EndEventHandler endHandler = new EndEventHandler(this);
            sam.end(endHandler);
            KillTimeoutHandler killTimeoutHandler = new KillTimeoutHandler(Loading2.this);
            killTimeoutHandler.sendEmptyMessageDelayed(0, 1000);
            super.onBackPressed();
        }
        else {
            Toast.makeText(context, R.string.back_press, Toast.LENGTH_SHORT).show();
            isBackPressedOnce = true;
            DisableFlagTask disableFlagTask = new DisableFlagTask(this);
            Timer disableTimer = new Timer();

            disableTimer.schedule(disableFlagTask, 2000L);
            WifiGPSManager.getInstance(getApplicationContext()).getDelayTime();
        }
    }
}
