/*
 * Forwards every click, whatever the view, to the media list activity's moveNext method.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.share.ShareMediaListActivity;

public class ShareMediaNextClickListener implements View.OnClickListener {
	final ShareMediaListActivity activity;

	public ShareMediaNextClickListener(final ShareMediaListActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.moveNext();
	}
}
