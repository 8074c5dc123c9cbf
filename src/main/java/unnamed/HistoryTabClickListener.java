/*
 * Passes the clicked view to HistoryView.changeTab. The view must be a Button, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryTabClickListener
  implements View.OnClickListener
{
  final HistoryView view;
  
  public HistoryTabClickListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.view.changeTab((Button)paramView);
  }
}
