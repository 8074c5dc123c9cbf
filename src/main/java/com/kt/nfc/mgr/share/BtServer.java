/*
 * Server side of the Bluetooth transfer. startServer starts an accept thread, and each accepted
 * connection becomes a BtService. The service owns the socket, a HandlerThread whose
 * BtServerSendHandler writes outgoing frames, and a BtServerReceiveThread for incoming ones. File
 * data is pulled from the BtSendMessage source through nextData and queued on the send handler.
 * The control methods send single-opcode frames through the active session and do nothing when
 * there is none. The helper classes reach status, listener and sender through the static
 * accessors.
 */
package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;
import android.bluetooth.BluetoothSocket;
import android.os.HandlerThread;
import java.io.IOException;
import unnamed.BtServerReceiveThread;
import unnamed.BtServerSendHandler;

public class BtServer {

	public static final String NFC_SERVICE_NAME = "ollehtouchNFC_p2P";
	/**
	 * Name and UUID under which the accept thread registers its listening socket.
	 */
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

	/**
	 * volatile because it is read and written from the accept, send and receive threads as well as
	 * the caller's thread.
	 */
	private volatile int status = ST_NONE;

	private BtSendMessage sender;

	private BtServerListener listener;

	public BtServer(BtServerListener listener, BtSendMessage sender) {
		this.listener = listener;
		this.sender = sender;
		// The data source gets a back-reference before anything else, so it can reach this server.
		sender.setBtServer(this);

		this.adapter = BluetoothAdapter.getDefaultAdapter();
		if (this.adapter == null) {
			listener.bluetoothNotSupported();
		}
	}

	// Accessors used by the accept thread, service and handler classes
	public static int getStatusOf(BtServer server) {
		return server.status;
	}

	public static BtServerListener getListener(BtServer server) {
		return server.listener;
	}

	public static BtSendMessage getSender(BtServer server) {
		return server.sender;
	}

	public static void setStatusOf(BtServer server, int status) {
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

	/**
	 * Returns false and fires bluetoothDisabled when the adapter is off; otherwise it logs the
	 * local address and starts a new accept thread.
	 */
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

	/**
	 * Stops the accept thread and waits for it at most 500 ms. An interrupt is ignored, and the
	 * field is cleared either way.
	 */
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

	/**
	 * Sends no frame; while a session exists it only sets the data source's status to 110.
	 */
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

public static class BtService {
    
    final BtServer server;
    
    private BluetoothSocket socket;
    
    private HandlerThread sendThread;
    private BtServerSendHandler sendHandler;
    private BtServerReceiveThread receiveThread;
    
    /**
     * Both threads start here. Frames are written on the send thread's looper, off the caller's
     * thread, while the receive thread reads in parallel.
     */
    public BtService(BtServer server, BluetoothSocket socket) throws IOException {
        super();
        
        this.server = server;
        this.socket = socket;
        
        this.sendThread = new HandlerThread("BtSendThread");
        this.sendThread.start();
        this.sendHandler = new BtServerSendHandler(this, this.sendThread.getLooper());
        
        this.receiveThread = new BtServerReceiveThread(this);
        this.receiveThread.start();
    }

    // Accessors used by the send handler and receive thread classes
    public static BtServer getServer(BtService service) {
        return service.server;
    }

    public static BluetoothSocket getSocket(BtService service) {
        return service.socket;
    }

    public static BtServerReceiveThread getReceiveThread(BtService service) {
        return service.receiveThread;
    }

    /**
     * The socket is closed first so blocked reads or writes fail. The threads are then quit and
     * nulled, so a repeat call only closes the socket again.
     */
    public void stopService() {
        try {
            this.socket.close();
        } catch (IOException e) {
        }
        
        if (this.sendThread != null) {
            this.sendThread.quit();
            this.sendThread = null;
        }
        
        if (this.receiveThread != null) {
            this.receiveThread.quit();
            this.receiveThread = null;
        }
    }
    
    /**
     * Static entry point for the send handler and receive thread to queue the next data frame.
     */
    public static void sendNextData(BtService service) throws IOException {
        service.queueNextData();
    }
    
    private void queueNextData() throws IOException {
        // A null frame from the data source means nothing is queued.
        BtMessage msg = BtServer.getSender(server).nextData();
        if (msg != null) {
            sendHandler.sendMessage(sendHandler.obtainMessage(0, msg));
        }
    }

    /**
     * Uses the same message code 0 as queueNextData, so control frames and data frames go out in
     * one ordered queue.
     */
    public void send(byte op, byte[] data) {
        BtMessage msg = new BtMessage(op, data);
        sendHandler.sendMessage(sendHandler.obtainMessage(0, msg));
    }
}
}
