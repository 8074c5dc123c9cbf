/*
 * A single shared manager runs the Wi-Fi positioning loop. It registers a receiver for scan
 * results, starts scans, and in getLocation checks the GPS fix from GpsInfo against the Viterbi
 * server's service boundary, telling the map page when the state changes. While inside the
 * boundary it passes the stored scan results, plus the last location if there is one, to the
 * server. Scan results and the last location live in static fields and are cleared once sent. GPS
 * fixes are requested through GpsInfo with a handler bound to this manager.
 */
package com.kt.android.showtouch.kailos;

import android.content.Context;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.GpsInfo;
import com.rcm.android.util.Log;

import java.util.List;

import kr.ac.vallavo.isilab.kailos.KailosSdk;

import unnamed.ClipGpsStatusListener;
import unnamed.GpsLocationHandler;
import unnamed.WifiScanReceiver;

public class ClipKailosManager {

	/**
	 * The first context passed to getInstance is kept for good; contexts passed later are ignored.
	 */
	private static ClipKailosManager instance = null;
	private Context context;
	
	private static final String logTag = ClipKailosManager.class.getSimpleName();
	
	public WifiManager mWiFiManager = null;
	/**
	 * Holds scan results waiting to be sent; null means there is nothing to send, and it is set
	 * back to null after each requestLocation.
	 */
	public static List<ScanResult> mWifiResults = null;
	private WifiScanReceiver scanReceiver = null;
	private static Location lastLocation = null;
	
	/**
	 * Set to true whenever a new receiver is registered, so the next getLocation reports the
	 * current boundary state to the page even if it has not changed.
	 */
	private boolean locationPending = true;
	/**
	 * Starts as true, so the first fix outside the boundary counts as a change and is reported.
	 */
	private boolean inServiceBoundary = true;
	
	private Integer gpsWaitCount = 0;

	public static String getLogTag() {
		return logTag;
	}
	

	public ClipKailosManager(Context context) {
		this.context = context;
	}

	public static ClipKailosManager getInstance(Context context) {
		if (instance == null) {
			instance = new ClipKailosManager(context);
		}
		return instance;
	}

	/**
	 * Returns false for a null location without asking the server.
	 */
	public boolean isKailosAvailable(Location location) {
		boolean isAvailable = false;
		if (location != null) {
			isAvailable = ClipKailosConstant.KAILOS_VITERBISERVER.isInServiceBoundary(location);

			Log.d(logTag, "[kailos] isKailosAvailable = " + isAvailable);
		}
		return isAvailable;
	}

	public String getKailosBuildingInfo(Location location) {
		String retVal = "";

		return retVal;
	}
	
	private void notifyServiceBoundary(boolean inServiceBoundary) {
		if (inServiceBoundary) {
			Log.d(logTag, "[kailos][getLocation] isInServiceBoundary true");
			ClipKailosFragment.newInstance().loadUrl("javascript:onLocationInServiceBoundary()");
		} else {
			DialogUtil.closeProgress();
			Log.d(logTag, "[kailos][getLocation] isInServiceBoundary false");
			ClipKailosFragment.newInstance().loadUrl("javascript:onLocationNotServiceBoundary()");
		}
	}

