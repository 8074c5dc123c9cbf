/*
 * Forwards a click to HistoryView.addToFav; the clicked view itself is not examined.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryAddFavListener
  implements View.OnClickListener
{
  final HistoryView view;
  
  public HistoryAddFavListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.view.addToFav();
  }
}
