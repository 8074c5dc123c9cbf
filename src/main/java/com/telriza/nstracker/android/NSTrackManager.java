/*
 * Builds tracking requests as relative paths with query strings for screen views, purchases,
 * events, goals and installs, and queues them for sending. All tracking state lives in static
 * fields, so every caller shares it. That state covers the session id and last-call time, gender,
 * age, the advertising id, the cached device query fragment, and the test and pause flags. Each
 * track method checks its arguments, refreshes the session, builds the query and offers it to the
 * concurrent queue under sendLock. When the network is connected, it then schedules an
 * EventSendTask on a one-thread scheduler. The queue and lock are exposed through static getters.
 */
package com.telriza.nstracker.android;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.EventSendTask;
import unnamed.PreferenceHelper;

public class NSTrackManager 
{
	private static NSTrackManager instance = null;
	/**
	 * Holds finished request paths such as "/event?tm=...&appid=..."; this class only adds to it.
	 */
	private static final ConcurrentLinkedQueue<String> eventQueue = new ConcurrentLinkedQueue<String>();
    private static final Object sendLock = new Object();
    /**
     * One thread, so scheduled send tasks run one at a time.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	/**
	 * While true, flushQueue schedules nothing, and queued entries wait for a flush after the flag
	 * is cleared.
	 */
	private static boolean sendPaused = false;
	private static boolean loggable = true;
	private static boolean testMode = false;
	/**
	 * Idle gap in seconds after which refreshSession starts a new session.
	 */
	private static long sessionExpirationTime = 60;
	/**
	 * Starts at 0, so the first refreshSession sees a gap equal to the whole epoch time and always
	 * begins a new session.
	 */
	private static long lastTimestamp;
	private static long sessionId = 0;
	private static int age = 0;
	/**
	 * Sent as 0 when never set; setGenderMale and setGenderFemale store 1 and 2.
	 */
	private static int gender = 0;
	public static String mAdvertisingId = null;
	/**
	 * Cached device query fragment, rebuilt on a new session or when empty.
	 */
	private static String userDeviceUri = null;
	/**
	 * Unlike the static id it goes with, this is an instance field; any setAdvertisingId call sets
	 * it to true, even one passing null.
	 */
	private boolean hasAdvertisingId = false;
			
	public static ConcurrentLinkedQueue getEventQueue()
	{
		return eventQueue;
	}
	
	public static Object getSendLock()
	{
		return sendLock;
	}		
	
    public static void setSendPaused(boolean p)
    {
        sendPaused = p;
    } 
		
	/**
	 * Created on the first call and returned on every later one.
	 */
	public static NSTrackManager getInstance()
	{
		if (instance == null) 
		{
			instance = new NSTrackManager();
		}
		return instance;	
	}	
	
	public NSTracker getTracker(Context context, String appId) 
	{
		// Returns a new tracker on each call, or null when either argument is null.
		return (context == null || appId == null)? null : new NSTracker(context, appId);
		
	}
	
	public void setTestMode(boolean flag)
	{
		NSTrackManager.testMode = flag;
	}
	
	public boolean isLoggable()
	{
		return NSTrackManager.loggable;
	}

	private boolean isTestMode()
	{
		return NSTrackManager.testMode;
	}
	
	public void setSessionExpirationTime(long seconds)
	{
		NSTrackManager.sessionExpirationTime = seconds;
	}
	
	public void initSession()
	{
		// Sets only the id and leaves lastTimestamp unchanged. If the last tracked call is older
		// than the expiration time, the next tracked call replaces this id.
		NSTrackManager.sessionId = (long)(System.currentTimeMillis() / 1000.0);
	}
	
	/**
	 * Returns true when a new session id was issued, which happens when the gap since the previous
	 * call exceeds sessionExpirationTime or the clock went backwards. With 60 s and a previous
	 * call at 1000, a call at 1061 gives gap 61 and sessionId 1061, while a call at 1060 keeps the
	 * old id. lastTimestamp is updated on every call, so sessions expire only after inactivity.
	 */
	private boolean refreshSession()
	{
		boolean sessionChanged = false;
		long tmpTime = (long)(System.currentTimeMillis() / 1000.0);

		if(tmpTime - NSTrackManager.lastTimestamp > NSTrackManager.sessionExpirationTime || tmpTime - NSTrackManager.lastTimestamp < 0)
		{
			NSTrackManager.sessionId = tmpTime;
			sessionChanged = true;
		}

		NSTrackManager.lastTimestamp = tmpTime;
		
		return sessionChanged;
	}
	
	public void setGender(int gender)
	{
		NSTrackManager.gender = gender;
	}
	
	public void setGenderMale()
	{
		NSTrackManager.gender = 1;
	}

