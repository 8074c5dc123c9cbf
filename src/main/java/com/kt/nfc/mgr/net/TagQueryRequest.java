/*
 * Request whose body carries raw NDEF tag bytes as Base64 text inside a TagQueryRequest element.
 */
package com.kt.nfc.mgr.net;

import android.util.Base64;

public class TagQueryRequest extends NHGPRequest {
    private byte[] ndefBytes;

    public TagQueryRequest(byte[] bytes) {
        ndefBytes = bytes;
    }

    @Override
    protected void fillBody(StringBuilder builder) {
        builder.append("<TagQueryRequest>")
                .append("<NDEFTag>")
                .append(new String(Base64.encode(ndefBytes, 0)))
                .append("</NDEFTag>")
                .append("</TagQueryRequest>");
    }
}
