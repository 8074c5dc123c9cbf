/*
 * Application subclass that keeps app-wide state in static fields and initializes libraries when
 * the process starts. It also manages GPS checks, network status, barcode bitmaps, a shared SQLite
 * connection and beacon monitoring. onCreate restores the last saved position, sets up the image
 * loader and networking helpers, publishes itself through getInstance and starts the messaging
 * agent when permission allows. The GPS and beacon flows post messages 1, 2 and 3 to mHandler,
 * whose callback handles the follow-up steps and timeouts. mIsPreBTStatus is shared between
 * StartBeaconService and StopBeaconService, so Bluetooth is turned off on stop in the case where
 * start turned it on.
 */
package com.kt.android.showtouch;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.vallatia.lib.CBSAPIs;
import com.vallatia.lib.set.Option;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.cbs.CBSBroadcastReceiver;
import com.kt.android.showtouch.db.adapter.DbHelper;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.new_bean.Brand_list;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.new_bean.Memb_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.BackOffice;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.beaconsdk.GigaBeaconSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.util.HashMap;

import unnamed.BeaconInitResultListener;
import unnamed.BluetoothPopCancelHandler;
import unnamed.BluetoothStateReceiver;
import unnamed.EchossInitListener;
import unnamed.GlobalAppsHandlerCallback;
import unnamed.LocationSettingsHandler;

/**
 * 
 * 들어온 정보 저장
 * 전역변수 
 * GlobalApps.java
 */
public class GlobalApps extends Application
{
    public static final String TAG = GlobalApps.class.getSimpleName();
    private final int initialDelayMs = 5000;
    /**
     * Delay in ms before timeout message 2 (GPS) and message 3 (beacon monitoring) reach mHandler.
     */
    private final int timeoutMs = 10000;
    /**
     * Assigned in onCreate; getDB, InitBeacon and the beacon methods read it, so they must not run
     * before onCreate.
     */
    public static Context mGlobalContext;
    public static int current_card_tab=0; 
    public static int current_coupon_tab=0;
    public static boolean isPush = false;
    public static Cpn_list cpn_item = null;
    public static Branch_list select_branch_list = null;    
    public static SyncMyCpnBean my_cpn = null; //SyncMyCpnBean
    public static Brand_list brand_item = null;
    public static Memb_list memb_item = null;
    public static DataSyncBean sync_bean = null;
    public static SyncMyMembBean bccock = null;
    public static boolean isCardMobileCardDetailFragment = false;
    public static boolean isEventPopup = false;
    public static boolean isBCHostApduService = false;
    public static boolean isAccessWidget = false;
    public static boolean isAccessWidgetDetail = false;
    public static boolean isStampBack = false;
    public static boolean isReceiptAgree = false;
    public static boolean isReceiptAlarm = false;
    /**
     * Created lazily by isGPSEnable and reset to null in onCreate.
     */
    public GpsInfo gps = null;
    public double latitude = 0;
    public double longitude = 0;
    public boolean isMybenefitOk = false;
    public String deleteCoupon = "";
    boolean gpsPending = false;
    public int gps_count = 0;
    public boolean isJoinPopup = false;
    public boolean isReloadBrandFragment = false;
    public boolean isRefreshGiftishop = false;
    
    /**
     * Expects both strings to start with yyyyMMdd digits and turns them into
     * "yyyy.MM.dd~yyyy.MM.dd"; if either is null the result is empty, and a string shorter than 8
     * characters makes substring throw.
     */
    public String getDate(String start_date, String end_date) {
        String str = "";

        if(start_date != null && end_date != null) {
            str = start_date.substring(0, 4) + "." + start_date.substring(4, 6) + "." + start_date.substring(6, 8)
                    + "~" + end_date.substring(0, 4) + "." + end_date.substring(4, 6) + "." + end_date.substring(6, 8);
        }
        return str;
    }
    
    /**
     * Delegates to the shared DataSyncManager, which loads the sync data from the API.
     */
    public void ReloadDataSync(){
        DataSyncManager sync_mgr = null;
        sync_mgr = DataSyncManager.getInstance(GlobalApps.this);
        sync_mgr.loadApiDataSync();
    }
    
