/*
 * Completion step of card deletion for two callers. Built from a DeleteCardResponseListener, it
 * messages that listener's fragment handler; built from a DeleteCardListener, it messages the
 * credit fragment's callbackHandler. Both paths close the progress dialog and alert that the card
 * was deleted.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class DeleteCardSyncListener implements OnDataSyncListener{

/**
 * Exactly one of owner and responseListener is non-null, depending on which constructor ran;
 * onComplete checks responseListener first.
 */
final DeleteCardListener owner;
	final DeleteCardResponseListener responseListener;

	DeleteCardSyncListener(DeleteCardListener deleteCardListener) {
		owner = deleteCardListener;
		responseListener = null;
	}

	DeleteCardSyncListener(DeleteCardResponseListener responseListener) {
		owner = null;
		this.responseListener = responseListener;
	}

	@Override
	public void onComplete() {
		if (responseListener != null) {
			Log.d("CardCreditPictureFragment", "DeleteCard, onComplete");
			Loading2._instance.closeProgress();
			this.responseListener.fragment.handler.sendEmptyMessage(0);
			DialogUtil.alert(Loading2._instance, "카드가 삭제 완료 되었습니다");
			return;
		}
		Log.d(CardCreditFragment.getLogTag(), "DeleteCard, onComplete");
		Loading2._instance.closeProgress();
		owner.fragment.callbackHandler.sendEmptyMessage(0);

		DialogUtil.alert(Loading2._instance,"카드가 삭제 완료 되었습니다");
	}
}
