package com.ixdedor.mobilecard.hce.util;

/**
 * HCE 모듈 로그. android.util.Log 로 넘기고, APDU 값은 16진 문자열로 바꿔 찍는다.
 */
public final class Log {

	/** false 이면 d/i/q 로그를 남기지 않는다. */
	public static boolean DEBUG = true;

	private static final StringBuilder mManualLog = new StringBuilder();

	private Log() {
	}

	public static void d(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	/** 거래 검증 로그: 출력하고 updateManule 까지 모아 둔다. */
	public static synchronized void q(String tag, String msg) {
		i(tag, msg);
		mManualLog.append(tag).append(" ").append(msg).append('\n');
	}

	/** q 로 모은 거래 검증 로그를 한 번에 내보내고 비운다. */
	public static synchronized void updateManule() {
		if (mManualLog.length() > 0) {
			d("QPASS", mManualLog.toString());
			mManualLog.setLength(0);
		}
	}

	public static String toHexString(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static String toHexString(byte b) {
		return String.format("%02X", b & 0xFF);
	}

	public static String toHexString(short s) {
		return String.format("%04X", s & 0xFFFF);
	}
}
