/*
 * Handles result messages for the month calendar fragment. Message code 1 (success) and code 2
 * (error) both close the progress dialog, re-enable the date grid and queue a refresh task through
 * the activity. The two codes differ only in which task class they queue and in their log text,
 * and any other code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MonthCalendarHandler extends Handler {
    final MocaBenefitMonthCalendarFragment fragment;

    public MonthCalendarHandler(MocaBenefitMonthCalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        Activity activity = this.fragment.getActivity();
        
        // getActivity is null when the fragment is not attached. The message is then dropped with
        // no change, so the progress dialog stays open.
        if (activity != null) {
            switch (message.what) {
                case 1:
                    Log.i("MocaBenefitMonthCalendarFragment", "mHandler() HANDLER_SET_CARD_EVENT_LIST_WITH_CLOSE_DIALOG");
                    DialogUtil.closeProgress();
                    MocaBenefitMonthCalendarFragment.getDateGrid(this.fragment).setEnabled(true);
                    // runOnUiThread runs the task at once when called on the UI thread, and
                    // otherwise posts it to that thread.
                    activity.runOnUiThread(new MonthCalendarRefreshTask(this));
                    break;
                case 2:
                    Log.i("MocaBenefitMonthCalendarFragment", "mHandler() HANDLER_SET_CARD_EVENT_LIST_ERROR_WITH_CLOSE_DIALOG");
                    DialogUtil.closeProgress();
                    MocaBenefitMonthCalendarFragment.getDateGrid(this.fragment).setEnabled(true);
                    activity.runOnUiThread(new MonthCalendarErrorRefreshTask(this));
                    break;
                default:
                    break;
            }
        }
    }
}
