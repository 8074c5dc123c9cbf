/*
 * Records the result of a sent push. The raw reply is logged and saved to the O2O log file, then
 * parsed as JSON. Only a retcode of OK, in any letter case, raises the stored daily count and
 * stamps today's date, which O2OServiceHandler reads back for its one-push-per-day limit.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPushResponseListener implements Response.Listener {

    public SendPushResponseListener(O2OService o2oService)
    {
        service = o2oService;
    }

    @Override
    public void onResponse(Object obj)
    {
    	this.handleSendPushResponse((String)obj);
    }

   
    public void handleSendPushResponse(String response)
    {
        Log.d(O2OService.getTag(), (new StringBuilder("[O2Olog]response:")).append(response.toString()).toString());
        Func.SaveLogFile("O2O", (new StringBuilder("[send push finished]response = ")).append(response.toString()).toString());
        try
        {
            JSONObject responseJson = new JSONObject(response);
            String retcode = responseJson.getString("retcode");
            // retmsg must be present: if it is missing, a JSONException is thrown and the count is
            // not raised, even when retcode is OK.
            responseJson.getString("retmsg");
            if(retcode.equalsIgnoreCase("OK"))
            {
                // Counts from the service's in-memory value, so a 0 loaded that morning becomes 1.
                int pushCount = O2OService.getPushCount(service) + 1;
               
                MocaSharedPreference.getInstance(service.getApplicationContext()).setPrefInt("O2O_push_cnt", pushCount);
                MocaSharedPreference.getInstance(service.getApplicationContext()).setPrefString("O2O_push_date", Func.getCurrentDate());
            }
        }
        catch(JSONException jsonexception)
        {
            Log.e(O2OService.getTag(), (new StringBuilder("[onResponse] JSONException ")).append(jsonexception).toString());
        }
    }
    
   
    final O2OService service;
}
