/*
 * Obtains the device position through the Play services LocationClient and hands each fix to the
 * app globals, a stored preference, ClipKailosManager, and either a Kailos handler or a refresh of
 * AroundFragment. Callers build an instance, optionally set a listener or save flag, then call a
 * getLocation method. That method connects the client, onConnected requests updates, and
 * onLocationChanged processes the fix and stops updates. The static isRequest and
 * isRequestForKailos flags are shared by all instances and block a second request while one is
 * pending.
 */
package com.kt.android.showtouch.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient$ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient$OnConnectionFailedListener;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import unnamed.GpsInfoAroundRefresher;
import unnamed.GpsInfoAroundRefresher2;

/**
 * GPS 좌표정보 획득
 */
public class GpsInfo extends Service implements GooglePlayServicesClient$ConnectionCallbacks,
		GooglePlayServicesClient$OnConnectionFailedListener, LocationListener {
	private static final String logTag = GpsInfo.class.getSimpleName();
 	GlobalApps app;

	private final Context context;
	boolean 			gpsEnabled 			= false;														// GPS 상태변수
	boolean 			networkEnabled		 = false;														// NETWORK 상태변수
	/**
	 * Set true by getLocation when either provider is enabled; only isGetLocation sets it back to
	 * false.
	 */
	boolean				locationAvailable 	= false;														// 위치정보 획득 가능 여부 변수

	/**
	 * Stays 0 until saveLocation receives a fix, which is why showAroundFragment treats a zero
	 * coordinate as no position yet.
	 */
	double 				latitude; 																		// 위도
	double 				longitude; 																		// 경도
	boolean 			isService 			= false;														// 서비스 실행 여부 확인 변수

    /**
     * When true, saveLocation persists every fix. When false, it persists only a fix more than 100
     * m from the stored point, and showAroundFragment opens a progress dialog before refreshing.
     */
    public boolean      saveFlag            = true;                                                         // 내위치정보 저장 여부

	/**
	 * Called once with an empty string after the next fix, then set to null, so it must be set
	 * again for each request.
	 */
	private AsyncLocationListener listener;

	/**
	 * Last fix received by any instance, written in onLocationChanged before anything else handles
	 * it.
	 */
	public static Location mLocInfo;

	public LocationManager 			locationManager; 													// GPS 매니저 클래스
	private LocationClient 			locationClient;														// 구글플레이 서비스(라이브러리)
	private LocationRequest 		locationRequest;													// 구글플레이 서비스(라이브러리)에서 위치정보 사이클 설정
	/**
	 * Shared by every GpsInfo. While true, getLocation(Context) returns without connecting again.
	 * stopUsingGPS, stopGPSNPopUP, onLocationChanged and onConnectionFailed clear it.
	 */
	public static boolean 			isRequest = false;													// 구글플레이 서비스(라이브러리)에서 위치정보 최초 요청
	/**
	 * Guards getLocation(Context, Handler) the same way for all instances; onConnected sets it,
	 * and stopUsingGPS, stopGPSNPopUP and onConnectionFailed clear it.
	 */
	public static boolean 			isRequestForKailos = false;													// 구글플레이 서비스(라이브러리)에서 위치정보 최초 요청
   
    Toast toast = null;
 
	/**
	 * Metres between the stored preference position and the latest fix, computed in saveLocation;
	 * 0 until the first fix.
	 */
	private double distance = 0;

	/**
	 * Set by getLocation(Context, Handler); when non-null and
	 * ClipKailosConstant.AVAILABLE_WIFI_SCAN is true, onLocationChanged sends the fix here instead
	 * of refreshing the screen.
	 */
	private Handler handler = null;

	/**
	 * Reads provider state and builds the request and client but connects nothing. The context's
	 * application object must be a GlobalApps, or the cast throws ClassCastException.
	 */
	public GpsInfo(Context context, boolean isService)
	{
		this.context 	= context;
		this.isService 	= isService;
		this.saveFlag 	= true;
		app = (GlobalApps) this.context.getApplicationContext();

		//안드로이드 오래된 버전 GPS 매니저
		locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);

		//GPS State 갖고 오는 부분
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		//구글플레이 서비스(라이브러리) 초기화 부분
		locationRequest = LocationRequest.create();
		// Together these ask for high-accuracy fixes no more than once every 10 s (10000 ms), with
		// no minimum movement, so a stationary device still gets updates.
		locationRequest.setInterval(10000L);         // 10초마다
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // 높은 정확도
		locationRequest.setFastestInterval(10000L);
		locationRequest.setSmallestDisplacement(0);

		//Location 클래스 생성시 구글 플레이 필요
		locationClient = new LocationClient(this.context, this, this);


	}

	public static double getDistance(GpsInfo object){
		return object.distance;
	}
    /**
     * Replaces any earlier listener; onLocationChanged clears it after one call.
     */
    public void setListener(AsyncLocationListener listener){
    	this.listener = listener;
    }
	public void setSaveFlag(boolean saveFlag){
		this.saveFlag =  saveFlag;
	}
	
	/**
	* 위치 정보 요청후 미리 설정한 주기로 업데이트 요청
	*/
	public void getLocation(Context context)
	{
		try {
            if (!isRequest) {
                // Only this branch checks the runtime location permission; without it the request
                // is abandoned through stopUsingGPS.
                if(Func.isDeviceMarshmallow()) {
                    if (AppPermissionUtil.isLocationPermissionAvailable(context)) {
                        // stopUsingGPS removes updates but leaves the client connected, so a later
                        // request restarts updates directly; otherwise connect() is called and
                        // onConnected starts them.
                        if (locationClient.isConnected()) startLocationUpdates();
                        else locationClient.connect();

                        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                        if (gpsEnabled || networkEnabled) {
                            locationAvailable = true;
                        }

                        isRequest = true;

						// new Handler() binds to the calling thread's Looper, so call this from a
						// thread that has one; the task runs after 3000 ms whether or not a fix
						// arrived.
						if(!isService)
                        new Handler().postDelayed(new GpsInfoAroundRefresher(this), 3000);
                    } else {
                        stopUsingGPS();
                    }
                }else {
                    if (locationClient.isConnected()) startLocationUpdates();
                    else locationClient.connect();

                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    if (gpsEnabled || networkEnabled) {
                        locationAvailable = true;
                    }

                    isRequest = true;

					if(!isService)
                    new Handler().postDelayed(new GpsInfoAroundRefresher2(this), 3000);
                }
            }
		}catch (Exception e) {
			// Exceptions are only logged; isRequest keeps whatever value it had when the exception
			// was thrown.
			Log.e(logTag, "[getLocation] Exception " + e);
		}
	}

	/**
	 * Kailos request: stores the handler that onLocationChanged reports to and connects the
	 * client, without posting a delayed task.
	 */
	public void getLocation(Context context, Handler handler)
	{
		try {
			// Stored before the guard, so a repeated call still swaps the target handler even when
			// no new connection is made.
			this.handler= handler;
			Log.d(logTag, "[kailos][getLocation]isRequestForKailos = " + isRequestForKailos);
			Log.d(logTag, "[kailos][getLocation]isService = " + isService);

			if (!isRequestForKailos) {
				if(Func.isDeviceMarshmallow()) {
					if (AppPermissionUtil.isLocationPermissionAvailable(context)) {
						isRequestForKailos = true;
						locationClient.connect();
					}
				}else {
						// This branch connects without setting the flag; onConnected sets it once
						// the connection succeeds.
						locationClient.connect();
				}
			}
		}catch (Exception e) {
			Log.e(logTag, "[getLocation] Exception " + e);
		}
	}

	private void saveLocation(Location location){
		
		// set preference
        Preparence pref = new Preparence(context, "userposition", Context.MODE_PRIVATE);

        // 이전에 저장된 좌표 취득
        double lat = Double.parseDouble(pref.getPrefrenceData("latitude", "37.5570313"));
        // When nothing is stored yet these default coordinates are parsed, so the first distance
        // is measured from them.
        double lon = Double.parseDouble(pref.getPrefrenceData("longitude", "126.9257227"));

        Location pre = new Location("locationA");
        pre.setLatitude(lat);
        pre.setLongitude(lon);
        
        // distanceTo returns metres.
        distance = pre.distanceTo(location);

        if(saveFlag) {
        	latitude = location.getLatitude();
        	longitude = location.getLongitude();
        	
            // set application global variables
            app.latitude = latitude;
            app.longitude = longitude;
            
            pref.putPrefrenceData("latitude", "" + latitude);
            pref.putPrefrenceData("longitude", "" + longitude);
            
        }else{
        	latitude = location.getLatitude();
        	longitude = location.getLongitude();
        	
            // set application global variables
            app.latitude = latitude;
            app.longitude = longitude;
            
            // Example: with saveFlag false, a fix 150 m from the stored point is saved, but one 40
            // m away is not. Later distances are then still measured from the older point until a
            // fix passes 100 m.
            if(distance > 100){
                pref.putPrefrenceData("latitude", "" + latitude);
                pref.putPrefrenceData("longitude", "" + longitude);
            }
        }
	}
	
	/**
	 * Reads the latitude, longitude and distance fields. onLocationChanged calls this after
	 * saveLocation, so it sees the current fix and distance.
	 */
	private void showAroundFragment(){
		
        if(latitude != 0 && longitude != 0 && !isService){

            // With saveFlag true every fix refreshes; with it false only a move of more than 100 m
            // does, matching when saveLocation writes the preference.
            if(saveFlag || distance > 100)
            {
                AroundFragment aroundFragment = AroundFragment.getInstance();
                
                if(aroundFragment != null )
                {
                	if (aroundFragment.isResumed())
                	{
                		if (saveFlag == false)
                		{
                			DialogUtil.openProgress(Loading2._instance);
                		}
                		Log.d( BackOffice.TAG, "[GpsInfo][showAroundFragment] AroundFragment currentPosition set 0" );
						AroundFragment.currentPosition = 0;
                		aroundFragment.setAreaSido(-1, -1);
                		aroundFragment.Init();
                	}
                }
            }
        }
	}

	/**
	 * Clears both pending flags so either getLocation can start again, and removes updates when
	 * Play services are available and the client is connected.
	 */
	public void stopUsingGPS()
	{
		isRequest = false;
		isRequestForKailos=false;
		if(isPlayServicesAvailable()) {
			if(locationClient.isConnected()) stopLocationUpdates();
		}
	}

   /**
    * Stops like stopUsingGPS, then shows a long toast asking the user to check location settings
    * when app.mIsShowDialog is true.
    */
   public void stopGPSNPopUP()
   {
         isRequest = false;
         isRequestForKailos = false;
         Log.d(logTag, "stopGPSNPopUP, isRequest : " +isRequest);
         
        if(isPlayServicesAvailable()) {
        	if(locationClient.isConnected()) stopLocationUpdates();
        }
        
        if(app.mIsShowDialog)
        {
            Toast.makeText(context, "현재 위치를 확인할수 없습니다.\n위치 설정을 확인해 주세요.", Toast.LENGTH_LONG).show();
        }
   }
	
	/**
	* 마지막으로 받은 위도와 경도값을 알아오는부분
     * @return double 경도 위도 값
	*/
	public double getLatitude(){
		return latitude;
	}
	public double getLongitude(){
		return longitude;
	}
	
	/**
	* 현재 GPS 정보를 갖고 오는부분
     * @return boolean GPS 또는 네트워크 위치 사용가능 유무를 Return
	*/
	public boolean isGetLocation(){
		// Queries both providers afresh on each call and returns true when either is enabled;
		// returns false without a LocationManager.
		boolean available = false;
		if(locationManager != null)
		{
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (!gpsEnabled && !networkEnabled) {
				locationAvailable = false;
			} else {
				locationAvailable = true;
			}
			available = locationAvailable;
		}
		
		return available;
	}

	/**
	 * Returns null, so the service cannot be bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Handles one fix end to end. It records the fix, passes it to ClipKailosManager and saves it.
	 * It then either sends it to the Kailos handler or refreshes the screen, and finally stops
	 * updates and notifies the listener.
	 */
	@Override
	public void onLocationChanged(Location location) {
	    Log.d(logTag, "[kailos][onLocationChanged] ========================");
	    Log.d(logTag, "[kailos][onLocationChanged] location = "+location);
	    Log.d(logTag, "[kailos][onLocationChanged] mHandler = "+handler);
	    Log.d(logTag, "[kailos][onLocationChanged] AVAILABLE_WIFI_SCAN = "+ ClipKailosConstant.AVAILABLE_WIFI_SCAN);
        Log.d(logTag, "[kailos][onLocationChanged] ========================");

	    mLocInfo = location;

		ClipKailosManager.getInstance(context).setGpsWaitCount(0);
		ClipKailosManager.getInstance(context).setLocationResult(location);

		// Runs before showAroundFragment, so that call uses the new position.
		saveLocation(location);

		//for kailos update location
        if (handler != null && ClipKailosConstant.AVAILABLE_WIFI_SCAN) {

            // what is 0 and obj is the Location, so the receiving handler reads the fix from
            // msg.obj.
            Message msg = Message.obtain();
            msg.what=0;
            msg.obj=location;
            handler.sendMessage(msg);

			isRequestForKailos = false;
		}else	{
			if(DialogUtil.isDialogShowing()){ DialogUtil.closeProgress(); }
			showAroundFragment();
		}

		isRequest = false;
		// Removing updates here makes each request end with this fix; another fix needs another
		// getLocation call.
		stopUsingGPS();

		// The listener runs last, after storage and the screen refresh, and receives an empty
		// string rather than the location.
		if( listener !=null ){
			listener.LocationResult("");
			listener = null;
		}
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {}
	public void onProviderEnabled(String provider) {}
	public void onProviderDisabled(String provider) {}

	/**
	 * Clearing both flags lets the next getLocation call try to connect again.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		isRequest = false;
		isRequestForKailos = false;
	}

	/**
	 * Marks both requests pending and asks for updates; updates are requested even if the
	 * isConnected check fails, though startLocationUpdates still needs Play services.
	 */
	@Override
	public void onConnected(Bundle arg0) {
	    if(isPlayServicesAvailable()) {
	    	if(locationClient.isConnected()) {
                isRequest = true;
                isRequestForKailos = true;
            }
	    }
	    startLocationUpdates();
	}

	@Override
	public void onDisconnected() {}

	//위치 정보 업데이트를 요청한다.
	private void startLocationUpdates() {
	   if(isPlayServicesAvailable()) {
	      locationClient.requestLocationUpdates(locationRequest, this);
	   }
	}

	/**
	 * Removal failures are logged, not thrown, so stopUsingGPS and stopGPSNPopUP run to their end.
	 */
	private void stopLocationUpdates() {
	   if(locationClient.isConnected()) {
	   	try {
            locationClient.removeLocationUpdates(this);
		}catch (Exception e) {
			Log.e(logTag, "[stopUpdateLocation] Exception " + e);
		}
	   }
	}
	
	private boolean isPlayServicesAvailable()
	{
	   return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

/**
 * Callback run once after the next fix; the argument is an empty string.
 */
public interface AsyncLocationListener {
		public void LocationResult(Object arg);
	}
}