	public void setGenderFemale()
	{
		NSTrackManager.gender = 2;
	}	
	
	private int getGender()
	{
		return NSTrackManager.gender;
	}
	
	public void setAge(int age)
	{
		NSTrackManager.age = age;
	}
	
	private int getAge()
	{
		return NSTrackManager.age;
	}
	
	public void setAdvertisingId(String advertisingId)
	{
		NSTrackManager.mAdvertisingId = advertisingId;
		hasAdvertisingId = true;
	}
	
	private String getAdvertisingId()
	{
		return NSTrackManager.mAdvertisingId;
	}	
	
	public boolean getHasAdvertisingId()
	{
		return hasAdvertisingId;
	}	
	
	public static String getSDKVersion()
	{
		return "1.0.8";
	}
	
	/**
	 * Records a screen view with flag=1. A null view falls back to the context's class name. An
	 * empty udid is rebuilt from the advertising id, while a null udid, context or appId ends the
	 * call.
	 */
	public void track(WeakReference<Context>weakRefContext, String appId, String udid, String view)
	{
		if(weakRefContext == null || weakRefContext.get() == null || appId == null || udid == null)
		{
			return;
		}
		
		Context context = weakRefContext.get();
		String className = context.getClass().getName();
		String packageName = context.getApplicationContext().getPackageName();
		String referrer = PreferenceHelper.getString(context, "IR_");		
		String advertisingId = getAdvertisingId();;
		
		if(udid == null || udid.length() == 0)
		{
			udid = UserDevice.getDeviceUDID(context, advertisingId);
		}
				
		view = view != null ? view.trim() : className;
		packageName = packageName != null ? packageName : "";
		referrer = referrer != null ? referrer : "";

		boolean sessionChanged = refreshSession();
		
		String url = "/track?";
		url += "tm=" + Utils.getDateNow("yyyyMMddHHmmss");
		url += "&appid=" + appId;
		url += "&udid=" + udid;
		url += "&sid=" + sessionId;
		url += "&flag=1";
		url += "&view=" + Utils.encodeUrl(view);
		url += "&pkg=" + Utils.encodeUrl(packageName);
		url += "&referrer=" + Utils.encodeUrl(referrer);
		url += "&net=" + Utils.encodeUrl(Utils.getNetworkStatus(context));
		url += "&gen=" + getGender();
		url += "&age=" + getAge();
		url += "&sdk_version=" + Utils.encodeUrl(getSDKVersion());	

		// The fragment is appended after "&" as is, without encoding. A session change forces a
		// rebuild, so device details refresh at least once per session.
		if(sessionChanged || NSTrackManager.userDeviceUri == null || NSTrackManager.userDeviceUri.length() <= 0)
		{
			NSTrackManager.userDeviceUri = UserDevice.getUserDeviceToUri(context);
		}
		
		url += "&" + NSTrackManager.userDeviceUri;
		
		// android_ad_id is left out when no id was set or it is empty.
		if(advertisingId != null && advertisingId.length() > 0)
		{
			url += "&android_ad_id=" + Utils.encodeUrl(advertisingId);			
		}
		
		if(isTestMode() == true)
		{
			url += "&tsmd=1";
		}		
	
		// The queue itself is thread-safe; the lock orders this insertion against any code holding
		// the same object from getSendLock.
		synchronized(NSTrackManager.sendLock)
		{
			NSTrackManager.eventQueue.offer(url);
		}

		// Without a connection the entry stays queued until a later tracked call finds the network
		// up and flushes it.
		if(Utils.isNetworkConnected(context) == true) 
		{
			flushQueue();
		}

		if(this.isLoggable())
		{
			Log.v("NST", "Start View: " + url);
		}
	}
	
