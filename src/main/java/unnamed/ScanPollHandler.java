package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Message-driven poll loop for a pending install. Message 10 resets the retry count and starts
 * polling; 20 consults the activity's retry counter; 30 reschedules or gives up; 40 sends the
 * install for the current pending item; 50 aborts the install with a fixed message.
 */
public class ScanPollHandler extends Handler {

    final TagScanInfoActivity activity;

    public ScanPollHandler(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10: // start
            TagScanInfoActivity.setRetryCount(activity, 0);
            // Each poll waits 5000 ms, and the wait repeats only through message 30.
            sendEmptyMessageDelayed(20, 5000);
            break;
        case 20:
            // A true result from bumpRetryCount leads to the retry check; a false result goes
            // straight to sending the install.
            if (TagScanInfoActivity.bumpRetryCount(activity))
                sendEmptyMessage(30);
            else
                sendEmptyMessage(40);
            break;
        case 30: // check retry count
            // Polling continues while the count is at most 10; at 11 or more, message 50 aborts
            // the install.
            if (TagScanInfoActivity.getRetryCount(activity) <= 10)
                sendEmptyMessageDelayed(20, 5000);
            else
                sendEmptyMessage(50);
            break;
        case 40: // launch
            TagScanInfoActivity.sendInstallFor(activity, TagScanInfoActivity.getPendingItems(activity).get(TagScanInfoActivity.getInstallIndex(activity)));
            break;
        case 50: // max retry reached
            TagScanInfoActivity.abortInstallFor(activity, "올레마켓 어플이 응답하지 않습니다.");
            break;
        }
    }

}
