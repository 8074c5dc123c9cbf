/*
 * Click handler that finishes the context given at construction. The cast assumes that context is
 * an Activity and throws ClassCastException otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kt.nfc.mgr.ui.TitleBar;

public class FinishClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	private final Context context;

	public FinishClickListener(TitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		((Activity) context).finish();
	}
}
