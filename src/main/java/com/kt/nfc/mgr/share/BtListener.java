/*
 * Callbacks shared by the client and server listeners: Bluetooth missing or disabled, numeric
 * errors, log text and cancellation by the peer.
 */
package com.kt.nfc.mgr.share;

public interface BtListener {

	/**
	 * Codes passed to error(int); the accept thread reports ERR_SERVER_SOCKET_CREATE when the
	 * listening socket cannot be made.
	 */
	public static final int ERR_SERVER_SOCKET_CREATE = 10;
	public static final int ERR_CLIENT_SOCKET_CREATE = 20;
	public static final int ERR_SENDING_FILE = 30;
	public static final int ERR_STATUS = 40;

	public abstract void bluetoothNotSupported();

	public abstract void bluetoothDisabled();

	public abstract void error(int errorCode);

	public abstract void log(String string);

	public abstract void canceledByPeer();
}
