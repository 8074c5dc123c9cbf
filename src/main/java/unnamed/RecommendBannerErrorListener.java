/*
 * Handles a failed recommendation banner request. It closes the progress dialog, sends handler
 * message 6 and starts the benefit search. These are the same steps the success listener ends
 * with, so the benefit search runs whether or not the banner call succeeded.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class RecommendBannerErrorListener implements Response.ErrorListener 
{
	private static final String TAG = "MocaBenefitCalendarFragment";

	final MocaBenefitCalendarFragment fragment;
	public RecommendBannerErrorListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	 @Override
     public void onErrorResponse(VolleyError error)
     {
		 Log.d(TAG, TAG+" error1:" + error.toString());
		 DialogUtil.closeProgress();
		 
		 MocaBenefitCalendarFragment.getHandler(fragment).sendEmptyMessage(6);
		 
		 fragment.requestBenefitSearch();
	 }
}
