/*
 * On a click, sends the bean's id and position in a Message to the adapter's handler. It does
 * nothing if the adapter has no handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaWidgetListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class WidgetClickListener implements View.OnClickListener {

    final MocaWidgetListAdapter adapter;
    /**
     * Not final, unlike the subclass's field of the same name; the subclass passes its base bean
     * here through the constructor.
     */
    private BasicListAdapterBean bean;

    public WidgetClickListener(MocaWidgetListAdapter adapter, BasicListAdapterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (MocaWidgetListAdapter.getHandler(adapter) != null) {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString("ID", bean.getId());
            data.putInt("POSITION", Integer.valueOf(bean.getIdx()));
            message.setData(data);
            MocaWidgetListAdapter.getHandler(adapter).sendMessage(message);
        }
    }

}