	/**
	 * Same flow as track, but product and currency are trimmed and encoded. Price uses Java's
	 * double formatting: 1.5 gives "1.5", 2 gives "2.0" and 10000000 gives "1.0E7".
	 */
	public void trackPurchaseEvent(WeakReference<Context>weakRefContext, String appId, String udid, String product, double price, String currency)
	{
		if(weakRefContext == null || weakRefContext.get() == null || appId == null || udid == null || product == null || currency == null)
		{
			return;
		}
		
		Context context = weakRefContext.get();
		String packageName = context.getApplicationContext().getPackageName();
		String referrer = PreferenceHelper.getString(context, "IR_");										
		String advertisingId = getAdvertisingId();
		
		if(udid == null || udid.length() == 0)
		{
			udid = UserDevice.getDeviceUDID(context, advertisingId);
		}
		
		String encodeProduct = Utils.encodeUrl(product.trim());
		String encodeCurrency = Utils.encodeUrl(currency.trim());
		packageName = packageName != null ? packageName : "";
		referrer = referrer != null ? referrer : "";

		boolean sessionChanged = refreshSession();
		
		String url = "/purchase?";
		url += "tm=" + Utils.getDateNow("yyyyMMddHHmmss");		
		url += "&appid=" + appId;
		url += "&udid=" + udid;
		url += "&sid=" + sessionId;
		url += "&product=" + encodeProduct;
		url += "&price=" + price;
		url += "&currency=" + encodeCurrency;
		url += "&pkg=" + Utils.encodeUrl(packageName);
		url += "&referrer=" + Utils.encodeUrl(referrer);
		url += "&net=" + Utils.encodeUrl(Utils.getNetworkStatus(context));
		url += "&gen=" + getGender();
		url += "&age=" + getAge();
		url += "&sdk_version=" + Utils.encodeUrl(getSDKVersion());			
		
		if(sessionChanged || NSTrackManager.userDeviceUri == null || NSTrackManager.userDeviceUri.length() <= 0)
		{
			NSTrackManager.userDeviceUri = UserDevice.getUserDeviceToUri(context);
		}
		
		url += "&" + NSTrackManager.userDeviceUri;
		
		if(advertisingId != null && advertisingId.length() > 0)
		{
			url += "&android_ad_id=" + Utils.encodeUrl(advertisingId);
		}
		if(isTestMode() == true)
		{
			url += "&tsmd=1";
		}							
	
		synchronized(NSTrackManager.sendLock)
		{
			NSTrackManager.eventQueue.offer(url);
		}

		if(Utils.isNetworkConnected(context) == true) 
		{
			flushQueue();
		}
				
		if(this.isLoggable())
		{
			Log.v("NST", "Purchase Event: " + url);
		}
	}
	
	/**
	 * Same flow as track, but sends to /event with the trimmed, encoded action and no view or
	 * flag; a null action ends the call.
	 */
	public void trackEvent(WeakReference<Context>weakRefContext, String appId, String udid, String action)
	{
		if(weakRefContext == null || weakRefContext.get() == null || appId == null || udid == null || action == null)
		{
			return;
		}

		Context context = weakRefContext.get();
		String packageName = context.getApplicationContext().getPackageName();
		String referrer = PreferenceHelper.getString(context, "IR_");
		String advertisingId = getAdvertisingId();

		if(udid == null || udid.length() == 0)
		{
			udid = UserDevice.getDeviceUDID(context, advertisingId);
		}
	
		String encodeAction = Utils.encodeUrl(action.trim());
		packageName = packageName != null ? packageName : "";
		referrer = referrer != null ? referrer : "";

		boolean sessionChanged = refreshSession();
		
		String url = "/event?";
		url += "tm=" + Utils.getDateNow("yyyyMMddHHmmss");
		url += "&appid=" + appId;
		url += "&udid=" + udid;
		url += "&sid=" + sessionId;
		url += "&action=" + encodeAction;
		url += "&pkg=" + Utils.encodeUrl(packageName);
		url += "&referrer=" + Utils.encodeUrl(referrer);
		url += "&net=" + Utils.encodeUrl(Utils.getNetworkStatus(context));
		url += "&gen=" + getGender();
		url += "&age=" + getAge();
		url += "&sdk_version=" + Utils.encodeUrl(getSDKVersion());														

		if(sessionChanged || NSTrackManager.userDeviceUri == null || NSTrackManager.userDeviceUri.length() <= 0)
		{
			NSTrackManager.userDeviceUri = UserDevice.getUserDeviceToUri(context);
		}
		
		url += "&" + NSTrackManager.userDeviceUri;
		
		if(advertisingId != null && advertisingId.length() > 0)
		{
			url += "&android_ad_id=" + Utils.encodeUrl(advertisingId);
		}
		if(isTestMode() == true)
		{
			url += "&tsmd=1";
		}		
	
		synchronized(NSTrackManager.sendLock)
		{
			NSTrackManager.eventQueue.offer(url);
		}

		if(Utils.isNetworkConnected(context) == true)
		{
			flushQueue();
		}
				
		if(this.isLoggable())
		{
			Log.v("NST", "Event: " + url);
		}
	}
	
