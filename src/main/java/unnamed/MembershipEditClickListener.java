/*
 * Reports a click on a membership-edit row by sending a Message to the adapter's delete handler.
 * The message carries a Bundle with the membership's id under "ID", its title under "NAME" and the
 * row position under "POSITION". The receiving handler must read those same keys.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaMainMembershipEditListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;

/** 멤버십 편집 항목 클릭 시 항목 정보를 핸들러로 전달하는 리스너 */
public class MembershipEditClickListener implements View.OnClickListener {
    final MocaMainMembershipEditListAdapter adapter;
    private final MembershipListBean membership;
    /**
     * Captured when the listener is built, so a click reports the row position as it was at that
     * moment.
     */
    private final int position;

    public MembershipEditClickListener(MocaMainMembershipEditListAdapter adapter, MembershipListBean membership, int position) {
        this.adapter = adapter;
        this.membership = membership;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("ID", membership.getId());
        bundle.putInt("POSITION", position);
        bundle.putString("NAME", membership.getTitle());
        msg.setData(bundle);
        MocaMainMembershipEditListAdapter.getDeleteHandler(adapter).sendMessage(msg);
    }
}
