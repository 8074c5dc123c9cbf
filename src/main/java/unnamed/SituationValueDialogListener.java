/*
 * On a dialog button press, copies the kind currently selected in the situation info activity into
 * the tag info and refreshes the list. The which argument is ignored, so the value comes from the
 * activity's state rather than from the button pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.tag.SituationInfoActivity;

public class SituationValueDialogListener implements DialogInterface.OnClickListener {
	final SituationInfoActivity	activity;
	private final TagData.TagInfo 		info;
	
	public SituationValueDialogListener (SituationInfoActivity activity, TagData.TagInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.info.setValue(SituationInfoActivity.getSelectedKind(this.activity));
		SituationInfoActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
	
}
