package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.rcm.android.util.Log;

public class AroundDetailBranchInfoErrorListener implements ErrorListener {
    final AroundDetailActivity activity;

    public AroundDetailBranchInfoErrorListener( AroundDetailActivity act ) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        Log.d(AroundDetailActivity.getLogTag(), "[LoadData][onErrorResponse] VolleyError " + error );
        // Posts what 0 as the success path does, so the image layout is still set up.
        activity.handler.sendEmptyMessage(0);
    }
}
