package com.kt.nfc.mgr.net;

import com.kt.nfc.mgr.ch.data.MCodeData;

public interface NHGPNetwork$NHGPListener {
    public void connected(NHGPNetwork network);

    public void connectError(NHGPNetwork network, Exception exception);

    public void disconnected(NHGPNetwork network);

    public void disconnectError(NHGPNetwork network, Exception exception);

    public void sent(NHGPNetwork network, NHGPRequest request);

    public void sendError(NHGPNetwork network, NHGPMessage request, Exception exception);

    public void receiveError(NHGPNetwork network, Exception exception);

    public void received(NHGPNetwork network, NHGPResponse response);

    public void tagInfo(NHGPNetwork network, MCodeData mcodeData);

    public void tagInfoError(NHGPNetwork network, MCodeData mcodeData, Exception exception);
}
