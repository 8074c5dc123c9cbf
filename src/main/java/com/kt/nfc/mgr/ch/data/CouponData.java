/*
 * Decodes a coupon record from a byte array. The first byte is a version. From the second byte on,
 * fixed offsets hold BCD fields, a euc-kr name and a status byte, which setData parses into public
 * fields and derived term strings.
 */
package com.kt.nfc.mgr.ch.data;

import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;

public class CouponData {
	public static final String CHARS = "0123456789ABCDEF";
	
	public int version;
	public String couponNo;
	public String couponId;
	public String term;
	public String couponName;
	public String amount;
	public byte status;
	
	public byte[] data;

	public String termBegin = "";
	public String termEnd = "";
	
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	
	/**
	 * An array of length 1 sets only version. The rest of the parse needs at least 55 bytes, since
	 * the last byte read is at 1 + 53.
	 */
	public void setData(byte[] data) {
		if (data.length > 0) {
			this.version = data[0];
		}

		if (data.length > 1) {
			this.data = data;
			parseCouponData(this.data, 1);
		}

	}
	
	protected void parseCouponData(byte[] data, int index) {
		this.couponId = readBCD(data, index + 12, 8);
		this.term = readBCD(data, index + 22, 8);
		try {
			this.couponName = new String(data, index + 30, 20, "euc-kr");
		} catch (UnsupportedEncodingException e) {
			Log.e("ollehtouchNFC", "Parsing CouponData Error", e);
		}
		this.amount = readBCD(data, index + 50, 3);
		try {
			// Strips leading zeros, so "005000" becomes "5000". If a nibble was A–F the parse
			// fails and the raw digits stay.
			this.amount = Integer.toString(Integer.parseInt(this.amount));
		} catch (Exception ignore) {
			
		}
		this.status = data[index + 53];

		// readBCD always yields two digits per byte, so term is 16 characters: two YYMMDDHH
		// halves, each shown as 20YY.MM.DD HH:00.
		if (term != null && term.length() == 16) {
			termBegin = "20" + term.substring(0, 2) + "."
					+ term.substring(2, 4) + "." + term.substring(4, 6) + " "
					+ term.substring(6, 8) + ":00";
			termEnd = "20" + term.substring(8, 10) + "."
					+ term.substring(10, 12) + "." + term.substring(12, 14)
					+ " " + term.substring(14, 16) + ":00";
		}
	}

	/**
	 * Turns each byte into two hex digits, high nibble first, so byte 0x25 gives "25".
	 */
	protected String readBCD(byte[] data, int index, int limit) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < limit; i++) {
			byte value = data[i + index];
			sb.append(CHARS.charAt((value & 0xff) >> 4)).append(CHARS.charAt(value & 0x0f));
		}
		return sb.toString();
	}
	
	public String getStatusString() {
		String result = "";
		// Codes other than 0, 2 and 4 give an empty string.
		switch (this.status) {
		case 0:
			result = "정상";
			break;
		case 2:
			result = "일시정지";
			break;
		case 4:
			result = "삭제";
			break;
		}
		return result;
	}
	

}
