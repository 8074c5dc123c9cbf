package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaFranchiseGiftDetailListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

public class FranchiseGiftClickListener implements View.OnClickListener { 
	final MocaFranchiseGiftDetailListAdapter adapter;
	private final BasicListAdapterBean bean;

		public FranchiseGiftClickListener(final MocaFranchiseGiftDetailListAdapter adapter, final BasicListAdapterBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(final View view) {
			// The adapter's activity serves both as the Intent's context and as the caller of
			// startActivity.
			final Intent i = new Intent(MocaFranchiseGiftDetailListAdapter.getActivity(adapter), MocaActivity.class);
			i.putExtra("FLAG", 18);
			i.putExtra("TITLE", bean.getTitle());
			i.putExtra("URL", bean.getDescImgUrl());
			MocaFranchiseGiftDetailListAdapter.getActivity(adapter).startActivity(i);	
		}
	}
