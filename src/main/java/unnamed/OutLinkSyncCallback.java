package unnamed;

import com.kt.android.showtouch.activity.OutLinkActivity;
import com.kt.android.showtouch.manager.DataSyncManager;

/**
 * OutLinkActivity 의 데이터 동기화가 끝나면 받은 링크를 처리한다.
 */
public class OutLinkSyncCallback implements DataSyncManager.OnDataSyncListener {
	final OutLinkActivity activity;

	public OutLinkSyncCallback(OutLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.link();
	}
}
