/*
 * Holds the layout, title, date, amount and cancel-button views of one history row, so the owning
 * adapter can fill a reused row without looking the views up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.mobilecard.adapter.BcPayItemListHistoryAdapter;

public class BcPayItemListHistoryViewHolder {
	final BcPayItemListHistoryAdapter adapter;
	public LinearLayout layout;
	public TextView titleText;
	public TextView dateText;
	public TextView amountText;
	public Button cancelButton;

	public BcPayItemListHistoryViewHolder(final BcPayItemListHistoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
