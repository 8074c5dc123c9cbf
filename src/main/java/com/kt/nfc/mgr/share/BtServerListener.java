/*
 * Callbacks through which the server reports its progress: listening socket ready, connection
 * accepted, send start, per-file start, progress and completion, and the end of the whole send.
 */
package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothSocket;

public interface BtServerListener extends BtListener {

	public abstract void serverSocketCreated(BtServer server);

	public abstract void accepted(BtServer server, BluetoothSocket sock);

	public abstract void fileSendStarted(BtServer server, int index, int total, String name, int size);

	public abstract void sent(BtServer server, int index, int size, int total);

	public abstract void fileSendDone(BtServer server, int index, String file, int size);

	public abstract void sendDone(BtServer server);

	public abstract void sendStarted();
}
