/*
 * Restores the menu background on Loading2's news tab button when its broadcast arrives. MAIN
 * defaults to true, so only an intent that explicitly sets it to false leaves the button
 * unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;

public class MainTabReceiver extends BroadcastReceiver {
    final Loading2 activity;

    public MainTabReceiver(Loading2 loading2) {
        this.activity = loading2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("MAIN", true)) {
            Loading2.getNewsTabButton(activity).setBackgroundResource(R.drawable.moca_button_actionbar_menu);
        }
    }
}
