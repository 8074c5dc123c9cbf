/*
 * Logs the VolleyError for a failed card-list request at debug level and does nothing else, so no
 * update follows the failure.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class IxdeDorListErrorListener implements ErrorListener
{
	public IxdeDorListErrorListener()
	{
		
	}
	
	@Override
	public void onErrorResponse(VolleyError error) 
	{
		Log.d(Func.getLogTag(), "[requestIxdeDorList][onErrorResponse] VolleyError " + error);
	}
}
