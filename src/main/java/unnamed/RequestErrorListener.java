/*
 * Volley error callback for the activity's load request that only logs the error; unlike
 * BenefitInfoErrorListener, it sends no code to the handler.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.rcm.android.util.Log;

public class RequestErrorListener implements ErrorListener {
    final AroundDetailActivity activity;

    public RequestErrorListener( AroundDetailActivity parent ) {
        activity = parent;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        Log.d(AroundDetailActivity.getLogTag(), "[LoadData][request][onErrorResponse] VolleyError " + error);
    }
}
