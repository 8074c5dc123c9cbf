/*
 * Runs a background location-to-offline pass that AlarmManager starts again and again.
 * onStartCommand checks permissions and posts a first message to messageHandler. getGPS then
 * either defers the run (the app is in front, or location providers are off) or starts a location
 * fix, and UpdateLocation keeps a fix with positive coordinates in the "userposition" preferences.
 * ConnectOnoff sends the position to the geofencing endpoint while holding a wake lock, and
 * sendPush turns the server's point list into at most one push per response, which sendPushMessage
 * posts. setServiceAlarm and setDestroyAlarm share one PendingIntent request code, so a new alarm
 * replaces the old one.
 */
package com.kt.android.showtouch.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.new_bean.PoiItem;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.O2OGpsInfo;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.O2OServiceHandler;
import unnamed.PushResponseListener;
import unnamed.PushErrorListener;
import unnamed.WifiScanHandler;
import unnamed.PoiListTypeToken;
import unnamed.SendPushResponseListener;
import unnamed.O2OPushErrorListener;
import unnamed.BranchListRequest;
import unnamed.LocationHandler;
import unnamed.PoiDistanceComparator;

/*
 * OnToOffline 서비스 
 */
public class O2OService extends Service {
	
	private static final String LOG_TAG = O2OService.class.getSimpleName();
	public static final String getTag() {
		return LOG_TAG;
	}
	/**
	 * Static, so every instance of the service shares one Volley queue; getRequestQueue creates it
	 * on first use.
	 */
	public static RequestQueue sRequestQueue = null;
	
	/**
	 * Per-instance counter that is read and written through the static getPushCount and
	 * setPushCount accessors; sendPush writes it into its log line.
	 */
	private int pushCount = 0; 

	public final int STATE_STOP_AND_OFF_WIFI = 1; 
	public final int STATE_STOP_AND_OFF_GPS = 2; 
	public final int STATE_STOP_AND_OFF_BLUTOOTH = 3;
	public final int STATE_SEND_O2OLOG_TO_GEOFENCING = 4;
	
	public MocaConstants mocaConstants = null;
	
	GlobalApps globalApps;

	public BluetoothAdapter bluetoothAdapter = null;
	public WifiManager wifiManager = null;

	public boolean isWifiScanning = false; 
	public boolean isBluetoothScanning = false;
	public boolean isGpsScanning = false;
	
	public String message = "";

	/**
	 * Current position: initialize loads it from preferences, UpdateLocation replaces it and
	 * ConnectOnoff sends it.
	 */
	public double latitude  = 0;
	public double longitude = 0;
	
	public O2OGpsInfo gpsInfo = null;
	
	private Handler handler = new Handler();

	public Toast toast = null; 

	public double lastLatitude = 0;
	public double lastLongitude = 0;

	boolean isFirstRun = true;
    public int mode = 1;
    private final int thresholdStartTime = 800;
    private final int thresholdEndTime = 2100;
    private final int maxDelaySec = 60 * 60;
    /**
     * Starts at maxDelaySec, which is 60 * 60 = 3600.
     */
    public int delaySec = maxDelaySec;
    private final int retryCount = 1;

    /**
     * Built with a reference to this service. onStartCommand posts what 0 to it one second after
     * start, and ConnectOnoff posts what 9999 after 20 seconds when the request body cannot be
     * built.
     */
    public Handler messageHandler = new O2OServiceHandler(this);

	/**
	 * Static accessors that let classes outside O2OService reach its private state.
	 */
	public static int getPushCount(O2OService o2OService) {
		return o2OService.pushCount;
	}

	public static void setPushCount(O2OService o2OService, int count) {
		o2OService.pushCount = count;
	}
	
