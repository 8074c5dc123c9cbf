/*
 * Gives a dialog button a handler that does nothing, so pressing it has only the dialog's own
 * default effect. The activity reference is stored but never read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.tag.SituationInfoActivity;

public class SituationInfoNoOpDialogClickListener implements DialogInterface.OnClickListener
{
	final SituationInfoActivity	activity;
	
	public SituationInfoNoOpDialogClickListener(SituationInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
