/*
 * Click handler that finishes the context given at construction when that context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kt.nfc.mgr.ui.TitleBar;

public class CloseActivityClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final Context context;
	
	public CloseActivityClickListener(TitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The instanceof check guards the cast, so a non-Activity context makes the click do
		// nothing instead of throwing ClassCastException.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
