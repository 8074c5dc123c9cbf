package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CouponAccessoryClickListener implements View.OnClickListener {
final MocaCouponListAdapter adapter;
private final BasicListAdapterBean bean;

	public CouponAccessoryClickListener(final MocaCouponListAdapter adapter, final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(final View view) {
		// DOWNLOAD sends ID, DUMMY and the index as POSITION to the adapter's accessory handler.
		// Any other type opens MocaActivity instead, with the same intent
		// CouponDetailClickListener builds.
		if( bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.DOWNLOAD) == true) {
			final Message msg = new Message();
			final Bundle data = new Bundle();
			data.putString ("ID", bean.getId());
			data.putString ("DUMMY", bean.getDummy());
			data.putInt("POSITION", Integer.valueOf(bean.getIdx()));
			msg.setData(data);
			MocaCouponListAdapter.getAccessoryHandler(adapter).sendMessage(msg);
		}
		else {
			// The adapter's activity is used both as the intent's context and to start it. FLAG 21
			// with ID and TITLE matches the detail click.
			final Intent i = new Intent(MocaCouponListAdapter.getActivity(adapter), MocaActivity.class);
			i.putExtra("FLAG", 21);
			i.putExtra("ID", bean.getId());
			i.putExtra("TITLE", bean.getTitle());
			MocaCouponListAdapter.getActivity(adapter).startActivity(i);		
		}
	}
}
