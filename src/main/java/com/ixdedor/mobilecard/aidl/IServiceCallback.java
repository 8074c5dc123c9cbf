/*
 * Declares the one Binder callback, which takes a Bundle that may be null and returns a boolean.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IServiceCallback
		extends IInterface
{
	public abstract boolean callback(Bundle bundle) throws RemoteException;
}
