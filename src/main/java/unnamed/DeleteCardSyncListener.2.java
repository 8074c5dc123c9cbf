package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class DeleteCardSyncListener implements DataSyncManager.OnDataSyncListener {
	final DeleteCardResponseListener responseListener;

	DeleteCardSyncListener(DeleteCardResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	/**
	 * Runs after the data sync. Needs Loading2._instance to be set, and sends message 0 to the
	 * fragment handler before the completion alert.
	 */
	public void onComplete() {
		Log.d("CardCreditPictureFragment", "DeleteCard, onComplete");
		Loading2._instance.closeProgress();
		this.responseListener.fragment.handler.sendEmptyMessage(0);
		DialogUtil.alert(Loading2._instance, "카드가 삭제 완료 되었습니다");
	}
}
