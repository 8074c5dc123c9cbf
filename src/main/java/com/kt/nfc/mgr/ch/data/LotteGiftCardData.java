/*
 * Maps a 24-byte card record to fields and back. The layout is 16 bytes of card number, then the
 * amount at offset 16 and the remaining balance at offset 20, each through Util's 32-bit
 * big-endian helpers.
 */
package com.kt.nfc.mgr.ch.data;

import com.kt.nfc.mgr.Util;

public class LotteGiftCardData {
	public String cardNo;
	public int amount;
	public int remain;

	public LotteGiftCardData(byte[] data) {
		// Null or shorter input leaves cardNo null and both numbers at 0.
		if (data != null && data.length >= 24) {
			this.cardNo = new String(data, 0, 16);
			this.amount = Util.readInt32BE(data, 16);
			this.remain = Util.readInt32BE(data, 20);
		}
	}

	public LotteGiftCardData(String cardNo, int amount, int remain) {
		this.cardNo = cardNo;
		this.amount = amount;
		this.remain = remain;
	}

	public byte[] getData() {
		byte[] result = new byte[24];
		// cardNo must be non-null and encode to at most 16 bytes; otherwise it overlaps the
		// numbers or overflows the array.
		byte[] cardBuf = this.cardNo.getBytes();
		System.arraycopy(cardBuf, 0, result, 0, cardBuf.length);
		Util.writeInt32BE(result, 16, amount);
		Util.writeInt32BE(result, 20, remain);
		return result;
	}

	public String getFormattedCardNo() {
		// "1234567812345678" becomes "1234-5678-1234-5678", while shorter or null numbers are
		// returned unchanged.
		if (this.cardNo != null && this.cardNo.length() >= 16) {
			StringBuilder sb = new StringBuilder();
			sb.append(this.cardNo.substring(0, 4)).append("-");
			sb.append(this.cardNo.substring(4, 8)).append("-");
			sb.append(this.cardNo.substring(8, 12)).append("-");
			sb.append(this.cardNo.substring(12));
			return sb.toString();
		} else {
			return this.cardNo;
		}
	}

}
