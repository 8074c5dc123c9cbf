/*
 * On click, finishes the send-select activity with result code 4 and its launch intent. The five
 * option listeners differ only in this code.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

public class SendSelectOption4Listener implements View.OnClickListener {
	final SendSelectActivity activity;

	public SendSelectOption4Listener(final SendSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.setResult(4, SendSelectActivity.getLaunchIntent(activity));
		activity.finish();
	}
}
