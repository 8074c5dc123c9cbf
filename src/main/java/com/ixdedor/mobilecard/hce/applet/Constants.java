package com.ixdedor.mobilecard.hce.applet;

/**
 * HceApplet 이 쓰는 AID 와 ISO 7816 상태어(SW1 SW2).
 */
public final class Constants {

	private Constants() {
	}

	/** "2PAY.SYS.DDF01" */
	public static final byte[] AID_PPSE = { 0x32, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46,
			0x30, 0x31 };
	/** 국내 결제(KS) 애플릿 AID. res/xml/apduservice.xml 의 aid-filter 와 같아야 한다. */
	public static final byte[] AID_KSAPPLET = { (byte) 0xD4, 0x10, 0x00, 0x00, 0x01, 0x40, 0x00, 0x01 };
	/** Qpass 애플릿 AID. res/xml/apduservice.xml 의 aid-filter 와 같아야 한다. */
	public static final byte[] AID_QPASS = { (byte) 0xD4, 0x10, 0x00, 0x00, 0x01, 0x40, 0x00, 0x02 };

	/** GET DATA 9F7D 로 돌려주는 애플릿 버전 */
	public static final byte[] APP_VERSION = { 0x01, 0x00 };
	/** GPO 응답에 붙이는 마스킹된 카드번호(태그 5A, 8바이트) */
	public static final byte[] MASKED_PAN = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public static final byte[] ISO7816_SW_NO_ERROR = { (byte) 0x90, 0x00 };
	public static final byte[] ISO7816_SW_MOREDATA_AVAILABLE = { 0x63, 0x10 };
	public static final byte[] ISO7816_SW_DATA_EMPTY = { 0x62, (byte) 0x82 };
	public static final byte[] ISO7816_SW_DATA_INVALID = { 0x69, (byte) 0x84 };
	public static final byte[] ISO7816_SW_CONDITIONS_NOT_SATISFIED = { 0x69, (byte) 0x85 };
	public static final byte[] ISO7816_SW_FILE_NOT_FOUND = { 0x6A, (byte) 0x82 };
	public static final byte[] ISO7816_SW_RECORD_NOT_FOUND = { 0x6A, (byte) 0x83 };
	public static final byte[] ISO7816_SW_INCORRECT_P1P2 = { 0x6A, (byte) 0x86 };
	public static final byte[] ISO7816_SW_REFERENCE_NOT_FOUND = { 0x6A, (byte) 0x88 };
	public static final byte[] ISO7816_SW_INS_NOT_SUPPORTED = { 0x6D, 0x00 };
}
