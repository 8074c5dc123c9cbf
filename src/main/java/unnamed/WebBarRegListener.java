/*
 * After a data sync completes, logs the event and finishes the activity hosting the
 * MocaWebFragment.
 */
package unnamed;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

public class WebBarRegListener implements OnDataSyncListener  {

	final MocaWebFragment fragment;
	
	public WebBarRegListener(MocaWebFragment f) {
		fragment = f;
	}
	
	@Override
	public void onComplete() {
		Log.d(MocaWebFragment.getLogTag(), "callbackApiMultiBarReg, onComplete");
		// Skips finish when getHostActivity returns null, so a fragment without a host at callback
		// time does not throw here.
		if(MocaWebFragment.getHostActivity(fragment) != null) {
			MocaWebFragment.getHostActivity(fragment).finish();
		}
	}
}
