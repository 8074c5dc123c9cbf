/*
 * Drives the O2O service's periodic check and its shutdown steps. Message 0 loads the poll
 * interval, and it only goes on inside the 800 to 2100 window while today's push count is below
 * the limit of 1. In that case it reads the customer id and starts the GPS step. Outside the
 * window or over the limit, it sets the next alarm and stops the service. Messages 1 to 3 switch
 * off Wi-Fi, GPS or Bluetooth unless another scan still needs them, and 9999 stops the service.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

public class O2OServiceHandler extends Handler {
	
	final O2OService service;

	public O2OServiceHandler(O2OService o2oService)
    {
		super();
        service = o2oService;
    }

   
    @Override
    public void handleMessage(Message message)
    {
        // Every message, whatever its what value, first cancels and drops a toast left over from
        // an earlier run.
        if(service.toast != null)
        {
            service.toast.cancel();
            service.toast = null;
        }
        
        switch(message.what)
        {
        case 0:
        	
        	
			Log.d(O2OService.getTag(), (new StringBuilder("[O2Olog][Handler start]GlobalApps.sync_bean = ")).append(GlobalApps.sync_bean).toString());
			// With sync data present, delaySec is read from the push_count preferences and falls
			// back to 3600 when nothing was stored. Without it, the service reinitializes, sets
			// its alarm with 60 and leaves this message.
			if (GlobalApps.sync_bean != null)
				service.delaySec = new Preparence(this.service.getApplicationContext(), "push_count", Context.MODE_PRIVATE).getPrefrenceData("delay_sec", 3600);
			else 
			{
				O2OService.initializeFrom(service);
				O2OService.setServiceAlarm(service, service.getApplicationContext(), 60);
				
				break;
			}
			
			// By the window test below, this is hours times 100 plus minutes: 21:00 gives 2100 and
			// passes, while 21:01 gives 2101 and takes the reschedule branch.
			int hour_min = Func.getCurrentTime();
			String currentDate = Func.getCurrentDate();
			String pushDate = MocaSharedPreference.getInstance(this.service.getApplicationContext()).getPrefString("O2O_push_date");
			
			service.showToastAndLog("now time :" + hour_min);
			service.showToastAndLog("currentDate = " + currentDate + " // pushDate = " + pushDate);
			
			if ( (hour_min >= 800 && hour_min <= 2100)) // 8시(AM) ~ 9시(PM)
			{
				// A missing stored date also counts as a new day. The date is replaced, the daily
				// count is reset to 0 and poi_data1 is cleared, so the limit check below starts
				// fresh.
				if(!currentDate.equals(pushDate)) 
				{
					// NEW DATE
					service.showToastAndLog("currentDate = " + currentDate);
					service.showToastAndLog("pushDate = " + pushDate);
					service.showToastAndLog("date changed !! ");
					
		    		MocaSharedPreference.getInstance(this.service.getApplicationContext()).setPrefString("O2O_push_date", currentDate);
					MocaSharedPreference.getInstance(this.service.getApplicationContext()).setPrefInt("O2O_push_cnt", 0);
					
					Preparence O2OPref = new Preparence(this.service.getApplicationContext(), "push_count", Context.MODE_PRIVATE);
					O2OPref.putPrefrenceData("poi_data1", "");
				}
				
				
				// The count is reloaded from preferences on each run; SendPushResponseListener
				// raises the stored value after each OK send.
				O2OService.setPushCount(service, MocaSharedPreference.getInstance(this.service.getApplicationContext()).getPrefInt("O2O_push_cnt", 0));
				
				service.showToastAndLog("mCurrentPushCnt = " + O2OService.getPushCount(service) + " // mTotalPushCnt = " + 1);
				
				int mTotalPushCnt = 1;
				// With a limit of 1, a single push already blocks the rest of the day. A count of
				// 1 logs, sets the alarm to the alarm delay times 60 plus a random part drawn from
				// delaySec, and stops the service.
				if (O2OService.getPushCount(service) >= mTotalPushCnt)
				{
					Func.SaveLogFile("O2O", "[1일 push 한도 초과. !!!], // O2O_PUSH_COUNT = " + O2OService.getPushCount(service) + ", // O2O_PUSH_DATE = " + Func.getCurrentDate());
					service.showToastAndLog("1일 push 한도 초과. !!!");
					O2OService.setServiceAlarm(service, service.getApplicationContext(), (O2OService.getAlarmDelay(service) * 60L) + Func.getRandomNumber(service.delaySec));
					service.stopSelf();
					break;
				}
				
				// cust_id defaults to NEW when unset. Only an id without NEW goes on to getGPS;
				// otherwise this message ends without setting an alarm or stopping the service.
				Preparence preparence = new Preparence(service, "cust_id", Context.MODE_PRIVATE);
    			service.message = preparence.getPrefrenceData("cust_id", "NEW");
    			
				Log.d(O2OService.getTag(), (new StringBuilder("cust:")).append(service.message).toString());
				
				if(!service.message.contains("NEW"))
				{
					
					service.getGPS();
				
				}
			}else {
				// 8시(AM) ~ 9시(PM) 시간외에는 반복 시간 체크
				O2OService.setServiceAlarm(service, service.getApplicationContext(), (O2OService.getAlarmDelay(service) * 60L) + Func.getRandomNumber(service.delaySec));
				service.stopSelf();
			}
			break;
			
			
        // Message 1 turns Wi-Fi off unless a Bluetooth scan is in progress.
        case 1: // '\001'
        	if(!service.isBluetoothScanning)
			{
        		service.wifiManager.setWifiEnabled(false);
			}
            break;
        // Message 2 stops the GPS tracker and clears the reference, so a later message 2 does
        // nothing to it.
        case 2: // '\002'
			if(service.gpsInfo != null)
			{
				service.gpsInfo.stopUsingGPS();
				service.gpsInfo = null;
			}
			if(!service.isWifiScanning)
			{
				LocationManager locationManager = (LocationManager)service.getSystemService("location");
			}
            break;
        // Message 3 disables Bluetooth unless a GPS scan is running.
        case 3: // '\003'
            if(!service.isGpsScanning)
            	service.bluetoothAdapter.disable();
            break;
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        default:
            break;
        // 9999 is 0x270f, the value the push listeners queue twenty seconds after a request ends.
        case 9999:
            service.stopSelf();
            break;
        }
        
       
    }
    
  
}
