package com.ixdedor.mobilecard.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 
 * 	- ICallBackData 객체로 결과를 전달받는 인터페이스
 * 
 *
 */
public interface FrameWorkResultListener extends IInterface {
    /**
     * 결과 데이터를 수신한다.
     */
    public void onResultListener(com.ixdedor.mobilecard.aidl.ICallBackData callbackData)
            throws RemoteException;
}
