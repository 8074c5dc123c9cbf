package unnamed;

import android.view.View;

import com.kt.nfc.mgr.tag.SituationEditActivity;

// 앱 선택하는 Listener
public class AppSelectClickListener implements View.OnClickListener
{
	final SituationEditActivity	activity;
	
	public AppSelectClickListener(SituationEditActivity activity)
	{
		this.activity = activity;
	}
	/**
	 * Each click builds a new app-select dialog from the activity's dialog factory and shows it.
	 */
	@Override
	public void onClick(View v)
	{
		// Dialog를 보여줌
		this.activity.showEmptyDialog(SituationEditActivity.getDialogFactory(this.activity).dialogAppSelect());
	}
}
