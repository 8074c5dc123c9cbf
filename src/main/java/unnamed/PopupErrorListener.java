/*
 * Volley error listener for the push popup image that retries once. The first failure bumps the
 * activity's retry count and reloads the image, and a later failure, with the count at 1 or more,
 * closes the popup.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.gcm.GCMPopupActivity;

public class PopupErrorListener implements Response.ErrorListener{
    final GCMPopupActivity activity;

    public PopupErrorListener(GCMPopupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (GCMPopupActivity.getRetryCount(activity) >= 1) {
            activity.finish();
            return;
        }
        GCMPopupActivity.setRetryCount(activity, GCMPopupActivity.getRetryCount(activity) + 1);
        GCMPopupActivity.loadImageFromActivity(activity);
    }
}
