/*
 * On a failed clip-list request, sends what 3 to the fragment's refreshHandler and logs the error.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.rcm.android.util.Log;

public class MyClipListErrorListener implements ErrorListener
{

	final AroundMyCLipFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 */
	public MyClipListErrorListener(final AroundMyCLipFragment target)
	{
		fragment = target;
	}
	
	/**
	 * what 3 is the code MyClipHandler uses to rebuild and attach the list from shopInfo and close
	 * the progress dialog, so a failure still redraws whatever shopInfo already holds.
	 */
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// error
		fragment.refreshHandler.sendEmptyMessage(3);
		
		Log.d(fragment.tag, "[LoadMyShopList][onErrorResponse] VolleyError " + error);
	}

}
