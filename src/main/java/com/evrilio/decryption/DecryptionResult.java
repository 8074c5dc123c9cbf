/*
 * Holds one decryption outcome: the NTP state code, the decryption status code, the RTC
 * day-comparison code and the resulting major and minor values, all filled through setters and
 * read back through getters.
 */
package com.evrilio.decryption;

public class DecryptionResult {
	private int ntpState;  // 상태코드
	private int major;   // 복호화된 major 값
	private int minor;   // 복호화된 minor 값
	/**
	 * Holds the DECRYPTION_OK or DECRYPTION_NO status, which setDecryption stores even though its
	 * parameter is named decryptionKey.
	 */
	private int Decryption;
	private int rtcState;	// RTC와 현재일 비교 상태코드

	public int getDecryption() {
		return Decryption;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getNtpState() {
		return ntpState;
	}

	public int getRtcState() {
		return rtcState;
	}

	public void setDecryption(int decryptionKey) {
		this.Decryption = decryptionKey;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public void setNtpState(int ntpState) {
		this.ntpState = ntpState;
	}

	public void setRtcState(int rtcState) {
		this.rtcState = rtcState;
	}

}
