/*
 * Frames one packet on the Bluetooth stream as a 1-byte opcode, a 2-byte big-endian length, then
 * that many payload bytes. The completed method tells a reader whether a buffer already holds a
 * whole frame. The parse method or the buffer constructor then decodes it, and send writes the
 * same layout to an output stream.
 */
package com.kt.nfc.mgr.share;

import java.io.IOException;
import java.io.OutputStream;

public class BtMessage {

	public static final int MAX = 8192;

	public static final byte OP_NONE = 0x0000;

	public static final byte OP_CONN_REQUEST = 0x01;
	public static final byte OP_CONN_ACK = 0x02;
	public static final byte OP_CONN_ACK_ACK = 0x03;

	public static final byte OP_ACK = 0x20;

	public static final byte OP_HEADER = 0x11;
	public static final byte OP_FILENAME = 0x12;
	public static final byte OP_FILEDATA = 0x13;
	public static final byte OP_DONE = 0x30;

	public static final byte OP_CANCEL = 0x40;
	public static final byte OP_CANCEL_ACK = 0x41;

	protected byte op;
	protected short len;
	protected byte[] data;

	public BtMessage() {
	}

	public BtMessage(byte[] buf, int offsetInBuf, int lengthInBuf) {
		this.parse(buf, offsetInBuf, lengthInBuf);
	}

	public BtMessage(byte op) {
		this.op = op;
	}

	public BtMessage(byte op, byte[] data) {
		this.op = op;
		this.data = data;
		if (this.data != null) {
			this.len = (short) this.data.length;
		}
	}

	/**
	 * len is set separately so only the first len bytes of a larger array are sent; it is left at
	 * 0 when data is null.
	 */
	public BtMessage(byte op, byte[] data, short len) {
		this.op = op;
		this.data = data;
		if (this.data != null) {
			this.len = len;
		}
	}

	protected void parse(byte[] buf, int offsetInBuf, int lengthInBuf) {
		byte b1, b2;

		if (lengthInBuf < 3) {
			throw new IllegalStateException("buf length is too short");
		}

		this.op = buf[offsetInBuf];

		b1 = buf[offsetInBuf + 1];
		b2 = buf[offsetInBuf + 2];

		// The two bytes are joined as an unsigned value and then cast to short. Example: 0x01,
		// 0x02 gives 258.
		this.len = (short) (((b1 & 0x00ff) << 8) | (b2 & 0x00ff));

		if (lengthInBuf < this.len + 3) {
			throw new IllegalStateException("package not completed");
		}

		// A zero length leaves data null, so control frames such as OP_CANCEL carry no payload
		// array.
		if (this.len > 0) {
			this.data = new byte[this.len];
			System.arraycopy(buf, offsetInBuf + 3, this.data, 0, this.len);
		}
	}

	/**
	 * Returns false below 3 bytes, as the header is not yet in. Otherwise it needs header plus
	 * payload. Example: header 0x13 0x00 0x05 is complete only once 8 bytes are present.
	 */
	public static boolean completed(byte[] buf, int offsetInBuf, int lengthInBuf) {

		boolean ret = false;
		byte b1, b2;

		if (lengthInBuf < 3) {
			return ret;
		}

		b1 = buf[offsetInBuf + 1];
		b2 = buf[offsetInBuf + 2];
		short len = (short) (((b1 & 0x00ff) << 8) | (b2 & 0x00ff));

		if (lengthInBuf >= len + 3) {
			ret = true;
		}

		return ret;
	}

	/**
	 * The 3-byte header is always written, even with no payload, where len is 0.
	 */
	public void send(OutputStream out) throws IOException {
		final byte[] opl = new byte[3];
		opl[0] = this.op;
		opl[1] = (byte) ((len >> 8) & 0x00ff);
		opl[2] = (byte) (len & 0x00ff);
		out.write(opl);
		if (this.data != null) {
			out.write(data, 0, this.len);
		}
	}

	public byte getOp() {
		return op;
	}

	public void setOp(byte op) {
		this.op = op;
	}

	public short getLen() {
		return len;
	}

	public void setLen(short len) {
		this.len = len;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
