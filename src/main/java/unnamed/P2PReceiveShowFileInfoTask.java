/*
 * Fills the receive screen's text views for one file: a download title, the one-based file number,
 * the file total and the file name.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveShowFileInfoTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveShowFileInfoTask(P2PReceiveActivity activity, int index, int total, String fileName) {
    this.activity = activity;
    this.index = index;
    this.total = total;
    this.fileName = fileName;
  }
  

  private final int index;
  
  private final int total;
  private final String fileName;
  
  public void run()
  {
    P2PReceiveActivity.getTitleText(activity).setText(activity.getText(R.string.share_download_description));
    
    // The index is zero-based, so index 0 of total 3 shows "1" beside "3"; note that the file name
    // goes into the view returned by getSpeedText.
    P2PReceiveActivity.getProgressText(activity).setText(Integer.toString(this.index + 1));
    P2PReceiveActivity.getSizeText(activity).setText(Integer.toString(this.total));
    P2PReceiveActivity.getSpeedText(activity).setText(this.fileName);
  }
}
