/*
 * When the row's view is clicked, sends the id, list position and title of a picture card row to
 * the adapter's delete handler as a Message Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaPictureCardListAdapter;
import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;

public class PictureCardClickListener implements View.OnClickListener {
    final MocaPictureCardListAdapter adapter;
    private final MocaPictureCardListBean bean;
    /**
     * Position given when the listener is built. onClick sends this value as it is, not one looked
     * up at click time.
     */
    private final int position;

    public PictureCardClickListener(MocaPictureCardListAdapter adapter, MocaPictureCardListBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("ID", this.bean.getId());
        data.putInt("POSITION", this.position);
        data.putString("NAME", this.bean.getTitle());
        msg.setData(data);
        MocaPictureCardListAdapter.getDeleteHandler(this.adapter).sendMessage(msg);
    }
}
