package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.kt.ollehusim.data.DataDefine;
import com.kt.wallet.UsimWallet;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 바이트 배열 관련 유틸리티 클래스
 */
public final class ByteUtils {

    /**
     * 원본배열의 지정된 위치부터 길이만큼 복사한다.
     *
     * @param sourceArray 원본배열
     * @param offset      원본배열의 복사 시작 위치
     * @param destArray   복사할 배열
     * @return 배열 인덱스
     */

    public static int copyAtOffset(final byte[] sourceArray, final int offset, final byte[] destArray) {
        // Returns the next read position, e.g. offset 4 with a 3-byte dest copies source[4..6] and
        // returns 7; null arrays or a negative offset give -1 and copy nothing.
        int index = -1;
        if (sourceArray != null && destArray != null && offset >= 0) {
            // Copies exactly destArray.length bytes; too short a source throws
            // IndexOutOfBoundsException.
            System.arraycopy(sourceArray, offset, destArray, 0, destArray.length);
            index = offset + destArray.length;
        }
        return index;
    }

    /**
     * 원본배열의 데이터를 지정된 복사할 배열의 위치부터  길이만큼 복사한다.
     *
     * @param sourceArray 원본배열
     * @param destArray   복사할 배열
     * @param offset      복사할 배열의 시작 위치
     * @return 배열 인덱스
     */
    public static int copyToOffset(final byte[] sourceArray, final byte[] destArray, final int offset) {
        // Returns the next write position, e.g. a 3-byte source at offset 2 returns 5; -1 means
        // nothing was copied.
        int index = -1;
        if (sourceArray != null && destArray != null && offset >= 0) {
            System.arraycopy(sourceArray, 0, destArray, offset, sourceArray.length);
            index = offset + sourceArray.length;
        }
        return index;
    }

    /**
     * 문자열의 좌측 여백에 zero-fill을 추가한다.
     * 문자열의 길이가 여백의 크기 보다 큰 경우 에러 문자열을 생성한다.
     *
     * @param str      여백을 추가할 문자열
     * @param length   설정할 여백 크기
     * @param zeroFill 사용되지 않음 (항상 '0'으로 채운다)
     * @return 문자열
     */
    private static String padLeft(final String str, final int length, final char zeroFill) {
        // zeroFill is never read; padding is always '0'. A null string counts as empty, so "42"
        // with length 5 gives "00042" and null gives "00000".
        String retString = null;
        String valueString = str;
        int strlen = 0;
        if (valueString == null) {
            valueString = "";
        }
        strlen = valueString.length();
        // Too long a string returns this error text instead of throwing, and callers pass it on as
        // data.
        if (length < strlen) {
            retString = "ERR Padding Size";
        } else if (length == strlen) {
            retString = valueString;
        } else {
            final StringBuffer buffer = new StringBuffer(valueString);
            for (int i = 0; i < length - strlen; i++) {
                buffer.insert(0, '0');
            }
            retString = buffer.toString();
        }
        return retString;
    }

