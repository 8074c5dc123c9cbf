package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

public class BtServer {

	public static final String NFC_SERVICE_NAME = "ollehtouchNFC_p2P";
	public static final UUID NFC_UUID = UUID.fromString("88a53a8c-0930-4782-89c6-2f91da1df052");

	public static final int BUFFER_SIZE = 8192;

	public static final int ST_NONE = 0;
	public static final int ST_CONN_REQUEST = 1;
	public static final int ST_CONN_ACK_SENT = 2;
	public static final int ST_CONNECTED = 3;
	public static final int ST_DONE = 4;
	public static final int ST_DISCONNECTED = 5;
	public static final int ST_CANCELED = 6;
	public static final int ST_CANCELED_BY_PEER = 7;

	BluetoothAdapter adapter;

	private BtServer$AcceptThread acceptThread;

	private volatile int status = ST_NONE;

	private BtSendMessage sender;

	private BtServerListener listener;

	public BtServer(BtServerListener listener, BtSendMessage sender) {
		this.listener = listener;
		this.sender = sender;
		sender.setBtServer(this);

		this.adapter = BluetoothAdapter.getDefaultAdapter();
		if (this.adapter == null) {
			listener.bluetoothNotSupported();
		}
	}

	// Accessors used by the accept thread, service and handler classes
	public static int statusOf(BtServer server) {
		return server.status;
	}

	public static BtServerListener listenerOf(BtServer server) {
		return server.listener;
	}

	public static BtSendMessage senderOf(BtServer server) {
		return server.sender;
	}

	public static void setStatus(BtServer server, int status) {
		server.setStatus(status);
	}

	public int getStatus() {
		return status;
	}

	private void setStatus(int status) {
		this.status = status;
	}

	public boolean bluetoothSupported() {
		if (this.adapter == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean bluetoothEnabled() {
		return this.adapter.isEnabled();
	}

	public synchronized boolean startServer() {
		boolean ret = true;

		if (!this.adapter.isEnabled()) {
			listener.bluetoothDisabled();
			ret = false;
		} else {
			listener.log("btaddr=" + this.adapter.getAddress());
			acceptThread = new BtServer$AcceptThread(this);
			acceptThread.start();
		}

		return ret;

	}

	public synchronized void closeServer() {
		if (acceptThread != null) {
			acceptThread.stopThread();
			try {
				acceptThread.join(500);
			} catch (InterruptedException ex) {
			}
			acceptThread = null;
		}
	}

	public synchronized void sendingCancel() {
		if ((acceptThread != null) && (acceptThread.service != null)) {
			sender.status = 110;
		}
	}

	public synchronized void cancelServer() {
		if ((acceptThread != null) && (acceptThread.service != null)) {
			acceptThread.service.send(BtMessage.OP_CANCEL, null);
		}
	}

	public synchronized void connectedACK() {
		if ((acceptThread != null) && (acceptThread.service != null)) {
			acceptThread.service.send(BtMessage.OP_CONN_ACK_ACK, null);
		}
	}

	public synchronized void clientCancelACK() {
		if ((acceptThread != null) && (acceptThread.service != null)) {
			acceptThread.service.send(BtMessage.OP_CANCEL_ACK, null);
		}
	}
}
