/*
 * Lowers the activity's file count by one per completed media scan and opens the received list
 * once the count is zero or below.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveMediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
  final P2PReceiveActivity activity;
  
  public P2PReceiveMediaScanListener(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void onScanCompleted(String path, Uri uri) {
    P2PReceiveActivity.setFileCount(activity, P2PReceiveActivity.getFileCount(activity) - 1);
    
    // With a count of 2, the first callback leaves 1 and does nothing; the second leaves 0 and
    // opens the list.
    if (P2PReceiveActivity.getFileCount(activity) <= 0) {
      P2PReceiveActivity.openReceivedListFor(activity);
    }
  }
}
