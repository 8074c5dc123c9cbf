/*
 * Handles the server's reply to the push check. It reads the JSON string under payload, takes the
 * next interval ni and saves it as delay_sec, and passes a non-empty branches list to sendPush
 * when the push setting is Y. The try catches every Exception, so the delayed 9999 message and the
 * wake-lock release at the end run on every path.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.android.volley.Response;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import org.json.JSONObject;

public class PushResponseListener implements Response.Listener {

    public PushResponseListener(O2OService o2oService, PowerManager.WakeLock lock)
    {
        wakeLock = lock;
        
        service = o2oService;
    }

    @Override
    public void onResponse(Object obj)
    {
    	this.handlePushResponse((JSONObject)obj);
    }

    public void handlePushResponse(JSONObject response)
    {
        String payload = "";
        service.showToastAndLog((new StringBuilder("response:")).append(response.toString()).toString());
        try
        {
            // A null or absent payload becomes an empty string, and new JSONObject on it then
            // throws, which jumps straight to the catch.
            if(response.isNull("payload"))
                payload = "";
            else
                payload = response.getString("payload");
            Func.PARAM_RESPONSE = payload;
            JSONObject payloadJson = new JSONObject(payload);
            if(!payloadJson.isNull("ni"))
            {
            	// ni comes as a string, so "1800" gives delaySec 1800. A non-number throws
            	// NumberFormatException before delay_sec is saved.
            	service.delaySec = Integer.parseInt(payloadJson.getString("ni"));
               
            } else
            {
            	// 3600 is the same fallback O2OServiceHandler uses when reading delay_sec.
            	service.delaySec = 3600;
            }
            Preparence preparence = new Preparence(this.service.getApplicationContext(), "push_count", Context.MODE_PRIVATE);
            preparence.putPrefrenceData("delay_sec", service.delaySec);
            String branches = payloadJson.getString("branches");
           
            // Length over 2 skips an empty list: a branches array of [] has length 2 and sends
            // nothing.
            if(branches.length() > 2)
            {
            	 SettingsBean settings = O2OService.getSettings(service);
                if(settings.getPushYn() != null && settings.getPushYn().length() > 0 && settings.getPushYn().equals("Y"))
                {
                	service.sendPush(branches);
                } else
                {
                    Log.d(O2OService.getTag(), "[ConnectOnoff][onRepsonse] no from set!");
                    service.showToastAndLog("[push alarm is off!!]");
                }
            }
        }
        catch(Exception exception)
        {
            Log.e(O2OService.getTag(), (new StringBuilder("[ConnectOnoff] Exception ")).append(exception).toString());
        }
        // Reached after the catch as well, so each reply ends with the stop message queued and the
        // wake lock released once.
        service.messageHandler.sendEmptyMessageDelayed(0x270f, 20000L);
        wakeLock.release();
    }
    
    private final PowerManager.WakeLock wakeLock;
    
    final O2OService service;
}
