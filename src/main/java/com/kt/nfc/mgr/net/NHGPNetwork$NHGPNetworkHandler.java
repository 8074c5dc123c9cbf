/*
 * Runs on the network's background looper and carries out queued operations one at a time, in the
 * order they were posted. For each message it calls the matching do-method on the network, then
 * reports success or the caught exception to the network's listener. It skips the report when no
 * listener is set. A send can be followed by a blocking read of the reply, and arg1 decides
 * whether that read happens.
 */
package com.kt.nfc.mgr.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kt.nfc.mgr.ch.data.MCodeData;
import com.rcm.android.util.Log;

public class NHGPNetwork$NHGPNetworkHandler extends Handler {
    /**
     * The network whose do-methods run here and whose listener field is read for every report.
     */
    final NHGPNetwork network;

    /**
     * The instance handed to every listener callback; the network's constructor passes itself for
     * both this and the network field.
     */
    private NHGPNetwork sender;

    public NHGPNetwork$NHGPNetworkHandler(NHGPNetwork network, NHGPNetwork sender, Looper millis) {
        super(millis);
        this.network = network;
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case NHGPNetwork.NHGP_CONNECT:
                try {
                    network.doConnect();
                    if (network.listener != null) {
                        network.listener.connected(sender);
                    }
                } catch (Exception e) {
                    if (network.listener != null)
                        network.listener.connectError(sender, e);
                }
                break;
            case NHGPNetwork.NHGP_DISCONNECT:
                try {
                    network.doDisconnect();
                    if (network.listener != null)
                        network.listener.disconnected(sender);
                } catch (Exception e) {
                    if (network.listener != null) {
                        network.listener.disconnectError(sender, e);
                    }
                }
                break;
            case NHGPNetwork.NHGP_SEND:
                // The handler casts obj to a request, so whatever send() queued must be an
                // NHGPRequest.
                NHGPRequest request = (NHGPRequest) message.obj;

                try {
                    network.doSend(request);
                    if (network.listener != null) {
                        network.listener.sent(sender, request);
                    }

                } catch (Exception e) {
                    if (network.listener != null)
                        network.listener.sendError(sender, request, e);
                    // A failed send leaves here, so no reply is awaited after an error.
                    break;
                }
                // arg1 is 1 only when send() was called with response true, and only then does
                // this thread block reading one reply.
                if (message.arg1 == 1) {
                    try {
                        NHGPResponse response = network.doReceive();

                        if (response != null && network.listener != null) {
                            network.listener.received(sender, response);
                        } else if (network.listener != null) {
                            // A null reply is reported as a receive error with a null exception.
                            // This happens when the stream ends before a full frame, or when the
                            // body held no recognised element.
                            network.listener.receiveError(sender, null);
                        }

                    } catch (Exception e) {
                        if (network.listener != null)
                            network.listener.receiveError(sender, e);
                    }
                }
                break;

            case NHGPNetwork.NHGP_TAGINFO:
                MCodeData mCodeData = (MCodeData) message.obj;

                try {
                    network.doTagInfo(mCodeData);
                    if (network.listener != null) {
                        network.listener.tagInfo(sender, mCodeData);
                    }
                } catch (Exception e) {
                    // Of all the cases, only tag info failures are also written to the log before
                    // the listener is told.
                    Log.e("ollehtouchNFC", "NHGP_TAGINFO Error", e);
                    if (network.listener != null) {
                        network.listener.tagInfoError(sender, mCodeData, e);
                    }
                }
                break;

        }
    }
}
