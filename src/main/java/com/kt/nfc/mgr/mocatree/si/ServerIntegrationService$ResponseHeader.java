/*
 * A reply header that extends RequestHeader with a result code and message. Gson maps these from
 * the JSON keys res_code and res_msg.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class ServerIntegrationService$ResponseHeader extends RequestHeader {

    @SerializedName("res_code")
    private String resultCode;

    @SerializedName("res_msg")
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }
    
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    
    public String getResultMsg() {
        return resultMsg;
    }
    
    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
