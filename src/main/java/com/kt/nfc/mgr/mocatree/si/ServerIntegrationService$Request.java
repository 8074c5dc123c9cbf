/*
 * Pairs a request header with a typed body, which Gson serializes together as one JSON object.
 */
package com.kt.nfc.mgr.mocatree.si;

public class ServerIntegrationService$Request<T> {

    /**
     * If this is set to null, doNetworkTask routes the request to NetworkTaskForSingle.
     */
    private RequestHeader header = new RequestHeader();
    
    private T body;

    public RequestHeader getHeader() {
         return header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
