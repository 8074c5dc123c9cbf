/*
 * Holds the fixed 32-byte binary header that every message on the connection carries, plus the
 * body length and XML text that subclasses fill in. The constructor writes a default version tag
 * and keep-alive value. The accessors read or write big-endian integers at fixed byte offsets in
 * that one array, so all header fields live in a single buffer that is sent or parsed as a unit.
 */
package com.kt.nfc.mgr.net;

public class NHGPMessage {

    /**
     * Byte offsets used here: 0-7 version text, 8-9 session id, 10-11 keep-alive timeout, 12-15
     * transaction id.
     */
    protected byte[] header;

    protected int length;

    protected String xmlString;

    public static final int NHGP_HEADER_SIZE = 32;

    public NHGPMessage() {
        header = new byte[NHGP_HEADER_SIZE];

        // Version
        header[0] = 'N';
        header[1] = 'H';
        header[2] = 'G';
        header[3] = 'P';
        header[4] = '/';
        header[5] = '1';
        header[6] = '.';
        header[7] = '0';

        header[10] = 1; // KeepAliveTimeout
    }

    public byte[] getHeader() {
        // Returns the live buffer, so writes through the returned array change this message's
        // header.
        return header;
    }

    public int getLength() {
        return length;
    }

    public String getXmlString() {
        return xmlString;
    }

    public String getVersion() {
        return new String(header, 0, 8);
    }

    public void setVersion(String version) {
        // A string whose default-charset encoding is not exactly 8 bytes is ignored, and the
        // current version stays unchanged.
        byte[] vbytes = version.getBytes();
        if (vbytes.length == 8) {
            System.arraycopy(vbytes, 0, header, 0, 8);
        }
    }

    public int getSessionId() {
        // Each byte is masked with 0xFF so a negative byte does not sign-extend; bytes 0x12 and
        // 0x34 give 0x1234, which is 4660.
        return ((header[8] & 0xFF) << 8) | (header[9] & 0xFF);
    }

    public void setSessionId(int sessionId) {
        header[8] = (byte) ((sessionId >> 8) & 0xFF);
        header[9] = (byte) (sessionId & 0xFF);
    }

    public void setKeepAliveTimeout(char timeout) {
        header[10] = (byte) ((timeout >> 8) & 0xFF);
        header[11] = (byte) (timeout & 0xFF);
    }

    public void setTransactionId(int transactionId) {
        // Stored big-endian, so 0x01020304 becomes the bytes 01, 02, 03, 04 at offsets 12 to 15.
        header[12] = (byte) ((transactionId >> 24) & 0xFF);
        header[13] = (byte) ((transactionId >> 16) & 0xFF);
        header[14] = (byte) ((transactionId >> 8) & 0xFF);
        header[15] = (byte) (transactionId & 0xFF);
    }

    /**
     * Escapes the XML special characters ", ', &amp;, &lt; and &gt; as entities.<br>
     *
     * @param input Original message
     * @return Escaped message, or an empty string for null
     */
    protected String toXMLString(String input) {
        if (input != null) {
            StringBuilder stringbuilder = new StringBuilder();
            int i = 0;

            // Copies each character and swaps the five markup characters for entities, so the
            // value can sit inside a quoted attribute; a"b becomes a&quot;b.
            for (int j = input.length(); i < j; i++) {
                char chr = input.charAt(i);

                switch (chr) {
                case '\"':
                    stringbuilder.append("&quot;");
                    break;
                case '\'':
                    stringbuilder.append("&apos;");
                    break;
                case '&':
                    stringbuilder.append("&amp;");
                    break;
                case '<':
                    stringbuilder.append("&lt;");
                    break;
                case '>':
                    stringbuilder.append("&gt;");
                    break;
                default:
                    stringbuilder.append(chr);
                }
            }

            return stringbuilder.toString();
        } else {
            // A missing value becomes an empty attribute instead of the text null.
            return "";
        }
    }

}
