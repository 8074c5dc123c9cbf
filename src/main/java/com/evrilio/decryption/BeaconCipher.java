package com.evrilio.decryption;

/**
 * 비콘 ID 복호화 (Decryption 이 사용).
 * 제조사 키 테이블은 코드에 없으므로 이 클래스는 자체 대체 테이블(인덱스에서 계산)을 쓴다.
 * 실제 비콘이 보내는 암호화 ID 는 풀리지 않으며, 같은 규칙으로 암호화한 ID 만 풀린다.
 * 두 단계 모두 XOR 이므로 암호화도 같은 연산이다.
 */
public class BeaconCipher {
	public static final int keyLength = 4;

	// minor 하위 바이트(0~255)별 키
	public static final int[][] keyTable = new int[256][keyLength];

	static {
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < keyLength; j++) {
				keyTable[i][j] = (i * 31 + j * 97 + 0x5B) & 0xFF;
			}
		}
	}

	/**
	 * 24비트 값(major 하위 바이트, minor 2바이트)의 상위 16비트를 키로 푼다. 키 선택에 쓰인
	 * 하위 바이트는 그대로 둔다.
	 */
	public static int decrypt(int data, byte[] key) {
		int b1 = ((data >> 16) & 0xFF) ^ (key[0] & 0xFF) ^ (key[2] & 0xFF);
		int b2 = ((data >> 8) & 0xFF) ^ (key[1] & 0xFF) ^ (key[3] & 0xFF);
		return (b1 << 16) | (b2 << 8) | (data & 0xFF);
	}

	/**
	 * 날짜 시간값(1966년부터 지난 초, 날짜 단위)으로 1~3 바이트를 한 번 더 푼다.
	 */
	public static void decryptWithTime(int time, byte[] src, byte[] dst) {
		int day = time / 86400;
		dst[0] = src[0];
		dst[1] = (byte) (src[1] ^ (day >> 8));
		dst[2] = (byte) (src[2] ^ day);
		dst[3] = (byte) (src[3] ^ (day >> 16));
	}
}
