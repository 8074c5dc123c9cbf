/*
 * Runnable run when a receive completes: it clears the connecting dialog, shows a short completion
 * toast, then branches on the file store's isNdefShare flag to choose where the user goes next.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.kt.nfc.mgr.NFCMainActivity;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveCompleteTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveCompleteTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PReceiveActivity.dismissDialogFor(activity, P2PReceiveActivity.getConnectingDialog(activity));
    P2PReceiveActivity.setConnectingDialog(activity, null);
    
    Toast.makeText(activity, activity.getString(R.string.share_download_complete_description), Toast.LENGTH_SHORT).show();
    
    // NDEF shares set NFCMainActivity's last tab tag and HistoryView's goto tab, then start
    // NFCMainActivity with NEW_TASK and CLEAR_TOP flags; finish is called before startActivity.
    if (P2PReceiveActivity.getFileStore(activity).isNdefShare()) {
	  NFCMainActivity.setLastTabTag("history");
	  HistoryView.setGotoTab(1);
	  
	  Intent intent = new Intent();
	  intent.setClass(activity, NFCMainActivity.class);
	  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  activity.finish();
	  activity.startActivity(intent);
    } else {
      P2PReceiveActivity.dismissDialogFor(activity, P2PReceiveActivity.getConnectingDialog(activity));
      P2PReceiveActivity.setConnectingDialog(activity, null);
      
      // The received list opens here only when startMediaScan returns false; when it returns true,
      // this task opens nothing.
      if (!activity.startMediaScan()) {
        P2PReceiveActivity.openReceivedListFor(activity);
      }
    }
  }
}
