/*
 * The Volley error callback for sending a push. It records the error's string form in three places
 * (the debug log, the O2O log file and O2OService.logEvent) and takes no other action.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class O2OPushErrorListener implements Response.ErrorListener
{
    final O2OService service;
    
    public O2OPushErrorListener(O2OService service) {
        this.service = service;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(O2OService.getTag(), "error:" + error.toString());
        Func.SaveLogFile("O2O", "[send push finished]onErrorResponse = " + error.toString());
        O2OService.logEvent(service, "[sendPushMessage VolleyError]", error.toString());
    }
}
