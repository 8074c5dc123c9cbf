/*
 * Saves the time chosen in a time picker into a tag info. The value is the hour followed by the
 * minute, each passed through Util.setFormatNC with 2, joined with no separator. The activity's
 * adapter is then told the data changed so the list redraws with the new value.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.tag.SituationInfoActivity;

public class SituationTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final SituationInfoActivity		activity;

	private final TagData.TagInfo	info;
	
	public SituationTimeSetListener(SituationInfoActivity activity, TagData.TagInfo info)
	{
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		this.info.setValue(Util
				.setFormatNC(String.valueOf(hourOfDay), 2)
				+ Util.setFormatNC(String.valueOf(minute), 2));

		SituationInfoActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
	
}
