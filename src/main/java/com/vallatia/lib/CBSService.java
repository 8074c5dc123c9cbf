package com.vallatia.lib;

import android.app.IntentService;
import android.content.Intent;

import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.receiver.SmsHandler;

public class CBSService extends IntentService {

    public CBSService() {
        super(CBSService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The log is initialised here because the service may run in a fresh process.
        CbsLog.init();

        CbsLog.debug("onHandleIntent....");
        SmsHandler.dispatch(intent);

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        CBSReceiver.completeWakefulIntent(intent);
    }
}
