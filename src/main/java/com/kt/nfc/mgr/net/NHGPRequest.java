/*
 * Base for outgoing messages. createMessage wraps the subclass body in an XML envelope whose
 * header carries the client's endpoint details, encodes it as UTF-8, and writes its byte length
 * into the binary header. It must run before the header and body bytes are written, as doSend
 * does.
 */
package com.kt.nfc.mgr.net;

import java.io.UnsupportedEncodingException;

public abstract class NHGPRequest extends NHGPMessage {
    /**
     * Null until createMessage runs.
     */
    private byte[] xmlBytes;

    public byte[] getXmlBytes() {
        return xmlBytes;
    }

    protected void calculateLength() {
        int len = 0;
        if (xmlBytes != null)
            len = xmlBytes.length;

        // Written big-endian into bytes 28-31, so a 300-byte body gives 00 00 01 2C.
        for (int i = 0; i < 4; i++)
            header[28 + i] = (byte) ((len >> (3 - i) * 8) & 0xff);
    }

    protected abstract void fillBody(StringBuilder stringbuffer);

    public void createMessage(NHGPNetwork client) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<NHGPMSG version=\"1.0\">")
                .append("<Header>")
                .append("<Endpoint IN=\"").append(toXMLString(client.in)).append("\" ")
                .append(" model=\"").append(toXMLString(client.model)).append("\" ")
                .append("OS=\"Android\"").append(" netStat=\"").append(toXMLString(client.networkTypeStr)).append("\" />")
                .append("</Header>")
                .append("<Body>");

        fillBody(builder);

        builder.append("</Body>").append("</NHGPMSG>");

        xmlString = builder.toString();
        // The length counts UTF-8 bytes, not characters, so a two-byte character adds 2.
        xmlBytes = xmlString.getBytes("utf-8");
        calculateLength();
    }
}
