/*
 * Stand-in for the vendor utility jar's SimpleCrypto (com.rcm.android.util, not served by any
 * registry). Own scheme: the AES-128 key is the first 16 bytes of SHA-256(seed), CBC with a zero
 * IV and PKCS5 padding, cipher text written as upper-case hex.
 */
package com.rcm.android.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SimpleCrypto {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private SimpleCrypto() {
	}

	public static String encrypt(String seed, String cleartext) throws GeneralSecurityException {
		return toHex(cipher(Cipher.ENCRYPT_MODE, seed).doFinal(cleartext.getBytes(UTF8)));
	}

	public static String decrypt(String seed, String encrypted) throws GeneralSecurityException {
		return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(fromHex(encrypted)), UTF8);
	}

	private static Cipher cipher(int mode, String seed) throws GeneralSecurityException {
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8)), 16);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
		return cipher;
	}

	private static String toHex(byte[] buf) {
		StringBuilder sb = new StringBuilder(buf.length * 2);
		for (byte b : buf) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) throws GeneralSecurityException {
		if (hex.length() % 2 != 0) {
			throw new GeneralSecurityException("odd hex length");
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new GeneralSecurityException("not hex");
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
