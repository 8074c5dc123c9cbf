/*
 * When fetching the edit screen's clip list fails, sends what 0 to the fragment's refreshHandler
 * and logs the error.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.rcm.android.util.Log;

public class MyShopListErrorListener implements ErrorListener
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * @param target owner fragment
	 */
	public MyShopListErrorListener(AroundMyCLiPEditFragment target)
	{
		fragment = target;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Code 0 is what MyShopEditHandler treats as a list rebuild, so the screen is redrawn from
		// whatever shopInfo already holds, including the empty-list text.
		fragment.refreshHandler.sendEmptyMessage(0);
		
		Log.d("AroundMyCLiPEditFragment", "[getMyShopList][onErrorResponse] VolleyError " + error);
	}

}
