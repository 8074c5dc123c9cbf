/*
 * Click listener tied to a HistoryListAdapter. Its onClick body is empty, so a click on its view
 * triggers no action.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryListAdapter;

public class HistoryAdapterNoOpListener
  implements View.OnClickListener
{
  final HistoryListAdapter adapter;
  
  public HistoryAdapterNoOpListener(HistoryListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View paramView)
  {
  }
}
