package com.vallatia.lib.common.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 *
 * <PRE>
 * BASE64 URL 변환 클래스이다.
 * </PRE>
 */
public class Base64Url {

    /**
     * The alphabet is in ascending ASCII order, so encodings of equal-length inputs sort in the
     * same order as the inputs.
     */
    private static final char[] ALPHABET = new char[64];

    private static final int[] DECODE_TABLE = new int[0x100];

    // URL퍼센트 인코딩을 하지 않기 위한 변환 규칙
    static {
        int i = 0;
        ALPHABET[i++] = '-';
        for (char c = '0'; c <= '9'; c++)
            ALPHABET[i++] = c;
        for (char c = 'A'; c <= 'Z'; c++)
            ALPHABET[i++] = c;
        ALPHABET[i++] = '_';
        for (char c = 'a'; c <= 'z'; c++)
            ALPHABET[i++] = c;

        Arrays.fill(DECODE_TABLE, -1);
        for (i = 0; i < ALPHABET.length; i++)
            DECODE_TABLE[ALPHABET[i]] = i;
    }

    private Base64Url() {
    }

    /**
     * 인코딩될 문자열의 길이를 구하는 메소드이다.
     *
     * @param len 인코딩할 문자열 길이
     * @return 변환시킬 문자열 길이
     */
    private static int encodedLength(int len) {
        // There is no '=' padding: a 1- or 2-byte tail takes 2 or 3 characters, so 8 bytes give
        // 2*4 + 3 = 11.
        return (len % 3 == 0 ? 0 : len % 3 + 1) + (len / 3) * 4;
    }

    /**
     * 인자를 base64 url로 인코딩하는 메소드이다.
     *
     * @param s 인코딩시킬 문자열
     * @return 인코딩된 문자열
     */
    public static String encodeString(String s) {
        // Uses the platform default charset, as decodeString does, so both sides need the same
        // default.
        return new String(encode(s.getBytes()));
    }

    /**
     * 바이트값을 base64 url로 인코딩하는 메소드이다.
     *
     * @param data 인코딩할 바이트값
     * @return 인코딩된 바이트 값
     */
    public static byte[] encode(byte[] data) {
        byte[] result = new byte[encodedLength(data.length)];

        int idx = 0;
        int end = (data.length / 3) * 3;

        for (int i = 0; i < end; i = Math.min(i + end, end)) {
            int to = Math.min(i + end, end);

            for (int r = i, w = idx; r < to; ) {
                int i0 = data[r++] & 0xff;
                int i1 = data[r++] & 0xff;
                int i2 = data[r++] & 0xff;
                int chunk = (i0 << 16) | (i1 << 8) | i2;

                result[w++] = (byte) ALPHABET[(chunk >>> 18) & 0x3F];
                result[w++] = (byte) ALPHABET[(chunk >>> 12) & 0x3F];
                result[w++] = (byte) ALPHABET[(chunk >>> 6) & 0x3F];
                result[w++] = (byte) ALPHABET[(chunk) & 0x3F];
            }
            idx += ((to - i) / 3 * 4);
        }

        if (end < data.length) {
            int i0 = data[end] & 0xff;
            // Leftover bits are filled with zeros on the right, so one byte 0xFF encodes as "zk".
            result[idx++] = (byte) ALPHABET[i0 >> 2];
            if (end + 1 == data.length) {
                result[idx] = (byte) ALPHABET[(i0 << 4) & 0x3F];
            } else {
                int i1 = data[end + 1] & 0xff;
                result[idx++] = (byte) ALPHABET[(i0 << 4) & 0x3F | (i1 >> 4)];
                result[idx] = (byte) ALPHABET[(i1 << 2) & 0x3F];
            }
        }
        return result;
    }

    /**
     * 디코딩될 문자열의 길이를 구하는 메소드이다.
     *
     * @param len 길이
     * @return 디코딩된 문자열 길이
     */
    private static int decodedLength(int len) {
        // Inverse of encodedLength for unpadded input: 11 characters give 3*3 - 1 = 8 bytes.
        int pad = len % 4 != 0 ? 4 - (len % 4) : 0;
        return ((len + 3) / 4) * 3 - pad;
    }

    /**
     * base64 url 형태의 문자열을 디코딩하는 메소드이다.
     *
     * @param s 디코딩하고자 하는 문자열
     * @return 디코딩된 문자열
     */
    public static String decodeString(String s) {
        return new String(decode(s.getBytes()));
    }

    /**
     * base64 url로 인코딩된 값을 디코딩하는 메소드이다.
     *
     * @param data 디코딩하고자 하는 바이트값
     * @return 디코딩된 바이트값
     */
    public static byte[] decode(byte[] data) {
        byte[] result = new byte[decodedLength(data.length)];

        int next = 18;
        int chunk = 0;
        int idx = 0;
        for (int i = 0; i < data.length; ) {
            int i0 = data[i++] & 0xff;
            int value = DECODE_TABLE[i0];
            // Bytes outside the alphabet, such as '=' or line breaks, are skipped.
            if (value < 0) {
                continue;
            }
            chunk |= (value << next);
            next -= 6;

            if (next < 0) {
                result[idx++] = (byte) (chunk >> 16);
                result[idx++] = (byte) (chunk >> 8);
                result[idx++] = (byte) chunk;
                next = 18;
                chunk = 0;
            }
        }
        // Two leftover digits yield one byte and three yield two. A lone leftover digit is
        // dropped.
        if (next == 6) {
            result[idx++] = (byte) (chunk >> 16);
        } else if (next == 0) {
            result[idx++] = (byte) (chunk >> 16);
            result[idx++] = (byte) (chunk >> 8);
        }

        return idx == result.length ? result : Arrays.copyOf(result, idx);
    }

    /**
     * base64 url로 압축되어있는 문자열을 long값으로 복구하는 메소드이다.
     *
     * @param codeText 인코딩된 String값
     * @return 복구된 long값
     */
    public static long decodeToLong(String codeText) {
        byte[] data = new byte[encodedLength(8)];
        // '-' decodes to 0, so shorter input is left-padded with zeros to the 11 characters a long
        // needs.
        Arrays.fill(data, (byte) '-');
        byte[] bytes = codeText.getBytes();
        // Input over 11 bytes gives a negative destination index, and arraycopy throws.
        System.arraycopy(bytes, 0, data, data.length - bytes.length, bytes.length);
        // The 8 decoded bytes are read as a big-endian long.
        return ((ByteBuffer) ((Buffer) ByteBuffer.allocate(Long.SIZE / Byte.SIZE).put(decode(data))).flip()).getLong();
    }
}
