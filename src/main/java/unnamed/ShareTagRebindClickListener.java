/*
 * On any click, builds a new ShareTagAdaptor from the activity's history list, stores it in the
 * activity's adapter field, then sets it on the list view.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.share.ShareTagActivity;

public class ShareTagRebindClickListener implements View.OnClickListener {
	final ShareTagActivity activity;

	public ShareTagRebindClickListener(ShareTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter = new ShareTagActivity.ShareTagAdaptor(activity, activity, ShareTagActivity.getHistList(activity));
		ShareTagActivity.getListView(activity).setAdapter(activity.adapter);
	}
}
