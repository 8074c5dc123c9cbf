/*
 * When the ticker request fails, logs the error, hides the ticker layout and clears the shared
 * Loading2.mIsTickerShow flag, so code reading that flag sees the ticker as not shown.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.TickerManager;
import com.rcm.android.util.Log;

public class TickerErrorListener implements Response.ErrorListener {
	private final LinearLayout layout;
	final TickerManager manager; 
	
    public TickerErrorListener(TickerManager manager, LinearLayout tickerLayout)
    {
    	this.manager = manager;
        layout = tickerLayout;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(TickerManager.getTag(), (new StringBuilder("[setTicker][onErrorResponse] VolleyError ")).append(error).toString());
        layout.setVisibility(View.GONE);
        Loading2.mIsTickerShow = false;
    }
}
