/*
 * Click handler that finishes the context given at construction, but only when it is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kt.nfc.mgr.ui.TitleBar;

public class FinishActivityClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final Context context;
	
	public FinishActivityClickListener(TitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// Guarding the cast means any other Context type makes the click a no-op rather than
		// throwing ClassCastException.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
