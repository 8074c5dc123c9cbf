/*
 * A click listener for a MocaWidgetConfigActivity whose onClick is empty, so clicks on its view
 * trigger no action.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

public class EmptyClickListener implements OnClickListener {
	final MocaWidgetConfigActivity activity;

	public EmptyClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
