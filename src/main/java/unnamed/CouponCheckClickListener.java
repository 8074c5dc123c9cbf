package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CouponCheckClickListener implements View.OnClickListener { 
	final MocaCouponListAdapter adapter;
	private final BasicListAdapterBean bean;

		public CouponCheckClickListener(final MocaCouponListAdapter adapter, final BasicListAdapterBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(final View view) {
			final Message msg = new Message();
			final Bundle data = new Bundle();
			data.putString ("ID", bean.getId());
			// Only this listener adds a TYPE key. The DOWNLOAD message that
			// CouponAccessoryClickListener sends to the same handler carries DUMMY and POSITION
			// instead.
			data.putString("TYPE", "CHECK");
			msg.setData(data);
			MocaCouponListAdapter.getAccessoryHandler(adapter).sendMessage(msg);
		}
	}
