/*
 * Waits for a data sync to finish, then logs and closes the activity that hosts the given
 * MocaGiftiShopFragment.
 */
package unnamed;

import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

public class GiftiShopBarRegListener implements OnDataSyncListener {

	final MocaGiftiShopFragment fragment;

	public GiftiShopBarRegListener(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete() {
		Log.d("MocaWebFragment", "callbackApiMultiBarReg, onComplete");
		// getActivity() is null once the fragment is detached, so the fragment must still be
		// attached when this callback runs.
		fragment.getActivity().finish();
	}
}