    /**
     * The application context is used, so the static queue keeps the application context and not
     * this service instance.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return sRequestQueue;
    }
    
	/*
	 * O2O Service 알람 지연 시간 계산
	 */
	public static long getAlarmDelay(O2OService o2OService) {
		// The result is in minutes, while setServiceAlarm takes seconds, so callers must scale it
		// first.
		return o2OService.calculateAlarmDelay();
	}

	
	/*
	 * O2O Service 알람 지연 시간 계산
	 */
	private long calculateAlarmDelay() {
		long delayTimeMin = 0;
		int hh = 0;
		int mm = 0;
		
		int nowtime = Func.getCurrentTime();
		
		showToastAndLog("[O2Olog][calculateAlarmDelay]nowtime = " + nowtime);
		
		// Splits the time value by its digit count. One or two digits are minutes only, three
		// digits are H plus MM and four are HH plus MM, so 905 gives hh 9, mm 5 and 1430 gives hh
		// 14, mm 30; any other length leaves both at 0.
		String timtStr = String.valueOf(nowtime);
		
		try {
			switch(timtStr.length()) {
			case 1:
			case 2:
				mm = Integer.valueOf(timtStr); 
				break;
			case 3:
				hh = Integer.valueOf(timtStr.substring(0, 1));
				mm = Integer.valueOf(timtStr.substring(1));
				break;
			case 4:
				hh = Integer.valueOf(timtStr.substring(0, 2));
				mm = Integer.valueOf(timtStr.substring(2));
				break;
			default:
				break;
			}
			showToastAndLog("[O2Olog][calculateAlarmDelay]hhStr = " + hh);
			showToastAndLog("[O2Olog][calculateAlarmDelay]mmStr = " + mm);
			// Up to thresholdStartTime the delay counts to hour H (from
			// Func.getHourNumberFromTime) on the same day; later times run through midnight to H
			// the next day. The -60 is there because (60 - mm) already counts the rest of the
			// current hour. Example: 1430 gives 30 + 10*60 + H*60 - 60 minutes, and 705 gives 55 +
			// (H - 7)*60 - 60.
			if(nowtime>=0 && nowtime<=thresholdStartTime) {
				
				delayTimeMin = ((60 - mm) + (Func.getHourNumberFromTime(thresholdStartTime) - hh) * 60) - 60;
				
			} else {
				
				delayTimeMin = ((60 - mm) + ((24 - hh) * 60) + (Func.getHourNumberFromTime(thresholdStartTime) * 60) - 60);
				
			}
			
			showToastAndLog("[O2Olog][calculateAlarmDelay]delayTimeMin = " + delayTimeMin);
			
		} catch(Exception e) {
		    // After an exception the method still returns, with delayTimeMin at whatever was
		    // computed, which is 0 if the failure came before the assignment.
		    Log.e(LOG_TAG, "[calculateAlaramDelay] Exception " + e);
		} 
		
		showToastAndLog("[O2Olog][calculateAlarmDelay]delayTimeMin = " + delayTimeMin);
		
		return delayTimeMin;
	}
	
	/*
	 * 로깅
	 */
	public void showToastAndLog(String log) {
		// Despite its name it only writes a debug log line; no toast is shown.
		Log.d(LOG_TAG, "[showToastAndLog][O2Olog] : "+log);
	}
	
	/*
	 * Wifi, Bluetooth, GPS ON/OFF 
	 */
	public void ConnectOnoff(boolean isGpsON, boolean isWifiON, boolean isBluetoothON)
	{
		// A partial wake lock keeps the CPU running while the request is in flight. On the GPS
		// path it goes to PushResponseListener and PushErrorListener and is released here only if
		// building the JSON body fails; on the other path it is released right away.
		final PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
		final PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "O2OService");
		mWakeLock.acquire();

		Log.d(LOG_TAG, "[ConnectOnoff][O2Olog]GPS:" + isGpsON + " / WIFI:" + isWifiON + " / BLUETOOTH:" + isBluetoothON);

