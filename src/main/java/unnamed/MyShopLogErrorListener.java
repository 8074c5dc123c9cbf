/*
 * Volley error listener that writes each my-shop request error to the debug log and takes no other
 * action.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MyShopLogErrorListener implements ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(Func.getLogTag(), "[requestMyShop][onErrorResponse] VolleyError"  + error.toString());
	}
}
