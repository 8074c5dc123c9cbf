package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class SearchExpandRegistErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	public SearchExpandRegistErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    // Closes the progress and re-enables the list first, then leaves the screen the same way a
	    // back press does.
	    DialogUtil.closeProgress();

	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "error1:" + error.toString());
	    fragment.expandList.setEnabled(true);
	    fragment.getActivity().onBackPressed();
	}

}
