/*
 * Public entry point of the tracker. The constructor restores a saved IRT, gender, age and
 * advertising ID from preferences into the shared NSTrackManager, and it starts an
 * AdvertisingIdCommand when no advertising ID is saved. Each track call first makes sure a device
 * UDID exists, then hands a TrackEventTask or PurchaseEventTask to one shared scheduler. The
 * static accessors and record methods take an NSTracker argument, which exposes this instance's
 * private state and retry counters to code outside the class.
 */
package com.telriza.nstracker.android;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdvertisingIdCommand;
import unnamed.PreferenceHelper;
import unnamed.PurchaseEventTask;
import unnamed.TrackEventTask;

public class NSTracker {
	/**
	 * One worker thread is shared by every NSTracker instance, so all scheduled tasks run one at a
	 * time in order of their due time.
	 */
	private static final ScheduledExecutorService scheduler =  Executors.newScheduledThreadPool(1);
	
	/**
	 * Weak, so the tracker does not keep the Context alive; get() may return null once the Context
	 * has been collected.
	 */
	private WeakReference<Context> contextRef = null;
	private String appKey = null;
	/**
	 * Stays null until it is derived from a saved advertising ID; resolveDeviceUdid turns a null
	 * into "" instead.
	 */
	private String deviceUdid = null;
	/**
	 * True once an IRT value is found in preferences. Together with the manager's advertising-ID
	 * flag, it decides whether tasks are scheduled with no delay.
	 */
	private boolean hasIrt = false;

	// retry counts per attempt index
	private int[] irtRetryCounts = { 0, 0, 0, 0, 0 };
	/**
	 * Six slots for advertising-ID attempts versus five for IRT attempts; the record methods
	 * ignore indices outside these bounds.
	 */
	private int[] advertisingIdRetryCounts = { 0, 0, 0, 0, 0, 0 };
	
	/**
	 * The instance is passed explicitly. The array getters return the live arrays, so writes
	 * through them change this tracker's counters.
	 */
	public static WeakReference getContextRef(NSTracker obj) { return obj.contextRef; }
	public static String getAppKey(NSTracker obj) { return obj.appKey; }
	public static String getDeviceUdid(NSTracker obj) { return obj.deviceUdid; }	
	public static void setHasIrt(NSTracker obj, boolean value) { obj.hasIrt = value; }
	public static boolean isHasIrt(NSTracker obj) { return obj.hasIrt; }
	public static int[] getIrtRetryCounts(NSTracker obj) { return obj.irtRetryCounts; }
	public static int[] getAdvertisingIdRetryCounts(NSTracker obj) { return obj.advertisingIdRetryCounts; }
	public NSTrackManager getTrackManager() { return NSTrackManager.getInstance(); }
	
	
	/**
	 * The retry arrays are reset before preferences are read. The UDID can only be derived here
	 * when an advertising ID was already saved.
	 */
	public NSTracker(Context context, String appKey) {				
		contextRef = new WeakReference<Context>(context);
		this.appKey = appKey;
		this.hasIrt = false;
		
		irtRetryCounts = new int[5];
		for (int i = 0; i < 5; i++) {
			irtRetryCounts[i] = 0;
		}
		
		advertisingIdRetryCounts = new int[6];
		for (int i = 0; i < 6; i++) {
			advertisingIdRetryCounts[i] = 0;
		}
		
		// Any non-empty saved IRT counts, whatever its content; saveIrtTimestamp stores it as
		// epoch seconds.
		String irt = PreferenceHelper.getPreference(context, "IRT_");
		if (irt != null && irt.length() > 0) {
			this.hasIrt = true;
		}
		
		String gender = PreferenceHelper.getPreference(context, "Gender");
		if (gender != null && gender.length() > 0) {
			Log.d("WSJ", "already have");
			// The saved gender is "1" or "2", as written by setGenderMale or setGenderFemale. A
			// non-numeric value makes parseInt throw and aborts construction; the same holds for
			// age.
			NSTrackManager.getInstance().setGender(Integer.parseInt(gender));
		}
		
		String age = PreferenceHelper.getPreference(context, "Age");
		if (age != null && age.length() > 0) {
			NSTrackManager.getInstance().setAge(Integer.parseInt(age));
		}

		String advertisingId = PreferenceHelper.getPreference(context, "GLAdvertisingID");
		if ((advertisingId != null) && (advertisingId.length() > 0)) {
			NSTrackManager.getInstance().setAdvertisingId(advertisingId);
			// Example: a saved ID "abc_def" gives a UDID of "g_" followed by the MD5 hex of "def".
			deviceUdid = UserDevice.getDeviceUDID(context, advertisingId);
		}
		else {
			// Without a saved ID the UDID stays null here. resolveDeviceUdid fills it in on a
			// later track call, once the ID has been saved.
			loadAdvertisingId(context);
		}			
	}
	
