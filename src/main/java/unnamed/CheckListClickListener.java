package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaCheckListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CheckListClickListener implements View.OnClickListener {
	final MocaCheckListAdapter adapter;
	private BasicListAdapterBean bean;

	public CheckListClickListener(final MocaCheckListAdapter adapter, final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(final View view) {
		// With no item handler set, the click does nothing.
		if (MocaCheckListAdapter.getItemHandler(adapter) != null) {
			// A fresh Message and Bundle are built on each click, so no earlier click's data is
			// reused.
			final Message msg = new Message();
			final Bundle data = new Bundle();
			data.putString("ID", bean.getId());
			data.putInt("POSITION", Integer.valueOf(bean.getIdx()));
			msg.setData(data);
			MocaCheckListAdapter.getItemHandler(adapter).sendMessage(msg);
		}
	}
}
