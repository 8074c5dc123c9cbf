/*
 * A Handler callback that opens the system location source settings screen for a result, with
 * request code 2002, whatever message arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.StampBaseListFragment;

public class StampBaseLocationHandler implements Handler.Callback {
    final StampBaseListFragment fragment;

    public StampBaseLocationHandler(StampBaseListFragment stampBaseListFragment) {
        this.fragment = stampBaseListFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        Intent gpsOptionsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.fragment.startActivityForResult(gpsOptionsIntent, 2002);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
