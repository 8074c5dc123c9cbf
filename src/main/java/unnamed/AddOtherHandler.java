/*
 * Finishes adding another membership when message 1 arrives. If the fragment's selfmembList has a
 * non-null host, barcode_url, barcode_big_url and seq, the three URLs are copied into the fragment
 * through its static setters and addComplete is called with seq as an int. Otherwise a
 * registration-failure alert is shown, and its button handler ignores messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class AddOtherHandler extends Handler {

    final MocaMembershipAddOtherFragment fragment;

    public AddOtherHandler(MocaMembershipAddOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:

                // All five values must be non-null. A single null sends the flow to the failure
                // alert instead of a partial update.
                if(fragment.selfmembList != null
                        && fragment.selfmembList.host != null
                        && fragment.selfmembList.barcode_url != null
                        && fragment.selfmembList.barcode_big_url != null
                        && fragment.selfmembList.seq != null)
                {
                    MocaMembershipAddOtherFragment.setBarHost(fragment, fragment.selfmembList.host);
                    MocaMembershipAddOtherFragment.setBarUrl(fragment, fragment.selfmembList.barcode_url);
                    MocaMembershipAddOtherFragment.setBarBigUrl(fragment, fragment.selfmembList.barcode_big_url);

                    fragment.addComplete(fragment.selfmembList.seq.intValue());
                }
                else
                {
                    DialogUtil.alert(fragment.getActivity(), fragment.getString(R.string.membership_register_data_fail), new EmptyHandler(this));
                }
                // This runs after both branches, so the progress dialog closes whether
                // registration succeeded or failed.
                DialogUtil.closeProgress();
            default:
                break;
        }
    }
}
