/*
 * Error callback for the DELETE request built in SelfMembResponseListener; it ignores the error,
 * so a failed delete is neither logged nor acted on.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SelfMembDeleteErrorListener implements ErrorListener {
    final SelfMembResponseListener owner;

    SelfMembDeleteErrorListener(SelfMembResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
