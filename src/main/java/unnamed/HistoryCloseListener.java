/*
 * Forwards a click to HistoryView.finish, closing that screen; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryCloseListener
  implements View.OnClickListener
{
  final HistoryView view;
  
  public HistoryCloseListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.view.finish();
  }
}
