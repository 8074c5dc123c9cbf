package com.vallatia.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;

public class CBSReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        if ((AgentConfig.context == null) || (Carrier.getCurrent() == Carrier.UNKNOWN)) {
            AgentConfig.context = context.getApplicationContext();
            Carrier.detectCarrier();
        }

        // The intent is redirected to CBSService explicitly, keeping its action and extras.
        intent.setComponent(new ComponentName(context.getPackageName(), CBSService.class.getName()));
        // The wake lock is held until CBSService calls completeWakefulIntent.
        startWakefulService(context, intent);

        setResultCode(Activity.RESULT_OK);
    }
}
