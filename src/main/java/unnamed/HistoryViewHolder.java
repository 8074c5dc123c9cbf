package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.ItemListHistoryAdapter;

/**
 * Row views of one point-history entry (day, shop, points), kept in the row's tag.
 */
public class HistoryViewHolder {
	final ItemListHistoryAdapter adapter;
	public LinearLayout layout;
	public TextView dayText;
	public TextView shopText;
	public TextView pointText;

	public HistoryViewHolder(ItemListHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
