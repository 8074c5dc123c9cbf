/*
 * Copies a check box's new state into the isSelected flag of the HistData stored as the button's
 * tag. A button without a tag is ignored.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.history.HistoryListAdapter;

public class HistoryAdapterCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final HistoryListAdapter adapter;
  
  public HistoryAdapterCheckListener(HistoryListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    HistData hist = (HistData)paramCompoundButton.getTag();
    if (hist != null)
      hist.isSelected = paramBoolean;
  }
}
