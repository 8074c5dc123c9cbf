/*
 * Android HCE service that passes every command APDU from the NFC reader to the HceApplet
 * singleton and returns its response bytes unchanged. Deactivation notices go to the same applet.
 */
package com.ixdedor.mobilecard.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * 서비스가 수행되도록 하기 위한 클래스.
 */
public class BCHostApduService extends HostApduService {
    static final String TAG = BCHostApduService.class.getCanonicalName();

    public BCHostApduService() {
        super();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "BCHostApduService create!!");
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.i("hcedev", " === commandApdu = " + Log.toHexString(commandApdu));
        // HostApduService treats a null return as no immediate response.
        return HceApplet.getInstance().processCommandApdu(commandApdu, extras);
    }

    @Override
    public void onDeactivated(int reason) {
        Log.i(TAG, "onDeactivated");
        HceApplet.getInstance().onDeactivated(reason);
    }
}
