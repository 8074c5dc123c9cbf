/*
 * Listens on an insecure RFCOMM server socket registered under the server's service name and UUID,
 * accepting connections until stopped. While no session exists, an accepted socket is reported to
 * the listener and wrapped in a BtService. Sockets accepted during an active session are closed at
 * once. stopThread closes the listening socket to break out of accept and stops the current
 * service.
 */
package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

public class BtServer$AcceptThread extends Thread {
    
    private BluetoothServerSocket serverSocket;
    
    /**
     * Package-visible so BtServer can send control frames through the active session.
     */
    BtServer.BtService service;
    
    private volatile boolean stopped;
    
    final BtServer server;
    
    public BtServer$AcceptThread(BtServer server) {
        super();
        this.server = server;
    }
    
    /**
     * The flag is set before the socket is closed so that the loop ends once accept fails.
     */
    public void stopThread() {
        this.stopped = true;
        this.closeServerSocket();
        if (this.service != null) {
            this.service.stopService();
            this.service = null;
        }
    }
    
    @Override
    public void run() {
        BluetoothSocket sock;
        
        this.serverSocket = this.createServerSocket();
        // Failure has already been reported to the listener by createServerSocket, so the thread
        // just ends.
        if (this.serverSocket == null) {
            return;
        }
        
        try {
            while (!this.stopped) {
                sock = this.serverSocket.accept();
                
                if (this.service == null) {
                    if (sock != null) {
                        BtServer.getListener(server).accepted(server, sock);
                        
                        // The BtService constructor can throw IOException, which ends the whole
                        // accept loop through the outer catch.
                        this.service = new BtServer.BtService(server, sock);
                    }
                } else if (sock != null) {
                    try {
                        sock.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            this.closeServerSocket();
        }
    }
    
    
    /**
     * Reports serverSocketCreated on success, or ERR_SERVER_SOCKET_CREATE for a null result or an
     * IOException, and returns null on failure.
     */
    protected synchronized BluetoothServerSocket createServerSocket() {
        
        BluetoothServerSocket ret;
        
        try {
            ret = server.adapter.listenUsingInsecureRfcommWithServiceRecord(BtServer.NFC_SERVICE_NAME, BtServer.NFC_UUID);
            
            if (ret != null) {
                BtServer.getListener(server).serverSocketCreated(server);
            } else {
                BtServer.getListener(server).error(BtListener.ERR_SERVER_SOCKET_CREATE);
            }
            
        } catch (IOException ex) {
            BtServer.getListener(server).error(BtListener.ERR_SERVER_SOCKET_CREATE);
            ret = null;
        }
        
        return ret;
    }

    protected synchronized void closeServerSocket() {
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
                this.serverSocket = null;
            }
        } catch (Exception e) {
        }
    }
}
