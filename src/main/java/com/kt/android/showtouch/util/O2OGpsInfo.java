/*
 * Gets a position fix through the Play services LocationClient at balanced power accuracy. It
 * spreads that fix to this instance, the app globals, a stored preference, an AroundFragment
 * refresh and an optional listener. getLocation connects the client and onConnected requests
 * updates. onLocationChanged stops updates and disconnects before handling the fix, so each
 * request ends with one fix. The static isRequest flag, shared by all instances, blocks a new
 * request until a fix, a stop call or a failed connection clears it.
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
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import unnamed.O2OGpsAroundRefresher;

public class O2OGpsInfo extends Service implements GooglePlayServicesClient$ConnectionCallbacks,
		GooglePlayServicesClient$OnConnectionFailedListener, LocationListener {
	private static final String logTag = O2OGpsInfo.class.getSimpleName();
 	GlobalApps app;

	private final Context context;
	boolean 			gpsEnabled 			= false;														// GPS 상태변수
	boolean 			networkEnabled		 = false;														// NETWORK 상태변수
	boolean				locationAvailable 	= false;														// 위치정보 획득 가능 여부 변수

	double 				latitude; 																		// 위도
	double 				longitude; 																		// 경도
	/**
	 * When true, getLocation posts no delayed refresher and showAroundFragment does nothing.
	 */
	boolean 			isService 			= false;														// 서비스 실행 여부 확인 변수

    /**
     * When true, every fix is written to the userposition preferences. When false, only a fix more
     * than 100 m from the stored point is written, and the screen refresh shows a progress dialog.
     */
    public boolean      saveFlag            = true;                                                         // 내위치정보 저장 여부

	/**
	 * Called once with an empty string after the next fix, then set to null.
	 */
	private O2OGpsInfo$AsyncLocationListener listener;

	public LocationManager 			locationManager; 													// GPS 매니저 클래스
	private LocationClient 			locationClient;														// 구글플레이 서비스(라이브러리)
	private LocationRequest 		locationRequest;													// 구글플레이 서비스(라이브러리)에서 위치정보 사이클 설정
	/**
	 * Shared by all instances: set by getLocation and onConnected, cleared by onLocationChanged,
	 * both stop methods and onConnectionFailed; while true, getLocation does nothing.
	 */
	public static boolean 			isRequest = false;													// 구글플레이 서비스(라이브러리)에서 위치정보 최초 요청
   
    Toast toast = null;
 
	/**
	 * Metres from the stored position to the latest fix, set in saveLocation.
	 */
	private double distance = 0;

	/**
	 * type is only logged and does not change the request; nothing connects until getLocation.
	 */
	public O2OGpsInfo(Context context, boolean isService, int type)
	{
		this.context 	= context;
		this.isService 	= isService;
		this.saveFlag 	= true;
		app = (GlobalApps) this.context.getApplicationContext();

		//안드로이드 오래된 버전 GPS 매니저
		locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);

		//GPS State 갖고 오는 부분
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		//구글플레이 서비스(라이브러리) 초기화 부분
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(10000L);         // 10초마다
		Log.d(logTag, "[O2Olog][O2OGpsInfo] type = "+type);
		// Balanced power accuracy, no more than one update per 10 s (10000 ms), with no minimum
		// movement.
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		locationRequest.setFastestInterval(10000L);
		locationRequest.setSmallestDisplacement(0);

		//Location 클래스 생성시 구글 플레이 필요
		locationClient = new LocationClient(this.context, this, this);
	}

	public static double getDistance(O2OGpsInfo object){
		return object.distance;
	}
    public void setListener(O2OGpsInfo$AsyncLocationListener listener){
    	this.listener = listener;
    }
	public void setSaveFlag(boolean saveFlag){
		this.saveFlag =  saveFlag;
	}
	
	/**
	* 위치 정보 요청후 미리 설정한 주기로 업데이트 요청
	*/
	public void getLocation()
	{
		try {
            if (!isRequest) {
				// Connects without checking isConnected; stopUsingGPS disconnects, so each new
				// request begins with a new connect().
				locationClient.connect();
				// Only the network provider is read here. gpsEnabled stays false until
				// isGetLocation refreshes it, so on a new instance locationAvailable follows the
				// network provider alone.
				networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				if (gpsEnabled || networkEnabled) {
					locationAvailable = true;
				}

				isRequest = true;

				// The refresher is posted on a Handler bound to the calling thread's Looper and
				// runs 3000 ms later whether or not a fix arrived.
				if(!isService)
					new Handler().postDelayed(new O2OGpsAroundRefresher(this), 3000);
            }
		}catch (Exception e) {
			// Exceptions are only logged.
			Log.e(logTag, "[getLocation] Exception " + e);
		}
	}

	/**
	 * Measures the fix against the position stored in the userposition preferences and updates the
	 * fields and app globals. It rewrites the stored position when saveFlag is true or the move
	 * exceeds 100 m.
	 */
	private void saveLocation(Location location){
		
		// set preference
        Preparence pref = new Preparence(context, "userposition", Context.MODE_PRIVATE);

        // 이전에 저장된 좌표 취득
        double lat = Double.parseDouble(pref.getPrefrenceData("latitude", "37.5570313"));
        // These defaults are parsed when no position is stored yet, so the first distance is
        // measured from them.
        double lon = Double.parseDouble(pref.getPrefrenceData("longitude", "126.9257227"));

        Location pre = new Location("locationA");
        pre.setLatitude(lat);
        pre.setLongitude(lon);
        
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
            
            // Example: with saveFlag false, a fix 120 m from the stored point gives distance 120 >
            // 100, so it is stored; at 60 m the stored point is kept.
            if(distance > 100){
                pref.putPrefrenceData("latitude", "" + latitude);
                pref.putPrefrenceData("longitude", "" + longitude);
            }
        }
        Log.d(logTag, "[setLonLat] catch location! (" + latitude + " / " + longitude + ")");
	}

	private void showAroundFragment(){
		
        // A zero coordinate means no fix yet; service instances never refresh the screen.
        if(latitude != 0 && longitude != 0 && !isService){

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
                		Log.d( BackOffice.TAG, "[O2OGpsInfo][showAroundFragment] AroundFragment currentPosition set 0" );
						AroundFragment.currentPosition = 0;
                		aroundFragment.setAreaSido(-1, -1);
                		aroundFragment.Init();
                	}
                }
            }
        }
	}

	/**
	 * Clears isRequest so the next getLocation connects again, and disconnects the client.
	 */
	public void stopUsingGPS()
	{
		isRequest = false;
		if(isPlayServicesAvailable()) {
			if(locationClient.isConnected()) stopLocationUpdates();
			locationClient.disconnect();
		}
	}

   /**
    * Stops like stopUsingGPS, then shows a long toast asking to check location settings if
    * app.mIsShowDialog is true.
    */
   public void stopGPSNPopUP()
   {
         isRequest = false;
         Log.d(logTag, "[stopGPSNPopUP] isRequest : " +isRequest);
         
        if(isPlayServicesAvailable()) {
        	if(locationClient.isConnected()) stopLocationUpdates();
        	locationClient.disconnect();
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
		// Queries both providers on each call; true when either is enabled, false with no
		// LocationManager.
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

	@Override
	public void onLocationChanged(Location location) {
		// Updates are removed and the client disconnected before the fix is handled, so the
		// request ends with this fix.
		isRequest = false;
	    stopUsingGPS();

	    saveLocation(location);
	    // Runs after saveLocation so it uses the new coordinates and distance.
	    showAroundFragment();

		// The listener runs last and receives an empty string, not the location.
		if( listener !=null ){
			listener.LocationResult("");
			listener = null;
		}
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {}
	public void onProviderEnabled(String provider) {}
	public void onProviderDisabled(String provider) {}

	/**
	 * Clearing isRequest lets the next getLocation try again.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		isRequest = false;
	}

	/**
	 * Marks the request pending and asks for updates; startLocationUpdates itself requires Play
	 * services.
	 */
	@Override
	public void onConnected(Bundle arg0) {
	    if(isPlayServicesAvailable()) {
	    	if(locationClient.isConnected()) isRequest = true;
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

	private void stopLocationUpdates() {
	   if(locationClient.isConnected()) {
	      locationClient.removeLocationUpdates(this);
	   }
	}
	
	/**
	 * True only when Play services report SUCCESS; otherwise the stop methods neither remove
	 * updates nor disconnect.
	 */
	private boolean isPlayServicesAvailable()
	{
	   return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}
}
