package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaFranchiseEventDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class FranchiseEventClickListener implements View.OnClickListener {
	final MocaFranchiseEventDetailListAdapter adapter;
	private final BasicListAdapterBean bean;

	public FranchiseEventClickListener(final MocaFranchiseEventDetailListAdapter adapter, final BasicListAdapterBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(final View view) {
		final Intent i = new Intent(MocaFranchiseEventDetailListAdapter.getActivity(adapter), MocaActivity.class);
		i.putExtra("FLAG", 18);
		i.putExtra("TITLE", bean.getTitle());
		// URL comes from getDesc1 here, whereas the gift listener sends getDescImgUrl under the
		// same FLAG 18.
		i.putExtra("URL", bean.getDesc1());
		MocaFranchiseEventDetailListAdapter.getActivity(adapter).startActivity(i);
	}
}
