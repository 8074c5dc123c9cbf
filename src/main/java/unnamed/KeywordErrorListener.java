/*
 * Handles a failed keyword request. It logs the Volley error at error level and sends empty
 * message 4 to the fragment's handler, which is the same message the success listener sends after
 * updating keywords.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class KeywordErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public KeywordErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.e(TAG, "[onErrorResponse] VolleyError " + error);

		 MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(4);
	 }
}
