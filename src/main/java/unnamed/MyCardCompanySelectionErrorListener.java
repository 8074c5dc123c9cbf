/*
 * Handles a failed request for the user's card companies during selection. It logs the error and
 * sends empty message 9, which is the same message the success listener sends when it leaves no
 * company selected.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class MyCardCompanySelectionErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public MyCardCompanySelectionErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.d(TAG, TAG+" error1:" + error.toString());
		 
		
		MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(9);
		
	 }
}
