package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaCheckListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CheckListMemberClickListener extends CheckListClickListener {
	private final BasicListAdapterBean bean2;
	final MocaCheckListAdapter adapter2;

	public CheckListMemberClickListener(final MocaCheckListAdapter adapter,
			final MocaCheckListAdapter adapter2,
			final BasicListAdapterBean bean,
			final BasicListAdapterBean bean2) {
		// The superclass stores the first adapter and bean, but this onClick does not call super,
		// so a click reads only bean2 and adapter2.
		super(adapter, bean);
		this.adapter2 = adapter2;
		this.bean2 = bean2;
	}

	@Override
	public void onClick(final View view) {
		final Message msg = new Message();
		final Bundle data = new Bundle();
		data.putString ("ID", bean2.getId());
		data.putString ("DUMMY", bean2.getDummy());
		data.putInt("POSITION", Integer.valueOf(bean2.getIdx()));
		data.putString("MEMB_ID", bean2.getId());
		data.putString("NAME", bean2.getTitle());
		msg.setData(data);
		MocaCheckListAdapter.getWidgetAddHandler(adapter2).sendMessage(msg);
	}
}
