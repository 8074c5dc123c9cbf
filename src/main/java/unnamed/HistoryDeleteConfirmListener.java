/*
 * Dialog button listener that runs HistoryView.deleteData and then clears the view's selectMode
 * and selectAllFlag. After that, row taps open records again instead of toggling them.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final HistoryView view;
  
  public HistoryDeleteConfirmListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.view.deleteData();
    this.view.selectMode = false;
    this.view.selectAllFlag = false;
  }
}
