/*
 * When a data sync completes, logs and then finishes the activity hosting a MocaSubWebFragment. It
 * finishes only when the fragment's type is non-null; otherwise it just logs.
 */
package unnamed;

import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

public class SubWebBarRegListener implements OnDataSyncListener  {

	final MocaSubWebFragment fragment;
	
	public SubWebBarRegListener(MocaSubWebFragment f) {
		fragment = f;
	}
	
	@Override
	public void onComplete() {
		Log.d("MocaSubWebFragment", "callbackApiMultiBarReg, onComplete");
		if(MocaSubWebFragment.getFragmentType(fragment) != null) {	
			fragment.getActivity().finish();
		}
	}
}
