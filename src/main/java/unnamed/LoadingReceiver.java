/*
 * On any broadcast, posts a TabSwitchRunnable to Loading2's center layout, so the tab switch runs
 * on that view's UI thread after onReceive returns.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;

public class  LoadingReceiver extends BroadcastReceiver {
    final Loading2 loading;
    public LoadingReceiver(Loading2 input) {
        loading = input;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Loading2.getCenterLayout(loading).post(new TabSwitchRunnable(this));
    }
}
