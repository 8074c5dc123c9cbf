/*
 * On click, finishes the send-select activity with RESULT_CANCELED and hands back the intent from
 * getLaunchIntent as the result data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

public class SendSelectCancelListener implements View.OnClickListener {
	final SendSelectActivity activity;

	public SendSelectCancelListener(final SendSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.setResult(Activity.RESULT_CANCELED, SendSelectActivity.getLaunchIntent(activity));
		activity.finish();
	}
}
