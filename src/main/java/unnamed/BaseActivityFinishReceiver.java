/*
 * Broadcast receiver bound to one NFCBaseActivity that finishes that activity on every broadcast
 * it receives, whatever the intent holds.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.NFCBaseActivity;

public class BaseActivityFinishReceiver extends BroadcastReceiver {
  final NFCBaseActivity activity;

  public BaseActivityFinishReceiver(NFCBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.activity.finish();
  }
}
