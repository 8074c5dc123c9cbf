package unnamed;

import android.view.View;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;

/**
 * Delete button on the transit-card screen: it asks for confirmation and deletes only on OK.
 * Cancel has no listener, so it only closes the dialog.
 */
public class TrafficDeleteClickListener implements View.OnClickListener {

    final TrafficCardInfoActivity activity;

    public TrafficDeleteClickListener(TrafficCardInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Util.alert(activity, null, activity.getString(R.string.confirm_delete_traffic), activity.getString(R.string.nfc_ok), new TrafficDeleteConfirmListener(this),
                activity.getString(R.string.cancel), null);
    }

}
