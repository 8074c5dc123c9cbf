/*
 * Volley error callback for saving a hot clip: it posts message 999 to the clip's handler, which
 * closes the progress dialog and inverts the toggle, then logs the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.rcm.android.util.Log;

public class SaveClipErrorListener implements Response.ErrorListener
{

    final MocaPopupHotClip clip;

    public SaveClipErrorListener(MocaPopupHotClip clip)
    {
        this.clip = clip;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        clip.handler.sendEmptyMessage(999);
        Log.e( MocaPopupHotClip.getLogTag(), "[saveClip][onErrorResponze] VolleyError " + error);
    }
}