	/**
	 * Uses the same /event path as trackEvent and adds goal as a plain integer after the action.
	 */
	public void trackGoal(WeakReference<Context>weakRefContext, String appId, String udid, String action, int goal)
	{
		if(weakRefContext == null || weakRefContext.get() == null || appId == null || udid == null || action == null)
		{
			return;
		}

		Context context = weakRefContext.get();
		String referrer = PreferenceHelper.getString(context, "IR_");
		String packageName = context.getApplicationContext().getPackageName();
		String advertisingId = getAdvertisingId();				
		
		if(udid == null || udid.length() == 0) 
		{						
			udid = UserDevice.getDeviceUDID(context, advertisingId);
		}

		String encodeAction = Utils.encodeUrl(action.trim());
		packageName = packageName != null ? packageName : "";
		referrer = referrer != null ? referrer : "";

		boolean sessionChanged = refreshSession();
		
		String url = "/event?";
		url += "tm=" + Utils.getDateNow("yyyyMMddHHmmss");
		url += "&appid=" + appId;
		url += "&udid=" + udid;
		url += "&sid=" + sessionId;
		url += "&action=" + encodeAction;
		url += "&goal=" + goal;
		url += "&pkg=" + Utils.encodeUrl(packageName);
		url += "&referrer=" + Utils.encodeUrl(referrer);
		url += "&net=" + Utils.encodeUrl(Utils.getNetworkStatus(context));
		url += "&gen=" + getGender();
		url += "&age=" + getAge();
		url += "&sdk_version=" + Utils.encodeUrl(getSDKVersion());	

		if(sessionChanged || NSTrackManager.userDeviceUri == null || NSTrackManager.userDeviceUri.length() <= 0)
		{
			NSTrackManager.userDeviceUri = UserDevice.getUserDeviceToUri(context);
		}
		
		url += "&" + NSTrackManager.userDeviceUri;
		
		if(advertisingId != null && advertisingId.length() > 0)
		{
			url += "&android_ad_id=" + Utils.encodeUrl(advertisingId);
		}
		if(isTestMode() == true)
		{
			url += "&tsmd=1";
		}
				
		synchronized(NSTrackManager.sendLock)
		{
			NSTrackManager.eventQueue.offer(url);
		}
											
		if(Utils.isNetworkConnected(context) == true) 
		{
			flushQueue();
		}
				
		if(this.isLoggable())
		{
			Log.v("NST", "Goal Event: " + url);
		}
	}	
	
	/**
	 * Unlike the other track methods, it takes the referrer as an argument instead of reading the
	 * "IR_" preference, and it encodes referrer and package name first. A null referrer ends the
	 * call; a null package name becomes empty.
	 */
	public void trackInstall(Context context, String appId, String udid, String packageName, String referrer)
	{
		if(context == null || appId == null || udid == null || referrer == null)
		{
			return;
		}
		
		referrer = Utils.encodeUrl(referrer);
		packageName = packageName != null ? packageName : "";
		packageName = Utils.encodeUrl(packageName);		
		String advertisingId = getAdvertisingId();
		
		// udid cannot be null here; only an empty one is rebuilt from the advertising id.
		if(udid == null || udid.length() == 0)
		{
			udid = UserDevice.getDeviceUDID(context, advertisingId);
		}
			
		boolean sessionChanged = refreshSession();
		
		String url = "/install?";
		url += "tm=" + Utils.getDateNow("yyyyMMddHHmmss");		
		url += "&appid=" + appId;
		url += "&udid=" + udid;
		url += "&sid=" + sessionId;
		url += "&pkg=" + packageName;
		url += "&referrer=" + referrer;
		url += "&net=" + Utils.encodeUrl(Utils.getNetworkStatus(context));
		url += "&gen=" + getGender();
		url += "&age=" + getAge();
		url += "&sdk_version=" + Utils.encodeUrl(getSDKVersion());	

		if(sessionChanged || NSTrackManager.userDeviceUri == null || NSTrackManager.userDeviceUri.length() <= 0)
		{
			NSTrackManager.userDeviceUri = UserDevice.getUserDeviceToUri(context);
		}
		
		url += "&" + NSTrackManager.userDeviceUri;
		
		if(advertisingId != null && advertisingId.length() > 0)
		{
			url += "&android_ad_id=" + Utils.encodeUrl(advertisingId);
		}
		if(isTestMode() == true)
		{
			url += "&tsmd=1";
		}
		
		synchronized(NSTrackManager.sendLock)
		{
			NSTrackManager.eventQueue.offer(url);
		}
		
		if(Utils.isNetworkConnected(context) == true) 
		{
			flushQueue();
		}

		if(this.isLoggable())
		{
			Log.v("NST", "Install: " + url);
		}
	}	
	
	/**
	 * Each call schedules one EventSendTask with zero delay, so several tracked calls in a row can
	 * schedule several tasks.
	 */
	private void flushQueue() 
	{
		if (!NSTrackManager.sendPaused) 
		{
			NSTrackManager.scheduler.schedule(new EventSendTask(), 0, TimeUnit.SECONDS);
		}
	}		
}
