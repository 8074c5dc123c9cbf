package com.kt.nfc.mgr.scan;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SHA-256 해시와 AES(CBC, PKCS5) 암복호화.
 * key 를 주지 않으면 이 클래스 고유의 키를 쓴다. 이 키는 새로 정한 것이며 서버나 다른 앱이 쓰던
 * 키와 같지 않다 (원래 키는 복구하지 않았다).
 */
public class CryptoService {
	private static final String OWN_KEY = "com.kt.nfc.mgr.scan.CryptoService";

	public byte[] getHash(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
	}

	/** 허브에 보내는 단말 식별값: SHA-256 해시의 16진 문자열 */
	public String getHashHub(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		return toHex(getHash(text == null ? "" : text));
	}

	public byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException, UnsupportedEncodingException {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public byte[] decrypt(byte[] data, byte[] key) throws GeneralSecurityException, UnsupportedEncodingException {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	// 키 재료의 SHA-256 앞 16바이트가 AES-128 키, 뒤 16바이트가 IV
	private Cipher cipher(int mode, byte[] key) throws GeneralSecurityException, UnsupportedEncodingException {
		byte[] material = key != null ? key : OWN_KEY.getBytes("UTF-8");
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(material);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
		return cipher;
	}

	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString().toUpperCase();
	}
}