	/**
	 * Returns false only when contextRef or appKey is null, and that blocks scheduling. Otherwise
	 * it leaves deviceUdid non-null, deriving it from the saved advertising ID while it is still
	 * empty.
	 */
	private boolean resolveDeviceUdid() {
		boolean result = false;

		if (contextRef == null || appKey == null) {			
			result = false;
		}
		else {

			// get device udid
			String advertisingId = PreferenceHelper.getPreference(contextRef.get(), "GLAdvertisingID");
			if ((deviceUdid == null || deviceUdid.length() == 0) && (advertisingId != null) && (advertisingId.length() > 0)) {
				deviceUdid = UserDevice.getDeviceUDID(contextRef.get(), advertisingId);
			}
			else if (deviceUdid == null) {
				// No advertising ID yet, so "" gives tasks a non-null value. A later call can
				// still replace it, because an empty UDID counts as unresolved.
				deviceUdid = "";
			}		
			
			result = true;			
		}

		return result;
	}

    /**
     * Updates the manager at once and persists the value only while the Context is alive, so a
     * later tracker's constructor can restore it.
     */
    public void setAge(int age) {
    	NSTrackManager.getInstance().setAge(age);
    	
		// preference
		if (contextRef != null) {
			Context context = contextRef.get();
			if (context != null) {
				PreferenceHelper.setPreference(context, "Age", String.valueOf(age));				
			}			
		}    	
    }
    
    public void setGenderMale() {
    	NSTrackManager.getInstance().setGenderMale();
    	
		// preference
		if (contextRef != null) {
			Context context = contextRef.get();
			if (context != null) {
				PreferenceHelper.setPreference(context, "Gender", "1");				
			}			
		}
    }
    
    public void setGenderFemale() {
    	NSTrackManager.getInstance().setGenderFemale();
    	
		// preference
		if (contextRef != null) {
			Context context = contextRef.get();
			if (context != null) {
				PreferenceHelper.setPreference(context, "Gender", "2");				
			}			
		}
    }
    
	/**
	 * A null context means no lookup is started.
	 */
	private void loadAdvertisingId(Context context) {		
		if (context != null) {
			AdvertisingIdCommand cmd = new AdvertisingIdCommand(context);
			cmd.start();		
		}
	}
	
	public void setSessionExpirationTime(long expirationTime) {
		NSTrackManager.getInstance().setSessionExpirationTime(expirationTime);		
	}
	
	public void initSession() {
		NSTrackManager.getInstance().initSession();		
	}
	

	/**
	 * track
	 */
	public void track() {
		// The delay is 0 s when the IRT is known and the manager already has an advertising ID,
		// otherwise 1 s. Type code 0 is used here with no event name.
		if (this.resolveDeviceUdid()) {
			scheduler.schedule(new TrackEventTask(this, null, 0), hasIrt 
					&& NSTrackManager.getInstance().getHasAdvertisingId() ? 0 : 1, TimeUnit.SECONDS);
		}
		else {
			if (isLoggable2()) Log.e("NST", "track start failed.");
		}
	}

	/**
	 * track
	 */
	public void track(String eventName) {
		if (this.resolveDeviceUdid()) {
    		if (eventName != null && eventName.length() > 0) {
    			// event name
    		}
    		else {
    			// Empty names collapse to null, so track("") schedules the same task as track().
    			eventName = null;
    		}

			scheduler.schedule(new TrackEventTask(this, eventName, 0), hasIrt 
					&& NSTrackManager.getInstance().getHasAdvertisingId() ? 0 : 1, TimeUnit.SECONDS);
		}
		else {
			if (isLoggable2()) Log.e("NST", "track start failed.");
		}
	}
	
