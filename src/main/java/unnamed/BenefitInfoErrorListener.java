/*
 * Handles a failed benefit-info request by logging the Volley error and sending code 1 to the
 * activity's handler, the same code the success listener sends, so the screen is redrawn either
 * way.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.rcm.android.util.Log;

public class BenefitInfoErrorListener implements ErrorListener {
    final AroundDetailActivity activity;

    public BenefitInfoErrorListener( AroundDetailActivity parent ) {
        activity = parent;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        Log.d(AroundDetailActivity.getLogTag(), "[LoadData][onErrorResponse] VolleyError " + error );	
        activity.handler.sendEmptyMessage( 1 );
    }
}
