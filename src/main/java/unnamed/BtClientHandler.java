/*
 * Drives the client side of a Bluetooth transfer from one Looper thread. Message 1 opens the
 * RFCOMM socket, starts a BtClientReceiveThread on it and queues handshake op 1. Message 2 writes
 * a queued BtMessage to the socket, and writing op 65 closes the client. Connecting and all writes
 * run on this handler's thread, so packets go out in the order queuePacket was called.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kt.nfc.mgr.share.BtClient;
import com.kt.nfc.mgr.share.BtMessage;
import com.kt.nfc.mgr.share.BtServer;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class BtClientHandler extends Handler {
	final BtClient client;
	
	private BluetoothSocket socket;
	private OutputStream outputStream;
	private boolean connected;
	
	public BtClientHandler(BtClient client, Looper looper) {
		super(looper);
		this.client = client;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			// connected gates every later send: if connectSocket returns false, each message 2 is
			// dropped.
			connected = connectSocket();
			break;
		case 2:
			if(connected) {
				BtMessage m = (BtMessage)msg.obj;
				if(outputStream != null && m != null) {
					try {
						m.send(outputStream);
						if(m.getOp() == 65) {
							client.closeClient();
						}
					} catch(Exception e) {
						Log.e("ollehtouchNFC", "", e);
					}
				}
			}
			break;
		}
	}
	
	private synchronized boolean connectSocket() {
		// Only status 0 starts a connection. In any other status nothing is done and true is
		// returned, which still marks the handler connected.
		if(BtClient.getStatusOf(client) == 0) {
			// 핸드셰이킹을 시작함.  BluetoothSocket을 연결한 후 op 1을 전송함.
			BtClient.getAdapter(client).cancelDiscovery();
			BluetoothDevice peer = BtClient.getAdapter(client).getRemoteDevice(BtClient.getPeerAddress(client));
			try {
				socket = peer.createInsecureRfcommSocketToServiceRecord(BtServer.NFC_UUID);
				BtClient.getListener(client).clientSocketCreated(client);
				BtClient.getListener(client).connecting(client, BtClient.getPeerAddress(client), BtClient.getDeviceName(client));
				// Blocks this looper thread until the socket connects or throws, so queued sends
				// wait behind it.
				socket.connect();
				outputStream = socket.getOutputStream();
				BtClient.setReceiver(client, new BtClientReceiveThread(client, socket));
				BtClient.getReceiver(client).start();
				// 핸드셰이킹 시작을 알림.
				queuePacket((byte) 1, null);
				// Status 1 lets BtClientReceiveThread answer the peer's op 2 and move on to status
				// 2.
				BtClient.setStatusOf(client, 1);
			} catch(IOException e) {
				// On failure the listener gets error 20, the status stays 0 and connected becomes
				// false.
				Log.e("ollehtouchNFC", "", e);
				BtClient.getListener(client).error(20);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Close errors are ignored. The client's thread is quit and cleared, so a second call skips
	 * the quit.
	 */
	public void closeSocket() {
		if(socket != null) {
			try { socket.close(); } catch(IOException e) {}
		}
		if(BtClient.getThread(client) != null) {
			BtClient.getThread(client).quit();
			BtClient.setThread(client, null);
		}
	}
	
	/**
	 * Can be called from any thread: it only wraps op and payload in a BtMessage under what 2, and
	 * the write happens later on this handler's looper.
	 */
	public void queuePacket(byte op, byte[] pkt) {
		sendMessage(obtainMessage(2, new BtMessage(op, pkt)));
	}
	
	public boolean isConnected() {
		return connected;
	}
}
