package unnamed;

import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * 등록 버튼으로 한 카드 등록 뒤 동기화가 끝나면: 진행창을 닫고, 카드 수를 카드 탭에 넘기고,
 * 선택한 줄을 등록됨으로 표시(999)한다.
 */
class SimpleRegistDataSyncListener implements DataSyncManager.OnDataSyncListener {
	final SimpleRegistResponseListener owner;

	SimpleRegistDataSyncListener(SimpleRegistResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		DialogUtil.closeProgress();
		if (owner.search.getActivity() != null) {
			CardCreditFragment.currentPager = GlobalApps.sync_bean.getMy_creditcard_list() == null ? 0 : GlobalApps.sync_bean.getMy_creditcard_list().size();
			CardCreditNewSearch.getHandler(owner.search).sendEmptyMessage(999);
			Toast.makeText(owner.search.getActivity(), "신용카드 등록이 완료되었습니다.", Toast.LENGTH_SHORT).show();
		}
	}
}
