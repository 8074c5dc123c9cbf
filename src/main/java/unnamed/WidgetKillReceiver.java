/*
 * Receives a broadcast that raises the static MocaActivity.isWidgetKillProcess flag and finishes
 * the barcode activity unless it is already finishing. The flag is set first and unconditionally,
 * so it is raised even when the activity was already closing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.widget.MocaWidgetBarcodeViewActivity;
import com.rcm.android.util.Log;

public class WidgetKillReceiver extends BroadcastReceiver {
    final MocaWidgetBarcodeViewActivity activity;

    public WidgetKillReceiver(MocaWidgetBarcodeViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(MocaWidgetBarcodeViewActivity.getTagName(this.activity), "killReceiver");
        MocaActivity.isWidgetKillProcess = true;
        if (!activity.isFinishing()) {
            Log.d(MocaWidgetBarcodeViewActivity.getTagName(this.activity), "[newWidgetBarcode][finish 4444]");
            activity.finish();
        }
    }
}
