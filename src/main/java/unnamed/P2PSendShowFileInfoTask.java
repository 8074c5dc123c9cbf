/*
 * Fills the send screen's text views for one file: upload title, one-based file number, file name
 * and file total.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendShowFileInfoTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendShowFileInfoTask(P2PSendActivity activity, int index, String fileName, int total)
  {
    this.activity = activity;
    this.index = index;
    this.fileName = fileName;
    this.total = total;
  }
  

  private final int index;
  
  private final String fileName;
  
  private final int total;
  
  public void run()
  {
    P2PSendActivity.getTitleText(activity).setText(activity.getString(R.string.share_upload_description));
    // The index is zero-based, so index 2 of total 5 shows "3"; unlike the receive side, the
    // constructor takes the file name before the total.
    P2PSendActivity.getProgressText(activity).setText(Integer.toString(this.index + 1));
    P2PSendActivity.getSpeedText(activity).setText(this.fileName);
    P2PSendActivity.getSizeText(activity).setText(Integer.toString(this.total));
  }
}