	/**
	 * Does nothing until KailosSdk is initialized. Example: after registration (pending true,
	 * inside true), a fix inside matches the state, so the pending block reports "in boundary". A
	 * fix outside differs, so it reports "not in boundary" and clears pending. With no fix, the
	 * page hears "not in boundary" only if the state was inside, and then the state becomes
	 * outside.
	 */
	public void getLocation() {

		if (KailosSdk.isInitialized()) {
			Log.d(logTag, "[kailos][getLocation] mWifiResults = " + mWifiResults);
			Log.d(logTag, "[kailos][getLocation] mLocationResult = " + lastLocation);
			Log.d(logTag, "[kailos][getLocation] GpsInfo.mLocInfo = " + GpsInfo.mLocInfo);

			if(GpsInfo.mLocInfo != null){
				
				Boolean check = ClipKailosConstant.KAILOS_VITERBISERVER.isInServiceBoundary(GpsInfo.mLocInfo);
				
				if(inServiceBoundary != check){
					locationPending = false;
					inServiceBoundary = check;
					
					notifyServiceBoundary(inServiceBoundary);
				}
			}else{
				if(inServiceBoundary){
					Log.d(logTag, "[kailos][getLocation] Google WPS is null ~~~");
					ClipKailosFragment.newInstance().loadUrl("javascript:onLocationNotServiceBoundary()");
				}
				inServiceBoundary = false;
				locationPending = false;
				DialogUtil.closeProgress();
			}
			
			if (locationPending) {
				notifyServiceBoundary(inServiceBoundary);
				locationPending = false;
			}

			// Results go out only while inside the boundary. The last location, when present, is
			// sent and cleared together with the scan results; otherwise only the scan results are
			// sent.
			if (inServiceBoundary) {
				if (mWifiResults != null) {
					if (lastLocation != null) {
						ClipKailosConstant.KAILOS_VITERBISERVER.requestLocation(mWifiResults, lastLocation);
						mWifiResults = null;
						lastLocation = null;
					} else{
						ClipKailosConstant.KAILOS_VITERBISERVER.requestLocation(mWifiResults);
						mWifiResults = null;
					}
				} else {
					Log.d(logTag, "[kailos][getLocation] mWiFiResults is null ~~~");
				}
			}
		}
	}
	public void setGpsWaitCount(int count){
		gpsWaitCount = count;
	}
	public int getGpsWaitCount(){
		return gpsWaitCount;
	}
	
	/**
	 * Stored in a static field and used by the next getLocation that sends scan results inside the
	 * boundary.
	 */
	public void setLocationResult(Location location){
		lastLocation = location;
	}

	/**
	 * Does nothing unless the fragment has set AVAILABLE_WIFI_SCAN; the receiver and WifiManager
	 * are set up on first use.
	 */
	public void startWifiScan() {
		if (ClipKailosConstant.AVAILABLE_WIFI_SCAN) {
			if (mWiFiManager == null) {
				regReceiver();
			}

			Log.d(logTag, "[kailos][startWifiScan]Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

			Log.d(logTag, "[kailos][startWifiScan]mWiFiManager.isScanAlwaysAvailable() = " + mWiFiManager.isScanAlwaysAvailable());

			mWiFiManager.startScan();
		}
	}
	
	public void regReceiverAndStartScan()
	{
		regReceiver();
		startWifiScan();
	}
	
	/**
	 * Can be called more than once: the WifiManager and receiver are created only if missing, and
	 * locationPending is set again only when a new receiver is registered.
	 */
	public void regReceiver() {
		
		Log.d(logTag, "[regReceiver][kailos] Called");
		
		if (mWiFiManager == null) {
			mWiFiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		}
		
		if (scanReceiver == null) {
			locationPending = true;
			scanReceiver = new WifiScanReceiver(this);
			context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		}
	}
	
	/**
	 * Clears mWiFiManager as well, so the next startWifiScan registers a receiver again.
	 */
	public void unRegReceiver() {

		Log.d(logTag, "[unRegReceiver][kailos] Called");
		
		if (scanReceiver != null) {
			context.unregisterReceiver(scanReceiver);
			scanReceiver = null;
		}
		mWiFiManager = null;
	}

	
	// Gps 호출
	private GpsStatus.Listener gpsStatusListener = new ClipGpsStatusListener(this);
	
	/**
	 * Static entry point that starts a GPS lookup on the given manager.
	 */
	public static void requestGpsLocation(ClipKailosManager mParents){
		mParents.startGpsLocating();
	}

	
	/**
	 * Uses the app-wide global context instead of the stored one; the result goes to a
	 * GpsLocationHandler bound to this manager.
	 */
	private void startGpsLocating() {
		GpsInfo gps = new GpsInfo(GlobalApps.mGlobalContext, false);
		gps.getLocation(GlobalApps.mGlobalContext, new GpsLocationHandler(this));
	}
}
