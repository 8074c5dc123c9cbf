/*
 * Volley error callback for the keyword request: it logs the error and posts message 0 so the
 * handler redraws from whatever keywords the adapter already holds.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.rcm.android.util.Log;

public class MyshopKeywordErrorListener implements Response.ErrorListener {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopKeywordErrorListener(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), "[reqAutoKeyword][onErrorResponse] VolleyError "+error);
        fragment.handler.sendEmptyMessage(0);
    }
}
