/*
 * Sync completion callback created by GroupDetailResponseListener; it reaches the fragment through
 * that listener and posts message 10 only while the fragment is still attached to an activity.
 */
package unnamed;

import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class GroupDetailSyncListener implements DataSyncManager.OnDataSyncListener {

    final GroupDetailResponseListener parent;

    GroupDetailSyncListener(GroupDetailResponseListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void onComplete()
    {
        Log.d("MocaSearchGroupDetailFragment", "Regist, onComplete");
        DialogUtil.closeProgress();
        if(parent.fragment.getActivity() != null)
            parent.fragment.downloadHandler.sendEmptyMessage(10);
    }
}
