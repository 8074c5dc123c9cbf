package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

/**
 * Error listener that re-enables the result list and leaves the screen.
 */
public class BackOnErrorListener implements Response.ErrorListener {
	public BackOnErrorListener(CardCreditNewSearch parent) {
		this.search = parent;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "error1:" + error.toString());
		
		// The list is re-enabled and the finish block is cleared before onBackPressed runs.
		CardCreditNewSearch.getResultList(search).setEnabled(true);
		CardCreditNewSearch.setBlockFinish(false);
		// getActivity() is null once the fragment is detached, so it is checked here.
		if (this.search.getActivity() != null) {
			this.search.getActivity().onBackPressed();
		}
	}
}
