/*
 * Data-sync completion listener for the credit card tab. It logs the completion and closes the
 * shared Loading2 progress dialog, so Loading2._instance must be set when the sync finishes.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

public class CreditCardSyncListener implements OnDataSyncListener {

final CardCreditFragment fragment;

	public CreditCardSyncListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onComplete() {
		Log.d(CardCreditFragment.getLogTag(), "GlobalApps.sync_bean.my_creditcard_list 신용카드 탭에서 해당 객체가 null 인경우가 종종발생 , onComplete");
		Loading2._instance.closeProgress();
	}
}
