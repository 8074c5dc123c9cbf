/*
 * Volley error callback that holds a MocaWebFragment directly rather than the message handler; it
 * only logs the error and leaves the fragment untouched.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

public class BcPayTokenErrorListener implements Response.ErrorListener
{
	final MocaWebFragment fragment;

	public BcPayTokenErrorListener(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(MocaWebFragment.getLogTag(), " setBcPayResultToeknData error1:" + error.toString());
	}
}
