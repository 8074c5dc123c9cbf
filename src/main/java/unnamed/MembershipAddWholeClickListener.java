/*
 * Handles a tap on a membership add whole row by asking the JoinFragmentManager instance for the
 * adapter's activity to show its auth dialog. The row's data is sent only after that popup
 * completes, through the listener passed in.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;

public class MembershipAddWholeClickListener implements View.OnClickListener {
    /**
     * Package-visible so the auth listener can reach the adapter's accessory handler.
     */
    final MocaMembershipAddWholeListAdapter adapter;
    private final BasicListAdapterBean bean;

    public MembershipAddWholeClickListener(MocaMembershipAddWholeListAdapter adapter, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        JoinFragmentManager.getInstance(MocaMembershipAddWholeListAdapter.getActivity(this.adapter)).onShowDialog(new MembershipAddWholeAuthListener(this, this.bean), null);
    }
}
