/*
 * On an item click, asks the activity's adapter for a drop-down view at the clicked position,
 * passing the clicked view as the view to reuse; the returned view is discarded.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.nfc.mgr.share.ShareTagActivity;

public class ShareTagItemClickListener implements AdapterView.OnItemClickListener {
	final ShareTagActivity activity;

	public ShareTagItemClickListener(final ShareTagActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		activity.adapter.getDropDownView(position, view, parent);
	}
}
