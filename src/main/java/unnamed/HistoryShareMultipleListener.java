/*
 * Click listener that calls doTagShare on the HistoryForShareMultiple activity it was built with,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.history.HistoryForShareMultiple;

public class HistoryShareMultipleListener
  implements View.OnClickListener
{
  final HistoryForShareMultiple activity;
  
  public HistoryShareMultipleListener(HistoryForShareMultiple activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.doTagShare();
  }
}
