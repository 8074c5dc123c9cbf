/*
 * Overrides the parent's click so it sends a wider Bundle to the adapter's widget-add handler
 * instead of its plain handler. The Bundle holds the id, the dummy value, the position, the member
 * id and the name.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class WidgetDetailClickListener extends WidgetClickListener {

    /**
     * These fields hide the parent's adapter and bean of the same names. onClick here reads these,
     * while the parent keeps the base pair passed to super.
     */
    final MocaWidgetListAdapter adapter;
    private final BasicListAdapterBean bean;

    public WidgetDetailClickListener(MocaWidgetListAdapter baseAdapter, MocaWidgetListAdapter adapter,
            BasicListAdapterBean baseBean, BasicListAdapterBean bean) {
        super(baseAdapter, baseBean);
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        Bundle data = new Bundle();
        data.putString("ID", bean.getId());
        data.putString("DUMMY", bean.getDummy());
        data.putInt("POSITION", Integer.valueOf(bean.getIdx()));
        // MEMB_ID carries the same getId value as ID.
        data.putString("MEMB_ID", bean.getId());
        data.putString("NAME", bean.getTitle());
        message.setData(data);
        MocaWidgetListAdapter.getWidgetAddHandler(adapter).sendMessage(message);
    }
}
