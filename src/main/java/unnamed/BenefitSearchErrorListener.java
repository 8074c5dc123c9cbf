/*
 * Handles a failed benefit search request for the calendar fragment. It logs the Volley error and
 * sends empty message 3 to the fragment's handler, which is the same message the success listener
 * sends after parsing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class BenefitSearchErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public BenefitSearchErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.d(TAG, TAG+" error1:" + error.toString());
		 
		 
		 MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(3);
	 }
}
