/*
 * Finishes a card registration once the data sync completes: it closes the progress dialog and, if
 * the fragment is still attached, points the credit card pager at the count of synced cards, sends
 * message 999 to mark the row, shows a completion toast and clears the block-finish flag.
 */
package unnamed;

import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Data sync listener run after a successful card registration.
 */
class RegistDataSyncListener implements DataSyncManager.OnDataSyncListener {
	RegistDataSyncListener(RegistResponseListener parent)
	{
		this.owner = parent;
	}
	
	final RegistResponseListener owner;
	
	@Override
	public void onComplete()
	{
		Log.d(CardCreditNewSearch.getLogTag(), "Regist, onComplete");
		DialogUtil.closeProgress();
		
		if (this.owner.search.getActivity() != null)
		{
			// Example: 3 synced cards set currentPager to 3, and a null list gives 0; sync_bean
			// itself must be non-null.
			if(GlobalApps.sync_bean.getMy_creditcard_list() == null)
				CardCreditFragment.currentPager = 0;
			else
				CardCreditFragment.currentPager = GlobalApps.sync_bean.getMy_creditcard_list().size(); 
			
			CardCreditNewSearch.getHandler(this.owner.search).sendEmptyMessage(999);
			Toast.makeText(this.owner.search.getActivity(), "신용카드 등록이 완료되었습니다.", Toast.LENGTH_SHORT).show();
			CardCreditNewSearch.setBlockFinish(false);
		}
	}
}
