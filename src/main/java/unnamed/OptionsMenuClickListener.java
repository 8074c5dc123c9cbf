/*
 * Click handler that opens the options menu of the context given at construction. The cast throws
 * ClassCastException unless that context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kt.nfc.mgr.ui.TitleBar;

public class OptionsMenuClickListener implements View.OnClickListener {

	final TitleBar titleBar;
	private final Context context;
	
	public OptionsMenuClickListener(TitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		((Activity) context).openOptionsMenu();
	}
}
