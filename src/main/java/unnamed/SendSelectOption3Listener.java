/*
 * On click, finishes the send-select activity with result code 3 and its launch intent. The five
 * option listeners differ only in this code.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

public class SendSelectOption3Listener implements View.OnClickListener {
	final SendSelectActivity activity;

	public SendSelectOption3Listener(final SendSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.setResult(3, SendSelectActivity.getLaunchIntent(activity));
		activity.finish();
	}
}
