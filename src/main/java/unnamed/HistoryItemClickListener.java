/*
 * Handles taps on history list rows in two modes. Outside select mode it opens the tapped record
 * by its row id; in select mode it flips that record's selection instead.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.history.HistoryView;

public class HistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HistoryView view;
  
  public HistoryItemClickListener(HistoryView view)
  {
    this.view = view;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (!this.view.selectMode)
    {
      this.view.openHistoryItem(paramLong);
      return;
    }
    // in select mode a click toggles the row's check box
    HistData hist = (HistData)paramView.getTag();
    if (hist != null)
    {
      CheckBox checkBox = (CheckBox)paramView.findViewById(R.id.history_item_check);
      // XOR with true flips the flag. The check box is then set to match, so the record and the
      // box stay in step.
      hist.isSelected = (true ^ hist.isSelected);
      checkBox.setChecked(hist.isSelected);
      checkBox.invalidate();
    }
  }
}
