/*
 * A background thread that broadcasts the widget update action named in the fragment's constants.
 * It catches any exception and logs it, so the thread never ends with an exception.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.rcm.android.util.Log;

public class MocaCsWidgetUpdateThread extends Thread {
    final MocaCsTerminationFragment fragment;

    public MocaCsWidgetUpdateThread(MocaCsTerminationFragment mocaCsTerminationFragment) {
        this.fragment = mocaCsTerminationFragment;
    }

    @Override
    public void run() {
        try {
            Log.d("myshop_update", "MocaCsTerminationFragment widgetUpdate try");
            // The second argument is a receiver permission, so only receivers that hold it get the
            // broadcast.
            MocaCsTerminationFragment.contextOf(this.fragment).sendBroadcast(new Intent(MocaCsTerminationFragment.constantsOf(this.fragment).WIDGET_UPDATE_ACTION), "com.kt.android.showtouch.MOCA_BROADCAST");
        } catch (Exception e) {
            Log.e("MocaCsTerminationFragment", "[widgetUpdate][run] Exception " + e);
        }
    }
}
