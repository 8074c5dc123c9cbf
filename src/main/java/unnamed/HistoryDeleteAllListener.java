/*
 * Dialog button listener that calls HistoryView.deleteAllData. Neither the dialog nor the button
 * index is checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryDeleteAllListener
  implements DialogInterface.OnClickListener
{
  final HistoryView view;
  
  public HistoryDeleteAllListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.view.deleteAllData();
  }
}
