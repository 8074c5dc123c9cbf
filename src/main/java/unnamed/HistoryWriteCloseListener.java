/*
 * Click listener that finishes the HistoryForWrite activity it was built with; the clicked view is
 * not examined.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryForWrite;

public class HistoryWriteCloseListener
  implements View.OnClickListener
{
  final HistoryForWrite activity;
  
  public HistoryWriteCloseListener(HistoryForWrite activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
