/*
 * Turns a Volley error on the request paired with MyShopYnResponseListener into a fresh Message
 * with code 3 for the activity's handler, which AroundDetailMessageHandler shows as a failure
 * toast.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.rcm.android.util.Log;

public class MyShopYnErrorListener implements ErrorListener{
    final  AroundDetailActivity activity;

    public MyShopYnErrorListener(  AroundDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        Log.d(AroundDetailActivity.getLogTag(), "[sendMyShipYN][onErrorResponse] VolleyError " + error );
        Message msgErr = Message.obtain();
        msgErr.what = 3;
        activity.handler.sendMessage( msgErr );
    }
}
