/*
 * Volley error listener that logs the error and closes the shared progress dialog, so a failed
 * request does not leave it showing. The activity reference is unused.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class ErrorResponseListener implements Response.ErrorListener
{
    final Loading2 loadingActivity;

    public ErrorResponseListener (Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(Loading2.getTag(), "error:" + error.toString());
        DialogUtil.closeProgress();
    }

}
