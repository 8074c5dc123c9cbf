/*
 * Keeps the adaptor's selected-positions list in step with one checkbox: checking adds this tag id
 * unless it is already present, unchecking removes its first occurrence.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.share.ShareTagActivity;

public class ShareTagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShareTagActivity.ShareTagAdaptor adaptor;
	private final int tagId;

	public ShareTagCheckListener(ShareTagActivity.ShareTagAdaptor adaptor, int tagId) {
		this.adaptor = adaptor;
		this.tagId = tagId;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The scan before adding prevents duplicates, so checking the same box twice leaves one
		// entry.
		if (isChecked) {
			for (int i = 0; i < ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).size(); i++) {
				if (ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).get(i).intValue() == this.tagId)
					return;
			}
			ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).add(Integer.valueOf(this.tagId));
		} else {
			// remove(i) takes an int index, so entry i is dropped: with list [4, 7] and tag 7,
			// index 1 is removed, leaving [4].
			for (int i = 0; i < ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).size(); i++) {
				if (ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).get(i).intValue() == this.tagId) {
					ShareTagActivity.ShareTagAdaptor.getSelectedPositions(adaptor).remove(i);
					break;
				}
			}
		}
	}
}
