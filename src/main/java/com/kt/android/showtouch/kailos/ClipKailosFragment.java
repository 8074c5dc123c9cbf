/*
 * Shows the indoor map web page in a WebView and passes location results into it. One shared
 * instance is kept in a static field, so ClipKailosManager and the callbacks can send JavaScript
 * calls through loadUrl. onCreate reads the building id, shop id and service-boundary flag from
 * the arguments. onCreateView hands these to ClipKailosFunc to set up the web view, then registers
 * the sensors and the Viterbi location listener; onDestroy releases them. A Wi-Fi scan starts
 * again on resume when a refresh was requested, or when the scan-always-available request comes
 * back with RESULT_OK.
 */
package com.kt.android.showtouch.kailos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import unnamed.ClipKailosWebLocationCallback;
import unnamed.ScanHandler;

/**
 * A Kailos fragment containing a simple view.
 */
@SuppressLint("NewApi")
public class ClipKailosFragment extends Fragment implements SensorEventListener {

	public final String TAG = ClipKailosFragment.class.getSimpleName();
	private Context activityContext;
    private WebView webView;

    private SensorManager sensorManager;
    private static String pendingJavascript = "";
    private static int pendingCount = 0;
    private String buildingId;
    private String shopId;
    private boolean inServiceBoundary = false;
    
    private Float pressure = 0.0f;
    private Float orientation = 0.0f;
    
    private int wifiScanCount = 0;
    
    /**
     * Shared instance returned by both newInstance overloads; only resetInstance clears it, and
     * the next newInstance call then builds a new fragment.
     */
    public static ClipKailosFragment fragment;
    private View rootView;
    
    public static Context getActivityContext(ClipKailosFragment mFrag){
    	return mFrag.activityContext;
    }
    
    public static WebView getWebView(ClipKailosFragment mFrag){
    	return mFrag.webView;
    }
    
    public static Float getPressure(ClipKailosFragment mFrag){
    	return mFrag.pressure;
    }
    
    public static Float getOrientation(ClipKailosFragment mFrag){
    	return mFrag.orientation;
    }
    
    public static void setPendingJavascript(String js){
    	pendingJavascript = js;
    }
    
    public static void setPendingCount(int count){
    	pendingCount = count;
    }
    
    /**
     * Creates the shared fragment on the first call and returns the same object after that, with
     * any arguments set earlier left in place. ClipKailosManager calls this to reach the map that
     * is already on screen.
     */
    public static ClipKailosFragment newInstance() {
        if (fragment == null) {
            fragment = new ClipKailosFragment();
        }
        return fragment;
    }
    
