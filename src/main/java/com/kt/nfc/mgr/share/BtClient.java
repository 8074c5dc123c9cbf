/*
 * Client side of a Bluetooth peer-to-peer transfer. It takes the peer address and display name,
 * either directly or from a URI query. It then starts a HandlerThread and posts message code 1 to
 * a BtClientHandler running on that thread's looper. The static accessors let the handler and
 * receive-thread classes read and change the client's status, sockets and listener. Cancel
 * requests queue an OP_CANCEL packet while the handler is connected; otherwise they mark the
 * client canceled and close it locally.
 */
package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothAdapter;
import android.os.HandlerThread;

import com.kt.nfc.mgr.Util;

import java.net.URLDecoder;

import unnamed.BtClientHandler;
import unnamed.BtClientReceiveThread;

public class BtClient {

	/**
	 * Values held in status; other classes change it through setStatusOf.
	 */
	public static final int ST_NONE = 0;
	public static final int ST_CONN_REQUESTED = 1;
	public static final int ST_HEADER = 2;
	public static final int ST_DATA = 3;
	public static final int ST_DONE = 4;
	public static final int ST_CANCELED = 5;
	public static final int ST_CANCELED_BY_PEER = 6;

	private BluetoothAdapter adapter;

	private String peerAddress, deviceName;

	private int status = ST_NONE;

	private HandlerThread thread;
	private BtClientHandler sender;
	private BtClientReceiveThread receiver;

	private BtClientListener listener;

	public BtClient(BtClientListener listener) {
		this.listener = listener;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		// A device without Bluetooth is reported to the listener, but construction still completes
		// with adapter left null.
		if (this.adapter == null) {
			this.listener.bluetoothNotSupported();
		}
	}

	// Accessors used by the handler and receive thread classes
	public static int getStatusOf(BtClient client) {
		return client.status;
	}

	public static BluetoothAdapter getAdapter(BtClient client) {
		return client.adapter;
	}

	public static String getPeerAddress(BtClient client) {
		return client.peerAddress;
	}

	public static BtClientListener getListener(BtClient client) {
		return client.listener;
	}

	public static String getDeviceName(BtClient client) {
		return client.deviceName;
	}

	public static BtClientReceiveThread getReceiver(BtClient client) {
		return client.receiver;
	}

	public static HandlerThread getThread(BtClient client) {
		return client.thread;
	}

	public static BtClientHandler getSender(BtClient client) {
		return client.sender;
	}

	public static void setStatusOf(BtClient client, int status) {
		client.setStatus(status);
	}

	public static void setThread(BtClient client, HandlerThread thread) {
		client.thread = thread;
	}

	public static void setReceiver(BtClient client, BtClientReceiveThread receiver) {
		client.receiver = receiver;
	}

	public int getStatus() {
		return status;
	}

	private void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Everything after the first '?' is read, or the whole string if there is none, because
	 * indexOf gives -1 and substring(0) keeps all. Pairs without '=' or with an empty key are
	 * skipped, unknown keys are ignored, and a repeated key overwrites the earlier value. Example:
	 * "x?a=00%3A11&n=Phone" gives peerAddress "00:11" and deviceName "Phone". Names longer than 20
	 * characters are cut by Util.truncate with "..".
	 */
	protected void parseUrl(String uri) {
		int ix = uri.indexOf('?');
		uri = uri.substring(ix + 1);
		String[] exprs = uri.split("&");
		for (int i = 0; i < exprs.length; i++) {
			String expr = exprs[i];
			ix = expr.indexOf("=");
			if (ix > 0) {
				String k = expr.substring(0, ix);
				String v = expr.substring(ix + 1);

				if ("a".equals(k)) {
					peerAddress = URLDecoder.decode(v);
				} else if ("n".equals(k)) {
					deviceName = Util.truncate(URLDecoder.decode(v), 20, "..");
				}
			}
		}
	}

	/**
	 * Returns false and fires bluetoothDisabled when the adapter is off; the return value alone
	 * tells the caller whether to go on.
	 */
	public boolean chekBluetooth() {
		boolean ret = true;
		if (!adapter.isEnabled()) {
			ret = false;
			listener.bluetoothDisabled();
		}
		return ret;
	}

	public void serverCancelAck() {
		if (this.sender == null) {
			return;
		}

		if (!this.sender.isConnected()) {
			return;
		}

		this.sender.queuePacket(BtMessage.OP_CANCEL_ACK, null);
	}

	/**
	 * With no handler, or one not yet connected, there is no peer to tell, so the client is marked
	 * canceled and closed at once. Otherwise only OP_CANCEL is queued, and the status stays as it
	 * is.
	 */
	public synchronized void cancelP2P() {
		if (this.sender == null) {
			this.status = ST_CANCELED;
			this.closeClient();
		} else if (!this.sender.isConnected()) {
			this.status = ST_CANCELED;
			this.closeClient();
		} else {
			this.sender.queuePacket(BtMessage.OP_CANCEL, null);
		}
	}

	public boolean startClient(String uri) {
		parseUrl(uri);
		return startClient();
	}

	public boolean startClient(String peerAddress, String deviceName) {
		this.peerAddress = peerAddress;
		this.deviceName = deviceName;
		return startClient();
	}

	/**
	 * Runs only once a peerAddress is known and no thread exists, so a second call returns false.
	 * closeClient does not clear thread, so a restart needs setThread to reset it first.
	 */
	public synchronized boolean startClient() {
		boolean ret = false;
		if (peerAddress != null && thread == null) {
			thread = new HandlerThread("BtClientThread");
			thread.start();

			sender = new BtClientHandler(this, thread.getLooper());
			sender.sendMessage(sender.obtainMessage(1));

			ret = true;
		}
		return ret;
	}

	/**
	 * Closes the handler's socket and stops the receiver. The sender and thread fields are kept.
	 */
	public synchronized void closeClient() {
		if (sender != null) {
			sender.closeSocket();
		}
		if (receiver != null) {
			receiver.quit();
			receiver = null;
		}
	}

	/**
	 * Same as the connected branch of cancelP2P, but does nothing at all when there is no live
	 * connection.
	 */
	public synchronized void cancelClient() {
		if (sender == null) {
			return;
		}

		if (!sender.isConnected()) {
			return;
		}

		sender.queuePacket(BtMessage.OP_CANCEL, null);
	}

}
