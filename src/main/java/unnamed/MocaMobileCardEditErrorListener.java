/*
 * Error listener for the mobile card edit requests. It only logs the error with the fragment's
 * name as the tag and does nothing else to recover.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.rcm.android.util.Log;

public class MocaMobileCardEditErrorListener implements Response.ErrorListener {
    final MocaMobileCardEditFragment fragment;

    public MocaMobileCardEditErrorListener(MocaMobileCardEditFragment mocaMobileCardEditFragment2) {
        fragment = mocaMobileCardEditFragment2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MocaMobileCardEditFragment", "error2:" + error.toString());
    }
}
