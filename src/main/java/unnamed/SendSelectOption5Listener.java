/*
 * On click, finishes the send-select activity with result code 5 and its launch intent. The five
 * option listeners differ only in this code.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

public class SendSelectOption5Listener implements View.OnClickListener {
	final SendSelectActivity activity;

	public SendSelectOption5Listener(final SendSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.setResult(5, SendSelectActivity.getLaunchIntent(activity));
		activity.finish();
	}
}
