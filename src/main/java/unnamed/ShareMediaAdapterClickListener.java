/*
 * Click listener that keeps a reference to a media adapter; its onClick body is empty, so clicks
 * routed here have no effect.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.share.ShareMediaListActivity;
import com.kt.nfc.mgr.share.ShareMediaListActivity$MediaAdapter;

public class ShareMediaAdapterClickListener implements View.OnClickListener {
	final ShareMediaListActivity$MediaAdapter adapter;

	public ShareMediaAdapterClickListener(final ShareMediaListActivity$MediaAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(final View v) {
	}
}
