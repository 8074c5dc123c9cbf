/*
 * A click handler that forwards every click to the widget config activity's showDialog, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

public class ShowDialogClickListener implements OnClickListener {
	final MocaWidgetConfigActivity activity;

	public ShowDialogClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog();
	}
}
