/*
 * Volley error listener whose only action is to log the error text under the GCMIntentService tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.gcm.GCMIntentService;
import com.rcm.android.util.Log;

public class GcmErrorListener implements Response.ErrorListener {
    final GCMIntentService service;

    public GcmErrorListener(GCMIntentService service){
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("GCMIntentService", "[onErrorResponse] Volly Error " + error.toString());
    }
}
