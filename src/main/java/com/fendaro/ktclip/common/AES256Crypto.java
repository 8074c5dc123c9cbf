package com.fendaro.ktclip.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 영수증 SMS 본문 암호화 (AES-256/CBC/PKCS5, Base64)
 * 영수증 서버와 공유하는 이 모듈 자체의 키를 사용한다.
 */
public class AES256Crypto {

	private static final String SECRET_KEY = "fendaro-ktclip-receipt-aes256key";

	private static Cipher cipher(int mode) throws Exception {
		byte[] key = SECRET_KEY.getBytes("UTF-8");
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
		return c;
	}

	public static String Encode(String str) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String Decode(String str) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(str, Base64.NO_WRAP)), "UTF-8");
	}
}
