/*
 * Holds a parsed reply: a result header plus a typed body, both filled by Gson from the server's
 * JSON.
 */
package com.kt.nfc.mgr.mocatree.si;

public class ServerIntegrationService$Response<U> {
    
    /**
     * This default keeps getHeader non-null when the JSON has no header key, because Gson builds
     * the object with its no-argument constructor.
     */
    private ServerIntegrationService$ResponseHeader header = new ServerIntegrationService$ResponseHeader();
    
    private U body;

    public ServerIntegrationService$ResponseHeader getHeader() {
        return header;
    }
    
    public void setHeader(ServerIntegrationService$ResponseHeader header) {
        this.header = header;
    }
    
    public U getBody() {
        return body;
    }

    public void setBody(U body) {
        this.body = body;
    }
}
