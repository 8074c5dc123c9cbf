/*
 * Receiver holding one NFCMainActivity that finishes it on every broadcast delivered, whatever the
 * intent says; the registration decides which broadcasts arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.NFCMainActivity;

public class MainActivityFinishReceiver extends BroadcastReceiver {
  final NFCMainActivity activity;

  public MainActivityFinishReceiver(NFCMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.activity.finish();
  }
}