	public void trackPurchaseEvent(String eventName, double price, String currency) {
		if (this.resolveDeviceUdid()) {
			scheduler.schedule(new PurchaseEventTask(this, eventName, price, currency), hasIrt 
					&& NSTrackManager.getInstance().getHasAdvertisingId() ? 0 : 1, TimeUnit.SECONDS);
		}
		else {
			if (isLoggable2()) Log.e("NST", "track purchase event failed.");
		}
	}
	
	/**
	 * Works like track(eventName) but uses type code 1, and it passes an empty name on unchanged
	 * instead of turning it into null.
	 */
	public void trackEvent(String eventName) {
		if (this.resolveDeviceUdid()) {
			scheduler.schedule(new TrackEventTask(this, eventName, 1), hasIrt 
					&& NSTrackManager.getInstance().getHasAdvertisingId() ? 0 : 1, TimeUnit.SECONDS);
		}
		else {
			if (isLoggable2()) Log.e("NST", "track event failed.");
		}
	}
	
	/**
	 * Type code 4; the scheduling delay and the failure logging match the other track methods.
	 */
	public void trackConversion(String eventName) {
		if (this.resolveDeviceUdid()) {
			scheduler.schedule(new TrackEventTask(this, eventName, 4), hasIrt 
					&& NSTrackManager.getInstance().getHasAdvertisingId() ? 0 : 1, TimeUnit.SECONDS);
		}
		else {
			if (isLoggable2()) Log.e("NST", "track conversion failed.");
		}
	}
	
	private boolean isLoggable2() {
		return NSTrackManager.getInstance().isLoggable();
	}
	
	/**
	 * set test mode
	 * 
	 * @param isTestMode is test mode? 
	 */
	public void setTestMode(boolean isTestMode) {
		NSTrackManager.getInstance().setTestMode(isTestMode);
	}
	
    public static boolean recordIrtAttempt(NSTracker tracker, int retryCount) {
    	return tracker.recordIrtAttempt(retryCount);
    }
    
	/**
	 * Returns true when an IRT is saved. Otherwise it counts the failed attempt in
	 * irtRetryCounts[retryCount] for indices 0 to 4; for example, retryCount 2 raises slot 2 by
	 * one. Other indices are dropped silently.
	 */
	private boolean recordIrtAttempt(int retryCount) {
    	boolean result = false;
    	
    	String irt = PreferenceHelper.getPreference(contextRef.get(), "IRT_");
    	if (irt != null && irt.length() > 0) {
    		result = true;
    	}
    	else {
    		// increment retry count

        	if (retryCount >= 0 && retryCount < 5) {
        		irtRetryCounts[retryCount]++;
        	}
    	}
    	
    	return result;
    }
    
    public static void saveIrtTimestamp(NSTracker tracker) {
    	tracker.saveIrtTimestamp();
    }
    
	/**
	 * Stores whole epoch seconds, truncated, so 1500 ms becomes "1". It writes only the preference
	 * and leaves hasIrt unchanged; setHasIrt is what removes this instance's 1 s delay.
	 */
	private void saveIrtTimestamp() {
    	long time = (long) (System.currentTimeMillis() / 1000.0);
    	PreferenceHelper.setPreference(contextRef.get(), "IRT_", String.valueOf(time));
    }
	
    public static boolean recordAdvertisingIdAttempt(NSTracker tracker, int retryCount) {
    	return tracker.recordAdvertisingIdAttempt(retryCount);
    }
    
	/**
	 * On success it pushes the saved ID into the manager but leaves deviceUdid alone, and
	 * resolveDeviceUdid derives the UDID on the next track call. Failed attempts are counted in
	 * slots 0 to 5.
	 */
	private boolean recordAdvertisingIdAttempt(int retryCount) {
    	boolean result = false;
    	
    	String advertisingId = PreferenceHelper.getPreference(contextRef.get(), "GLAdvertisingID");
    	if ((advertisingId != null) && (advertisingId.length() > 0)) {
    		NSTrackManager.getInstance().setAdvertisingId(advertisingId);
    		result = true;
    	}
    	else {
    		// increment retry count
    		
        	if (retryCount >= 0 && retryCount < 6) {
        		advertisingIdRetryCounts[retryCount]++;
        	}
    	}
    	
    	return result;
    }
    
}
