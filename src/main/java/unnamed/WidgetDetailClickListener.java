package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/**
 * onClick is overridden completely, so a click never reaches the parent's handler path or its null
 * check.
 */
public class WidgetDetailClickListener extends WidgetClickListener {

    final MocaWidgetListAdapter adapter;
    private final BasicListAdapterBean bean;

    public WidgetDetailClickListener(MocaWidgetListAdapter baseAdapter, MocaWidgetListAdapter adapter,
            BasicListAdapterBean baseBean, BasicListAdapterBean bean) {
        super(baseAdapter, baseBean);
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View paramView) {
        Message localMessage = new Message();
        Bundle localBundle = new Bundle();
        // "ID" and "MEMB_ID" both carry bean.getId().
        localBundle.putString("ID", bean.getId());
        localBundle.putString("DUMMY", bean.getDummy());
        localBundle.putInt("POSITION", Integer.valueOf(bean.getIdx()));
        localBundle.putString("MEMB_ID", bean.getId());
        localBundle.putString("NAME", bean.getTitle());
        localMessage.setData(localBundle);
        // The message goes to the widget add handler, not to the handler used by
        // WidgetClickListener.
        MocaWidgetListAdapter.getWidgetAddHandler(adapter).sendMessage(localMessage);
    }
}
