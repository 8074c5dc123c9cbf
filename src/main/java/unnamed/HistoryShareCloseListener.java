/*
 * Click listener that finishes the HistoryForShare activity it was built with; the clicked view is
 * not examined.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryForShare;

public class HistoryShareCloseListener
  implements View.OnClickListener
{
  final HistoryForShare activity;
  
  public HistoryShareCloseListener(HistoryForShare activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