		if(isGpsON) {

			String param = "{\"cust_id\":\"" + mocaConstants.CUST_ID + "\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\"}";
			// 이 기기의 대체 서버를 가리키는 설정 (예: -Dkt.geofencing.host=http://127.0.0.1:8097)
			String urls = System.getProperty("kt.geofencing.host", "http://geofencing.example") + "/area/user/o2o/shop";
			showToastAndLog("urls:" + urls + ", param:" + param + ", my:"+latitude+"/"+longitude);

            // Func.PARAM_* are static fields shared across the app. This block records the request
            // time, phone number, encrypted customer id and the coordinates, which go into GX/GY
            // for provider type 0 and OX/OY for type 1; any other type leaves the previous
            // coordinate fields as they were.
            Func.PARAM_REQ_TIME = Func.getDateFromMilisecond(System.currentTimeMillis());
            switch(Func.CURRENT_TYPE_PROVIDER) {
	            case 0: 
	            	Func.PARAM_GX = latitude + "";
	            	Func.PARAM_GY = longitude + "";
	            	Func.PARAM_OX = "";
	            	Func.PARAM_OY = "";
	            	break;
	            case 1:
	            	Func.PARAM_GX = "";
	            	Func.PARAM_GY = "";
	            	Func.PARAM_OX = latitude + "";
	            	Func.PARAM_OY = longitude + "";
	            	break;
	            default:
	            	break;
            }
            Func.PARAM_PHONE = mocaConstants.PHONE_NO;
            Func.PARAM_CUST_ID = AES256Cipher.getAesMsg(mocaConstants.CUST_ID);

			try {
				JsonObjectRequest req = new JsonObjectRequest(Request.Method.PUT,
						urls, new JSONObject(param),
						new PushResponseListener(O2OService.this, mWakeLock),
						new PushErrorListener(O2OService.this, mWakeLock));
				getRequestQueue().add(req);
			} catch(JSONException e) {
				Log.e(LOG_TAG, "[ConnectOnoff] JSONException " + e);
				mWakeLock.release();
				// When the body cannot be built, no request is queued, and the delayed handler
				// message is the only follow-up.
				messageHandler.sendEmptyMessageDelayed(9999, 20000);
			}
		} else {
			mWakeLock.release();
		}

