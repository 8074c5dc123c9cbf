package com.ixdedor.mobilecard.hce.bcinterface;

import android.os.Bundle;

/**
 * BCHostApduService 가 명령 APDU 를 넘기는 애플릿.
 */
public interface IAppletInterface {

	byte[] processCommandApdu(byte[] commandApdu, Bundle extras);

	void onDeactivated(int reason);
}
