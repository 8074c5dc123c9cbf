/*
 * Reads a Bluetooth socket's input stream into a 16 KB buffer and cuts it into BtMessage frames.
 * Each whole frame goes to processMessage, a hook that subclasses override. Bytes past a frame are
 * moved to the front of a fresh buffer so the next frame can complete on a later read. An
 * IOException ends the loop and is passed to exceptionOccurred unless setTransferDone(true) was
 * called first.
 */
package com.kt.nfc.mgr.share;

import android.bluetooth.BluetoothSocket;

import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BtReceiveThread extends Thread {

	private InputStream input;

	private byte[] buffer;
	private int offset;

	private volatile boolean quitting, transferDone;

	public BtReceiveThread(BluetoothSocket socket) throws IOException {
		super();

		input = socket.getInputStream();
	}

	/**
	 * Closing the stream makes a blocked read fail, so the thread leaves through the IOException
	 * path. That path still reports an error unless transferDone was set.
	 */
	public void quit() {
		quitting = true;
		try {
			input.close();
		} catch (IOException e) {
		}
	}

	public void setTransferDone(boolean transferDone) {
		this.transferDone = transferDone;
	}

	@Override
	public void run() {
		Log.d("ollehtouchNFC", "BtReceiveThread started");

		try {
			while (!quitting) {
				int readCount, totalCount;
				BtMessage msg;
				if (buffer == null) {
					buffer = new byte[0x04000];
				}
				readCount = input.read(buffer, offset, buffer.length - offset);
				if (readCount < 0) {
					throw new IOException("Connection closed");
				}
				totalCount = offset + readCount;
				// The inner loop handles several frames from one read. buffer is null after a
				// frame used up every byte, which ends the loop. Example: 10 bytes holding a frame
				// with len 4 use 7 bytes, and the other 3 start the new buffer with offset 3.
				while (buffer != null && BtMessage.completed(buffer, 0, totalCount)) {
					msg = new BtMessage(buffer, 0, totalCount);
					processMessage(msg);
					if (totalCount > msg.len + 3) {
						// keep the bytes of the next message at the start of a new buffer
						final byte[] tmp = new byte[0x04000];
						System.arraycopy(buffer, msg.len + 3, tmp, 0, totalCount - (msg.len + 3));
						buffer = tmp;
						offset = totalCount - (msg.len + 3);
					} else {
						buffer = null;
						offset = 0;
					}
					totalCount = offset;
				}
				// An unfinished frame keeps its bytes, and offset makes the next read append after
				// them.
				offset = totalCount;
			}
		} catch (IOException e) {
			if (!transferDone) {
				Log.e("ollehtouchNFC", "", e);
				exceptionOccurred(e);
			}
		}

		Log.d("ollehtouchNFC", "BtReceiveThread stopped");
	}

	/**
	 * Hooks left empty here; subclasses add the per-opcode handling and the error reporting.
	 */
	protected void processMessage(BtMessage msg) throws IOException {
	}

	protected void exceptionOccurred(Exception e) {
	}
}
