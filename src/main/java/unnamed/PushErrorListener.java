/*
 * Handles a failed push-check request. The error is logged and recorded as an event, a stop
 * message is queued for twenty seconds later, and the wake lock held for the request is released.
 */
package unnamed;

import android.os.PowerManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.service.O2OService;
import com.rcm.android.util.Log;

public class PushErrorListener implements Response.ErrorListener {

    public PushErrorListener(O2OService o2oService, PowerManager.WakeLock lock)
    {
        wakeLock = lock;
     
        service = o2oService;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(O2OService.getTag(), (new StringBuilder("[ConnectOnoff][onErrorResponse] ")).append(error.toString()).toString());
        O2OService.logEvent(service, "[ConnectOnoff VolleyError]", error.toString());
        // 0x270f is 9999, the value O2OServiceHandler answers with stopSelf; 20000 ms delays it
        // twenty seconds.
        service.messageHandler.sendEmptyMessageDelayed(0x270f, 20000L);
        wakeLock.release();
       
    }
    
    private final PowerManager.WakeLock wakeLock;
    
    final O2OService service;
}
