/*
 * Only the share-cancel button reacts: it cancels sending through the activity, then passes the
 * connected dialog to dismissDialogFor; other view ids are ignored and the activity stays open.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendCancelClickListener implements View.OnClickListener {
  final P2PSendActivity activity;
  
  public P2PSendCancelClickListener(P2PSendActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
      case R.id.shareCancelBt: 
      	P2PSendActivity.cancelSendingFor(activity);
        P2PSendActivity.dismissDialogFor(activity, P2PSendActivity.getConnectedDialog(activity));
    }
  }
}