    public void startAppGPS(){
    }
    /**
     * Creates GpsInfo on first use, then reports whether it can currently obtain a location.
     */
    public boolean isGPSEnable() {
        if(gps == null)
            gps = new GpsInfo(getApplicationContext(), false);   // GpsInfo 생성
        return gps.isGetLocation();
    }
    
    /**
     * Both short overloads call the four-argument version with their second argument as
     * isShowDialog and true as Save.
     */
    public boolean TurnOnGPS(Context context, boolean Save, Handler Handle) {
        return TurnOnGPS(context, Save, true, Handle);
    }

    public boolean TurnOnGPS(Context context, boolean Save) {
        return TurnOnGPS(context, Save, true, null);
    }

    public boolean mIsShowDialog = true;
    /**
     * Always returns false; the result arrives later, through the dialog handlers when location is
     * off or through mHandler messages when it is on.
     */
    public boolean TurnOnGPS(Context context, boolean isShowDialog, boolean Save, Handler Handler) {

        Log.d(TAG, "[TurnOnGPS] Called");

        mIsShowDialog = isShowDialog;
        if (!isGPSEnable()) { // GPS를 사용유무에 따라 ON

            // 팝업창 닫기
            if (DialogUtil.isDialogShowing()) {
                DialogUtil.closeProgress();
            }

            if (mIsShowDialog) {
                Resources resources = context.getResources();

                // Asks the user to enable location; the confirm and cancel handlers both receive
                // the caller's Handler so they can report back to it.
                DialogUtil.confirm(context, resources.getString(R.string.str_alert_title),
                        resources.getString(R.string.str_is_request_location_permission),
                        new LocationSettingsHandler(this, Handler),
                        new BluetoothPopCancelHandler(this, Handler));
            }
        } else {

            gps.setSaveFlag(Save);

            // Removing before posting keeps at most one pending message 1 (start after 100 ms) and
            // one message 2 (timeout after timeoutMs), so repeated calls restart these timers
            // instead of stacking them.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 100);

            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, timeoutMs);
        }

