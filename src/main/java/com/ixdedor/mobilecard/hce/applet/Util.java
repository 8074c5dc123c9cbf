package com.ixdedor.mobilecard.hce.applet;

/**
 * 애플릿용 바이트 배열 도구: 빅엔디안 short, 배열 복사/비교, DGI 길이, BER-TLV 검색, 16진 변환.
 */
public final class Util {

	private Util() {
	}

	public static short getShort(byte[] data, int offset) {
		return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	public static int setShort(byte[] data, int offset, short value) {
		data[offset] = (byte) (value >> 8);
		data[offset + 1] = (byte) value;
		return offset + 2;
	}

	public static int arrayCopy(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
		System.arraycopy(src, srcOffset, dest, destOffset, length);
		return destOffset + length;
	}

	/** 두 구간이 같으면 true */
	public static boolean arrayCompare(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
		if (src == null || dest == null || srcOffset + length > src.length || destOffset + length > dest.length) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			if (src[srcOffset + i] != dest[destOffset + i]) {
				return false;
			}
		}
		return true;
	}

	public static void arrayfill(byte value, byte[] data, int length) {
		for (int i = 0; i < length && i < data.length; i++) {
			data[i] = value;
		}
	}

	/** 모든 바이트가 0 이면 true (값이 채워지지 않은 데이터) */
	public static boolean isNull(byte[] data) {
		if (data == null) {
			return true;
		}
		for (byte b : data) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}

	/** 각 바이트를 비트 반전한 새 배열 */
	public static byte[] InverseByteArray(byte[] data, int offset, int length) {
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++) {
			result[i] = (byte) ~data[offset + i];
		}
		return result;
	}

	/** 구분자 sep 을 뺀 문자열을 두 글자씩 radix 진수 바이트로 바꾼다. */
	public static byte[] convertToBytes(String text, String sep, int radix) {
		String s = (sep == null || sep.length() == 0) ? text : text.replace(sep, "");
		byte[] result = new byte[s.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), radix);
		}
		return result;
	}

	public static String getHexString(byte[] data, int offset, int length, String sep) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i > 0 && sep != null) {
				sb.append(sep);
			}
			sb.append(String.format("%02X", data[offset + i] & 0xFF));
		}
		return sb.toString();
	}

	public static String byteArrayToHex(byte[] data) {
		return data == null ? "" : getHexString(data, 0, data.length, "");
	}

	/** DGI 길이: 첫 바이트가 FF 이면 뒤 두 바이트, 아니면 한 바이트 */
	public static short getLength(byte[] data, int offset) {
		if ((data[offset] & 0xFF) == 0xFF) {
			return getShort(data, offset + 1);
		}
		return (short) (data[offset] & 0xFF);
	}

	/** getLength 가 읽은 길이 필드의 바이트 수 */
	public static int getLengthbyte(short length) {
		return (length & 0xFFFF) < 0xFF ? 1 : 3;
	}

	public static byte[] getTLVValue(byte tag, byte[] data, int offset, int length) {
		return getTLVValue((short) (tag & 0xFF), data, offset, length);
	}

	/** offset 부터 length(배열 끝을 넘지 않음)까지에서 tag 의 값을 찾아 복사한다. 없으면 null */
	public static byte[] getTLVValue(short tag, byte[] data, int offset, int length) {
		int[] found = findTLV(tag, data, offset, length);
		if (found == null) {
			return null;
		}
		byte[] value = new byte[found[1]];
		System.arraycopy(data, found[0], value, 0, found[1]);
		return value;
	}

	/** tag 값의 시작 위치, 없으면 -1 */
	public static short getTLVValueOffset(short tag, byte[] data, int offset, int length) {
		int[] found = findTLV(tag, data, offset, length);
		return found == null ? (short) -1 : (short) found[0];
	}

	/** BER-TLV 를 훑어 {값 위치, 값 길이} 를 돌려준다. 구성형(constructed) 태그는 안으로 들어가 찾는다. */
	private static int[] findTLV(short tag, byte[] data, int offset, int length) {
		if (data == null) {
			return null;
		}
		int end = Math.min(data.length, offset + length);
		int want = tag & 0xFFFF;
		int pos = offset;
		while (pos < end) {
			int first = data[pos] & 0xFF;
			if (first == 0x00 || first == 0xFF) {
				pos++;
				continue;
			}
			int t = first;
			pos++;
			if ((first & 0x1F) == 0x1F) {
				if (pos >= end) {
					return null;
				}
				t = (t << 8) | (data[pos++] & 0xFF);
			}
			if (pos >= end) {
				return null;
			}
			int len = data[pos++] & 0xFF;
			if (len == 0x81) {
				len = data[pos++] & 0xFF;
			} else if (len == 0x82) {
				len = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
				pos += 2;
			}
			if (t == want) {
				return pos + len <= data.length ? new int[] { pos, len } : null;
			}
			if ((first & 0x20) == 0) {
				pos += len;
			}
		}
		return null;
	}
}
