package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IServiceCallback;

/**
 * Calling side of IServiceCallback for a binder in another process. The Bundle goes with a 1/0
 * presence flag; the reply carries the result and the Bundle as the callee left it.
 */
public class ServiceCallbackProxy implements IServiceCallback {

	private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IServiceCallback";
	private final IBinder mRemote;

	public ServiceCallbackProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public boolean callback(Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (bundle != null) {
				data.writeInt(1);
				bundle.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			mRemote.transact(1, data, reply, 0);
			reply.readException();
			boolean result = reply.readInt() != 0;
			if (reply.readInt() != 0 && bundle != null) {
				bundle.readFromParcel(reply);
			}
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
