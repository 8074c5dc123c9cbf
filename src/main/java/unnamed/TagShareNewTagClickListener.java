/*
 * On any click, starts the NewTagMenu activity from the tag share activity through an explicit
 * intent, ignoring which view was clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.newtag.NewTagMenu;
import com.kt.nfc.mgr.share.TagShareActivity;

public class TagShareNewTagClickListener implements View.OnClickListener {
	final TagShareActivity activity;

	public TagShareNewTagClickListener(final TagShareActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.startActivity(new Intent(activity, NewTagMenu.class));
	}
}
