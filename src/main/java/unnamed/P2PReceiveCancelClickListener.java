/*
 * One click listener serves two buttons and tells them apart by view id; any other id falls into
 * the empty default case.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PReceiveActivity;
import com.rcm.android.util.Log;

public class P2PReceiveCancelClickListener implements View.OnClickListener {
  final P2PReceiveActivity activity;
  
  public P2PReceiveCancelClickListener(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
      // Share-cancel path: cancels receiving through the activity, passes the connecting dialog to
      // dismissDialogFor and clears the stored reference, but leaves the activity open.
      case R.id.shareCancelBt: 
        Log.d("ExampleApp", "shareCancelBt clicked");
	    P2PReceiveActivity.cancelReceiveFor(activity);
        
        P2PReceiveActivity.dismissDialogFor(activity, P2PReceiveActivity.getConnectingDialog(activity));
        P2PReceiveActivity.setConnectingDialog(activity, null);
        
        break;
      // Cancel path: calls cancelP2P on the client instead, clears the connecting dialog the same
      // way, then finishes the activity.
      case R.id.cancelBt: 
      	Log.d("ExampleApp", "cancelBt clicked");
		P2PReceiveActivity.getClient(activity).cancelP2P();
		P2PReceiveActivity.dismissDialogFor(activity, P2PReceiveActivity.getConnectingDialog(activity));
		P2PReceiveActivity.setConnectingDialog(activity, null);
		
		activity.finish();
      }
    }
}