    /**
     * Returns the same shared fragment but replaces its arguments each time. The arguments are
     * read only in onCreate, so they count only if set before the fragment is created.
     */
    public static ClipKailosFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new ClipKailosFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }
    
    public static void resetInstance() {
        if (fragment != null) {
        	fragment = null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        activityContext = getActivity();
        
        Bundle args = getArguments();
        if( args != null ){
        	// Missing keys fall back to an empty string or false; with no bundle at all, both ids
        	// stay null.
        	buildingId = args.getString(ClipKailosConstant.BUILDING_ID, "");
        	shopId = args.getString(ClipKailosConstant.KAILOS_SHOP_ID, "");
        	inServiceBoundary = args.getBoolean("IS_IN_SERVICE_BOUNDARY", false);
        }else{
        	Log.e(TAG, "[onCreate] Bundle is NULL");
        }
        
        Log.d(TAG, "[onCreate] mBuildingId = " + buildingId);
        Log.d(TAG, "[onCreate] mShopId = " + shopId);
        Log.d(TAG, "[onCreate] mInServiceBoundary = " + inServiceBoundary);
    }
   
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	releaseSensors();
    }
    
    /**
     * Set through needRefresh and checked on every resume, so a single request makes every later
     * resume refresh until it is cleared.
     */
    private boolean refreshNeeded = false;
	
	/**
	 * If a refresh was requested, starts a new Wi-Fi scan when GPS is reported enabled; otherwise
	 * it calls the page's denyLocation() so the map can show that location is off.
	 */
	public void onResume() {
        super.onResume();
        if(refreshNeeded){
        	if(GlobalApps.getInstance().isGPSEnable()){
        		ClipKailosManager.getInstance(activityContext).startWifiScan();
        	}else{
        		Log.d(TAG, "[onResume] javascript:denyLocation() 00000000000000");
        		webView.loadUrl("javascript:denyLocation()");
        	}
        }
    }
    
    /**
     * Passed on to the JavaScript bridge in setKailosWebViewSetting, so calls from the page can
     * come back to this fragment.
     */
    Handler handler = new ScanHandler(this);
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// onCreateView can run again for the same fragment, so the old view is first taken out of
    	// its previous container before a new one is inflated.
    	if(rootView != null){
    		// rootView의 parent가 있는 경우 원래자리에 attach가 안된다.
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if(parentViewGroup != null)
				parentViewGroup.removeView(rootView);
    	}
    	
    	try {
    		rootView = inflater.inflate(R.layout.fragment_clip_kailos, container, false);

    		webView = (WebView) rootView.findViewById(R.id.clip_kailos_webkit);
    		
    		// The shared static instance is the fragment given to the web view clients and the
    		// JavaScript bridge; it is the same object as this one when created through
    		// newInstance.
    		ClipKailosFunc.setKailosWebViewSetting(activityContext, webView, fragment, buildingId, shopId, inServiceBoundary, handler);
    		
    		// registerSensors calls ClipKailosConstant.KAILOS_VITERBISERVER directly, so that
    		// server must already be set; a NullPointerException here is caught by the generic
    		// handler below.
    		registerSensors();
    		
    		webView.loadUrl(ClipKailosConstant.KAILOS_MAP_URL_PUBLISH);
	    	
    	} catch (InflateException e) {
    		Log.e(TAG, "[onCreateView] : InflateException " + e);
    	}catch (Exception e) {
    		Log.e(TAG, "[onCreateView] : Exception " + e);
    	}
    	
    	// If inflation or setup threw, only a log line is written, and rootView may be null or
    	// only partly set up.
    	return rootView;
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	
		// Only the request that asks the user to allow always-available scanning is handled:
		// RESULT_OK starts the scan, and any other result just closes the progress dialog.
		if (requestCode == ClipKailosConstant.REQUEST_CODE_SCAN_ALWAYS_AVAILABLE)
		{
			Log.d(TAG, "[onActivityResult] resultCode = " + resultCode);
			if (resultCode == Activity.RESULT_OK)
			{
				ClipKailosManager.getInstance(activityContext).startWifiScan();
				
			}
			else
			{
				DialogUtil.closeProgress();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
    }
	
    /**
     * Setting AVAILABLE_WIFI_SCAN to true is what lets ClipKailosManager.startWifiScan actually
     * scan. getActivity() must be non-null, so this runs only while the fragment is attached.
     */
    private void registerSensors()
    {
    	ClipKailosConstant.AVAILABLE_WIFI_SCAN = true;
    	sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        
        sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    	
    	registerViterbiListener();
    }
    
    /**
     * Clearing the flag makes later startWifiScan calls do nothing. Each step checks for null, so
     * this can run even if registration never happened.
     */
    private void releaseSensors()
    {
    	ClipKailosConstant.AVAILABLE_WIFI_SCAN = false;
    	
    	if (sensorManager != null) {
    		sensorManager.unregisterListener(this);
    	}
    	
    	if (ClipKailosConstant.KAILOS_VITERBISERVER != null) {
    		ClipKailosConstant.KAILOS_VITERBISERVER.unregisterLocationListener();
    	}
    }
    
    private void registerViterbiListener()
	{
		ClipKailosConstant.KAILOS_VITERBISERVER.registerLocationListener(new ClipKailosWebLocationCallback(this));
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * The manager uses this to call "javascript:" functions on the page; if the view was never
	 * created, the call is logged and dropped.
	 */
	public void loadUrl(String url)
	{
		if (webView == null) {
			Log.d(TAG, "[loadUrl] WebView is NULL");
		}
		else {
			Log.d(TAG, "[loadUrl] " + url);
			webView.loadUrl(url);
		}
	}
	
	public void needRefresh(boolean refreshNeeded){
		this.refreshNeeded = refreshNeeded;
	}
	
	
}
