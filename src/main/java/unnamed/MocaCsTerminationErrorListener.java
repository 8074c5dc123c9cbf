/*
 * Error listener for the termination log request. It ignores every failure, so a failed log call
 * never stops the termination flow.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MocaCsTerminationErrorListener implements Response.ErrorListener {
    final MocaCsTerminationLogHandler owner;

    MocaCsTerminationErrorListener(MocaCsTerminationLogHandler mocaCsTerminationLogHandler) {
        this.owner = mocaCsTerminationLogHandler;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
