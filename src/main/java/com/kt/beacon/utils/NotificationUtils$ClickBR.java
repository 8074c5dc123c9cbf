/*
 * Handles the notification click broadcast by reporting the reaction for the clicked device with
 * the default listener, recording that device, and rebroadcasting the click JSON under the
 * package's NOTIFICATION_ACTIVITY action.
 */
package com.kt.beacon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.beacon.network.data.DataDevice;

public class NotificationUtils$ClickBR extends BroadcastReceiver {

  public NotificationUtils$ClickBR()
  {
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    LogBeacon.i("ClickBR:" + intent.getAction());
    String popupClickDataString = intent.getStringExtra("intent_noti_data");
    // A missing extra yields null, which is still passed to sendReaction and stored as
    // clickedDevice.
    DataDevice device = (DataDevice)intent.getParcelableExtra("devicedata");
    NotificationUtils.sendReaction(context, device, NotificationUtils.defaultCallback);
    NotificationUtils.clickedDevice = device;
    Intent newIntent = new Intent(NotificationUtils.getActivityAction(context));
    newIntent.putExtra("intent_noti_data", popupClickDataString);
    context.sendBroadcast(newIntent);
  }
}
