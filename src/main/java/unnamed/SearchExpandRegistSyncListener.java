package unnamed;

import android.app.Activity;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class SearchExpandRegistSyncListener implements DataSyncManager.OnDataSyncListener {

	final SearchExpandRegistResponseListener owner;
	
	SearchExpandRegistSyncListener(SearchExpandRegistResponseListener owner) {
	    this.owner = owner;
	}
	
	@Override
	public void onComplete() {
	    Log.d(MocaNewSearchExpandFragment.getLogTag(owner.fragment), "Regist, onComplete");

	    DialogUtil.closeProgress();

	    // The progress is always closed, but message 10 is sent only while the fragment is still
	    // attached to an activity.
	    Activity activity = owner.fragment.getActivity();
	    if (activity != null) {
	        owner.fragment.resultHandler.sendEmptyMessage(10);
	    }
	}
}
