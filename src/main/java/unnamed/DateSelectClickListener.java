package unnamed;

import android.view.View;

import com.kt.nfc.mgr.tag.SituationEditActivity;

// 날짜 설정하는 Listener
public class DateSelectClickListener implements View.OnClickListener
{
	final SituationEditActivity	activity;
	
	public DateSelectClickListener(SituationEditActivity activity)
	{
		this.activity = activity;
	}
	/**
	 * Each click builds a new date-select dialog from the activity's dialog factory and shows it.
	 */
	@Override
	public void onClick(View v)
	{
		// Dialog를 보여줌
		this.activity.showEmptyDialog(SituationEditActivity.getDialogFactory(this.activity).dialogDateSelect());
	}
}
