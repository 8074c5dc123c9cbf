/*
 * Refreshes the membership widget at most once per date and then reschedules itself. Each start
 * reads the current time value and sends the update broadcast when the date differs from the one
 * stored under "widget_update_date" and the time is from 150 to 510. It then sets the next alarm
 * from calculateAlarmDelay plus a random offset and stops itself.
 */
package com.kt.android.showtouch.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class WidgetUpdateService extends Service {

	public final String TAG = WidgetUpdateService.class.getSimpleName();
	public final int SERVICE_REQ_CODE = 524221;
	public final boolean SHOWTOAST = false;
	
	private String mLastUpdateDate = "";
	private final int startHour = 200; //2시부터
	private final int endHour = 50;
	private final int retryCount = 10;
	
	private final String prefKeyUpdateDate = "widget_update_date";
	

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}
	
	@Override
	public void onCreate() {

		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		int nowtime = Func.getCurrentTime();
		showLog("[onStartCommand]currentTime = " + nowtime);
		
		updateWidgetIfNeeded(nowtime);
		
		return START_STICKY;
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
	}
	

	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		super.onTaskRemoved(rootIntent);
	}

	private void updateWidgetIfNeeded(int nowtime) {
		
		String date = Func.getCurrentDate();
		
		MocaSharedPreference mocaSharedPreference = MocaSharedPreference.getInstance(getApplicationContext());
		mLastUpdateDate = mocaSharedPreference.getPrefString(prefKeyUpdateDate);
		Log.d(TAG, "[sendWidgetUpdateBroadcast]date = " + date);
		Log.d(TAG, "[sendWidgetUpdateBroadcast]mLastUpdateDate = " + mLastUpdateDate);
		
		boolean isNewUpdate = false;
		
		// The date is saved before the broadcast, so later starts on the same date skip it.
		// Example: with a new date, nowtime 300 broadcasts and 600 does not.
		if(!date.equals(mLastUpdateDate) && nowtime>=150 && nowtime<=510) {
			
			isNewUpdate = true;

			MocaSharedPreference.getInstance(getApplicationContext()).setPrefString(prefKeyUpdateDate, date);
		}
		
		if(isNewUpdate) {
			Intent updateIntent = new Intent("com.kt.android.showtouch.receiver.UPDATE_MEMBERSHIP_WIDGET");
			// Only receivers that hold the named permission get the broadcast.
			getApplicationContext().sendBroadcast(updateIntent, "com.kt.android.showtouch.MOCA_BROADCAST");
		}

		// calculateAlarmDelay returns minutes, so they are turned into seconds before adding the
		// random offset from Func.getRandomNumber(10800), which spreads out the wake-ups.
		long delaySec = calculateAlarmDelay() * 60 + Func.getRandomNumber(10800);
		
		scheduleAlarm(getApplicationContext(), delaySec);
	}

	private void scheduleAlarm(Context context, long delayTimeSec) {
		Intent intent = new Intent(context, WidgetUpdateService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, SERVICE_REQ_CODE, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		showLog("[calculateAlarmDelay]delayTimeSec = " + delayTimeSec);
		
		// Cancelling the PendingIntent with the same request code first leaves at most one pending
		// alarm for this service.
		alarmManager.cancel(pendingIntent);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(1000*delayTimeSec), pendingIntent);
		
		// The service stops after every run; the alarm is what starts it again.
		stopSelf();
	}

	private long calculateAlarmDelay() {
		long delayTimeMin = 0;
		int hh = 0;
		int mm = 0;
		
		int nowtime = Func.getCurrentTime();
		
		String timtStr = String.valueOf(nowtime);
		
		showLog("[calculateAlarmDelayTimeMin]timtStr = " + timtStr);
		
		try {
			// Uses the same digit-count parsing as O2OService, so 130 gives hh 1, mm 30.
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
			
			// Up to startHour the delay reaches hour H = Func.getHourNumberFromTime(startHour) on
			// the same day, so 130 gives (H - 1)*60 + 30 - 60 minutes; later times add the minutes
			// left before midnight to H*60.
			if(nowtime<=startHour)
				delayTimeMin = ((Func.getHourNumberFromTime(startHour) - hh) * 60 + (60 - mm)) - 60;
			else
				delayTimeMin = (Func.getHourNumberFromTime(startHour) * 60) + ((60 - mm) + ((24 - hh) * 60)) - 60;
		} catch(Exception e) {
			Log.e(TAG, "[calculateAlarmDelay] Exception " + e);
		} 
		
		showLog("[calculateAlarmDelay]delayTimeMin = " + delayTimeMin);
		
		return delayTimeMin;
	}

	public void showLog(String log){
		Log.d(TAG, "[WidgetUpdate]//"+log);
	}
}
