package unnamed;

import android.view.View;

import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;

/**
 * Click listener that returns from the transit-card screen to the main screen on tab 1; the
 * clicked view is unused.
 */
public class TrafficGoMainClickListener implements View.OnClickListener {

    final TrafficCardInfoActivity activity;

    public TrafficGoMainClickListener(TrafficCardInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoMain(1);
    }

}
