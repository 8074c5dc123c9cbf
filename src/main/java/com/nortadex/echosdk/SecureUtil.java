package com.nortadex.echosdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 요청 서명용 해시 도구
 */
class SecureUtil {
	static MessageDigest getMessageDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}
}
