package com.Cytevia;

public abstract class BaseUsimTransport {

	/**
	 * Reads a byte as two decimal digits, one per hex nibble: 0x24 gives "24", which gives 24. A
	 * nibble of A-F makes parseLong throw NumberFormatException.
	 */
	protected static int hexByteToInt(byte hexByte) {
		String hexStr = String.format("%x", hexByte);
		return (int) Long.parseLong(hexStr);
	}

	public abstract long open(byte[] out_handle, byte[] plain_aid,
			int[] converter_his) ;

	public abstract long close(byte[] handle, byte sw) ;

	public abstract long getIccid(byte[] handle, byte[] o_pczIccid,
			int[] converter_his) ;

	/**
	 * Implementations fill out_handle and pnEncryptDataLength in place. The returned code is 0 on
	 * success as the gateway uses it.
	 */
	public abstract long getHandle(
			byte[] out_handle,  byte[] plain_aid, 
			byte[] encrypt_data, int[] pnEncryptDataLength);

	public abstract long transmit(byte[] handle, byte[] command_apdu,
			int apdu_length, byte[] response_apdu, int[] in_out_put_length);

}
