/*
 * Volley error callback for a MyShopAsyncTask request; it only logs the error under the task's
 * tag, so a failed request gives no result and no notifyFragment call.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.rcm.android.util.Log;

public class MyShopDataErrorListener implements ErrorListener{
    final com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask task;

    public MyShopDataErrorListener( MyShopAsyncTask myShopAsyncTask ) {
        task = myShopAsyncTask;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        Log.d(MyShopAsyncTask.getTag(task), "[sendDataRequest][onErrorResponse][myshop] VolleyError "+ error);
    }
}
