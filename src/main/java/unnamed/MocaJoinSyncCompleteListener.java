/*
 * Handles the end of a member sync. During a join, it hands off to MocaJoinHandler through message
 * 99. Otherwise it closes the progress dialog and may show a toast.
 */
package unnamed;

import android.widget.Toast;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.ProgressUtil;
import com.kt.android.showtouch.R;

public class MocaJoinSyncCompleteListener implements DataSyncManager.OnDataSyncListener {
    final MocaJoinFragment fragment;

    public MocaJoinSyncCompleteListener(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public void onComplete() {
        if (MocaJoinFragment.isJoining(this.fragment)) {
            // Returning here skips the progress close and the toast, and onSyncMessage takes over.
            MocaJoinFragment.getHandler(this.fragment).sendEmptyMessage(99);
            return;
        }
        ProgressUtil.getInstance().closeProgress(MocaJoinFragment.getTag(this.fragment));
        // When SHOW_TOAST is false, only this one completion stays silent, because the flag is
        // reset to true for the next one.
        if (MocaJoinFragment.SHOW_TOAST) {
            Toast.makeText(MocaJoinFragment.getContext(this.fragment), MocaJoinFragment.getContext(this.fragment).getResources().getString(R.string.member_info_synced), Toast.LENGTH_LONG).show();
        } else {
            MocaJoinFragment.SHOW_TOAST = true;
        }
    }
}
