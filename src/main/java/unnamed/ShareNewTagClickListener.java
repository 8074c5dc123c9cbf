/*
 * On any click, starts the NewTagMenu activity from the share main activity through an explicit
 * intent, ignoring which view was clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagMenu;
import com.kt.nfc.mgr.share.ShareMainActivity;

public class ShareNewTagClickListener implements View.OnClickListener {
	final ShareMainActivity activity;

	public ShareNewTagClickListener(final ShareMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.startActivity(new Intent(activity, NewTagMenu.class));
	}
}
