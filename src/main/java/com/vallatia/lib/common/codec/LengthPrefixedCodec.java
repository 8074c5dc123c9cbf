package com.vallatia.lib.common.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 *
 * <PRE>
 * '(Length):(Value)' 형식으로 이어진 문자열을
 * 값 목록으로 디코딩하는 클래스이다.
 * </PRE>
 */
public class LengthPrefixedCodec {


    private LengthPrefixedCodec() {
    }

    /*
     * 하나의 메세지를 읽어 길이를 구하는 메소드
     */
    private static int readLength(ByteBuffer buf) {
        StringBuilder lengthString = new StringBuilder();
        int messageLength = 0;

        //길이 문자열 구하기
        while (buf.remaining() > 0) {
            // Reads ASCII digits up to ':'. Any other byte, or running out, ends the length at 0
            // after consuming that byte.
            char ch = (char) buf.get();
            if (Character.isDigit(ch)) {
                lengthString.append(ch);
            } else if (ch == ':') {
                // A ':' with no digits before it, or a length beyond int range, throws
                // NumberFormatException, which decode does not catch.
                messageLength = Integer.valueOf(lengthString.toString());
                break;
            } else {
                break;
            }
        }

        return messageLength;
    }

    /*
     * 하나의 메세지를 읽어 실제 메세지를 읽는 메소드
     */
    private static String readValue(ByteBuffer buf, int messageLength, String charset)
            throws UnsupportedEncodingException {
        String value = "";

        // Lengths count bytes, not characters. If too few bytes remain, nothing is consumed and ""
        // is returned.
        if (buf.remaining() >= messageLength) {//메세지값이 정상이면
            byte[] valBytes = new byte[messageLength];
            buf.get(valBytes, 0, messageLength);
            value = new String(valBytes, charset);
        } else {
            com.vallatia.lib.common.log.CbsLog.warn("Invalid value length");
        }

        return value;
    }

    /**
     * 길이:메세지 형태를 메세지만으로 디코딩하는 메소드
     *
     * @param msg     메세지
     * @param charset 디코딩시 사용할 문자셋
     * @return 디코딩된 문자열 배열
     */
    public static String[] decode(byte[] msg, String charset) {
        ArrayList<String> valueStrings = new ArrayList<>();

        ByteBuffer buf = ByteBuffer.wrap(msg);

        try {
            // Each pass consumes at least one byte, so the loop ends. Example: "3:abc2:hi" gives
            // ["abc", "hi"].
            while (buf.remaining() > 0) {//버퍼의 남은 바이트가 없을 때까지 반복
                valueStrings.add(readValue(buf, readLength(buf), charset));
            }
        } catch (UnsupportedEncodingException e) {
            com.vallatia.lib.common.log.CbsLog.error("Invalid Decode Character Set : " + charset);
            com.vallatia.lib.common.log.CbsLog.logException(e);
            return new String[0];
        }

        return valueStrings.toArray(new String[valueStrings.size()]);
    }
}
