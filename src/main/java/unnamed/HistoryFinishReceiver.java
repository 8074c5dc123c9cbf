/*
 * Broadcast receiver that finishes the HistoryView whenever it receives an intent. Which
 * broadcasts reach it depends on the filter it is registered with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.history.HistoryView;

public class HistoryFinishReceiver extends BroadcastReceiver
{
  final HistoryView view;
  
  public HistoryFinishReceiver(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.view.finish();
  }
}
