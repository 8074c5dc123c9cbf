/*
 * Receiving side of the result-listener Binder interface. A subclass implements onResultListener,
 * and incoming transactions are unpacked here and dispatched to it. asInterface hands callers
 * either the local object, when the binder lives in this process, or a proxy that forwards calls
 * across processes. The descriptor string and the transaction code must match what the proxy
 * writes.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.IBinder;

import unnamed.FrameWorkResultListenerProxy;

/**
 * FrameWorkResultListener 의 Binder Stub 클래스
 *
 */
public abstract class FrameWorkResultListener$Stub extends android.os.Binder implements com.ixdedor.mobilecard.aidl.FrameWorkResultListener {

    private static final java.lang.String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.FrameWorkResultListener";

    /**
     * Construct the stub at attach it to the interface.
     */
    public FrameWorkResultListener$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.ixdedor.mobilecard.aidl.FrameWorkResultListener interface,
     * generating a proxy if needed.
     */
    public static com.ixdedor.mobilecard.aidl.FrameWorkResultListener asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // A non-null result means the binder was attached in this process under DESCRIPTOR, as the
        // constructor does, so no proxy is needed.
        android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof com.ixdedor.mobilecard.aidl.FrameWorkResultListener))) {
            return ((com.ixdedor.mobilecard.aidl.FrameWorkResultListener) iin);
        }
        return new FrameWorkResultListenerProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_onResultListener: {
            // Rejects the call unless the caller wrote the same interface token first.
            data.enforceInterface(DESCRIPTOR);
            com.ixdedor.mobilecard.aidl.ICallBackData _arg0;
            // A leading int tells whether a callback object follows; 0 means the listener receives
            // null.
            if ((0 != data.readInt())) {
                _arg0 = com.ixdedor.mobilecard.aidl.ICallBackData.CREATOR.createFromParcel(data);
            } else {
                _arg0 = null;
            }
            this.onResultListener(_arg0);
            // Lets the caller's reply reading proceed as a normal return.
            reply.writeNoException();
            return true;
        }
        }
        // Codes not handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_onResultListener = IBinder.FIRST_CALL_TRANSACTION + 0;
}
