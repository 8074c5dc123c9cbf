/*
 * Success callback that only logs the whole JSON reply under the activity's tag; the reply is not
 * parsed, and a response that is not a JSONObject fails at the cast.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class RetLogResponseListener implements Listener   {
    final AroundDetailActivity activity;

    public RetLogResponseListener( AroundDetailActivity parent ) {
        activity = parent;
    }

    @Override
    public void onResponse( Object obj) {
        handleResponse((JSONObject) obj );
    }

    public void handleResponse(JSONObject obj) {
        Log.d(AroundDetailActivity.getLogTag(), "[onResponse] ret:" + obj.toString() );
    }
}
