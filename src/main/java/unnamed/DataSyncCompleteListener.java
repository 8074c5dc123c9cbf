/*
 * On data sync completion, opens MocaActivity with FLAG 18 and the URL and name of the first
 * luck_info entry in the client's app constants.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

public class DataSyncCompleteListener implements
			DataSyncManager.OnDataSyncListener {
	final MocaWebViewClient this_;
		public DataSyncCompleteListener(MocaWebViewClient aThis) {
			this_ = aThis;
		}

		@Override
		public void onComplete() {
			Log.d(MocaWebViewClient.getLogTag(this_), "[onComplete]");
			Intent intent = new Intent(MocaWebViewClient.getContext(this_), MocaActivity.class);
			intent.putExtra("FLAG", 18);
			// Element 0 of luck_info is read, so the list must hold at least one entry when sync
			// completes.
			intent.putExtra("URL", MocaWebViewClient.getAppConstants(this_).luck_info.get(0).getUrl());
			intent.putExtra("TITLE", MocaWebViewClient.getAppConstants(this_).luck_info.get(0).getName());
			MocaWebViewClient.getContext(this_).startActivity(intent);
		}
	}
