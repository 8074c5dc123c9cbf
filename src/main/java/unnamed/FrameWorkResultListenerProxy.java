package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.FrameWorkResultListener;
import com.ixdedor.mobilecard.aidl.ICallBackData;

/**
 * Calling side of FrameWorkResultListener for a binder in another process: sends one
 * ICallBackData (with a 1/0 presence flag) and waits for the no-exception reply.
 */
public class FrameWorkResultListenerProxy implements FrameWorkResultListener {

	private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.FrameWorkResultListener";
	private final IBinder mRemote;

	public FrameWorkResultListenerProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void onResultListener(ICallBackData callbackData) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (callbackData != null) {
				data.writeInt(1);
				callbackData.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
