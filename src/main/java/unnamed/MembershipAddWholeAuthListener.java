/*
 * Runs after the join fragment manager's auth popup completes for a membership add whole row. It
 * packs the bean's id, dummy value, index, membership id and title into a Message Bundle. The
 * message goes to the accessory handler of the adapter, reached through the click listener that
 * created this listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.kt.android.showtouch.adapter.MocaMembershipAddWholeListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

class MembershipAddWholeAuthListener implements OnAuthPopupCompleteListener {
    final MembershipAddWholeClickListener clickListener;
    private final BasicListAdapterBean bean;

    MembershipAddWholeAuthListener(MembershipAddWholeClickListener clickListener, BasicListAdapterBean bean) {
        this.clickListener = clickListener;
        this.bean = bean;
    }

    @Override
    public void onAuthPopupComplete() {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("ID", this.bean.getId());
        data.putString("DUMMY", this.bean.getDummy());
        data.putInt("POSITION", Integer.valueOf(this.bean.getIdx()));
        data.putString("MEMB_ID", this.bean.getId());
        data.putString("NAME", this.bean.getTitle());
        msg.setData(data);
        // The handler is fetched and checked for null first, so if auth completes while no handler
        // is set, nothing is sent.
        if (MocaMembershipAddWholeListAdapter.getAccessoryHandler(this.clickListener.adapter) != null) {
            MocaMembershipAddWholeListAdapter.getAccessoryHandler(this.clickListener.adapter).sendMessage(msg);
        }
    }
}
