/*
 * Dismisses a dialog and finishes the Activity found behind its context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.rcm.android.util.Log;

/**
 * 다이얼로그를 닫고 액티비티를 종료하는 클릭 리스너 
 */
public class FinishActivityDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// 다이얼로그 객체로 부터 컨텍스트 구현체를 찾아서 finish()
			Activity activity = null;
			if (dialog instanceof Dialog) {
				Context ownerContext = ((Dialog) dialog).getContext();
				// A dialog's context can be a wrapper such as ContextThemeWrapper around the
				// activity, so base contexts are followed until an Activity appears or a context
				// that is not a wrapper ends the walk.
				while (ownerContext != null) {
					if (ownerContext instanceof Activity) {
						activity = (Activity) ownerContext;
						break;
					}
					if (ownerContext instanceof ContextWrapper) {
						ownerContext = ((ContextWrapper) ownerContext).getBaseContext();
					} else {
						break;
					}
				}
			}

			dialog.dismiss();
			// When no Activity is found, only the dialog is dismissed; any exception is logged and
			// not rethrown.
			if (activity != null) {
				activity.finish();
			}
		} catch (Exception e) {
			Log.e("MoCa Tree", "", e);
		}
	}
}
