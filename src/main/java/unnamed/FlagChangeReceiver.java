/*
 * A broadcast receiver that switches Loading2 to the tab number carried in the intent's FLAG
 * extra, using 0 when the extra is missing, after logging the receipt.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class FlagChangeReceiver extends BroadcastReceiver {
    final Loading2 loading;
    public FlagChangeReceiver(Loading2 input) {
        loading = input;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(Loading2.getTag(), "[flagChangeReceiver][onReceiver]");
        int rowId = intent.getIntExtra("FLAG", 0);
        Loading2.selectTabFor(loading, rowId);
    }
}
