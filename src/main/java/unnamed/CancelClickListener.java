/*
 * Closes the situation edit screen with RESULT_CANCELED. The result is set before finish so that a
 * caller waiting for a result receives the cancel.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.nfc.mgr.tag.SituationEditActivity;

//취소 Listener 
public class CancelClickListener implements View.OnClickListener
{
	final SituationEditActivity	activity;
	
	public CancelClickListener(SituationEditActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
