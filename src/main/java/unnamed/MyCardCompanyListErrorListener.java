/*
 * Logs a failed request for the user's own card companies at debug level. Unlike the other error
 * listeners here, it sends no handler message and changes no fragment state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class MyCardCompanyListErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public MyCardCompanyListErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.d(TAG, TAG+" error1:" + error.toString());
	 }
}
