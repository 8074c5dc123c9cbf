/*
 * Forwards a click to HistoryView.delete; the clicked view is not examined.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryDeleteListener
  implements View.OnClickListener
{
  final HistoryView view;
  
  public HistoryDeleteListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.view.delete();
  }
}
