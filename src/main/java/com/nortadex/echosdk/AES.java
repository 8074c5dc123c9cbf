package com.nortadex.echosdk;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 요청 전문 암호화: AES/CBC/PKCS5Padding, 키와 IV 는 키 문자열(UTF-8)의 앞 16바이트
 * (짧으면 0 으로 채움), 결과는 Base64.
 */
class AES {
	static String encrypt(String text, String key) throws Exception {
		byte[] keyBytes = new byte[16];
		byte[] src = key.getBytes("UTF-8");
		System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
