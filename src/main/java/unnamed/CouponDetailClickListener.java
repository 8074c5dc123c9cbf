package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class CouponDetailClickListener implements View.OnClickListener {
final MocaCouponListAdapter adapter;
private final BasicListAdapterBean bean;

	public CouponDetailClickListener(final MocaCouponListAdapter adapter, final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(final View view) {
		// This is the same intent CouponAccessoryClickListener builds for non-DOWNLOAD
		// accessories, so a change to one usually belongs in both.
		final Intent i = new Intent(MocaCouponListAdapter.getActivity(adapter), MocaActivity.class);
		i.putExtra("FLAG", 21);
		i.putExtra("ID", bean.getId());
		i.putExtra("TITLE", bean.getTitle());
		MocaCouponListAdapter.getActivity(adapter).startActivity(i);
	}
}
