/*
 * Dismiss listener that clears the progress dialog held by DialogUtil whenever its dialog is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.util.DialogUtil;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		DialogUtil.setProgressDialog(null);
	}
}
