/*
 * Stand-in for the vendor USIM service stub android.ktuca.KtUcaIFStub (AIDL, not served by any
 * registry). asInterface gives the service's proxy (unnamed/RemoteUcaProxy) for a registered
 * "ktuca" binder, and null where none is registered, as on this machine: the app then reports no
 * USIM applet service and takes its own path.
 */
package android.ktuca;

import android.os.IBinder;
import android.os.IInterface;

import unnamed.RemoteUcaProxy;

public final class KtUcaIFStub {

	public static final String DESCRIPTOR = "android.ktuca.IKtUcaIF";

	private KtUcaIFStub() {
	}

	public static IKtUcaIF asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof IKtUcaIF) {
			return (IKtUcaIF) local;
		}
		return new RemoteUcaProxy(binder);
	}
}
