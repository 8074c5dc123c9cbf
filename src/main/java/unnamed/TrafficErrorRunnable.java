package unnamed;

import android.view.View;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;

/**
 * Runnable that shows a balance-read failure on the transit-card screen. The code picks the
 * message text, then the balance area is hidden and the error area shown, the reverse of the
 * success path.
 */
public class TrafficErrorRunnable implements Runnable {

    final TrafficCardInfoActivity activity;
    private final int code;

    public TrafficErrorRunnable(TrafficCardInfoActivity activity, int code) {
        super();
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // Code -10 shows the not-a-transit-card message; -20 and every other code show the
        // balance-failure message.
        if (code == -10) TrafficCardInfoActivity.getMessageText(activity).setText(
                activity.getString(R.string.nfc_not_transit_card));
        else if (code == -20) TrafficCardInfoActivity.getMessageText(activity).setText(activity.getString(R.string.eFailTrafficBalance));
        else TrafficCardInfoActivity.getMessageText(activity).setText(activity.getString(R.string.eFailTrafficBalance));

        TrafficCardInfoActivity.getBalanceArea(activity).setVisibility(View.GONE);
        TrafficCardInfoActivity.getErrorArea(activity).setVisibility(View.VISIBLE);
    }

}
