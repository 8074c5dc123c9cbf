/*
 * Cancel listener that turns a dialog cancel into a click with which = -1, sent to the given
 * listener or, when none was given, to MocaUtil's close listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.MocaUtil;

public class FallbackCancelListener implements DialogInterface.OnCancelListener {
  private final DialogInterface.OnClickListener listener;

  public FallbackCancelListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (this.listener == null)
    {
      MocaUtil.CLOSE_DIALOG_LISTENER.onClick(dialog, -1);
    }
    else
      this.listener.onClick(dialog, -1);
  }
}
