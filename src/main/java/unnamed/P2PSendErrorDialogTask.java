/*
 * Builds and shows a message-only send-error alert; its OK button listener,
 * P2PSendErrorOkListener, receives this task and reaches the activity through it.
 */
package unnamed;

import android.app.AlertDialog;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendErrorDialogTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendErrorDialogTask(P2PSendActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(activity.getString(R.string.share_send_error_description));
    builder.setPositiveButton(activity.getString(R.string.confirm_ok_button), new P2PSendErrorOkListener(this));
    builder.show();
  }
}