    /**
     * 배열 데이터를 Hex 문자열로 변환한다.
     *
     * @param buf      배열 데이터
     * @param bufLenth 데이터 길이
     * @return Hex 문자열
     */
    public static String toHexString(final byte[] buf, int bufLenth) {
        // A length of 0, a negative one or one past the end converts the whole buffer; a null
        // buffer throws.
        if (bufLenth <= 0 || bufLenth > buf.length) {
            bufLenth = buf.length;
        }
        final char chars[] = new char[bufLenth * 2];
        final byte[] nibbles = new byte[2];
        int charPos = 0;
        for (int i = 0; i < bufLenth; i++) {
            // Masking before the shift keeps sign extension out, so 0xA7 gives nibbles 10 and 7
            // and the text "A7".
            nibbles[1] = (byte) (buf[i] & 0x0F);
            nibbles[0] = (byte) ((buf[i] & 0xF0) >> 4);
            for (int j = 0; j < 2; j++) {
                if (nibbles[j] < 10) {
                    chars[charPos] = (char) (nibbles[j] + '0');
                } else {
                    chars[charPos] = (char) (nibbles[j] + 'A' - 10);
                }
                charPos++;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * EUC-KR 형식의 바이트배열의 처음부터 길이만큼 문자열로 변환한다.
     *
     * @param _data  EUC-KR 형식의 바이트배열
     * @param _start 사용되지 않음 (항상 0부터 변환한다)
     * @param _len   변환할 길이
     * @return 문자열
     */
    public static String decodeEucKrRange(byte[] _data, int _start, int _len) {
        String decString = null;
        if (_data != null) {
            try {
                // _start is ignored; a _len past the end throws inside the try and returns null.
                decString = new String(_data, 0, _len, "EUC-KR");
            } catch (UnsupportedEncodingException e) {
                OtaNetManager.logError("UsimWallet", "encKor(byte[] _data, int start, int length) UnsupportedEncodingException:" + e.toString());
                decString = null;
            } catch (Exception e) {
                OtaNetManager.logError("UsimWallet", "encKor(byte[] _data, int start, int length) Exception:" + e.toString());
                decString = null;
            }
        }
        return decString;
    }

    /**
     * 데이터를 지정한 디지스트 알고리즘을 이용하여 메시지 다지스트 문자열을 생성한다.
     *
     * @param data      디지스트를 구할 데이터
     * @param algorithm 암호 알고리즘
     * @return 디지스트 문자열
     * @throws NoSuchAlgorithmException 입력된 암호 알고리즘이 없는 경우 예외 발생.
     */
    private static String digestHex(final byte[] data, final String algorithm) throws NoSuchAlgorithmException {

        final MessageDigest digest = MessageDigest.getInstance(algorithm);

        digest.update(data);
        final byte[] digestStr = digest.digest();

        String digestStrTmp = "";

        // Each byte becomes two lower-case hex digits joined by colons, e.g. {0x0A, 0xFF} gives
        // "0a:ff"; a 16-byte MD5 digest yields 47 characters.
        for (int i = 0; i < digestStr.length; i++) {
            if (i != 0) {
                digestStrTmp += ":";
            }
            int lower = (digestStr[i] & 0xff);
            String bytestr = Integer.toHexString(lower);
            if (bytestr.length() == 1)
                digestStrTmp += "0";
            digestStrTmp += bytestr;
        }
        return digestStrTmp;
    }

    /**
     * application 무결성 체크
     *
     * @param mContext 컨텐스트
     */
    public static void verifySignature(final Context mContext) {
        try {
            DataDefine dataDefine = UsimWallet.getInstance().dataDefine;
            OtaNetManager.logDebug("UsimWallet", "DefienData Version : " + dataDefine.de());
            PackageManager manager = mContext.getPackageManager();
            PackageInfo pinfo = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first signing certificate is hashed.
            byte[] byteResult = pinfo.signatures[0].toByteArray();
            String chkAPPKey = digestHex(byteResult, "MD5");

            String QAKey = dataDefine.au();
            String signature = dataDefine.wr();
            String signature1 = dataDefine.wk();

            // Case is ignored because the digest is lower-case; matching any one of the three
            // values lets the app run, otherwise the process is killed.
            if (chkAPPKey.equalsIgnoreCase(signature) || chkAPPKey.equalsIgnoreCase(signature1) || chkAPPKey.equalsIgnoreCase(QAKey)) {
            } else {
                OtaNetManager.logError("UsimWallet", "error Auth key ");
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            OtaNetManager.logError("UsimWallet", "CA Exception.");
            // Any failure, such as a missing package or digest algorithm, also ends the process.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 배열의 처음부터 지정된 길이만큼 특정 바이트로 채운다.
     *
     * @param buffer    바이트배열
     * @param bufferPos 사용되지 않음
     * @param data      채우기 위한 특정 바이트
     * @param Len       길이
     */
    public static void fillRange(byte[] buffer, int bufferPos, byte data, int Len) {
        // Fills from index 0 whatever bufferPos is; Len beyond the array throws.
        for (int i = 0; i < Len; i++) {
            buffer[i] = data;
        }
    }

    public static void fillBytes(byte[] buffer, byte data) {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = data;
        }
    }

    /**
     * 바이트 배열을 uppercased hex ascii 문자열로 변환한다.
     *
     * @param input 바이트배열
     * @param InPos 시작위치
     * @param InLen 배열의 크기
     * @param out   uppercased hex ascii 문자열 바이트배열
     */
    public static void hexBytesToChars(byte[] input, int InPos, int InLen, byte[] out) {

        // out must hold at least 2 * InLen bytes; bytes after that are left unchanged.
        int Len = InLen << 1;
        for (int OutPos = 0; OutPos < InLen; OutPos++) {
            // The & 0xF drops the sign bits that >> 4 brings in for negative bytes, e.g. (byte)
            // 0xF0 gives 15, not -1.
            out[OutPos << 1] = (byte) ((input[InPos + OutPos] >> 4) & 0xF);
            out[(OutPos << 1) + 1] = (byte) (input[InPos + OutPos] & 0xF);
        }
        // Second pass turns each stored nibble value into its ASCII digit in place.
        for (int i = 0; i < Len; i++) {
            if (out[i] < 10) {
                out[i] = (byte) (out[i] + '0');
            } else {
                out[i] = (byte) (out[i] + 'A' - 10);
            }
        }
    }

    /**
     * 16진수 문자열 바이트 배열의 처음부터 길이만큼 읽어 바이트 배열의 처음부터 저장한다.
     *
     * @param src        16진수 문자열 바이트 배열
     * @param srcStart   사용되지 않음
     * @param srcLen     길이
     * @param dst        바이트 배열
     * @param dstStart   사용되지 않음
     */
    protected static void parseHexChars(byte[] src, int srcStart, int srcLen, byte[] dst, int dstStart) {
        String bStr;

        if (src != null && srcLen >= 0 && dst != null) {
            // srcStart and dstStart are ignored; an odd trailing character is dropped, e.g. "1A2"
            // fills only dst[0] = 0x1A.
            for (int OutPos = 0; OutPos < (srcLen / 2); OutPos++) {
                bStr = new String(src, OutPos << 1, 2);
                try {
                    dst[OutPos] = (byte) (Integer.parseInt(bStr, 16));
                } catch (NumberFormatException e) {
                    // A bad pair is only logged; that dst byte keeps its previous value.
                    OtaNetManager.logError("UsimWallet", "Exp Str=" + bStr);
                }
            }
        }
    }

    /**
     * 바이트 배열에 데이터를 시작위치를 설정하여 부분 복사한다.
     *
     * @param src        복사될 바이트 배열
     * @param srcStart   시작위치
     * @param data       복사할 데이터
     * @param dataStart  사용되지 않음
     * @param dataLen    바이트 길이
     */
    public static void copyRange(byte[] src, int srcStart, byte[] data, int dataStart, int dataLen) {
        // Writes into src, the first argument, from srcStart, reading data from index 0; dataStart
        // is ignored.
        System.arraycopy(data, 0, src, srcStart, dataLen);
    }

    /**
     * int 배열의 각 값을 0으로 설정한다.
     *
     * @param buf        int 배열
     * @param bufLenth   사용되지 않음
     */
    public static void clearInts(int[] buf, byte bufLenth) {
        // Clears the whole array; bufLenth is ignored.
        for (int i = 0; i < buf.length; i++) {
            buf[i] = 0;
        }
    }

    /**
     * 문자열 배열의 각 객체를 null로 설정한다.
     *
     * @param strArr 설정하기 위한 배열
     */
    protected static void clearStrings(String[][] strArr) {
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                // Only the outer slots are cleared; the inner arrays are left as they were.
                strArr[i] = null;
            }
        }
    }

    /**
     * 16진수 문자열을 구문 분석하고 그에 따라 바이트 배열로 결과를 반환한다.
     *
     * @param s 16진수 문자열
     * @return 바이트배열
     */
    public static byte[] parseHex(String s) {
        byte[] buffer;

        // Null or empty input gives null rather than an empty array.
        if (s == null || s.length() == 0) {
            return null;
        }
        // An odd last character is dropped; a non-hex pair throws NumberFormatException here,
        // unlike parseHexChars.
        buffer = new byte[s.length() / 2];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte) (Integer.parseInt(s.substring(i * 2, (i * 2) + 2), 16));
        }
        return buffer;
    }

    /**
     * 문자열의 좌측 여백에 zero-fill을 추가 후 바이트 배열 변환한다.
     * 문자열의 길이가 여백의 크기 보다 큰 경우 에러 문자열을 생성한다.
     *
     * @param str 문자열
     * @param len 여백을 추가한 길이
     * @return 바이트배열
     */
    public static byte[] padToBytes(String str, int len) {
        // Bytes use the platform default charset; too long a string yields the bytes of padLeft's
        // error text.
        return (padLeft(str, len, '0').getBytes());
    }

    /**
     * 배열의 마지막 두개 바이트를 반환한다.
     *
     * @param buf 입력 배열
     * @return 마지막 두개 바이트 배열
     */
    public static byte[] lastTwoBytes(byte[] buf) {
        // Null or fewer than two bytes give null, e.g. {1, 2, 3} gives {2, 3}.
        return buf != null && buf.length >= 2 ? new byte[]{buf[buf.length - 2], buf[buf.length - 1]} : null;
    }

    /**
     * 지정한 길이의 배열에 복사하고 남은 부분은 지정한 문자로 채운다.
     * 길이를 넘는 경우 2바이트 문자가 잘리지 않도록 자른다.
     *
     * @param buf  원본 바이트 배열
     * @param len  결과 길이
     * @param chSpace 채울 문자
     * @return 바이트배열
     */
    private static byte[] padBytes(byte[] buf, int len, char chSpace) {
        byte[] retBuf = new byte[len];

        // The result starts fully filled, so any byte not copied stays chSpace.
        fillBytes(retBuf, (byte) chSpace);
        if (buf.length >= len) {
            int DBCSNum = 0;

            // Counts the run of high-bit bytes ending at the cut; each double-byte character adds
            // two, so an odd run means the cut would split a character.
            for (int i = len - 1; i >= 0; i--) {
                if (buf[i] < 0) {
                    ++DBCSNum;
                } else {
                    break;
                }
            }
            if (DBCSNum > 0) {
                if (DBCSNum % 2 != 0) {
                    // Drops the lone lead byte, e.g. len 5 with bytes 2 to 4 all high-bit copies 4
                    // bytes and leaves a trailing chSpace.
                    System.arraycopy(buf, 0, retBuf, 0, len - 1);
                } else {
                    System.arraycopy(buf, 0, retBuf, 0, len);
                }
            } else {
                System.arraycopy(buf, 0, retBuf, 0, len);
            }
        } else {
            System.arraycopy(buf, 0, retBuf, 0, buf.length);
        }
        return retBuf;
    }

    /**
     * 바이트 배열을 hex 문자열로 변환한다.
     *
     * @param buf 바이트 배열
     * @return hex 문자열
     */
    public static String bytesToHexString(byte[] buf) {
        // A null buffer throws; an empty one gives "".
        return (toHexString(buf, buf.length));
    }

    /**
     * 좌측 여백을 추가한 문자열의 일부를 바이트 배열로 복사합니다.
     *
     * @param src   소스 문자열
     * @param dest  목적지 바이트 배열
     * @param dlen  길이
     */
    protected static void copyPaddedPrefix(byte[] src, byte[] dest, int dlen) {
        String sStr = new String(src);
        // When src is longer than dlen, the first dlen bytes of padLeft's error text are copied;
        // dest must hold at least dlen bytes.
        byte[] buffer = padLeft(sStr, dlen, '0').getBytes();
        System.arraycopy(buffer, 0, dest, 0, dlen);
    }

    /**
     * 16진수 캐릭터 문자열을 바이트 배열에 저장된 바이트로 변환한다.
     *
     * @param s 16진수 문자열
     * @return 바이트배열
     */
    public static byte[] parseHexBytes(String s) {
        byte[] output = null;

        if (s == null) {
            return null;
        } else {
            // An odd length drops the last character, and a bad pair leaves its byte 0.
            output = new byte[s.length() / 2];
            parseHexChars(s.getBytes(), 0, s.getBytes().length, output, 0);
            byte[] bytes = s.getBytes();
            parseHexChars(bytes, 0, bytes.length, output, 0);
            return output;
        }

    }

    /**
     * 주어진 길이만큼 문자열 바이트를 반환한다.
     * 1. 주어진 길이 보다 문자열이 길면 길이에 맞게 자른다.
     * 2. 짧을 경우 문자열의 끝에 공백을 추가한다.
     *
     * @param str    대상문자열
     * @param length 길이
     * @return 바이트배열
     */
    protected static byte[] padStringBytes(String str, int length) {
        String retString = null;
        int slen = 0;
        // A zero or negative length gives an empty array.
        if (length <= 0) {
            retString = "";
        } else {
            if (str != null) {
                // Length is compared in default-charset bytes, not characters, so multibyte text
                // is padded or cut by its encoded size.
                slen = str.getBytes().length;
            } else {
                slen = 0;
            }
            final StringBuffer buffer = new StringBuffer();
            if (length > slen) {
                if (slen > 0) {
                    buffer.append(str);
                }
                // A null string gives length spaces.
                for (int i = slen; i < length; i++) {
                    buffer.append(' ');
                }
            } else if (length < slen) {
                // Truncation goes through padBytes so a double-byte character is not cut in half.
                byte[] oBytes = padBytes(str.getBytes(), length, ' ');
                buffer.append(new String(oBytes));
            } else if (slen > 0) {
                buffer.append(str);
            }
            retString = buffer.toString();
        }
        return retString.getBytes();
    }

    /**
     * long값을 hex 문자열로 변환한다.
     *
     * @param str long값을 문자열
     * @return uppercased hex 문자열
     */
    protected static String longToHex(String str) {
        Long valueLong = null;
        String retString = null;
        // Non-numeric text throws NumberFormatException; "255" gives "FF", and a negative value
        // gives its 16-digit two's complement form.
        Long l = Long.parseLong(str);
        valueLong = Long.valueOf(l);
        retString = Long.toHexString(valueLong).toUpperCase();
        return retString;
    }

    /**
     * EUC-KR형식의 바이트 배열을 문자열로 변환한다.
     *
     * @param _data EUC-KR 형식의 바이트배열
     * @return 문자열
     */
    public static String decodeEucKrString(byte[] _data) {
        String retString = null;

        if (_data != null) {
            try {
                // Any decoding failure is logged and returns null.
                retString = new String(_data, "EUC-KR");
            } catch (java.io.UnsupportedEncodingException e) {
                OtaNetManager.logError("YY", "encKor() UnsupportedEncodingException:" + e.toString());
            } catch (Exception e) {
                OtaNetManager.logError("YY", "encKor() Exception:" + e.toString());
            }
        }
        return retString;
    }

    /**
     * 원본 배열의 데이터를 목적지의 해당 바이트에 복사한다.
     * 첫 바이트부터 부터 공백을 삽입한 길이 만큼 복사한다.
     *
     * @param src  원본 바이트배열
     * @param dest 복사할 바이트배열
     * @param dlen 복사할 길이
     */
    protected static void copySpacePadded(byte[] src, byte[] dest, int dlen) {
        // Copies dlen bytes of src, space-padded or cut at a whole double-byte character; dest
        // must hold at least dlen bytes.
        byte[] buffer = padBytes(src, dlen, ' ');
        System.arraycopy(buffer, 0, dest, 0, dlen);
    }

    /**
     * 배열에서 0 또는 0xFF 바이트가 처음 나오는 위치를 반환한다.
     *
     * @param buf 입력 바이트배열
     * @return 찾아진 위치 (없으면 배열 길이, 배열이 null이면 -1)
     */
    public static int indexOfTerminator(byte[] buf) {
        if (buf != null) {
            for (int i = 0; i < buf.length; i++) {
                // -1 is the signed form of 0xFF; {0x41, 0x00} returns 1, and {0x41} also returns
                // 1, its length.
                if (buf[i] == 0 || buf[i] == -1) {
                    return i;
                }
            }
            return buf.length;
        }
        return -1;
    }

    static {
        new Object();
    }


}
