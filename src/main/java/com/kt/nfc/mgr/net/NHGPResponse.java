/*
 * Reads replies in two stages. messageDone tells the receive loop when a whole frame is buffered.
 * parse then checks the header's result code and declared length, and walks the XML body to pick a
 * concrete response type. Body parsing returns an error response for a non-zero Result code or any
 * parse exception, a typed response for the first recognised element under Body, and null when
 * none is found.
 */
package com.kt.nfc.mgr.net;

import com.rcm.android.util.Log;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NHGPResponse extends NHGPMessage {

    public final static int ST_NONE = 0;

    public final static int ST_HEADER = 20;

    public final static int ST_BODY = 30;

    /**
     * Maps header result codes to the message that checkResultCode throws; any other non-zero code
     * gets a generic text that includes the number.
     */
    private static Map<Integer, String> errorMessages = new HashMap<Integer, String>();

    static {
        errorMessages.put(101, "Unexpected Error");
        errorMessages.put(201, "Version Not Supported");
        errorMessages.put(202, "Data Length Required");
        errorMessages.put(203, "Illegal Data Message");
        errorMessages.put(204, "Unknown Message Type");
        errorMessages.put(205, "Unknown Control Message Id");
        errorMessages.put(206, "KeepAliveTimeout Out of Range");
        errorMessages.put(207, "Data Length Not Required");
    }

    public static boolean messageDone(byte[] tmp, int start, int end) {
        int endoffset = end - start;

        // Below 32 bytes the length field is not yet readable, so the frame cannot be complete.
        if (endoffset >= NHGP_HEADER_SIZE) {
            int datalen = 0;

            for (int i = 0; i < 4; i++) {
                int b = tmp[start + 28 + i];
                // Undoes sign extension, so byte 0x80 read as -128 becomes 128.
                if (b < 0)
                    b += 0x100;
                datalen |= b << ((3 - i) * 8);
            }

            // Done once header plus body are buffered; for example, 40 bytes with a declared
            // length of 8 is complete.
            return endoffset >= (datalen + NHGP_HEADER_SIZE);
        }

        return false;
    }

    public static NHGPResponse parse(byte[] tmp, int start, int end) throws Exception {
        // Compares end alone with the header size, which matches the buffered length when start is
        // 0, as doReceive passes.
        if (end < NHGP_HEADER_SIZE) {
            throw new Exception("NHGP header parsing error. Length is less than header size (" + end + "/" + NHGP_HEADER_SIZE + ")");
        }

        int datalen = (tmp[start + 28] & 0xff) << 24 | (tmp[start + 29] & 0xff) << 16
                | (tmp[start + 30] & 0xff) << 8 | tmp[start + 31] & 0xff;

        // A non-zero result code in bytes 18-19 throws before the length is checked.
        checkResultCode(Arrays.copyOfRange(tmp, start, start + NHGP_HEADER_SIZE));

        // The frame must be exactly header plus body; even one trailing extra byte makes this
        // throw.
        if ((datalen + NHGP_HEADER_SIZE) != (end - start)) {
            throw new Exception("NHGP message parsing error : wrong received data length("
                    + (end - start)
                    + "/"
                    + (datalen + NHGP_HEADER_SIZE) + ")");
        } else {
            return parseXmlBody(new String(tmp, start + NHGP_HEADER_SIZE, datalen, "utf-8"));
        }
    }

    private static void checkResultCode(byte[] buffer) throws NHGPException {
        int errorCode = ((buffer[18] & 0xff) << 8) | (buffer[19] & 0xff);
        if (errorCode != 0) {
            String errorMsg = null;
            if ((errorMsg = errorMessages.get(errorCode)) == null) {
                errorMsg = "Unknown Error (" + errorCode + ")";
            }

            throw new NHGPException(errorMsg);
        }
    }

    private static NHGPResponse parseXmlBody(String xml) throws XmlPullParserException {
        NHGPResponse response = null;

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xml));

        int eventType;
        int step = 0;

        try {
            while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                String tagName = xpp.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A Result element with code 0 drops back to no state, so later Result
                        // elements are not checked; a missing code attribute counts as non-zero.
                        if ("Header".equals(tagName)) {
                            step = ST_HEADER;
                        } else if (step == ST_HEADER && "Result".equals(tagName)) {
                            String resultCode = xpp.getAttributeValue(null, "code");
                            if (!"0".equals(resultCode)) {
                                return new NHGPResponse$NHGPResponseError(resultCode,
                                        xpp.getAttributeValue(null, "desc"));
                            } else {
                                step = ST_NONE;
                            }
                        } else if ("Body".equals(tagName)) {
                            step = ST_BODY;
                        }
                        // TagQueryResponse
                        else if (step == ST_BODY && "TagQueryResponse".equals(tagName)) {
                            // Hands over the parser positioned on this start tag, and the subtype
                            // reads the rest of the element itself.
                            return new TagQueryResponse(xpp);
                        }
                        // AppInfoResponse
                        else if (step == ST_BODY && "AppInfoResponse".equals(tagName)) {
                            return new AppInfoResponse(xpp);
                        }
                        // VersionInfoResponse
                        else if (step == ST_BODY && "VersionInfoResponse".equals(tagName)) {
                            return new VersionInfoResponse(xpp);
                        }
                        break;
                }
            }
        } catch (Exception e) {

            Log.e("ollehtouchNFC", "Error while parsing response xml", e);
            // Any parse failure becomes an error response with an empty code instead of
            // propagating.
            response = new NHGPResponse$NHGPResponseError("", e.getMessage());
        }

        // Null when the body held no recognised element.
        return response;
    }

    /**
     * Non-String values and non-numeric text give 0, so "12a" and null both return 0.
     */
    protected int parseInt(Object obj) {
        try {
            if (obj instanceof String) {
                return Integer.parseInt((String) obj);
            }

        } catch (NumberFormatException e) {
            // not a number
        }
        return 0;

    }
}
