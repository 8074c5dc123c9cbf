/*
 * DataSyncManager listener for the fragment registration path. When the sync completes it closes
 * the progress dialog. If skipAlert is true it then posts message 1 to the fragment's mhan;
 * otherwise it shows a completion alert whose callback, RegistCompleteCallback, posts message 4.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class RegistSyncListener implements DataSyncManager.OnDataSyncListener {
    final RegistResponseListener registrar;
    private final boolean skipAlert;

    RegistSyncListener(RegistResponseListener registrar, boolean skipAlert) {
        this.registrar = registrar;
        this.skipAlert = skipAlert;
    }

    @Override
    public void onComplete() {
        Log.d(CardCreditMyBCFragment.getLogTag(), "Regist, onComplete");
        DialogUtil.closeProgress();
        if (skipAlert) {
            registrar.fragment.mhan.sendEmptyMessage(1);
        } else {
            DialogUtil.alert(registrar.fragment.getActivity(), "BC카드 등록이 완료되었습니다.", new Handler(new RegistCompleteCallback(this)));
        }

    }
}
