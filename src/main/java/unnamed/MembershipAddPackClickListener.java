/*
 * Turns a tap on a membership add pack row into a Message. Its Bundle carries the bean's id, dummy
 * value, index, multi id and title, and the message is posted to the adapter's accessory handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaMembershipAddPackListAdapter;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean;

public class MembershipAddPackClickListener implements View.OnClickListener {
    final MocaMembershipAddPackListAdapter adapter;
    private final MainMultiBarcodeListAdapterBean bean;

    public MembershipAddPackClickListener(MocaMembershipAddPackListAdapter adapter, MainMultiBarcodeListAdapterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("ID", this.bean.getId());
        data.putString("DUMMY", this.bean.getDummy());
        data.putInt("POSITION", Integer.valueOf(this.bean.getIdx()));
        // MULTI_ID holds the same bean id that is stored under ID.
        data.putString("MULTI_ID", this.bean.getId());
        data.putString("MULTI_ID", this.bean.getId());
        data.putString("NAME", this.bean.getTitle());
        msg.setData(data);
        // The message's what field stays at its default 0, so the receiving handler can tell these
        // messages apart only by their Bundle keys.
        MocaMembershipAddPackListAdapter.getAccessoryHandler(this.adapter).sendMessage(msg);
    }
}
