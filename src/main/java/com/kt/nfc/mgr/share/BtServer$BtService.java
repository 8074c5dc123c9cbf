package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothSocket;
import android.os.HandlerThread;

import java.io.IOException;

import unnamed.BtServerReceiveThread;
import unnamed.BtServerSendHandler;

public class BtServer$BtService {
    
    final BtServer server;
    
    private BluetoothSocket socket;
    
    private HandlerThread sendThread;
    private BtServerSendHandler sendHandler;
    private BtServerReceiveThread receiveThread;
    
    public BtServer$BtService(BtServer server, BluetoothSocket socket) throws IOException {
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
    public static BtServer serverOf(BtServer$BtService service) {
        return service.server;
    }

    public static BluetoothSocket socketOf(BtServer$BtService service) {
        return service.socket;
    }

    public static BtServerReceiveThread receiveThreadOf(BtServer$BtService service) {
        return service.receiveThread;
    }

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
    
    public static void sendNextData(BtServer$BtService service) throws IOException {
        service.queueNextData();
    }
    
    private void queueNextData() throws IOException {
        BtMessage msg = BtServer.senderOf(server).nextData();
        if (msg != null) {
            sendHandler.sendMessage(sendHandler.obtainMessage(0, msg));
        }
    }

    public void send(byte op, byte[] data) {
        BtMessage msg = new BtMessage(op, data);
        sendHandler.sendMessage(sendHandler.obtainMessage(0, msg));
    }
}
