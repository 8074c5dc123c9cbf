/*
 * Receives callback transactions over Binder and routes them to the abstract callback method that
 * a subclass implements. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in a ServiceCallbackProxy. onTransact unpacks transaction 1 into
 * an optional Bundle, calls callback, and writes back the boolean result followed by the Bundle.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.ServiceCallbackProxy;

public abstract class IServiceCallback$Stub extends Binder implements IServiceCallback
{
    private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IServiceCallback";
    /**
     * Transaction code 1 is the one handled by the callback case in onTransact.
     */
    static final int TRANSACTION_callback = 1;

    public IServiceCallback$Stub() {
        super();
        // Attaching under the descriptor lets queryLocalInterface with the same string return this
        // object, which is how asInterface avoids a proxy in-process.
        this.attachInterface(this, "com.ixdedor.mobilecard.aidl.IServiceCallback");
    }
    
    public static IServiceCallback asInterface(final IBinder binder) {
        IServiceCallback iServiceCallback;
        // A null binder yields a null callback rather than a proxy.
        if (binder == null) {
            iServiceCallback = null;
        }
        else {
            final IInterface localInterface = binder.queryLocalInterface("com.ixdedor.mobilecard.aidl.IServiceCallback");
            // The instanceof check keeps a local object of another type under the same descriptor
            // from being cast.
            if (localInterface != null && localInterface instanceof IServiceCallback) {
                iServiceCallback = (IServiceCallback)localInterface;
            }
            else {
                iServiceCallback = new ServiceCallbackProxy(binder);
            }
        }
        return iServiceCallback;
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            default: {
                // Unknown codes fall to Binder's default handling, which decides the returned
                // flag.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
            // Interface descriptor query
            case 1598968902: {
                reply.writeString("com.ixdedor.mobilecard.aidl.IServiceCallback");
                break;
            }
            case 1: {
                // Rejects parcels whose interface token does not match this descriptor before any
                // data is read.
                data.enforceInterface("com.ixdedor.mobilecard.aidl.IServiceCallback");
                Bundle bundle;
                // The leading int is a presence flag: 0 means a null Bundle, and any other value
                // means a Bundle follows.
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    bundle = null;
                }
                final boolean callback = this.callback(bundle);
                // The exception header goes first, so the caller reading the reply can check it
                // before the result.
                reply.writeNoException();
                reply.writeInt(callback ? 1 : 0);
                // The Bundle is written back after the result with the same presence flag, so the
                // caller can see changes the callback made. Flag 1 is Parcelable's
                // write-return-value flag.
                if (bundle != null) {
                    reply.writeInt(1);
                    bundle.writeToParcel(reply, 1);
                    break;
                }
                reply.writeInt(0);
                break;
            }
        }
        return result;
    }
}
