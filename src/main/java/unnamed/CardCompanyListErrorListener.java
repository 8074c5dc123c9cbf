/*
 * Handles a failed card company list request. It logs the Volley error and sends empty message 0
 * to the fragment's handler, which is the same message the success listener sends after it has
 * filled the lists.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class CardCompanyListErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public CardCompanyListErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.d(TAG, TAG+" error1:" + error.toString());
		 
		 MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(0);
	 }
}
