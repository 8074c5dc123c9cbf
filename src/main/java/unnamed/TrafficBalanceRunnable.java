package unnamed;

import android.view.View;
import android.widget.TextView;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;

/**
 * Runnable that shows a read transit-card balance and records it. It formats the amount into the
 * balance text, hides the error area, shows the balance area, and stores the new history row id on
 * the activity.
 */
public class TrafficBalanceRunnable implements Runnable {

    final TrafficCardInfoActivity activity;
    private final int amount;

    public TrafficBalanceRunnable(TrafficCardInfoActivity activity, int amount) {
        super();
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        TextView balanceAmountText = (TextView) activity.findViewById(R.id.balance_amount_text);
        // The int is turned into a string before formatting, and the same formatted text is reused
        // for the history entry.
        final String amountText = Util.formatAmount("" + amount);
        balanceAmountText.setText(amountText);

        TrafficCardInfoActivity.getErrorArea(activity).setVisibility(View.GONE);
        TrafficCardInfoActivity.getBalanceArea(activity).setVisibility(View.VISIBLE);

        // historyId is replaced here, and later deletes from this screen use it.
        activity.historyId = NfcDB.get(activity).insertHist(
                new HistData(activity.getString(R.string.balance), amountText, 2, 1, null));
    }

}