        return false;
    }
        
    /**
     * Message codes 1 and 2 come from TurnOnGPS and 3 from StartBeaconService;
     * GlobalAppsHandlerCallback handles them on the thread that created the application.
     */
    public Handler mHandler = new Handler(new GlobalAppsHandlerCallback(this));
    
    /**
     * Returns true when mobile or Wi-Fi is both available and connected or connecting; a type
     * whose NetworkInfo is null counts as not connected.
     */
    public Boolean isNetWork(){
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isMobileAvailable = mobileInfo != null && mobileInfo.isAvailable();
        boolean isMobileConnect = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        boolean isWifiAvailable = wifiInfo != null && wifiInfo.isAvailable();
        boolean isWifiConnect = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        
        if((isWifiAvailable && isWifiConnect) || (isMobileAvailable && isMobileConnect)){
            return true;
        }
        
        return false;
    }
    
    /**
     * Restores sync_bean from the JSON saved under key "data" in the data_sync preferences; when
     * nothing was saved, sync_bean can become null.
     */
    public void LocalDataSync(){        
        Preparence prefs = new Preparence(GlobalApps.this, "data_sync", Context.MODE_PRIVATE);
        String data = prefs.getPrefrenceData("data", "");
        Gson gson = new Gson();
        sync_bean = gson.fromJson(data , DataSyncBean.class);
    }
    
    /**
     * 바코드 이미지 생성
     * @param src
     * @param barcodeFormat
     * @param width
     * @param height
     * @return
     */
    public static Bitmap barcodeImageCreate(String src, BarcodeFormat barcodeFormat, int width, int height)
    {
        Bitmap bitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try 
        {
            BitMatrix matrix = writer.encode(src, barcodeFormat, width, height);
            
            bitmap = makeBitmap(matrix);
            
        } catch (WriterException e) {
            // Encoding failures are only logged, and null is returned, so callers must handle a
            // null bitmap.
            Log.e(TAG, "[barcodeImageCreate] WriterException " + e);
        }
        return bitmap;
    }
    
    /**
     * 추출된 바코드 이미지 배열을 생성 
     * @param matrix
     * @return
     */
    public static Bitmap makeBitmap(BitMatrix matrix) 
    {
        // Each matrix cell becomes one pixel, black when set and white otherwise, so the bitmap
        // has exactly the encoder's dimensions.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        
        for (int x = 0; x < w; x++) 
        {
            for (int y = 0; y < h; y++)
            {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        
        return bitmap;
    }
        
    /**
     * Stays null until InitBeacon assigns it.
     */
    MocaConstants mocaConstants;

    @Override
    public void onCreate(){
        // Falls back to fixed default coordinates when no position has been saved; a stored value
        // that does not parse as a double makes onCreate throw.
        Preparence prefs = new Preparence(getApplicationContext(), "userposition", Context.MODE_PRIVATE);
        latitude = Double.parseDouble(prefs.getPrefrenceData("latitude", "37.5570313"));
        longitude = Double.parseDouble(prefs.getPrefrenceData("longitude", "126.9257227"));

        gps = null;
        initImageLoader(getApplicationContext());
        // Assigned before the helpers below, which receive it as their context.
        mGlobalContext = getApplicationContext();
        MocaVolley.init(mGlobalContext);
        BackOffice.initialize(GlobalApps.mGlobalContext);

        Func.initEchoss(mGlobalContext, new EchossInitListener(this));
        super.onCreate();
        // instance is set only here, so getInstance returns null before this point in onCreate.
        instance = this;
        
        // When Func.isDeviceMarshmallow() is true, the agent starts only if the storage permission
        // check passes; otherwise it starts unconditionally.
        if (Func.isDeviceMarshmallow()) {
            if (AppPermissionUtil.isStoragePermissionForCBS(getApplicationContext()))
                startAgent();
        } else
            startAgent();
    }
    
    

    @Override
    public void onTerminate(){
        closeDB();
        super.onTerminate();        
    }    
    
    public static DbHelper openHelper;
    public static SQLiteDatabase sqlDb;
    
    /**
     * Lazily creates the helper (database "db", schema version 38) and one writable connection
     * that all callers share; synchronized so concurrent first calls cannot create two.
     */
    public synchronized static SQLiteDatabase getDB(){
        if(openHelper == null){
            openHelper = new DbHelper(mGlobalContext, "db", null, 38);
        }
        
        if(sqlDb == null){
            sqlDb = openHelper.getWritableDatabase();
        }       
        
        return sqlDb;    
    }
    
    /**
     * Closes and clears the shared connection so the next getDB opens a new one; openHelper is
     * kept.
     */
    public synchronized static void closeDB(){    
        if(sqlDb != null && sqlDb.isOpen()){
            sqlDb.close();
            sqlDb = null;
        }       
        
    }
    
    private void initImageLoader(Context context) {
        // Runs image loads at reduced thread priority, processes the newest queued request first
        // (LIFO) and keeps only one cached size per image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()                
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
    
    // -------------------------
    // 글로벌 객체 사용에 대한 접근체계 일원화
    // -------------------------
    private static GlobalApps instance;
    
    /**
     * Global Instance 반환
     * 
     * @return 현재 인스턴스 
     */
    public static GlobalApps getInstance() {
        return  instance;
    }

    private CBSBroadcastReceiver cbsReceiver = null;

    /**
     * Sets agent options with logging and the notification bar off and Loading2 as the
     * notification class, then registers cbsReceiver for the agent's two actions; below API 19 it
     * only logs, and any exception is logged without rethrowing.
     */
    public void startAgent() {
        // API v19(KitKat) 이상인 경우에만 NANO Agent를 활용 할 수 있습니다.
        if (Build.VERSION.SDK_INT >= 19) {

            try {
                // NANO Agent 설정

                Option opt = CBSAPIs.getOption(getApplicationContext());

                opt.setUseLog(false); // 로그 사용 여부

                opt.setUseNotificationBar(false); // Notification bar 사용 여부

                opt.setNotiClass(Loading2.class.getName());

                CBSAPIs.setOption(getApplicationContext(), opt);

                // NANO Agent에서 전송하는 Broadcast 처리를 위해 Receiver 등록

                cbsReceiver = new CBSBroadcastReceiver();

                IntentFilter ifilter = new IntentFilter();

                ifilter.addAction("com.vallatia.lib.ACTION_ON_RECEVICE_MSG");

                ifilter.addAction("com.vallatia.lib.ACTION_ON_REMOVE_MSG");

                // LocalBroadcastManager delivers only broadcasts sent within this process, so
                // cbsReceiver gets just the agent's local broadcasts for these two actions.
                LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(cbsReceiver, ifilter);

                Log.d(TAG, "[CBS]start Agent");

            } catch (Exception e) {
                Log.e(TAG, "startAgent : Exception " + e);
            }

        } else {

            Log.d(TAG, "[CBS]지원하지 않는 OS Version");
        }

    }
    /**
     * 블루투스 ON,OFF 용 변수 및 객체 선언
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set to false when StartBeaconService enables Bluetooth itself; StopBeaconService then
     * disables Bluetooth and sets it back to true.
     */
    public boolean mIsPreBTStatus = true;
    public boolean mIsBeaconStart = false;

    /**
     * 블루투스 지원 디바이스 여부 리턴
     *
     * @return 지원 여부
     */
    public boolean isBluetoothSupported() {
        // A null adapter means no Bluetooth; isBluetoothOn dereferences the adapter, so call it
        // only after this returns true.
        return bluetoothAdapter != null;
    }

    /**
     * 블루투스 ON 상태 여부 리턴
     *
     * @return ON 여부
     */
    public boolean isBluetoothOn() {
        return bluetoothAdapter.isEnabled();
    }

    public void InitBeacon()
    {
        Log.d(TAG, "[bk][InitBeacon] in");
        // setSdkSetting reads mocaConstants.VERSION, so InitBeacon must run before setSdkSetting
        // or the event and reception wrappers.
        mocaConstants = MocaConstants.getInstance(mGlobalContext);

        // Initialization runs asynchronously, and its result is delivered to
        // BeaconInitResultListener.
        GigaBeaconSDK.GIGABeacon_InitAsync(mGlobalContext, MocaNetworkConstants.BEACON_COMPANY_ID, MocaNetworkConstants.BEACON_COMPANY_SECRET, "", mocaConstants.VERSION, "Y", "Y", new BeaconInitResultListener(this));

   }

    /**
     *
     * @param ctx
     * @param trigger 이벤트 발생 유형
     */
    public static void setEventNoticeTypeFor(GlobalApps ctx, String trigger){
        // Static wrapper that reaches the private setter through the given instance.
        ctx.setEventNoticeType(trigger);
    }

    /**
     * 비콘 이벤트 발생 유형 설정
     * 
     * @param trigger 이벤트 발생 유형
     */
    private void setEventNoticeType(String trigger){
        
        HashMap<String, String> params = new HashMap<String, String>();
        
        params.put("eventNoticeType", trigger);
        // The SDK API type matches the name of the single parameter passed.
        setSdkSetting("setEventNoticeType", params);
    }
    
    public static void setBeaconEventReceptionFor(GlobalApps ctx, String reception) {
        ctx.setBeaconEventReception(reception);
    }
    /**
     * 비콘 수신 상태 설정
     * 
     * @param reception - Y = 사용 / N = 미사용
     */
    private void setBeaconEventReception(String reception) {
        
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("beaconEventReception", reception);
        // reception is passed through unchanged, expected as "Y" or "N".
        setSdkSetting("setBeaconEventReception", params);
    }
    
    /**
     * GIGA SDK Setting
     * 
     * @param type SDK API Type
     * @param params SDK Parameters
     * @return Output Parameters
     */
    public HashMap<String, String> setSdkSetting(String type, HashMap<String, String> params) {
        
        Log.d(TAG, "[bk][setSdkSetting] type : " + type);
        // The SDK fills responseParams in place, and the map is returned so callers can read its
        // output values.
        HashMap<String, String> responseParams = new HashMap<String, String>();
        
        GigaBeaconSDK.GIGABeacon_API(mGlobalContext, type, mocaConstants.VERSION, params, responseParams);
        
        Log.d(TAG, "[bk][setSdkSetting] responseParams : " + responseParams);
        
        return responseParams;
    }

    public void StartBeaconService(boolean IsNear) {
        Log.d(TAG, "[bk][StartBeaconService] in");
        Log.d(TAG, "[bk][StartBeaconService] in isnear : " + IsNear);

        // Devices without Bluetooth skip beacon service entirely.
        if (!isBluetoothSupported()) {
            return;
        }


        // 비콘 동의 받은 상태에서만 비콘서비스 동작
        if (MocaSharedPreference.getInstance(mGlobalContext).getPrefBool("BEACON_IS_AGREE", false)) {
            // Reached only when the BEACON_IS_AGREE preference is true; otherwise this call does
            // nothing.
            if (IsNear) {
                /*
                * near인 경우
                * 1. 블루투스 켬
                * 2. monitoring service disable상태면, enable
                * 3. timeout 설정
                */
                if (Build.VERSION.SDK_INT >= 16) {
					// Near mode: if Bluetooth is off, it registers bluetoothStateReceiver, marks
					// mIsPreBTStatus false and enables the adapter without starting monitoring in
					// this call; if Bluetooth is on, monitoring starts now and timeout message 3
					// is posted after timeoutMs.
					if(!GIGAServiceMonitor.isMonitoring(mGlobalContext)) {
                        if (!isBluetoothOn()) {            
                            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                            registerReceiver(bluetoothStateReceiver, intentFilter);
                            mIsPreBTStatus = false;
                            bluetoothAdapter.enable();
                        } else {
                            Log.d(TAG, "[bk][StartBeaconService]");
                            GIGAServiceMonitor.startMonitoring(mGlobalContext);
                            mHandler.sendEmptyMessageDelayed(3, timeoutMs);
                        }
                    }
                }
            } else {
                /*
                * far인 경우
                * 1. 블루투스 켬 이라면
                * 2. monitoring service disable상태면, enable
                * 3. timeout 설정
                */
                if (isBluetoothOn() && Build.VERSION.SDK_INT >= 16) {

                    // Far mode never turns Bluetooth on and starts monitoring only when Bluetooth
                    // is already on and monitoring is not yet running.
                    if(!GIGAServiceMonitor.isMonitoring(mGlobalContext)) {

                        Log.d(TAG, "[bk][StartBeaconService]");
                        GIGAServiceMonitor.startMonitoring(mGlobalContext);

                        mHandler.sendEmptyMessageDelayed(3, timeoutMs);
                    }
                }
            }
        }

    }

    public void StopBeaconService() {

        Log.d(TAG, "[bk][StopBeaconService] Called");

        // Cancels the pending monitoring timeout so message 3 does not fire after a stop.
        mHandler.removeMessages(3);

        // Turns Bluetooth off only if StartBeaconService enabled it, restoring the earlier off
        // state.
        if (!mIsPreBTStatus) {
            mIsPreBTStatus = true;
            bluetoothAdapter.disable();
            Log.d(TAG, "[bk][StopBeaconService] bluetooth off");
        }


        Log.d(TAG, "[bk][StopBeaconService] GIGAServiceMonitor.isMonitoring(mGlobalContext) : " + GIGAServiceMonitor.isMonitoring(mGlobalContext));
        if (Build.VERSION.SDK_INT >= 16) {
            Log.d(TAG, "[bk][StopBeaconService]");
            GIGAServiceMonitor.stopMonitoring(mGlobalContext);
        }

        // unregisterReceiver throws when the receiver is not registered, as after far mode, so the
        // exception is caught and logged.
        try {
            if (bluetoothStateReceiver != null) {
                unregisterReceiver(bluetoothStateReceiver);
            }
        } catch (Exception e) {
            Log.e(TAG, "[StopBeaconService] Exception " + e);
        }
    }

    /**
     * 블루투스 ON,OFF 브로드케스트 리시버
     */
    private BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);
}
