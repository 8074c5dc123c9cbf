package com.kt.nfc.mgr.net;

/**
 * Response carrying an error code and message.<br>
 */
public class NHGPResponse$NHGPResponseError extends NHGPResponse {
    public String errCode;

    public String errMsg;

    public NHGPResponse$NHGPResponseError(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