		// The Wi-Fi scan does not depend on the GPS branch; WifiScanHandler gets a message 10
		// seconds after startScan.
		if(isWifiON){
			wifiManager.startScan();
			WifiScanHandler wifiScanTimeoutHandler = new WifiScanHandler(this);
			wifiScanTimeoutHandler.sendEmptyMessageDelayed(0, 10000);
		}

	}
	
	
	
	/*
	 * Get SettingsBean
	 */
	public static SettingsBean getSettings(O2OService o2OService) {
		return o2OService.getSettings();
	}
	
	
	/*
	 * Get SettingsBean
	 */
	private SettingsBean getSettings() {
		// Opens the settings database for one read and closes it in finally even on failure;
		// returns null when opening or reading throws.
		SettingDbAdapter settingDbAdapter = new SettingDbAdapter(this);
		SettingsBean settings = null;
		
		try {
			settingDbAdapter.open();
			settings = settingDbAdapter.getSettings();
		} catch (Exception e) {
		    Log.e(LOG_TAG, "[getSettings] Exception " + e);
		} finally {
			settingDbAdapter.close();
		}
		return settings;
	}
	/*
	 * 서버에서 받은 푸시 메시지 처리
	 */
	public void sendPush(String response) {

		ArrayList<PoiItem> poiArray = new ArrayList<PoiItem>();	

		Gson gson = new Gson();
		// Gson returns null for an empty response, which ends processing with no push.
		poiArray = gson.fromJson(response, new PoiListTypeToken(this).getType());
		if (poiArray == null) {
			return;
		}

		// "poi_data1" in the "push_count" preferences holds every name already pushed, lowercased
		// and wrapped in brackets, such as "[a][b]".
		Preparence pref = new Preparence(getApplicationContext(), "push_count", Context.MODE_PRIVATE);
		String poi_data = pref.getPrefrenceData("poi_data1", "");

		// PoiDistanceComparator decides which item is tried first; lists of 0 or 1 items need no
		// sort.
		if (poiArray != null && poiArray.size() >= 2) {
			Collections.sort(poiArray, new PoiDistanceComparator());
		}

		for (PoiItem poiItem : poiArray) {
			Log.d(LOG_TAG, "[sendPush][O2Olog] poi_data1 =" + poi_data);
			Log.d(LOG_TAG, "[sendPush][O2Olog] poiItem.poi_nm.toLowerCase() =" + poiItem.poi_nm.toLowerCase());
			// The first item whose bracketed name is not yet stored is appended, saved and pushed,
			// and then the loop stops, so one response yields at most one push. Example: with
			// "[a][b]" stored and items b, c, b is skipped, c is pushed and the store becomes
			// "[a][b][c]".
			if (!poi_data.contains("[" + poiItem.poi_nm.toLowerCase() + "]")) {
				poi_data += "[" + poiItem.poi_nm.toLowerCase() + "]";
				pref.putPrefrenceData("poi_data1", poi_data);

				showToastAndLog("PUSH Message:\n" + response);
				//send push
				sendPushMessage(poiItem);

				String logTemp = "[send push finished]poi_data1 = " + poi_data + 
						", // O2O_PUSH_COUNT = " + pushCount + ", // O2O_PUSH_DATE = " + Func.getCurrentDate() ;
				Func.SaveLogFile("O2O", logTemp);
				break;

			}
		}

	}

	/*
	 * 서버로 푸시 메시지 전송 요청
	 */
	public void sendPushMessage(PoiItem poiItem) {
		Gson gson = new Gson();

		// The body is a one-element JSON array built from the serialized item.
		String param = "[" + gson.toJson(poiItem,PoiItem.class) + "]";
		
		
		// Push time and body go into the shared Func static fields before the request is queued.
		Func.PARAM_PUSH_TIME = Func.getDateFromMilisecond(System.currentTimeMillis());
		Func.PARAM_PUSH_MSG = param;

		Log.d(LOG_TAG, "[O2Olog]branch_list:" + param);
		Log.d(LOG_TAG, "[O2Olog]cust_id:" + mocaConstants.CUST_ID);
		String logTemp = "[send push finished]branch = " + param + ", // mMocaConstants.CUST_ID = " + mocaConstants.CUST_ID;

		Func.SaveLogFile("O2O", logTemp);

		String urls = "http://" + MocaNetworkConstants.API_IP + "/nw_moca/o2o/push/direct";
		Log.d(LOG_TAG, "[O2Olog]send urls = " + urls);

		BranchListRequest req = new BranchListRequest(this, 1, urls,
				new SendPushResponseListener(O2OService.this),
				new O2OPushErrorListener(O2OService.this),
				param);
		// Goes through the same shared static queue as ConnectOnoff's request.
		getRequestQueue().add(req);

	}


    /*
     * GPS 위치 정보 요청
     */
	public void getGPS(){
    	showToastAndLog("getGPS start!");

		// If a process of this app is found (its name contains the package but not ".service") and
		// isAppInBackground also reports the app in front, the run is put off by 180 seconds and
		// the service stops without touching location.
		ActivityManager mgr = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : mgr.getRunningAppProcesses()) {
			if (processInfo == null) {
			    Log.e(LOG_TAG, "[getGPS] process is NULL");
				continue;
			}

			if (processInfo.importance != 100) continue;
			String process = processInfo.processName;

			if (process.contains("com.kt.android.showtouch") && !process.contains("com.kt.android.showtouch.service")) {

				if (!isAppInBackground(getApplicationContext())) {
					showToastAndLog("isAppIsInForeground : "+process);
					setServiceAlarm(getApplicationContext(), 180);

					stopSelf();

					return;
				}
			}
		}

		Log.d(LOG_TAG, "[O2Olog][getGPS]isGetLocation() = " + isGetLocation());
		
		// With both the GPS and network providers off, the service retries in 10 minutes instead
		// of asking for a fix.
		if(!isGetLocation()) {

			showToastAndLog("[Sensor is off!! Retry 10 minutes later]");
			setServiceAlarm(getApplicationContext(), 10 * 60);
			stopSelf();

		} else {
			// Starts a fix with the provider type in Func.CURRENT_TYPE_PROVIDER; LocationHandler
			// is signalled 15 seconds after the request.
			gpsInfo = new O2OGpsInfo(this, true, Func.CURRENT_TYPE_PROVIDER);
			if(toast != null) {
				toast.cancel();
				toast = null;
			} 
			gpsInfo.getLocation();
			
			LocationHandler lHandler = new LocationHandler(this);
			lHandler.sendEmptyMessageDelayed(0, 15000);
		}
    }

	/*
	 * Service 종료
	 */
	@Override
	public void onDestroy() {
		Log.d(LOG_TAG, "[O2Olog] onDestroy ~~~~~~~~~ ");

		// Every destroy goes through setDestroyAlarm, including those caused by the stopSelf calls
		// in getGPS and onStartCommand.
		setDestroyAlarm(getApplicationContext());

		super.onDestroy();

	}

	/*
	 * 백그라운드 실행 여부
	 */
	private static boolean isAppInBackground(Context context) {
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		// Starts as true and becomes false only on a match. Above API level 20 it checks the
		// package lists of processes with foreground importance; older versions compare the
		// package of the top activity in the most recent task.
		boolean isInBackground = true;
		
		if(Build.VERSION.SDK_INT > 20) {
			
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			
			for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
				
				if (processInfo == null) {
				    Log.e(LOG_TAG, "[isAppsInBackground] processInfo is NULL");
					continue;
				}
				
				if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					for(String activeProcess : processInfo.pkgList) {
						
						if(activeProcess.equals(context.getPackageName())) {
							isInBackground = false;
						}
					}
				}
			}
		} else {
			
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			if(componentInfo.getPackageName().equals(context.getPackageName()))
			{
				isInBackground = false;
			}

		}

		return isInBackground;
	}

	/*
	 * 현재 좌표와 과거 좌표간의 거리
	 */
	public double calDistance(double lat1, double lon1, double lat2, double lon2){
		double theta, dist;
		theta = lon1 - lon2;
		// Spherical law of cosines: the cosine of the central angle between the two points.
		dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2)) + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta));
		// Rounding can push the cosine just outside [-1, 1], where acos returns NaN; clamping
		// keeps identical points at a distance of 0.
		dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
		dist =  toDegrees(dist);
		// The angle in degrees times 60 gives nautical miles, times 1.1515 statute miles, times
		// 1.609344 kilometres and times 1000 metres. One degree of latitude on the same meridian
		// comes to about 111,190 m.
		dist = dist * 60 * 1.1515;
		dist = dist * 1.609344;
		dist *= 1000.0;
		return dist;
	}
	private double toRadians(double deg) {
		return (deg * Math.PI / 180.0);
	}
	private double toDegrees(double rad) {
		return (rad * 180.0 / Math.PI);
	}
	 
	/*
	 * 좌표 정보 수신
	 */
	public void UpdateLocation() {
		if(toast != null) {
			toast.cancel();
			toast = null;
		}
		
		// gpsInfo is set by getGPS; calling this method before that throws NullPointerException.
		gpsInfo.getLocation();
		
		
		double newLatitude    = gpsInfo.getLatitude();
		double newLongitude   = gpsInfo.getLongitude();
		
		// The new fix is taken only when both coordinates are above zero, so a 0 reading keeps the
		// previous position. An accepted fix is saved as strings in "userposition", the same store
		// that initialize reads back.
		if( newLatitude > 0 && newLongitude > 0 ) {
			latitude = newLatitude;
			longitude = newLongitude;
			
			Preparence pref = new Preparence(getApplicationContext(), "userposition", Context.MODE_PRIVATE);
			pref.putPrefrenceData("latitude", ""+latitude);
			pref.putPrefrenceData("longitude", ""+longitude);
		}
	}

	/*
	 * 초기화
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		int returnCode;
		// Where Func.isDeviceMarshmallow is true, the service runs only with all permissions
		// granted; otherwise it stops and returns START_NOT_STICKY, so the system does not
		// recreate it. Both running branches post the first handler message one second later.
		if (Func.isDeviceMarshmallow()) {
			if (AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				Log.d(LOG_TAG, "[locationpermission] START_STICKY");
				returnCode = START_STICKY;
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
				if( messageHandler != null ) {
					messageHandler.sendEmptyMessageDelayed(0,1000);
					showToastAndLog("[service start]onStartCommand ~~~~ ");
				}
			} else {
				Log.d(LOG_TAG, "[locationpermission] stopSelf and START_NOT_STICKY");
				returnCode = START_NOT_STICKY;
				stopSelf();
			}
		} else {
			returnCode = START_STICKY;
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
			if( messageHandler != null ) {
				messageHandler.sendEmptyMessageDelayed(0,1000);
				showToastAndLog("[service start]onStartCommand ~~~~ ");
			}
		}

		return returnCode;
	}

	/*
	 * 생성 및 초기화
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(LOG_TAG, "service:onCreate");
		initialize();
	}
	
	public static void initializeFrom(O2OService o2OService) {
		o2OService.initialize();
	}
	
	/**
	 * Called from onCreate and through initializeFrom. It loads app-wide sync data if GlobalApps
	 * has none yet, then restores the saved position, falling back to fixed default coordinates
	 * when nothing is stored.
	 */
	private void initialize() {
		globalApps = (GlobalApps) getApplicationContext();
		if(GlobalApps.sync_bean == null) {
			globalApps.LocalDataSync();
		}
		
		mocaConstants = MocaConstants.getInstance(getApplicationContext());
		Preparence pref = new Preparence(getApplicationContext(), "userposition", Context.MODE_PRIVATE);
		latitude = Double.parseDouble(pref.getPrefrenceData("latitude", "37.5570313"));
		longitude = Double.parseDouble(pref.getPrefrenceData("longitude", "126.9257227"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(LOG_TAG, "IBinder");
		return null;
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		super.onTaskRemoved(rootIntent);
	}
	
	/*
	 * Service 알림 설정 
	 */
	public static void setServiceAlarm(O2OService o2OService, Context context, long delayTimeSec) {
		o2OService.setServiceAlarm(context, delayTimeSec);
	}
	
	
	/*
	 * Service 알림 설정 
	 */
	private void setServiceAlarm(Context context, long delayTimeSec) {
		Intent i = new Intent(context, O2OService.class);

        // The fixed request code 13579 is shared with setDestroyAlarm, so cancel removes an
        // earlier alarm from either method before the new one is set. The delay is in seconds, so
        // 180 becomes 180000 ms.
        PendingIntent mPendingIntent = PendingIntent.getService(context, 13579, i, 0);
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		mAlarmManager.cancel(mPendingIntent);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(1000*delayTimeSec), mPendingIntent);
		Log.d(LOG_TAG, "[O2Olog]delay:" + delayTimeSec);
	
	}
	
	private void setDestroyAlarm(Context context) {
		Intent mIntent = new Intent(context, O2OService.class);
		
		PendingIntent mServicePendingIntent = PendingIntent.getService(context, 13579, mIntent, 0);
		// With FLAG_NO_CREATE this returns null when no matching broadcast PendingIntent exists;
		// the restart alarm 60 seconds out is set only when one does.
		PendingIntent mBroadcastPendingIntent = PendingIntent.getBroadcast(context, 13579, mIntent, PendingIntent.FLAG_NO_CREATE);
				
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		Log.d(LOG_TAG, "[O2Olog]setDestroyAlarm set !!");
		
		boolean result = (mBroadcastPendingIntent == null);
		
		Log.d(LOG_TAG, "[O2Olog]setDestroyAlarm result = " + result);
		
		if(!result)
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(1000*60), mServicePendingIntent);

	}
 
	/*
	 * GPS 동작 여부
	 */
	public boolean isGetLocation() {
        // Returns true when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        // 현재 GPS 정보 가져옴
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 현재 네트워크 상태 값 알아오기
        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        showToastAndLog("isGPSEnabled = " + isGPSEnabled + ", // isNetworkEnabled  = " + isNetworkEnabled);
        return (isGPSEnabled || isNetworkEnabled);

	}
	
	public static void logEvent(O2OService o2oService, String keyword, String title) {
		o2oService.logEvent(keyword, title);
	}
	
	private void logEvent(String keyword, String title) {
	}
	
	/*
	 * 좌표를 주소 문자열로 전환
	 */
	public String getAddressFromAxis(double lat, double lon) {
		// Returns the first address line of the first match in Korean locale, or an empty string
		// when there is no match or the geocoder throws IOException.
		String ret = "";
		
		Geocoder geoCoder = new Geocoder(this, Locale.KOREA);
		
		try {
			if( geoCoder != null ){
		    	List<Address> addr;
		    	addr = geoCoder.getFromLocation(lat, lon, 1);
				if(addr != null && addr.size() > 0 ){
				    ret = addr.get(0).getAddressLine(0).toString();
		    	}	
			}
			Log.d(LOG_TAG, "[O2Olog]Address str = " + ret);
		} catch(IOException e) {
		    Log.e(LOG_TAG, "[getAddressFromAxis] IOException " + e);
			ret="";
		}
		return ret;
	}
	
}
