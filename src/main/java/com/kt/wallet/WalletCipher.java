package com.kt.wallet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * UsimPinCipher 가 ICCID/PIN 블록(16바이트)을 암호화할 때 쓰는 블록 암호.
 * makeRoundKeys 가 128비트 키를 키 스케줄 배열(int[32]) 앞 네 칸에 담고, encrypt 는 그 키로
 * AES-128 한 블록을 암호화한다. 키가 없으면(null) 스케줄은 비어 있고 encrypt 는 거부한다.
 */
public final class WalletCipher {

	private WalletCipher() {
	}

	public static void makeRoundKeys(int[] roundKeys, byte[] key) {
		for (int i = 0; i < roundKeys.length; i++) {
			roundKeys[i] = 0;
		}
		if (key == null || key.length < 16) {
			return;
		}
		for (int i = 0; i < 4; i++) {
			roundKeys[i] = ((key[i * 4] & 0xFF) << 24) | ((key[i * 4 + 1] & 0xFF) << 16)
					| ((key[i * 4 + 2] & 0xFF) << 8) | (key[i * 4 + 3] & 0xFF);
		}
		roundKeys[4] = 1; // 키가 설정됨
	}

	public static void encrypt(byte[] input, int[] roundKeys, byte[] output) {
		if (roundKeys == null || roundKeys.length < 5 || roundKeys[4] != 1) {
			throw new IllegalStateException("no key");
		}
		byte[] key = new byte[16];
		for (int i = 0; i < 4; i++) {
			key[i * 4] = (byte) (roundKeys[i] >>> 24);
			key[i * 4 + 1] = (byte) (roundKeys[i] >>> 16);
			key[i * 4 + 2] = (byte) (roundKeys[i] >>> 8);
			key[i * 4 + 3] = (byte) roundKeys[i];
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] block = cipher.doFinal(input, 0, 16);
			System.arraycopy(block, 0, output, 0, 16);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
