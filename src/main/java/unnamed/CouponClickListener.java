package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CouponClickListener implements View.OnClickListener {
	final MocaCouponListAdapter adapter;
	private final BasicListAdapterBean bean;
	private final int position;

		public CouponClickListener(final MocaCouponListAdapter adapter, final BasicListAdapterBean bean, final int position) {
			this.adapter = adapter;
			this.bean = bean;
			// POSITION is the value given to this constructor, not the bean's index that the other
			// coupon and check-list listeners send.
			this.position = position;
		}

		@Override
		public void onClick (final View view) {
			final Message msg = new Message();
			final Bundle data = new Bundle();
			data.putString ("ID", bean.getId());
			data.putString ("DUMMY", bean.getDummy());
			data.putInt("POSITION", position);
			data.putString("NAME", bean.getTitle());
			data.putString("CONTENT", bean.getDesc1());
			msg.setData(data);
			MocaCouponListAdapter.getDeleteHandler(adapter).sendMessage(msg);
		}
	}
