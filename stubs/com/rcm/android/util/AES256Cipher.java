/*
 * Stand-in for the vendor utility jar's AES-256 helper (com.rcm.android.util, not served by any
 * registry). Own code: AES-256/CBC/PKCS5 with a key of this replacement's own, Base64 text.
 * setAesMsg encrypts, getAesMsg decrypts. It holds no key of the product.
 */
package com.rcm.android.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public final class AES256Cipher {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	/** Passphrase of this stand-in; the key and the IV are derived from it. */
	private static final String PASSPHRASE = "stubs.rcm.AES256Cipher";

	private AES256Cipher() {
	}

	/** Encrypts plain text to Base64 text; null stays null, a failure gives "". */
	public static String setAesMsg(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("AES256Cipher", "[setAesMsg] Exception " + e);
			return "";
		}
	}

	/** Encrypts plain text with a key passphrase the caller gives, in the same form as setAesMsg(String). */
	public static String setAesMsg(String plain, String passphrase) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, passphrase).doFinal(plain.getBytes(UTF8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("AES256Cipher", "[setAesMsg] Exception " + e);
			return "";
		}
	}

	/** Decrypts Base64 text made by setAesMsg; null stays null, a failure gives "". */
	public static String getAesMsg(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
			return new String(out, UTF8);
		} catch (Exception e) {
			Log.e("AES256Cipher", "[getAesMsg] Exception " + e);
			return "";
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		return cipher(mode, PASSPHRASE);
	}

	private static Cipher cipher(int mode, String passphrase) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(UTF8));
		byte[] iv = MessageDigest.getInstance("MD5").digest(key);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
